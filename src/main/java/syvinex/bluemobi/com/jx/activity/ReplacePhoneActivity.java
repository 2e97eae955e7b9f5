/*
 * Replaces the account's phone number in two steps that share one pair of input fields. In the
 * first step (replace false) the user enters the current phone and an SMS code, and login is
 * called; on success the returned user info is stored, a QrCodeEvent(1) is posted and
 * setReplaceFlag(true) switches the screen to the second step. In the second step replacePhone
 * sends the stored token with the new phone and its code; on success it stores the returned user
 * info, posts the same event and closes. The code request type follows the step, 0 first and then
 * 4.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bm.base.interfaces.ErrorCallBack;
import com.bm.base.interfaces.ShowData;
import com.milavan.driving.core.AppService;
import com.milavan.driving.event.QrCodeEvent;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.GetCodeBean;
import syvinex.bluemobi.com.jx.http.bean.UserInfoBean;
import syvinex.bluemobi.com.jx.http.bean.UserLoginBean;
import syvinex.bluemobi.com.jx.http.postbean.GetLoginCodePostBean;
import syvinex.bluemobi.com.jx.http.postbean.UserLoginPostBean;
import syvinex.bluemobi.com.jx.http.postbean.UserReplacePhonePostBean;
import syvinex.bluemobi.com.jx.utils.TimeCount;
import syvinex.bluemobi.com.jx.utils.Utils;

public class ReplacePhoneActivity extends BaseActivity implements View.OnClickListener {
    private Button confirmBtn,sendBtn;
    private EditText phoneEt,codeEt;
    private TimeCount time;
    /**
     * Step marker: false while verifying the old phone, true while entering the new one; only
     * setReplaceFlag changes it after onCreate.
     */
    private boolean replace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_phone);

        replace = false;
        init();
        time = new TimeCount(60000, 1000);
        // Must run after init(), which assigns sendBtn.
        time.setSendBtn(sendBtn);

        // Runs after init() because it writes to phoneEt and confirmBtn, and sets the first-step
        // hint and button text.
        setReplaceFlag(false);
    }

    private void init() {

        confirmBtn = (Button) findViewById(R.id.btn_forget_next);
        sendBtn = (Button) findViewById(R.id.btn_forget_send);
        phoneEt = (EditText) findViewById(R.id.et_forget_pw_phone);
        codeEt = (EditText) findViewById(R.id.et_forget_code);
        confirmBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
    }

    private void setReplaceFlag(boolean flag){
        replace = flag;
        // The hint and the button label are the only visible signs of which step is active.
        phoneEt.setHint(replace? R.string.please_input_new_phone : R.string.please_input_old_phone);
        confirmBtn.setText(replace? R.string.btn_finish : R.string.btn_next);
        // Clearing both fields keeps the old phone and code verified in step one from being
        // submitted as the new number in step two.
        phoneEt.setText("");
        codeEt.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_forget_send:
                // Unlike registration, the countdown is started inside sendCodeRequest, only after
                // the phone passes validation.
                if (canSendCode(phoneEt.getText().toString())) sendCodeRequest();
                break;

            case R.id.btn_forget_next:
                nextRequest();
                break;
        }
    }

    private void nextRequest() {
        String phone = phoneEt.getText().toString();
        String code = codeEt.getText().toString();

        if (phone.isEmpty()) {
            Toast.makeText(this, "手机号码不能为空!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (code.isEmpty()) {
            Toast.makeText(this, "验证码不能为空!", Toast.LENGTH_SHORT).show();
            return;
        }

        // The same confirm button and fields serve both steps; the flag alone decides which
        // request is sent.
        if(replace){
            replacePhone(phone, code);
        }else {
            login(phone, code);
        }
    }

    void replacePhone(String phone, String code){
        // The token is read when the request is built, which in step two is after login has stored
        // the new user info.
        String token = JXApp.getToken();
        HttpService.replacePhone(this, new ShowData<UserLoginBean>() {
            @Override
            public void showData(UserLoginBean bean) {
                if (bean.isSuccess()) {
                    AppService.getsBus().post(new QrCodeEvent(1));
                    // The user info is taken from the first element of the reply's list.
                    UserInfoBean userInfoBean = bean.getList().get(0);
                    JXApp.setUserInfor(userInfoBean);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new ErrorCallBack() {
            // Transport errors are silently ignored; only a server reply leads to a toast or a
            // step change.
            @Override
            public void onError(int errorCode) {
            }
        },new UserReplacePhonePostBean(token,phone,code, JXApp.getUuid(), 4));
    }

    void login(String phone, String code){
        HttpService.login(this, new ShowData<UserLoginBean>() {
            @Override
            public void showData(UserLoginBean bean) {
                if (bean.isSuccess()) {
                    AppService.getsBus().post(new QrCodeEvent(1));
                    UserInfoBean userInfoBean = bean.getList().get(0);
                    JXApp.setUserInfor(userInfoBean);
                    // Moving to step two only on a successful login means the new number can only
                    // be entered after the old one has been verified.
                    setReplaceFlag(true);
                } else {
                    Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new ErrorCallBack() {
            @Override
            public void onError(int errorCode) {
            }
        },new UserLoginPostBean(phone,code,"", JXApp.getUuid(),1,0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 发送验证码请求
     */
    private void sendCodeRequest() {
        // The countdown starts before the request and is stopped on a failed reply or a transport
        // error, so the user can request another code without waiting 60 seconds.
        time.start();

        HttpService.getLoginCode(this, new ShowData<GetCodeBean>() {

            @Override
            public void showData(GetCodeBean bean) {

                if (!bean.isSuccess()) {

                    Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                    time.stop();
                }

            }
        }, new ErrorCallBack() {
            @Override
            public void onError(int errorCode) {
                time.stop();
            }
        }, new GetLoginCodePostBean(phoneEt.getText().toString(),replace? 4:0));
    }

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
}
