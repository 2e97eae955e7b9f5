/*
 * Runs the first step of resetting or changing a password. The user requests a verification code
 * for a phone number, then submits the phone and code to validate. The "key" extra picks the mode,
 * "forget" or any other value, and that mode decides the title, which code request is used and the
 * validate type. Sending a code starts the shared TimeCount, which is stopped again if the code
 * request fails. A successful validation opens ResetPasswordActivity with the phone, code and key.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.BaseBean;
import syvinex.bluemobi.com.jx.http.bean.GetCodeBean;
import syvinex.bluemobi.com.jx.http.bean.GetCodePwdBean;
import syvinex.bluemobi.com.jx.http.postbean.GetCodePostBean;
import syvinex.bluemobi.com.jx.http.postbean.ValidatePostBean;
import syvinex.bluemobi.com.jx.utils.TimeCount;
import syvinex.bluemobi.com.jx.utils.Utils;

/**
 * 忘记密码
 * */
public class ForgetPasswordActivity extends BaseActivity implements
        View.OnClickListener{
    private EditText phoneEt;
    private EditText codeEt;
    /**
     * Mode taken from the "key" extra. The extra must be present, because onCreate and the later
     * handlers call equals on it.
     */
    private String key;
    private Button sendBtn;
    private TimeCount time;
    /**
     * Same strings as the "phone" and "code" extras that nextRequest puts on the
     * ResetPasswordActivity intent.
     */
    public final static String KEY_PHONE = "phone";
    public final static String KEY_CODE = "code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        key = getIntent().getStringExtra("key");
        if(key.equals("forget")){
            setTitle(R.string.forget_pw_);
        }else {
            setTitle(R.string.change_pw);
        }
        init();
        // Created after init, so sendBtn is already assigned when it is handed to the timer.
        time = new TimeCount(60 * 1000, 1000);
        time.setSendBtn(sendBtn);
    }

    /**
     * 初始化界面
     * */
    private void init(){

        findViewById(R.id.btn_forget_next).setOnClickListener(this);
        sendBtn = (Button) findViewById(R.id.btn_forget_send);
        sendBtn.setOnClickListener(this);
        phoneEt = (EditText) findViewById(R.id.et_forget_pw_phone);
        codeEt = (EditText) findViewById(R.id.et_forget_code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_forget_send:
                // A code is requested only when canSendCode accepts the typed number; nextRequest
                // does its own empty checks.
                if(canSendCode(phoneEt.getText().toString()))
                    sendCodeRequest();
                break;
            case R.id.btn_forget_next:
                nextRequest();
                break;
        }
    }

    /**
     * 跳转到下一步
     * */
    private void nextRequest(){
        final String phone = phoneEt.getText().toString();
        String code = codeEt.getText().toString();
        if(phone.isEmpty()){
            Toast.makeText(this,"电话号码不能为空!",Toast.LENGTH_SHORT).show();
        }else if(code.isEmpty()){
            Toast.makeText(this,"验证码不能为空!",Toast.LENGTH_SHORT).show();
        } else{
            String validateType;
            final String userType;

            // Only validateType differs between the modes; userType is "1" in both.
            if(key.equals("forget")){
                validateType = "2";
                userType = "1";
            }else{
                validateType = "3";
                userType = "1";
            }

            HttpService.validate(this,new ShowData<BaseBean>() {

                @Override
                public void showData(BaseBean bean) {
                    if(bean.isSuccess()){
                        Intent intent = new Intent(ForgetPasswordActivity.this,ResetPasswordActivity.class);
                        // These extras are read from the fields when the reply arrives, not from
                        // the phone and code captured at submit.
                        intent.putExtra("phone",phoneEt.getText().toString());
                        intent.putExtra("code",codeEt.getText().toString());
                        intent.putExtra("key",key);
                        startActivity(intent);
                    }else{
                        Toast.makeText(getApplicationContext(),bean.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }

            },new ValidatePostBean(phone,code,validateType,userType));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 获取验证码
     * */
    private void sendCodeRequest() {

        // The timer starts before the request, so the button counts down at once; each failure
        // branch calls stop to undo that.
        time.start();
        if(key.equals("forget")){
            HttpService.getCode(this,new ShowData<GetCodeBean>() {

                @Override
                public void showData(GetCodeBean bean) {

                    if(!bean.isSuccess()){
                        time.stop();
                        Toast.makeText(getApplicationContext(),bean.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
            },new GetCodePostBean(phoneEt.getText().toString()));
        }else{
            // Change mode calls getCodePwd but sends the same GetCodePostBean body, which holds
            // only the phone number.
            HttpService.getCodePwd(this,new ShowData<GetCodePwdBean>() {

                @Override
                public void showData(GetCodePwdBean bean) {

                    if(!bean.isSuccess()){
                        time.stop();
                        Toast.makeText(getApplicationContext(),bean.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
            },new GetCodePostBean(phoneEt.getText().toString()));
        }

    }

    /**
     * 判断是否可以发送验证码
     * */
    private boolean canSendCode(String phone) {

        boolean state = false;
        if (phone.isEmpty()) {
            showToast("请输入您的手机号");
        } else {
            // A non-empty number must still pass Utils.checkPhoneNum. Either failure shows its own
            // toast and leaves state false.
            if (Utils.checkPhoneNum(phone)) {
                state = true;
            } else {
                showToast("您输入的手机号不合法");
            }
        }

        return state;
    }


}
