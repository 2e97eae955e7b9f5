package com.milavan.driving;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milavan.driving.core.AppService;
import com.milavan.driving.greendao.Question;
import com.milavan.driving.greendao.QuestionDao;
import com.milavan.driving.ui.activity.HomeActivity;
import com.milavan.driving.ui.frag.Kemu1Fragment;
import com.milavan.driving.ui.frag.Kemu4Fragment;
import com.milavan.driving.ui.frag.QstnFragment;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.TestServer;
import syvinex.bluemobi.com.jx.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the theory-practice tests share: the module's home reached from the app's start, a
 * subject's page, the question pages of a practice or exam screen, answering one, and what the
 * screens show. The question database outlives a test, so opening the home clears every
 * question's flags first.
 */
final class Theory {

    static final int[] OPTIONS = {R.id.ll_an1, R.id.ll_an2, R.id.ll_an3, R.id.ll_an4};
    static final int[] MARKS = {R.id.img_an1, R.id.img_an2, R.id.img_an3, R.id.img_an4};

    private Theory() {
    }

    /** The home tab's practice shortcut, as a new user taps it once the bank is imported. */
    static HomeActivity openHome() throws Exception {
        TestServer.get();
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppService.getsDBHelper() != null && dao().count() > 0;
            }
        });
        List<Question> all = dao().loadAll();
        for (Question question : all) {
            question.setCollectionFlag(0);
            question.setErrorFlag(0);
            question.setExcludeFlag(0);
            question.setCorrectFlag(0);
        }
        dao().updateInTx(all);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_kemu_one_four).performClick();
        return next(main, HomeActivity.class);
    }

    static QuestionDao dao() {
        return AppService.getsDBHelper().getDaoSession().getQuestionDao();
    }

    /** The page of subject 1 or 4 on the home's tabs. */
    static View kemuPage(HomeActivity home, int kemu) throws Exception {
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(kemu == 1 ? 0 : 3);
        idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.getView() != null && fragment.getView().isShown()
                    && (kemu == 1 ? fragment instanceof Kemu1Fragment : fragment instanceof Kemu4Fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page for subject " + kemu);
    }

    /** Taps the view and opens the screen it starts. */
    static <T extends Activity> T open(Activity from, View root, int id, Class<T> type) throws Exception {
        root.findViewById(id).performClick();
        return next(from, type);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Waits for the screen's question pages and returns their questions in page order. */
    static List<Question> pages(Activity activity) throws Exception {
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.questionPage);
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter().getCount() > 0;
            }
        });
        List<Question> questions = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            questions.add(page(activity, i).getQuestion());
        }
        return questions;
    }

    static QstnFragment page(Activity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.questionPage);
        return (QstnFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /**
     * Taps the right option(s), or a wrong choice: for a multiple-choice question one right and
     * one wrong option, then 确定.
     */
    static void answer(QstnFragment page, boolean right) {
        String answer = page.getQuestion().getAnswerTrue();
        String choice = answer;
        if (!right && answer.length() == 1) {
            choice = "1".equals(answer) ? "2" : "1";
        } else if (!right) {
            choice = answer.substring(0, 1) + "1234".replaceAll("[" + answer + "]", "").charAt(0);
        }
        for (char digit : choice.toCharArray()) {
            page.getView().findViewById(OPTIONS[digit - '1']).performClick();
        }
        if (answer.length() > 1) {
            page.getView().findViewById(R.id.comfirmBtn).performClick();
        }
    }

    /** The text of the snackbar the screen shows, or null. */
    static String snackbar(Activity activity) throws Exception {
        idle();
        TextView message = (TextView) activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return message == null ? null : message.getText().toString();
    }

    /** The rows of a list screen: the text of nameId and of countId in each row, in order. */
    static Map<String, String> rows(Activity activity, int listId, int nameId, int countId) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(listId);
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.put(((TextView) row.findViewById(nameId)).getText().toString(),
                    ((TextView) row.findViewById(countId)).getText().toString());
        }
        return rows;
    }

    static View row(Activity activity, int listId, int nameId, String name) {
        ViewGroup list = (ViewGroup) activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(nameId)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** One of the question's flag columns as the database holds it. */
    static int flag(Question question, String column) {
        Cursor cursor = AppService.getsDBHelper().getDaoSession().getDatabase().rawQuery(
                "select " + column + " from QUESTION where ID = ?", new String[]{String.valueOf(question.getId())});
        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    /** Lets a drawer slide to its end: the tests draw no frames, so each frame's step is taken here. */
    static void slide(View drawer) {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** Runs the main looper a little longer than the 300 ms the answer and bank events wait. */
    static void idle() throws Exception {
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
