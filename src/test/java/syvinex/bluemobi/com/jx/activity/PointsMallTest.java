/*
 * Robolectric tests that drive the points mall screens against the shared test server. A student
 * is signed in and given points through the server's mall, screens are reached by clicking their
 * real buttons, and each test checks both what the screens show and what the server recorded:
 * balance, orders and history. The helpers build this state: student() signs in and awards the
 * starting points, storeTab() reaches the store fragment inside MainActivity, and fillAddress()
 * drives AddAddressActivity's form through to its save button. Screens opened by an activity are
 * built from the intent it queued, and ActivityController pause/resume cycles make a screen reload
 * as it would on returning to it.
 */
package syvinex.bluemobi.com.jx.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jxserver.JxServer;
import jxserver.Mall;
import jxserver.Student;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.TestServer;
import syvinex.bluemobi.com.jx.data.PostAddressData;
import syvinex.bluemobi.com.jx.fragment.PointFragment;
import syvinex.bluemobi.com.jx.fragment.StoreFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static syvinex.bluemobi.com.jx.Screens.*;

/**
 * The points history, exchanging points for goods, the receiver addresses. The store tab's
 * button is hidden, so the points mall is opened as MainActivity holds it: its store tab checked.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {

    /**
     * Set before every test; the tests read orders and balances from it directly.
     */
    private JxServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    // ---- helpers the store tests share ----

    /** A logged-in student with points. */
    static Student student(String phone, int points) {
        // The award is skipped for zero points, so a student made with 0 has an empty history.
        // With 500, the entry text is the signup award plus " +500", which the history test
        // expects in its older row.
        Student s = TestServer.signIn(phone);
        if (points > 0) {
            TestServer.get().mall().award(s, points, "注册赠送 +" + points);
        }
        return s;
    }

    /** The store tab as MainActivity holds it, its button being hidden. */
    static StoreFragment storeTab(MainActivity main) {
        // performClick fires the click listener even though the button is hidden. idle() then lets
        // the fragment transaction run, so the fragment lookup finds the store fragment.
        main.findViewById(R.id.activity_main_store).performClick();
        idle();
        return fragment(main, StoreFragment.class);
    }

    /** Fills AddAddressActivity's form (area null: none chosen) and saves it. */
    static void fillAddress(Activity form, String name, String phone, String[] area, String detail) throws Exception {
        ((EditText) form.findViewById(R.id.add_address_name)).setText(name);
        ((EditText) form.findViewById(R.id.add_address_phone)).setText(phone);
        // A null area leaves the area picker unopened, so an edited address keeps the area it
        // already has. Otherwise the parts are picked in order, province, city, then district.
        if (area != null) {
            form.findViewById(R.id.add_address_area).performClick();
            for (String part : area) {
                choose(part);
            }
        }
        ((EditText) form.findViewById(R.id.add_address_detail)).setText(detail);
        // Save is clicked whatever was typed; a failed check shows a toast and leaves the form
        // open, as the last test relies on.
        form.findViewById(R.id.add_address_save).performClick();
    }

    private static String today() {
        // Locale.US keeps the digits ASCII so the string compares equal to the date shown in a
        // history row.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    // ---- the jobs ----

    @Test
    public void minePointsShowTheHistoryNewestFirst() throws Exception {
        // 500 points are awarded at signup and 20 more afterwards, so newest first puts the
        // 20-point entry in row 0 and the signup award in row 1.
        Student s = student("13911000001", 500);
        server.mall().award(s, 20, "每日签到 +20");
        MyPointsActivity points = opened(tapOnMineTab(R.id.ll_mine_points), MyPointsActivity.class);
        ListView history = refreshableList(points.findViewById(R.id.pull_to_refresh_list_view));
        // Rows load asynchronously; awaitRows waits until the list holds two before reading them.
        awaitRows(history, 2);
        assertEquals("每日签到 +20", text(row(history, 0), R.id.tv_my_points_content));
        assertEquals("注册赠送 +500", text(row(history, 1), R.id.tv_my_points_content));
        // The signup award was made during this test, so its row shows today's date.
        assertEquals(today(), text(row(history, 1), R.id.tv_my_points_date));
    }

    @Test
    public void aGoodIsExchangedToAnAddressAddedOnTheWay() throws Exception {
        // Starts with 1000 points; the charger costs 500, so the balance must end at 500.
        Student s = student("13911000002", 1000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The points mall is a child fragment of the store fragment, so it is found in the store
        // fragment's child manager, not in MainActivity's.
        PointFragment mall = fragment(storeTab(main).getChildFragmentManager().getFragments(), PointFragment.class);
        ListView kinds = (ListView) mall.getView().findViewById(R.id.fragment_point_listView);
        awaitRows(kinds, 2);
        assertEquals("数码", text(row(kinds, 0), R.id.fragment_point_left_textView));
        row(kinds, 0).findViewById(R.id.fragment_point_left_imageView).performClick();

        PointGoodListActivity goodsScreen = opened(main, PointGoodListActivity.class);
        ListView goods = (ListView) goodsScreen.findViewById(R.id.activity_point_good_list_listView);
        awaitRows(goods, 2);
        assertEquals("充电宝", text(row(goods, 1), R.id.activity_point_good_list_item_good_name));
        row(goods, 1).findViewById(R.id.activity_point_good_list_linearLayout).performClick();
        PointGoodDetailActivity detail = opened(goodsScreen, PointGoodDetailActivity.class);
        detail.findViewById(R.id.activity_point_good_detail_web_button).performClick();
        // Built through a controller rather than get() alone, so the screen can be paused and
        // resumed later to reload the chosen address.
        ActivityController<GoodExchangeActivity> exchangeScreen =
                Robolectric.buildActivity(GoodExchangeActivity.class, awaitStarted(detail, GoodExchangeActivity.class)).setup();
        GoodExchangeActivity exchange = exchangeScreen.get();

        // With no address stored yet, exchanging is refused with a toast and nothing is ordered.
        exchange.findViewById(R.id.activity_good_exchange_button).performClick();
        assertEquals("请先填写收货地址", ShadowToast.getTextOfLatestToast());
        exchange.findViewById(R.id.activity_good_exchange_click_add_address).performClick();
        ActivityController<ReceiverAddressListActivity> addresses = Robolectric.buildActivity(ReceiverAddressListActivity.class,
                awaitStarted(exchange, ReceiverAddressListActivity.class)).setup();
        addresses.get().findViewById(R.id.activity_receiver_address_list_button).performClick();
        AddAddressActivity form = opened(addresses.get(), AddAddressActivity.class);
        fillAddress(form, "张三", "13800000001", new String[]{"江西省", "南昌市", "青山湖区"}, "北京东路1号");
        // A successful save finishes the form, which shows that every field passed its check.
        assertTrue(form.isFinishing());
        // The resume reloads the address list; the list is then finished to return to the exchange
        // screen.
        addresses.pause().resume();
        addresses.get().finish();
        // Resuming makes the exchange screen read the address again. The first address saved
        // becomes the default, and its text is the three area parts followed by the detail.
        exchangeScreen.pause().resume();
        assertEquals("江西省南昌市青山湖区北京东路1号", text(exchange, R.id.activity_good_exchange_address));

        exchange.findViewById(R.id.activity_good_exchange_button).performClick();
        confirmDialog();
        awaitToastStartingWith("兑换成功");
        // 1000 - 500 = 500 after the one exchange.
        assertEquals(500, s.integral);
        // get(0) is the only order this student has.
        Mall.PointOrder order = server.mall().pointOrders(s).get(0);
        assertEquals("充电宝", order.goods.name);
        assertEquals(Mall.TO_DELIVER, order.state);
        assertEquals("江西省南昌市青山湖区北京东路1号", order.address);

        // A fresh view is built for adapter position 0 because that view carries the button that
        // opens the points history.
        View head = kinds.getAdapter().getView(0, null, kinds);
        head.findViewById(R.id.fragment_point_display_point).performClick();
        ListView history = refreshableList(opened(main, MyPointsActivity.class).findViewById(R.id.pull_to_refresh_list_view));
        awaitRows(history, 2);
        // The exchange entry is newer than the 1000-point signup award, so it comes first, as a
        // minus entry for the good's name.
        assertEquals("兑换充电宝 -500", text(row(history, 0), R.id.tv_my_points_content));
    }

    @Test
    public void tooFewPointsAreRefusedAndKept() throws Exception {
        Student s = student("13911000003", 100);
        // The address is stored through the app itself, so the exchange screen finds one and the
        // balance check is what decides the outcome.
        JXApp.getInstance().saveAddress("九江市浔阳路2号", "李四", "13800000002", "", "0", s.token);
        Intent intent = new Intent(JXApp.getInstance(), GoodExchangeActivity.class)
                .putExtra("good_id", 1).putExtra("good_name", "蓝牙耳机").putExtra("good_point", "800");
        GoodExchangeActivity exchange = Robolectric.buildActivity(GoodExchangeActivity.class, intent).setup().get();
        exchange.findViewById(R.id.activity_good_exchange_button).performClick();
        confirmDialog();
        awaitToastStartingWith("积分不足");
        // The refused exchange leaves the balance at 100 and creates no order.
        assertEquals(100, s.integral);
        assertTrue(server.mall().pointOrders(s).isEmpty());
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        // No points are needed, so no history entry is created.
        Student s = student("13911000004", 0);
        ActivityController<ReceiverAddressListActivity> screen =
                Robolectric.buildActivity(ReceiverAddressListActivity.class).setup();
        ReceiverAddressListActivity list = screen.get();
        ListView rows = (ListView) list.findViewById(R.id.activity_receiver_listView);
        list.findViewById(R.id.activity_receiver_address_list_button).performClick();
        fillAddress(opened(list, AddAddressActivity.class), "张三", "13800000001",
                new String[]{"北京市", "北京市", "海淀区"}, "中关村1号");
        list.findViewById(R.id.activity_receiver_address_list_button).performClick();
        // The second address has no area, so its stored text is the detail alone.
        fillAddress(opened(list, AddAddressActivity.class), "李四", "13800000002", null, "九江市浔阳路2号");
        screen.pause().resume();
        awaitRows(rows, 2);
        assertEquals("北京市海淀区中关村1号", text(row(rows, 0), R.id.activity_receiver_address_list_item_address));
        // The first address saved becomes the default and shows as checked.
        assertTrue(((CheckBox) row(rows, 0).findViewById(R.id.activity_receiver_address_list_item_checkBox)).isChecked());

        row(rows, 1).findViewById(R.id.activity_receiver_address_list_item_edit).performClick();
        AddAddressActivity edit = opened(list, AddAddressActivity.class);
        assertEquals("九江市浔阳路2号", text(edit, R.id.add_address_detail));
        // The area stays null, so only the name and detail change; the row then shows the new
        // name.
        fillAddress(edit, "李四四", "13800000002", null, "九江市浔阳路22号");
        screen.pause().resume();
        assertEquals("李四四", text(row(rows, 1), R.id.activity_receiver_address_list_item_name));

        // a new area clears the stored address, which holds the old area
        row(rows, 0).findViewById(R.id.activity_receiver_address_list_item_edit).performClick();
        edit = opened(list, AddAddressActivity.class);
        // The address is re-edited with a new area but no detail typed.
        click(edit, R.id.add_address_area);
        choose("江西省");
        choose("南昌市");
        choose("青山湖区");
        click(edit, R.id.add_address_save);
        screen.pause().resume();
        // Saving is refused with the detail-empty toast, and the stored row still reads the old
        // Beijing address.
        assertEquals("北京市海淀区中关村1号", text(row(rows, 0), R.id.activity_receiver_address_list_item_address));
        assertEquals(edit.getString(R.string.jxscreens_address_detail_empty), ShadowToast.getTextOfLatestToast());
        // The area chosen above is still held by the form, so the saved text becomes the new area
        // followed by the new detail.
        fillAddress(edit, "张三", "13800000001", null, "北京东路1号");
        screen.pause().resume();
        assertEquals("江西省南昌市青山湖区北京东路1号", text(row(rows, 0), R.id.activity_receiver_address_list_item_address));

        // Checking row 1 moves the default to that address. The app's stored default must then be
        // the 22 address, the count must stay 2, and row 0 must be unchecked.
        row(rows, 1).findViewById(R.id.activity_receiver_address_list_item_checkBox).performClick();
        PostAddressData chosen = JXApp.getInstance().findDefaultAddress("0", s.token);
        assertEquals("九江市浔阳路22号", chosen.getAddress());
        assertEquals(2, JXApp.getInstance().findAllAddress(s.token).size());
        assertTrue(!((CheckBox) row(rows, 0).findViewById(R.id.activity_receiver_address_list_item_checkBox)).isChecked());

        // Deleting row 0 leaves one row, the edited second address.
        row(rows, 0).findViewById(R.id.activity_receiver_address_list_item_delete).performClick();
        awaitRows(rows, 1);
        assertEquals("李四四", text(row(rows, 0), R.id.activity_receiver_address_list_item_name));
    }

    @Test
    public void theAddressFormNamesEachMissingField() throws Exception {
        student("13911000005", 0);
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // The same form is reused: each save fails its check and leaves it open, and the latest
        // toast names the one field left blank.
        fillAddress(form, "", "13800000001", null, "北京东路1号");
        assertEquals(form.getString(R.string.jxscreens_address_name_empty), ShadowToast.getTextOfLatestToast());
        fillAddress(form, "张三", "", null, "北京东路1号");
        assertEquals(form.getString(R.string.jxscreens_address_phone_empty), ShadowToast.getTextOfLatestToast());
        fillAddress(form, "张三", "13800000001", null, "");
        assertEquals(form.getString(R.string.jxscreens_address_detail_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
    }
}
