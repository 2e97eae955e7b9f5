/*
 * Robolectric tests for choosing a licence and a driving school, signing up and paying, the gift
 * bags, and the signup order lists, run against the shared test server. setUp fixes the location
 * city and area id that the server's schools are filed under and resets the WeChat payment flag.
 * Screens are chained by taking the intent an activity queued, through started(), and building the
 * next activity from it. Payments cannot complete here: Alipay reports a cancel and WeChat reports
 * no client. The server still records the order, so tests check its fields, and weChatPaid plus a
 * pause/resume cycle act out a paid return. post() sends raw JSON to the app's routes to set up
 * orders without the UI and to check what the server refuses.
 */
package syvinex.bluemobi.com.jx.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.milavan.driving.core.AppService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import jxserver.JxServer;
import jxserver.Promotions;
import jxserver.Routes;
import jxserver.Schools;
import jxserver.Student;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.TestServer;
import syvinex.bluemobi.com.jx.fragment.DrivingExamFragment;
import syvinex.bluemobi.com.jx.fragment.DrivingOrderFragment;
import syvinex.bluemobi.com.jx.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syvinex.bluemobi.com.jx.Screens.*;

/**
 * Choosing a licence and a school, the school's detail, signing up with or without a gift
 * bag and paying, the gift-bag list, and my signup orders.
 */
@RunWith(RobolectricTestRunner.class)
public class SignupTest {

