/*
 * Checks how the saved questionType config picks a practice's questions. One test changes the bank
 * through the home's drawer and reads what in-order practice then shows. The other sets banks 1 to
 * 8 directly and compares each in-order list, id by id, with a filter over the whole table. inBank
 * mirrors the bank rules as tests on a question's type string. Both tests rely on Theory.openHome
 * clearing every flag first.
 */
package com.milavan.driving;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.milavan.driving.core.AppService;
import com.milavan.driving.greendao.Question;
import com.milavan.driving.ui.activity.HomeActivity;
import com.milavan.driving.ui.activity.PracticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The question bank chosen in the home's drawer, and the bank and subject filter every
 * practice list rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    /** The licence codes each bank's questions carry, as SetQuestionFragment numbers the banks. */
    private static boolean inBank(int bank, String type) {
        // Banks 1 to 4 match a code inside a combined type string, while banks 5 to 8 need the
        // exact type.
        switch (bank) {
            case 1:
                return type.contains("C1C2C3C4");
            case 2:
                return type.contains("A2");
            case 3:
                // startsWith, so A1 must lead the type string.
                return type.startsWith("A1");
            case 4:
                return type.contains("DEF");
            default:
                // Bank 5 takes index 0 and gives "ZA", and bank 8 takes index 3 and gives
                // "ZABCDJ"; any bank below 1 or above 8 throws ArrayIndexOutOfBoundsException.
                return type.equals(new String[]{"ZA", "ZB", "ZC", "ZABCDJ"}[bank - 5]);
        }
    }

    @Test
    public void bankChosenInTheDrawerDecidesTheQuestions() throws Exception {
        final HomeActivity home = Theory.openHome();
        final DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        // The tap starts opening the drawer, and Theory.slide steps its animation, since no frames
        // are drawn.
        home.findViewById(R.id.img_drawer).performClick();
        Theory.slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        // package_car picks the truck bank, and complete confirms it, which shows the snackbar.
        home.findViewById(R.id.package_car).performClick();
        home.findViewById(R.id.complete).performClick();
        assertEquals("当前题库为:货车", Theory.snackbar(home));
        // Idling lets the delayed bank event run, and the drawer then slides shut.
        Theory.idle();
        Theory.slide(drawer);
        assertFalse(drawer.isDrawerVisible(Gravity.END));
        // The truck bank is stored as 2, matching inBank's case 2.
        assertEquals(2, AppService.getsPreferencesHelper().getIntConfig("questionType"));
        PracticeActivity practice = Theory.open(home, Theory.kemuPage(home, 1), R.id.rl_in_turn, PracticeActivity.class);
        List<Question> shown = Theory.pages(practice);
        boolean truckOnly = false;
        for (Question question : shown) {
            assertTrue(question.getType(), question.getType().contains("A2"));
            // At least one question's type must be exactly A2B2, not only types that carry A2
            // among other codes.
            truckOnly |= question.getType().equals("A2B2");
        }
        assertTrue(truckOnly);

        // a certificate bank has no subjects: the home shows its one page instead of the tabs
        home.findViewById(R.id.img_drawer).performClick();
        Theory.slide(drawer);
        // custom_drive's questions must all be typed "ZA", the type inBank gives bank 5.
        home.findViewById(R.id.custom_drive).performClick();
        home.findViewById(R.id.complete).performClick();
        final ViewGroup single = (ViewGroup) home.findViewById(R.id.homeContainer);
        // The home swaps its tabs for homeContainer holding one page, which is awaited because the
        // change follows the confirm tap.
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return single.getVisibility() == View.VISIBLE && single.getChildCount() == 1;
            }
        });
        assertEquals(View.GONE, home.findViewById(R.id.tab_layout).getVisibility());
        // The single page's root is searched for the in-order entry.
        practice = Theory.open(home, single.getChildAt(0), R.id.rl_in_turn, PracticeActivity.class);
        for (Question question : Theory.pages(practice)) {
            assertEquals("ZA", question.getType());
        }
    }

    @Test
    public void practiceShowsTheBanksQuestionsOfTheSubjectLessExcludedOnes() throws Exception {
        // Opened only so the database is ready and every flag is cleared.
        Theory.openHome();
        List<Question> all = Theory.dao().loadAll();
        // One stored question is excluded, so every bank and subject whose filter would take it
        // must leave it out.
        Question excluded = all.get(0);
        excluded.setExcludeFlag(1);
        Theory.dao().update(excluded);
        for (int bank = 1; bank <= 8; bank++) {
            AppService.getsPreferencesHelper().saveConfig("questionType", bank);
            // Banks 5 to 8 are practised under subject 1 only.
            for (int kemu : bank < 5 ? new int[]{1, 4} : new int[]{1}) {
                List<Long> expected = new ArrayList<>();
                for (Question question : all) {
                    // The identity check works because excluded is the very object from this list.
                    if (inBank(bank, question.getType()) && question.getKemu() == kemu && question != excluded) {
                        expected.add(question.getId());
                    }
                }
                // PracticeActivity is built straight from an intent with practiceType 0. The
                // comparison uses lists, so the screen must show the questions in loadAll's order.
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeActivity.class)
                        .putExtra("practiceType", 0).putExtra("kemu", kemu);
                PracticeActivity practice = Robolectric.buildActivity(PracticeActivity.class, intent).setup().get();
                List<Long> shown = new ArrayList<>();
                for (Question question : Theory.pages(practice)) {
                    shown.add(question.getId());
                }
                assertEquals("bank " + bank + " subject " + kemu, expected, shown);
                // the mock exams draw 100 (subject 1) and 50 (subject 4) questions of banks 1 to 4,
                // 90 of the passenger and freight banks, 100 of the dangerous-goods and instructors'
                int drawn = bank > 4 ? (bank < 7 ? 90 : 100) : kemu == 1 && bank < 4 ? 100 : 50;
                // Each list must hold at least as many questions as its mock exam draws.
                assertTrue("bank " + bank + " subject " + kemu, shown.size() >= drawn);
            }
        }
    }
}
