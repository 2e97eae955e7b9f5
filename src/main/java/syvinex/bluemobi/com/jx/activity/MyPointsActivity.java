/*
 * Lists the user's points records page by page in a pull-to-refresh list, with an error view laid
 * over the window for empty or failed loads. Both pull directions and the retry button set
 * pageIndex and call request, whose callbacks append to list, notify the adapter and end the
 * refresh. A failed request sets the error flag, so the next pull-up starts again at page 1
 * instead of going on to the next page.
 */
package syvinex.bluemobi.com.jx.activity;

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
import syvinex.bluemobi.com.jx.http.bean.IntegralBean;
import syvinex.bluemobi.com.jx.http.bean.IntegralDataBean;
import syvinex.bluemobi.com.jx.http.postbean.IntegralPostBean;

import java.util.ArrayList;
import java.util.List;

public class MyPointsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 数据集合
     */
    private List<IntegralDataBean> list = new ArrayList<>();
    /**
     * ListView
     */
    private PullToRefreshListView listView;
    /**
     * 适配器
     */
    private CommonAdapter<IntegralDataBean> adapter;

    /**
     * 页数
     */
    private int pageIndex = 1;

    /**
     * 网络失败布局
     */
    private View view;
    /**
     * 访问网络是否失败
     */
    private boolean error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        // The error view is added directly to the window's decor view so it can cover the whole
        // screen; it starts hidden.
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        view = LayoutInflater.from(this).inflate(R.layout.error_view, null);
        view.findViewById(R.id.again_load).setOnClickListener(this);
        view.setVisibility(View.GONE);
        rootView.addView(view);
        InitializationView();
        setViewValue();
        initAdapter();
    }

    public void InitializationView() {
        listView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_list_view);
        // Mode.BOTH enables pull-down and pull-up, which reload from page 1 and fetch the next
        // page respectively.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing before requesting page 1 keeps the fresh page from being appended to
                // the old rows.
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                request();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // After a failed load the list was cleared, so pull-up reloads page 1 rather than
                // asking for the page after the one that failed.
                if (error) {
                    pageIndex = 1;
                } else {
                    pageIndex++;
                }
                request();
            }
        });
    }

    public void setViewValue() {
        setTitle(R.string.mine_my_points);
        request();
    }

    private void request() {

        // pageIndex is read when the IntegralPostBean is built, so callers must set it before
        // calling request.
        HttpService.integral(MyPointsActivity.this, new ShowData<IntegralBean>() {
            @Override
            public void showData(IntegralBean bean) {
                if (bean.isSuccess()) {
                    error = false;
                    List<IntegralDataBean> messageDataBeans = bean.getData();
                    // Rows are appended, never replaced, so every path that reloads page 1 clears
                    // list first.
                    for (IntegralDataBean data : messageDataBeans) {
                        list.add(data);
                    }

                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();

                    // An empty list after success shows the error view with the no-data text; an
                    // empty later page on a non-empty list keeps it hidden.
                    if (list.size() > 0) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_data);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                    // Stepping back one page makes the next pull-up ask for the same page again;
                    // e.g. page 3 failing sets pageIndex to 2, and the next pull-up raises it back
                    // to 3.
                    pageIndex--;
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                }

            }
        }, new ErrorCallBack() {
            @Override
            public void onError(int action) {
                // A request error drops all rows and restarts at page 1.
                error = true;
                if (list != null) {
                    list.clear();
                }
                pageIndex = 1;
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
                view.setVisibility(View.VISIBLE);

                // Action 1 shows the parse_error text and action 2 the no_network text; any other
                // value keeps the tip that was last set.
                switch (action) {
                    case 1:
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.parse_error);
                        break;
                    case 2:
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_network);
                        break;
                }
                Log.e("Message", ">>>>>>>>>" + action);
            }
        }, new IntegralPostBean(JXApp.getToken(), pageIndex));
    }

    private void initAdapter() {
        listView.setAdapter(adapter = new CommonAdapter<IntegralDataBean>(MyPointsActivity.this, list, R.layout.item_my_points) {
            @Override
            public void convert(ViewHolder helper, IntegralDataBean item) {
                helper.setText(R.id.tv_my_points_content, item.getTitle());
                // The first ten characters of createtime are shown as the date; a shorter string
                // would throw StringIndexOutOfBoundsException.
                String date = item.getCreatetime().substring(0, 10);
                helper.setText(R.id.tv_my_points_date, date);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.again_load:
                // Retry reloads from page 1 with an empty list; the error view stays up until a
                // successful response with rows hides it.
                list.clear();
                pageIndex = 1;
                request();
                break;
        }
    }
}
