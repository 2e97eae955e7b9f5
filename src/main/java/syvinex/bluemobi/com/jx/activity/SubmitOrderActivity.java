/*
 * Shows a car purchase offer and lets the user pay its order amount by Alipay or WeChat. onCreate
 * takes the requirement id from the "requireid" intent extra, or asks the server for the buying
 * status and reads the id from that reply. getOffer loads the offer, and setValue fills the views
 * and stores the requirement id, offer id and order price in fields. Tapping submit opens a list
 * of the two payment labels, and initOrder creates an order from the three stored fields. Alipay
 * is then paid directly, while WeChat needs a second prepay request in carWechat, and both set
 * GetCarPriceInfoActivity with the requirement id as the screen to return to.
 */
package syvinex.bluemobi.com.jx.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.ToastTools;
import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.BuyCarStatusBean;
import syvinex.bluemobi.com.jx.http.bean.BuyCarStatusDataBean;
import syvinex.bluemobi.com.jx.http.bean.GetOfferBean;
import syvinex.bluemobi.com.jx.http.bean.GetOfferDataBean;
import syvinex.bluemobi.com.jx.http.bean.InitOrderBean;
import syvinex.bluemobi.com.jx.http.bean.PrePareBean;
import syvinex.bluemobi.com.jx.http.postbean.CarWechatPostBean;
import syvinex.bluemobi.com.jx.http.postbean.GetReqPostBean;
import syvinex.bluemobi.com.jx.http.postbean.InitOrderPostBean;
import syvinex.bluemobi.com.jx.http.postbean.PostBean;
import syvinex.bluemobi.com.jx.pay.AliPay;
import syvinex.bluemobi.com.jx.utils.WxPayUtils;
import syvinex.bluemobi.com.jx.view.CustomDialog;
import syvinex.bluemobi.com.jx.wxapi.WXPayEntryActivity;

/**
 * 提交订单页
 */

