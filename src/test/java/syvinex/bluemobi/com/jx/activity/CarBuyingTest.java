package syvinex.bluemobi.com.jx.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jxserver.JxServer;
import jxserver.Student;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.TestServer;
import syvinex.bluemobi.com.jx.data.Contact;
import syvinex.bluemobi.com.jx.fragment.StoreOrderFragment;
import syvinex.bluemobi.com.jx.http.bean.CarOrderDataBean;
import syvinex.bluemobi.com.jx.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G1–G3: a low-price quote from brand, model, configuration and the demand form; the dealer's
 * offer accepted and the deposit left unpaid (or paid through WeChat, from test code); the car
 * orders among my orders. The screens sit behind the hidden store tab, so they start as the
 * manifest declares them.
 */
@RunWith(RobolectricTestRunner.class)
public class CarBuyingTest {

    private JxServer server;
    private Student student;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    private void login(String phone) {
        student = signIn(phone);
    }

    /** The student with this phone, signed in on the server and in the app. */
    static Student signIn(String phone) {
        Student student = TestServer.get().students().login(phone);
        StartFlowTest.signIn(student.token);
        return student;
    }

    // ---- helpers the insurance test shares ----

    /** Waits until from has started screen (the latest start), and takes that intent. */
    static Intent awaitStarted(final Activity from, final Class<?> screen) throws Exception {
        TestServer.await(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && screen.getName().equals(next.getComponent().getClassName());
        });
        return shadowOf(from).getNextStartedActivity();
    }

    static void awaitToast(final String text) throws Exception {
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the list holds a row whose text is name, and taps it. */
    static void tapRow(ListView list, String name) throws Exception {
        int at = awaitRow(list, name);
        list.performItemClick(null, at, at);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list holds a row whose text is name: its position. */
    static int awaitRow(final ListView list, final String name) throws Exception {
        final int[] at = {-1};
        TestServer.await(() -> {
            Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (name.equals(label(adapter.getItem(i)))) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        return at[0];
    }

    private static String label(Object item) {
        if (item instanceof Contact) {
            return ((Contact) item).getBrandname();
        }
        if (item instanceof syvinex.bluemobi.com.jx.data.ChooseCarData) {
            return ((syvinex.bluemobi.com.jx.data.ChooseCarData) item).getText1();
        }
        if (item instanceof syvinex.bluemobi.com.jx.http.bean.CarModelDataBean) {
            return ((syvinex.bluemobi.com.jx.http.bean.CarModelDataBean) item).getModelname();
        }
        if (item instanceof syvinex.bluemobi.com.jx.http.bean.CarConfigDataBean) {
            return ((syvinex.bluemobi.com.jx.http.bean.CarConfigDataBean) item).getConfigname();
        }
        return null;
    }

    /** The row from the city list (ChooseCityActivity, started from from for a result) handed back. */
    static void chooseCity(Activity from, String city) throws Exception {
        Intent open = awaitStarted(from, ChooseCityActivity.class);
        Activity choose = Robolectric.buildActivity(ChooseCityActivity.class, open).setup().get();
        tapRow((ListView) choose.findViewById(R.id.activity_choose_city_listView), city);
        assertTrue(choose.isFinishing());
        shadowOf(from).receiveResult(open, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    /** Taps the field and, once its picker offers label (the lists load from the server), picks it. */
    static void pick(final View field, final String label) throws Exception {
        TestServer.await(() -> {
            field.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            List<NumberPicker> pickers = pickers(dialog.getWindow().getDecorView(), new ArrayList<NumberPicker>());
            String[] labels = pickers.isEmpty() ? null : pickers.get(0).getDisplayedValues();
            int at = labels == null ? -1 : Arrays.asList(labels).indexOf(label);
            if (at >= 0) {
                pickers.get(0).setValue(at);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            } else {
                dialog.dismiss();
            }
            shadowOf(Looper.getMainLooper()).idle();
            return at >= 0;
        });
    }

    static List<NumberPicker> pickers(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pickers(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ListView rows(View pullToRefresh) {
        return ((PullToRefreshListView) pullToRefresh).getRefreshableView();
    }

    // ---- G1 ----

    @Test
    public void carPickedByLetterBrandModelAndConfigIsAskedForAndTheDealersOfferFollows() throws Exception {
        login("13900001201");
        LowPriceBuyCarActivity buy = Robolectric.buildActivity(LowPriceBuyCarActivity.class).setup().get();
        ListView brands = (ListView) buy.findViewById(R.id.listView);
        awaitRow(brands, "奥迪");
        // the letter index jumps to the first brand of the letter
        buy.onTouchedLetterChange("D");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("大众", ((Contact) brands.getItemAtPosition(brands.getFirstVisiblePosition())).getBrandname());

        tapRow(brands, "大众");
        tapRow((ListView) buy.findViewById(R.id.listViewForCar), "速腾");
        Activity style = Robolectric.buildActivity(CarStyleActivity.class, awaitStarted(buy, CarStyleActivity.class)).setup().get();
        tapRow(rows(style.findViewById(R.id.pull_to_refresh_list_view)), "2016款 280TSI 自动豪华型");

        Activity demand = Robolectric.buildActivity(CarDemandActivity.class, awaitStarted(style, CarDemandActivity.class)).setup().get();
        assertTrue(text(demand, R.id.brand).contains("185900"));
        pick(demand.findViewById(R.id.color), "黑色");
        pick(demand.findViewById(R.id.type), "贷款购车");
        pick(demand.findViewById(R.id.time), "一个月内");
        pick(demand.findViewById(R.id.insurance), "是");
        demand.findViewById(R.id.plate).performClick();
        chooseCity(demand, "九江市");
        demand.findViewById(R.id.get).performClick();
        chooseCity(demand, "南昌市");
        demand.findViewById(R.id.ask_price).performClick();

        Intent quote = awaitStarted(demand, GetCarPriceInfoActivity.class);
        assertEquals("no", quote.getStringExtra("type"));
        final Activity info = Robolectric.buildActivity(GetCarPriceInfoActivity.class, quote).setup().get();
        TestServer.await(() -> "速腾".equals(text(info, R.id.car_name)));
        assertEquals("车身颜色：黑色", text(info, R.id.color));
        assertEquals("上牌城市：九江市", text(info, R.id.plate));
        // its back leads to the coupon list only when the purchase started there
        info.findViewById(R.id.head_back).performClick();
        assertTrue(info.isFinishing());
        assertNull(shadowOf(info).getNextStartedActivity());

        // the dealer quotes; the order screen finds the offer through the buying status
        server.cars().offer(quote.getStringExtra("requireid"), 15000, 5000);
        final Activity order = Robolectric.buildActivity(SubmitOrderActivity.class).setup().get();
        TestServer.await(() -> "170900".equals(text(order, R.id.car_price)));
        assertEquals("节省15000元", text(order, R.id.save));
        assertEquals("要求店内保险：是", text(order, R.id.insurance));
    }

    @Test
    public void untilTheDealerQuotesThereIsNoOfferToAccept() throws Exception {
        login("13900001202");
        Activity demand = Robolectric.buildActivity(CarDemandActivity.class, new Intent().putExtra("bundle",
                bundleOf(server.cars().find("config", "2016款 1.6L CVT GL").id))).setup().get();
        demand.findViewById(R.id.ask_price).performClick();
        awaitToast("请选择车身颜色");

        String requireid = server.cars().demand(student, server.cars().find("config", "2016款 1.6L CVT GL").id);
        final Activity waiting = Robolectric.buildActivity(SubmitOrderActivity.class).setup().get();
        TestServer.await(waiting::isFinishing);
        Robolectric.buildActivity(SubmitOrderActivity.class, new Intent().putExtra("requireid", requireid)).setup();
        awaitToast("经销商尚未报价，请耐心等待");
    }

    private static android.os.Bundle bundleOf(String configid) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("configid", configid);
        bundle.putString("brandname", "丰田");
        return bundle;
    }

    // ---- G2 ----

    /** The order screen on a quoted demand, its deposit shown, paying by the way given. */
    private Activity payDeposit(String phone, String way) throws Exception {
        login(phone);
        String requireid = server.cars().demand(student, server.cars().find("config", "2016款 1.6L 自动舒适型").id);
        server.cars().offer(requireid, 12000, 3000);
        final Activity order = Robolectric.buildActivity(SubmitOrderActivity.class,
                new Intent().putExtra("requireid", requireid)).setup().get();
        TestServer.await(() -> "3000元".equals(text(order, R.id.bargain_money)));
        order.findViewById(R.id.submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup items = (ViewGroup) dialog.findViewById(R.id.custom_dialog_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            View row = items.getChildAt(i);
            if (row instanceof TextView && way.equals(((TextView) row).getText().toString())) {
                row.performClick();
            }
        }
        return order;
    }

    @Test
    public void acceptedOfferMakesAnOrderWhoseDepositStaysUnpaid() throws Exception {
        payDeposit("13900001203", "支付宝支付");
        awaitToast("支付已取消");
        assertEquals(1, server.cars().orders(student).size());
    }

    @Test
    public void wechatsPaidResultOpensThePaidQuoteOfThatDemand() throws Exception {
        Activity order = payDeposit("13900001204", "微信支付");
        awaitToast("请先安装微信客户端");
        String requireid = order.getIntent().getStringExtra("requireid");

        // WeChat's answer, which only test code can give: paid
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = PayResp.ErrCode.ERR_OK;
        paid.extData = server.cars().orders(student).get(0);
        entry.onResp(paid);
        Intent result = awaitStarted(entry, GetCarPriceInfoActivity.class);
        assertEquals(requireid, result.getStringExtra("requireid"));
        final Activity info = Robolectric.buildActivity(GetCarPriceInfoActivity.class, result).setup().get();
        TestServer.await(() -> "速腾".equals(text(info, R.id.car_name)));
        assertEquals("恭喜您支付成功", text(info, R.id.content_title));
    }

    // ---- G3 ----

    @Test
    public void myCarOrdersListBothAndOnlyThePaidOneOpens() throws Exception {
        login("13900001205");
        String unpaid = server.cars().order(quoted("2016款 1.6L 自动时尚型"));
        String paidDemand = quoted("2016款 1.5L 手动向上版");
        String paid = server.cars().order(paidDemand);
        server.cars().paid(paid);

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) orders.findViewById(R.id.order_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        StoreOrderFragment cars = null;
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            cars = f instanceof StoreOrderFragment ? (StoreOrderFragment) f : cars;
        }
        final ListView list = rows(cars.getView().findViewById(R.id.pull_to_refresh_list_view));
        final List<String> listed = new ArrayList<>();
        TestServer.await(() -> {
            listed.clear();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i) instanceof CarOrderDataBean) {
                    listed.add(((CarOrderDataBean) list.getAdapter().getItem(i)).getOrderid());
                }
            }
            return listed.size() == 2;
        });
        assertEquals(Arrays.asList(paid, unpaid), listed);

        list.performItemClick(null, 2, 2);
        assertNull(shadowOf(orders).getNextStartedActivity());
        list.performItemClick(null, 1, 1);
        Intent open = shadowOf(orders).getNextStartedActivity();
        assertEquals(GetCarPriceInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(paidDemand, open.getStringExtra("requireid"));
        assertEquals("1", open.getStringExtra("order"));
    }

    private String quoted(String config) {
        String requireid = server.cars().demand(student, server.cars().find("config", config).id);
        server.cars().offer(requireid, 5000, 2000);
        return requireid;
    }
}
