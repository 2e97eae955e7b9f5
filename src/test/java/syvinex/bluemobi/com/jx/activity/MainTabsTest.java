/*
 * Robolectric tests that drive MainActivity against the test server from TestServer.get(). They
 * cover switching tabs, the double back press that leaves the app, the home tab's city label and
 * banner page count, choosing a city through SelectCityActivity, and a refused token sending the
 * user to login. Each test seeds the server or the app state first and then calls openMain, which
 * builds a new activity. Banners arrive asynchronously, so their page count is polled through
 * awaitBannerPages rather than asserted once.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import jxserver.JxServer;
import jxserver.Promotions;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.TestServer;
import syvinex.bluemobi.com.jx.fragment.DrivingExamFragment;
import syvinex.bluemobi.com.jx.fragment.MineFragment;
import syvinex.bluemobi.com.jx.fragment.MySchoolFragment;
import syvinex.bluemobi.com.jx.utils.SharedUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static syvinex.bluemobi.com.jx.Screens.*;

/**
 * The main tabs and leaving the app, the home tab's city and banners, choosing a city.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Set in setUp; tests put banners on it before openMain, so the home tab finds them on its
     * first request.
     */
    private JxServer server;
    /**
     * Kept so a test can drive the lifecycle later, as pause().resume() does after a new city is
     * chosen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    private void openMain() {
        // setup() takes the activity through create, start and resume, so views and fragments
        // exist when it returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /**
     * Looks through the banner's direct children for the ViewPager and returns its adapter count.
     * It returns 0 when there is no pager or no adapter yet, so polling can start before the
     * banner has loaded.
     */
    private int bannerPages() {
        ViewGroup banner = (ViewGroup) fragment(main, DrivingExamFragment.class).getView().findViewById(R.id.convenientBanner);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                ViewPager pager = (ViewPager) banner.getChildAt(i);
                return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            }
        }
        return 0;
    }

    /**
     * Polls until the page count equals count, because banner data comes back from the server
     * asynchronously.
     */
    private void awaitBannerPages(final int count) throws Exception {
        TestServer.await(() -> bannerPages() == count);
    }

    @Test
    public void tabsSwitchAndTwoQuickBackPressesLeave() {
        openMain();
        assertTrue(fragment(main, DrivingExamFragment.class).isVisible());

        main.findViewById(R.id.activity_main_mine).performClick();
        // The tab is checked only after idle(), so pending work from the click can finish first.
        idle();
        assertTrue(fragment(main, MineFragment.class).isVisible());
        assertTrue(fragment(main, DrivingExamFragment.class).isHidden());

        // the hidden school tab's QR code before any location fix
        main.findViewById(R.id.activity_main_school).performClick();
        idle();
        fragment(main, MySchoolFragment.class).getView().findViewById(R.id.qrcode).performClick();
        // With no fix, the QR click shows the GPS-not-enabled toast instead of opening anything.
        assertEquals("当前GPS没有开启", ShadowToast.getTextOfLatestToast());

        // The first back press only shows the press-again toast and keeps the activity alive. The
        // second press, sent straight after, finishes it, so the two presses must come in quick
        // succession.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsTheChosenCityAndItsBanners() throws Exception {
        // Banners are keyed by city name, and the location city is set before openMain. The home
        // tab therefore reads 九江市 when it is created and gets that city's one ad.
        server.promotions().setBanners("九江市", Arrays.asList(new Promotions.Ad("jj-1.png", "", "2", "九江报名")));
        JXApp.getInstance().setLocationCity("九江市");
        openMain();
        TextView city = (TextView) fragment(main, DrivingExamFragment.class).getView().findViewById(R.id.head_left_text);
        assertEquals("九江市", city.getText().toString());
        awaitBannerPages(1);
    }

    @Test
    public void choosingACityChangesTheHomeCityAndBanners() throws Exception {
        server.promotions().setBanners("南昌市", Arrays.asList(
                new Promotions.Ad("nc-1.png", "", "2", "南昌报名"),
                new Promotions.Ad("nc-2.png", "", "1", "南昌资料"),
                new Promotions.Ad("nc-3.png", "http://web.example/nc", "3", "南昌驾校")));
        openMain();
        // The expected count is taken from the server for whatever city the app holds now, so this
        // wait passes whichever city an earlier test left behind.
        awaitBannerPages(server.promotions().banners(JXApp.getInstance().getLocationCity()).size());

        TextView city = (TextView) fragment(main, DrivingExamFragment.class).getView().findViewById(R.id.head_left_text);
        city.performClick();
        // Choosing goes province first, then city. Picking the city finishes the selector and
        // stores both the city name and its area id.
        SelectCityActivity select = opened(main, SelectCityActivity.class);
        pick(select, "江西省");
        pick(select, "南昌市");
        assertTrue(select.isFinishing());
        assertEquals("南昌市", SharedUtils.getCityName(JXApp.getInstance()));
        assertEquals(String.valueOf(JXApp.getInstance().getCityID("南昌市")), JXApp.getInstance().getLocationCityAreaId());

        // The label and banners are checked after a pause and resume, the point at which the home
        // tab is expected to pick up the new city and show its three ads.
        controller.pause().resume();
        assertEquals("南昌市", city.getText().toString());
        awaitBannerPages(3);
    }

    /**
     * Clicks the row whose adapter item equals name, with position and id both set to its index.
     * It fails the test if no row matches, for example when the list has not loaded yet.
     */
    private static void pick(SelectCityActivity select, String name) {
        ListView list = (ListView) select.findViewById(R.id.select_city_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list, i, i);
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void refusedTokenLogsOutAndAsksForLogin() throws Exception {
        // The server refuses this token when the screen opens. The app then clears its token,
        // starts LoginActivity with MainActivity in the "class" extra as the screen to return to,
        // and finishes.
        TestServer.signInWithToken("stale-token");
        openMain();
        TestServer.await(() -> JXApp.getToken() == null);
        Intent next = awaitStarted(main, LoginActivity.class);
        assertEquals(MainActivity.class, next.getSerializableExtra("class"));
        assertTrue(main.isFinishing());
    }
}
