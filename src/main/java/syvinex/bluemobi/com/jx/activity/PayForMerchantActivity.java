/*
 * Pays a merchant for goods, using either a listed price option or an amount the user types. On
 * start it loads the merchant's price options and appends a "自定义" (custom) entry. For a listed
 * price it asks the server for the amount actually payable, while a custom price uses the input
 * field directly. The flag typeInput decides which of the two views holds the amount, and the pay
 * button creates an order of type "4" with that amount. It then pays through Alipay, or through
 * WeChat after fetching a prepay id; a WeChat success is reported when the activity resumes.
 */
package syvinex.bluemobi.com.jx.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bm.base.ToastTools;
import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.MerchantBean;
import syvinex.bluemobi.com.jx.http.bean.OrderPayListBean;
import syvinex.bluemobi.com.jx.http.bean.PayCouponOfficePriceListBean;
import syvinex.bluemobi.com.jx.http.bean.PayCouponPriceListBean;
import syvinex.bluemobi.com.jx.http.bean.WXPayBean;
import syvinex.bluemobi.com.jx.http.postbean.OrderPricePayPostBean;
import syvinex.bluemobi.com.jx.http.postbean.PayCouponOfficePricePostBean;
import syvinex.bluemobi.com.jx.http.postbean.PayCouponPricePostBean;
import syvinex.bluemobi.com.jx.http.postbean.WXPayPostBean;
import syvinex.bluemobi.com.jx.pay.AliPay;
import syvinex.bluemobi.com.jx.utils.KeyBoardUtils;
import syvinex.bluemobi.com.jx.utils.StringUtils;
import syvinex.bluemobi.com.jx.utils.WxPayUtils;
import syvinex.bluemobi.com.jx.view.CustomDialog;
import syvinex.bluemobi.com.jx.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class PayForMerchantActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_car_shop_name, tv_gift_describe, tv_address, tv_original_price, tv_actual_payment, goods_remark;
    private EditText tv_actual_payment_input;
    /**
     * Goods description passed in the intent under "decl"; shown only when non-empty.
     */
    private String decl;
    private MerchantBean merchantBean;
    /**
     * True while a listed price is selected and the amount comes from the server-computed
     * tv_actual_payment; false while the custom entry is selected and the amount comes from the
     * EditText.
     */
    private boolean typeInput = true;
    /**
     * Empty until the price options arrive, so tapping the price picker before then only shows a
     * toast.
     */
    private List<PayCouponPriceListBean.Entity> priceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_for_merchant);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // WeChat payment finishes in another activity, which sets a static flag; it is reset here
        // so the success toast appears only once.
        if (WXPayEntryActivity.getFlag()) {
            WXPayEntryActivity.resetFlag();
            showToast("支付成功");
        }
    }

    private void init() {
        // The intent must carry a MerchantBean under "merchantBean"; it is used below without a
        // null check.
        merchantBean = (MerchantBean) getIntent().getSerializableExtra("merchantBean");
        decl = getIntent().getStringExtra("decl");
        Log.d("Message", "接受"+decl);
        tv_car_shop_name = (TextView) findViewById(R.id.tv_car_shop_name);
        tv_gift_describe = (TextView) findViewById(R.id.tv_gift_describe);
        goods_remark = (TextView) findViewById(R.id.goods_remark);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_original_price = (TextView) findViewById(R.id.tv_original_price);
        tv_actual_payment = (TextView) findViewById(R.id.tv_actual_payment);
        tv_actual_payment_input = (EditText) findViewById(R.id.tv_actual_payment_input);
        if (!StringUtils.isEmpty(merchantBean.getBusinessname())) {
            setTitle(merchantBean.getBusinessname());
            tv_car_shop_name.setText(merchantBean.getBusinessname());
        }

        if (!StringUtils.isEmpty(decl)) {
            tv_gift_describe.setText(decl);
            Log.e("getRemark", ""+decl);
        }

        // Province, city, county and street are joined with no separators into a single address
        // line.
        String address = merchantBean.getProvincename()
                + merchantBean.getCityname()
                + merchantBean.getCountyname()
                + merchantBean.getAddr();

        tv_address.setText(address);

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen label decides the payment route; both routes send the same order
                // request, and only the handling of its reply differs.
                String[] item = {"支付宝支付", "微信支付"};
                CustomDialog.showListDialog(PayForMerchantActivity.this, null,
                        item, new CustomDialog.DialogItemClickListener() {
                            @Override
                            public void confirm(String result) {
                                if (result.equals("支付宝支付")) {
                                    // In both payment branches, the order is created with order
                                    // type "4" and the amount shown: computed, or the custom input.
                                    HttpService.getPricePayData(PayForMerchantActivity.this, new ShowData<OrderPayListBean>() {
                                        @Override
                                        public void showData(OrderPayListBean orderPayListBean) {
                                            if (orderPayListBean.isSuccess()){
                                                AliPay aliPay = new AliPay(PayForMerchantActivity.this);
                                                if (typeInput) {
                                                    // The amount given to Alipay is read from the same
                                                    // view that supplied the order amount, chosen by
                                                    // typeInput when the reply arrives.
                                                    aliPay.pay(orderPayListBean.get().getOrderid(), orderPayListBean.get().getOrdertype(), orderPayListBean.get().getOrderid(),tv_actual_payment.getText().toString(),orderPayListBean.get().getUrl());
                                                } else {
                                                    aliPay.pay(orderPayListBean.get().getOrderid(), orderPayListBean.get().getOrdertype(), orderPayListBean.get().getOrderid(),tv_actual_payment_input.getText().toString(),orderPayListBean.get().getUrl());
                                                }

                                            }else {
                                                ToastTools.show(PayForMerchantActivity.this,orderPayListBean.getMsg());
                                            }
                                        }
                                    },new OrderPricePayPostBean(JXApp.getToken(),"4",(typeInput ? tv_actual_payment : tv_actual_payment_input).getText().toString(),merchantBean.getId()));

                                } else if (result.equals("微信支付")) {
                                    HttpService.getPricePayData(PayForMerchantActivity.this, new ShowData<OrderPayListBean>() {
                                        @Override
                                        public void showData(OrderPayListBean orderPayListBean) {
                                            if (orderPayListBean.isSuccess()){
                                                // WeChat needs a prepay id for the new order before
                                                // the payment can start.
                                                getWeChatPrepayIdRequest(orderPayListBean.get().getOrderid());
                                            }else {
                                                ToastTools.show(PayForMerchantActivity.this,orderPayListBean.getMsg());
                                            }
                                        }
                                    },new OrderPricePayPostBean(JXApp.getToken(),"4",(typeInput ? tv_actual_payment : tv_actual_payment_input).getText().toString(),merchantBean.getId()));
                                }
                            }
                        });
            }
        });
        tv_original_price.setOnClickListener(this);

        // The price options are looked up by the merchant's type and business id.
        HttpService.getPayCouponPriceData(this, new ShowData<PayCouponPriceListBean>() {
            @Override
            public void showData(PayCouponPriceListBean payCouponPriceListBean) {
                if (payCouponPriceListBean.isSuccess()) {
                    // Sentinel entry for a user-typed price; it is appended last, so it follows
                    // every option the server returned.
                    PayCouponPriceListBean.Entity entity = new PayCouponPriceListBean.Entity();
                    entity.setOldprice("自定义");
                    entity.setRemark("商品自定义价格");
                    priceList = payCouponPriceListBean.getData();
                    priceList.add(entity);
                    // The first entry is preselected. Unless it is the sentinel, typeInput stays
                    // true here, so its payable price is fetched.
                    tv_original_price.setText(priceList.get(0).getOldprice());
                    goods_remark.setText(priceList.get(0).getRemark());
                    // The identity check is true only when the server list was empty, so the
                    // sentinel is the first entry; for example, with three server entries index 0
                    // is a real price and typeInput stays true.
                    if (priceList.get(0) == entity) {
                        typeInput = false;
                        tv_actual_payment_input.setVisibility(View.VISIBLE);
                        tv_actual_payment.setVisibility(View.GONE);
                    }
                    //获取实付价格
                    getOfficePrice(priceList.get(0).getOldprice());
                }else {
                   showToast(payCouponPriceListBean.getMsg());
                }
            }
        }, new PayCouponPricePostBean(JXApp.getToken(),merchantBean.getType(),merchantBean.getBusinessid()));


    }

    private void getWeChatPrepayIdRequest(final  String orderID) {
        // The request carries order type 4, matching the "4" used when the order was created.
        HttpService.getWeChatPrepayId(PayForMerchantActivity.this, new ShowData<WXPayBean>() {
            @Override
            public void showData(WXPayBean result) {
                if (result.isSuccess()) {
                    // The prepay id and the order id go to the WeChat client; the result is picked
                    // up later in onResume.
                    WxPayUtils.pay(PayForMerchantActivity.this, result.get().getPrepayId(),orderID);
                } else {
                    Toast.makeText(PayForMerchantActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new WXPayPostBean(JXApp.getToken(), orderID,4));
    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed first so the picker is not covered by it.
        KeyBoardUtils.closeKeybord(this);
        switch (v.getId()) {
            case R.id.tv_original_price:
                if (priceList.size() > 0){
                    OptionsPickerView optionsPickerView = new OptionsPickerView(this);
                    // The cast requires the list that getData() returned to be an ArrayList.
                    optionsPickerView.setPicker((ArrayList<PayCouponPriceListBean.Entity>) priceList);
                    optionsPickerView.setCancelable(true);
                    optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // The custom entry is recognised by its text, so any option whose
                            // price text is "自定义" takes this branch as well.
                            if (priceList.get(options1).getOldprice().equals("自定义")) {
                                tv_original_price.setText("自定义");
                                goods_remark.setText("自定义价格");
                                typeInput = false;
                                tv_actual_payment_input.setVisibility(View.VISIBLE);
                                tv_actual_payment.setVisibility(View.GONE);
                                // With typeInput now false this call sends no request; the payable
                                // amount is whatever the user types in the EditText.
                                getOfficePrice(tv_actual_payment_input.getText().toString());

                            } else {
                                // A listed price switches back to the server-computed amount and
                                // fetches it again for the chosen original price.
                                tv_original_price.setText(priceList.get(options1).getOldprice());
                                goods_remark.setText(priceList.get(options1).getRemark());
                                typeInput = true;
                                tv_actual_payment_input.setVisibility(View.GONE);
                                tv_actual_payment.setVisibility(View.VISIBLE);
                                getOfficePrice(priceList.get(options1).getOldprice());
                            }

                        }
                    });
                    optionsPickerView.show();
                }else {
                    showToast("原价数据列表为空");
                }
                break;
        }
    }

    public void getOfficePrice(String price) {

        // Only listed prices are sent to the server; for example, when the sentinel is
        // preselected, getOfficePrice("自定义") returns at once without a request.
        if (typeInput) {
            HttpService.getPayCouponOfficePriceData(this, new ShowData<PayCouponOfficePriceListBean>() {
                @Override
                public void showData(PayCouponOfficePriceListBean payCouponOfficePriceListBean) {
                    if (payCouponOfficePriceListBean.isSuccess()) {
                        // The server's payable amount replaces the shown value, and the pay button
                        // then uses it for both the order and the payment.
                        tv_actual_payment.setText(payCouponOfficePriceListBean.get());
                    } else {
                        showToast(payCouponOfficePriceListBean.getMsg());
                    }
                }
            }, new PayCouponOfficePricePostBean(JXApp.getToken(), price,merchantBean.getId()));
        }

    }
}
