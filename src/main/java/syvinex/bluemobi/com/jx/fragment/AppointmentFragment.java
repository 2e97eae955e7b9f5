/*
 * Shows a paged, pull-to-refresh list of reservations for the typeId sent as the request's second
 * argument, and lets each row call the coach, cancel a reservation or open the evaluation screen.
 * createView adds an error overlay, finds the list view and builds the adapter; onResume clears
 * the list and reloads page 1, and pull-up appends the next page. Request and cancel callbacks
 * share the list, pageIndex and error flag with the refresh listener and retry button: successes
 * add or remove rows, while a network or parse error empties the list and shows the overlay.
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
import syvinex.bluemobi.com.jx.activity.EvaluateActivity;
import syvinex.bluemobi.com.jx.adapter.CommonAdapter;
import syvinex.bluemobi.com.jx.adapter.ViewHolder;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.BaseBean;
import syvinex.bluemobi.com.jx.http.bean.ReserveBean;
import syvinex.bluemobi.com.jx.http.postbean.CancelReservePostBean;
import syvinex.bluemobi.com.jx.http.postbean.ReservePostBean;

import java.util.ArrayList;
import java.util.List;

public class AppointmentFragment extends BaseFragment implements View.OnClickListener {
    private PullToRefreshListView listView;
    private CommonAdapter<ReserveBean.DataEntity> adapter;
    private int pageIndex = 1;
    private List<ReserveBean.DataEntity> list = new ArrayList<ReserveBean.DataEntity>();
    private Context context;
    private boolean error;
    private View view;

    /**
     * Sent as the second argument of every list request and read at call time; it defaults to 0,
     * so a host must call setTypeId before onResume triggers the first load.
     */
    private int typeId = 0;

    public void setTypeId(int id) {
        this.typeId = id;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getLayoutId() {
        return R.layout.fragment_appointment;
    }

    public void createView(View rootView) {
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        view = LayoutInflater.from(getActivity()).inflate(R.layout.error_view,
                null);
        view.findViewById(R.id.again_load).setOnClickListener(this);
        view.setVisibility(View.GONE);
        // The overlay is added last to the root so it draws over the list; its retry button is
        // routed to onClick below.
        rootViewGroup.addView(view);
        context = getRootView().getContext();
        initView(rootView);
        initData();
    }

    public void refreshData(View rootView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume drops loaded rows and reloads page 1, so the list is fetched afresh each
        // time the fragment comes back.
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
                            // Each successful page is appended, so after pages 1 and 2 the list
                            // holds both pages' rows in order.
                            list.addAll(bean.getData());
                            // Clearing the flag lets the next pull-up move on to the following
                            // page instead of restarting at 1.
                            error = false;
                            adapter.notifyDataSetChanged();
                            listView.onRefreshComplete();

                            // The empty tip depends on the whole accumulated list, so an empty
                            // later page doesn't show it while earlier rows remain.
                            if (list.size() >0) {
                                view.setVisibility(View.GONE);
                            }else {
                                view.setVisibility(View.VISIBLE);
                                ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_data);
                            }
                        } else {
                            listView.onRefreshComplete();
                            // Only state 1001 is handled: stored user info is cleared and the host
                            // activity is finished. Any other failed response only ends the
                            // refresh.
                            if (bean.getState() == 1001) {
                                JXApp.clearUserInfor();
                                getActivity().finish();
                                Toast.makeText(getActivity(),bean.getMsg(),Toast.LENGTH_SHORT).show();
                            }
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
                        // Only codes 1 and 2 change the tip; other codes keep its previous text.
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
                new ReservePostBean(JXApp.getToken(), getTypeId(),pageIndex));
    }

    private void initData() {
        listView.setAdapter(adapter = new CommonAdapter<ReserveBean.DataEntity>(getActivity(), list, R.layout.item_reserve) {
            @Override
            public void convert(ViewHolder helper, final ReserveBean.DataEntity item) {
                // Row controls follow the reservation state: 100 shows cancel_flag, 10 shows the
                // operator area, 30 shows the evaluate button, and any other state hides all
                // three. Each is set on every bind because row views are reused.
                View cancel_flag = helper.getView(R.id.cancel_flag);
                cancel_flag.setVisibility(item.getState() == 100 ? View.VISIBLE : View.GONE);
                View operator = helper.getView(R.id.operator);
                operator.setVisibility(item.getState() == 10 ? View.VISIBLE : View.GONE);

                View evaluate = helper.getView(R.id.tv_evaluate);
                evaluate.setVisibility(item.getState() == 30 ? View.VISIBLE : View.GONE);
                //预约教练
                if (item.getReservetype() == 1) {
                    helper.setText(R.id.tv_line_a, "预约教练");

                    helper.setText(R.id.tv_line_b, "教练姓名: " + item.getCoachname());
                    helper.setText(R.id.tv_line_b1, "电话: " + item.getCoachphone());

                    helper.setText(R.id.tv_line_c, "预约日期: " + item.getReservedate());
                    // The first five characters of each time are kept, e.g. 14:00:00 gives 14:00;
                    // shorter strings make substring throw.
                    String beginTime = item.getBegintime().substring(0, 5);
                    String endtTime = item.getEndtime().substring(0, 5);
                    helper.setText(R.id.tv_line_d, "预约时间: " + beginTime + "-" + endtTime);
                    helper.getView(R.id.tv_line_d).setVisibility(View.VISIBLE);
                } else if (item.getReservetype() == 2) {//预约科目二模拟考试
                    helper.setText(R.id.tv_line_a, "预约科目二模拟考试");
                    helper.setText(R.id.tv_line_b, "教练姓名: " + item.getCoachname());
                    helper.setText(R.id.tv_line_b1, "电话: " + item.getCoachphone());
                    // Only the first ten characters of the date are shown, e.g. a value in
                    // yyyy-MM-dd HH:mm:ss form keeps yyyy-MM-dd.
                    String dateStr = item.getReservedate().substring(0, 10);
                    helper.setText(R.id.tv_line_c, "预约日期: " + dateStr);
                    helper.getView(R.id.tv_line_d).setVisibility(View.GONE);
                } else if (item.getReservetype() == 3) {//预约科目考试
                    // Here subject uses 10, 20, 30 and 40 for the four exams; other values leave
                    // tv_line_a as it was.
                    switch (item.getSubject()) {
                        case 10:
                            helper.setText(R.id.tv_line_a, "预约科目一考试");
                            break;
                        case 20:
                            helper.setText(R.id.tv_line_a, "预约科目二考试");
                            break;
                        case 30:
                            helper.setText(R.id.tv_line_a, "预约科目三考试");
                            break;
                        case 40:
                            helper.setText(R.id.tv_line_a, "预约科目四考试");
                            break;
                    }
                    helper.setText(R.id.tv_line_b, "教练姓名: " + item.getCoachname());
                    helper.setText(R.id.tv_line_b1, "电话: " + item.getCoachphone());
                    String dateStr = item.getReservedate().substring(0, 10);
                    helper.setText(R.id.tv_line_c, "预约日期: " + dateStr);
                    helper.getView(R.id.tv_line_d).setVisibility(View.GONE);
                }

                // Listeners are set again on each bind and capture the final item, so a reused row
                // acts on the reservation it currently shows.
                helper.getView(R.id.tel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JXApp.makeCall(getActivity(), item.getCoachphone());
                    }
                });

                helper.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling is keyed by reservestudentid, while evaluation below passes
                        // reserveid, a different field.
                        cancelReserve(item.getReservestudentid());
                    }

                });

                helper.getView(R.id.tv_evaluate).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvaluateActivity.show(getActivity(), item.getReserveid());
                    }
                });

            }
        });

    }

    private void initView(View rootView) {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh_list_view);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Pull-down reloads from page 1; pull-up asks for the next page.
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
                    // After an error the list is already empty, so pull-up restarts at page 1
                    // instead of asking for the page after one that failed.
                    pageIndex++;
                }
                request();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.again_load:
                list.clear();
                // The adapter learns of the cleared list from the next callback that notifies it,
                // such as a success or an error.
                pageIndex = 1;
                request();
                break;
        }
    }

    //取消预约请求
    private void cancelReserve(final int reservestudentid) {
        // The server's message is shown for every response; only on success is the matching row
        // dropped locally, with no reload of the list.
        CancelReservePostBean bean =  new CancelReservePostBean(JXApp.getToken(), reservestudentid);
        HttpService.cancelReserve(getActivity(),
                new ShowData<BaseBean>() {
                    @Override
                    public void showData(BaseBean bean) {
                        Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        if (bean.isSuccess()) {
                            // Stops at the first row with this reservestudentid; the break is
                            // needed because removing from the list inside a for-each loop would
                            // make the next step throw ConcurrentModificationException.
                            for (ReserveBean.DataEntity entity : list) {
                                if (entity.getReservestudentid() == reservestudentid) {
                                    list.remove(entity);
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                }

                , new ErrorCallBack() {
                    @Override
                    public void onError(int errorid) {
                        // A failed cancel is handled like a failed list load: all rows are
                        // cleared, paging resets to page 1 and the overlay shows the error tip.
                        error = true;
                        if (list != null) {
                            list.clear();
                        }
                        pageIndex = 1;
                        adapter.notifyDataSetChanged();
                        listView.onRefreshComplete();
                        view.setVisibility(View.VISIBLE);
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
                },bean);
    }
}
