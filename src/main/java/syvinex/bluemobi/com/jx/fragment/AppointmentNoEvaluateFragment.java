/*
 * Shows the user's reservations as a paged, pull-to-refresh list and opens EvaluateActivity with a
 * row's reserve id when its evaluate button is tapped. createView adds a hidden error panel to the
 * root, initView wires the list, and initData builds the adapter; onResume then clears the list
 * and calls request for page one. Each request sends the token, the constant 3 and pageIndex; on
 * success the page is appended to the shared list. A failed call sets error, so the next pull-up
 * restarts at page one instead of advancing.
 */
package syvinex.bluemobi.com.jx.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.BaseFragment;
import com.bm.base.interfaces.ErrorCallBack;
import com.bm.base.interfaces.ShowData;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.activity.EvaluateActivity;
import syvinex.bluemobi.com.jx.adapter.CommonAdapter;
import syvinex.bluemobi.com.jx.adapter.ViewHolder;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.ReserveBean;
import syvinex.bluemobi.com.jx.http.postbean.ReservePostBean;

import java.util.ArrayList;
import java.util.List;

public class AppointmentNoEvaluateFragment extends BaseFragment implements View.OnClickListener {
    private PullToRefreshListView listView;
    /**
     * One-based page number sent with each request: reset to 1 on resume, pull-down, retry and
     * error, and incremented only by a pull-up after a successful call.
     */
    private int pageIndex = 1;
    /**
     * True after the last call reached the error callback; pull-up reads it to choose page one
     * over the next page.
     */
    private boolean error;
    /**
     * The inflated error_view panel: its tip text shows the no-data, parse-error or no-network
     * message, and its again_load button reloads.
     */
    private View view;
    private Context context;
    /**
     * Backing list owned by the adapter; request appends each page to it, and every reset clears
     * it in place before notifying the adapter.
     */
    private List<ReserveBean.DataEntity> list = new ArrayList<>();
    private CommonAdapter<ReserveBean.DataEntity> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appointment;
    }

    @Override
    public void createView(View rootView) {
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        // Inflated without a parent and appended as the root's last child, and kept GONE until a
        // failure or an empty result shows it.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, null);
        view.findViewById(R.id.again_load).setOnClickListener(this);
        view.setVisibility(View.GONE);
        rootViewGroup.addView(view);
        context = getRootView().getContext();
        initView(rootView);
        // Must follow initView, since it calls setAdapter on listView, which initView assigns.
        initData();
    }

    @Override
    public void refreshData(View rootView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, for example when the evaluation screen closes, so the list is
        // rebuilt from page one.
        pageIndex = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        request();
    }


    private void request() {
        // The post bean is built when request is called, so it carries the token and the pageIndex
        // current at that moment.
        HttpService.getreservebystate(getActivity(), new ShowData<ReserveBean>() {
            @Override
            public void showData(ReserveBean bean) {
                if (bean.isSuccess()) {
                    error = false;
                    List<ReserveBean.DataEntity> messageDataBeans = bean.getData();
                        // Appends rather than replaces, so pages pile up: after pages 1 and 2 of
                        // 10 rows each, the list holds 20.
                        for (ReserveBean.DataEntity data : messageDataBeans) {
                            list.add(data);
                        }
                        try {
                            AppointmentNoEvaluateFragment.this.adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                        listView.onRefreshComplete();
                      // Checked on the accumulated list, so the no-data panel appears only when no
                      // page so far returned a row.
                      if(list.size()>0){
                        view.setVisibility(View.GONE);
                      }else{
                          view.setVisibility(View.VISIBLE);
                          ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_data);
                      }
                } else {
                    // A reply that is not successful shows its message but leaves the list, error
                    // flag and panel unchanged.
                    Toast.makeText(AppointmentNoEvaluateFragment.this.getActivity().getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                    listView.onRefreshComplete();
                }
            }
        }, new ErrorCallBack() {
            @Override
            public void onError(int error_code) {
                // Any transport or parse failure empties the list and resets to page one, so the
                // user sees only the error panel.
                error = true;
                if (list != null) {
                    list.clear();
                }
                pageIndex = 1;
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
                view.setVisibility(View.VISIBLE);
                // Only codes 1 and 2 set a message; any other code shows the panel with whatever
                // tip text it last held.
                switch (error_code) {
                    case 1:
                        //解析错误
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.parse_error);
                        break;
                    case 2:
                        //无网络
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_network);
                        break;
                }
                Log.e("Message", ">>>>>>>>>" + error_code);
            }

        }, new ReservePostBean(JXApp.getToken(), 3, pageIndex));
    }

    private void initData() {
        // The adapter shares the list field, so notifyDataSetChanged after each change is what
        // refreshes the rows.
        listView.setAdapter(adapter = new CommonAdapter<ReserveBean.DataEntity>(getActivity(), list, R.layout.item_wait_evaluate) {
            @Override
            public void convert(ViewHolder helper, final ReserveBean.DataEntity item) {

                // Type 1 fills coach name and phone; types 2 and 3 fill the venue and date
                // instead; every type fills the time range on the last line.
                if (item.getReservetype() == 1) {
                    helper.setText(R.id.tv_line_a, "预约教练");
                    helper.setText(R.id.tv_line_b, "教练姓名: " + item.getCoachname());
                    helper.setText(R.id.tv_line_c, "教练电话: " + item.getCoachphone());
                    // Keeps the first five characters, the HH:mm part: "08:30:00" becomes "08:30".
                    // A string shorter than five throws StringIndexOutOfBoundsException.
                    String beginTime = item.getBegintime().substring(0, 5);
                    String endTime = item.getEndtime().substring(0, 5);
                    helper.setText(R.id.tv_line_d, "预约时间: " + beginTime + "-" + endTime);
                } else if (item.getReservetype() == 2) {
                    helper.setText(R.id.tv_line_a, "预约科目二模拟考试");
                    helper.setText(R.id.tv_line_b, "考场: " + item.getTrainrangename());
                    // Keeps the first ten characters, the length of a yyyy-MM-dd prefix, dropping
                    // any time part that follows.
                    String date = item.getReservedate().substring(0, 10);
                    helper.setText(R.id.tv_line_c, "预约日期: "+date);
                    String beginTime = item.getBegintime().substring(0, 5);
                    String endTime = item.getEndtime().substring(0, 5);
                    helper.setText(R.id.tv_line_d, "预约时间: " + beginTime + "-" + endTime);
                } else if (item.getReservetype() == 3) {
                    // Subjects 1 to 4 each pick a title; any other value leaves the first line
                    // unset by this call.
                    switch(item.getSubject()){
                        case 1:
                            helper.setText(R.id.tv_line_a, "预约科目一考试");
                            break;
                        case 2:
                            helper.setText(R.id.tv_line_a, "预约科目二考试");
                            break;
                        case 3:
                            helper.setText(R.id.tv_line_a, "预约科目三考试");
                            break;
                        case 4:
                            helper.setText(R.id.tv_line_a, "预约科目四考试");
                            break;
                    }
                    helper.setText(R.id.tv_line_b, "考场: " + item.getTrainrangename());
                    String date = item.getReservedate().substring(0, 10);
                    helper.setText(R.id.tv_line_c, "预约日期: "+date);
                    String beginTime = item.getBegintime().substring(0, 5);
                    String endTime = item.getEndtime().substring(0, 5);
                    helper.setText(R.id.tv_line_d, "预约时间: " + beginTime + "-" + endTime);
                }
                // The listener captures this row's item, so each button opens the evaluation
                // screen for its own reserve id.
                helper.getView(R.id.tv_evaluate).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, EvaluateActivity.class);
                        intent.putExtra("reserveId", item.getReserveid());
                        Log.e("getReserveidget","getReserveid"+item.getReserveid());
                        startActivity(intent);
                    }
                });
            }
        });
    }


    private void initView(View rootView) {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh_list_view);
        // BOTH enables the pull-down reload and the pull-up next-page handlers below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clears before requesting so page one replaces the rows instead of being appended
                // to them.
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                request();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // After a failure the list is already empty, so pulling up loads page one again
                // rather than skipping ahead.
                if (error) {
                    pageIndex = 1;
                } else {
                    pageIndex++;
                }
                request();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry from the error panel does the same full reset as a pull-down.
            case R.id.again_load:
                //重新加载
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                request();
                break;
        }
    }
}
