/*
 * Loads the coupons of one gift bag from the server, merges entries that share a bagcouponid into
 * a single row, and routes taps by coupontypeid. setViewValue reads bagid and flag from the
 * intent, builds the adapter and starts the request; the success callback replaces
 * personalCouponBeanList, groups it and attaches the adapter to the list. Taps act only when flag
 * is empty, and the adapter gets a boolean telling it whether flag is set. Car-purchase coupons
 * request the buy-car status and open the screen that matches the reply.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bm.base.ToastTools;
import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.PersonalCouponGroupAdapter;
import syvinex.bluemobi.com.jx.html5.HTML5WebViewCustomAD;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.BuyCarStatusBean;
import syvinex.bluemobi.com.jx.http.bean.PersonalCouponBean;
import syvinex.bluemobi.com.jx.http.bean.PersonalCouponListBean;
import syvinex.bluemobi.com.jx.http.postbean.PersonalCouponPostBean;
import syvinex.bluemobi.com.jx.http.postbean.PostBean;
import syvinex.bluemobi.com.jx.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼券列表
 */
public class PersonalCouponGroupActivity extends BaseActivity {
    /**
     * Replaced by the server list on each successful load and used only as the input to grouping.
     */
    private List<PersonalCouponBean> personalCouponBeanList = new ArrayList<>();
    private ListView refreshList;
    private PersonalCouponGroupAdapter personalCouponGroupAdapter;
    /**
     * Parsed from a string extra in setViewValue and sent with the coupon request.
     */
    private int bagid;
    /**
     * Empty or absent means taps open follow-up screens; any other value turns taps off.
     */
    private String flag;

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
        refreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With flag set, a tap does nothing at all.
                if (StringUtils.isEmpty(flag)) {
                    // getItem returns a merged group row, so the id checked is that of the first
                    // coupon seen for its bagcouponid.
                    PersonalCouponBean personalCouponBean = (PersonalCouponBean) personalCouponGroupAdapter.getItem(position);
                    if (personalCouponBean != null) {
                        int id1 = personalCouponBean.getCoupontypeid();
                        // Types 3 and -2 share this path; with audit fixed at 0, a fixed web page
                        // opens in HTML5WebViewCustomAD and the CarManageActivity branch is not
                        // taken.
                        if (id1 == 3 || id1 == -2) {
                            Intent intent = new Intent();
                            int audit = 0;
                            if (audit == 0) {
                                intent.setClass(PersonalCouponGroupActivity.this, HTML5WebViewCustomAD.class);
                                intent.putExtra("url", "http://m.ecpic.com.cn/mobilecar/sales/businessCollect/quickQuote?sourceType=FA&otherSource=647&channel=01&isShow=1");
                            } else {
                                intent.putExtra("open_buy", false);
                                intent.setClass(PersonalCouponGroupActivity.this, CarManageActivity.class);
                            }
                            startActivity(intent);
                        } else if (id1 == 2 || id1 == -1) {
                            buyCarStatus();
                        } else if (id1 != 1 && id1 != -3 && id1 != 6) {
                            Intent intent = new Intent(PersonalCouponGroupActivity.this, StoreListActivity.class);
                            intent.putExtra("coupontypeid", id1);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * Same request as the plain coupon list, but status "0" and status "1" both open
     * LowPriceBuyCarActivity; "2" opens SubmitOrderActivity with the requireid, other statuses do
     * nothing, and a failed reply is shown as a toast.
     */
    private void buyCarStatus() {
        HttpService.buyCarStatus(this, new ShowData<BuyCarStatusBean>() {

            @Override
            public void showData(BuyCarStatusBean buyCarStatusBean) {
                if (buyCarStatusBean.isSuccess()) {
                    if (buyCarStatusBean.get().getStatus().equals("0")) {
                        Intent intent = new Intent();
                        intent.setClass(PersonalCouponGroupActivity.this, LowPriceBuyCarActivity.class);
                        startActivity(intent);
                    } else if (buyCarStatusBean.get().getStatus().equals("2")) {
                        String[] value = {"requireid"};
                        String[] key = {buyCarStatusBean.get().getRequireid()};
                        readyGoWithValue(SubmitOrderActivity.class, value, key);
                    } else if (buyCarStatusBean.get().getStatus().equals("1")) {
                        Intent intent = new Intent();
                        intent.setClass(PersonalCouponGroupActivity.this, LowPriceBuyCarActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastTools.show(PersonalCouponGroupActivity.this, buyCarStatusBean.getMsg());
                }

            }
        }, new PostBean(JXApp.getToken()));
    }


    @Override
    public void setViewValue() {
        setTitle("礼券列表");
        // Integer.parseInt throws if "bagid" is missing or not numeric, so callers must pass it as
        // a numeric string such as "12".
        bagid = Integer.parseInt(getIntent().getStringExtra("bagid"));
        flag = getIntent().getStringExtra("flag");
        Log.e("Message", "礼券分组列表，bagid:" + bagid + "flag:" + flag);

        // Built before the request so that the tap handler and the callback share one adapter; the
        // last argument is true when flag is non-empty.
        personalCouponGroupAdapter = new PersonalCouponGroupAdapter(this, JXApp.getToken(), bagid, StringUtils.isNotEmpty(flag));
        HttpService.getPersonalCouponData(this, new ShowData<PersonalCouponListBean>() {
            @Override
            public void showData(PersonalCouponListBean personalCouponListBean) {
                // A failed reply attaches no adapter, so the list stays empty.
                if (personalCouponListBean.isSuccess()) {
                    personalCouponBeanList = personalCouponListBean.getData();
                    // 按 bagcouponid 合并同组的礼券
                    List<PersonalCouponBean> personalCouponBeanList1 = new ArrayList<>();
                    // Linear search over the groups built so far: the first coupon with a new
                    // bagcouponid becomes the group row and later ones are added into it. E.g. ids
                    // 7, 9, 7 give two rows, 7 holding two coupons and 9 holding one, in order of
                    // first appearance; the work grows with coupons times groups.
                    for (PersonalCouponBean couponBean : personalCouponBeanList) {
                        PersonalCouponBean personalCouponBean = null;
                        for (int i = 0; i < personalCouponBeanList1.size(); i++) {
                            PersonalCouponBean personalCouponBean1 = personalCouponBeanList1.get(i);
                            if (personalCouponBean1.getBagcouponid() == couponBean.getBagcouponid()) {
                                personalCouponBean = personalCouponBean1;
                                break;
                            }
                        }
                        if (personalCouponBean == null){
                            personalCouponBeanList1.add(couponBean);
                        }else{
                            personalCouponBean.add(couponBean);
                        }
                    }
                    personalCouponGroupAdapter.setData(personalCouponBeanList1);
                    refreshList.setAdapter(personalCouponGroupAdapter);
                }
            }
        }, new PersonalCouponPostBean(JXApp.getToken(), bagid));
    }
}
