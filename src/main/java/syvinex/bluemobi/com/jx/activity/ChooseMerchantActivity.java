/*
 * Lists merchants for a gift coupon type, fetched once the device location is known. onCreate
 * reads the coupon ids and a description from the starting Intent, then starts a Baidu
 * LocationClient that polls every 5000 ms. A GPS or network fix stores the city and coordinates,
 * stops the client, and sends them with the coupon type id in the merchant request. Tapping a row
 * stamps the coupon ids onto that MerchantBean and opens PayForMerchantActivity with it and the
 * description. The adapter can post a what-3000 message carrying a row position to
 * locationHandler, which passes that merchant's address to JXApp.Navigate.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.ChooseMerchantAdapter;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.MerchantBean;
import syvinex.bluemobi.com.jx.http.bean.MerchantListBean;
import syvinex.bluemobi.com.jx.http.postbean.MerchantPostBean;

/**
 * 商家列表页面
 */
public class ChooseMerchantActivity extends BaseActivity {
    private String bagcoupontypeid;
    private String bagcoupontid;
    private String decl;
    private ListView listView;
    private ChooseMerchantAdapter chooseMerchantAdapter;
    private LocationClient mLocationClient;
    /**
     * Kept as a field so that onDestroy can unregister the same instance that was registered.
     */
    public MyLocationListener mMyLocationListener;
    /**
     * Coordinates and city from the last accepted fix, stored as strings; they are null until a
     * fix arrives, and locationHandler reuses them.
     */
    private String Latitude;
    private String Longitude;
    private String City;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_merchant);
        InitializationView();
        setViewValue();
    }

    public void InitializationView() {
        // The extras are read before the row listener and the merchant request are set up, because
        // both of them use these values.
        bagcoupontypeid = getIntent().getStringExtra("bagcoupontypeid");
        bagcoupontid = getIntent().getStringExtra("bagcoupontid");
        decl = getIntent().getStringExtra("decl");
        listView = (ListView) findViewById(R.id.refreshList);
        // The adapter receives locationHandler so that its rows can ask this activity to navigate.
        chooseMerchantAdapter = new ChooseMerchantAdapter(this, locationHandler);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MerchantBean merchantBean = chooseMerchantAdapter.getItem(position);
                // The tapped bean is changed in place: its id and type are overwritten with the
                // coupon id and coupon type id before it is serialized into the Intent.
                merchantBean.setId(bagcoupontid);
                merchantBean.setType(bagcoupontypeid);
                Intent typeIntent = new Intent(ChooseMerchantActivity.this, PayForMerchantActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("merchantBean", merchantBean);
                typeIntent.putExtra("decl", decl);
                typeIntent.putExtras(bundle);
                startActivity(typeIntent);
            }
        });
        //定位
        mLocationClient = new LocationClient(this);
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);
        InitLocation();
        // InitLocation must run before start so that polling uses those options.
        mLocationClient.start();
    }

    public void setViewValue() {
        setTitle("商户列表");
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered and the client stopped so that no further fix reaches this
        // activity after it is destroyed.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mMyLocationListener);
            if (mLocationClient.isStarted()) {
                mLocationClient.stop();
            }
        }
        super.onDestroy();
    }

    //初始化经纬度
    private void InitLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
        option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
        // Address lookup is enabled because the listener reads the city from each fix.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * 实现定位SDK接口
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Only GPS and network fixes are used; any other result type is ignored, and the client
         * keeps polling every 5000 ms.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //接受位置信息
            if (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                City = location.getCity();
                Latitude = String.valueOf(location.getLatitude());
                Longitude = String.valueOf(location.getLongitude());
                // 定位成功后停止定位
                if (mLocationClient.isStarted()) {
                    Log.e("Message", "定位停止");
                    mLocationClient.stop();
                }
                // The request carries the fix just stored plus the coupon type id; if the server
                // reports failure, its message is shown as a toast.
                HttpService.getMerchantData(ChooseMerchantActivity.this, new ShowData<MerchantListBean>() {
                    @Override
                    public void showData(MerchantListBean merchantListBean) {
                        if (merchantListBean.isSuccess()) {
                            chooseMerchantAdapter.setData(merchantListBean.getData());
                            listView.setAdapter(chooseMerchantAdapter);
                        } else {
                            showToast(merchantListBean.getMsg());
                        }
                    }
                }, new MerchantPostBean(JXApp.getToken(), Latitude, Longitude, City, bagcoupontypeid));
            }
        }

    }

    Handler locationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj must hold an Integer row position; the address is the province, city, county
            // and street joined with no separators.
            int position = (int) msg.obj;
            String address = chooseMerchantAdapter.getItem(position).getProvincename() + chooseMerchantAdapter.getItem(position).getCityname() + chooseMerchantAdapter.getItem(position).getCountyname() + chooseMerchantAdapter.getItem(position).getAddr();
            switch (msg.what) {
                // Only what 3000 navigates, passing the stored device coordinates and city along
                // with the merchant address; other codes build the address and do nothing.
                case 3000:
                    JXApp.Navigate(ChooseMerchantActivity.this, Latitude, Longitude, address, City);
                    break;
            }
        }
    };
}
