/*
 * Shows a coupon list handed in through the launching intent under "item" and routes each tap by
 * the coupon's coupontypeid. setViewValue reads the serialized PersonalCouponListBean and gives
 * its data to the adapter, and onItemClick reads rows back from that adapter by position. Type -2
 * opens a car screen, -1 asks the server for the user's car-buying status and picks the next
 * screen from the reply, -3 does nothing, and any other id opens the store list for that id.
 * InitializationView must run before setViewValue, because setViewValue fills the adapter that
 * InitializationView creates.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bm.base.ToastTools;
import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.PersonalCouponAdapter;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.BuyCarStatusBean;
import syvinex.bluemobi.com.jx.http.bean.PersonalCouponListBean;
import syvinex.bluemobi.com.jx.http.postbean.PostBean;

/**
 * 礼券列表
 */
public class PersonalCouponActivity extends BaseActivity {
    private ListView refreshList;
    private PersonalCouponAdapter personalCouponAdapter;
    private PersonalCouponListBean personalCouponListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_coupon);
        InitializationView();
        setViewValue();
    }

    @Override
    public void InitializationView() {
        refreshList = (ListView) findViewById(R.id.refreshList);
        // Created here so that setViewValue can fill it; swapping the two calls in onCreate would
        // leave it null when setData is called.
        personalCouponAdapter = new PersonalCouponAdapter(this);
        refreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each id check fetches the row again from the adapter, which holds the list taken
                // from the intent.
                if (personalCouponAdapter.getItem(position).getCoupontypeid() == -2) {
                    Intent intent = new Intent();
                    // audit is fixed at 1, so a -2 tap opens CarManageActivity with open_buy
                    // false; the BuyAutoInsuranceActivity branch runs only when audit is 0.
                    int audit = 1;
                    if (audit == 0) {
                        intent.putExtra("open_buy", true);
                        intent.setClass(PersonalCouponActivity.this, BuyAutoInsuranceActivity.class);
                    } else {
                        intent.putExtra("open_buy", false);
                        intent.setClass(PersonalCouponActivity.this, CarManageActivity.class);
                    }
                    startActivity(intent);
                } else if (personalCouponAdapter.getItem(position).getCoupontypeid() == -1) {
                    buyCarStatus();

                } else if (personalCouponAdapter.getItem(position).getCoupontypeid() != -3) {
                    Intent intent = new Intent(PersonalCouponActivity.this, StoreListActivity.class);
                    intent.putExtra("coupontypeid", Integer.valueOf(personalCouponAdapter.getItem(position).getCoupontypeid()));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Posts the stored token and, on a successful reply, picks a screen by status string: "0"
     * opens LowPriceBuyCarActivity, "2" opens SubmitOrderActivity with the requireid, "1" opens
     * GetCarPriceInfoActivity with the requireid and type "no"; any other status does nothing, and
     * a failed reply shows its message as a toast.
     */
    private void buyCarStatus() {
        HttpService.buyCarStatus(this, new ShowData<BuyCarStatusBean>() {

            @Override
            public void showData(BuyCarStatusBean buyCarStatusBean) {
                if (buyCarStatusBean.isSuccess()) {
                    if (buyCarStatusBean.get().getStatus().equals("0")) {
                        Intent intent = new Intent();
                        intent.setClass(PersonalCouponActivity.this, LowPriceBuyCarActivity.class);
                        startActivity(intent);
                    } else if (buyCarStatusBean.get().getStatus().equals("2")) {
                        // readyGoWithValue takes parallel arrays: value holds the extra names and
                        // key their values, so index 0 pairs "requireid" with the id from the
                        // reply.
                        String[] value = {"requireid"};
                        String[] key = {buyCarStatusBean.get().getRequireid()};
                        readyGoWithValue(SubmitOrderActivity.class, value, key);
                    } else if (buyCarStatusBean.get().getStatus().equals("1")) {
                        String[] value = {"requireid", "type"};
                        String[] key = {buyCarStatusBean.get().getRequireid(), "no"};
                        readyGoWithValue(GetCarPriceInfoActivity.class, value, key);
                    }
                } else {
                    ToastTools.show(PersonalCouponActivity.this, buyCarStatusBean.getMsg());
                }

            }
        }, new PostBean(JXApp.getToken()));
    }


    @Override
    public void setViewValue() {
        setTitle("礼券列表");
        // If the intent has no "item" extra this is null and the next line throws
        // NullPointerException.
        personalCouponListBean = (PersonalCouponListBean) getIntent().getSerializableExtra("item");
        personalCouponAdapter.setData(personalCouponListBean.getData());
        refreshList.setAdapter(personalCouponAdapter);
    }
}
