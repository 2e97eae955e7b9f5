/*
 * Shows a mock exam result as two round progress bars, one for score and one for elapsed time,
 * filled from the extras that MocExamAnswerActivity sends.
 */
package syvinex.bluemobi.com.jx.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.view.RoundProgressBar;

public class MocExamResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     *         答题得分
     */
    private String answerTotalScore;
    /**
     * 答题用时
     */
    private String answerTotalTime;
    /**
     * 答题所用时间（毫秒）
     */
    private long answerBetweenTime;
    private RoundProgressBar roundScore;
    private RoundProgressBar roundTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moc_exam_result);
        InitializationView();
        setViewValue();
    }

    @Override
    public void onClick(View v) {

    }

    public void InitializationView() {
        roundScore= (RoundProgressBar) findViewById(R.id.roundScores);
        roundTime= (RoundProgressBar) findViewById(R.id.roundTime);
        // The score arrives as a String, and elapsed time arrives as display text and as
        // milliseconds; a missing millisecond extra reads as 0.
        answerTotalScore=getIntent().getStringExtra("answerTotalScore");
        answerTotalTime=getIntent().getStringExtra("answerTotalTime");
        answerBetweenTime=getIntent().getLongExtra("answerBetweenTime", 0);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both the back key and onBack call finishActivity for the answer and exam activity
        // classes before finishing this screen.
        if( event.getKeyCode()==KeyEvent.KEYCODE_BACK){
            finishActivity(MocExamAnswerActivity.class);
            finishActivity(MocExamActivity.class);
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }
    @Override
    public void onBack(View view) {
        finishActivity(MocExamAnswerActivity.class);
        finishActivity(MocExamActivity.class);
        finish();
    }

    public void setViewValue() {
        setTitle("模拟考试结果");
        roundScore.setMax(100);
        // 2,700,000 ms is the 45-minute exam length, so the time bar is full when all of it was
        // used; the score bar is out of 100.
        roundTime.setMax(2700000);

        // parseInt needs a numeric score string, which the answer screen builds with
        // String.valueOf.
        roundScore.setProgress(Integer.parseInt(answerTotalScore));
        roundTime.setProgress((int) answerBetweenTime);

        roundScore.setTextValue(answerTotalScore+"分");
        roundTime.setTextValue(answerTotalTime);


    }

}
