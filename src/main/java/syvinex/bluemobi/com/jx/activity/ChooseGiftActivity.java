/*
 * Shows a pull-to-refresh list of gift bundles, loaded page by page, with the coupon rows of each
 * response grouped by bag id into one entry per bag. Each response is appended to
 * chooseGiftBeanList. Its rows are folded into ChooseGiftItemBean lists keyed by bag id, repeated
 * bags are removed, and each remaining bag is given its grouped coupons. All stored pages are then
 * flattened into the adapter. Pull-down, the retry button and any request error reset pageIndex to
 * 1 and clear the stored pages, while pull-up only increments pageIndex before the next request.
 */
package syvinex.bluemobi.com.jx.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.base.interfaces.ErrorCallBack;
import com.bm.base.interfaces.ShowData;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.ChooseGiftAdapter;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.ChooseGiftBean;
import syvinex.bluemobi.com.jx.http.bean.ChooseGiftItemBean;
import syvinex.bluemobi.com.jx.http.bean.ChooseGiftListBean;
import syvinex.bluemobi.com.jx.http.postbean.ChooseGiftPostBean;
import syvinex.bluemobi.com.jx.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 预约页面
 */
public class ChooseGiftActivity extends BaseActivity implements View.OnClickListener {
    private PullToRefreshListView listView;

    /**
     * One entry per response received, in arrival order; every page in it is flattened into list
     * on each successful response, so it must be cleared whenever paging restarts at page 1.
     */
    private List<ChooseGiftListBean> chooseGiftBeanList = new ArrayList<>();

    private ChooseGiftAdapter chooseGiftAdapter;

    /**
     * Flattened bags from all stored pages, handed to the adapter; it stays null until the first
     * successful non-empty response.
     */
    private List<ChooseGiftBean> list;

    /**
     * Page number, starting at 1, sent with each request; it is read when getGiftData builds the
     * post bean, so it must be changed before getGiftData is called.
     */
    private int pageIndex = 1;

