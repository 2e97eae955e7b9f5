/*
 * Lists the user's points-goods orders requested with status "2", in a pull-to-refresh list backed
 * by the shared list field. request() calls HttpService.getIntegralGoodsOrderList, replaces the
 * list contents and shows an overlay error view when the list is empty or the call fails. Each row
 * has a button that calls confirmOrder, and a successful confirmation reloads the list. Tapping a
 * row opens the order detail screen. createView must build the overlay, the list view and the
 * adapter before onResume runs, because onResume uses the adapter.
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
import com.bm.base.ToastTools;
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
import syvinex.bluemobi.com.jx.http.bean.BaseBean;
import syvinex.bluemobi.com.jx.http.bean.IntegralGoodsBean;
import syvinex.bluemobi.com.jx.http.bean.IntegralGoodsDataBean;
import syvinex.bluemobi.com.jx.http.postbean.IntegralGoodsPostBean;
import syvinex.bluemobi.com.jx.http.postbean.SureOrderPostBean;

import java.util.ArrayList;
import java.util.List;

public class OrderOverDeliverFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The adapter is built on this same instance, so every clear or add followed by
     * notifyDataSetChanged updates the list on screen.
     */
    private List<IntegralGoodsDataBean> list=new ArrayList<IntegralGoodsDataBean>();
    private PullToRefreshListView listView;
    /**
     * Overlay view that shows the empty, parse-error and network-error messages and holds the
     * retry button.
     */
    private View view;
    private CommonAdapter<IntegralGoodsDataBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appointment;
    }

    @Override
    public void createView(View rootView) {
        // The cast requires the layout root to be a ViewGroup; the overlay is inflated without a
        // parent and appended to it hidden.
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        view = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, null);
        view.findViewById(R.id.again_load).setOnClickListener(this);
        view.setVisibility(View.GONE);
        rootViewGroup.addView(view);
        // initView must run before initData, because initData attaches the adapter to the list
        // view that initView looks up.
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

    private void request() {
        HttpService.getIntegralGoodsOrderList(getActivity(), new ShowData<IntegralGoodsBean>() {
            @Override
            public void showData(IntegralGoodsBean bean) {
                // The bean is assumed to be non-null here; a success replaces the whole list with
                // the returned rows.
                if (bean.isSuccess()) {
                    List<IntegralGoodsDataBean> messageDataBeans = bean.getList();
                    list.clear();
                    for (IntegralGoodsDataBean data : messageDataBeans) {
                        list.add(data);
                    }
                    try {
                        // Any exception from the adapter refresh is swallowed, so the code below
                        // still stops the refresh spinner and updates the overlay.
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                    listView.onRefreshComplete();
                    // An empty success result shows the overlay with the no-data text instead of
                    // an empty list.
                    if (list.size() > 0) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_data);
                    }

                } else {
                    // A failed result keeps whatever the list holds, which is empty when the
                    // caller cleared it first, and shows the server message.
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                    Toast.makeText(getActivity().getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new ErrorCallBack() {
            @Override
            public void onError(int code) {
                if (list != null) {
                    list.clear();
                }
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
                view.setVisibility(View.VISIBLE);
                // Code 1 shows the parse-error text and code 2 the no-network text; any other code
                // shows the overlay with its previous text.
                switch (code) {
                    case 1:
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.parse_error);
                        break;
                    case 2:
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_network);
                        break;
                }
                Log.e("Message", ">>>>>>>>>" + code + "");
            }
        },new IntegralGoodsPostBean(JXApp.getToken(),"2"));
    }


    private void initView(final View rootView) {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh_list_view);
        // Only pulling down from the top triggers a refresh; there is no load-more from the end.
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


    public void initData() {
        // Each row shows the order id, points used and creation time, and its confirm button sends
        // that row's order id.
        adapter = new CommonAdapter<IntegralGoodsDataBean>(getActivity(), list, R.layout.item_store_fragment_deliver) {
            @Override
            public void convert(ViewHolder helper, final IntegralGoodsDataBean item) {
                helper.setText(R.id.order_number, item.getIntegralgoodsorderid());
                helper.setText(R.id.use_point, item.getIntegralnum());
                helper.setText(R.id.time, item.getCreatetime());
                helper.getView(R.id.sure_receiver).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureOrder(item.getIntegralgoodsorderid());
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is reduced by one before indexing, so a tap at position 1 opens
                // list.get(0).
                readyGoWithValue(IntegralOrderDetailActivity.class,
                        new String[]{"orderid"},
                        new String[]{list.get(position - 1).getIntegralgoodsorderid()});
            }
        });
    }


    //确认收货
    private void sureOrder(String orderid){
        // No error callback is passed, so a network failure shows nothing; a success shows the
        // message and reloads the list.
        HttpService.confirmOrder(getActivity(), new ShowData<BaseBean>() {
            @Override
            public void showData(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    ToastTools.show(getActivity(),baseBean.getMsg());
                    list.clear();
                    adapter.notifyDataSetChanged();
                    request();
                } else {
                    ToastTools.show(getActivity(), baseBean.getMsg());
                }
            }
        }, new SureOrderPostBean(JXApp.getToken(), orderid));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The retry button on the overlay clears the list and repeats the request.
            case R.id.again_load:
                list.clear();
                adapter.notifyDataSetChanged();
                request();
                break;
        }
    }
}
