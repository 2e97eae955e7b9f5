/*
 * Walks the car-buying flow under Robolectric against the test server. It picks brand, model and
 * configuration from lists and fills the demand form through picker dialogs and the city chooser.
 * It asks for a price, then places a dealer's offer on the server and checks the order screen, the
 * deposit payment choices and the car orders tab. Shared helpers wait for a list row by its label
 * and tap it, feed a ChooseCityActivity result back to the screen that started it, and pick a
 * value from a dialog's first NumberPicker. Server state (demand, offer, order, paid) is set up
 * directly, so each test starts at the stage it checks, each with its own phone number.
 */
package syvinex.bluemobi.com.jx.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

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
import static syvinex.bluemobi.com.jx.Screens.*;

/**
 * A low-price quote from brand, model, configuration and the demand form; the dealer's
 * offer accepted and the deposit left unpaid (or paid through WeChat, from test code); the car
 * orders among my orders. The screens sit behind the hidden store tab, so they start as the
 * manifest declares them.
 */
@RunWith(RobolectricTestRunner.class)
public class CarBuyingTest {

    private JxServer server;
    /**
     * Set by each test when it signs in; quoted() and payDeposit make demands for it.
     */
    private Student student;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    // ---- helpers the insurance test shares ----

    /** Waits until the list holds a row whose text is name, and taps it. */
    static void tapRow(ListView list, String name) throws Exception {
        int at = awaitRow(list, name);
        // With a null view, performItemClick still calls the list's item click listener, with both
        // position and id set to the found position.
        list.performItemClick(null, at, at);
        idle();
    }

