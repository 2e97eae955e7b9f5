/*
 * Lists the user's points-goods orders requested with status "3" in a pull-to-refresh list backed
 * by the shared list field, with no per-row actions. Each resume, pull-down or retry clears the
 * list, and request() refills it from HttpService.getIntegralGoodsOrderList. An overlay error view
 * shows when the result is empty or the call fails. Tapping a row opens the order detail screen.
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

public class OrderOverReceiveFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The adapter wraps this same instance, so each change followed by notifyDataSetChanged
     * updates the list on screen.
     */
    private List<IntegralGoodsDataBean> list=new ArrayList<IntegralGoodsDataBean>();
    private PullToRefreshListView listView;
    private View view;
    private CommonAdapter<IntegralGoodsDataBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appointment;
    }

    @Override
    public void createView(View rootView) {
        // The layout root must be a ViewGroup; the error overlay is appended to it and starts
        // hidden.
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        view = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, null);
        view.findViewById(R.id.again_load).setOnClickListener(this);
        view.setVisibility(View.GONE);
        rootViewGroup.addView(view);
        initView(rootView);
        // initView comes first, because initData sets the adapter on the list view that initView
        // looks up.
        initData();
    }

    @Override
    public void refreshData(View rootView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is emptied before each request, so stale rows are never shown while the reload
        // is in flight.
        list.clear();
        adapter.notifyDataSetChanged();
        request();
    }

    private void request() {
        HttpService.getIntegralGoodsOrderList(getActivity(), new ShowData<IntegralGoodsBean>() {
            @Override
            public void showData(IntegralGoodsBean bean) {
                // The bean is assumed to be non-null; a success replaces the list contents with
                // the returned rows.
                if (bean.isSuccess()) {
                    List<IntegralGoodsDataBean> messageDataBeans = bean.getList();
                    list.clear();
                    for (IntegralGoodsDataBean data : messageDataBeans) {
                        list.add(data);
                    }
                    try {
                        // Exceptions from the adapter refresh are swallowed, so the spinner still
                        // stops and the overlay still updates.
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                    listView.onRefreshComplete();
                    // Zero rows shows the overlay with the no-data text.
                    if (list.size() > 0) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_data);
                    }

                } else {
                    // A failed result leaves the list as the caller left it, which is empty, and
                    // shows the server message.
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
                // Code 1 maps to the parse-error text and code 2 to no-network; other codes reveal
                // the overlay with its earlier text.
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
        },new IntegralGoodsPostBean(JXApp.getToken(),"3"));
    }


    private void initView(final View rootView) {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh_list_view);
        // Refresh triggers only on a pull down from the top.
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
        // Uses the plain row layout; rows show the order id, points used and creation time, with
        // no buttons.
        adapter = new CommonAdapter<IntegralGoodsDataBean>(getActivity(), list, R.layout.item_store_fragment) {
            @Override
            public void convert(ViewHolder helper, final IntegralGoodsDataBean item) {
                helper.setText(R.id.order_number, item.getIntegralgoodsorderid());
                helper.setText(R.id.use_point, item.getIntegralnum());
                helper.setText(R.id.time, item.getCreatetime());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is reduced by one before indexing, so position 1 opens the
                // first order in the list.
                readyGoWithValue(IntegralOrderDetailActivity.class,
                        new String[]{"orderid"},
                        new String[]{list.get(position - 1).getIntegralgoodsorderid()});
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The retry button on the overlay clears the list and reloads it.
            case R.id.again_load:
                list.clear();
                adapter.notifyDataSetChanged();
                request();
                break;
        }
    }
}
