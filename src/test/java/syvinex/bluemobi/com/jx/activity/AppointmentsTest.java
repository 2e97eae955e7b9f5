/*
 * Drives the appointment screen under Robolectric against the test server. Each test gets a
 * student from CoachBookingTest.student and binds it to coach "2". It books lessons on the server,
 * either setting their state directly or moving them through confirm, checkIn and paid. It then
 * opens AppointmentActivity from the home screen and checks its seven pager tabs. Helpers switch a
 * tab and wait for its list to reach a row count, wait for the check-in dialog and decode its QR
 * bitmap with ZXing into JSON, and find the timer thread the screen starts once the code shows.
 * After each UI action, the state is asserted on the Appointment objects the server handed out.
 */
package syvinex.bluemobi.com.jx.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jxserver.Coaching;
import jxserver.JxServer;
import jxserver.Student;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.Screens;
import syvinex.bluemobi.com.jx.TestServer;
import syvinex.bluemobi.com.jx.fragment.AppointmentCancelFragment;
import syvinex.bluemobi.com.jx.fragment.AppointmentFragment;
import syvinex.bluemobi.com.jx.fragment.AppointmentNoEvaluateFragment;
import syvinex.bluemobi.com.jx.fragment.AppointmentNoFinishFragment;
import syvinex.bluemobi.com.jx.fragment.AppointmentOverFinishFragment;
import syvinex.bluemobi.com.jx.fragment.AppointmentPreToPayFragment;
import syvinex.bluemobi.com.jx.fragment.AppointmentWaitSureFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syvinex.bluemobi.com.jx.Screens.*;
import static syvinex.bluemobi.com.jx.activity.CoachBookingTest.bind;
import static syvinex.bluemobi.com.jx.activity.CoachBookingTest.student;
import static syvinex.bluemobi.com.jx.activity.SignupTest.pullDown;

