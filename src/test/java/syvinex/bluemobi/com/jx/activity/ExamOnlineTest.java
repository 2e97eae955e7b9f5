package syvinex.bluemobi.com.jx.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.milavan.driving.ui.activity.SecretDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import jxserver.JxServer;
import jxserver.Practice;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.TestServer;
import syvinex.bluemobi.com.jx.fragment.DrivingExamFragment;
import syvinex.bluemobi.com.jx.utils.StringUtils;

import static com.milavan.driving.ui.activity.StudyMaterialsTest.awaitShown;
import static com.milavan.driving.ui.activity.StudyMaterialsTest.idle;
import static com.milavan.driving.ui.activity.StudyMaterialsTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * E3 the exam-booking page from the home's exam shortcut, E5 the online mock exam.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamOnlineTest {

    private JxServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    /** Taps the home tab's exam shortcut and gives the screen it starts. */
    private Intent tapExamShortcut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DrivingExamFragment) {
                f.getView().findViewById(R.id.iv_order_exam).performClick();
            }
        }
        return shadowOf(main).getNextStartedActivity();
    }

    private SecretDetailActivity openBooking() {
        Intent next = tapExamShortcut();
        assertEquals(SecretDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SecretDetailActivity.class, next).setup().get();
    }

    @Test
    public void examShortcutOpensTheCitysBookingPageInLandscape() throws Exception {
        StartFlowTest.signIn(server.students().login("13900001001").token);
        String area = String.valueOf(JXApp.getInstance().getCityID("南昌市"));
        JXApp.getInstance().setLocationCityAreaId(area);
        SecretDetailActivity booking = openBooking();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, booking.getRequestedOrientation());
        final WebView web = (WebView) booking.findViewById(R.id.web);
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(web).getLastLoadedUrl() != null;
            }
        });
        assertEquals("考试预约", ((TextView) booking.findViewById(com.bm.base.R.id.title)).getText().toString());
        String url = shadowOf(web).getLastLoadedUrl();
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page, page.contains("地区 " + area + " "));
    }

    @Test
    public void bookingAsksForLoginThenShowsTheDataErrorWithoutACityOrWithAnOldLogin() throws Exception {
        JXApp.clearUserInfor();
        Intent login = tapExamShortcut();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Intent target = login.getParcelableExtra("intent");
        assertEquals(SecretDetailActivity.class.getName(), target.getComponent().getClassName());
        assertTrue(target.getBooleanExtra("landscape", false));

        StartFlowTest.signIn(server.students().login("13900001002").token);
        JXApp.getInstance().setLocationCityAreaId(null);
        awaitShown(openBooking(), "数据异常");

        String old = server.students().login("13900001003").token;
        server.students().login("13900001003");
        StartFlowTest.signIn(old);
        JXApp.getInstance().setLocationCityAreaId("1");
        // opened as the shortcut would (MainActivity itself logs an old login out at its start)
        Intent intent = new Intent(JXApp.getInstance(), SecretDetailActivity.class).putExtra("landscape", true);
        awaitShown(Robolectric.buildActivity(SecretDetailActivity.class, intent).setup().get(), "数据异常");
    }

    /** Chooses a row of the picker the view opens. */
    private static void pick(View opener, int row) {
        opener.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        picker(dialog.getWindow().getDecorView()).setValue(row);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static NumberPicker picker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = picker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the answer screen with the chosen subject row and licence row, and waits for the first question. */
    private MocExamAnswerActivity startExam(int subjectRow, int licenceRow) throws Exception {
        MocExamActivity entry = Robolectric.buildActivity(MocExamActivity.class).setup().get();
        if (subjectRow >= 0) {
            pick(entry.findViewById(R.id.exam_name), subjectRow);
            pick(entry.findViewById(R.id.exam_type), licenceRow);
        }
        entry.findViewById(R.id.save).performClick();
        final MocExamAnswerActivity answer = opened(entry, MocExamAnswerActivity.class);
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return question(answer).length() > 0;
            }
        });
        return answer;
    }

    private static String question(Activity answer) {
        return ((TextView) answer.findViewById(R.id.answer_name)).getText().toString();
    }

    private static Practice.Question shown(Activity answer, List<Practice.Question> set) {
        for (Practice.Question q : set) {
            if (q.question.equals(question(answer))) {
                return q;
            }
        }
        throw new AssertionError("not in the set: " + question(answer));
    }

    /** Checks the boxes of these letters (A–D) in this order. */
    private static void choose(Activity answer, String letters) {
        int[] boxes = {R.id.item_a, R.id.item_b, R.id.item_c, R.id.item_d};
        for (char c : letters.toCharArray()) {
            ((CheckBox) answer.findViewById(boxes[c - 'A'])).setChecked(true);
        }
    }

    @Test
    public void mockExamCountsTheRightAnswersAndShowsTheScore() throws Exception {
        List<Practice.Question> set = server.practice().questions(1, "c1");
        MocExamAnswerActivity answer = startExam(-1, 0);

        answer.findViewById(R.id.next).performClick();
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < set.size(); i++) {
            String right = StringUtils.getAnswer(shown(answer, set).answer);
            // the first question is answered wrong, every other one right
            choose(answer, i > 0 ? right : (right.equals("A") ? "B" : "A"));
            answer.findViewById(R.id.next).performClick();
        }
        MocExamResultActivity result = opened(answer, MocExamResultActivity.class);
        assertEquals(String.valueOf(set.size() - 1), result.getIntent().getStringExtra("answerTotalScore"));
        assertEquals("模拟考试结果", ((TextView) result.findViewById(R.id.head_title)).getText().toString());
    }

    @Test
    public void mockExamAsksForTheChosenSubjectAndLicence() throws Exception {
        // 科目四 with an A1 licence: the subject-four set, multiple choice scored by its letters
        List<Practice.Question> set = server.practice().questions(2, "a1");
        MocExamAnswerActivity answer = startExam(1, 0);
        assertEquals(2, answer.getIntent().getIntExtra("examNameType", 0));
        assertEquals("A1", answer.getIntent().getStringExtra("examType"));
        int multiple = 0;
        for (int i = 0; i < set.size(); i++) {
            Practice.Question q = shown(answer, set);
            String type = ((TextView) answer.findViewById(R.id.answer_type)).getText().toString();
            assertEquals(q.items.length == 2 ? "判断题" : Integer.parseInt(q.answer) < 5 ? "单选题" : "多选题", type);
            multiple += "多选题".equals(type) ? 1 : 0;
            choose(answer, StringUtils.getAnswer(q.answer));
            answer.findViewById(R.id.next).performClick();
        }
        assertTrue(multiple > 0);
        assertEquals(String.valueOf(set.size()), opened(answer, MocExamResultActivity.class)
                .getIntent().getStringExtra("answerTotalScore"));
    }
}
