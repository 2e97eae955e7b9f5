/*
 * Drives the theory module's practice screens under Robolectric. Each test starts from
 * Theory.openHome, which clears every question's flags, taps an entry on a subject's page, and
 * reads the questions that Theory.pages returns in page order. Answers are checked two ways: in
 * the QUESTION table's flag columns through Theory.flag, and in each QstnFragment's view tree.
 * Chapter and topic lists are read as ordered name-to-count maps, and each count must match the
 * number of pages its row opens. The last test saves a new questionType config before reopening a
 * subject page, so later screens read that bank.
 */
package com.milavan.driving;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.milavan.driving.core.AppService;
import com.milavan.driving.greendao.Question;
import com.milavan.driving.ui.activity.AimActivity;
import com.milavan.driving.ui.activity.ChapterActivity;
import com.milavan.driving.ui.activity.HomeActivity;
import com.milavan.driving.ui.activity.PracticeActivity;
import com.milavan.driving.ui.frag.QstnFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Practice in order, at random, reciting, by chapter and by special topic, and the chapter
 * counts the chapter list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * Reads the explanation panel from the page's own view, so the fragment's view must already
     * exist; a null view makes this throw.
     */
    private static View detail(QstnFragment page) {
        return page.getView().findViewById(R.id.questionDetail);
    }

    @Test
    public void inOrderPracticeMarksAnswersAndKeepsThePosition() throws Exception {
        HomeActivity home = Theory.openHome();
        // Subject 1 is tab 0 in Theory.kemuPage, and rl_in_turn is its in-order entry; the total
        // is shown as a slash and the size, so 3 pages read "/3".
        PracticeActivity practice = Theory.open(home, Theory.kemuPage(home, 1), R.id.rl_in_turn, PracticeActivity.class);
        List<Question> questions = Theory.pages(practice);
        assertEquals("/" + questions.size(), Screens.text(practice, R.id.totalNum));
        assertEquals("1", Screens.text(practice, R.id.currentNum));

        // a right answer is kept and moves on to the next question
        Theory.answer(Theory.page(practice, 0), true);
        // The move to the next page comes after a delay, so the counter is awaited rather than
        // read at once.
        Screens.awaitText(practice, R.id.currentNum, "2");
        // The flag is read straight from the QUESTION table, so this checks what was stored, not
        // the in-memory Question.
        assertEquals(1, Theory.flag(questions.get(0), "CORRECT_FLAG"));
        ViewPager pager = (ViewPager) practice.findViewById(R.id.questionPage);
        // Pager items are zero-based, so counter "2" matches item 1.
        assertEquals(1, pager.getCurrentItem());

        // a wrong one is kept, opens the explanation and stays on the question
        QstnFragment second = Theory.page(practice, 1);
        // A wrong answer taps option 1, or option 2 when "1" is right; for a multiple-choice
        // answer such as "13" it taps 1 and 2, then the confirm button.
        Theory.answer(second, false);
        // Theory.idle runs the main looper for about 400 ms, past the 300 ms the answer event
        // waits.
        Theory.idle();
        assertEquals(1, Theory.flag(questions.get(1), "ERROR_FLAG"));
        assertEquals(View.VISIBLE, detail(second).getVisibility());
        assertEquals("2", Screens.text(practice, R.id.currentNum));
        assertEquals(1, pager.getCurrentItem());

        // paging away and back shows the answer given
        pager.setCurrentItem(4, false);
        Theory.idle();
        pager.setCurrentItem(1, false);
        Theory.idle();
        // Answer digits start at '1', so '3' minus '1' gives index 2, the third option's mark.
        int right = Theory.MARKS[questions.get(1).getAnswerTrue().charAt(0) - '1'];
        // The view is fetched again because paging may have rebuilt it.
        assertEquals(View.VISIBLE, second.getView().findViewById(right).getVisibility());
        assertEquals(View.VISIBLE, detail(second).getVisibility());
    }

    @Test
    public void randomPracticeShufflesTheSameQuestions() throws Exception {
        HomeActivity home = Theory.openHome();
        View page = Theory.kemuPage(home, 1);
        List<Question> inOrder = Theory.pages(Theory.open(home, page, R.id.rl_in_turn, PracticeActivity.class));
        List<Question> random = Theory.pages(Theory.open(home, page, R.id.ll_random, PracticeActivity.class));
        // Equal sets but unequal lists: no question is gained or lost, only the order differs, so
        // this relies on the shuffle changing the order.
        assertEquals(new HashSet<>(inOrder), new HashSet<>(random));
        assertNotEquals(inOrder, random);
    }

    @Test
    public void recitingShowsEachAnswerWithItsExplanation() throws Exception {
        HomeActivity home = Theory.openHome();
        // Subject 4 is tab 3; ll_recite opens the same PracticeActivity in reciting mode.
        PracticeActivity recite = Theory.open(home, Theory.kemuPage(home, 4), R.id.ll_recite, PracticeActivity.class);
        List<Question> questions = Theory.pages(recite);
        assertEquals("背题模式", Screens.text(recite, R.id.txt_title));
        // Reciting hides the switch between answering and reciting.
        assertEquals(View.GONE, recite.findViewById(R.id.ll_mode_switch).getVisibility());
        QstnFragment first = Theory.page(recite, 0);
        assertEquals(4, questions.get(0).getKemu());
        // The explanation shows before any answer is given.
        assertEquals(View.VISIBLE, detail(first).getVisibility());
        // Every right option's mark must show; for answer "24", marks 2 and 4 are checked.
        for (char digit : questions.get(0).getAnswerTrue().toCharArray()) {
            assertEquals(View.VISIBLE, first.getView().findViewById(Theory.MARKS[digit - '1']).getVisibility());
        }
        // The detail text only has to contain the explanation, so extra text around it is allowed.
        assertTrue(((TextView) first.getView().findViewById(R.id.txt_detail)).getText().toString()
                .contains(questions.get(0).getExplain()));
    }

    @Test
    public void chapterPracticeListsEachChapterWithItsCount() throws Exception {
        HomeActivity home = Theory.openHome();
        // The chapter entry sits on AimActivity's own layout, so its decor view is the root to
        // search.
        AimActivity aim = Theory.open(home, Theory.kemuPage(home, 1), R.id.ll_aim, AimActivity.class);
        ChapterActivity chapters = Theory.open(aim, aim.getWindow().getDecorView(), R.id.ll_chapter_practice, ChapterActivity.class);
        // The map keeps row order, so the list comparison checks the chapters' order as well as
        // their names; only laid-out rows are read.
        Map<String, String> rows = Theory.rows(chapters, R.id.chapterRecyclerView, R.id.chapterName, R.id.counts);
        assertEquals(Arrays.asList("道路交通安全法律、法规和规章", "交通信号", "安全行车、文明驾驶基础知识",
                "机动车驾驶操作相关基础知识"), new ArrayList<>(rows.keySet()));

        // Theory.row throws an AssertionError if no laid-out row has this name.
        View signals = Theory.row(chapters, R.id.chapterRecyclerView, R.id.chapterName, "交通信号");
        signals.performClick();
        PracticeActivity practice = Theory.next(chapters, PracticeActivity.class);
        List<Question> questions = Theory.pages(practice);
        // The count shown on the row must equal the pages the row opens.
        assertEquals(rows.get("交通信号"), String.valueOf(questions.size()));
        for (Question question : questions) {
            // The second chapter listed holds chapter id 2.
            assertEquals(2, question.getChapterId());
        }
    }

    @Test
    public void specialTopicPracticeShowsTheTopicsQuestions() throws Exception {
        HomeActivity home = Theory.openHome();
        AimActivity aim = Theory.open(home, Theory.kemuPage(home, 4), R.id.ll_aim, AimActivity.class);
        Map<String, String> topics = Theory.rows(aim, R.id.typeRecyclerView, R.id.txtType, R.id.txtNums);
        // containsAll lets the list show more topics than these three.
        assertTrue(topics.keySet().containsAll(Arrays.asList("酒驾题", "急救题", "标志题")));

        Theory.row(aim, R.id.typeRecyclerView, R.id.txtType, "急救题").performClick();
        PracticeActivity practice = Theory.next(aim, PracticeActivity.class);
        List<Question> questions = Theory.pages(practice);
        assertEquals(topics.get("急救题"), String.valueOf(questions.size()));
        for (Question question : questions) {
            assertEquals(4, question.getKemu());
            // contains rather than equals, since a subtype may name more than one topic.
            assertTrue(question.getSubtype().contains("急救题"));
        }
    }

    @Test
    public void chapterCountsAddUpToTheBankAndCertificateBanksListTheirOwnChapters() throws Exception {
        HomeActivity home = Theory.openHome();
        int total = 0;
        // The bank here is whatever questionType holds when the test starts; the count below
        // assumes bank 1's rule from QuestionBankTest.inBank.
        AimActivity aim = Theory.open(home, Theory.kemuPage(home, 4), R.id.ll_aim, AimActivity.class);
        ChapterActivity chapters = Theory.open(aim, aim.getWindow().getDecorView(), R.id.ll_chapter_practice, ChapterActivity.class);
        Map<String, String> rows = Theory.rows(chapters, R.id.chapterRecyclerView, R.id.chapterName, R.id.counts);
        // Subject 4 of this bank lists seven chapters.
        assertEquals(7, rows.size());
        for (String count : rows.values()) {
            // Counts are shown as plain digits; any other text makes parseInt throw.
            total += Integer.parseInt(count);
        }
        int bank = 0;
        // Flags were cleared by openHome, so no question is excluded and the chapter sum must
        // equal every subject 4 question whose type carries C1C2C3C4.
        for (Question question : Theory.dao().loadAll()) {
            bank += question.getKemu() == 4 && question.getType().contains("C1C2C3C4") ? 1 : 0;
        }
        assertEquals(bank, total);

        // a certificate bank (subject 1 only) lists its own chapters
        AppService.getsPreferencesHelper().saveConfig("questionType", 7);
        aim = Theory.open(home, Theory.kemuPage(home, 1), R.id.ll_aim, AimActivity.class);
        chapters = Theory.open(aim, aim.getWindow().getDecorView(), R.id.ll_chapter_practice, ChapterActivity.class);
        rows = Theory.rows(chapters, R.id.chapterRecyclerView, R.id.chapterName, R.id.counts);
        assertEquals(Arrays.asList("危险货物分类与特性", "危险货物运输安全与应急处置"), new ArrayList<>(rows.keySet()));
    }
}
