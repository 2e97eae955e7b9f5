/*
 * Shows a signup order for the price id passed in the intent, lets the student edit contact
 * details, and places the order with no payment, a first payment or full payment. onCreate loads
 * the price data once, and its success callback fills the views before it attaches the click
 * listeners. A button press goes through initOrder for validation and a choice of payment method.
 * Then requestPay creates the order and branches to AliPay, WeChat Pay or a closing tip dialog.
 * WeChat results return through onResume via static state on WXPayEntryActivity, which triggers an
 * order detail lookup before the tip dialog returns to MainActivity.
 */
package syvinex.bluemobi.com.jx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.base.interfaces.ShowData;
import com.milavan.driving.core.AppService;
import com.tencent.mm.opensdk.modelpay.PayResp;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.OrderDetailBean;
import syvinex.bluemobi.com.jx.http.bean.SignBean;
import syvinex.bluemobi.com.jx.http.bean.SignDataBean;
import syvinex.bluemobi.com.jx.http.bean.SignPriceListBean;
import syvinex.bluemobi.com.jx.http.bean.WXPayBean;
import syvinex.bluemobi.com.jx.http.postbean.OrderDetailPostBean;
import syvinex.bluemobi.com.jx.http.postbean.SignupPostBean;
import syvinex.bluemobi.com.jx.http.postbean.WXPayPostBean;
import syvinex.bluemobi.com.jx.pay.AliPay;
import syvinex.bluemobi.com.jx.utils.StringUtils;
import syvinex.bluemobi.com.jx.utils.Utils;
import syvinex.bluemobi.com.jx.utils.WxPayUtils;
import syvinex.bluemobi.com.jx.view.CustomDialog;
import syvinex.bluemobi.com.jx.wxapi.WXPayEntryActivity;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SignupOrderConfirmActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.school_name)
    TextView school_name;
    @BindView(R.id.car_type)
    TextView car_type;
    @BindView(R.id.student_name)
    EditText student_name;
    @BindView(R.id.student_phone)
    EditText student_phone;
    @BindView(R.id.refer_phone)
    EditText refer_phone;
    @BindView(R.id.signup_detail)
    TextView signup_detail;//报名说明
    @BindView(R.id.total_amount)
    TextView total_amount;//金额
    @BindView(R.id.first_pay_layout)
    LinearLayout first_pay_layout;
    @BindView(R.id.sign_remark)
    TextView sign_remark;//备注
    @BindView(R.id.first_pay)
    TextView first_pay;//第一次支付
    @BindView(R.id.discount_layout)
    LinearLayout discount_layout;
    @BindView(R.id.signup_notice)
    LinearLayout signup_notice;//说明
    @BindView(R.id.cannot_use_coupon)
    LinearLayout cannot_use_coupon;
    @BindView(R.id.coupon_amount)
    TextView coupon_amount;//优惠金额
    @BindView(R.id.preferential_price)
    TextView preferential_price;//优惠价格
    @BindView(R.id.final_first_pay)
    TextView final_first_pay;//优惠后首付
    @BindView(R.id.pay_first)
    Button pay_first;
    @BindView(R.id.not_pay)
    Button not_pay;
    @BindView(R.id.pay_all)
    Button pay_all;

    /**
     * Price id taken from the intent extra, 0 when absent. It is sent unchanged in both the order
     * query and the signup post.
     */
    private int signpriceid;
    /**
     * Held so onDestroy can cancel the initial price load.
     */
    private Subscription signupSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_order_confirm);
        ButterKnife.bind(this);
        setTitle(R.string.signup_confirm);
        signpriceid = getIntent().getIntExtra("signpriceid", 0);
        requestSignupData();
    }

    private void requestSignupData() {
        // The request runs on the io scheduler and both callbacks run on the main thread, which
        // they need because they touch views.
        signupSubscription = AppService.getJxHttpApi()
                .getSignupOrder(JXApp.getToken(), signpriceid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SignPriceListBean>() {
                    @Override
                    public void call(SignPriceListBean signPriceListBean) {
                        SignPriceListBean.SignPrice price = signPriceListBean.get();

                        school_name.setText(price.getDriverschoolname());
                        car_type.setText(price.getCartype());
                        student_name.setText(price.getStudentname());
                        student_phone.setText(price.getStudentphone());
                        // The referrer field always starts empty; the server data never fills it.
                        refer_phone.setText("");

                        total_amount.setText(String.valueOf(price.getAmount()));
                        first_pay.setText(String.valueOf(price.getFirstPay()));
                        // discount drives two exclusive rows. With 0, the no-coupon row shows and
                        // the discount row hides; with 20, the reverse; with -5, both are hidden.
                        Integer discount = price.getDiscount();
                        coupon_amount.setText(String.valueOf(discount));
                        cannot_use_coupon.setVisibility(discount == 0 ? View.VISIBLE : View.GONE);
                        discount_layout.setVisibility(discount > 0 ? View.VISIBLE : View.GONE);
                        preferential_price.setText(String.valueOf(price.getFinalAmount()));
                        final_first_pay.setText(String.valueOf(price.getFinalFirstPay()));

                        sign_remark.setText(price.getRemark());
                        // The first-payment row shows only when amount_platform is 0, and the else
                        // branch below hides it again when first payment is not allowed. It needs
                        // both conditions to stay visible.
                        first_pay_layout.setVisibility(price.getAmount_platform() == 0 ? View.VISIBLE : View.GONE);

                        signup_detail.setOnClickListener(SignupOrderConfirmActivity.this);
                        // When can_first_pay is 1, the first-payment button shows the discounted
                        // first amount and the no-payment button hides. For example, a final first
                        // pay of 500 gives 首付500元. Otherwise only the no-payment and full-payment
                        // buttons remain.
                        if (price.getCan_first_pay() == 1) {//是否可以首付
                            pay_first.setText("首付" + price.getFinalFirstPay() + "元");
                            not_pay.setVisibility(View.GONE);
                        } else {
                            first_pay_layout.setVisibility(View.GONE);
                            pay_first.setVisibility(View.GONE);
                            not_pay.setVisibility(View.VISIBLE);
                        }

                        // Listeners are attached only after the data is shown, so a tap before the
                        // load finishes does nothing.
                        pay_first.setOnClickListener(SignupOrderConfirmActivity.this);
                        not_pay.setOnClickListener(SignupOrderConfirmActivity.this);
                        pay_all.setOnClickListener(SignupOrderConfirmActivity.this);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any load error closes the screen, since it cannot work without price
                        // data, and toasts the throwable's message.
                        finish();
                        Toast.makeText(SignupOrderConfirmActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Maps each button to the order type sent to the server: pay_first gives 5, not_pay gives
        // 0, pay_all gives 1. signup_detail instead toggles the notice panel between shown and
        // gone.
        switch (v.getId()) {
            case R.id.signup_detail:
                if (signup_notice.getVisibility() != View.VISIBLE) {
                    signup_notice.setVisibility(View.VISIBLE);
                } else {
                    signup_notice.setVisibility(View.GONE);
                }
                break;
            case R.id.pay_first:
                initOrder(5);
                break;
            case R.id.not_pay:
                initOrder(0);
                break;
            case R.id.pay_all:
                initOrder(1);
                break;
        }
    }

    //提交订单
    private void initOrder(final int ordertype) {
        String studentname = student_name.getText().toString().trim();//学员姓名
        String studentphone = student_phone.getText().toString().trim();//电话号码
        String referphone = refer_phone.getText().toString().trim();
        // Checks run in order and stop at the first failure with a toast: empty name, empty phone,
        // malformed phone, then a referrer phone that is non-empty but malformed. An empty
        // referrer passes.
        if (StringUtils.isEmpty(studentname)) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(studentphone)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Utils.checkPhoneNum(studentphone)) {
            Toast.makeText(this, "手机号不合法", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isNotEmpty(referphone) && !Utils.checkPhoneNum(referphone)) {
            Toast.makeText(this, "推荐人手机号不合法", Toast.LENGTH_SHORT).show();
            return;
        }
        // The trimmed values are written back because requestPay builds its post body by reading
        // these views again, not from the locals.
        student_name.setText(studentname);
        student_phone.setText(studentphone);
        refer_phone.setText(referphone);
        // Order type 0 skips the payment choice and uses pay type 0. Types 1 and 5 open a list
        // dialog whose label selects pay type 1 or 2, and a result matching neither label sends
        // nothing.
        if (ordertype == 0) {
            requestPay(0, ordertype);
        } else {
            final String[] item = {"支付宝支付", "微信支付"};
            CustomDialog.showListDialog(SignupOrderConfirmActivity.this, null, item, new CustomDialog.DialogItemClickListener() {
                @Override
                public void confirm(String result) {
                    if (result.equals("支付宝支付")) {//支付宝支付
                        requestPay(1, ordertype);
                    }
                    if (result.equals("微信支付")) {//微信支付
                        requestPay(2, ordertype);
                    }
                }
            });
        }

    }

    //生成订单信息
    private void requestPay(final int payType, final int orderType) {
        // The response decides the next step. Success with at least one order pays the first one
        // by the chosen method. Success with a null or empty list only shows the message dialog,
        // and failure toasts the message.
        HttpService.signup(this, new ShowData<SignBean>() {
            @Override
            public void showData(SignBean bean) {
                if (bean.isSuccess()) {
                    List<SignDataBean> list = bean.getData();
                    if (list != null && !list.isEmpty()) {
                        SignDataBean data = list.get(0);
                        switch (payType) {
                            case 0://不支付
                                showTip(bean.getMsg());
                                break;
                            case 1://支付宝支付
                                AliPayRequest(data);
                                break;
                            case 2:
                                //微信支付
                                getWeChatPrepayIdRequest(data.getOrderid(), orderType);
                                break;
                        }
                    } else {
                        showTip(bean.getMsg());
                    }
                } else {
                    Toast.makeText(SignupOrderConfirmActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new SignupPostBean(JXApp.getToken(), signpriceid, orderType, student_name.getText().toString(),
                student_phone.getText().toString(), refer_phone.getText().toString()));
    }

    /**
     * Both dialog buttons end in finishTo(MainActivity.class), so dismissing the tip in either way
     * leaves this screen.
     */
    private void showTip(String msg) {
        CustomDialog.showTipDialog(SignupOrderConfirmActivity.this, "提示", msg, new CustomDialog.DialogClickListener() {
            @Override
            public void confirm() {
                finishTo(MainActivity.class);
            }

            @Override
            public void cancel() {
                confirm();
            }
        });
    }

    private void AliPayRequest(SignDataBean data) {
        AliPay pay = new AliPay(this);
        // The order id is passed in both the first and third positions, together with the order
        // type, total and the url from the signup response.
        pay.pay(data.getOrderid(), data.getOrdertype(), data.getOrderid(), data.getTotal(), data.getUrl());
    }

    //微信支付
    private void getWeChatPrepayIdRequest(final String orderID, int orderType) {
        // Asks the server for a prepay id for this order, then starts WeChat payment with it and
        // the order id. The payment result is handled later in onResume, not here.
        HttpService.getWeChatPrepayId(this, new ShowData<WXPayBean>() {
            @Override
            public void showData(WXPayBean bean) {
                if (bean.isSuccess()) {
                    WxPayUtils.pay(SignupOrderConfirmActivity.this, bean.get().getPrepayId(), orderID);
                } else {
                    Toast.makeText(SignupOrderConfirmActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new WXPayPostBean(JXApp.getToken(), orderID, orderType));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag marks a pending WeChat result. It is reset before the response is read,
        // so later resumes do not handle the same result again.
        if (WXPayEntryActivity.getFlag()) {
            WXPayEntryActivity.resetFlag();
            PayResp resp = WXPayEntryActivity.getPayResp();
            if (resp != null) {
                // The response's extData is passed as the order id for the detail lookup.
                requestOrderDetail(resp.extData);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the initial load stops its callbacks from touching views or calling finish
        // after the activity is destroyed.
        if (signupSubscription != null) {
            signupSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    //获取订单详情
    private void requestOrderDetail(String orderID) {
        // Success shows the server message in the tip dialog, which leads back to MainActivity;
        // failure only toasts and leaves this screen open.
        HttpService.getOrderDetail(this, new ShowData<OrderDetailBean>() {
            @Override
            public void showData(OrderDetailBean bean) {
                if (bean.isSuccess()) {
                    showTip(bean.getMsg());
                } else {
                    Toast.makeText(SignupOrderConfirmActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new OrderDetailPostBean(orderID));
    }
}
