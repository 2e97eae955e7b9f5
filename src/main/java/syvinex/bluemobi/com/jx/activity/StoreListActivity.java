/*
 * Shows a paged, pull-to-refresh list of nearby stores with their coupon items, and lets the user
 * search, switch city, call or navigate to a store, or buy an item with Alipay or WeChat. setData
 * sends the located city, coupon type id, coordinates, token and current page to
 * HttpService.findBusinessCar. It turns each returned business into a StoreListData with
 * StoreListItemData children and appends it to list, which StoreListAdapter renders. The activity
 * is the click listener for row buttons, whose view tags hold list positions. A purchase first
 * creates an order with mailOrderInit, then pays through AliPay, or fetches a WeChat prepay id
 * before calling WxPayUtils; onResume reports WeChat success.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bm.base.interfaces.ErrorCallBack;
import com.bm.base.interfaces.ShowData;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.StoreListAdapter;
import syvinex.bluemobi.com.jx.data.StoreListData;
import syvinex.bluemobi.com.jx.data.StoreListItemData;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.FindBusinessCarBean;
import syvinex.bluemobi.com.jx.http.bean.FindBusinessCarDataBean;
import syvinex.bluemobi.com.jx.http.bean.MailOrderInitBean;
import syvinex.bluemobi.com.jx.http.bean.MailOrderPayIdBean;
import syvinex.bluemobi.com.jx.http.postbean.FindBusinessCarPostBean;
import syvinex.bluemobi.com.jx.http.postbean.MailOrderInitPostBean;
import syvinex.bluemobi.com.jx.http.postbean.MailOrderPayIdPostBean;
import syvinex.bluemobi.com.jx.pay.AliPay;
import syvinex.bluemobi.com.jx.utils.BtnUtils;
import syvinex.bluemobi.com.jx.utils.WxPayUtils;
import syvinex.bluemobi.com.jx.view.CustomDialog;
import syvinex.bluemobi.com.jx.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoreListActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView listView;
    /**
     * The same instance is handed to StoreListAdapter in init and is never reassigned, only
     * cleared, appended to and sorted, so the adapter always sees the current contents once
     * notified.
     */
    private List<StoreListData> list = new ArrayList<StoreListData>();
    private StoreListAdapter storeListAdapter;
    private String signPriceId = "1";
    private String Longitude, Latitude;
    /**
     * Coupon type id from the launching intent, 4 when absent; it goes into every store query, is
     * forwarded to the search screen and is sent as a string with each order.
     */
    private int id;

    /**
     * Sent with pageIndex in every FindBusinessCarPostBean as the page size.
     */
    private final int PAGE_SIZE = 5;
    /**
     * Set by a pull gesture so the next store added by a successful response ends the refresh
     * animation once; the failure and error callbacks clear it too.
     */
    private boolean isRefresh = false;
    /**
     * Starts at 1; pulling up increments it so the next page is appended, while pulling down or
     * the reload button resets it to 1 after clearing list.
     */
    private int pageIndex = 1;
    /**
     * Error overlay whose tip text is switched between no-data, parse-error and no-network
     * messages.
     */
    private View view;
    private String City;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        setTitle(getResources().getString(R.string.store_list) + "-" + JXApp.getInstance().getLocationCity());

        TextView textView = (TextView) findViewById(R.id.head_title);
        if (null != textView) {
            textView.setOnClickListener(this);
        }

        id = getIntent().getIntExtra("coupontypeid", 4);

        setRightImg(R.drawable.sousuo); //设置右按钮显示的图片
        JXApp.getInstance().getLocationSettings(this);

        // The error view is added as a child of the window's decor view rather than the content
        // layout, so when shown it lies on top of the screen's other content; it starts hidden.
        ViewGroup root = (ViewGroup) getWindow().getDecorView();

        view = LayoutInflater.from(this).inflate(R.layout.error_view, null);
        view.findViewById(R.id.again_load).setOnClickListener(this);
        view.setVisibility(View.GONE);
        root.addView(view);

        // init must run before setData, because the response callbacks use listView and
        // storeListAdapter.
        init();
        setData();
    }

    private void setData() {

        //查找周边商家
        HttpService.findBusinessCar(StoreListActivity.this,
                new ShowData<FindBusinessCarBean>() {

                    @Override
                    public void showData(FindBusinessCarBean body) {

                        if (body.isSuccess()) {
                            // Each business becomes one row; the activity is set as its listener
                            // so its phone, navigate and item buttons reach onClick.
                            for (FindBusinessCarDataBean bean : body.getData()) {
                                StoreListData storeData = new StoreListData();
                                storeData.setStoreId(bean.getBusinessid());
                                storeData.setStoreName(bean.getBusinessname());
                                storeData.setStorePhone(bean.getPhone());
                                storeData.setStoreDistance(bean.getDistance());
                                // The address joins province, city, county and street text
                                // directly, with no separator, and is later used as the navigation
                                // destination.
                                storeData.setStoreAddress(bean.getProvincename() + bean.getCityname() + bean.getCountyname() + bean.getAddr());
                                storeData.setStoreLat(bean.getLat());
                                storeData.setStoreLng(bean.getLng());
                                storeData.setStoreCity(bean.getCityname());

                                storeData.setListener(StoreListActivity.this);
                                // Each coupon becomes a child item whose prices are stored as
                                // strings; the new price string is what an order later sends.
                                for (int j = 0; j < bean.getCoupon().size(); j++) {

                                    StoreListItemData itemData = new StoreListItemData();
                                    itemData.setGoodsid(bean.getCoupon().get(j).getGoodsid());
                                    itemData.setItemName(bean.getCoupon().get(j).getGoodsname());
                                    itemData.setItemNewPrice(String.valueOf(bean.getCoupon().get(j).getNewprice()));
                                    itemData.setItemOldPrice(String.valueOf(bean.getCoupon().get(j).getOldprice()));
                                    itemData.setItemListener(StoreListActivity.this);
                                    storeData.getStoreListItemDatas().add(itemData);
                                }
                                list.add(storeData);
                                // After each store is appended the overlay is hidden and the
                                // adapter notified; a pending pull refresh is ended at the first
                                // store only.
                                view.setVisibility(View.GONE);
                                if (isRefresh) {
                                    listView.onRefreshComplete();
                                    isRefresh = false;
                                }
                                storeListAdapter.notifyDataSetChanged();
                            }

                            // Sorts the whole list by StoreListData's natural order, so stores
                            // from earlier pages are re-sorted together with the new page.
                            Collections.sort(list); // 升序

                            // Ends the refresh indicator even if no store arrived or isRefresh was
                            // already cleared.
                            listView.onRefreshComplete();
                            // Only a wholly empty list shows the no-data overlay; an empty later
                            // page leaves the earlier stores in place.
                            if (list.size() <= 0) {
                                view.setVisibility(View.VISIBLE);
                                ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_data);
                            }

                        } else {
                            // A response marked unsuccessful keeps the loaded stores and only ends
                            // the refresh and shows the server message.
                            listView.onRefreshComplete();
                            isRefresh = false;
                            Toast.makeText(StoreListActivity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new ErrorCallBack() {

                    @Override
                    public void onError(int from) {
                        // Any transport or parsing error discards every loaded store, not just the
                        // current page, and shows the overlay.
                        if (list != null) {
                            list.clear();
                        }
                        storeListAdapter.notifyDataSetChanged();
                        view.setVisibility(View.VISIBLE);
                        listView.onRefreshComplete();
                        isRefresh = false;

                        // A code of 1 shows the parse-error text and 2 the no-network text; any
                        // other code leaves the tip text as it was.
                        switch (from) {
                            case 1:
                                ((TextView) view.findViewById(R.id.tip)).setText(R.string.parse_error);
                                break;
                            case 2:
                                ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_network);
                                break;
                        }

                        Log.e("Message", ">>>>>>>>>" + from);
                    }
                },
                new FindBusinessCarPostBean("", JXApp.getInstance().getLocationCity(), id
                        , JXApp.getInstance().getLatitude(), JXApp.getInstance().getLongitude(), JXApp.getToken(), pageIndex, PAGE_SIZE));
    }

    private void init() {

        listView = (PullToRefreshListView) findViewById(R.id.activity_store_list_listView);

        storeListAdapter = new StoreListAdapter(this, list);
        listView.setAdapter(storeListAdapter);
        // BOTH enables the pull-down header for reloading and the pull-up footer for the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {


            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // A pull from the end (the footer) means the user pulled up.
                if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                    pageIndex++;
                    setData();
                    isRefresh = true;
                } else {
                    // Pull-down empties the list and notifies the adapter before requesting page
                    // 1, so old rows disappear while the first page loads.
                    list.clear();
                    storeListAdapter.notifyDataSetChanged();
                    pageIndex = 1;
                    setData();
                    isRefresh = true;
                }
            }
        });

        findViewById(R.id.head_right_img).setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {

        switch (v.getId()) {

            // The search screen receives the same coupon type id, so it searches within the same
            // category.
            case R.id.head_right_img: {
                Intent intet = new Intent();
                intet.putExtra("coupontypeid", id);
                intet.setClass(this, StoreSearchActivity.class);
                startActivity(intet);
                break;
            }
            case R.id.head_title:
                // The fast-click guard stops repeated taps from opening the city picker more than
                // once.
                if (!BtnUtils.isFastClick()) {
                    readyGo(SelectCityActivity.class);
                }
                break;

            // A cash button carries the store index under tag_first and the item index under
            // tag_second; the dialog label chosen, compared exactly, selects the payment route.
            case R.id.item_store_list_item_cash: {
                String[] itemStrings = new String[]{"支付宝支付", "微信支付"};

                CustomDialog.showListDialog(this, null, itemStrings, new CustomDialog.DialogItemClickListener() {

                    @Override
                    public void confirm(String stringId) {

                        if (stringId.equals("支付宝支付")) {

                            request((Integer) v.getTag(R.id.tag_first), (Integer) v.getTag(R.id.tag_second));
                        }

                        if (stringId.equals("微信支付")) {

                            requestWX((Integer) v.getTag(R.id.tag_first), (Integer) v.getTag(R.id.tag_second));
                        }
                    }
                });
                break;
            }
            case R.id.item_store_list_store_phone: {
                Intent intent = new Intent();
                // The row tag holds the store's index in list; ACTION_DIAL only opens the dialer
                // with the number filled in.
                Uri data = Uri.parse("tel:" + list.get((Integer) v.getTag()).getStorePhone());
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(data);
                startActivity(intent);
                break;
            }
            case R.id.item_store_list_store_navigate: {  //----------------地图导航-----------------------------

                // Navigation goes through locationHandler with what 3000 and the store index as
                // obj, the only what value it acts on.
                locationHandler.obtainMessage(3000, (Integer) v.getTag()).sendToTarget();

                break;
            }
            // pageIndex is reset here, so the reload starts again from the first page.
            case R.id.again_load:
                // Clearing the stores makes the reload replace the list rather than extend it.
                list.clear();
                pageIndex = 1;
                setData();
                break;

            default:
                break;
        }
    }

    /**
     * Creates an order for one coupon item, sending the token, goods id, the item's new price
     * string, the coupon type id and the store id; on success it passes the returned order id,
     * total and url to AliPay, the order id filling both the first and third arguments.
     */
    private void request(final int headerposition, final int childposition) {

        HttpService.mailOrderInit(StoreListActivity.this,
                new ShowData<MailOrderInitBean>() {

                    @Override
                    public void showData(MailOrderInitBean body) {

                        if (body.isSuccess()) {

                            AliPay ap = new AliPay(StoreListActivity.this);
                            ap.pay(body.get().getOrderid()/*"订单ID"*/, null, body.get().getOrderid(), body.get().getTotal()/*金额*/, body.get().getUrl());
                        } else {
                            Toast.makeText(StoreListActivity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new MailOrderInitPostBean(JXApp.getToken(), list.get(headerposition).getStoreListItemDatas().get(childposition).getGoodsid(),
                        list.get(headerposition).getStoreListItemDatas().get(childposition).getItemNewPrice(), String.valueOf(id), String.valueOf(list.get(headerposition).getStoreId())));

        //-----------------------------------以下是微信支付------------------------------------------------------------------------

    }

    /**
     * Sends the same order request as request, but on success asks for a WeChat prepay id instead
     * of paying directly.
     */
    private void requestWX(final int headerposition, final int childposition) {

        HttpService.mailOrderInit(StoreListActivity.this,
                new ShowData<MailOrderInitBean>() {

                    @Override
                    public void showData(MailOrderInitBean body) {

                        if (body.isSuccess()) {

                            getWeChatPrepayIdRequest(body.get().getOrderid());

                        } else {
                            Toast.makeText(StoreListActivity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new MailOrderInitPostBean(JXApp.getToken(), list.get(headerposition).getStoreListItemDatas().get(childposition).getGoodsid(),
                        list.get(headerposition).getStoreListItemDatas().get(childposition).getItemNewPrice(), String.valueOf(id), String.valueOf(list.get(headerposition).getStoreId())));

    }

    /**
     * //-----获取微信预支付订单ID-----
     */
    private void getWeChatPrepayIdRequest(final String orderID) {

        // Second step of a WeChat purchase: exchanges the order id for a prepay id and starts
        // WxPayUtils with both; the outcome is picked up in onResume through WXPayEntryActivity's
        // flag.
        HttpService.mailOrderPayId(StoreListActivity.this,
                new ShowData<MailOrderPayIdBean>() {

                    @Override
                    public void showData(MailOrderPayIdBean body) {

                        if (body.isSuccess()) {

                            WxPayUtils.pay(StoreListActivity.this, body.get().getPrepayId(), orderID);

                        } else {
                            Toast.makeText(StoreListActivity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new MailOrderPayIdPostBean(JXApp.getToken(), orderID));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is reset before the toast, so a later resume shows it again only if the flag
        // has been set anew.
        if (WXPayEntryActivity.getFlag()) {
            WXPayEntryActivity.resetFlag();
            /**
             * 支付成功提示框
             */
            showToast("支付成功");
        }
    }

    //----------------------导航到门店地址------------------------------------
    Handler locationHandler = new Handler() {

        @Override

        public void handleMessage(Message msg) {

            // obj must be an Integer store index; the cast runs for any message before what is
            // checked.
            final int position = (Integer) msg.obj;

            String storeAddr = list.get(position).getStoreAddress();
            String addr = JXApp.getInstance().getLatitude() + "," + JXApp.getInstance().getLongitude();
            // The route starts from the app's stored coordinates and city, which also overwrite
            // the activity's Latitude, Longitude and City fields.
            Latitude = JXApp.getInstance().getLatitude();
            Longitude = JXApp.getInstance().getLongitude();
            City = JXApp.getInstance().getLocationCity();

            switch (msg.what) {

                case 3000:

                    JXApp.Navigate(StoreListActivity.this, Latitude, Longitude, storeAddr, City);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Baidu location callback: on a GPS or network fix it stores the city and coordinates in the
     * activity's fields, calls unregisterLocationListener with the activity and reloads the
     * stores.
     */
    private class MyLocationListener implements BDLocationListener {

        private StoreListActivity activity;

        public MyLocationListener(StoreListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {

            // Fixes of other types are ignored, so nothing is unregistered or reloaded for them.
            if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {

                City = location.getCity();
                Latitude = String.valueOf(location.getLatitude());
                Longitude = String.valueOf(location.getLongitude());
                JXApp.getInstance().unregisterLocationListener(activity);
                // setData builds its request from JXApp's stored city and coordinates, not from
                // the fields set just above.
                setData();
            }
        }
    }
}