    /**
     * Error and empty-state overlay whose tip text is switched between the no-data, parse-error
     * and no-network messages.
     */
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_gift);
        // 显示加载错误时的布局
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        // Inflated without a parent and added to the window's decor view so it sits above the
        // whole content layout; it stays hidden until a request fails or returns nothing.
        view = LayoutInflater.from(this).inflate(R.layout.error_view, null);
        view.findViewById(R.id.again_load).setOnClickListener(this);
        view.setVisibility(View.GONE);
        rootView.addView(view);
        // Views must be bound first, because setViewValue immediately sends the first request, and
        // its callbacks use listView and the adapter.
        InitializationView();
        setViewValue();
    }

    public void InitializationView() {
        listView = (PullToRefreshListView) findViewById(R.id.refreshList);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        chooseGiftAdapter = new ChooseGiftAdapter(this);
    }

    public void setViewValue() {
        setTitle("预约礼包");
        getGiftData();
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing before resetting the page makes the fresh page 1 replace the old pages
                // instead of being appended to them.
                chooseGiftBeanList.clear();
                pageIndex = 1;
                getGiftData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex++;
                getGiftData();
            }
        });
    }


    /**
     * Requests the page in pageIndex. The success callback merges the response into the stored
     * pages, and the error callback discards all pages and shows the overlay.
     */
    public void getGiftData() {
        HttpService.getChooseGiftData(ChooseGiftActivity.this, new ShowData<ChooseGiftListBean>() {
            @Override
            public void showData(ChooseGiftListBean chooseGiftListBean) {
                chooseGiftBeanList.add(chooseGiftListBean);
                Map<String, List<ChooseGiftItemBean>> listMap = new HashMap<>();
                // The empty check looks only at the first stored page, so once page 1 has rows, an
                // empty later page takes the else branch and adds nothing.
                if (chooseGiftBeanList.get(0).getData() == null || chooseGiftBeanList.get(0).getData().size() <= 0) {
                    view.setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_data);
                } else {
                    // A null data on this response is treated as an empty list, so the loops below
                    // run zero times.
                    List<ChooseGiftBean> data = chooseGiftListBean.getData() != null ? chooseGiftListBean.getData() : new ArrayList<ChooseGiftBean>();
                    for (int a = 0; a < data.size(); a++) {
                        //将不是同一类型的优惠券放进一个List中进行集合，key为bagId
                        ChooseGiftBean chooseItem = data.get(a);
                        ChooseGiftItemBean chooseGiftItemBean = new ChooseGiftItemBean();
                        chooseGiftItemBean.setCouponName(chooseItem.getCoupontypename());
                        chooseGiftItemBean.setCouponNum(chooseItem.getNum());
                        chooseGiftItemBean.setUrl(chooseItem.getHtml());
                        // Group by bag id as a string key: rows with bag ids 7, 7, 9 give {"7":
                        // [row1, row2], "9": [row3]}.
                        if (listMap.containsKey(String.valueOf(chooseItem.getBagid()))) {
                            listMap.get(String.valueOf(chooseItem.getBagid())).add(chooseGiftItemBean);
                        } else {
                            List<ChooseGiftItemBean> list = new ArrayList<>();
                            list.add(chooseGiftItemBean);
                            listMap.put(String.valueOf(chooseItem.getBagid()), list);
                        }
                    }
                    //删除集合中重复的数据
                    clearSameData(data);
                    //依据key来插入每个Item中的数据
                    for (int i = 0; i < data.size(); i++) {
                        // For each surviving bag, every map entry is scanned and the list whose
                        // key parses back to the same bag id is attached; in the example, bag 7
                        // gets two items and bag 9 gets one.
                        Iterator<Map.Entry<String, List<ChooseGiftItemBean>>> iterator = listMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, List<ChooseGiftItemBean>> entry = iterator.next();
                            if (data.get(i).getBagid() == Integer.parseInt(entry.getKey())) {
                                data.get(i).setGiftItemBeans(entry.getValue());
                            }
                        }
                    }
                    // Rebuilt from every stored page on each response, so the adapter receives all
                    // pages loaded so far, in page order.
                    list = new ArrayList<>();
                    for (ChooseGiftListBean bean : chooseGiftBeanList) {
                        if (bean.getData() != null) {
                            list.addAll(bean.getData());
                        }
                    }
                    chooseGiftAdapter.setData(list);
                    listView.setAdapter(chooseGiftAdapter);
                    view.setVisibility(View.GONE);
                }
                // Runs on both branches so the refresh indicator stops even when nothing was
                // found.
                listView.onRefreshComplete();
            }
        }, new ErrorCallBack() {
            @Override
            public void onError(int errorCode) {
                // list is still null if no successful non-empty response has arrived yet.
                if (list != null) {
                    list.clear();
                }
                // An error drops every loaded page and returns paging to page 1, whether it came
                // from a pull-down, a pull-up or a retry.
                chooseGiftBeanList.clear();
                pageIndex = 1;
                chooseGiftAdapter.notifyDataSetChanged();
                listView.onRefreshComplete();
                view.setVisibility(View.VISIBLE);
                // Only codes 1 and 2 change the tip; any other code leaves whatever tip text was
                // set before.
                switch (errorCode) {
                    case 1:
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.parse_error);
                        break;
                    case 2:
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_network);
                        break;
                }
                Log.e("Message", ">>>>>>>>>"+errorCode);
            }
        }, new ChooseGiftPostBean(pageIndex, JXApp.getInstance().getLocationCityAreaId(), JXApp.getToken()));
    }


    /**
     * Removes later entries whose bag id matches an earlier one, keeps the first occurrence, and
     * returns the same list it was given. The inner loop walks backwards so that removing index j
     * never shifts an element still to be checked. Example: bag ids [7, 9, 7, 7] become [7, 9].
     */
    public List<ChooseGiftBean> clearSameData(List<ChooseGiftBean> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getBagid() == list.get(i).getBagid()) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking and then resetting the flag shows the payment-success toast once on return to
        // this screen.
        if (WXPayEntryActivity.getFlag()) {
            WXPayEntryActivity.resetFlag();
            showToast("支付成功");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry from the overlay restarts at page 1 with an empty page list, just like
            // pull-down.
            case R.id.again_load:
                chooseGiftBeanList.clear();
                pageIndex = 1;
                getGiftData();
                break;
        }
    }
}