    /**
     * Read directly for schools, orders and payments.
     */
    private JxServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Cleared before every test so a paid state from an earlier WeChat test does not carry
        // over.
        WXPayEntryActivity.resetFlag();
        JXApp.getInstance().setLocationCity("南昌市");
        // Schools added in tests are filed under this same city and area id ("南昌市", "13") so that
        // the list can find them.
        JXApp.getInstance().setLocationCityAreaId("13");
    }

    /** The next screen the activity opened of that class, skipping others (the GPS settings). */
    private static Intent started(Activity activity, Class<?> type) {
        Intent next;
        // getNextStartedActivity removes each intent from the queue, so intents skipped here, such
        // as the GPS settings prompt, cannot be found by a later call.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        // Reached only when the queue runs empty without a match.
        throw new AssertionError(type.getSimpleName() + " was not opened");
    }

    private static ViewPager pager(ViewGroup banner) {
        // The banner wraps its ViewPager among other children; the first ViewPager child found is
        // returned.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) banner.getChildAt(i);
            }
        }
        throw new AssertionError("the banner has no pages");
    }

    /** A finger pulling the list down from its top and letting go. */
    static void pullDown(PullToRefreshListView list) {
        // Runs pending tasks first so the list is laid out before the touch events reach it.
        idle();
        long t = SystemClock.uptimeMillis();
        // Every event uses the same time t. The finger goes down at y=10, moves in 15 steps of 60
        // from 60 to 900, and lifts at 900, which is far enough to pass the refresh threshold.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 900; y += 60) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    /** The school list's row of that school. */
    private static View schoolRow(ChooseDrivingActivity screen, String name) {
        ListView list = refreshableList(screen.findViewById(R.id.pull_to_refresh_list_view));
        // Scans the rows in order and returns the first whose name matches exactly.
        for (int i = 0; i < rowCount(list); i++) {
            View row = row(list, i);
            if (name.equals(text(row, R.id.school_name))) {
                return row;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** The price row of that name in a school's row. */
    private static View priceRow(View schoolRow, String name) {
        ListView prices = (ListView) schoolRow.findViewById(R.id.recycleView);
        for (int i = 0; i < prices.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a new view for each price, so the
            // returned row is independent of anything on screen.
            View row = prices.getAdapter().getView(i, null, prices);
            if (name.equals(text(row, R.id.cost_name))) {
                return row;
            }
        }
        throw new AssertionError(name + " is not a price of this school");
    }

    /** The school list for licence C1, from the licence screen's save. */
    private ChooseDrivingActivity schoolList() throws Exception {
        // Save is clicked without choosing, so the licence screen's default choice is used.
        ChooseDrivingLicenceActivity licence = Robolectric.buildActivity(ChooseDrivingLicenceActivity.class).setup().get();
        licence.findViewById(R.id.save).performClick();
        Intent open = started(licence, ChooseDrivingActivity.class);
        ChooseDrivingActivity screen = Robolectric.buildActivity(ChooseDrivingActivity.class, open).setup().get();
        final ListView list = refreshableList(screen.findViewById(R.id.pull_to_refresh_list_view));
        // Waits for at least one school row, since the list loads asynchronously.
        TestServer.await(() -> rowCount(list) > 0);
        return screen;
    }

    /** Opens the price's next screen from the school list: the order confirmation or the bag's detail. */
    private Intent signUpFromList(String school, String price, Class<?> next) throws Exception {
        ChooseDrivingActivity screen = schoolList();
        // cost_sign opens either the order confirmation or the bag's detail, depending on the
        // price; the caller names which one it expects.
        priceRow(schoolRow(screen, school), price).findViewById(R.id.cost_sign).performClick();
        return started(screen, next);
    }

    private static void awaitJxHttpApi() throws Exception {
        // Screens that call the server through AppService are built only after its HTTP API
        // exists; the tests call this before building them.
        TestServer.await(() -> AppService.getJxHttpApi() != null);
    }

    /** Waits for a CustomDialog tip whose message starts so, and confirms it. */
    private static void confirmTip(final String start) throws Exception {
        TestServer.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // There may be no dialog yet, or the latest one may not be a CustomDialog; both count
            // as not yet shown.
            View message = dialog == null ? null : dialog.findViewById(R.id.custom_dialog_message);
            return message != null && dialog.isShowing() && ((TextView) message).getText().toString().startsWith(start);
        });
        confirmDialog();
    }

    /** A request to the server as the app makes it, for arranging a case. */
    private String post(String method, String json) throws Exception {
        // The URL is the server's base, the app route prefix, then the method, for example
        // "order/signup".
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + Routes.APP + method).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // The body is sent as UTF-8 JSON; closing the stream completes the request body.
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // The "\A" delimiter makes next() return the whole reply body as one token. getInputStream
        // throws on an HTTP error status.
        try (InputStream in = http.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return all.next();
        }
    }

    /**
     * Looks up a school's price id by its name; an unknown name fails the test with that name.
     */
    private static int priceId(Schools.School school, String name) {
        for (Schools.Price price : school.prices) {
            if (price.name.equals(name)) {
                return price.id;
            }
        }
        throw new AssertionError(name);
    }

    // ---- choosing a licence and a school ----

    @Test
    public void licenceChoiceListsTheCitysSchoolsAndTheSearchWordAndRefreshFindThem() throws Exception {
        TestServer.signIn("13900000801");
        ChooseDrivingLicenceActivity licence = Robolectric.buildActivity(ChooseDrivingLicenceActivity.class).setup().get();
        licence.findViewById(R.id.choose_driving_licence_truck_remark).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        // The truck licence remark dialog shows its title and exactly two items.
        assertEquals("货车类驾照说明", text(remark.getWindow().getDecorView(), R.id.driving_licence_detail_title));
        assertEquals(2, ((ViewGroup) remark.findViewById(R.id.driving_licence_detail_items)).getChildCount());
        remark.dismiss();

        licence.findViewById(R.id.choose_driving_licence_B2).performClick();
        licence.findViewById(R.id.save).performClick();
        Intent open = started(licence, ChooseDrivingActivity.class);
        // The chosen licence is passed to the school list as the "driving_licence" extra.
        assertEquals("B2", open.getStringExtra("driving_licence"));
        ChooseDrivingActivity screen = Robolectric.buildActivity(ChooseDrivingActivity.class, open).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.pull_to_refresh_list_view);
        awaitRows(list.getRefreshableView(), 1);
        View row = schoolRow(screen, "赣江驾校");
        // For B2 this school lists only its one B2 price.
        assertEquals(1, ((ListView) row.findViewById(R.id.recycleView)).getAdapter().getCount());
        priceRow(row, "B2货车班");

        screen = schoolList();
        list = (PullToRefreshListView) screen.findViewById(R.id.pull_to_refresh_list_view);
        awaitRows(list.getRefreshableView(), 3);
        assertEquals(5.0f, ((RatingBar) schoolRow(screen, "洪城驾校").findViewById(R.id.school_rating)).getRating(), 0f);
        EditText search = (EditText) screen.findViewById(R.id.et_choose_driving);
        search.setText("赣江");
        // The search runs on the IME send action, not on typing, and narrows the three C1 schools
        // to the one whose name contains the word.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        awaitRows(list.getRefreshableView(), 1);

        // The new school is placed in setUp's city and area and given a C1 price. Its name also
        // contains the search word, so after the pull the same filtered list shows two rows.
        server.schools().addPrice(server.schools().addSchool("赣江驾校昌北分校", "南昌市", "13", 28.73, 115.83), "C1", "C1普通班", 3500);
        pullDown(list);
        awaitRows(list.getRefreshableView(), 2);
        schoolRow(screen, "赣江驾校昌北分校");
    }

    // ---- the school's detail ----

    @Test
    public void schoolDetailShowsPhotosAndCoachesAndCallsOrNavigates() throws Exception {
        TestServer.signIn("13900000802");
        ChooseDrivingActivity list = schoolList();
        schoolRow(list, "洪城驾校").findViewById(R.id.rl_choose_school_item).performClick();
        Intent open = started(list, ChooseDrivingDetailActivity.class);
        Schools.School school = server.schools().find("洪城驾校");
        // The school id is passed as a string extra.
        assertEquals(String.valueOf(school.id), open.getStringExtra("schoolID"));

        ChooseDrivingDetailActivity detail = Robolectric.buildActivity(ChooseDrivingDetailActivity.class, open).setup().get();
        final RecyclerView coaches = (RecyclerView) detail.findViewById(R.id.recycleView);
        // The coach list is filled asynchronously; the screen is checked only once all three
        // coaches are present.
        TestServer.await(() -> coaches.getAdapter() != null && coaches.getAdapter().getItemCount() == 3);
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.vp)).getAdapter().getCount());
        // Three photo pages, so the third page dot is shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.v_dot3).getVisibility());
        assertTrue(text(detail, R.id.driving_detail_tell).contains(school.tel));
        assertTrue(text(detail, R.id.driving_detail_location).contains(school.address));

        detail.findViewById(R.id.driving_detail_tell).performClick();
        // The call is confirmed in a dialog before the dial intent is sent.
        confirmDialog();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dial intent uses ACTION_CALL with a "tel:" URI of the school's number.
        assertEquals("tel:" + school.tel, call.getDataString());

        detail.findViewById(R.id.driving_detail_location).performClick();
        choose("百度导航");
        // no Baidu map on this machine: its download page is offered
        confirmDialog();
        assertEquals("http://wuxian.baidu.com/map/", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    // ---- signing up and paying ----

    @Test
    public void orderWithoutPaymentSignsTheStudentUp() throws Exception {
        Student student = TestServer.signIn("13900000803");
        Intent open = signUpFromList("赣江驾校", "C1周末班", SignupOrderConfirmActivity.class);
        awaitJxHttpApi();
        SignupOrderConfirmActivity confirm = Robolectric.buildActivity(SignupOrderConfirmActivity.class, open).setup().get();
        awaitText(confirm, R.id.school_name, "赣江驾校");
        assertEquals(student.studentname, text(confirm, R.id.student_name));
        // For this price the first-payment button is hidden, leaving the choice between full
        // payment and not paying.
        assertEquals(View.GONE, confirm.findViewById(R.id.pay_first).getVisibility());

        confirm.findViewById(R.id.not_pay).performClick();
        // Not paying still places the order: the server records one order and marks the student
        // signed up (state 1), and the screen closes.
        confirmTip("报名成功");
        assertEquals(1, server.schools().ordersOf(student).size());
        assertEquals(1, student.state);
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void fullPaymentByAlipayIsToldUnpaidAndFirstPaymentByWeChatIsConfirmedOnReturn() throws Exception {
        Student student = TestServer.signIn("13900000804");
        Intent open = signUpFromList("洪城驾校", "C1普通班", SignupOrderConfirmActivity.class);
        awaitJxHttpApi();
        ActivityController<SignupOrderConfirmActivity> controller = Robolectric.buildActivity(SignupOrderConfirmActivity.class, open).setup();
        SignupOrderConfirmActivity confirm = controller.get();
        // For this price a first payment of 100 is offered.
        awaitText(confirm, R.id.pay_first, "首付100元");

        confirm.findViewById(R.id.pay_all).performClick();
        choose("支付宝支付");
        awaitToast("支付已取消");
        Schools.Order full = server.schools().ordersOf(student).get(0);
        // Full payment is ordertype 1 for the price's whole 3800. The student stays unsigned
        // (state 0) because the payment was cancelled.
        assertEquals(1, full.ordertype);
        assertEquals(3800, full.total);
        assertEquals(0, student.state);

        confirm.findViewById(R.id.pay_first).performClick();
        choose("微信支付");
        awaitToast("请先安装微信客户端");
        // get(0) is the order just made, the first-payment one, which is newer than the cancelled
        // full-payment order.
        Schools.Order first = server.schools().ordersOf(student).get(0);
        assertEquals(5, first.ordertype);
        assertEquals(100, first.total);
        // Although WeChat is missing, the order is type 5 for 100, and the server has already
        // prepared the payment.
        assertNotNull(server.payments().find(first.orderid).prepayId);

        // The server marks the payment paid; resuming then has the screen query it, confirm with a
        // tip and close.
        weChatPaid(first.orderid);
        controller.pause().resume();
        confirmTip("查询成功");
        assertTrue(confirm.isFinishing());
    }

    // ---- the gift bags ----

    @Test
    public void giftBannerListsTheCitysBagsAndABagIsPaidOnItsPage() throws Exception {
        Student student = TestServer.signIn("13900000805");
        // One banner ad for the city whose fields open the gift list.
        server.promotions().setBanners("南昌市", Collections.singletonList(new Promotions.Ad("nc-gift.png", "", "2", "报名送礼包")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewGroup banner = (ViewGroup) fragment(main, DrivingExamFragment.class).getView().findViewById(R.id.convenientBanner);
        // The pager's adapter is set asynchronously; the test waits until it holds the single ad.
        TestServer.await(() -> pager(banner).getAdapter() != null && pager(banner).getAdapter().getCount() == 1);
        ((View) pager(banner).getAdapter().instantiateItem(pager(banner), 0)).performClick();
        Intent open = started(main, ChooseGiftActivity.class);

        ChooseGiftActivity gifts = Robolectric.buildActivity(ChooseGiftActivity.class, open).setup().get();
        View big = row(awaitRows(refreshableList(gifts.findViewById(R.id.refreshList)), 2), 0);
        assertEquals("学车礼包（共4张礼券）", text(big, R.id.gift_title));
        // The first bag row shows three coupon views.
        assertEquals(3, ((ViewGroup) big.findViewById(R.id.gift_coupons)).getChildCount());

        big.findViewById(R.id.gift_sign).performClick();
        Intent page = started(gifts, GiftBagActivity.class);
        // The bag's page is given as a relative name; the web view loads it from the test server.
        assertEquals("bag-1.html", page.getStringExtra("url"));
        GiftBagActivity bag = Robolectric.buildActivity(GiftBagActivity.class, page).setup().get();
        String url = shadowOf((android.webkit.WebView) bag.findViewById(R.id.webView)).getLastLoadedUrl();
        // Fetches the URL the web view last loaded, checking that the server serves the bag's
        // page.
        try (Scanner html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(html.next().contains("<h1>报名学车大礼包</h1>"));
        }
        // The total is the bag price 1280 plus the school's signup price 4800, which gives 6080.
        awaitText(bag, R.id.txt_totalPrice, "￥6080");
        // each price beside the label that names it
        assertEquals("礼包价格", text(bag, R.id.un_school));
        assertEquals("￥1280", text(bag, R.id.txt_school_price));
        assertEquals("驾校报名价", text(bag, R.id.un_preprice));
        assertEquals("￥4800.00", text(bag, R.id.txt_pre));

        bag.findViewById(R.id.btn_pay).performClick();
        choose("支付宝支付");
        awaitToast("支付已取消");
        Schools.Order order = server.schools().ordersOf(student).get(0);
        assertEquals(3, order.ordertype);
        assertEquals("报名学车大礼包", order.bag.name);
        // The cancelled Alipay payment still leaves a type 3 order for the bag, at the 6080 total
        // shown.
        assertEquals(6080, order.total);
    }

    @Test
    public void bagPriceInTheSchoolListIsPaidByWeChatAndWelcomesTheVipOnReturn() throws Exception {
        Student student = TestServer.signIn("13900000806");
        Intent open = signUpFromList("赣江驾校", "C1新手礼包班", ChooseDrivingDetailGiftActivity.class);
        ActivityController<ChooseDrivingDetailGiftActivity> controller =
                Robolectric.buildActivity(ChooseDrivingDetailGiftActivity.class, open).setup();
        ChooseDrivingDetailGiftActivity detail = controller.get();
        awaitText(detail, R.id.gift_name, "驾考通关礼包");
        // The sum actually to be paid is shown on the pay button itself.
        assertEquals("实际需支付: ￥4880.00", text(detail, R.id.gift_pay));
        assertEquals(2, ((ListView) detail.findViewById(R.id.recycleView)).getAdapter().getCount());

        detail.findViewById(R.id.gift_pay).performClick();
        choose("微信支付");
        awaitToast("请先安装微信客户端");
        Schools.Order order = server.schools().ordersOf(student).get(0);
        assertEquals(3, order.ordertype);
        assertNotNull(server.payments().find(order.orderid).prepayId);

        weChatPaid(order.orderid);
        controller.pause().resume();
        // After the WeChat payment, the return tip welcomes the student as a VIP. Confirming it
        // opens MainActivity and closes the gift screen.
        confirmTip("尊敬的VIP学员");
        started(detail, MainActivity.class);
        assertTrue(detail.isFinishing());
    }

    // ---- my signup orders ----

    @Test
    public void myOrdersFromTheMineTabListTheOrdersAndShowTheirDetail() throws Exception {
        Student student = TestServer.signIn("13900000807");
        Schools.School school = server.schools().find("洪城驾校");
        // A first-payment order (type 5) set up through the server; it becomes the older of the
        // two.
        post("order/signup", "{\"token\":\"" + student.token + "\",\"signpriceid\":" + priceId(school, "C1普通班")
                + ",\"ordertype\":5,\"name\":\"张三\",\"phone\":\"13900000807\",\"references\":\"\"}");
        // A gift order (type 3, bag 1) for the same school, posted second.
        post("order/init", "{\"token\":\"" + student.token + "\",\"signpriceid\":" + priceId(school, "C1礼包班")
                + ",\"bagid\":1,\"ordertype\":3,\"references\":\"\"}");
        List<Schools.Order> orders = server.schools().ordersOf(student);
        // ordersOf puts the newest first, so get(0) is the gift order and get(1) the first-payment
        // order.
        assertEquals(2, orders.size());

        MainActivity main = tapOnMineTab(R.id.tv_mine_my_order);
        final OrderActivity mine = Robolectric.buildActivity(OrderActivity.class, started(main, OrderActivity.class)).setup().get();
        // OrderActivity adds its order fragment asynchronously; the test waits for it before
        // reading its list.
        TestServer.await(() -> fragment(mine, DrivingOrderFragment.class) != null);
        ListView rows = awaitRows(refreshableList(fragment(mine, DrivingOrderFragment.class).getView()
                .findViewById(R.id.pull_to_refresh_list_view)), 2);
        assertEquals(orders.get(1).orderid, text(row(rows, 1), R.id.tv_order_num));
        // Row 1 is the first-payment order, priced at its 100.
        assertEquals("100.00", text(row(rows, 1), R.id.tv_order_price));

        // Item positions here run one ahead of row(): position 2 opens the order shown in row 1.
        rows.performItemClick(rows, 2, 2);
        Intent open = started(mine, SignupOrderDetailActivity.class);
        assertEquals(orders.get(1).orderid, open.getStringExtra("orderid"));
        awaitJxHttpApi();
        SignupOrderDetailActivity detail = Robolectric.buildActivity(SignupOrderDetailActivity.class, open).setup().get();
        awaitText(detail, R.id.school_name, "洪城驾校");
        assertEquals("首付报名", text(detail, R.id.ordertype));
        assertEquals("张三", text(detail, R.id.student_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.final_layout).getVisibility());
        // A first-payment order shows the final-payment section and hides the discount section.
        assertEquals(View.GONE, detail.findViewById(R.id.discount_layout).getVisibility());

        // the older order list opens the gift order on the bag's screen, which shows the order
        MyOrderActivity older = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ListView olderRows = awaitRows(refreshableList(older.findViewById(R.id.pull_to_refresh_list_view)), 2);
        // Position 1 in this list opens the gift order, orders.get(0), on the bag's screen.
        olderRows.performItemClick(olderRows, 1, 1);
        ChooseDrivingDetailGiftActivity gift = opened(older, ChooseDrivingDetailGiftActivity.class);
        awaitText(gift, R.id.tv_gift_order, "订单号:  " + orders.get(0).orderid);
        assertEquals("C1礼包班", text(gift, R.id.left_text));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void unauthorisedSchoolIsNeitherOpenedNorSignedUp() throws Exception {
        Student student = TestServer.signIn("13900000808");
        ChooseDrivingActivity screen = schoolList();
        View row = schoolRow(screen, "新建驾校");
        // An unauthorised school shows a zero rating.
        assertEquals(0f, ((RatingBar) row.findViewById(R.id.school_rating)).getRating(), 0f);
        row.findViewById(R.id.rl_choose_school_item).performClick();
        // Clicking the item and its address must open nothing except the location settings, which
        // the loop below allows.
        row.findViewById(R.id.address).performClick();
        View price = priceRow(row, "C1普通班");
        assertFalse(price.findViewById(R.id.cost_sign).isEnabled());
        price.performClick();
        // Its sign button is disabled; clicking the price row instead shows the refusal toast.
        assertEquals(Schools.NOT_AUTHORISED, ShadowToast.getTextOfLatestToast());
        Intent next;
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, next.getAction());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Any dialog shown must not be the item-choice dialog.
        assertTrue(dialog == null || dialog.findViewById(R.id.custom_dialog_items) == null);

        String reply = post("order/signup", "{\"token\":\"" + student.token + "\",\"signpriceid\":"
                + priceId(server.schools().find("新建驾校"), "C1普通班")
                + ",\"ordertype\":0,\"name\":\"李四\",\"phone\":\"13900000808\",\"references\":\"\"}");
        // The server refuses the same signup directly and records no order.
        assertTrue(reply, reply.contains(Schools.NOT_AUTHORISED));
        assertTrue(server.schools().ordersOf(student).isEmpty());
    }

    @Test
    public void confirmChecksTheFormAndOrdersNothingWithoutAPaymentWay() throws Exception {
        Student student = TestServer.signIn("13900000809");
        Intent open = signUpFromList("洪城驾校", "C1普通班", SignupOrderConfirmActivity.class);
        awaitJxHttpApi();
        SignupOrderConfirmActivity confirm = Robolectric.buildActivity(SignupOrderConfirmActivity.class, open).setup().get();
        awaitText(confirm, R.id.school_name, "洪城驾校");
        EditText name = (EditText) confirm.findViewById(R.id.student_name);
        EditText phone = (EditText) confirm.findViewById(R.id.student_phone);
        EditText refer = (EditText) confirm.findViewById(R.id.refer_phone);
        View payAll = confirm.findViewById(R.id.pay_all);

        // A name of only a space counts as empty.
        name.setText(" ");
        payAll.performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("王五");
        phone.setText("");
        payAll.performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Seven digits are rejected as an invalid phone number.
        phone.setText("1390000");
        payAll.performClick();
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000809");
        refer.setText("12345");
        payAll.performClick();
        assertEquals("推荐人手机号不合法", ShadowToast.getTextOfLatestToast());
        // An empty referrer is accepted, so that field is optional, while "12345" was rejected.
        refer.setText("");

        payAll.performClick();
        Dialog ways = ShadowDialog.getLatestDialog();
        // Cancelling the payment-way dialog closes it without ordering.
        ways.findViewById(R.id.custom_dialog_cancel).performClick();
        assertFalse(ways.isShowing());
        // Pending tasks run first, so any order request would have reached the server before the
        // check.
        idle();
        assertTrue(server.schools().ordersOf(student).isEmpty());
    }

    @Test
    public void signedUpStudentIsToldSoAndTheServerRefusesASecondSignup() throws Exception {
        Student student = TestServer.signIn("13900000810");
        Schools.School school = server.schools().find("洪城驾校");
        String first = post("order/signup", "{\"token\":\"" + student.token + "\",\"signpriceid\":" + priceId(school, "C1普通班")
                + ",\"ordertype\":0,\"name\":\"赵六\",\"phone\":\"13900000810\",\"references\":\"\"}");
        assertTrue(first, first.contains("\"success\":true"));
        assertEquals(1, student.state);
        String second = post("order/init", "{\"token\":\"" + student.token + "\",\"signpriceid\":" + priceId(school, "C1礼包班")
                + ",\"bagid\":1,\"ordertype\":3,\"references\":\"\"}");
        // The first signup set state 1, so the server refuses the gift order with the signed-up
        // message.
        assertTrue(second, second.contains(Schools.SIGNED_UP));

        // The app is given the server's state, so the screen knows the student is signed up before
        // paying.
        JXApp.getInstance().setState(student.state);
        Intent open = signUpFromList("洪城驾校", "C1礼包班", ChooseDrivingDetailGiftActivity.class);
        ChooseDrivingDetailGiftActivity detail = Robolectric.buildActivity(ChooseDrivingDetailGiftActivity.class, open).setup().get();
        awaitText(detail, R.id.gift_name, "报名学车大礼包");
        detail.findViewById(R.id.gift_pay).performClick();
        // The gift screen refuses locally with the same message, and the server still holds only
        // the first order.
        assertEquals(Schools.SIGNED_UP, ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.schools().ordersOf(student).size());
    }
}
