/*
 * Collects free-text feedback and posts it with the user token through HttpService.feedback. A
 * hint label is shown while the input is empty and hidden once it has text. The submit button
 * rejects empty input with a toast, and a successful reply shows the server message and closes the
 * screen.
 */
package syvinex.bluemobi.com.jx.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.FeedbackBean;
import syvinex.bluemobi.com.jx.http.postbean.FeedbackPostBean;

/**
 * 反馈
 * */
public class FeedbackActivity extends BaseActivity implements
        View.OnClickListener{

    private TextView hintTv;
    private EditText feedbackEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitle(R.string.feedback);
        init();
    }

    /**
     * 初始化界面
     * */
    private void init(){

        feedbackEt = (EditText) findViewById(R.id.et_feedback);
        feedbackEt.setOnClickListener(this);
        // The watcher fires only on later text changes, and by then hintTv has been assigned a few
        // lines below.
        feedbackEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().isEmpty()){
                    hintTv.setVisibility(View.VISIBLE);
                }else {
                    // INVISIBLE keeps the hint's space in the layout, so the screen does not shift
                    // when typing starts.
                    hintTv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        hintTv = (TextView) findViewById(R.id.tv_feedback);
        Button submitButton = (Button) findViewById(R.id.btn_feedback_submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_feedback_submit:
                // Only a fully empty string is rejected; text made only of spaces passes and is
                // sent.
                if(feedbackEt.getText().toString().isEmpty()){
                    showToast("反馈内容不可为空!");
                }else{
                    request();
                }
                break;
        }
    }

    /**
     * 提交反馈信息
     * */
    private void request(){
        // The feedback body is read from the field at the moment the request is built.
        HttpService.feedback(this,new ShowData<FeedbackBean>() {
            @Override
            public void showData(FeedbackBean bean) {
                // Both branches show the server message; only the success branch also finishes.
                if(bean.isSuccess()){
                    Toast.makeText(getApplicationContext(),bean.getMsg(),Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(getApplicationContext(),bean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        },new FeedbackPostBean(feedbackEt.getText().toString(), JXApp.getToken()));
    }

}
