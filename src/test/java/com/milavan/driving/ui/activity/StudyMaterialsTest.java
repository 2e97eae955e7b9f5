/*
 * Opens the theory module's study pages from a HomeActivity built directly, with questionType set
 * to bank 1 before each test, and follows taps to the screens that each tap starts. Lists are
 * awaited by adapter count, then measured and laid out by hand so that view holders exist and rows
 * can be tapped by position. Exam tips are compared with the test server's practice data. One test
 * swaps the server's tips handler for a failing one and restores it in a finally block. Web pages
 * are checked against the bundled asset or the URL they load, and playback is checked through
 * Robolectric's media and video shadows.
 */
package com.milavan.driving.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.milavan.driving.core.AppService;
import com.milavan.driving.ui.adapter.viewpager.FragmentAdapter;
import com.milavan.driving.ui.frag.Kemu1Fragment;
import com.milavan.driving.ui.frag.Kemu2Fragment;
import com.milavan.driving.ui.frag.Kemu3Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import jxserver.Call;
import jxserver.Handler;
import jxserver.JxServer;
import jxserver.Practice;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syvinex.bluemobi.com.jx.Screens.idle;
import static syvinex.bluemobi.com.jx.Screens.opened;
import static syvinex.bluemobi.com.jx.Screens.text;

