/*
 * Withdraws money from the user's balance to an Alipay or WeChat account. The name, account and
 * amount fields, the account-type radio group and the submit button are bound by ButterKnife. A
 * dialog of six fixed amounts fills the amount field, and its own radio group recolors the picked
 * option. On submit, the fields are checked and the amount is parsed before the request is sent
 * off the main thread. A successful reply closes the screen after a short delay, while any other
 * reply clears the amount.
 */
package syvinex.bluemobi.com.jx.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milavan.driving.core.AppService;
import com.milavan.driving.entity.TransferOutEntity;
import com.milavan.driving.ui.widget.MultiRadioGroup;
import com.milavan.driving.util.StringUtils;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TransferOutActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_amount)
    EditText etAmount;

    @BindView(R.id.btn_transfer)
    Button btnTransfer;

    @BindView(R.id.alipay)
    RadioButton alipay;
    @BindView(R.id.wechat)
    RadioButton wechat;
    @BindView(R.id.payTypeGroup)
    RadioGroup payTypeGroup;

    /**
     * Sent as accountType (JXHttpApi.transferOut: 1 WeChat, 2 Alipay): 2 for the alipay button, 1
     * for the wechat button. It stays 2, the checked alipay button, until the group reports a change.
     */
    private int payType = 2;

    /**
     * Radio group inside the amount dialog; it belongs to dialog, not to the activity layout.
     */
    private MultiRadioGroup multiRadioGroup;
    /**
     * Built once in initDialog and reused each time fl_money is tapped.
     */
    private Dialog dialog;
    private int lastSelected = R.id.radio1;  // 上一个选中的
    private int currentSelected = R.id.radio1;  // 当前选中的

    /**
     * Needs initDialog to have run; onCreate calls it before the user can tap.
     */
    @OnClick(R.id.fl_money)
    void setMoney() {
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_out);
        ButterKnife.bind(this);
        setTitle("提现");

        // Must come before any fl_money tap, since setMoney shows this dialog.
        initDialog();

        btnTransfer.setOnClickListener(this);

        // Keeps payType in step with the checked button; other ids leave it unchanged.
        payTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.alipay:
                        payType = 2;
                        break;
                    case R.id.wechat:
                        payType = 1;
                        break;
                }
            }
        });

    }

    /**
     * Builds the amount dialog: picking an option recolors it, cancel closes, and confirm writes
     * the chosen amount into etAmount.
     */
    private void initDialog() {
        this.dialog = new Dialog(this, R.style.dialog);
        this.dialog.setContentView(R.layout.activity_transfer_out_amount);

        multiRadioGroup = (MultiRadioGroup) dialog.findViewById(R.id.multiRadioGroup);
        multiRadioGroup.setOnCheckedChangeListener(new MultiRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MultiRadioGroup group, int checkedId) {
                currentSelected = checkedId;
                // Repaints only on a real change. For example, moving from radio1 to radio3 turns
                // radio1 grey and radio3 the primary color, and lastSelected becomes radio3.
                if (currentSelected != lastSelected) {
                    RadioButton last = (RadioButton) group.findViewById(lastSelected);
                    RadioButton current = (RadioButton) group.findViewById(currentSelected);
                    last.setTextColor(getResources().getColor(R.color.grey_text));
                    current.setTextColor(getResources().getColor(R.color.colorPrimary));
                    lastSelected = currentSelected;
                }
            }
        });

        Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button confirm = (Button) dialog.findViewById(R.id.btn_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentSelected starts at radio1, so confirming without a pick writes 50. An id
                // outside the six cases writes "0".
                String money = "0";
                switch (currentSelected) {
                    case R.id.radio1:
                        money = "50";
                        break;
                    case R.id.radio2:
                        money = "100";
                        break;
                    case R.id.radio3:
                        money = "200";
                        break;
                    case R.id.radio4:
                        money = "500";
                        break;
                    case R.id.radio5:
                        money = "800";
                        break;
                    case R.id.radio6:
                        money = "1000";
                        break;
                }
                etAmount.setText(money);
                dialog.dismiss();
            }
        });
    }

    /**
     * Checks name, account and amount in that order and reports only the first blank one; returns
     * true when nothing was appended.
     */
    private boolean inputCheck(String name, String account, String money) {
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isBlank(name)) {
            sb.append("请输入提现名称");
        } else if (StringUtils.isBlank(account)) {
            sb.append("请输入提现账号");
        } else if (StringUtils.isBlank(money)) {
            sb.append("请输入提现金额");
        }

        if (!StringUtils.isBlank(sb.toString())) {
            Toast.makeText(this, sb.toString(), Toast.LENGTH_SHORT).show();
        }

        return sb.length() <= 0;
    }

    /**
     * Runs the request on the io scheduler and handles the reply on the main thread, where the
     * views and toasts are touched.
     */
    private void transferOut(String name, String account, int accountType, BigDecimal money) {
        AppService.getJxHttpApi()
                .transferOut(JXApp.getToken(), name, account, accountType, money)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TransferOutEntity>() {
                    @Override
                    public void call(TransferOutEntity transferOutEntity) {
                        Log.i("transfer.out", transferOutEntity.toString());
                        // State "0" closes the screen after 600 ms, long enough for the toast
                        // below to appear. The timer cancels itself after running once.
                        if (transferOutEntity.getState().equals("0")) {
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    finish();
                                    timer.cancel();
                                }
                            }, 600);
                        } else {
                            // Any other state clears the amount so the user enters it again, and
                            // keeps name and account.
                            etAmount.setText("");
                        }
                        // The server message is shown for both outcomes.
                        Toast.makeText(TransferOutActivity.this,
                                transferOutEntity.getMsg(),
                                Toast.LENGTH_SHORT).show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A transport or parsing error shows a fixed failure message and leaves
                        // every field as entered.
                        Toast.makeText(TransferOutActivity.this,
                                "提现失败",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Values are trimmed, so text of only spaces counts as blank in inputCheck.
        String name = etName.getText().toString().trim();
        String account = etAccount.getText().toString().trim();
        String money = etAmount.getText().toString().trim();
        if (inputCheck(name, account, money)) {
            // inputCheck rejects only blank text. new BigDecimal throws NumberFormatException for
            // text that is not a plain number, which is reported and not sent.
            BigDecimal amount;
            try {
                amount = new BigDecimal(money);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                return;
            }
            transferOut(name, account, payType, amount);
        }
    }

}
