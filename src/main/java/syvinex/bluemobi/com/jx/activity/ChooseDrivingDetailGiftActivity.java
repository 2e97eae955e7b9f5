/*
 * Shows the detail screen for a sign-up gift package, reached either from a package list or from
 * an order list, as chosen by the "type" intent extra. On the list route it fetches price details,
 * fills the texts and the coupon list, and lets the user pay. Payment goes through a sign request,
 * then to Alipay directly or to WeChat after a prepay request. On the order route it fetches the
 * order detail and shows the order number and date, and the pay button does nothing. When the user
 * comes back from WeChat payment, onResume shows a tip dialog, and dismissing it opens
 * MainActivity and closes this screen.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.ChooseDrivingGiftItemAdapter;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.OrderDetailBean;
import syvinex.bluemobi.com.jx.http.bean.PriceDetailBean;
import syvinex.bluemobi.com.jx.http.bean.PriceDetailDataBean;
import syvinex.bluemobi.com.jx.http.bean.SignBean;
import syvinex.bluemobi.com.jx.http.bean.WXPayBean;
import syvinex.bluemobi.com.jx.http.postbean.OrderDetailPostBean;
import syvinex.bluemobi.com.jx.http.postbean.PriceDetailPostBean;
import syvinex.bluemobi.com.jx.http.postbean.SignPostBean;
import syvinex.bluemobi.com.jx.http.postbean.WXPayPostBean;
import syvinex.bluemobi.com.jx.pay.AliPay;
import syvinex.bluemobi.com.jx.utils.StringUtils;
import syvinex.bluemobi.com.jx.utils.WxPayUtils;
import syvinex.bluemobi.com.jx.view.CustomDialog;
import syvinex.bluemobi.com.jx.wxapi.WXPayEntryActivity;

import java.util.List;

/**
 * 选择驾校准备报名界面
 */
public class ChooseDrivingDetailGiftActivity extends BaseActivity implements View.OnClickListener {

    private ListView recyclerView;

    private TextView amountTextView;

    private TextView signPriceNameTextView;

    private ChooseDrivingGiftItemAdapter chooseDrivingGiftItemAdapter;

    private Button giftBtn;

    private TextView remarkTextView;

    private TextView bagTextView;

    private TextView gift_name;

    /**
     * Parsed from the "signPriceId" intent extra in InitializationView; stays 0 when the extra is
     * absent. It is sent with the price-detail and sign requests.
     */
    private int signPriceId;
    /**
     * Parsed from the "bagid" extra; -1 marks a sign-up without a package, which changes the order
     * type and the tip text.
     */
    private int bagId;
    /**
     * Order type sent with the sign and WeChat prepay requests: 1 when bagid is -1, otherwise 3.
     * It is written before each sign request so the later prepay request reuses the same value.
     */
    private int index;

    /**
     * Filled only by the price-detail response; it stays null on the order route, so setViewValue
     * attaches no coupon adapter there.
     */
    private List<PriceDetailDataBean.CouponsEntity> couponsEntityList;

