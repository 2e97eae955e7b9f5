/*
 * Shows the user's orders in a pull-to-refresh list that loads page by page from the server, with
 * an error/empty view added over the list. list is the one backing store shared by the adapter,
 * the refresh listener and the item click handler. Every fresh load clears it, resets pageIndex to
 * 1 and calls request, while pulling up asks for the next page and appends it. A network or parse
 * error clears the list and shows the error view with a retry button. createView must call
 * initView before initData, because initData attaches the adapter to listView.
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
import syvinex.bluemobi.com.jx.activity.SignupOrderDetailActivity;
import syvinex.bluemobi.com.jx.adapter.CommonAdapter;
import syvinex.bluemobi.com.jx.adapter.ViewHolder;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.MyOrderBean;
import syvinex.bluemobi.com.jx.http.bean.MyOrderDataBean;
import syvinex.bluemobi.com.jx.http.postbean.OrderPostBean;

import java.util.ArrayList;
import java.util.List;

/**
 *类的用途:我的预约
 */
public class DrivingOrderFragment extends BaseFragment implements View.OnClickListener{

    private PullToRefreshListView listView;
    private List<MyOrderDataBean> list = new ArrayList<MyOrderDataBean>();
    private CommonAdapter<MyOrderDataBean> adapter;
    /**
     * Error/empty view added to the root; its tip shows no data, parse error or no network.
     */
    private View view;
    /**
     * 1-based page number sent with each request; pulling up raises it before the request.
     */
    private int pageIndex = 1;
    /**
     * True after onError and false after a success; pulling up uses it to restart from page 1
     * instead of moving on.
     */
    private boolean error;
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_appointment;
    }

    @Override
    public void createView(View rootView) {
        ViewGroup rootViewGroup=(ViewGroup)rootView;
        // Inflated without a parent and then added to the root, which must be a ViewGroup for the
        // cast to work.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, null);
        view.findViewById(R.id.again_load).setOnClickListener(this);
        view.setVisibility(View.GONE);
        rootViewGroup.addView(view);
        initView(rootView);
        initData();
    }

    @Override
    public void refreshData(View rootView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume drops the orders loaded before and fetches page 1 again.
        pageIndex = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        request();

    }

    private void request() {
        HttpService.getorderlist(getActivity(), new ShowData<MyOrderBean>() {
            @Override
            public void showData(MyOrderBean bean) {
                if (bean.isSuccess()) {
                    error = false;
                    List<MyOrderDataBean> messageDataBeans = bean.getData();
                    for (MyOrderDataBean bean1 : messageDataBeans) {
                        list.add(bean1);
                    }
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                    // The check covers the whole list, so an empty later page keeps the view
                    // hidden while earlier rows exist.
                    if (list.size() > 0) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_data);
                    }
                } else {
                    // A server-side failure leaves list, pageIndex and error unchanged; only the
                    // refresh indicator is stopped.
                    Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                    listView.onRefreshComplete();
                }

            }

        }, new ErrorCallBack() {
            @Override
            public void onError(int code) {
                error = true;
                if (list != null) {
                    list.clear();
                }
                pageIndex = 1;
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
                view.setVisibility(View.VISIBLE);
                // Code 1 shows the parse error and 2 no network; any other code shows the view
                // with the tip it held before.
                switch (code) {
                    case 1:
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.parse_error);
                        break;
                    case 2:
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_network);
                        break;
                }
                Log.e("Message", ">>>>>>>>>" + code);
            }
        },new OrderPostBean(JXApp.getToken(),pageIndex));
    }



    /**
     * 初始化界面
     *
     */
    private void initView(View rootView) {
        listView= (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh_list_view);
        // BOTH enables pull-down to reload and pull-up to fetch the next page.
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
                // Example: after pages 1 and 2 load, pull-up sends page 3; if that fails, onError
                // clears the list and sets pageIndex to 1, so the next pull-up asks for page 1
                // again.
                if (error) {
                    pageIndex = 1;
                } else {
                    ++pageIndex;
                }
                request();
            }
        });
    }

    public void initData() {
        adapter=new CommonAdapter<MyOrderDataBean>(getActivity(),list,R.layout.item_my_order) {
            @Override
            public void convert(ViewHolder helper, MyOrderDataBean item) {
                helper.setText(R.id.tv_order_price,item.getPrice());
                helper.setText(R.id.tv_order_num,item.getOrderid());
                helper.setText(R.id.tv_order_date,item.getCreatetime());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 because the pull-to-refresh list puts its header row at position 0.
                String order_number = list.get(position - 1).getOrderid();
                SignupOrderDetailActivity.showOrderDetail(getActivity(), order_number);
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.again_load:
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                request();
                break;
        }
    }
    

}
