/*
 * Lists the points-shop goods of one kind and opens the detail page or the exchange screen for a
 * row. onCreate reads the kind id, lays a hidden error view over the window and starts the
 * request, then init builds the adapter; both callbacks use that adapter, so they must run after
 * init. Each response is copied into PointGoodListData rows in the one list the adapter was built
 * with, so notifyDataSetChanged redraws it. Every row uses this activity as its click listener,
 * and the clicked view's tag holds the row position used to index the list.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ErrorCallBack;
import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.PointGoodListAdapter;
import syvinex.bluemobi.com.jx.data.PointGoodListData;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.GetGoodsListBean;
import syvinex.bluemobi.com.jx.http.bean.GetGoodsListDataBean;
import syvinex.bluemobi.com.jx.http.postbean.GetGoodsListPostBean;

import java.util.ArrayList;
import java.util.List;

public class PointGoodListActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    private PointGoodListAdapter pointGoodListAdapter;
    /**
     * One list object for the activity's whole life: the adapter holds it, so it is cleared and
     * refilled in place and never replaced.
     */
    private List<PointGoodListData> list = new ArrayList<>();
    private int kindId;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_good_list);
        // Sent as the goods kind in the request; defaults to 1 if the intent has no "id".
        kindId = getIntent().getIntExtra("id", 1);
        setTitle(getIntent().getStringExtra("good_name"));
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        view = LayoutInflater.from(this).inflate(R.layout.error_view, null);
        view.findViewById(R.id.again_load).setOnClickListener(this);
        view.setVisibility(View.GONE);
        rootView.addView(view);
        setData();
        init();
    }

    /**
     * 请求数据
     */
    private void setData() {
        HttpService.getGoodsList(this, new ShowData<GetGoodsListBean>() {
            @Override
            public void showData(GetGoodsListBean getGoodsListBean) {
                if (getGoodsListBean.isSuccess()){
                    // Cleared only on success, so a failed reply keeps the earlier rows.
                    list.clear();
                    if (getGoodsListBean.getData().size()>0) {
                        for (int i = 0; i < getGoodsListBean.getData().size(); i++) {
                            PointGoodListData pointGoodListData = new PointGoodListData();
                            // Each GetGoodsListDataBean field maps onto a row field; the points
                            // count becomes a string, e.g. 300 becomes "300".
                            pointGoodListData.setId(((GetGoodsListDataBean) getGoodsListBean.getData().get(i)).getIntegralgoodsid());
                            pointGoodListData.setIcon(((GetGoodsListDataBean) getGoodsListBean.getData().get(i)).getImageurl());
                            pointGoodListData.setGoodName(((GetGoodsListDataBean) getGoodsListBean.getData().get(i)).getIntegralgoodsname());
                            pointGoodListData.setGoodPoint(((GetGoodsListDataBean) getGoodsListBean.getData().get(i)).getIntegralnum() + "");
                            pointGoodListData.setHtmlurl(((GetGoodsListDataBean) getGoodsListBean.getData().get(i)).getHtmlurl());
                            // The row sends its clicks to onClick here, where the view id chooses
                            // the action.
                            pointGoodListData.setListener(PointGoodListActivity.this);
                            list.add(pointGoodListData);
                        }
                        view.setVisibility(View.GONE);
                        pointGoodListAdapter.notifyDataSetChanged();
                    }else{
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_data);
                    }
                }else{
                    Toast.makeText(PointGoodListActivity.this,getGoodsListBean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        }, new ErrorCallBack() {
            @Override
            public void onError(int reason) {
                // Rows are dropped and the error view shown, with the tip chosen by reason: 1 for
                // a parse error, 2 for no network; other codes keep the earlier tip.
                if (list != null)
                list.clear();
                pointGoodListAdapter.notifyDataSetChanged();
                view.setVisibility(View.VISIBLE);
                switch (reason) {
                    case 1:
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.parse_error);
                        break;
                    case 2:
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_network);
                        break;
                }
                Log.e("Message", ">>>>>>>>>" + reason);
            }
        }, new GetGoodsListPostBean(kindId));
    }

    /**
     * 拿到view实现相应逻辑
     */
    private void init() {
        listView = (ListView) findViewById(R.id.activity_point_good_list_listView);
        pointGoodListAdapter = new PointGoodListAdapter(this, list);
        listView.setAdapter(pointGoodListAdapter);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.activity_point_good_list_linearLayout:
                intent.setClass(this, PointGoodDetailActivity.class);
                // The tag is cast to int, so a row's clickable views must carry their list
                // position as an Integer tag; each getter reads the same row again.
                intent.putExtra("good_id", list.get((int) v.getTag()).getId());
                intent.putExtra("good_img", list.get((int) v.getTag()).getIcon());
                intent.putExtra("good_name", list.get((int) v.getTag()).getGoodName());
                intent.putExtra("good_point", list.get((int) v.getTag()).getGoodPoint());
                // Only the detail screen gets html_url, which it loads into its web view.
                intent.putExtra("html_url",list.get((int) v.getTag()).getHtmlurl());
                startActivity(intent);
                break;

            // The exchange button skips the detail page and passes the same fields except
            // html_url.
            case R.id.activity_point_good_list_item_button:
                intent.setClass(this, GoodExchangeActivity.class);
                intent.putExtra("good_id", list.get((int) v.getTag()).getId());
                intent.putExtra("good_img", list.get((int) v.getTag()).getIcon());
                intent.putExtra("good_name", list.get((int) v.getTag()).getGoodName());
                intent.putExtra("good_point", list.get((int) v.getTag()).getGoodPoint());
                startActivity(intent);
                break;

            case R.id.again_load:
                // The current rows stay until the new response arrives; the error view stays shown
                // until a non-empty success hides it.
                setData();
                break;

            default:
                break;
        }
    }
}