    private TextView orderTv, orderDateTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_driving_detail_gift);

        // Must run before either request, because the callbacks write into these views and the
        // price request needs signPriceId and bagId already parsed.
        InitializationView();
        if (getIntent().getStringExtra("type").equals("ChooseDrivingActivity")) {
            request();
        } else if (getIntent().getStringExtra("type").equals("MyOrderActivity")) {
            requestForOrder();
        }
    }

    private void requestForOrder() {
        String orderID = getIntent().getStringExtra("order");
        // The order route shows only the sign-price name from the response; the order number and
        // date come from the intent extras in setViewValue.
        HttpService.getOrderDetail(this, new ShowData<OrderDetailBean>() {
            @Override
            public void showData(OrderDetailBean result) {
                if (result.isSuccess()) {
                    if (StringUtils.isNotEmpty(result.get().getSignpricename())) {
                        signPriceNameTextView.setText(result.get().getSignpricename());
                    }
                    setViewValue();
                } else {
                    Toast.makeText(getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new OrderDetailPostBean(JXApp.getToken(), orderID));
    }

    private void request() {
        HttpService.pricedetail(this, new ShowData<PriceDetailBean>() {
            @Override
            public void showData(PriceDetailBean result) {
                if (result.isSuccess()) {
                    String Bprice = result.get().getBprice();
                    // Cuts everything from the last dot onward, so decimals are truncated, not
                    // rounded: "1200.50" gives index 4 and becomes "1200", and "99.99" becomes
                    // "99". A value with no dot is kept as is.
                    if (result.get().getBprice().lastIndexOf(".") != -1) {
                        Bprice = Bprice.substring(0, result.get().getBprice().lastIndexOf("."));
                    }
                    String Back = result.get().getBack();
                    if (result.get().getBack().lastIndexOf(".") != -1) {
                        Back = Back.substring(0, result.get().getBack().lastIndexOf("."));
                    }
                    String Fprice = result.get().getFprice();
                    if (result.get().getFprice().lastIndexOf(".") != -1) {
                        Fprice = Fprice.substring(0, result.get().getFprice().lastIndexOf("."));
                    }
                    // Combines the package name with price, cash-back and cost-after-cash-back,
                    // for example "X价格 ￥1200  返 ￥200  返现后花费 ￥1000".
                    String bagString = result.get().getBagname() + "价格 ￥" + Bprice + "  返 ￥" + Back + "  返现后花费 ￥" + Fprice;
                    bagTextView.setText(bagString);
                    if (StringUtils.isNotEmpty(result.get().getAmount())) {
                        amountTextView.setText(result.get().getAmount());
                        // The amount label stays in its layout default state unless the server
                        // sends a non-empty amount.
                        findViewById(R.id.center_text).setVisibility(View.VISIBLE);
                    }
                    if (StringUtils.isNotEmpty(result.get().getRemark())) {
                        remarkTextView.setText(result.get().getRemark());
                        findViewById(R.id.top_view).setVisibility(View.VISIBLE);
                    }
                    if (StringUtils.isNotEmpty(result.get().getSignpricename())) {
                        signPriceNameTextView.setText(result.get().getSignpricename());
                    }
                    // Pay is shown as the server sent it, without the decimal truncation applied
                    // to the other prices.
                    giftBtn.setText("实际需支付: ￥" + result.get().getPay());
                    gift_name.setText(result.get().getBagname());

                    couponsEntityList = ((PriceDetailDataBean) result.get()).getCoupons();
                    // Coupons reveal the coupon entry and the package text, which
                    // InitializationView hid; with no coupons both stay invisible.
                    if (couponsEntityList.size() > 0) {
                        findViewById(R.id.center_view).setVisibility(View.VISIBLE);
                        findViewById(R.id.bottom_text).setVisibility(View.VISIBLE);
                    }

                    setViewValue();
                } else {
                    Toast.makeText(getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new PriceDetailPostBean(JXApp.getToken(), signPriceId, bagId));
    }

    public void InitializationView() {
        setTitle("礼包详情");
        recyclerView = (ListView) findViewById(R.id.recycleView);
        findViewById(R.id.center_view).setOnClickListener(this);

        giftBtn = (Button) findViewById(R.id.gift_pay);
        giftBtn.setOnClickListener(this);
        signPriceNameTextView = (TextView) findViewById(R.id.left_text);

        amountTextView = (TextView) findViewById(R.id.right_text);
        remarkTextView = (TextView) findViewById(R.id.bottom_remark);
        // Caps the remark at 200 pixels and lets long remarks scroll inside the view.
        remarkTextView.setMaxHeight(200);//最大高度
        remarkTextView.setMovementMethod(ScrollingMovementMethod.getInstance());//可滚动
        bagTextView = (TextView) findViewById(R.id.bottom_text);
        gift_name = (TextView) findViewById(R.id.gift_name);

        orderTv = (TextView) findViewById(R.id.tv_gift_order);
        orderDateTv = (TextView) findViewById(R.id.tv_gift_order_date);

        // INVISIBLE rather than GONE keeps their layout space until the price detail decides to
        // show them.
        findViewById(R.id.center_view).setVisibility(View.INVISIBLE);
        findViewById(R.id.bottom_text).setVisibility(View.INVISIBLE);

        if (getIntent().getStringExtra("signPriceId") != null) {
            signPriceId = Integer.parseInt(getIntent().getStringExtra("signPriceId"));
        }
        if (getIntent().getStringExtra("bagid") != null) {
            bagId = Integer.parseInt(getIntent().getStringExtra("bagid"));
        }
    }

    /**
     * Called last by both fetch callbacks. It attaches the coupon adapter only when coupons exist,
     * then shows or hides the order fields by route.
     */
    public void setViewValue() {
        //设置礼包优惠券（订单的详情不带优惠券）
        if (couponsEntityList != null && couponsEntityList.size() != 0) {
            chooseDrivingGiftItemAdapter = new ChooseDrivingGiftItemAdapter(this, couponsEntityList);
            recyclerView.setAdapter(chooseDrivingGiftItemAdapter);
        }
        if (getIntent().getStringExtra("type").equals("ChooseDrivingActivity")) {//礼包列表跳转
            orderTv.setVisibility(View.GONE);
            orderDateTv.setVisibility(View.GONE);
        } else if (getIntent().getStringExtra("type").equals("MyOrderActivity")) {//订单列表跳转
            orderTv.setText("订单号:  " + getIntent().getStringExtra("order"));
            String date = getIntent().getStringExtra("date");
            // Keeps the first ten characters, so a "yyyy-MM-dd HH:mm" value shows only its
            // "yyyy-MM-dd" part.
            orderDateTv.setText("日期:  " + date.substring(0, 10));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the package's coupon group. flag "1" is added only on the list route, so the
            // next screen can tell the two routes apart.
            case R.id.center_view:
                Intent detailIntent = new Intent(this, PersonalCouponGroupActivity.class);
                detailIntent.putExtra("bagid", String.valueOf(bagId));
                if (getIntent().getStringExtra("type").equals("ChooseDrivingActivity")) {
                    detailIntent.putExtra("flag", "1");
                }
                startActivity(detailIntent);
                break;
            case R.id.gift_pay: {
                // An existing order cannot be paid again from this screen.
                if (getIntent().getStringExtra("type").equals("MyOrderActivity")) {
                    return;
                }
                // Only app state 0 offers payment. Any other state is treated as already signed
                // up, as the toast says.
                if (JXApp.getInstance().getState() == 0) {
                    String[] item = {"支付宝支付", "微信支付"};
                    CustomDialog.showListDialog(this, null, item, new CustomDialog.DialogItemClickListener() {
                        @Override
                        public void confirm(String result) {
                            if (result.equals("支付宝支付")) {
                                // Both payment paths send an empty references value.
                                request(signPriceId, bagId, "");
                            }
                            if (result.equals("微信支付")) {
                                requestWX(signPriceId, bagId, "");
                            }
                        }
                    });

                } else {
                    Toast.makeText(this, "您已经报过名了!", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }

    /**
     * 支付宝请求下单
     */
    private void request(int signpriceid,
                         int bagid,
                         String references) {
        // Example: bagid -1 gives order type 1, and bagid 5 gives order type 3.
        index = bagid == -1 ? 1 : 3;
        // Stores the screen's bagId, not the parameter, on the app instance. The two are equal
        // because both callers pass bagId.
        JXApp.getInstance().BAG_ID = bagId;
        HttpService.sign(this, new ShowData<SignBean>() {
            @Override
            public void showData(SignBean response) {
                if (response.isSuccess()) {
                    AliPay pay = new AliPay(ChooseDrivingDetailGiftActivity.this);
                    // The sign response's order id is passed twice, once as the first argument and
                    // once as the third, together with type, total and the callback URL.
                    pay.pay(response.get().getOrderid(),
                            response.get().getOrdertype(), response.get().getOrderid(), response.get().getTotal(),
                            response.get().getUrl());
                } else {
                    Toast.makeText(ChooseDrivingDetailGiftActivity.this, response.getMsg(), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }, new SignPostBean(JXApp.getToken(), signpriceid, bagid, index, JXApp.getInstance().getLocationCityAreaId(), references));
    }

    /**
     * 微信支付请求下单
     */
    private void requestWX(int signpriceid,
                           int bagid,
                           String references) {
        index = bagid == -1 ? 1 : 3;
        JXApp.getInstance().BAG_ID = bagId;
        HttpService.sign(this, new ShowData<SignBean>() {
            @Override
            public void showData(SignBean response) {
                if (response.isSuccess()) {
                    // A successful sign only creates the order. The WeChat route then needs a
                    // prepay id for that order before paying.
                    getWeChatPrepayIdRequest(response.get().getOrderid());
                } else {
                    Toast.makeText(ChooseDrivingDetailGiftActivity.this, response.getMsg(), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }, new SignPostBean(JXApp.getToken(), signpriceid, bagid, index, JXApp.getInstance().getLocationCityAreaId(), references));
    }
    /**
     * 微信请求支付id
     *
     * @param orderID 订单号
     */
    private void getWeChatPrepayIdRequest(final String orderID) {
        // Sends the order id together with the index set by the preceding sign request.
        HttpService.getWeChatPrepayId(this, new ShowData<WXPayBean>() {
            @Override
            public void showData(WXPayBean response) {
                if (response.isSuccess()) {
                    //支付
                    WxPayUtils.pay(ChooseDrivingDetailGiftActivity.this, response.get().getPrepayId(), orderID);
                } else {
                    Toast.makeText(ChooseDrivingDetailGiftActivity.this, response.getMsg(), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }, new WXPayPostBean(JXApp.getToken(), orderID, index));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is static state on WXPayEntryActivity. It is reset before the dialog is shown,
        // so each set flag triggers the dialog only once.
        if (WXPayEntryActivity.getFlag()) {
            WXPayEntryActivity.resetFlag();
            showTipDialog();
        }
    }

    private void showTipDialog() {
        String tip;
        // Sign-ups without a package get the plain success text, and package buyers get the VIP
        // text.
        if (bagId == -1) {
            tip = "支付成功，请于三日内携带身份证去驾校录入指纹。";
        } else {
            tip = "尊敬的VIP学员，恭喜您拥有礼包并报名成功，请于三日内携带身份证去驾校录入指纹。";
        }
        // The confirm and cancel handlers are empty because any dismissal, whatever its cause,
        // leads to MainActivity and finishes this screen.
        CustomDialog.showTipDialog(this, "提示", tip, new CustomDialog.DialogClickListener() {
            @Override
            public void confirm() {

            }

            @Override
            public void cancel() {

            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent intent = new Intent(ChooseDrivingDetailGiftActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
