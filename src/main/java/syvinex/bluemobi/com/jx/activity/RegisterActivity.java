/*
 * Registration screen that collects the phone number, an optional referrer phone, the password
 * twice, an SMS code and agreement to the user terms. The send-code button validates the phone,
 * starts a 60-second TimeCount bound to sendBtn and asks the server for a code. Submit runs
 * canRegister and, if every check passes, registerRequester, which on success returns result code
 * 202 to the caller with the phone and password as extras and closes. A nested BroadcastReceiver
 * can read incoming SMS messages and fill the code field when a message body holds exactly six
 * digits.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.RegCodeBean;
import syvinex.bluemobi.com.jx.http.bean.UserRegisterBean;
import syvinex.bluemobi.com.jx.http.postbean.GetCodePostBean;
import syvinex.bluemobi.com.jx.http.postbean.UserRegisterPostBean;
import syvinex.bluemobi.com.jx.utils.TimeCount;
import syvinex.bluemobi.com.jx.utils.Utils;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 手机号
     */
    private EditText phoneNumberEditText;

    /**
     * 推荐人手机号
     */
    private EditText etReferencePhoneNumber;

    /**
     * 密码
     */
    private EditText passwordEditText;

    /**
     * 再次输入密码
     */
    private EditText passwordAgainEditText;

    /**
     * 验证码
     */
    private EditText codeEditText;

    /**
     * 同意协议复选框
     */
    private CheckBox agreementCheckBox;

    /**
     * 发送验证码 按钮
     */
    private Button sendBtn;

    /**
     * Built in onCreate with a 60000 ms total and 1000 ms ticks, which makes 60 ticks.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);
        setTitle(R.string.register);
        init();

        // 时间计数器
        time = new TimeCount(60000, 1000);
        // Must follow init(), because sendBtn is only assigned there and would still be null
        // before it.
        time.setSendBtn(sendBtn);


    }

    /**
     * 初始化控件实例等
     */
    private void init() {

        phoneNumberEditText = (EditText) findViewById(R.id.et_register_phone);
        etReferencePhoneNumber = (EditText) findViewById(R.id.et_reference_phone);
        passwordEditText = (EditText) findViewById(R.id.et_register_pw);
        passwordAgainEditText = (EditText) findViewById(R.id.et_register_pw_again);
        codeEditText = (EditText) findViewById(R.id.et_register_code);
        agreementCheckBox = (CheckBox) findViewById(R.id.cb_register_agreement);

        Button registerButton = (Button) findViewById(R.id.btn_register_submit);
        // 验证码
        sendBtn = (Button) findViewById(R.id.btn_register_send_code);
        sendBtn.setOnClickListener(this);

        // 设置点击事件
        registerButton.setOnClickListener(this);
        findViewById(R.id.tv_register_agreement).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_register_agreement:

                // The agreement text view opens AgreementActivity; it does not tick the checkbox.
                readyGo(AgreementActivity.class);
                break;
            case R.id.btn_register_submit:

                if (canRegister()) {
                    registerRequester();
                }

                break;
            case R.id.btn_register_send_code:

                if (canSendCode(phoneNumberEditText.getText().toString())) {
                    // The countdown starts before the request goes out, and nothing in this class
                    // stops it when the server reports a failure.
                    time.start();
                    sendCodeRequest();
                }
                break;
        }
    }

    /**
     * The emptiness check comes first so that a blank field gets its own message and never reaches
     * the format check.
     */
    private boolean canSendCode(String phone) {
        if (phone.isEmpty()) {
            showToast("请输入您的手机号");
            return false;
        } else if (!Utils.checkPhoneNum(phone)) {
            showToast("您输入的手机号不合法");
            return false;
        } else {
            return true;
        }
    }


    /**
     * 注册请求
     */
    private void registerRequester() {
        // The referrer phone is trimmed before sending, while the phone, password and code are
        // sent exactly as typed; the confirmation password is only compared locally in
        // canRegister.
        HttpService.register(this, new ShowData<UserRegisterBean>() {
            @Override
            public void showData(UserRegisterBean bean) {
                if (bean.isSuccess()) {
                    Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    // The phone and password are read from the fields again when the reply
                    // arrives, so they reflect whatever the fields hold at that moment.
                    intent.putExtra("phone", "" + phoneNumberEditText.getText().toString());
                    intent.putExtra("pw", "" + passwordEditText.getText().toString());
                    // Result code 202 together with the "phone" and "pw" extras is what the
                    // calling screen receives.
                    setResult(202, intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new UserRegisterPostBean(phoneNumberEditText.getText().toString(), passwordEditText.getText()
                .toString(), codeEditText.getText().toString(), etReferencePhoneNumber.getText().toString().trim()));
    }

    /**
     * Checks run in this order and stop at the first failure, so only one toast is shown: empty
     * phone, empty code, phone format, empty password, password mismatch, agreement.
     */
    private boolean canRegister() {
        if (phoneNumberEditText.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
            return false;
        } else if (codeEditText.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!Utils.checkPhoneNum(phoneNumberEditText.getText().toString())) {
            Toast.makeText(this, "您输入的手机号不合法", Toast.LENGTH_SHORT).show();
            return false;
        } else if (passwordEditText.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!passwordEditText.getText().toString().equals(passwordAgainEditText.getText().toString())) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!agreementCheckBox.isChecked()) {
            Toast.makeText(this, "您还未接受用户协议", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }

    }

    /**
     * 发送验证码请求
     */
    private void sendCodeRequest() {
        HttpService.regcode(this, new ShowData<RegCodeBean>() {
            @Override
            public void showData(RegCodeBean bean) {
                // Only failures are reported; on success the user just waits for the SMS while the
                // countdown runs.
                if (!bean.isSuccess()) {
                    Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new GetCodePostBean(phoneNumberEditText.getText().toString()));
    }

    /**
     * Action string of the platform broadcast that is sent when an SMS arrives.
     */
    String ACTION_SMS_RECIVER = "android.provider.Telephony.SMS_RECEIVED";
    private SmsReciver smsReciver = new SmsReciver();

    private void registSmsReciver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SMS_RECIVER);
        // Filter priority 1000 places this receiver ahead of lower-priority receivers of the same
        // broadcast.
        filter.setPriority(1000);
        // The receiver is registered at runtime with the activity's context, so it is tied to this
        // activity instance.
        registerReceiver(smsReciver, filter);
    }

    private class SmsReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "pdus" extra holds one byte array per message part; each part is parsed and
            // searched on its own, so a code split across parts would not be put together.
            Object[] objs = (Object[]) intent.getExtras().get("pdus");
            for (Object obj : objs) {
                byte[] pdu = (byte[]) obj;
                SmsMessage sms = SmsMessage.createFromPdu(pdu);
                // 短信内容
                String message = sms.getMessageBody();
                // 短信号码
                String from = sms.getOriginatingAddress();
                // Only the sender address is logged; the body goes straight to analysisVerify.
                Log.d("log", "from     " + from);
                analysisVerify(message);
            }
        }
    }

    /**
     * 从短信内容中提取6位数字验证码
     */
    private void analysisVerify(String message) {
        // Every digit in the body is joined in order, regardless of where it appears, and the
        // result is used only if it is exactly six digits long. For example, "code 123456" gives
        // "123456" and fills the field, but "code 123456, valid 5 min" gives "1234565", which is
        // seven digits, so nothing is filled.
        char[] msgs = message.toCharArray();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < msgs.length; i++) {
            if (('0' <= msgs[i]) && (msgs[i] <= '9')) {
                sb.append(msgs[i]);
            }
        }
        if (sb.toString().length() == 6) {
            codeEditText.setText(sb.toString());
        }
    }
}
