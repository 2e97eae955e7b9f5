/*
 * Shows the user's orders, identified by the app token, as a paged list with pull-down refresh and
 * pull-up loading. Each request call sends the token and the current pageIndex through
 * HttpService.getorderlist. A successful result appends its items to the list behind the adapter.
 * A transport or parse error clears the list, resets to page 1 and reveals an overlay with a retry
 * button. The listeners, callbacks and retry click share pageIndex, the error flag and list, so
 * each caller sets pageIndex before calling request.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ErrorCallBack;
import com.bm.base.interfaces.ShowData;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.CommonAdapter;
import syvinex.bluemobi.com.jx.adapter.ViewHolder;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.MyOrderBean;
import syvinex.bluemobi.com.jx.http.bean.MyOrderDataBean;
import syvinex.bluemobi.com.jx.http.postbean.OrderPostBean;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener{

    private PullToRefreshListView listView;
    private List<MyOrderDataBean> list = new ArrayList<>();
    private CommonAdapter<MyOrderDataBean> adapter;
    private int pageIndex = 1;
    /**
     * Error and empty-state overlay, inflated from error_view and added to the window's decor view
     * so it covers the whole window; it starts hidden.
     */
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_order);

        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();

        //网络出错时显示的view
        view = LayoutInflater.from(this).inflate(R.layout.error_view, null);
        view.findViewById(R.id.again_load).setOnClickListener(this);
        view.setVisibility(View.GONE);

        decorView.addView(view);

        InitializationView();

        setViewValue();

        initAdapter();
    }

    public void InitializationView() {
        listView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_list_view);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Pull-down starts over from page 1 with an empty list, while pull-up asks for the next
        // page. After an error the list is already empty and pageIndex is 1, so pull-up requests
        // page 1 again instead of page 2.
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
                if(error){
                    pageIndex = 1;
                }else {
                    pageIndex++;
                }
                request();
            }
        });
    }

    public void setViewValue() {
        setTitle(R.string.mine_my_order);

        request();
    }

    /**
     * Set by the error callback and cleared by a successful result; a result that reports failure
     * leaves it unchanged. Only the pull-up listener reads it.
     */
    private boolean error;

    /**
     * pageIndex is read into OrderPostBean when request is called, so changing it afterwards does
     * not alter a request already made.
     */
    private void request(){
        HttpService.getorderlist(this, new ShowData<MyOrderBean>() {
            @Override
            public void showData(MyOrderBean result) {
                if(result.isSuccess()){
                    error = false;

                    List<MyOrderDataBean> datas = result.getData();
                    for(MyOrderDataBean data:datas){
                        list.add(data);
                    }
                    adapter.notifyDataSetChanged();

                    listView.onRefreshComplete();

                    // The check uses the whole list rather than this page. If page 3 comes back
                    // empty after two full pages, the overlay stays hidden; no_data appears only
                    // when nothing has been loaded at all.
                    if(list.size()>0){
                        view.setVisibility(View.GONE);
                    }else {
                        view.setVisibility(View.VISIBLE);
                        ((TextView)view.findViewById(R.id.tip)).setText(R.string.no_data);
                    }
                }else {
                    // On a failed result the server message is shown and the page steps back to
                    // the last one loaded, so the next pull-up requests the failed page again.
                    pageIndex--;
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                    Toast.makeText(getApplicationContext(),result.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        }, new ErrorCallBack() {
            @Override
            public void onError(int code) {
                error = true;
                if(list!=null){
                    list.clear();
                }
                pageIndex = 1;
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();

                view.setVisibility(View.VISIBLE);

                switch (code){
                    case 1:
                        ((TextView)view.findViewById(R.id.tip)).setText(R.string.parse_error);
                        break;
                    case 2:
                        ((TextView)view.findViewById(R.id.tip)).setText(R.string.no_network);
                        break;
                }

                Log.e("Message", ">>>>>>>>>" + code);
            }
        }, new OrderPostBean(JXApp.getInstance().getToken(), pageIndex));
    }

    private void initAdapter(){
        // Each row shows the price, order id and creation time of the bean at the same index in
        // list.
        listView.setAdapter(adapter = new CommonAdapter<MyOrderDataBean>(this,list, R.layout.item_my_order) {
            @Override
            public void convert(ViewHolder holder, MyOrderDataBean item) {
                holder.setText(R.id.tv_order_price,item.getPrice());
                holder.setText(R.id.tv_order_num,item.getOrderid());
                holder.setText(R.id.tv_order_date,item.getCreatetime());
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("Message", "订单列表中的礼包ID ，bagId：" + list.get(position - 1).getBagid());
                Intent intent = new Intent(MyOrderActivity.this,ChooseDrivingDetailGiftActivity.class);
                intent.putExtra("order",list.get(position - 1).getOrderid());
                intent.putExtra("date",list.get(position - 1).getCreatetime());
                intent.putExtra("bagid",list.get(position - 1).getBagid());
                intent.putExtra("type","MyOrderActivity");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.again_load:
                list.clear();
                pageIndex = 1;
                request();

                break;
        }
    }

}
