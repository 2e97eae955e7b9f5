/*
 * Shows a paged, pull-to-refresh list of reservations fetched by HttpService.getreservebystate
 * with a fixed second argument of 2, and titles each row by its reservetype. createView adds an
 * error overlay to the root, finds the list view and then builds the adapter; onResume clears the
 * list and loads page 1, and pull-up appends later pages. The list, pageIndex and error flag are
 * shared by the request callbacks, the refresh listener and the retry button: a success appends
 * rows and clears the flag, while a network or parse error wipes every row, resets to page 1 and
 * shows the overlay.
 */
package syvinex.bluemobi.com.jx.fragment;

import android.content.Context;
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
import syvinex.bluemobi.com.jx.adapter.CommonAdapter;
import syvinex.bluemobi.com.jx.adapter.ViewHolder;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.ReserveBean;
import syvinex.bluemobi.com.jx.http.postbean.ReservePostBean;

import java.util.ArrayList;
import java.util.List;

public class AppointmentCancelFragment extends BaseFragment implements View.OnClickListener {
    private PullToRefreshListView listView;
    private CommonAdapter<ReserveBean.DataEntity> adapter;
    /**
     * Page sent with each request; it starts at 1, returns to 1 on every full reload or after an
     * error, and goes up by one on each pull-up that follows a success.
     */
    private int pageIndex = 1;
    private List<ReserveBean.DataEntity> list = new ArrayList<ReserveBean.DataEntity>();
    private Context context;
    /**
     * Set by the error callback and cleared by a successful response; pull-up reads it to restart
     * at page 1, because the error path has already emptied the list.
     */
    private boolean error;
    private View view;

    public int getLayoutId() {
        return R.layout.fragment_appointment;
    }

    public void createView(View rootView) {
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        // The overlay is inflated without a parent and appended as the root's last child, so it
        // draws over the list; the root must be a ViewGroup or the cast above throws.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.error_view,
                null);
        view.findViewById(R.id.again_load).setOnClickListener(this);
        view.setVisibility(View.GONE);
        rootViewGroup.addView(view);
        context = getRootView().getContext();
        // initView must run before initData, since initData attaches the adapter to the listView
        // that initView finds; adapter stays null until then, and onResume relies on it.
        initView(rootView);
        initData();
    }

    public void refreshData(View rootView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment drops loaded rows and fetches page 1 again; the first load
        // also happens here rather than in createView.
        pageIndex =1 ;
        list.clear();
        adapter.notifyDataSetChanged();
        request();
    }

    /**
     * 请求网络数据
     */
    private void request() {
        HttpService.getreservebystate(getActivity(), new ShowData<ReserveBean>() {
                    @Override
                    public void showData(ReserveBean bean) {
                        if (bean.isSuccess()) {

                            error = false;
                            List<ReserveBean.DataEntity> messageDataBeans =  bean.getData();
                            for (ReserveBean.DataEntity data : messageDataBeans) {
                                list.add(data);
                            }
                            // Any exception from the adapter is swallowed so that
                            // onRefreshComplete below still stops the refresh indicator.
                            try {
                                adapter.notifyDataSetChanged();
                            }catch (Exception e){

                            }
                            listView.onRefreshComplete();

                            // The empty state checks the whole accumulated list, not just this
                            // page, so an empty later page keeps the overlay hidden while earlier
                            // rows remain.
                            if (list.size() >0) {
                                view.setVisibility(View.GONE);
                            }else {
                                view.setVisibility(View.VISIBLE);
                                ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_data);
                            }

                        } else {
                            // A failed response shows the server message and ends the refresh,
                            // leaving the rows and the overlay as they were.
                            Toast.makeText(getActivity().getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                            listView.onRefreshComplete();
                        }
                    }
                }

                , new ErrorCallBack() {
                    @Override
                    public void onError(int errorid) {
                        error = true;
                        if (list != null) {
                            list.clear();
                        }
                        pageIndex = 1;
                        adapter.notifyDataSetChanged();
                        listView.onRefreshComplete();
                        view.setVisibility(View.VISIBLE);
                        // Only codes 1 and 2 set the tip text; any other code shows the overlay
                        // with whatever text it last held.
                        switch (errorid) {
                            case 1:
                                ((TextView) view.findViewById(R.id.tip)).setText(R.string.parse_error);
                                break;
                            case 2:
                                ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_network);
                                break;
                        }
                        Log.e("Message", ">>>>>>>>>" + errorid);
                    }
                },
                new ReservePostBean(JXApp.getToken(), 2,pageIndex));
    }

    private void initData() {
        listView.setAdapter(adapter = new CommonAdapter<ReserveBean.DataEntity>(getActivity(), list, R.layout.item_reserve) {
            @Override
            public void convert(ViewHolder helper, final ReserveBean.DataEntity item) {
                //预约教练
                if(item.getReservetype() == 1){
                    helper.setText(R.id.tv_line_a, "预约教练");

                    helper.setText(R.id.tv_line_b, "教练姓名: " + item.getCoachname());
                    helper.setText(R.id.tv_line_c, "预约日期: " + item.getReservedate());
                    // Keeps the first five characters of each time, e.g. 08:30:00 becomes 08:30;
                    // both times must be at least five characters long or substring throws.
                    String beginTime= item.getBegintime().substring(0,5);
                    String endtTime = item.getEndtime().substring(0,5);
                    helper.setText(R.id.tv_line_d, "预约时间: "+beginTime+"-"+ endtTime);
                    // Row views are reused, so each branch sets tv_line_d visibility itself: shown
                    // for coach reservations, hidden for the two exam types.
                    helper.getView(R.id.tv_line_d).setVisibility(View.VISIBLE);
                }else if(item.getReservetype() == 2){//预约科目二模拟考试
                    helper.setText(R.id.tv_line_a, "预约科目二模拟考试");
                    helper.setText(R.id.tv_line_b, "教练姓名: " + item.getCoachname());

                    String dateStr= item.getReservedate().substring(0,10);
                    helper.setText(R.id.tv_line_c, "预约日期: " + dateStr);
                    helper. getView(R.id.tv_line_d).setVisibility(View.GONE);
                }else if(item.getReservetype() == 3){//预约科目考试
                    // subject values 1 to 4 pick the title; any other value leaves tv_line_a
                    // untouched.
                    switch (item.getSubject() ){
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
                    helper.setText(R.id.tv_line_b, "教练姓名: " + item.getCoachname());
                    String dateStr= item.getReservedate().substring(0,10);
                    helper.setText(R.id.tv_line_c, "预约日期: " + dateStr);
                    helper. getView(R.id.tv_line_d).setVisibility(View.GONE);
                }
            }
        });

    }

    private void initView(View rootView) {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh_list_view);
        // Mode.BOTH turns on pull-down (full reload) and pull-up (next page) together.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                request();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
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
            // The overlay's retry button reloads from page 1 the same way pull-down does.
            case R.id.again_load:
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                request();
                break;
        }
    }
}
