/*
 * Tests of the home exam shortcut, which opens a landscape web booking page, and of the online
 * mock exam. The booking tests set the city area id on the app and read the loaded page from the
 * server to check which area it was built for; without a city, or signed in with a replaced token,
 * the page shows 数据异常. The mock tests start an exam through MocExamActivity and answer every
 * question in the server's set by looking up the shown text in that set. They then compare the
 * score passed to the result screen.
 */
package syvinex.bluemobi.com.jx.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.milavan.driving.ui.activity.SecretDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.List;
import java.util.Scanner;

import jxserver.JxServer;
import jxserver.Practice;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.TestServer;
import syvinex.bluemobi.com.jx.utils.StringUtils;

import static com.milavan.driving.ui.activity.StudyMaterialsTest.awaitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syvinex.bluemobi.com.jx.Screens.*;

/**
 * The exam-booking page from the home's exam shortcut, the online mock exam.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamOnlineTest {

    private JxServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    private SecretDetailActivity openBooking() {
        // tapOnHome gives the intent the home icon started, and open builds that screen from it.
        return open(SecretDetailActivity.class, tapOnHome(R.id.iv_order_exam));
    }

    @Test
    public void examShortcutOpensTheCitysBookingPageInLandscape() throws Exception {
        TestServer.signIn("13900001001");
        // The area id comes from the app's city table for 南昌市 and is stored as the located city
        // that the page uses.
        String area = String.valueOf(JXApp.getInstance().getCityID("南昌市"));
        JXApp.getInstance().setLocationCityAreaId(area);
        SecretDetailActivity booking = openBooking();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, booking.getRequestedOrientation());
        final WebView web = (WebView) booking.findViewById(R.id.web);
        // The page loads asynchronously, so the test waits until the WebView has been given a URL.
        TestServer.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("考试预约", text(booking, com.bm.base.R.id.title));
        String url = shadowOf(web).getLastLoadedUrl();
        // The \A delimiter makes Scanner return the whole page as one token; for area 42 the page
        // must contain "地区 42 ".
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page, page.contains("地区 " + area + " "));
    }

    @Test
    public void bookingAsksForLoginThenShowsTheDataErrorWithoutACityOrWithAnOldLogin() throws Exception {
        JXApp.clearUserInfor();
        // Signed out, the shortcut opens login and wraps the real target, with its landscape flag,
        // in the "intent" extra.
        Intent login = tapOnHome(R.id.iv_order_exam);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Intent target = login.getParcelableExtra("intent");
        assertEquals(SecretDetailActivity.class.getName(), target.getComponent().getClassName());
        assertTrue(target.getBooleanExtra("landscape", false));

        TestServer.signIn("13900001002");
        // A null area makes the page show the data error.
        JXApp.getInstance().setLocationCityAreaId(null);
        awaitShown(openBooking(), "数据异常");

        // The first token is kept, then a second login for the same phone replaces it, so the app
        // is signed in with the superseded token.
        String old = server.students().login("13900001003").token;
        server.students().login("13900001003");
        TestServer.signInWithToken(old);
        JXApp.getInstance().setLocationCityAreaId("1");
        // opened as the shortcut would (MainActivity itself logs an old login out at its start)
        Intent intent = new Intent(JXApp.getInstance(), SecretDetailActivity.class).putExtra("landscape", true);
        awaitShown(Robolectric.buildActivity(SecretDetailActivity.class, intent).setup().get(), "数据异常");
    }

    /** Opens the answer screen with the chosen subject row and licence row, and waits for the first question. */
    private MocExamAnswerActivity startExam(int subjectRow, int licenceRow) throws Exception {
        MocExamActivity entry = Robolectric.buildActivity(MocExamActivity.class).setup().get();
        // A negative subject row keeps the entry screen's defaults, which the first mock test
        // expects to be the subject-one c1 set; licenceRow is then unused.
        if (subjectRow >= 0) {
            pick(entry.findViewById(R.id.exam_name), subjectRow);
            pick(entry.findViewById(R.id.exam_type), licenceRow);
        }
        entry.findViewById(R.id.save).performClick();
        final MocExamAnswerActivity answer = opened(entry, MocExamAnswerActivity.class);
        // The exam is ready once the first question's text is shown.
        TestServer.await(() -> question(answer).length() > 0);
        return answer;
    }

    private static String question(Activity answer) {
        return text(answer, R.id.answer_name);
    }

    /**
     * Matches the shown question by its text, so the order of the exam does not matter; when two
     * questions share a text, the first one in the set is returned.
     */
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
        // c - 'A' maps A to D onto indexes 0 to 3, so any other letter is out of range.
        for (char c : letters.toCharArray()) {
            ((CheckBox) answer.findViewById(boxes[c - 'A'])).setChecked(true);
        }
    }

    @Test
    public void mockExamCountsTheRightAnswersAndShowsTheScore() throws Exception {
        List<Practice.Question> set = server.practice().questions(1, "c1");
        MocExamAnswerActivity answer = startExam(-1, 0);

        answer.findViewById(R.id.next).performClick();
        // Next without a choice is refused with a toast.
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < set.size(); i++) {
            // getAnswer turns the server's stored answer into the letters whose boxes are checked.
            String right = StringUtils.getAnswer(shown(answer, set).answer);
            // the first question is ticked right, then changed to wrong; every other one right
            choose(answer, i > 0 ? right : right + (right.equals("A") ? "B" : "A"));
            answer.findViewById(R.id.next).performClick();
        }
        MocExamResultActivity result = opened(answer, MocExamResultActivity.class);
        // With one question wrong out of n, the score is n - 1, for example "9" for a set of 10;
        // it arrives as a string extra.
        assertEquals(String.valueOf(set.size() - 1), result.getIntent().getStringExtra("answerTotalScore"));
        assertEquals("模拟考试结果", text(result, R.id.head_title));
    }

    @Test
    public void mockExamAsksForTheChosenSubjectAndLicence() throws Exception {
        // 科目四 with an A1 licence: the subject-four set, multiple choice scored by its letters,
        // whatever order they are ticked in
        List<Practice.Question> set = server.practice().questions(2, "a1");
        // Row 1 of subjects and row 0 of licences give examNameType 2 and A1.
        MocExamAnswerActivity answer = startExam(1, 0);
        assertEquals(2, answer.getIntent().getIntExtra("examNameType", 0));
        assertEquals("A1", answer.getIntent().getStringExtra("examType"));
        int multiple = 0;
        for (int i = 0; i < set.size(); i++) {
            Practice.Question q = shown(answer, set);
            String type = text(answer, R.id.answer_type);
            // The expected label follows the stored answer: two items mean 判断题, a numeric answer
            // below 5 (such as "3") means 单选题, and 5 or above means 多选题.
            assertEquals(q.items.length == 2 ? "判断题" : Integer.parseInt(q.answer) < 5 ? "单选题" : "多选题", type);
            multiple += "多选题".equals(type) ? 1 : 0;
            // The letters are ticked in reverse, so ABD is checked as D, B, A and must still score
            // right.
            choose(answer, new StringBuilder(StringUtils.getAnswer(q.answer)).reverse().toString());
            answer.findViewById(R.id.next).performClick();
        }
        // Makes sure the set contains a multiple-choice question, so the reversed order was
        // actually tested.
        assertTrue(multiple > 0);
        assertEquals(String.valueOf(set.size()), opened(answer, MocExamResultActivity.class)
                .getIntent().getStringExtra("answerTotalScore"));
    }
}
