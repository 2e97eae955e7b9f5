/*
 * Shows the details of one signup order. showOrderDetail starts the screen with the order number
 * under the "orderid" extra. onCreate binds the views, reads that extra and asks the HTTP API for
 * the order on an IO thread. The response fills the views on the main thread, while an error
 * closes the screen and shows a toast. The subscription is kept so that onDestroy can cancel a
 * request that is still running.
 */
package syvinex.bluemobi.com.jx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milavan.driving.core.AppService;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.http.bean.OrderDetailBean;

import java.util.Locale;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 报名订单明细
 */

public class SignupOrderDetailActivity extends BaseActivity {
    @BindView(R.id.ordertype)
    TextView  ordertype;
    @BindView(R.id.school_name)
    TextView  school_name;
    @BindView(R.id.car_type)
    TextView  car_type;
    @BindView(R.id.student_name)
    TextView  student_name;
    @BindView(R.id.student_phone)
    TextView  student_phone;
    @BindView(R.id.discount_layout)
    LinearLayout discountLayout;

    @BindView(R.id.signprice)
    TextView  signprice;
    @BindView(R.id.discount)
    TextView  discount;
    @BindView(R.id.pay_amount)
    TextView pay_amount;
    @BindView(R.id.total_amount)
    TextView total_amount;
    @BindView(R.id.first_pay)
    TextView first_pay;
    @BindView(R.id.final_layout)
    LinearLayout finalLayout;
    @BindView(R.id.final_pay)
    TextView final_pay;

    @BindView(R.id.orderid)
    TextView  orderid;
    @BindView(R.id.create_date)
    TextView  create_date;
    @BindView(R.id.pay_time)
    TextView pay_time;

    /**
     * Null until requestOrderDetail runs, and cancelled in onDestroy.
     */
    private Subscription orderSubscription;

    /**
     * The extra key must match the one read in onCreate, otherwise the request gets a null order
     * id.
     */
    public static void showOrderDetail(Activity context, String order_number) {
        Intent intent = new Intent(context, SignupOrderDetailActivity.class);
        intent.putExtra("orderid", order_number);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_order_detail);
        // Must follow setContentView, because the bound ids are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        setTitle(R.string.signup_order_detail);
        // Null when the activity is started without the extra. The value is passed on unchecked.
        String orderID = getIntent().getStringExtra("orderid");
        requestOrderDetail(orderID);
    }

    @Override
    protected void onDestroy() {
        if (orderSubscription != null) {
            // Unsubscribing stops a late response from writing into views of a destroyed activity.
            orderSubscription.unsubscribe();
        }
        super.onDestroy();
    }
    private void requestOrderDetail(String orderID) {
        // The request carries the current app token. subscribeOn moves the network call to the IO
        // scheduler, and observeOn delivers both callbacks on the main thread, where the views may
        // be touched.
        orderSubscription = AppService.getJxHttpApi()
                .getOrderDetail(JXApp.getToken(),orderID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrderDetailBean>() {
                    @Override
                    public void call(OrderDetailBean order) {
                        // Every view below is filled from this single Data object returned by
                        // order.get().
                        OrderDetailBean.Data price=order.get();
                        ordertype.setText(price.getOrdertypename());//订单类型
                        school_name.setText(price.getDriverschoolname());
                        car_type.setText(price.getCartype());
                        student_name.setText(price.getStudentname());
                        student_phone.setText(price.getStudentphone());
                        // Amounts use two decimals in the default locale, so 1280.5 shows as
                        // 1280.50, or as 1280,50 in locales that use a decimal comma.
                        signprice.setText(String.format(Locale.getDefault(), "%.2f", price.getSignprice()));
                        discount.setText(String.format(Locale.getDefault(), "%.2f", price.getDiscount()));
                        total_amount.setText(String.format(Locale.getDefault(), "%.2f", price.getFinalAmount()));
                        first_pay.setText(String.format(Locale.getDefault(), "%.2f", price.getFinalFirstPay()));
                        pay_amount.setText(String.format(Locale.getDefault(), "%.2f", price.getPayamount()));//支付金额
                        final_pay.setText(String.format(Locale.getDefault(), "%.2f", price.getFinalPay()));
                        orderid.setText(price.getOrderid());
                        create_date.setText(price.getCreatetime());
                        pay_time.setText(price.getPaytime());
                        // A coupon id of 0 hides the discount row. This code only hides the row
                        // and never shows it again.
                        if(price.getBagcouponuseid()==0)
                            discountLayout.setVisibility(View.GONE);
                        // The final payment row stays shown only for order type 5 and is hidden
                        // for every other type.
                        if(price.getOrdertype()!=5)
                        finalLayout.setVisibility(View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On any failure the screen closes, and the toast uses the activity as its
                        // context to show the error message.
                        finish();
                        Toast.makeText(SignupOrderDetailActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
