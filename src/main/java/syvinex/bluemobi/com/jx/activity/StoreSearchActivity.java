/*
 * Android screen that searches stores by name and lists each store with its coupon items, from
 * which the user can dial the store, navigate to it, or buy an item through Alipay or WeChat Pay.
 * Every edit of the search box clears the list and sends a new search request stamped with a
 * serial number, and responses belonging to an older serial are dropped. Pull-to-refresh at either
 * end repeats the last query: a pull from the end asks for the next page, and a pull-down starts
 * over. A Baidu location client records the device's position for navigation only, while the
 * search request reads city and coordinates from the JXApp instance. A purchase first creates an
 * order on the server and then hands it to Alipay directly or to a second prepay-id request for
 * WeChat, and onResume reports WeChat success.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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
import syvinex.bluemobi.com.jx.http.bean.MailOrderInitBean;
import syvinex.bluemobi.com.jx.http.bean.MailOrderPayIdBean;
import syvinex.bluemobi.com.jx.http.postbean.FindBusinessCarPostBean;
import syvinex.bluemobi.com.jx.http.postbean.MailOrderInitPostBean;
import syvinex.bluemobi.com.jx.http.postbean.MailOrderPayIdPostBean;
import syvinex.bluemobi.com.jx.pay.AliPay;
import syvinex.bluemobi.com.jx.utils.WxPayUtils;
import syvinex.bluemobi.com.jx.view.CustomDialog;
import syvinex.bluemobi.com.jx.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class StoreSearchActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private PullToRefreshListView listView;
    private List<StoreListData> list = new ArrayList<StoreListData>();
    private StoreListAdapter storeListAdapter;
    /**
     * Overlay inflated in onCreate and added straight onto the window's decor view, so it sits
     * over the list; it is shown for empty results and errors and hidden once a store arrives.
     */
    private View view;//错误提示view
    private EditText search;
    //地址定位
    private LocationClient mLocationClient;
    /**
     * Filled by the location listener and read only when navigating; City comes from the JXApp
     * instance rather than from the fix itself.
     */
    private String City, Latitude, Longitude;//地址定位城市
    private String businessname;//搜索的商家名称
    /**
     * Taken from the "coupontypeid" extra and sent with every search and order request.
     */
    private int id;//当前页面的类型
    /**
     * Set by the refresh listener after it issues a request, and cleared when that request's
     * response completes the refresh.
     */
    private boolean isRefresh = false;
    /**
     * Each setData call increments this and its callbacks keep their own copy; typing "a" then
     * "ab" sends serials 1 and 2, so a late reply to serial 1 no longer matches and is ignored.
     */
    private int requestSerial = 0;//最近一次搜索请求序号

    private int pageIndex = 1;//接口参数
    private final int PAGE_SIZE = 1000;//接口参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_search);
        setTitle(R.string.store_list);
        // Falls back to 4 when the launching intent carries no such extra.
        id = getIntent().getIntExtra("coupontypeid", 4);
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        // Inflated without a parent because it is attached to the decor view below; the retry
        // button is hidden, so only the tip text is shown.
        view = LayoutInflater.from(this).inflate(R.layout.error_view, null);
        view.findViewById(R.id.again_load).setOnClickListener(this);
        view.findViewById(R.id.again_load).setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_data);
        rootView.addView(view);
        init();
    }

    private void setData(String businessname) {
        // Captured as a final local so both callbacks can compare it with the field when the
        // response arrives.
        final int serial = ++requestSerial;

        HttpService.findBusinessCar(this,
                new ShowData<FindBusinessCarBean>() {
                    @Override
                    public void showData(FindBusinessCarBean findBusinessCarBean) {
                        // A newer search has started since this one, so this response must not
                        // touch the list.
                        if (serial != requestSerial) {
                            return;
                        }
                        if (findBusinessCarBean.isSuccess()) {
                            // Results are appended to whatever is already in the list; callers
                            // that want a fresh list clear it before calling, which is what lets a
                            // pull from the end add a further page.
                            if (findBusinessCarBean.getData().size() > 0) {
                                for (int i = 0; i < findBusinessCarBean.getData().size(); i++) {
                                    StoreListData storeListData = new StoreListData();
                                    storeListData.setStoreId(findBusinessCarBean.getData().get(i).getBusinessid());
                                    storeListData.setStoreName(findBusinessCarBean.getData().get(i).getBusinessname());
                                    storeListData.setStorePhone(findBusinessCarBean.getData().get(i).getPhone());
                                    storeListData.setStoreDistance(findBusinessCarBean.getData().get(i).getDistance());
                                    // Province, city, county and street are joined with no
                                    // separator; this string is also what the navigation handler
                                    // uses as the destination.
                                    storeListData.setStoreAddress(findBusinessCarBean.getData().get(i).getProvincename()
                                            + findBusinessCarBean.getData().get(i).getCityname()
                                            + findBusinessCarBean.getData().get(i).getCountyname()
                                            + findBusinessCarBean.getData().get(i).getAddr());
                                    storeListData.setStoreLat(findBusinessCarBean.getData().get(i).getLat());
                                    storeListData.setStoreLng(findBusinessCarBean.getData().get(i).getLng());
                                    storeListData.setStoreCity(findBusinessCarBean.getData().get(i).getCityname());
                                    // Store and item rows report their clicks to this activity, so
                                    // the buttons they own are handled in onClick.
                                    storeListData.setListener(StoreSearchActivity.this);
                                    for (int j = 0; j < findBusinessCarBean.getData().get(i).getCoupon().size(); j++) {
                                        StoreListItemData storeListItemData = new StoreListItemData();
                                        storeListItemData.setGoodsid(findBusinessCarBean.getData().get(i).getCoupon().get(j).getGoodsid());
                                        storeListItemData.setItemName(findBusinessCarBean.getData().get(i).getCoupon().get(j).getGoodsname());
                                        storeListItemData.setItemNewPrice(String.valueOf(findBusinessCarBean.getData().get(i).getCoupon().get(j).getNewprice()));
                                        storeListItemData.setItemOldPrice(String.valueOf(findBusinessCarBean.getData().get(i).getCoupon().get(j).getOldprice()));
                                        storeListItemData.setItemListener(StoreSearchActivity.this);
                                        storeListData.getStoreListItemDatas().add(storeListItemData);
                                    }
                                    list.add(storeListData);
                                    // These steps run once per store inside the loop; only the
                                    // first pass finds isRefresh set, and later passes just notify
                                    // the adapter again.
                                    view.setVisibility(View.GONE);
                                    if (isRefresh) {
                                        listView.onRefreshComplete();
                                        isRefresh = false;
                                    }
                                    storeListAdapter.notifyDataSetChanged();
                                }
                            }
                            else {
                                // An empty page shows the no-data tip only when nothing is listed
                                // yet, so an empty later page leaves the earlier rows visible.
                                listView.onRefreshComplete();
                                if (list.size()<=0){
                                    view.setVisibility(View.VISIBLE);
                                    ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_data);
                                }

                            }
                        } else {
                            // The server answered but reported failure: the list is kept as it is
                            // and the server's message is shown.
                            listView.onRefreshComplete();
                            isRefresh = false;
                            Toast.makeText(StoreSearchActivity.this, findBusinessCarBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                , new ErrorCallBack() {
            @Override
            public void onError(int code) {
                if (serial != requestSerial) {
                    return;
                }
                // A transport or parse error wipes every row, including pages loaded earlier, and
                // shows the overlay.
                if (list != null) {
                    list.clear();
                }
                storeListAdapter.notifyDataSetChanged();
                view.setVisibility(View.VISIBLE);
                // Only codes 1 and 2 change the tip text; any other code leaves whatever tip was
                // shown before.
                switch (code) {
                    case 1://解析错误
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.parse_error);
                        break;
                    case 2://无网络
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_network);
                        break;
                }
                listView.onRefreshComplete();
                isRefresh = false;
                Log.e("Message", ">>>>>>>>>" + code);
            }
        }, new FindBusinessCarPostBean(
                        businessname,
                        JXApp.getInstance().getLocationCity(),
                        id,
                        JXApp.getInstance().getLatitude(),
                        JXApp.getInstance().getLongitude(),
                        JXApp.getToken(),
                        pageIndex,
                        PAGE_SIZE));
    }

    private void init() {

        listView = (PullToRefreshListView) findViewById(R.id.activity_search_store_list_listView);
        storeListAdapter = new StoreListAdapter(this, list);
        listView.setAdapter(storeListAdapter);
        // BOTH enables pull-down and pull-up gestures; getCurrentMode in the listener tells which
        // one fired.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull from the end (the footer) loads the next page onto the list. A
                // pull-down restarts from page 1 with an empty list.
                if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                    // The page number is increased before the request is built, because setData
                    // reads pageIndex when it creates the post bean.
                    pageIndex++;
                    setData(businessname);
                    isRefresh = true;
                } else {
                    // Clearing here and resetting to page 1 makes the pull-down a full reload of
                    // the current query.
                    list.clear();
                    pageIndex = 1;
                    setData(businessname);
                    isRefresh = true;
                }
            }
        });

        mLocationClient = new LocationClient(this);     //声明LocationClient类
        mLocationClient.registerLocationListener(mMyLocationListener);    //注册监听函数
        InitLocation();
        // Requests repeat every 5000 ms by the options set in InitLocation, but the listener stops
        // the client after the first GPS or network fix.
        mLocationClient.start();

        findViewById(R.id.head_search_background_cancel).setOnClickListener(this);
        findViewById(R.id.head_search_cancel_imageButton).setOnClickListener(this);
        search = (EditText) findViewById(R.id.head_search_editText);
        search.addTextChangedListener(this);
    }

    private void InitLocation() {
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode with bd09ll coordinates; the address flag asks Baidu to include
        // address details in each fix.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        option.setScanSpan(5000);//设置发起定位请求的间隔时间为5000ms
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        mLocationClient.setLocOption(option);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_search_cancel_imageButton:
                search.setText("");
                break;
            case R.id.head_search_background_cancel:
                finish();
                break;
            // The cash button of an item row carries the store's list position under tag_first and
            // the item's index within that store under tag_second.
            case R.id.item_store_list_item_cash:

                final String[] item = {"支付宝支付", "微信支付"};
                CustomDialog.showListDialog(this, null, item, new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result) {
                        // The choice is matched by the same literal strings used to build the
                        // dialog, so both must be changed together.
                        if (result.equals("支付宝支付")) {
                            request((Integer) v.getTag(R.id.tag_first), (Integer) v.getTag(R.id.tag_second));
                        }
                        if (result.equals("微信支付")) {
                            requestWX((Integer) v.getTag(R.id.tag_first), (Integer) v.getTag(R.id.tag_second));
                        }
                    }
                });

                break;
            case R.id.item_store_list_store_phone:
                Intent intent = new Intent();
                // The phone button's plain tag is the store's position in list; ACTION_DIAL only
                // opens the dialer with the number filled in.
                Uri uri = Uri.parse("tel:" + list.get((Integer) v.getTag()).getStorePhone());
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(uri);
                startActivity(intent);
                break;
            case R.id.item_store_list_store_navigate:
                // Navigation goes through the handler with what 3000 and the store position as the
                // message object.
                locationHandler.obtainMessage(3000, (int) (Integer) v.getTag()).sendToTarget();
                break;
        }
    }

    public BDLocationListener mMyLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Only GPS and network fixes are accepted; until one arrives, Latitude and Longitude
            // keep their earlier values, null at first.
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                City = JXApp.getInstance().getLocationCity();
                Latitude = String.valueOf(bdLocation.getLatitude());
                Longitude = String.valueOf(bdLocation.getLongitude());
                // Stopping after the first usable fix ends the 5000 ms polling, so later
                // navigation uses this single position.
                if (mLocationClient.isStarted()) {
                    Log.e("Message", "定位停止");
                    mLocationClient.stop();
                }
            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, including the clear done by the cancel button, so emptying the box
        // also fires a search with an empty name.
        list.clear();
        storeListAdapter.notifyDataSetChanged();
        // Kept so pull-to-refresh can repeat the query that produced the current list.
        businessname = s.toString();
        setData(s.toString());
    }

    /**
     * Created during field initialisation on the UI thread, so its messages are handled there and
     * may touch the list safely.
     */
    Handler locationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int position = (Integer) msg.obj;
            // The address is looked up before the switch, so the position in the message must be a
            // valid index into list.
            String addr = list.get(position).getStoreAddress();
            switch (msg.what) {
                case 3000://导航
                    JXApp.Navigate(StoreSearchActivity.this, Latitude, Longitude, addr, City);
                    break;
            }
        }
    };


    /**
     * Creates an order from the chosen item's goods id and new price, the screen's type id and the
     * store id; on success AliPay receives the order id in two arguments plus the total and the
     * URL the server returned.
     */
    private void request(int position, int item) {
        HttpService.mailOrderInit(this,
                new ShowData<MailOrderInitBean>() {
                    @Override
                    public void showData(MailOrderInitBean bean) {
                        if (bean.isSuccess()) {
                            AliPay pay = new AliPay(StoreSearchActivity.this);
                            pay.pay(bean.get().getOrderid(), null, bean.get().getOrderid(), bean.get().getTotal(), bean.get().getUrl());
                        } else {
                            Toast.makeText(StoreSearchActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                , new MailOrderInitPostBean(
                        JXApp.getToken(),
                        list.get(position).getStoreListItemDatas().get(item).getGoodsid(),
                        list.get(position).getStoreListItemDatas().get(item).getItemNewPrice(),
                        String.valueOf(id),
                        String.valueOf(list.get(position).getStoreId())));

    }

    /**
     * Uses the same order-creation request as the Alipay path, but on success chains a second
     * request for a WeChat prepay id instead of paying at once.
     */
    private void requestWX(int position, int item) {
        HttpService.mailOrderInit(this,
                new ShowData<MailOrderInitBean>() {
                    @Override
                    public void showData(MailOrderInitBean bean) {
                        if (bean.isSuccess()) {
                            getWeChatPrepayIdRequest(bean.get().getOrderid());
                        } else {
                            Toast.makeText(StoreSearchActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                , new MailOrderInitPostBean(
                        JXApp.getToken(),
                        list.get(position).getStoreListItemDatas().get(item).getGoodsid(),
                        list.get(position).getStoreListItemDatas().get(item).getItemNewPrice(),
                        String.valueOf(id),
                        String.valueOf(list.get(position).getStoreId())));
    }

    /**
     * Needs an order id already created by mailOrderInit; the prepay id from this response and the
     * same order id go to WxPayUtils to open WeChat's payment.
     */
    private void getWeChatPrepayIdRequest(final String orderID) {
        HttpService.mailOrderPayId(this, new ShowData<MailOrderPayIdBean>() {
                    @Override
                    public void showData(MailOrderPayIdBean bean) {
                        if (bean.isSuccess()) {
                            WxPayUtils.pay(StoreSearchActivity.this, bean.get().getPrepayId(), orderID);
                        } else {
                            Toast.makeText(StoreSearchActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                , new MailOrderPayIdPostBean(JXApp.getToken(), orderID));
    }

    @Override
    protected void onDestroy() {
        // The listener is detached and the client stopped before super.onDestroy, so no fix
        // arrives for a finished activity.
        mLocationClient.unRegisterLocationListener(mMyLocationListener);
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads and clears the flag held by WXPayEntryActivity, so a successful WeChat payment
        // produces the toast once when this screen comes back to the front.
        if (WXPayEntryActivity.getFlag()) {
            WXPayEntryActivity.resetFlag();
            showToast("支付成功");
        }
    }
}
