/*
 * Shows the result of a finished session. initViews reads the score and the elapsed milliseconds
 * from the launching intent and writes them into txtResult, and the close button leaves the
 * screen. BaseActivity is given the presenter and the view interface through obtainPresenter and
 * obtainMvpView. showTipMessage and onClick do nothing here.
 */
package com.milavan.driving.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milavan.driving.mvpview.ScoreMvpView;
import com.milavan.driving.presenter.ScorePresenter;
import com.milavan.driving.ui.core.BaseActivity;
import com.milavan.driving.util.CommonUtil;

import syvinex.bluemobi.com.jx.R;

public class ScoreActivity extends BaseActivity<ScoreMvpView, ScorePresenter> implements ScoreMvpView {


    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.imgScoreResult)
    ImageView imgScoreResult;
    @BindView(R.id.txtResult)
    TextView txtResult;

    private int scores;

    private long time;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_score;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        // getExtras is null when the intent carries no extras, so the launcher must pass "scores"
        // and "scoreTime". A missing int or long key reads as 0.
        scores = bundle.getInt("scores");
        time = bundle.getLong("scoreTime");
        txtResult.setText("分数"+scores+"　　用时"+ CommonUtil.formatMillis(time));
    }

    @Override
    protected ScoreMvpView obtainMvpView() {
        return this;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected ScorePresenter obtainPresenter() {
        mPresenter = new ScorePresenter();
        return mPresenter;
    }

    @Override
    public void showTipMessage(String tip) {

    }

    @OnClick({R.id.close})
        void setClose(){
            onBackPressed();
        }
    }