/**
 * My appointments by state, cancelling one, the QR code that checks in today's lesson,
 * paying a lesson, rating the coach.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {

    /**
     * Where lessonFromNow puts the device; the check-in code's stuLat must equal LAT to within
     * 1e-6.
     */
    static final double LAT = 28.6820;
    static final double LNG = 115.8579;

    private JxServer server;
    private Coaching.Coach coach;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Every lesson in these tests is with this coach, so the rows and the QR code's coachtoken
        // are checked against it.
        coach = server.coaching().coach("2");
    }

    /** A lesson of the student with the coach, booked on day and moved to state. */
    private Coaching.Appointment lesson(Student s, LocalDate day, int state) {
        // Takes the first slot the server lists for the coach on that day, so that day needs at
        // least one slot. The state is then written straight onto the record, bypassing the
        // server's own transitions.
        Coaching.Appointment a = server.coaching().book(s, server.coaching().slots(coach, day).get(0));
        a.state = state;
        return a;
    }

    /**
     * Selects the pager page and runs idle() before looking up the fragment, so the page's
     * fragment has been attached; a missing fragment of that class fails the test.
     */
    static <T extends Fragment> T tab(AppointmentActivity screen, int index, Class<T> type) {
        ((ViewPager) screen.findViewById(R.id.appointment_pager)).setCurrentItem(index);
        idle();
        T page = fragment(screen, type);
        assertNotNull("no page " + type.getSimpleName(), page);
        return page;
    }

    /** A confirmed lesson of the student with the coach from now on today, the device located at the student. */
    private Coaching.Appointment lessonFromNow(Student s) {
        locateDeviceAt(LAT, LNG);
        // Seconds and nanoseconds are dropped, so the slot starts on a whole minute at or just
        // before now: 14:37:52.3 becomes 14:37. The slot runs to LocalTime.MAX, the end of today.
        LocalTime now = LocalTime.now().withSecond(0).withNano(0);
        Coaching.Appointment a = server.coaching().book(s, server.coaching().openSlot(coach, LocalDate.now(), now, LocalTime.MAX, 2));
        // Once confirmed, the lesson lists on the NO_FINISH tab, where the QR tests look for it.
        server.coaching().confirm(a);
        return a;
    }

    /** The list of an appointment page once it shows count rows. */
    static ListView rows(Fragment page, int count) throws Exception {
        // The waiting is done by awaitRows; a count of 0 waits for the list to empty, as the
        // cancel test uses.
        return awaitRows(refreshableList(page.getView().findViewById(R.id.pull_to_refresh_list_view)), count);
    }

    /** Waits for the dialog with the QR code and gives the code's image. */
    static Bitmap shownQrCode() throws Exception {
        // The dialog may not yet hold the code image, so this polls until the latest dialog is
        // showing and contains an ImageView. The image is then looked up again outside the lambda.
        TestServer.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), ImageView.class, null) != null;
        });
        ImageView code = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ImageView.class, null);
        // Expects a BitmapDrawable; any other drawable makes this cast throw.
        return ((BitmapDrawable) code.getDrawable()).getBitmap();
    }

    /** What a QR image says. */
    static JSONObject read(Bitmap code) throws Exception {
        // getPixels fills the array row by row with ARGB ints, using the width as stride, which is
        // the layout RGBLuminanceSource takes.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels);
        // the screen shows the bare code, so it is read as one (a camera's finder would need a frame around it)
        Map<DecodeHintType, Object> pure = new EnumMap<>(DecodeHintType.class);
        pure.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        // HybridBinarizer turns luminance into black and white. The decoded text must be a JSON
        // object, or the JSONObject constructor throws.
        return new JSONObject(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), pure).getText());
    }

    @Test
    public void eachTabListsTheAppointmentsInItsState() throws Exception {
        Student s = student("13900000911", 3);
        bind(s, coach);
        LocalDate day = LocalDate.now().plusDays(1);
        // One lesson in each of six states, all booked for tomorrow, so the all tab should count
        // six rows.
        for (int state : new int[]{Coaching.WAIT_SURE, Coaching.NO_FINISH, Coaching.CANCELLED, Coaching.NO_EVALUATE,
                Coaching.FINISHED, Coaching.TO_PAY}) {
            lesson(s, day, state);
        }
        AppointmentActivity screen = open(AppointmentActivity.class, tapOnHome(R.id.rl_want_gift));
        // Listed in pager order: index 0 is the all tab, then one tab per state. This order must
        // match the pager, or tab() fails on the class lookup.
        Class<?>[] pages = {AppointmentFragment.class, AppointmentWaitSureFragment.class, AppointmentNoFinishFragment.class,
                AppointmentPreToPayFragment.class, AppointmentNoEvaluateFragment.class, AppointmentOverFinishFragment.class,
                AppointmentCancelFragment.class};
        for (int i = 0; i < pages.length; i++) {
            // 全部 lists all six, every other tab the one in its state
            @SuppressWarnings("unchecked")
            View first = row(rows(tab(screen, i, (Class<Fragment>) pages[i]), i == 0 ? 6 : 1), 0);
            assertEquals(pages[i].getSimpleName(), "预约教练", text(first, R.id.tv_line_a));
        }
        View waiting = row(rows(tab(screen, 1, AppointmentWaitSureFragment.class), 1), 0);
        // The date is LocalDate.toString, ISO yyyy-MM-dd; the time is the first slot's
        // 08:00-10:00.
        assertEquals("教练姓名: " + coach.name + "  预约日期: " + day, text(waiting, R.id.tv_line_b));
        assertEquals("预约时间: 08:00-10:00", text(waiting, R.id.tv_line_d));

        // a pull-down the server refuses (the login has lapsed) still ends the refresh
        TestServer.signInWithToken("lapsed");
        PullToRefreshListView pull = (PullToRefreshListView) tab(screen, 1, AppointmentWaitSureFragment.class).getView()
                .findViewById(R.id.pull_to_refresh_list_view);
        pullDown(pull);
        awaitToast("登录已失效，请重新登录");
        // Checks that the refresh header was reset on the error path too, not only after a
        // successful load.
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void cancellingAWaitingLessonMovesItToCancelled() throws Exception {
        Student s = student("13900000912", 3);
        bind(s, coach);
        Coaching.Appointment a = lesson(s, LocalDate.now().plusDays(2), Coaching.WAIT_SURE);
        AppointmentActivity screen = open(AppointmentActivity.class, tapOnHome(R.id.rl_want_gift));
        AppointmentFragment all = tab(screen, 0, AppointmentFragment.class);
        View row = row(rows(all, 1), 0);
        // The operator bar, which holds the cancel button, shows on a waiting lesson.
        assertEquals(View.VISIBLE, row.findViewById(R.id.operator).getVisibility());

        row.findViewById(R.id.cancel).performClick();
        awaitToast("取消成功");
        rows(all, 0);
        // The server's record has moved to CANCELLED, not only the row on screen.
        assertEquals(Coaching.CANCELLED, a.state);
        // Tab 6 is the cancelled tab; the lesson now lists there.
        View cancelled = row(rows(tab(screen, 6, AppointmentCancelFragment.class), 1), 0);
        assertEquals("预约教练", text(cancelled, R.id.tv_line_a));
    }

    @Test
    public void todaysLessonShowsItsCheckInCodeAndAsksForPaymentOnceScanned() throws Exception {
        Student s = student("13900000913", 3);
        bind(s, coach);
        Coaching.Appointment a = lessonFromNow(s);
        // A second open lesson, tomorrow's, serves as the contrast: only today's lesson gets a
        // code.
        Coaching.Appointment tomorrow = lesson(s, LocalDate.now().plusDays(1), Coaching.NO_FINISH);

        AppointmentActivity screen = open(AppointmentActivity.class, tapOnHome(R.id.rl_want_gift));
        ListView lessons = rows(tab(screen, 2, AppointmentNoFinishFragment.class), 2);
        // newest first: tomorrow's lesson has no code
        assertEquals(View.GONE, row(lessons, 0).findViewById(R.id.iv_finish_code).getVisibility());
        View today = row(lessons, 1);
        today.findViewById(R.id.iv_finish_code).performClick();

        // The code carries the coach's token, the appointment id, the student's token and the
        // latitude set by lessonFromNow.
        JSONObject code = read(shownQrCode());
        assertEquals(coach.token, code.getString("coachtoken"));
        assertEquals(a.id, code.getInt("reservestudentid"));
        assertEquals(s.token, code.getString("token"));
        assertEquals(LAT, code.getDouble("stuLat"), 1e-6);
        // Showing the code marks that lesson QR_WAITING on the server; tomorrow's lesson stays
        // QR_NONE.
        assertEquals(Coaching.QR_WAITING, a.qr);
        assertEquals(Coaching.QR_NONE, tomorrow.qr);

        // the coach scans it; the screen asks again ten seconds after showing the code
        server.coaching().checkIn(a);
        // The 20000 ms bound leaves room beyond the ten-second ask.
        TestServer.await(20000, Screens::listDialogShowing);
        choose("支付宝支付");
        awaitToast("支付已取消");
        // The Alipay choice ends in a cancelled-payment toast, yet the server already holds the
        // lesson at TO_PAY after the check-in.
        assertEquals(Coaching.TO_PAY, a.state);
    }

    /** The timer threads running now. */
    private static Set<Thread> timers() {
        // java.util.Timer names its threads "Timer-" plus a number. A snapshot of all live threads
        // is filtered by that prefix.
        Set<Thread> timers = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("Timer-")) {
                timers.add(t);
            }
        }
        return timers;
    }

    /** Shows the code of the one lesson to attend, and gives the thread that will ask after it. */
    private static Thread showCodeAndItsTimer(AppointmentActivity screen) throws Exception {
        // Diffing the timer threads before and after the code shows isolates the one this screen
        // started; exactly one new timer is required.
        Set<Thread> before = timers();
        // Expects a single NO_FINISH row, so callers must hold exactly one open lesson.
        row(rows(tab(screen, 2, AppointmentNoFinishFragment.class), 1), 0).findViewById(R.id.iv_finish_code).performClick();
        shownQrCode();
        Set<Thread> started = timers();
        started.removeAll(before);
        assertEquals(1, started.size());
        return started.iterator().next();
    }

    @Test
    public void theCodeIsAskedAfterOnlyOnAnOpenScreenAndAScannedLessonIsPaidByWeChat() throws Exception {
        Student s = student("13900000916", 3);
        bind(s, coach);
        Coaching.Appointment a = lessonFromNow(s);

        // Built by hand rather than with open(), so the test can drive pause, stop and destroy
        // itself.
        ActivityController<AppointmentActivity> left = Robolectric.buildActivity(AppointmentActivity.class, tapOnHome(R.id.rl_want_gift)).setup();
        Thread asking = showCodeAndItsTimer(left.get());
        ShadowDialog.getLatestDialog().dismiss();
        left.pause().stop().destroy();
        // Once the screen is destroyed, its timer thread must end within three seconds.
        TestServer.await(3000, () -> !asking.isAlive());

        // A fresh screen starts a new timer of its own.
        Thread askingAgain = showCodeAndItsTimer(open(AppointmentActivity.class, tapOnHome(R.id.rl_want_gift)));
        server.coaching().checkIn(a);
        TestServer.await(20000, Screens::listDialogShowing);
        choose("微信支付");
        awaitToast("请先安装微信客户端");
        // The prepay id shows the server order was created even though the WeChat client is
        // absent.
        assertNotNull(server.payments().find(a.orderId).prepayId);
        // After the payment choice, this screen's timer ends as well.
        TestServer.await(3000, () -> !askingAgain.isAlive());
    }

    @Test
    public void aLessonToPayIsToldItIsUnpaidUntilThePaymentServiceSaysSo() throws Exception {
        Student s = student("13900000914", 3);
        bind(s, coach);
        Coaching.Appointment a = lesson(s, LocalDate.now().plusDays(1), Coaching.NO_FINISH);
        // Checked in straight from NO_FINISH, which puts the lesson on the to-pay tab (index 3).
        server.coaching().checkIn(a);
        AppointmentActivity screen = open(AppointmentActivity.class, tapOnHome(R.id.rl_want_gift));
        View row = row(rows(tab(screen, 3, AppointmentPreToPayFragment.class), 1), 0);

        // Two attempts follow: Alipay is cancelled, then WeChat gets a prepay id. Neither one
        // pays, so the state stays TO_PAY.
        row.findViewById(R.id.btn_pay).performClick();
        choose("支付宝支付");
        awaitToast("支付已取消");
        row.findViewById(R.id.btn_pay).performClick();
        choose("微信支付");
        awaitToast("请先安装微信客户端");
        assertNotNull(server.payments().find(a.orderId).prepayId);
        assertEquals(Coaching.TO_PAY, a.state);

        // Only the payment service's confirmation moves the lesson on, to NO_EVALUATE.
        assertTrue(server.coaching().paid(a.orderId));
        assertEquals(Coaching.NO_EVALUATE, a.state);
    }

    @Test
    public void ratingTheCoachFinishesTheLessonAndNeedsAStarEach() throws Exception {
        Student s = student("13900000915", 3);
        bind(s, coach);
        Coaching.Appointment a = lesson(s, LocalDate.now().plusDays(1), Coaching.NO_FINISH);
        server.coaching().checkIn(a);
        // checkIn then paid brings the lesson to NO_EVALUATE, the state the rate tab (index 4)
        // lists.
        server.coaching().paid(a.orderId);
        AppointmentActivity screen = open(AppointmentActivity.class, tapOnHome(R.id.rl_want_gift));
        row(rows(tab(screen, 4, AppointmentNoEvaluateFragment.class), 1), 0).findViewById(R.id.tv_evaluate).performClick();

        // Robolectric records the activity the tap started instead of launching it, so the test
        // opens that intent itself.
        final EvaluateActivity rate = open(EvaluateActivity.class, shadowOf(screen).getNextStartedActivity());
        // Waits until the tag chips have loaded into search_tips; the one at index 1 is tapped
        // below.
        TestServer.await(() -> ((ViewGroup) rate.findViewById(R.id.search_tips)).getChildCount() > 0);
        assertEquals("教练姓名:  " + coach.name, text(rate, R.id.tv_evaluate_coach_name));
        rate.findViewById(R.id.btn_evaluate_submit).performClick();
        // The no-star check shows its toast synchronously, so the latest toast is read without
        // waiting.
        assertEquals("评价至少为一颗星", ShadowToast.getTextOfLatestToast());

        ((RatingBar) rate.findViewById(R.id.rating_professional)).setRating(4);
        ((RatingBar) rate.findViewById(R.id.rating_eva_service)).setRating(5);
        ((ViewGroup) rate.findViewById(R.id.search_tips)).getChildAt(1).performClick();
        rate.findViewById(R.id.btn_evaluate_submit).performClick();
        // A successful rating closes the screen and finishes the lesson on the server.
        awaitToast("评价成功");
        assertTrue(rate.isFinishing());
        assertEquals(Coaching.FINISHED, a.state);
    }
}
