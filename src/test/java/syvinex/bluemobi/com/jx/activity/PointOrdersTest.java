/*
 * Follows one points-mall order from exchange to receipt. It exchanges a good in
 * GoodExchangeActivity, then opens the third page of OrderActivity's pager (PointOrderFragment).
 * Its child fragments list orders by state: waiting for delivery, delivered and received. Between
 * steps the server's mall is changed directly, and each state is checked both in the lists and on
 * the server.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jxserver.JxServer;
import jxserver.Mall;
import jxserver.Student;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.TestServer;
import syvinex.bluemobi.com.jx.fragment.OrderOverDeliverFragment;
import syvinex.bluemobi.com.jx.fragment.OrderOverReceiveFragment;
import syvinex.bluemobi.com.jx.fragment.OrderWaitDeliverFragment;
import syvinex.bluemobi.com.jx.fragment.PointOrderFragment;

import static org.junit.Assert.assertEquals;
import static syvinex.bluemobi.com.jx.Screens.*;

/**
 * The points orders by state in OrderActivity's points page, confirming receipt, an order's
 * detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PointOrdersTest {

    /**
     * Runs idle first so the child fragment a radio button switched to exists. It then finds that
     * fragment by class among the page's child fragments and returns its inner ListView.
     */
    private static ListView orders(PointOrderFragment page, Class<? extends android.support.v4.app.Fragment> state) {
        idle();
        return refreshableList(fragment(page.getChildFragmentManager().getFragments(), state)
                .getView().findViewById(R.id.pull_to_refresh_list_view));
    }

    @Test
    public void aDeliveredOrderIsConfirmedAndMovesToReceived() throws Exception {
        JxServer server = TestServer.get();
        // 600 points, more than the 300 the good costs.
        Student s = PointsMallTest.student("13911000101", 600);
        // An address is saved before exchanging, and its text is checked later on the detail
        // screen.
        JXApp.getInstance().saveAddress("江西省南昌市东湖区八一大道5号", "王五", "13800000005", "330000", "0", s.token);
        Intent intent = new Intent(JXApp.getInstance(), GoodExchangeActivity.class)
                .putExtra("good_id", 3).putExtra("good_name", "保温杯").putExtra("good_point", "300");
        GoodExchangeActivity exchange = Robolectric.buildActivity(GoodExchangeActivity.class, intent).setup().get();
        exchange.findViewById(R.id.activity_good_exchange_button).performClick();
        confirmDialog();
        awaitToastStartingWith("兑换成功");
        // The new order's id is read from the server, so it can be matched against the row's order
        // number.
        String id = server.mall().pointOrders(s).get(0).id;

        OrderActivity orderScreen = opened(tapOnMineTab(R.id.tv_mine_my_order), OrderActivity.class);
        ((ViewPager) orderScreen.findViewById(R.id.order_pager)).setCurrentItem(2);
        idle();
        PointOrderFragment page = fragment(orderScreen, PointOrderFragment.class);
        ListView waiting = orders(page, OrderWaitDeliverFragment.class);
        awaitRows(waiting, 1);
        assertEquals(id, text(row(waiting, 0), R.id.order_number));
        assertEquals("300", text(row(waiting, 0), R.id.use_point));

        // Delivered on the server side with a courier name and tracking number, which the detail
        // screen later shows.
        server.mall().deliver(id, "顺丰速运", "SF1234567890");
        page.getView().findViewById(R.id.rb_over_deliver).performClick();
        ListView delivered = orders(page, OrderOverDeliverFragment.class);
        awaitRows(delivered, 1);
        row(delivered, 0).findViewById(R.id.sure_receiver).performClick();
        awaitToast("确认收货成功");
        // Confirming receipt removes the row from the delivered list and sets the server state to
        // RECEIVED.
        awaitRows(delivered, 0);
        assertEquals(Mall.RECEIVED, server.mall().pointOrders(s).get(0).state);

        page.getView().findViewById(R.id.rb_over_receive).performClick();
        ListView received = orders(page, OrderOverReceiveFragment.class);
        awaitRows(received, 1);
        // The position is offset by the header count, because the pull-to-refresh header comes
        // before the data rows.
        received.performItemClick(row(received, 0), received.getHeaderViewsCount(), 0);
        final IntegralOrderDetailActivity detail = opened(orderScreen, IntegralOrderDetailActivity.class);
        awaitText(detail, R.id.express_name, "顺丰速运");
        assertEquals("SF1234567890", text(detail, R.id.express_order));
        assertEquals("保温杯", text(detail, R.id.name));
        assertEquals("江西省南昌市东湖区八一大道5号", text(detail, R.id.address));
    }
}
