/*
 * Shows a pageable list of reservations that the server returns for a fixed state value of 4, with
 * pull-to-refresh and an overlay for empty or failed loads. Page index, the shared row list and an
 * error flag are fields that the refresh gestures, the reload button and onResume all reset or
 * advance before calling request(). request() appends each returned page to the list and updates
 * the overlay. The adapter builds each row's text from the reservation type and opens a call
 * confirmation dialog for that row's phone number.
 */
package syvinex.bluemobi.com.jx.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import syvinex.bluemobi.com.jx.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约-完成
 */
public class AppointmentOverFinishFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Error/empty overlay inflated from error_view; it covers the list when the accumulated list
     * is empty or a request fails.
     */
    private View view;
    private Context context;
    private PullToRefreshListView listView;
    private CommonAdapter<ReserveBean.DataEntity> adapter;
    /**
     * One-based page number, read only when request() builds its post bean, so it must be set
     * before each call.
     */
    private int pageIndex = 1;
    /**
     * Backing list handed to the adapter; pages are appended here, so every full reload must clear
     * it first.
     */
    private List<ReserveBean.DataEntity> list = new ArrayList<>();
    /**
     * Set by the error callback and cleared on success; it makes a pull-up restart at page 1
     * rather than ask for the next page of a list the error already emptied.
     */
    private boolean error;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appointment;
    }

    @Override
    public void createView(View rootView) {
        ViewGroup rootViewGroup = (ViewGroup) rootView;// 获取根Layout
        view = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, null);
        // 给重新加载添加事件
        view.findViewById(R.id.again_load).setOnClickListener(this);
        // 一开始是隐藏
        view.setVisibility(View.GONE);
        // 并且添加到根Layout中
        rootViewGroup.addView(view);

        // initView must run before initData, because initData installs the adapter on the list
        // view that initView looks up.
        context = getRootView().getContext();
        initView(rootView);
        initData();

    }

    @Override
    public void refreshData(View rootView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume discards loaded pages and starts again from page 1, so returning to this
        // screen shows only the first page.
        pageIndex = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        request();
    }

    /**
     * 数据请求
     */
    private void request() {
        HttpService.getreservebystate(getActivity(), new ShowData<ReserveBean>() {
            @Override
            public void showData(ReserveBean bean) {
                // Entries are appended, not replaced. For example, page 1 returns 10 rows, then a
                // pull-up requests page 2 with 8 more, and the list holds 18.
                if (bean.isSuccess()) {
                    error = false;
                    List<ReserveBean.DataEntity> messageDataBeans = bean.getData();
                    for (ReserveBean.DataEntity data : messageDataBeans) {
                        list.add(data);
                    }
                    try {
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                    // 停止刷新
                    listView.onRefreshComplete();
                    // 有数据隐藏无数据界面
                    if (list.size() > 0) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                        // 设置为无数据
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_data);
                    }
                } else {
                    // A server-side failure only stops the spinner and shows the message; the
                    // list, page index and error flag stay as they were.
                    listView.onRefreshComplete();
                    Toast.makeText(getActivity().getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new ErrorCallBack() {
            @Override
            public void onError(int code) {
                // A transport or parse failure empties the list and resets paging, so the next
                // pull-up also starts from page 1 via the error flag.
                error = true;
                if (list != null) list.clear();
                pageIndex = 1;// 重置为1
                adapter.notifyDataSetChanged();
                // 加载失败就停止刷新
                listView.onRefreshComplete();
                // 并且显示无数据界面
                view.setVisibility(View.VISIBLE);
                // Only codes 1 and 2 change the tip text; any other code leaves whatever text the
                // overlay showed last.
                switch (code) {
                    case 1:
                        // 设置为解析错误
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.parse_error);
                        break;
                    case 2:
                        // 设置为没有网络
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_network);
                        break;
                    default:
                        break;
                }
                Log.e("Message", ">>>>>>>>>" + code);
            }
        }, new ReservePostBean(JXApp.getToken(),4,pageIndex));
    }

    private void initData() {

        // Each row fills four text lines by reservation type 1, 2 or 3. For any other type no line
        // is set and the call button gets an empty number.
        listView.setAdapter(adapter = new CommonAdapter<ReserveBean.DataEntity>(getActivity(), list, R.layout.item_over_finish) {
            @Override
            public void convert(ViewHolder helper, ReserveBean.DataEntity item) {
                String phoneNum = "";
                if(item.getReservetype() == 1){
                    helper.setText(R.id.tv_line_a,"预约教练");
                    // Needs a date string of at least 10 characters, and begin and end times of at
                    // least 5, to avoid an out-of-range exception. For example, "08:30:00" is
                    // shown as "08:30".
                    String date = item.getReservedate().substring(0,10);
                    helper.setText(R.id.tv_line_b,"教练姓名: "+item.getCoachname()+"  预约日期: "+date);
                    helper.setText(R.id.tv_line_c,"教练电话: "+item.getCoachphone());
                    phoneNum = item.getCoachphone();
                    String beginTime = item.getBegintime().substring(0,5);
                    String endTime = item.getEndtime().substring(0,5);
                    helper.setText(R.id.tv_line_d,"预约时间: "+beginTime+"-"+endTime);
                }else if(item.getReservetype() == 2){
                    helper.setText(R.id.tv_line_a,"预约科目二模拟考试");
                    helper.setText(R.id.tv_line_b,"考场: "+item.getTrainrangename()+"  电话: "+item.getTrainrangephone());
                    String date = item.getReservedate().substring(0,10);
                    helper.setText(R.id.tv_line_c,"预约日期: "+date);
                    phoneNum = item.getTrainrangephone();
                    String beginTime = item.getBegintime().substring(0,5);
                    String endTime = item.getEndtime().substring(0,5);
                    helper.setText(R.id.tv_line_d,"预约时间: "+beginTime+"-"+endTime);
                }else if(item.getReservetype() == 3){
                    // Subject 1 to 4 picks the headline; any other subject leaves tv_line_a
                    // untouched.
                    switch (item.getSubject()) {
                        case 1://项目1
                            helper.setText(R.id.tv_line_a,"预约科目一考试");
                            break;
                        case 2://项目2
                            helper.setText(R.id.tv_line_a,"预约科目二考试");
                            break;
                        case 3://项目3
                            helper.setText(R.id.tv_line_a,"预约科目三考试");
                            break;
                        case 4://项目4
                            helper.setText(R.id.tv_line_a,"预约科目四考试");
                            break;
                    }
                    helper.setText(R.id.tv_line_b,"考场: "+item.getTrainrangename()+"  电话: "+item.getTrainrangephone());
                    String date = item.getReservedate().substring(0,10);
                    helper.setText(R.id.tv_line_c,"预约日期: "+date);
                    phoneNum = item.getTrainrangephone();
                    String beginTime = item.getBegintime().substring(0,5);
                    String endTime = item.getEndtime().substring(0,5);
                    helper.setText(R.id.tv_line_d,"预约时间: "+beginTime+"-"+endTime);
                }
                ImageView callImageView = (ImageView) helper.getView(R.id.iv_finish_call);
                // The anonymous listener can only capture an effectively final variable, and
                // phoneNum is reassigned in the branches above.
                String finalPhoneNum = phoneNum;
                callImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.showSelectDialog(getActivity(), "拨打电话", "是否拨打电话", "" + finalPhoneNum, "拨打", new CustomDialog.DialogClickListener() {
                            @Override
                            public void confirm() {
                                // ACTION_CALL dials without showing the dialer, which on Android
                                // requires the CALL_PHONE permission.
                                Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + finalPhoneNum));
                                startActivity(intent);
                            }
                            @Override
                            public void cancel() {
                            }
                        }, true);
                    }
                });
            }
        });
    }

    private void initView(View rootView) {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh_list_view);

        // BOTH enables the pull-down (reload from page 1) and pull-up (next page) callbacks below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing before request() matters because the success path appends; without it,
                // page 1 would be duplicated.
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                request();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, after pages 1 and 2 loaded, pageIndex goes from 2 to 3. After an
                // error it is set back to 1 instead.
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
            // 重新加载
            case R.id.again_load:
                // The overlay's reload button does the same full reset as a pull-down.
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                request();
                break;
            default:
                break;
        }
    }
}
