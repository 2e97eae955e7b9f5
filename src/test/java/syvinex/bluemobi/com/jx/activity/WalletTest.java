package syvinex.bluemobi.com.jx.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import jxserver.JxServer;
import jxserver.Student;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * I4–I5: the wallet's balance and history from the Mine tab, and withdrawing from it.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private JxServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    /** Opens the Mine tab of the main screen and taps one of its entries. */
    static MainActivity tapOnMineTab(int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_main_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entry).performClick();
        return main;
    }

    private Student withMoney(String phone) {
        Student student = server.students().login(phone);
        StartFlowTest.signIn(student.token);
        server.rewards().credit(phone, new BigDecimal("150"), "车险返现");
        server.rewards().credit(phone, new BigDecimal("30.5"), "推荐好友奖励");
        return student;
    }

    private static void awaitText(final TextView view, final String text) throws Exception {
        TestServer.await(() -> text.equals(view.getText().toString()));
    }

    private static void awaitHistory(final Activity wallet, final int lines) throws Exception {
        final RecyclerView history = (RecyclerView) wallet.findViewById(R.id.recycleView);
        TestServer.await(() -> history.getAdapter().getItemCount() == lines);
    }

    private static String historyLine(Activity wallet, int position, int id) {
        RecyclerView history = (RecyclerView) wallet.findViewById(R.id.recycleView);
        RecyclerView.ViewHolder holder = history.getAdapter().createViewHolder(history, 0);
        history.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static TransferOutActivity fill(Activity wallet, String name, String account) {
        wallet.findViewById(R.id.btn_transfer).performClick();
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        TransferOutActivity out = Robolectric.buildActivity(TransferOutActivity.class, intent).setup().get();
        ((EditText) out.findViewById(R.id.et_name)).setText(name);
        ((EditText) out.findViewById(R.id.et_account)).setText(account);
        return out;
    }

    @Test
    public void walletShowsTheBalanceAndItsHistory() throws Exception {
        withMoney("13900001311");
        MainActivity main = tapOnMineTab(R.id.tv_mine_my_wallet);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), intent.getComponent().getClassName());
        Activity wallet = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();

        awaitText((TextView) wallet.findViewById(R.id.txt_amount), "180.50");
        awaitHistory(wallet, 2);
        assertEquals("+30.50", historyLine(wallet, 0, R.id.txt_account));
        assertEquals("推荐好友奖励", historyLine(wallet, 0, R.id.txt_des));
        assertEquals("车险返现", historyLine(wallet, 1, R.id.txt_des));
    }

    @Test
    public void withdrawalLowersTheBalanceAndShowsInTheHistory() throws Exception {
        Student student = withMoney("13900001312");
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class).setup();
        awaitHistory(controller.get(), 2);
        TransferOutActivity out = fill(controller.get(), "张三", "zhangsan@example.com");

        out.findViewById(R.id.fl_money).performClick();
        Dialog amounts = ShadowDialog.getLatestDialog();
        amounts.findViewById(R.id.radio2).performClick();
        amounts.findViewById(R.id.btn_confirm).performClick();
        assertEquals("100", ((EditText) out.findViewById(R.id.et_amount)).getText().toString());
        out.findViewById(R.id.btn_transfer).performClick();
        TestServer.await(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.await(out::isFinishing);
        assertEquals(new BigDecimal("80.50"), server.rewards().balance(student.phone));

        controller.pause().resume();
        awaitText((TextView) controller.get().findViewById(R.id.txt_amount), "80.50");
        awaitHistory(controller.get(), 3);
        assertEquals("-100.00", historyLine(controller.get(), 0, R.id.txt_account));
        assertTrue(historyLine(controller.get(), 0, R.id.txt_des).contains("支付宝 zhangsan@example.com"));
    }

    @Test
    public void withdrawalNeedsAnAccountAndNoMoreThanTheBalance() throws Exception {
        Student student = withMoney("13900001313");
        Activity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TransferOutActivity out = fill(wallet, "李四", "");
        EditText amount = (EditText) out.findViewById(R.id.et_amount);
        amount.setText("50");
        out.findViewById(R.id.btn_transfer).performClick();
        assertEquals("请输入提现账号", ShadowToast.getTextOfLatestToast());

        ((EditText) out.findViewById(R.id.et_account)).setText("lisi_wx");
        out.findViewById(R.id.wechat).performClick();
        amount.setText("500");
        out.findViewById(R.id.btn_transfer).performClick();
        TestServer.await(() -> amount.getText().length() == 0);
        assertEquals("余额不足，当前余额180.50元", ShadowToast.getTextOfLatestToast());
        assertEquals(new BigDecimal("180.50"), server.rewards().balance(student.phone));
        assertTrue(!out.isFinishing());

        amount.setText("180.5");
        out.findViewById(R.id.btn_transfer).performClick();
        TestServer.await(out::isFinishing);
        assertTrue(server.rewards().history(student.phone).get(0).des.startsWith("提现到微信 lisi_wx"));
        assertEquals(0, server.rewards().balance(student.phone).signum());
    }

    @Test
    public void emptyWalletShowsTheHint() throws Exception {
        StartFlowTest.signIn(server.students().login("13900001314").token);
        Activity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TestServer.await(() -> wallet.findViewById(R.id.rl_hintView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, wallet.findViewById(R.id.recycleView).getVisibility());
    }
}
