/*
 * Tests of gift bags and their coupons against the server's rewards store. Bags are granted to a
 * student on the server, then the gift tab or PersonalCouponGroupActivity is opened and the test
 * waits for its list to reach a row count. couponList builds the coupon screen from a bag id or
 * from an intent another screen started, and started() waits for what a list's activity launched.
 * give() taps a row's give button and confirms a phone number in the dialog, and the server's
 * coupon lists then show who holds which coupons.
 */
package syvinex.bluemobi.com.jx.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jxserver.JxServer;
import jxserver.Rewards;
import jxserver.Student;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.TestServer;
import syvinex.bluemobi.com.jx.fragment.MyGiftFragment;
import syvinex.bluemobi.com.jx.html5.HTML5WebViewCustomAD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syvinex.bluemobi.com.jx.Screens.*;

/**
 * My gift bags (the gift tab, PersonalGiftActivity), a bag's coupons and where they lead,
 * giving coupons to a friend; and the bag handed on from the signup gift screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftCouponsTest {

    private JxServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    private static ListView couponList(String bagid) {
        // The bag id travels as the string extra "bagid".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCouponGroupActivity.class).putExtra("bagid", bagid);
        return couponList(intent);
    }

    private static ListView couponList(Intent intent) {
        // Builds a new coupon screen on each call; the returned list's context is this activity,
        // which started() relies on.
        Activity activity = Robolectric.buildActivity(PersonalCouponGroupActivity.class, intent).setup().get();
        return (ListView) activity.findViewById(R.id.refreshList);
    }

    /** The screen the list's activity started, checked to be of type. */
    private static Intent started(View list, Class<?> type) throws Exception {
        // Casts the list's context to its activity and waits for that activity to start a screen
        // of this type.
        return awaitStarted((Activity) list.getContext(), type);
    }

    /** Taps a row's "赠送" and confirms phone in the dialog. */
    private static void give(ListView list, int position, String phone) {
        // The row's post button opens the phone dialog.
        row(list, position).findViewById(R.id.post).performClick();
        // Takes the latest dialog, so the post button must have opened it before this line runs.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.custom_dialog_edit)).setText(phone);
        dialog.findViewById(R.id.custom_dialog_confirm).performClick();
    }

    /** Opens the main screen's gift tab. */
    private static View giftTab(MainActivity main) {
        main.findViewById(R.id.activity_main_gift).performClick();
        // Lets the tab switch run before the fragment is looked up.
        idle();
        return fragment(main, MyGiftFragment.class).getView();
    }

    @Test
    public void giftTabListsMyBagsAndOpensTheirCoupons() throws Exception {
        Student student = TestServer.signIn("13900001301");
        server.rewards().grantBag(student.phone, 1);
        server.rewards().grantBag(student.phone, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the two granted bags to appear as rows.
        ListView list = awaitRows((ListView) giftTab(main).findViewById(R.id.refreshList), 2);

        View first = row(list, 0);
        assertEquals("报名学车大礼包", text(first, R.id.gift_bag_name));
        ViewGroup coupons = (ViewGroup) first.findViewById(R.id.gift_bag_coupons);
        // A bag row lists its coupons inline: three kinds, the first a car-wash coupon ×2.
        assertEquals(3, coupons.getChildCount());
        assertEquals("洗车券", text(coupons.getChildAt(0), R.id.gift_item_name));
        assertEquals("X 2", text(coupons.getChildAt(0), R.id.gift_item_num));
        assertEquals("驾考通关礼包", text(row(list, 1), R.id.gift_bag_name));

        first.performClick();
        // Tapping a bag opens its coupon screen, built here from the started intent, which must
        // show three coupon lines.
        awaitRows(couponList(awaitStarted(main, PersonalCouponGroupActivity.class)), 3);
    }

    @Test
    public void giftTabWithoutBagsSaysSo() throws Exception {
        TestServer.signIn("13900001308");
        View tab = giftTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        awaitRows((ListView) tab.findViewById(R.id.refreshList), 0);
        // The empty tip shows once the list has loaded with no rows.
        TestServer.await(() -> tab.findViewById(R.id.tip).isShown());
        assertEquals("暂无数据", text(tab, R.id.tip));
    }

    @Test
    public void bagCouponsGroupByLineAndLeadByTheirType() throws Exception {
        Student student = TestServer.signIn("13900001302");
        server.rewards().grantBag(student.phone, 1);
        ListView list = awaitRows(couponList("1"), 3);

        View wash = row(list, 0);
        assertEquals("洗车券", text(wash, R.id.high_coupon_name));
        // A line counts all coupons of its kind and how many are used: 2 in total, none used.
        assertEquals("总共2张,已用0张", text(wash, R.id.high_coupon_num));
        // A car-wash line leads to the store list filtered to coupon type 4.
        list.performItemClick(wash, 0, 0);
        Intent store = started(list, StoreListActivity.class);
        assertEquals(4, store.getIntExtra("coupontypeid", 0));

        // The second line leads to a web page instead.
        list.performItemClick(row(list, 1), 1, 1);
        started(list, HTML5WebViewCustomAD.class);

        // right_text opens the usage notes, whose url is the base url, then DESC_PATH, then the
        // type id 4.
        wash.findViewById(R.id.right_text).performClick();
        Intent about = started(list, PersonalCouponUseDetailActivity.class);
        assertEquals(server.baseUrl() + Rewards.DESC_PATH + "4", about.getStringExtra("url"));
        Activity detail = open(PersonalCouponUseDetailActivity.class, about);
        WebView page = (WebView) detail.findViewById(R.id.coupon_use_detail_web);
        // The detail screen loads exactly that url.
        assertEquals(about.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void givenCouponsLeaveMyListAndReachTheFriend() throws Exception {
        Student student = TestServer.signIn("13900001303");
        String friend = "13900001304";
        server.rewards().grantBag(student.phone, 2);
        ListView list = awaitRows(couponList("2"), 2);
        // Unused coupons show the give button.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.post).getVisibility());

        // Bag 2 holds three coupons, two on the first line; giving that line leaves the friend
        // with 2, the student with 1, and the list with one row.
        give(list, 0, friend);
        awaitRows(list, 1);
        assertEquals(2, server.rewards().coupons(friend).size());
        assertEquals("加油券", server.rewards().coupons(friend).get(0).kind.coupontypename);
        assertEquals(1, server.rewards().coupons(student.phone).size());

        // Giving the last line empties the bag, and the screen moves on to PersonalGiftActivity.
        give(list, 0, friend);
        started(list, PersonalGiftActivity.class);
        assertTrue(server.rewards().coupons(student.phone).isEmpty());

        TestServer.signIn(friend);
        Activity gifts = Robolectric.buildActivity(PersonalGiftActivity.class).setup().get();
        View bag = row(awaitRows((ListView) gifts.findViewById(R.id.refreshList), 1), 0);
        assertEquals("驾考通关礼包", text(bag, R.id.gift_bag_name));
        // Both given lines show up in the friend's single bag.
        assertEquals(2, ((ViewGroup) bag.findViewById(R.id.gift_bag_coupons)).getChildCount());
    }

    @Test
    public void usedCouponsOwnAndBadPhonesAreNotGiven() throws Exception {
        Student student = TestServer.signIn("13900001305");
        // grantBag returns the granted coupons, and the first is marked used.
        server.rewards().use(server.rewards().grantBag(student.phone, 2).get(0).bagcouponuseid);
        ListView list = awaitRows(couponList("2"), 2);
        assertEquals("总共2张,已用1张", text(row(list, 0), R.id.high_coupon_num));

        // A line holding a used coupon cannot be given; the toast appears at once.
        row(list, 0).findViewById(R.id.post).performClick();
        assertEquals("礼券已用，不允许赠与", ShadowToast.getTextOfLatestToast());
        // A seven-digit number fails the phone check at once.
        give(list, 1, "1390000");
        assertEquals("您输入的手机号不合法!", ShadowToast.getTextOfLatestToast());
        // Giving to one's own phone is refused by a later toast, which the test waits for.
        give(list, 1, student.phone);
        awaitToast("不能赠给自己哦!");
        // None of the three coupons in bag 2 left the student.
        assertEquals(3, server.rewards().coupons(student.phone).size());
    }

    @Test
    public void signupGiftScreenHandsItsBagToTheCouponList() throws Exception {
        TestServer.signIn("13900001307");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseDrivingDetailGiftActivity.class)
                .putExtra("type", "ChooseDrivingActivity").putExtra("bagid", "1").putExtra("signPriceId", "1");
        Activity gift = Robolectric.buildActivity(ChooseDrivingDetailGiftActivity.class, intent).setup().get();
        // center_view starts the coupon list for this bag.
        gift.findViewById(R.id.center_view).performClick();

        ListView list = awaitRows(couponList(shadowOf(gift).getNextStartedActivity()), 3);
        // Opened from signup, a line shows only the total, without the used count, and hides the
        // give button.
        assertEquals("总共2张", text(row(list, 0), R.id.high_coupon_num));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.post).getVisibility());
    }
}
