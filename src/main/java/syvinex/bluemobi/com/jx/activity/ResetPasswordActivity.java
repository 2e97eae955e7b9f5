/*
 * Lets the user set a new password, either in the forgotten-password flow or in the
 * change-password flow, chosen by the "key" intent extra. Both flows read "phone" and "code" from
 * the intent when the user submits, validate the two password fields with checkUserPas, and send
 * both passwords to the server. If key is "forget", success closes ForgetPasswordActivity and this
 * screen. Any other key calls updatePwd, and success clears the stored user info, closes
 * ForgetPasswordActivity and SettingActivity, and opens LoginActivity.
 */
package syvinex.bluemobi.com.jx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.UpdateForgetPwdBean;
import syvinex.bluemobi.com.jx.http.bean.UpdatePwdBean;
import syvinex.bluemobi.com.jx.http.postbean.UpdateForgetPwdPostBean;
import syvinex.bluemobi.com.jx.http.postbean.UpdatePwdPostBean;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText pwEt, pwAgainEt;
    private String key;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        setTitle(getString(R.string.reset_new_pw));
        init();

        // key is read after init(), which is fine because it is only used when the finish button
        // is clicked.
        key = getIntent().getStringExtra("key");
    }

    private void init() {
        findViewById(R.id.btn_reset_pw_finish).setOnClickListener(this);
        pwEt = (EditText) findViewById(R.id.et_reset_pw);
        pwAgainEt = (EditText) findViewById(R.id.et_reset_pw_again);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset_pw_finish:
                if (checkUserPas()) {
                    updatePwRequest();
                }
                break;
        }
    }

    private void updatePwRequest() {


        // The phone and code are not stored in fields; they are read from the launching intent on
        // each submit.
        String phone = getIntent().getStringExtra("phone");
        String code = getIntent().getStringExtra("code");

        // Only the exact string "forget" takes this branch; every other key takes the
        // change-password branch.
        if (key.equals("forget")) {
            HttpService.updateForgetPwd(this, new ShowData<UpdateForgetPwdBean>() {
                @Override
                public void showData(UpdateForgetPwdBean bean) {
                    if (bean.isSuccess()) {
                        Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        // The earlier forget-password screen is closed as well, so finishing does
                        // not return the user to it.
                        finishActivity(ForgetPasswordActivity.class);
                        finish();

                    } else {
                        Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }, new UpdateForgetPwdPostBean(phone, code, pwEt.getText().toString(), pwAgainEt.getText().toString()));
        } else {
            HttpService.updatePwd(this, new ShowData<UpdatePwdBean>() {
                @Override
                public void showData(UpdatePwdBean bean) {
                    if (bean.isSuccess()) {
                        Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        // The stored user info is cleared before LoginActivity opens, so the user
                        // signs in again with the new password.
                        JXApp.clearUserInfor();
                        finishActivity(ForgetPasswordActivity.class);
                        finishActivity(SettingActivity.class);
                        readyGo(LoginActivity.class);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }, new UpdatePwdPostBean(phone, code, pwEt.getText().toString(), pwAgainEt.getText().toString()));
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty password, empty confirmation,
     * mismatch, then length. For example, "abc12" entered twice fails the length rule with 5
     * characters, while a 16-character password entered twice passes.
     */
    private boolean checkUserPas() {
        if (pwEt.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (pwAgainEt.getText().toString().isEmpty()) {
            Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!pwEt.getText().toString().equals(pwAgainEt.getText().toString())) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return false;
        } else if ((pwEt.getText().toString().length() < 6 || pwEt.getText().toString().length() > 16)) {
            Toast.makeText(this, "密码长度为6-16", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
}
