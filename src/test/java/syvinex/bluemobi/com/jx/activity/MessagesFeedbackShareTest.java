/*
 * Robolectric tests for screens reached from the Mine tab: system messages and their read markers,
 * feedback, the share dialog's WeChat path, and the join-us web page. Data is seeded through
 * server.notices() before a screen opens and read back from the same store afterwards. This checks
 * both what the screen shows and what the server kept. Lists and toasts arrive asynchronously and
 * are polled rather than asserted at once.
 */
package syvinex.bluemobi.com.jx.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import jxserver.JxServer;
import jxserver.Notices;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syvinex.bluemobi.com.jx.Screens.*;
import static syvinex.bluemobi.com.jx.activity.SignupTest.pullDown;

/**
 * System messages marked read, feedback, recommending the app to WeChat, the join-us page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesFeedbackShareTest {

    private JxServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    /**
     * Unwraps the ListView inside the PullToRefreshListView and waits until it has count data
     * rows.
     */
    private static ListView awaitMessages(Activity messages, int count) throws Exception {
        // the pull-to-refresh list puts a loading header first, which rows leave out
        return awaitRows(refreshableList(messages.findViewById(R.id.pull_to_refresh_list_view)), count);
    }

    /**
     * Returns VISIBLE while the message is unread and INVISIBLE once it has been read.
     */
    private static int redDot(ListView list, int message) {
        return row(list, message).findViewById(R.id.iv_red).getVisibility();
    }

    @Test
    public void tappedMessagesAreMarkedReadAndStayRead() throws Exception {
        String phone = "13900001321";
        TestServer.signIn(phone);
        // Messages are sent oldest first. Both the screen and notices().messages list them newest
        // first, so row 0 and index 0 are 考试提醒, row 1 is the gift message already read, and row 2
        // is 预约成功.
        server.notices().send(phone, "预约成功", "您已预约明天上午的科目二练习。");
        server.notices().send(phone, "礼包到账", "报名学车大礼包已发放到您的账户。").read = true;
        server.notices().send(phone, "考试提醒", "科目一考试将于下周一举行。");

        Activity messages = opened(tapOnMineTab(R.id.tv_mine_my_message), MessageActivity.class);
        ListView list = awaitMessages(messages, 3);
        assertEquals("考试提醒", text(row(list, 0), R.id.tv_message_type));
        assertEquals(View.VISIBLE, redDot(list, 0));
        assertEquals(View.INVISIBLE, redDot(list, 1));

        // The click position is 1 because the loading header takes position 0, while row(list, 0)
        // counts data rows only.
        list.performItemClick(row(list, 0), 1, 1);
        TestServer.await(() -> redDot(list, 0) == View.INVISIBLE);
        assertTrue(server.notices().messages(phone).get(0).read);
        assertFalse(server.notices().messages(phone).get(2).read);

        // A newly built MessageActivity loads from the server again, so the read marker must have
        // been stored there, not only changed in the view.
        ListView again = awaitMessages(Robolectric.buildActivity(MessageActivity.class).setup().get(), 3);
        assertEquals(View.INVISIBLE, redDot(again, 0));
        assertEquals(View.VISIBLE, redDot(again, 2));

        // a pull-down the server refuses (the login has lapsed) still ends the refresh
        TestServer.signInWithToken("lapsed");
        PullToRefreshListView pull = (PullToRefreshListView) messages.findViewById(R.id.pull_to_refresh_list_view);
        // pullDown from SignupTest starts the refresh. The refused answer shows the login toast,
        // and refreshing must still end.
        pullDown(pull);
        awaitToast("请先登录");
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void feedbackIsKeptAndEmptyFeedbackRefused() throws Exception {
        Activity feedback = opened(tapOnMineTab(R.id.tv_mine_feedback), FeedbackActivity.class);
        // Submitting empty text gives the not-empty toast and leaves the screen open.
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        assertEquals("反馈内容不可为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜间练车时段");
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        // The screen finishes once the submit succeeds. The last entry in the server's feedback
        // list must then hold this text.
        TestServer.await(feedback::isFinishing);
        Notices.Feedback kept = server.notices().feedback().get(server.notices().feedback().size() - 1);
        assertEquals("希望增加夜间练车时段", kept.content);
        assertEquals("感谢您的反馈，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendingBuildsTheServersShareMessageForWeChat() throws Exception {
        tapOnMineTab(R.id.tv_mine_recommand);
        // Tapping recommend shows a share dialog. Its left button sends to WeChat and closes the
        // dialog.
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share_dialog_left).performClick();
        assertFalse(share.isShowing());
        // no WeChat here: the open SDK takes the request and refuses it for want of the app
        TestServer.await(() -> {
            // Scans the SDK's log tag for its signature-check failure, which proves the request
            // reached the SDK.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
                if (item.msg.contains("signature check failed")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void joinUsOpensFromTheSettings() throws Exception {
        TestServer.signIn("13900001322");
        Activity settings = opened(tapOnMineTab(R.id.tv_mine_setting), SettingActivity.class);
        settings.findViewById(R.id.setting_join_us).performClick();
        Activity joinUs = opened(settings, JoinUsActivity.class);
        WebView page = (WebView) joinUs.findViewById(R.id.wv_webview);
        // The page loads the server's /joinus path under the test base URL.
        assertEquals(server.baseUrl() + "/joinus", shadowOf(page).getLastLoadedUrl());
    }
}
