/*
 * Runs a timed mock exam: it fetches questions from HttpService, shows them one at a time and
 * scores each answer when the user moves on. The four option CheckBoxes fill selectAnswers through
 * their listeners, onClick compares that list with rightAnswers set by setItemValue, and answerNum
 * steps through examItemData. The 45-minute TimeCount and examStartTime start only once the
 * question list arrives, and goActivity will not leave before that. Running out of questions,
 * tapping the header submit button or the timer expiring each opens MocExamResultActivity with the
 * score.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.base.interfaces.ShowData;
import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.ExamBean;
import syvinex.bluemobi.com.jx.http.bean.ExamItemBean;
import syvinex.bluemobi.com.jx.http.postbean.ExamPostBean;
import syvinex.bluemobi.com.jx.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MocExamAnswerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the launching Intent in setViewValue and sent with examType in the question
     * request; it is 0 when the extra is absent.
     */
    private int examNameType = 0;
    /**
     * 题目序号
     */
    private int answerNum = 0;
    /**
     * 答题得分
     */
    private int answerTotalScore = 0;
    /**
     * 用户选择的答案
     */
    private List<String> selectAnswers = new ArrayList<String>();
    /**
     * 考试多长时间
     */
    private TimeCount timeCount;
    //答题开始时间
    private Date examStartTime;
    //答题结束时间
    private Date examEndTime;
    //题目内容
    private TextView answer_name;
    //题目类型
    private TextView answer_type;
    //a选项
    private CheckBox item_a;
    //b选项
    private CheckBox item_b;
    //c选项
    private CheckBox item_c;
    //d选项
    private CheckBox item_d;
    //题目图片
    private ImageView answer_img;
    //题目列表
    private List<ExamItemBean> examItemData = new ArrayList<ExamItemBean>();

    /**
     * Expected letters for the question on screen, refreshed by setItemValue; onClick compares
     * either the single chosen letter or the joined, sorted selection against it.
     */
    private String rightAnswers;

    private DbUtils db;

    private JXApp jxApp;

    private String examType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moc_exam_answer);
        InitializationView();
        setViewValue();
        HttpData();
    }

    public void InitializationView() {
        findViewById(R.id.next).setOnClickListener(this);
        answer_name=(TextView) findViewById(R.id.answer_name);
        answer_type=(TextView) findViewById(R.id.answer_type);
        item_a=(CheckBox) findViewById(R.id.item_a);
        item_b=(CheckBox) findViewById(R.id.item_b);
        item_c=(CheckBox) findViewById(R.id.item_c);
        item_d=(CheckBox) findViewById(R.id.item_d);
        answer_img=(ImageView) findViewById(R.id.answer_img);
        // 45*60*1000 = 2,700,000 ms, ticking once a second; the timer is only created here and is
        // started in HttpData once questions have loaded.
        timeCount=new TimeCount(45*60*1000,1000);
    }

    public void setViewValue() {
        TextView head_right_title=(TextView) findViewById(R.id.head_right_title);
        TextView head_title=(TextView) findViewById(R.id.head_title);
        head_right_title.setVisibility(View.VISIBLE);
        head_right_title.setText("交卷");
        head_title.setText("全真模拟考试");
        head_right_title.setOnClickListener(this);

        jxApp= (JXApp) getApplication();
        db=jxApp.getDb();
        examNameType=getIntent().getIntExtra("examNameType", 0);
        examType=getIntent().getStringExtra("examType");

        // The four listeners share one rule keyed on the type label that setItemValue writes. For
        // single-answer and true/false questions, checking a box clears selectAnswers, adds its
        // letter and unchecks the others, whose listeners then remove their own letters, which
        // changes nothing because the list already holds only the new one. For multiple choice,
        // letters are just added and removed, so the list keeps click order, e.g. [C, A].
        item_a.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if(answer_type.getText().toString().equals("单选题")||answer_type.getText().toString().equals("判断题")){
                    if(isChecked){
                        selectAnswers.clear();
                        selectAnswers.add("A");
                        item_b.setChecked(false);
                        item_c.setChecked(false);
                        item_d.setChecked(false);
                    }else{
                        selectAnswers.remove("A");
                    }
                }else{
                    if(isChecked){
                        selectAnswers.add("A");
                    }else{
                        selectAnswers.remove("A");
                    }
                }

            }
        });
        // Same rule as item_a, for letter B.
        item_b.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if(answer_type.getText().toString().equals("单选题")||answer_type.getText().toString().equals("判断题")){
                    if(isChecked){
                        selectAnswers.clear();
                        selectAnswers.add("B");
                        item_a.setChecked(false);
                        item_c.setChecked(false);
                        item_d.setChecked(false);
                    }else{
                        selectAnswers.remove("B");
                    }
                }else{
                    if(isChecked){
                        selectAnswers.add("B");
                    }else{
                        selectAnswers.remove("B");
                    }
                }
            }
        });
        // Same rule as item_a, for letter C.
        item_c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if(answer_type.getText().toString().equals("单选题")||answer_type.getText().toString().equals("判断题")){
                    if(isChecked){
                        selectAnswers.clear();
                        selectAnswers.add("C");
                        item_a.setChecked(false);
                        item_b.setChecked(false);
                        item_d.setChecked(false);
                    }else{
                        selectAnswers.remove("C");
                    }
                }else{
                    if(isChecked){
                        selectAnswers.add("C");
                    }else{
                        selectAnswers.remove("C");
                    }
                }
            }
        });
        // Same rule as item_a, for letter D.
        item_d.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if(answer_type.getText().toString().equals("单选题")||answer_type.getText().toString().equals("判断题")){
                    if(isChecked){
                        selectAnswers.clear();
                        selectAnswers.add("D");
                        item_a.setChecked(false);
                        item_b.setChecked(false);
                        item_c.setChecked(false);
                    }else{
                        selectAnswers.remove("D");
                    }
                }else{
                    if(isChecked){
                        selectAnswers.add("D");
                    }else{
                        selectAnswers.remove("D");
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                // An empty selection blocks moving on, so every question must be answered before
                // the next one is shown.
                if(selectAnswers.size()!=0){
                    if(answer_type.getText().toString().equals("单选题")||answer_type.getText().toString().equals("判断题")){
                        // Single-answer types hold exactly one letter, so only index 0 is
                        // compared.
                        if(rightAnswers.equals(selectAnswers.get(0))){
                            answerTotalScore++;
                        }
                    }else{
                        // The chosen letters are joined in A–D order, as StringUtils.getAnswer
                        // gives rightAnswers.
                        Collections.sort(selectAnswers);
                        // Example: choosing C and then A sorts to [A, C] and joins to "AC".
                        StringBuffer stringBuffer=new StringBuffer();
                        for (String s : selectAnswers) {
                            stringBuffer.append(s);
                        }
                        if(rightAnswers.equals(stringBuffer.toString())){
                            answerTotalScore++;
                        }
                    }
                    // Unchecking fires each listener's remove branch, which empties selectAnswers
                    // so the next question starts with no carried-over choice.
                    item_a.setChecked(false);
                    item_b.setChecked(false);
                    item_c.setChecked(false);
                    item_d.setChecked(false);
                    answerNum++;
                    // Once answerNum passes the last index, setItemValue sends the user to the
                    // result screen instead.
                    setItemValue(answerNum);
                }else{
                    showToast("请选择答案");
                }

                break;
            case R.id.head_right_title:
                // Submitting early goes to the results with the score so far; goActivity ignores
                // this tap until the questions have loaded.
                goActivity(MocExamResultActivity.class);
                break;

            default:
                break;
        }

    }

    public void HttpData() {
        //获取题目
        HttpService.getExamData(this, new ShowData<ExamBean>() {

            @Override
            public void showData(ExamBean bean) {
                // A reason other than "ok" does nothing, and an empty result only shows a toast,
                // so the timer and start time stay unset in both cases.
                if(bean.getReason().equals("ok")){
                    if(bean.getResult().size()>0){
                        examItemData=bean.getResult();
                        setItemValue(answerNum);
                        // The timer and start time are set only here, after the first question is
                        // shown, which is how goActivity tells that an exam is in progress.
                        timeCount.start();
                        examStartTime=new Date(System.currentTimeMillis());
                    }else{
                        showToast("数据异常，请重试");
                    }

                }

            }
        }, new ExamPostBean(examNameType,examType,"EXAM_CLIENT_ID_PLACEHOLDER","rand"));

    }

    public void setDbData(List<ExamItemBean> examItem) {
    }
    /**
     * 加载数据
     * @param itemNumber
     */
    public void setItemValue(int itemNumber) {
        // An index past the end ends the exam; e.g. with 100 questions, answering the hundredth
        // makes answerNum 100 and leads to goActivity.
        if(itemNumber<examItemData.size()){
            try {
                ExamItemBean examItemBean=examItemData.get(itemNumber);
                answer_name.setText(examItemBean.getQuestion());
                item_a.setText(examItemBean.getItem1());
                item_b.setText(examItemBean.getItem2());
                item_c.setText(examItemBean.getItem3());
                item_d.setText(examItemBean.getItem4());
                if(!StringUtils.isEmpty(examItemBean.getUrl())){
                    answer_img.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(examItemBean.getUrl(), answer_img);
                }else{
                    answer_img.setVisibility(View.GONE);

                }
                // The same raw answer value decides the type: a value below 5 gives a one-answer
                // question, anything else gives multiple choice.
                rightAnswers=StringUtils.getAnswer(examItemBean.getAnswer());
                if(Integer.parseInt(examItemBean.getAnswer())<5){
                    // A one-answer question with no third option is shown as true/false with C and
                    // D hidden; the other branches show them again because the views are reused
                    // across questions.
                    if(StringUtils.isEmpty(examItemBean.getItem3())){
                        answer_type.setText("判断题");
                        item_c.setVisibility(View.GONE);
                        item_d.setVisibility(View.GONE);
                    }else{
                        answer_type.setText("单选题");
                        item_c.setVisibility(View.VISIBLE);
                        item_d.setVisibility(View.VISIBLE);
                    }
                }else{
                    answer_type.setText("多选题");
                    item_c.setVisibility(View.VISIBLE);
                    item_d.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else{
            goActivity(MocExamResultActivity.class);
        }
    }

    public void goActivity(Class activity){
        // Returning early keeps the result screen from opening before the questions load, when
        // there is no start time to measure from.
        if(examStartTime==null){
            return;
        }
        // Cancelling the timer stops its onFinish from opening a second result screen.
        timeCount.cancel();
        examEndTime=new Date(System.currentTimeMillis());
        Intent totalIntent=new Intent(this, activity);
        // The score goes as a String, and the elapsed time goes both as text from
        // StringUtils.getDate and as raw milliseconds; MocExamResultActivity reads all three
        // extras.
        totalIntent.putExtra("answerTotalScore", String.valueOf(answerTotalScore));
        totalIntent.putExtra("answerTotalTime", StringUtils.getDate(examEndTime, examStartTime));
        totalIntent.putExtra("answerBetweenTime", (examEndTime.getTime()-examStartTime.getTime()));
        startActivity(totalIntent);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending countdown from starting the result screen after this
        // activity is gone.
        timeCount.cancel();
        super.onDestroy();
    }

    /**
     * Countdown for the exam length; ticks do nothing, and only the finish has an effect.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onTick(long millisUntilFinished) {
        }

        /**
         * On expiry the time is reported as the full "45:00" and no answerBetweenTime extra is
         * sent, so the result screen reads its default of 0 for the elapsed-time bar.
         */
        public void onFinish() {
            Intent totalIntent=new Intent(MocExamAnswerActivity.this, MocExamResultActivity.class);
            totalIntent.putExtra("answerTotalScore", String.valueOf(answerTotalScore));
            totalIntent.putExtra("answerTotalTime", "45:00");
            startActivity(totalIntent);
        }
    }
}
