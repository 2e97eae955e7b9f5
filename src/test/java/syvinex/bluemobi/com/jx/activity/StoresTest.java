package syvinex.bluemobi.com.jx.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import jxserver.JxServer;
import jxserver.Mall;
import jxserver.Rewards;
import jxserver.Student;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.TestServer;
import syvinex.bluemobi.com.jx.fragment.MallFragment;
import syvinex.bluemobi.com.jx.fragment.StoreFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static syvinex.bluemobi.com.jx.activity.PointsMallTest.awaitRows;
import static syvinex.bluemobi.com.jx.activity.PointsMallTest.awaitToast;
import static syvinex.bluemobi.com.jx.activity.PointsMallTest.choose;
import static syvinex.bluemobi.com.jx.activity.PointsMallTest.fragment;
import static syvinex.bluemobi.com.jx.activity.PointsMallTest.idle;
import static syvinex.bluemobi.com.jx.activity.PointsMallTest.next;
import static syvinex.bluemobi.com.jx.activity.PointsMallTest.row;
import static syvinex.bluemobi.com.jx.activity.PointsMallTest.rows;
import static syvinex.bluemobi.com.jx.activity.PointsMallTest.text;

/**
 * H1 and H2: partner stores for a service coupon (by city, by search word) and buying a coupon;
 * paying a merchant with a gift coupon's discount. Payments end unpaid in the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    private JxServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    private Mall.PayOrder lastOrder(Student s) {
        List<Mall.PayOrder> orders = server.mall().payOrders(s);
        return orders.get(orders.size() - 1);
    }

    @Test
    public void storesListForTheCityAndASearchWordAndCouponsAreBoughtUnpaid() throws Exception {
        Student s = PointsMallTest.student(server, "13911000201", 0);
        JXApp.getInstance().setLocationCity("南昌市");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StoreFragment store = PointsMallTest.storeTab(main);
        store.getView().findViewById(R.id.head_mall_radioButton).performClick();
        idle();
        ListView types = (ListView) fragment(store.getChildFragmentManager().getFragments(), MallFragment.class)
                .getView().findViewById(R.id.activity_mall_listView);
        awaitRows(types, 4);
        assertEquals("洗车券", text(row(types, 2), R.id.activity_item_mall_textView));
        row(types, 2).findViewById(R.id.activity_item_mall_imageView).performClick();

        StoreListActivity list = next(main, StoreListActivity.class).get();
        ListView stores = rows(list, R.id.activity_store_list_listView);
        awaitRows(stores, 2);
        assertEquals("蓝天洗车（红谷滩店）", text(row(stores, 0), R.id.item_store_list_store_name));
        assertEquals("快车道汽车服务（青山湖店）", text(row(stores, 1), R.id.item_store_list_store_name));
        ViewGroup coupons = (ViewGroup) row(stores, 0).findViewById(R.id.item_store_list_item);
        coupons.getChildAt(1).findViewById(R.id.item_store_list_item_cash).performClick();
        choose("支付宝支付");
        awaitToast("支付已取消");
        Mall.PayOrder bought = lastOrder(s);
        assertEquals(12, bought.coupon.goodsid);
        assertEquals("60.00", bought.total);

        list.findViewById(R.id.head_right_img).performClick();
        StoreSearchActivity search = next(list, StoreSearchActivity.class).get();
        ((EditText) search.findViewById(R.id.head_search_editText)).setText("快车道");
        ListView found = rows(search, R.id.activity_search_store_list_listView);
        awaitRows(found, 1);
        row(found, 0).findViewById(R.id.item_store_list_item_cash).performClick();
        choose("微信支付");
        awaitToast("请先安装微信客户端");
        Mall.PayOrder fromSearch = lastOrder(s);
        assertEquals(21, fromSearch.coupon.goodsid);
        assertNotNull(fromSearch.prepayId);
    }

    @Test
    public void aMerchantIsPaidLessTheCouponOrACustomAmountAndStaysUnpaid() throws Exception {
        Student s = PointsMallTest.student(server, "13911000202", 0);
        server.rewards().defineBag(90, "保养礼包", Rewards.Coupon.cash(7, "保养券", "30", 1));
        String coupon = String.valueOf(server.rewards().grantBag(s.phone, 90).get(0).bagcouponuseid);
        shadowOf(JXApp.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.690);
        here.setLongitude(115.950);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) JXApp.getInstance().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        Intent intent = new Intent(JXApp.getInstance(), ChooseMerchantActivity.class)
                .putExtra("bagcoupontypeid", "7").putExtra("bagcoupontid", coupon).putExtra("decl", "保养券 抵30元");
        ChooseMerchantActivity choose = Robolectric.buildActivity(ChooseMerchantActivity.class, intent).setup().get();
        ListView merchants = (ListView) choose.findViewById(R.id.refreshList);
        awaitRows(merchants, 2);
        assertEquals("快车道汽车服务（青山湖店）", text(row(merchants, 0), R.id.merchant_name));
        merchants.performItemClick(row(merchants, 0), 0, 0);

        final PayForMerchantActivity pay = next(choose, PayForMerchantActivity.class).get();
        TestServer.await(() -> "650.00".equals(text(pay, R.id.tv_actual_payment)));
        assertEquals("680.00", text(pay, R.id.tv_original_price));
        assertEquals("大保养", text(pay, R.id.goods_remark));
        pay.findViewById(R.id.save).performClick();
        choose("支付宝支付");
        awaitToast("支付已取消");
        assertEquals("650.00", lastOrder(s).total);

        pay.findViewById(R.id.tv_original_price).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker prices = find(picker.getWindow().getDecorView(), NumberPicker.class);
        prices.setValue(prices.getMaxValue());
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("自定义", text(pay, R.id.tv_original_price));
        ((EditText) pay.findViewById(R.id.tv_actual_payment_input)).setText("88");
        ShadowToast.reset();
        pay.findViewById(R.id.save).performClick();
        choose("支付宝支付");
        awaitToast("支付已取消");
        assertEquals("88.00", lastOrder(s).total);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