/**
 * The theory-practice module's study pages, each from the module's home (the tab pages of
 * HomeActivity): road signs, exam tips, the bundled articles, the subject 2/3 videos, the light
 * drill and the voice items.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyMaterialsTest {

    /**
     * The shared test server, used for tip data and for replacing a route.
     */
    private JxServer server;
    private HomeActivity home;

    @Before
    public void setUp() {
        // The bank is saved before the home is built, so its pages start from bank 1.
        server = TestServer.get();
        AppService.getsPreferencesHelper().saveConfig("questionType", 1);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Every data source reports a 1000 ms duration and no preparation delay, so any media the
        // screens set up can be prepared under Robolectric's shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
    }

    /** Shows the tab page and gives the view of its fragment. */
    private View tab(int index, Class<? extends Fragment> type) {
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(index, false);
        // Idling lets the newly selected page's fragment create its view.
        idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Matches the exact class, not subclasses, and needs the view to exist.
            if (f != null && f.getClass() == type && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * Taps a view and lets the main looper run: ButterKnife's click listeners ignore every tap
     * until the looper has run the re-enable that the last tap posted.
     */
    static void click(View view) {
        // performClick returns true only when a click listener ran, so a tap that nothing handles
        // fails here.
        assertTrue(view.performClick());
        idle();
    }

    /** Waits for the list to hold count rows, laid out. */
    static RecyclerView rows(Activity activity, int id, final int count) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(id);
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for an exact count, so a list that ends up longer never matches.
                return list.getAdapter().getItemCount() == count;
            }
        });
        // RecyclerView binds holders only in layout; a 4000-pixel height lets rows well below the
        // first screen be bound, such as the 19 voice rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for an unbound position, and this line would
        // then throw.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether a view under the activity's window shows this text (a snackbar's, for one). */
    static boolean shows(Activity activity, final String text) throws Exception {
        // Searches the whole window, so text outside the content view, such as a snackbar's, is
        // found too.
        return find(activity.getWindow().getDecorView(), text);
    }

    private static boolean find(View view, String text) {
        // Text must match exactly; a TextView that only contains it does not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits for the text to show, letting the main looper's clock run (snackbars animate). */
    public static void awaitShown(Activity activity, String text) throws Exception {
        // Gives up after 10 s of real time; each pass moves the looper clock 100 ms so snackbar
        // animations can finish.
        long end = System.currentTimeMillis() + 10000;
        while (!shows(activity, text)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("\"" + text + "\" is not shown");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static String asset(Activity activity, String url) throws Exception {
        // The URL must begin with the asset prefix, which is cut off to give the asset's path.
        InputStream in = activity.getAssets().open(url.substring("file:///android_asset/".length()));
        // The \A delimiter makes the whole stream one token; an empty asset makes next() throw.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void roadSignsOpenByCategoryThenGridThenPage() throws Exception {
        click(tab(0, Kemu1Fragment.class).findViewById(R.id.ll_aim));
        AimActivity aim = opened(home, AimActivity.class);
        click(aim.findViewById(R.id.ll_symbol));
        SymbolActivity symbols = opened(aim, SymbolActivity.class);
        // The road-sign screen lists four categories.
        RecyclerView categories = rows(symbols, R.id.symbolRecyclerView, 4);
        assertEquals("交通标志大全", text(row(categories, 0), R.id.txtTitle));

        // Category 1 opens a grid titled by its extra; only the intent is checked, so that screen
        // is never built.
        row(categories, 1).performClick();
        Intent instrumentGrid = shadowOf(symbols).getNextStartedActivity();
        assertEquals(SymbolGridActivity.class.getName(), instrumentGrid.getComponent().getClassName());
        assertEquals("仪表盘指示灯", instrumentGrid.getStringExtra("title"));

        // Category 0 goes through a second list of kinds before the grid.
        row(categories, 0).performClick();
        SymbolSecondActivity kinds = opened(symbols, SymbolSecondActivity.class);
        RecyclerView kindRows = rows(kinds, R.id.symbolRecyclerView, 4);
        assertEquals("禁令标志", text(row(kindRows, 0), R.id.txtTitle));
        row(kindRows, 0).performClick();
        SymbolGridActivity grid = opened(kinds, SymbolGridActivity.class);
        assertEquals("禁令标志", ((TextView) grid.findViewById(R.id.txtTitle)).getText().toString());
        // The first kind's grid holds six signs, and the third one's name is kept to check the
        // pager.
        RecyclerView signs = rows(grid, R.id.symbolRecyclerView, 6);
        String third = text(row(signs, 2), R.id.txtTitle);

        row(signs, 2).performClick();
        SymbolPagerActivity pages = opened(grid, SymbolPagerActivity.class);
        ViewPager pager = (ViewPager) pages.findViewById(R.id.symbolViewPager);
        assertEquals(6, pager.getAdapter().getCount());
        // The pager holds every sign of the grid and opens at the tapped cell, index 2.
        assertEquals(2, pager.getCurrentItem());
        idle();
        // Idling first lets the pager create page 2's view before it is read.
        Fragment shown = ((FragmentAdapter) pager.getAdapter()).getItem(2);
        assertEquals(third, text(shown.getView(), R.id.txtSymbolName));
    }

    @Test
    public void examTipsListTheSubjectsTipsForTheLicenceTypeAndOpenOne() throws Exception {
        click(tab(0, Kemu1Fragment.class).findViewById(R.id.exam_skill));
        SecretActivity list = opened(home, SecretActivity.class);
        // Filtering by licence type must give fewer tips than the call with null, so the screen's
        // list proves the filter.
        List<Practice.Tip> tips = server.practice().tips("科目一", "小车");
        assertTrue(tips.size() < server.practice().tips("科目一", null).size());
        RecyclerView rows = rows(list, R.id.secretRecyclerView, tips.size());
        assertEquals(tips.get(0).title, text(row(rows, 0), com.bm.base.R.id.title));
        // onRefresh is called directly, as a pull to refresh would.
        list.onRefresh();
        awaitShown(list, "刷新成功");

        row(rows, 0).performClick();
        SecretDetailActivity detail = opened(list, SecretDetailActivity.class);
        assertEquals(tips.get(0).title, ((TextView) detail.findViewById(com.bm.base.R.id.title)).getText().toString());
        // The detail loads a URL from the server, so the page is fetched over the network and must
        // hold the tip's first line.
        String url = shadowOf((WebView) detail.findViewById(R.id.web)).getLastLoadedUrl();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, detail.getRequestedOrientation());
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page, page.contains(tips.get(0).lines.get(0)));
    }

    @Test
    public void examTipsTellWhenThereAreNoneOrTheServerFails() throws Exception {
        // Bank 8's subject 4 page has no tips on the server, so the screen shows its empty
        // message.
        AppService.getsPreferencesHelper().saveConfig("questionType", 8);
        click(tab(3, com.milavan.driving.ui.frag.Kemu4Fragment.class).findViewById(R.id.exam_skill));
        awaitShown(opened(home, SecretActivity.class), "后台数据暂无");

        // replace returns the handler it displaces, and the finally block puts it back so later
        // tests get tips again.
        Handler tips = server.routes().replace(Practice.TIPS, new Handler() {
            @Override
            public Object handle(Call call) {
                throw new IllegalStateException("tips down");
            }
        });
        try {
            // Subject 3's skill row asks the failing handler, and the error message must show.
            click(tab(2, Kemu3Fragment.class).findViewById(R.id.ll_skill));
            awaitShown(opened(home, SecretActivity.class), "数据异常");
        } finally {
            server.routes().replace(Practice.TIPS, tips);
        }
    }

    @Test
    public void everyArticleRowOpensItsBundledPage() throws Exception {
        // Each pair holds a tab index and the row id on that tab; the index also picks the
        // fragment class from tabs.
        int[][] rowsByTab = {{0, R.id.drving_code}, {1, R.id.ll_prepare}, {1, R.id.ll_criterion},
                {1, R.id.ll_experience}, {2, R.id.ll_criteria}, {2, R.id.ll_road}, {2, R.id.ll_experience}};
        Class<?>[] tabs = {Kemu1Fragment.class, Kemu2Fragment.class, Kemu3Fragment.class};
        for (int[] r : rowsByTab) {
            @SuppressWarnings("unchecked")
            Class<? extends Fragment> type = (Class<? extends Fragment>) tabs[r[0]];
            click(tab(r[0], type).findViewById(r[1]));
            LocalWebActivity article = opened(home, LocalWebActivity.class);
            String title = ((TextView) article.findViewById(com.bm.base.R.id.title)).getText().toString();
            String url = shadowOf((WebView) article.findViewById(R.id.web)).getLastLoadedUrl();
            // Every bundled article must hold the screen's title as an h2 heading.
            assertTrue(url, asset(article, url).contains("<h2>" + title + "</h2>"));
        }
    }

    @Test
    public void aVideoRowPlaysTheBundledClipUnderItsLesson() throws Exception {
        click(tab(1, Kemu2Fragment.class).findViewById(R.id.ll_curve));
        VideoActivity video = opened(home, VideoActivity.class);
        assertEquals("曲线行驶", ((TextView) video.findViewById(R.id.txtTitle)).getText().toString());
        String lesson = shadowOf((WebView) video.findViewById(R.id.web)).getLastLoadedUrl();
        assertTrue(asset(video, lesson).contains("曲线行驶"));

        // Tapping play sets the raw test clip on the VideoView, starts it, and hides the cover
        // image.
        video.findViewById(R.id.imgVideoPlay).performClick();
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.videoView));
        assertEquals("android.resource://" + video.getPackageName() + "/" + R.raw.test, player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(View.GONE, video.findViewById(R.id.imgVideoCover).getVisibility());

        // Subject 3's U-turn row opens the same VideoActivity with its own lesson page.
        click(tab(2, Kemu3Fragment.class).findViewById(R.id.ll_diaotou));
        VideoActivity lesson3 = opened(home, VideoActivity.class);
        assertTrue(asset(lesson3, shadowOf((WebView) lesson3.findViewById(R.id.web)).getLastLoadedUrl()).contains("掉头"));
    }

    /** Whether the cell's playing mark is up. */
    private static boolean playing(RecyclerView grid, int position) {
        // Reads the cell's playing mark, which needs the cell to be bound.
        return row(grid, position).findViewById(R.id.rl_playing).getVisibility() == View.VISIBLE;
    }

    @Test
    public void lightDrillPlaysOneSignalAtATime() throws Exception {
        click(tab(2, Kemu3Fragment.class).findViewById(R.id.ll_light));
        SpeechActivity speech = opened(home, SpeechActivity.class);
        idle();
        // The light drill lists eight signals.
        RecyclerView grid = rows(speech, R.id.lightRecyclerView, 8);
        assertEquals("灯光1", text(row(grid, 0), com.bm.base.R.id.title));

        row(grid, 0).performClick();
        // Tapping a cell raises its mark, and tapping another drops the first.
        assertTrue(playing(grid, 0));
        row(grid, 3).performClick();
        assertFalse(playing(grid, 0));
        assertTrue(playing(grid, 3));

        // Switching to the right-hand page stops the signal that is playing.
        speech.findViewById(R.id.switch_Right).performClick();
        assertFalse(playing(grid, 3));
    }

    @Test
    public void voiceItemsListTheRoadTestInstructionsAndPlay() throws Exception {
        click(tab(2, Kemu3Fragment.class).findViewById(R.id.ll_speach));
        SpeechActivity speech = opened(home, SpeechActivity.class);
        idle();
        // The voice items open on pager page 1 of the speech screen.
        assertEquals(1, ((ViewPager) speech.findViewById(R.id.speechPager)).getCurrentItem());
        // The voice list holds 19 instructions, in road-test order from first to last.
        RecyclerView grid = rows(speech, R.id.voiceRecyclerView, 19);
        assertEquals("考试准备", text(row(grid, 0), com.bm.base.R.id.title));
        assertEquals("靠边停车", text(row(grid, 18), com.bm.base.R.id.title));

        row(grid, 18).performClick();
        assertTrue(playing(grid, 18));
        // Switching to the left-hand page stops the item that is playing.
        speech.findViewById(R.id.switch_left).performClick();
        assertFalse(playing(grid, 18));
    }
}
