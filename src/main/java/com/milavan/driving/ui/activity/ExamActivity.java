/*
 * Runs a timed exam: a random set of questions is shown one per page, answers are tallied, and the
 * result goes to ScoreActivity. initViews registers on the event bus, reads time, questionNums and
 * kemu from the extras, and starts the countdown. It then picks loadCondition from the stored
 * question type and asks the presenter for questions, which come back through loadExamView. Each
 * answer arrives as an ExamEvent in onEventMainThread, which updates the right and wrong counts
 * and advances the pager. current, the shared page index, also follows swipes. The exam ends by
 * confirming the submit dialog or when the countdown runs out; onDestroy cancels the timer and
 * unregisters from the bus.
 */
package com.milavan.driving.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milavan.driving.core.AppService;
import com.milavan.driving.core.ORMaper;
import com.milavan.driving.event.ExamEvent;
import com.milavan.driving.greendao.Question;
import com.milavan.driving.mvpview.ExamMvpView;
import com.milavan.driving.presenter.ExamPresenter;
import com.milavan.driving.ui.adapter.viewpager.FragmentAdapter;
import com.milavan.driving.ui.core.BaseActivity;
import com.milavan.driving.ui.frag.QstnFragment;
import com.milavan.driving.util.CommonUtil;
import com.milavan.driving.util.SnackUtil;

