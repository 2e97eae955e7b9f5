/*
 * Shows a pull-to-refresh list of point-goods orders fetched through HttpService, with an overlay
 * error view that also serves as the empty-list message. createView builds the overlay, then
 * initView and initData wire up the list and its adapter. onResume, pull-down and the retry button
 * each clear the shared list and call request. The success callback rebuilds the list from the
 * response and toggles the overlay, and the error callback empties the list and picks the overlay
 * text from the status code. Tapping a row opens the order detail screen with that order's id.
 */
package syvinex.bluemobi.com.jx.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import syvinex.bluemobi.com.jx.activity.IntegralOrderDetailActivity;
import syvinex.bluemobi.com.jx.adapter.CommonAdapter;
import syvinex.bluemobi.com.jx.adapter.ViewHolder;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.IntegralGoodsBean;
import syvinex.bluemobi.com.jx.http.bean.IntegralGoodsDataBean;
import syvinex.bluemobi.com.jx.http.postbean.IntegralGoodsPostBean;

import java.util.ArrayList;
import java.util.List;

public class OrderWaitDeliverFragment extends BaseFragment implements View.OnClickListener{

    private PullToRefreshListView listView;


    /**
     * Error overlay inflated from error_view; hidden while rows are present, shown when there is
     * no data or a request fails.
     */
    private View view;

    private CommonAdapter<IntegralGoodsDataBean> adapter;
    private List<IntegralGoodsDataBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appointment;
    }

    @Override
    public void createView(View rootView) {
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        // Inflated without a parent and appended as the last child of the root view group; it
        // starts hidden.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, null);
        view.findViewById(R.id.again_load).setOnClickListener(this);
        view.setVisibility(View.GONE);
        rootViewGroup.addView(view);

        // initView must run before initData, because initData calls setAdapter on the listView
        // that initView looks up.
        initView(rootView);
        initData();
    }

    @Override
    public void refreshData(View rootView) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // The list is cleared before each request, and showData clears it again before adding
        // the rows it receives.
        list.clear();
        adapter.notifyDataSetChanged();
        request();
    }

    /**
     * 请求获取积分商品订单列表
     */
    private void request() {
        // Fetches orders with the stored token; both callbacks write to list, adapter, listView
        // and view, so createView must have set all of them up first.
        HttpService.getIntegralGoodsOrderList(getActivity(),new ShowData<IntegralGoodsBean>() {
            @Override
            public void showData(IntegralGoodsBean bean) {
                if (bean.isSuccess()){
                    List<IntegralGoodsDataBean> messageDataBeans = bean.getList();
                    list.clear();
                    for (IntegralGoodsDataBean data : messageDataBeans){
                        // Rows replace the previous contents, so overlapping requests
                        // (resume, pull-down, retry) do not duplicate them.
                        list.add(data);
                    }
                    try{
                        adapter.notifyDataSetChanged();
                    }catch (Exception e){

                    }
                    // The refresh spinner is stopped on every outcome (rows, failure flag or
                    // error), so a pull-down never stays spinning.
                    listView.onRefreshComplete();
                    // An empty response leaves list.size() at 0, which shows the overlay with the
                    // no_data tip instead of an empty list.
                    if(list.size()>0){
                        view.setVisibility(View.GONE);
                    }else{
                        view.setVisibility(View.VISIBLE);
                        ((TextView)view.findViewById(R.id.tip)).setText(R.string.no_data);
                    }
                }else{
                    // A false success flag only toasts the server message; every caller of request
                    // has already cleared the list, and the overlay keeps whatever visibility it
                    // had.
                    Toast.makeText(getActivity().getApplicationContext(),bean.getMsg(),Toast.LENGTH_SHORT).show();
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                }
            }
        }, new ErrorCallBack() {
            @Override
            public void onError(int statusCode) {
                if(list!=null)
                    list.clear();
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
                view.setVisibility(View.VISIBLE);

                // Codes 1 and 2 set the parse-error and no-network tips; -1, 0 and any other code
                // leave the tip text as it was.
                switch (statusCode) {
                    case -1:
                        break;
                    case 0:
                        break;
                    case 1:
                        ((TextView)view.findViewById(R.id.tip)).setText(R.string.parse_error);

                        break;
                    case 2:
                        ((TextView)view.findViewById(R.id.tip)).setText(R.string.no_network);
                        break;
                }
                Log.e("Message", ">>>>>>>>>"+statusCode);

            }
        },new IntegralGoodsPostBean(JXApp.getToken(), "1"));
    }

    private void initView(View rootView){
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh_list_view);
        // Only pull-down from the top triggers a reload; there is no load-more at the bottom.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                list.clear();
                adapter.notifyDataSetChanged();
                request();
            }
        });

    }

    public void initData(){
        // The adapter is backed by the same list instance the callbacks change, so
        // notifyDataSetChanged is enough to show new rows.
        listView.setAdapter(adapter = new CommonAdapter<IntegralGoodsDataBean>(getActivity(), list, R.layout.item_store_fragment) {
            @Override
            public void convert(ViewHolder helper, IntegralGoodsDataBean item) {
                    // Each row shows the order id, the points used and the creation time.
                    helper.setText(R.id.order_number,item.getIntegralgoodsorderid());
                    helper.setText(R.id.use_point,item.getIntegralnum());
                    helper.setText(R.id.time,item.getCreatetime());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The pull-to-refresh list puts its own header at position 0, so position 1 maps
                // to list index 0.
                readyGoWithValue(IntegralOrderDetailActivity.class,new String[]{"orderid"},new String[]{list.get(position-1).getIntegralgoodsorderid()});
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The overlay's retry button reloads the same way a pull-down does.
            case R.id.again_load:
                list.clear();
                adapter.notifyDataSetChanged();
                request();
                break;
        }
    }
}
