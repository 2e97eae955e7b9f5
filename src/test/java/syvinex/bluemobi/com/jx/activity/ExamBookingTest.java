/*
 * Tests of exam booking started from the home tab's DrivingExamFragment.getUserInfo: type 2 opens
 * the official subject-exam screen and type 3 opens the mock-exam screen. route() builds
 * MainActivity, calls getUserInfo on its first fragment and returns the screen that was started.
 * awaitRanges() waits until the location no longer shows the please_select placeholder. Each
 * booking is then checked on the server as an appointment waiting for confirmation, with its type,
 * subject, date and range.
 */
package syvinex.bluemobi.com.jx.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import jxserver.Coaching;
import jxserver.Handler;
import jxserver.JxServer;
import jxserver.Reply;
import jxserver.Routes;
import jxserver.Student;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.TestServer;
import syvinex.bluemobi.com.jx.fragment.DrivingExamFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syvinex.bluemobi.com.jx.Screens.*;
import static syvinex.bluemobi.com.jx.activity.CoachBookingTest.student;

/**
 * Booking the subject's exam and a subject-two mock exam at a training range, as the home
 * tab routes them (DrivingExamFragment.getUserInfo 2 and 3), with the stage checks on both.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamBookingTest {

    private JxServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    /** The screen the home tab's routing opens for type. */
    private static <T extends Activity> T route(int type, Class<T> screen) throws Exception {
        // A fresh main screen on each call; its first fragment is cast to DrivingExamFragment, and
        // the cast fails if it is another type.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DrivingExamFragment) main.getSupportFragmentManager().getFragments().get(0)).getUserInfo(type);
        return opened(main, screen);
    }

    private static void awaitRanges(final Activity screen) throws Exception {
        // The location shows the please_select string until the range list has loaded and a range
        // is shown.
        TestServer.await(() -> !screen.getString(R.string.please_select).equals(text(screen, R.id.choose_exam_location)));
    }

    /** Shows next month in the calendar and taps its first day. */
    private static LocalDate pickFirstOfNextMonth(Activity screen) {
        ViewGroup calendar = (ViewGroup) screen.findViewById(R.id.calendar);
        ((ViewGroup) calendar.getChildAt(0)).getChildAt(2).performClick();
        find(calendar.getChildAt(2), TextView.class, "1").performClick();
        // withDayOfMonth(1) comes before plusMonths(1), so a day late in a month still gives the
        // first of the next month without clamping.
        return LocalDate.now().withDayOfMonth(1).plusMonths(1);
    }

    @Test
    public void theSubjectExamIsBookedAtTheChosenRangeAndDay() throws Exception {
        Student s = student("13900000941", 3);
        ChooseOficialExamActivity exam = route(2, ChooseOficialExamActivity.class);
        awaitRanges(exam);
        // A stage-3 student defaults to 科目二 here.
        assertEquals("科目二", text(exam, R.id.choose_exam_name));
        // Row 1 of the location list, which the assertions below tie to 红谷滩考场.
        pick(exam.findViewById(R.id.choose_exam_location), 1);
        LocalDate day = pickFirstOfNextMonth(exam);

        exam.findViewById(R.id.save).performClick();
        // Success comes in a custom dialog, not a toast, so the test polls the latest dialog's
        // message view.
        TestServer.await(() -> {
            View tip = ShadowDialog.getLatestDialog() == null ? null
                    : ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message);
            return tip != null && "预约成功，请等待考场审核!".equals(((TextView) tip).getText().toString());
        });
        confirmDialog();
        assertTrue(exam.isFinishing());
        List<Coaching.Appointment> booked = server.coaching().appointments(s, Coaching.WAIT_SURE);
        assertEquals(1, booked.size());
        // Official exam bookings have type 3; the mock booking in a later test has type 2.
        assertEquals(3, booked.get(0).type);
        assertEquals(2, booked.get(0).subject);
        assertEquals(day, booked.get(0).date);
        assertEquals("红谷滩考场", booked.get(0).range.name);
    }

    @Test
    public void onlyTheCurrentSubjectsExamCanBeBooked() throws Exception {
        Student s = student("13900000942", 3);
        ChooseOficialExamActivity exam = route(2, ChooseOficialExamActivity.class);
        awaitRanges(exam);
        // Row 2 picks a subject other than the student's current one, so saving is refused.
        pick(exam.findViewById(R.id.choose_exam_name), 2);
        exam.findViewById(R.id.save).performClick();
        awaitToast("当前学习状态不能预约此次考试");
        assertTrue(server.coaching().appointments(s, Coaching.WAIT_SURE).isEmpty());

        // a graduate has no subject and saves without choosing one
        ShadowToast.reset();
        Student graduate = student("13900000946", 6);
        // Saves at once, without waiting for ranges or choosing anything.
        route(2, ChooseOficialExamActivity.class).findViewById(R.id.save).performClick();
        awaitToast("当前学习状态不能预约此次考试");
        assertTrue(server.coaching().appointments(graduate, Coaching.WAIT_SURE).isEmpty());
    }

    @Test
    public void aMockExamIsBookedAtATrainingRange() throws Exception {
        Student s = student("13900000943", 3);
        ChooseExamActivity exam = route(3, ChooseExamActivity.class);
        awaitRanges(exam);
        LocalDate day = pickFirstOfNextMonth(exam);
        exam.findViewById(R.id.save).performClick();
        awaitToast("预约成功，请等待考场审核");
        assertTrue(exam.isFinishing());
        Coaching.Appointment booked = server.coaching().appointments(s, Coaching.WAIT_SURE).get(0);
        assertEquals(2, booked.type);
        assertEquals(day, booked.date);
        assertEquals("青山湖训练场", booked.range.name);
    }

    @Test
    public void aMockExamNeedsATrainingRange() throws Exception {
        Student s = student("13900000945", 3);
        String path = Routes.APP + "trainrange/gettrainrangelist";
        // Swaps the range list handler for one that returns success and an empty list; replace
        // returns the old handler, and the finally block puts it back for the tests that follow.
        Handler ranges = server.routes().replace(path, call -> Reply.ok("查询成功").data(Collections.emptyList()));
        try {
            ChooseExamActivity exam = route(3, ChooseExamActivity.class);
            // With no range loaded, saving is refused and nothing is booked.
            exam.findViewById(R.id.save).performClick();
            awaitToast("请选择考场");
            assertTrue(server.coaching().appointments(s, Coaching.WAIT_SURE).isEmpty());
        } finally {
            server.routes().replace(path, ranges);
        }
    }

    @Test
    public void theMockExamIsOnlyForSubjectTwo() throws Exception {
        // Stage 4 is subject three, so the mock exam, which is only for subject two, is refused.
        student("13900000944", 4);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DrivingExamFragment) main.getSupportFragmentManager().getFragments().get(0)).getUserInfo(3);
        awaitToast("您没有报名或者科目二已过");
        Intent next = shadowOf(main).getNextStartedActivity();
        // Passes when nothing was started or when something other than the mock screen was.
        assertTrue(next == null || !ChooseExamActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