    /** Waits until the list holds a row whose text is name: its position. */
    static int awaitRow(final ListView list, final String name) throws Exception {
        // A one-element array, because the polling lambda cannot assign a local variable; it
        // carries the found position out.
        final int[] at = {-1};
        TestServer.await(() -> {
            Adapter adapter = list.getAdapter();
            // A null adapter counts as no rows yet, so the wait goes on.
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

    /**
     * Each list item class is read through its own text getter. An item of any other class gives
     * null and never matches a name.
     */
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
        // Waits for the from screen to start the city chooser, then runs the chooser with that
        // same intent.
        Intent open = awaitStarted(from, ChooseCityActivity.class);
        Activity choose = open(ChooseCityActivity.class, open);
        tapRow((ListView) choose.findViewById(R.id.activity_choose_city_listView), city);
        assertTrue(choose.isFinishing());
        // The chooser's result code and intent go back to from through its shadow, matched to the
        // request by the intent that opened the chooser.
        shadowOf(from).receiveResult(open, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    /** Taps the field and, once its picker offers label (the lists load from the server), picks it. */
    static void pick(final View field, final String label) throws Exception {
        // The whole tap-and-check is retried. While the picker lacks label, the dialog is
        // dismissed and the field is tapped again on the next poll, so lists still loading get
        // another chance.
        TestServer.await(() -> {
            field.performClick();
            idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            List<NumberPicker> pickers = pickers(dialog.getWindow().getDecorView());
            // Only the first NumberPicker in the dialog is read; a picker with no displayed values
            // counts as not offered yet.
            String[] labels = pickers.isEmpty() ? null : pickers.get(0).getDisplayedValues();
            int at = labels == null ? -1 : Arrays.asList(labels).indexOf(label);
            if (at >= 0) {
                // The index is used as the picker value, which selects label when the picker
                // counts from 0.
                pickers.get(0).setValue(at);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            } else {
                dialog.dismiss();
            }
            idle();
            return at >= 0;
        });
    }

    // ---- a low-price quote ----

    @Test
    public void carPickedByLetterBrandModelAndConfigIsAskedForAndTheDealersOfferFollows() throws Exception {
        student = TestServer.signIn("13900001201");
        LowPriceBuyCarActivity buy = Robolectric.buildActivity(LowPriceBuyCarActivity.class).setup().get();
        ListView brands = (ListView) buy.findViewById(R.id.listView);
        // Waiting for the first brand makes sure the list has loaded before the letter jump.
        awaitRow(brands, "奥迪");
        // the letter index jumps to the first brand of the letter
        buy.onTouchedLetterChange("D");
        idle();
        // The first visible row after the jump must be 大众, the first brand under D.
        assertEquals("大众", ((Contact) brands.getItemAtPosition(brands.getFirstVisiblePosition())).getBrandname());

        tapRow(brands, "大众");
        tapRow((ListView) buy.findViewById(R.id.listViewForCar), "速腾");
        Activity style = opened(buy, CarStyleActivity.class);
        tapRow(refreshableList(style.findViewById(R.id.pull_to_refresh_list_view)), "2016款 280TSI 自动豪华型");

        Activity demand = opened(style, CarDemandActivity.class);
        // The demand screen's brand line includes the configuration's price, 185900.
        assertTrue(text(demand, R.id.brand).contains("185900"));
        pick(demand.findViewById(R.id.color), "黑色");
        pick(demand.findViewById(R.id.type), "贷款购车");
        pick(demand.findViewById(R.id.time), "一个月内");
        pick(demand.findViewById(R.id.insurance), "是");
        // plate and get each open the city chooser: the plate city becomes 九江市, the pickup city
        // 南昌市.
        demand.findViewById(R.id.plate).performClick();
        chooseCity(demand, "九江市");
        demand.findViewById(R.id.get).performClick();
        chooseCity(demand, "南昌市");
        demand.findViewById(R.id.ask_price).performClick();

        Intent quote = awaitStarted(demand, GetCarPriceInfoActivity.class);
        assertEquals("no", quote.getStringExtra("type"));
        final Activity info = open(GetCarPriceInfoActivity.class, quote);
        awaitText(info, R.id.car_name, "速腾");
        assertEquals("车身颜色：黑色", text(info, R.id.color));
        assertEquals("上牌城市：九江市", text(info, R.id.plate));
        // its back leads to the coupon list only when the purchase started there
        info.findViewById(R.id.head_back).performClick();
        assertTrue(info.isFinishing());
        assertNull(shadowOf(info).getNextStartedActivity());

        // the dealer quotes; the order screen finds the offer through the buying status
        server.cars().offer(quote.getStringExtra("requireid"), 15000, 5000);
        final Activity order = Robolectric.buildActivity(SubmitOrderActivity.class).setup().get();
        awaitText(order, R.id.car_price, "170900");
        assertEquals("节省15000元", text(order, R.id.save));
        // The 是 picked for insurance carries through to the order.
        assertEquals("要求店内保险：是", text(order, R.id.insurance));
    }

    @Test
    public void untilTheDealerQuotesThereIsNoOfferToAccept() throws Exception {
        student = TestServer.signIn("13900001202");
        // The demand form is started directly with a bundle, and no colour is picked, so asking
        // for a price is refused with the colour toast.
        Activity demand = Robolectric.buildActivity(CarDemandActivity.class, new Intent().putExtra("bundle",
                bundleOf(server.cars().find("config", "2016款 1.6L CVT GL").id))).setup().get();
        demand.findViewById(R.id.ask_price).performClick();
        awaitToast("请选择车身颜色");

        String requireid = server.cars().demand(student, server.cars().find("config", "2016款 1.6L CVT GL").id);
        final Activity waiting = Robolectric.buildActivity(SubmitOrderActivity.class).setup().get();
        // With a demand but no offer, the order screen started without a requireid closes itself.
        TestServer.await(waiting::isFinishing);
        Robolectric.buildActivity(SubmitOrderActivity.class, new Intent().putExtra("requireid", requireid)).setup();
        // Given the requireid, it stays open and toasts that the dealer has not quoted yet.
        awaitToast("经销商尚未报价，请耐心等待");
    }

    /**
     * Only configid and brandname are supplied, and the brand is 丰田 whatever the configuration.
     */
    private static android.os.Bundle bundleOf(String configid) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("configid", configid);
        bundle.putString("brandname", "丰田");
        return bundle;
    }

    // ---- the dealer's offer and the deposit ----

    /** The order screen on a quoted demand, its deposit shown, paying by the way given. */
    private Activity payDeposit(String phone, String way) throws Exception {
        student = TestServer.signIn(phone);
        String requireid = server.cars().demand(student, server.cars().find("config", "2016款 1.6L 自动舒适型").id);
        // 12000 off with a 3000 deposit, which the order screen must show as 3000元 before submit
        // is pressed.
        server.cars().offer(requireid, 12000, 3000);
        final Activity order = Robolectric.buildActivity(SubmitOrderActivity.class,
                new Intent().putExtra("requireid", requireid)).setup().get();
        awaitText(order, R.id.bargain_money, "3000元");
        order.findViewById(R.id.submit).performClick();
        // Submit opens the payment chooser; way is the label picked in it.
        choose(way);
        return order;
    }

    @Test
    public void acceptedOfferMakesAnOrderWhoseDepositStaysUnpaid() throws Exception {
        payDeposit("13900001203", "支付宝支付");
        awaitToast("支付已取消");
        // The cancelled Alipay payment still leaves exactly one order on the server.
        assertEquals(1, server.cars().orders(student).size());
    }

    @Test
    public void wechatsPaidResultOpensThePaidQuoteOfThatDemand() throws Exception {
        Activity order = payDeposit("13900001204", "微信支付");
        awaitToast("请先安装微信客户端");
        // The demand id the order screen was started with, which the paid result must carry back.
        String requireid = order.getIntent().getStringExtra("requireid");

        // WeChat's answer, which only test code can give: paid
        WXPayEntryActivity entry = weChatPaid(server.cars().orders(student).get(0));
        // The paid WeChat result starts the quote screen for that order's demand.
        Intent result = awaitStarted(entry, GetCarPriceInfoActivity.class);
        assertEquals(requireid, result.getStringExtra("requireid"));
        final Activity info = open(GetCarPriceInfoActivity.class, result);
        awaitText(info, R.id.car_name, "速腾");
        assertEquals("恭喜您支付成功", text(info, R.id.content_title));
    }

    // ---- the car orders ----

    @Test
    public void myCarOrdersListBothAndOnlyThePaidOneOpens() throws Exception {
        student = TestServer.signIn("13900001205");
        // Two quoted demands, each turned into an order; only the second order is marked paid.
        String unpaid = server.cars().order(quoted("2016款 1.6L 自动时尚型"));
        String paidDemand = quoted("2016款 1.5L 手动向上版");
        String paid = server.cars().order(paidDemand);
        server.cars().paid(paid);

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) orders.findViewById(R.id.order_pager)).setCurrentItem(1);
        idle();
        StoreOrderFragment cars = fragment(orders, StoreOrderFragment.class);
        final ListView list = refreshableList(cars.getView().findViewById(R.id.pull_to_refresh_list_view));
        final List<String> listed = new ArrayList<>();
        // The list is rebuilt on each poll, keeping only car order items, until both orders show.
        TestServer.await(() -> {
            listed.clear();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i) instanceof CarOrderDataBean) {
                    listed.add(((CarOrderDataBean) list.getAdapter().getItem(i)).getOrderid());
                }
            }
            return listed.size() == 2;
        });
        // The paid order lists first, then the unpaid one.
        assertEquals(Arrays.asList(paid, unpaid), listed);

        // In adapter positions the paid order sits at 1 and the unpaid one at 2, so position 0
        // holds an item that is not a car order. Tapping the unpaid order starts nothing.
        list.performItemClick(null, 2, 2);
        assertNull(shadowOf(orders).getNextStartedActivity());
        list.performItemClick(null, 1, 1);
        Intent open = awaitStarted(orders, GetCarPriceInfoActivity.class);
        assertEquals(paidDemand, open.getStringExtra("requireid"));
        // The opened quote carries the paid order's demand id and the order extra "1".
        assertEquals("1", open.getStringExtra("order"));
    }

    /**
     * Makes a demand for the named configuration, puts an offer of 5000 off with a 2000 deposit on
     * it, and returns the demand id.
     */
    private String quoted(String config) {
        String requireid = server.cars().demand(student, server.cars().find("config", config).id);
        server.cars().offer(requireid, 5000, 2000);
        return requireid;
    }
}
