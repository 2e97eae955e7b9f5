/*
 * Tests of choosing a coach and booking that coach's time slots through the home screen's training
 * shortcut, with the test server holding students, coaches, slots and appointments. student()
 * signs in and sets the learning stage, and bind() approves a coach on the server. openSchedule()
 * waits until the day pager has pages, day() switches to a page and waits for its slots, and
 * tapSlot() finds a slot by its start hour. Each test arranges server state first and then opens
 * the screen, because the screen reads that state when it loads.
 */
package syvinex.bluemobi.com.jx.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;

import jxserver.Coaching;
import jxserver.JxServer;
import jxserver.Student;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.TestServer;
import syvinex.bluemobi.com.jx.fragment.ChooseCoachTimeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static syvinex.bluemobi.com.jx.Screens.*;

/**
 * Choosing the coach (and its audit), booking the coach's time slots, and the checks both
 * rest on: not signed up, the binding under audit, slots closed, over, booked or full.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachBookingTest {

    private JxServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    /** A logged-in student at the given stage (1 signed up, 2–5 subject one to four). */
    static Student student(String phone, int state) {
        Student s = TestServer.signIn(phone);
        // The stage is written on the returned Student, which the tests also read back after the
        // app acts, so the app sees that same record.
        s.state = state;
        return s;
    }

    static void bind(Student s, Coaching.Coach coach) {
        // Sets COACH_BOUND directly, skipping the choose-and-audit flow of the first test; the
        // coach id is passed as a string.
        TestServer.get().students().setCoach(s.phone, Student.COACH_BOUND, String.valueOf(coach.id), coach.name);
    }

    private static ChooseCoachTimeActivity openSchedule() throws Exception {
        final ChooseCoachTimeActivity schedule = open(ChooseCoachTimeActivity.class, tapOnHome(R.id.iv_order_train));
        // The pager's adapter is filled asynchronously, so the screen is usable only once it has
        // at least one page.
        TestServer.await(() -> {
            ViewPager pager = (ViewPager) schedule.findViewById(R.id.pager);
            return pager.getAdapter() != null && pager.getAdapter().getCount() > 0;
        });
        return schedule;
    }

    /** The list of the schedule's page for day (0 today), once its slots are shown. */
    private static ListView day(ChooseCoachTimeActivity schedule, final int day) throws Exception {
        ((ViewPager) schedule.findViewById(R.id.pager)).setCurrentItem(day);
        // tabInfoBeans holds each day's fragment by index, so the list is read from that
        // fragment's own view.
        final ChooseCoachTimeFragment page = (ChooseCoachTimeFragment) schedule.tabInfoBeans.get(day).getFragment();
        // Waits for the day's slots to load; a day with no slots never meets this condition.
        TestServer.await(() -> {
            ListView list = (ListView) page.getView().findViewById(R.id.refreshList);
            return list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        // Looked up again because the list inside the lambda is local to it.
        return (ListView) page.getView().findViewById(R.id.refreshList);
    }

    /** Taps the row of the slot starting at hour:00 and gives its view. */
    private static View tapSlot(ListView list, int hour) {
        // The slot text starts with the start time followed by ~, so hour 8 gives the prefix
        // 08:00~.
        String start = String.format("%02d:00~", hour);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The row is built fresh from the adapter, so the returned view shows the slot's state
            // when it was built.
            View row = list.getAdapter().getView(i, null, list);
            if (text(row, R.id.coach_time).startsWith(start)) {
                // The click goes to the row's coach_bg view, not to the list item.
                row.findViewById(R.id.coach_bg).performClick();
                return row;
            }
        }
        throw new AssertionError("no slot at " + start);
    }

    @Test
    public void choosingACoachWaitsForTheAuditThenOpensTheSchedule() throws Exception {
        Student s = student("13900000901", 1);
        // A stage-1 student with no coach is sent on to the coach list, and the schedule closes.
        ChooseCoachTimeActivity schedule = open(ChooseCoachTimeActivity.class, tapOnHome(R.id.iv_order_train));
        final ChooseCoachActivity choose = opened(schedule, ChooseCoachActivity.class);
        assertTrue(schedule.isFinishing());

        final PullToRefreshListView coaches = (PullToRefreshListView) choose.findViewById(R.id.refreshList);
        // A count above 1 means at least one coach row after the header.
        TestServer.await(() -> coaches.getRefreshableView().getAdapter().getCount() > 1);
        ListView list = coaches.getRefreshableView();
        // row 0 is the pull-to-refresh header, row 1 the first coach
        list.performItemClick(null, 2, 0);
        // The choice has to be confirmed in a dialog; afterwards the server records the binding as
        // pending.
        confirmDialog();
        awaitToast("教练已经选定。");
        assertTrue(choose.isFinishing());
        assertEquals(Student.COACH_PENDING, s.coachAudit);
        assertEquals(server.coaching().coach("2").name, s.coachname);

        open(ChooseCoachTimeActivity.class, tapOnHome(R.id.iv_order_train));
        // While the binding is pending, the schedule is refused with a toast.
        awaitToast("选定教练正在审核中,请稍后重试");

        // Approves on the server with the id and name the app sent.
        server.students().setCoach(s.phone, Student.COACH_BOUND, s.coachid, s.coachname);
        ChooseCoachTimeActivity approved = openSchedule();
        assertEquals(s.coachname, text(approved, R.id.head_right_title));
    }

    /** Books the slot at hour:00 of day, and waits for the schedule to show the booking. */
    private static void book(final ChooseCoachTimeActivity schedule, int day, int hour) throws Exception {
        // Remembers today's fragment; after a booking the screen rebuilds its pages, and a
        // different fragment at index 0 marks that refresh.
        final Object shown = schedule.tabInfoBeans.get(0).getFragment();
        // Clears earlier toasts so the wait below matches only this booking's toast.
        ShadowToast.reset();
        tapSlot(day(schedule, day), hour);
        confirmDialog();
        awaitToast("预约成功");
        // The isEmpty check avoids reading index 0 while the page list is being rebuilt.
        TestServer.await(() -> !schedule.tabInfoBeans.isEmpty() && schedule.tabInfoBeans.get(0).getFragment() != shown);
    }

    @Test
    public void bookingTwoSlotsShowsThemBookedAndWaitingForTheCoach() throws Exception {
        Student s = student("13900000902", 3);
        Coaching.Coach coach = server.coaching().coach("1");
        bind(s, coach);
        ChooseCoachTimeActivity schedule = openSchedule();
        // Seven pages, from today (page 0) through six days ahead.
        assertEquals(7, ((ViewPager) schedule.findViewById(R.id.pager)).getAdapter().getCount());

        book(schedule, 1, 8);
        book(schedule, 2, 14);

        // Tapping a slot already booked shows 已约 and a toast, not a new booking.
        View booked = tapSlot(day(schedule, 2), 14);
        assertEquals("已约", text(booked, R.id.coach_state_type));
        assertEquals("您已经预约了该时段", ShadowToast.getTextOfLatestToast());
        // Both bookings wait for the coach; the first one listed is tomorrow's.
        assertEquals(2, server.coaching().appointments(s, Coaching.WAIT_SURE).size());
        assertEquals(LocalDate.now().plusDays(1), server.coaching().appointments(s, Coaching.WAIT_SURE).get(0).date);
    }

    @Test
    public void closedFullAndPastSlotsCannotBeBooked() throws Exception {
        Student s = student("13900000903", 3);
        Coaching.Coach coach = server.coaching().coach("3");
        bind(s, coach);
        // Index 1 of tomorrow's slots is taken as the 10:00 slot that tapSlot(tomorrow, 10) later
        // finds full.
        Coaching.Slot tenOClock = server.coaching().slots(coach, LocalDate.now().plusDays(1)).get(1);
        // Two other students book it, which the 约满 check below needs to see as full.
        for (String other : new String[]{"13900000904", "13900000905"}) {
            server.coaching().book(server.students().login(other), tenOClock);
        }
        // Today's slot from midnight to 00:01 for two students has ended whenever the test runs
        // later than that, so it counts as expired.
        server.coaching().openSlot(coach, LocalDate.now(), LocalTime.MIDNIGHT, LocalTime.of(0, 1), 2);
        ChooseCoachTimeActivity schedule = openSchedule();

        tapSlot(day(schedule, 0), 0);
        assertEquals("该时段已过期，不可预约", ShadowToast.getTextOfLatestToast());
        ListView tomorrow = day(schedule, 1);
        // The noon slot tomorrow is expected to be closed by the coach in the server's data.
        tapSlot(tomorrow, 12);
        assertEquals("教练设置该时段不可预约", ShadowToast.getTextOfLatestToast());
        View full = tapSlot(tomorrow, 10);
        assertEquals("约满", text(full, R.id.coach_state_type));
        assertEquals("该时段人数已约满", ShadowToast.getTextOfLatestToast());
        // None of the refused taps created an appointment.
        assertTrue(server.coaching().appointments(s, Coaching.WAIT_SURE).isEmpty());
    }

    @Test
    public void aStudentWhoHasNotSignedUpIsSentToSignUpFirst() throws Exception {
        student("13900000906", Student.NOT_SIGNED_UP);
        ChooseCoachTimeActivity schedule = open(ChooseCoachTimeActivity.class, tapOnHome(R.id.iv_order_train));
        awaitToast("您没有报名,请先报名");
        // Refused at once, and the schedule closes.
        assertTrue(schedule.isFinishing());
    }
}
