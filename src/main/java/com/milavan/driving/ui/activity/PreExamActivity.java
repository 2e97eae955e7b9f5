/*
 * Shows the rules of a mock exam for one subject and launches the exam. initViews reads the
 * subject from the intent and asks the presenter for its details. The presenter calls back
 * initView, which fills the labels and keeps the question count and time limit. Tapping start
 * passes the subject, time and question count to ExamActivity with a scale-up animation and closes
 * this screen.
 */
package com.milavan.driving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.milavan.driving.mvpview.PreExamMvpView;
import com.milavan.driving.presenter.PreExamPresenter;
import com.milavan.driving.ui.core.BaseActivity;

import syvinex.bluemobi.com.jx.R;

public class PreExamActivity extends BaseActivity<PreExamMvpView, PreExamPresenter> implements PreExamMvpView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * 考试科目：科目一，科目四...
     */
    @BindView(R.id.txt_exam_type)
    TextView txtExamType;
    /**
     * 题目类型：多选，判断，单选
     */
    @BindView(R.id.txt_question_type)
    TextView txtQuestionType;
    /**
     * 题目数量和考试时间
     */
    @BindView(R.id.txt_exam_criterion)
    TextView txtExamCriterion;
    /**
     * 合格标准
     */
    @BindView(R.id.txt_pass_criterion)
    TextView txtPassCriterion;
    /**
     * 开始按钮
     */
    @BindView(R.id.exam_start)
    Button examStart;

    private int kemu;
    /**
     * time and questionNums stay 0 until initView runs, and onClick forwards whatever values they
     * hold at that moment.
     */
    private int time;
    private int questionNums;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_exam_pre;
    }

    @Override
    protected void initViews() {
        initToolbar();
        kemu = getIntent().getExtras().getInt("kemu");
        mPresenter.loadPreExamData(kemu);
        // The activity itself is the listener, and the tap is handled in onClick below.
        examStart.setOnClickListener(this);
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected PreExamMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected PreExamPresenter obtainPresenter() {
        mPresenter = new PreExamPresenter();
        return mPresenter;
    }

    @Override
    public void showTipMessage(String tip) {

    }

    /**
     * 点击这个按钮开始执行考试界面
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, ExamActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("kemu", kemu);
        bundle.putInt("time", time);
        bundle.putInt("questionNums", questionNums);
        intent.putExtras(bundle);
        // The animation grows from the centre of the start button, starting from a zero size.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(examStart, examStart.getWidth() / 2, examStart.getHeight() / 2, 0, 0);
        // finish is called before the start, so this screen does not stay on the back stack behind
        // the exam.
        finish();
        ActivityCompat.startActivity(this, intent, options.toBundle());
    }

    @Override
    public void initView(String kemu, String questionType, int questionNums, int time) {
        this.time = time;
        this.questionNums = questionNums;
        txtExamType.setText(kemu);
        txtQuestionType.setText(questionType);
        // Builds, for example, "100题,45分钟" for 100 questions and 45 minutes.
        txtExamCriterion.setText(questionNums + "题," + time + "分钟");
    }
}