import syvinex.bluemobi.com.jx.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ExamActivity extends BaseActivity<ExamMvpView, ExamPresenter> implements ExamMvpView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_end)
    LinearLayout llEnd;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.totalNum)
    TextView totalNum;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.right_counts)
    TextView rightCounts;
    @BindView(R.id.error_counts)
    TextView errorCounts;
    @BindView(R.id.questionPage)
    ViewPager questionPage;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.bottomView)
    RelativeLayout bottomView;

    private List<Fragment> questionFrags = new ArrayList<>();
    private FragmentAdapter adapter;
    /**
     * Overwritten in initToolbar from the time extra before the countdown is built.
     */
    private int millisInFuture = 60 * 1000;
    private int countDownInterval = 1000;
    private CountDownTimer timer;
    /**
     * Index of the page being viewed; swipes, answer events and collection toggles all read or
     * move it.
     */
    private int current = 0;
    private int questionNums;
    private int kemu;
    private String loadCondition;
    /**
     * corrects and errors together count the answered questions, which setResult uses to report
     * how many remain.
     */
    private int corrects;
    private int errors;
    private Dialog paperDialog;
    private Button cancel;
    private Button confirm;
    private TextView hintText;
    /**
     * Elapsed exam time in milliseconds, updated on each tick and sent to ScoreActivity as
     * scoreTime.
     */
    private long timeInUse;

    @OnClick(R.id.ll_collection)
    void setCollection() {
        // Flips the current question's collection flag between 0 and 1 and updates the star and
        // tip, then writes the question back through ORMaper whichever branch ran.
        if (((QstnFragment) questionFrags.get(current)).getQuestion().getCollectionFlag() == 0) {
            ((QstnFragment) questionFrags.get(current)).getQuestion().setCollectionFlag(1);
            imgCollect.setBackgroundResource(R.mipmap.ic_collection_selected);
            showTipMessage("收藏成功");
        } else if (1 == ((QstnFragment) questionFrags.get(current)).getQuestion().getCollectionFlag()) {
            ((QstnFragment) questionFrags.get(current)).getQuestion().setCollectionFlag(0);
            imgCollect.setBackgroundResource(R.mipmap.ic_collection_normal);
            showTipMessage("取消收藏");
        }
        ORMaper.updateQuestion(((QstnFragment) questionFrags.get(current)).getQuestion());
    }

    @OnClick(R.id.ll_end)
    void setResult() {
        // The dialog and its views are built on first use and reused afterwards.
        if (paperDialog == null) {
            initPaperDialog();
        }
        // Counts from the answers given: with 100 questions and 3 answered, the hint says 97
        // remain.
        hintText.setText("还有" + (questionNums - corrects - errors) + "道题没做,确定提交?");
        paperDialog.show();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_exam;
    }

    @Override
    protected void initViews() {
        // Registering here lets posted ExamEvents reach onEventMainThread; onDestroy unregisters.
        AppService.getsBus().register(this);
        initToolbar();
        // loadCondition and kemu must both be set before the exam data is requested; initToolbar
        // has already set kemu.
        addQuestionType();
        adapter = new FragmentAdapter(getSupportFragmentManager(), questionFrags);
        questionPage.setAdapter(adapter);
        questionPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // current tracks the page being scrolled, so setCollection and the counter follow
                // swipes as well as automatic moves.
                current = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The counter and star refresh only once a swipe has settled.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    currentNum.setText(String.valueOf(current + 1));
                    showCollection(current);
                }
            }
        });

        mPresenter.loadExamData(loadCondition, kemu);
    }

    private void initToolbar() {
        Bundle bundle = getIntent().getExtras();
        // The time extra is in minutes; 45 gives 45 * 60 * 1000 = 2,700,000 ms.
        millisInFuture = bundle.getInt("time") * 60 * 1000;
        questionNums = bundle.getInt("questionNums");
        kemu = bundle.getInt("kemu");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The countdown starts as soon as the screen is set up, before questions have loaded.
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time is total minus remaining: 2,700,000 minus 2,400,000 gives 300,000
                // ms, five minutes.
                timeInUse = millisInFuture - millisUntilFinished;
                txtTime.setText(CommonUtil.formatMillis(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                showTipMessage("考试结束");
                // Scoring opens one second after the end tip is shown.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        startToScore();
                    }
                }, 1000);
            }
        }.start();
    }

    @Override
    protected ExamMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected ExamPresenter obtainPresenter() {
        mPresenter = new ExamPresenter();
        return mPresenter;
    }

    @Override
    public void showTipMessage(String tip) {
        SnackUtil.show(bottomView, tip);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void loadExamView(List<Question> questions) {
        // Shuffling and then taking the first questionNums entries gives a random selection, so
        // the list must hold at least questionNums questions.
        Collections.shuffle(questions);
        for (int i = 0; i < questionNums; i++) {
            QstnFragment qstnFragment = new QstnFragment();
            qstnFragment.setQuestion(questions.get(i));
            qstnFragment.setExam(true);
            questionFrags.add(qstnFragment);
        }
        adapter.notifyDataSetChanged();
        totalNum.setText("/" + questionNums);
        currentNum.setText("1");
        // The first page's star is set directly, because no scroll event has fired yet.
        showCollection(0);
    }

    private void showCollection(int location) {
        // Flags other than 0 or 1 leave the star as it was.
        if (1 == ((QstnFragment) questionFrags.get(location)).getQuestion().getCollectionFlag()) {
            imgCollect.setBackgroundResource(R.mipmap.ic_collection_selected);
        } else if (((QstnFragment) questionFrags.get(location)).getQuestion().getCollectionFlag() == 0) {
            imgCollect.setBackgroundResource(R.mipmap.ic_collection_normal);
        }
    }

    /**
     * 根据题型设置loadCondition对象
     */
    private void addQuestionType() {
        int questionType = AppService.getsPreferencesHelper().getIntConfig("questionType");
        switch (questionType) {
            case 1:
                loadCondition = "%C1C2C3C4%";
                break;
            case 2:
                loadCondition = "%A2%";
                break;
            case 3:
                loadCondition = "A1%";
                break;
            case 4:
                loadCondition = "%DEF%";
                break;
            case 5:
                loadCondition = "ZA";
                break;
            case 6:
                loadCondition = "ZB";
                break;
            case 7:
                loadCondition = "ZC";
                break;
            case 8:
                loadCondition = "ZABCDJ";
                break;
        }
    }

    public void onEventMainThread(ExamEvent examEvent) {
        // Each answer is counted once and moves the pager on. After the last one, current stays
        // on the last page and the page stays where it is.
        if (examEvent.isAnswerTrue()) {
            corrects++;
            rightCounts.setText(String.valueOf(corrects));
        } else {
            errors++;
            errorCounts.setText(String.valueOf(errors));
        }
        // With questionNums 100 and current 98, an answer moves the pager to index 99, shown as
        // 100.
        if (current + 1 < questionNums) {
            current++;
            currentNum.setText(String.valueOf(current + 1));
            questionPage.setCurrentItem(current, true);      //自动跳转到下一道题
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled so onFinish cannot open ScoreActivity after this screen is
        // gone.
        timer.cancel();
        questionFrags.clear();
        AppService.getsBus().unregister(this);
    }

    private void initPaperDialog() {
        paperDialog = new Dialog(this, R.style.customDialog);
        paperDialog.setContentView(R.layout.dialog_paper);
        hintText = (TextView) paperDialog.findViewById(R.id.hintText);
        cancel = (Button) paperDialog.findViewById(R.id.cancel);
        confirm = (Button) paperDialog.findViewById(R.id.confirm);
        cancel.setOnClickListener(dialogClick);
        confirm.setOnClickListener(dialogClick);
    }

    private View.OnClickListener dialogClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog closes for either button; only confirm goes on to scoring.
            paperDialog.dismiss();
            switch (v.getId()) {
                case R.id.cancel:
                    break;
                case R.id.confirm:
                    startToScore();
                    break;
            }
        }
    };

    private void startToScore() {
        Intent intent = new Intent(this, ScoreActivity.class);
        Bundle bundle = new Bundle();
        // The score sent is the count of correct answers, together with the elapsed time.
        bundle.putInt("scores", corrects);
        bundle.putLong("scoreTime", timeInUse);
        intent.putExtras(bundle);
        startActivity(intent);
        // finish removes the exam from the back stack, so going back from the score does not
        // return to it.
        finish();
    }
}