public class SubmitOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Raw order amount string from the offer, sent to initOrder; null until setValue has run.
     */
    private String orderprice;
    /**
     * Requirement id of the shown offer: sent when creating the order and given to both payment
     * handlers as the extra for GetCarPriceInfoActivity.
     */
    private String return_requireid;
    /**
     * Offer id of the shown offer, sent only in the initOrder request.
     */
    private String return_offerid;
    private TextView model;
    private TextView config;
    private TextView price;
    private TextView color;
    private TextView type;
    private TextView plan;
    private TextView plate_city;
    private TextView buy_city;
    private TextView insurance;
    private TextView car_price;
    private TextView save;
    private TextView tax_insurance;
    private TextView buy_tax;
    private TextView bargain_money;
    private TextView percent;
    private Button submit;
    private TextView condition;
    private TextView left_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        setTitle(R.string.order_submit);
        // init must run before any offer request, because setValue writes into the views that init
        // looks up.
        init();
        // A supplied requirement id skips the status query; without it the id has to come from the
        // server.
        if (getIntent().getStringExtra("requireid") != null) {
            getOffer(getIntent().getStringExtra("requireid"));
        } else {
            buyCarStatus();
        }
    }

    /**
     * Asks the server for the user's buying status, and either loads the matching offer or closes
     * the page.
     */
    private void buyCarStatus() {
        HttpService.buyCarStatus(this, new ShowData<BuyCarStatusBean>() {
            @Override
            public void showData(BuyCarStatusBean bean) {
                if (bean.isSuccess()) {
                    // Only status "2" goes on to load an offer; any other status closes the
                    // activity without showing anything.
                    if (((BuyCarStatusDataBean) bean.getList().get(0)).getStatus().equals("2")) {
                        getOffer(bean.get().getRequireid());
                    } else {
                        finish();
                    }
                } else {
                    // On a failed reply the page stays open with its views unfilled, and only the
                    // server message is shown.
                    ToastTools.show(getBaseContext(), bean.getMsg());
                }
            }
        }, new PostBean(JXApp.getToken()));
    }

    private void init() {
        left_time = (TextView) findViewById(R.id.left_time);

        model = (TextView) findViewById(R.id.model);
        config = (TextView) findViewById(R.id.config);
        price = (TextView) findViewById(R.id.price);
        color = (TextView) findViewById(R.id.color);
        type = (TextView) findViewById(R.id.type);
        plan = (TextView) findViewById(R.id.plan);
        plate_city = (TextView) findViewById(R.id.plate_city);
        buy_city = (TextView) findViewById(R.id.buy_city);
        insurance = (TextView) findViewById(R.id.insurance);
        car_price = (TextView) findViewById(R.id.car_price);
        save = (TextView) findViewById(R.id.save);
        tax_insurance = (TextView) findViewById(R.id.tax_insurance);
        buy_tax = (TextView) findViewById(R.id.buy_tax);
        bargain_money = (TextView) findViewById(R.id.bargain_money);
        percent = (TextView) findViewById(R.id.percent);
        submit = (Button) findViewById(R.id.submit);
        condition = (TextView) findViewById(R.id.condition);
        // Caps the extra-requirement text at 200 pixels high and lets it scroll inside the view,
        // so long text does not push the layout down.
        condition.setMaxHeight(200);
        condition.setMovementMethod(ScrollingMovementMethod.getInstance());

        submit.setOnClickListener(this);
    }

    /**
     * Copies one offer into the views; the three fields it stores are what initOrder later sends.
     */
    private void setValue(GetOfferDataBean dataBean) {
        return_requireid = dataBean.getRequireid();
        return_offerid = dataBean.getOfferid();
        model.setText(dataBean.getModelname());
        config.setText(dataBean.getConfigname());
        price.setText("指导价：" + dataBean.getGuideprice());
        // Cleared first so that a null extra requirement leaves the view empty rather than keeping
        // older text.
        condition.setText("");
        if (dataBean.getExtrareq() != null) {
            condition.setText(dataBean.getExtrareq());
        }
        save.setText("节省" + dataBean.getSaveprice() + "元");
        tax_insurance.setText("共" + dataBean.getSafeprice() + "元");
        buy_tax.setText(dataBean.getTaxprice() + "元");
        // Html.fromHtml turns the font tags into colored spans, so only the value, not its label,
        // takes the color.
        String scar_price = "<font color='#d7000f'>" + dataBean.getBaseprice() + "</font>";
        car_price.setText(Html.fromHtml(scar_price));

        String sleft_time = "支付截至日期：" + "<font color='#d7000f'>" + dataBean.getEnddate() + "</font>";
        left_time.setText(Html.fromHtml(sleft_time));

        String sbargain_money = "<font color='#d7000f'>" + dataBean.getOrderprice() + "</font>元";
        bargain_money.setText(Html.fromHtml(sbargain_money));
        // The stored value is the raw string, without the HTML and the 元 suffix added for display.
        orderprice = dataBean.getOrderprice();

        String scolor = "车身颜色：" + "<font color='#333333'>" + dataBean.getColorname() + "</font>";
        color.setText(Html.fromHtml(scolor));
        plan.setText(dataBean.getPlanname());
        String stype = "购车方式：" + "<font color='#333333'>" + dataBean.getPurchasetype() + "</font>";
        type.setText(Html.fromHtml(stype));
        String splate_city = "上牌城市：" + "<font color='#333333'>" + dataBean.getLicensecity() + "</font>";
        plate_city.setText(Html.fromHtml(splate_city));
        String sbuy_city = "提车城市：" + "<font color='#333333'>" + dataBean.getBuycity() + "</font>";
        buy_city.setText(Html.fromHtml(sbuy_city));
        String sinsurance = "要求店内保险：" + "<font color='#333333'>" + dataBean.getInsurance() + "</font>";
        insurance.setText(Html.fromHtml(sinsurance));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                showPayDialog();
                break;
        }
    }

    /**
     * The labels in item double as the keys compared in confirm, so editing one string without the
     * other silently stops that payment option.
     */
    private void showPayDialog() {
        String[] item = {"支付宝支付", "微信支付"};
        CustomDialog.showListDialog(this, null, item, new CustomDialog.DialogItemClickListener() {
            @Override
            public void confirm(String result) {
                // A result matching neither label does nothing, and the dialog's choice is passed
                // on to initOrder unchanged as the payment type.
                if (result.equals("支付宝支付")) {
                    initOrder("支付宝支付");
                }
                if (result.equals("微信支付")) {
                    initOrder("微信支付");
                }
            }
        });
    }

    private void getOffer(String requireid) {
        HttpService.getOffer(this, new ShowData<GetOfferBean>() {
            @Override
            public void showData(GetOfferBean bean) {
                if (bean.isSuccess()) {
                    // Only the first offer in the reply is shown; others are ignored.
                    GetOfferDataBean dataBean = bean.getList().get(0);
                    setValue(dataBean);
                } else {
                    Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new GetReqPostBean(JXApp.getToken(), requireid));
    }

    /**
     * type is the dialog label; after the order is created it picks the payment path, comparing
     * against the same strings as showPayDialog.
     */
    private void initOrder(final String type) {
        HttpService.initOrder(this, new ShowData<InitOrderBean>() {
            @Override
            public void showData(InitOrderBean bean) {
                if (bean.isSuccess()) {
                    if (type.equals("支付宝支付")) {
                        AliPay pay = new AliPay(SubmitOrderActivity.this);
                        // The return screen is set on the payer before pay is called, so the
                        // requirement id goes with the result.
                        pay.setResponseActivity(GetCarPriceInfoActivity.class, return_requireid);
                        // The order id is passed in three argument positions, together with the
                        // total and the url from the same reply.
                        pay.pay(bean.get().getOrderid(), bean.get().getOrderid(), bean.get().getOrderid(), bean.get().getTotal(), bean.get().getUrl());
                    }
                    if (type.equals("微信支付")) {
                        // WeChat needs a prepay id that this reply lacks, so a second request is
                        // made with the new order id.
                        carWechat(bean.get().getOrderid());
                    }
                } else {
                    Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new InitOrderPostBean(JXApp.getToken(), return_offerid, return_requireid, orderprice));
    }

    /**
     * Requests a WeChat prepay id for an order and starts the WeChat payment with it.
     */
    private void carWechat(final String orderID) {
        HttpService.carWechat(this, new ShowData<PrePareBean>() {
            @Override
            public void showData(PrePareBean bean) {
                if (bean.isSuccess()) {
                    // Set statically on WXPayEntryActivity before the payment starts, so it is
                    // already in place when that activity handles the result.
                    WXPayEntryActivity.setResponseActivity(GetCarPriceInfoActivity.class, return_requireid);
                    WxPayUtils.pay(SubmitOrderActivity.this, bean.get().getPrepayId(), orderID);
                } else {
                    Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new CarWechatPostBean(JXApp.getToken(), orderID));
    }
}
