/*
 * Shows the menu of practice options for a kemu value of 4 and turns taps on its rows into
 * launches of other screens, each scaling up from the tapped row. The click handlers attached by
 * the view binder pass a mode number and the tapped row to private launcher helpers. Each helper
 * builds a Bundle of extras, attaches it to an Intent and starts the activity through
 * ActivityCompat with a scale-up animation. The fragment also serves as its own MVP view: it
 * creates the presenter and shows the presenter's tips as a snackbar on the root layout.
 */
package com.milavan.driving.ui.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milavan.driving.mvpview.Kemu4MvpView;
import com.milavan.driving.presenter.Kemu4Presenter;
import com.milavan.driving.ui.activity.AimActivity;
import com.milavan.driving.ui.activity.ChartActivity;
import com.milavan.driving.ui.activity.ContentsActivity;
import com.milavan.driving.ui.activity.PracticeActivity;
import com.milavan.driving.ui.activity.PreExamActivity;
import com.milavan.driving.ui.activity.SecretActivity;
import com.milavan.driving.ui.core.BaseFragment;
import com.milavan.driving.util.SnackUtil;

import syvinex.bluemobi.com.jx.R;

public class Kemu4Fragment extends BaseFragment<Kemu4MvpView, Kemu4Presenter> implements Kemu4MvpView {

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.rl_in_turn)
    RelativeLayout rlInTurn;
    @BindView(R.id.horizontal_base1)
    TextView horizontalBase1;
    @BindView(R.id.vertical_base1)
    TextView verticalBase1;
    @BindView(R.id.ll_random)
    LinearLayout llRandom;
    @BindView(R.id.ll_recite)
    LinearLayout llRecite;
    @BindView(R.id.ll_aim)
    LinearLayout llAim;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.horizontal_base2)
    TextView horizontalBase2;
    @BindView(R.id.vertical_base2)
    TextView verticalBase2;
    @BindView(R.id.ll_compositor)
    LinearLayout llCompositor;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.nouse_img1)
    ImageView nouseImg1;
    @BindView(R.id.ll_statistic)
    RelativeLayout llStatistic;
    @BindView(R.id.rl_exam)
    RelativeLayout rlExam;
    @BindView(R.id.horizontal_base4)
    TextView horizontalBase4;
    @BindView(R.id.vertical_base4)
    TextView verticalBase4;
    @BindView(R.id.nouse_img2)
    ImageView nouseImg2;
    @BindView(R.id.my_wrongs)
    RelativeLayout myWrongs;
    @BindView(R.id.nouse_img3)
    ImageView nouseImg3;
    @BindView(R.id.exam_skill)
    RelativeLayout examSkill;
    @BindView(R.id.nouse_img5)
    ImageView nouseImg5;
    @BindView(R.id.drving_code)
    RelativeLayout drvingCode;
    @BindView(R.id.nouse_img4)
    ImageView nouseImg4;
    @BindView(R.id.my_collections)
    RelativeLayout myCollections;

    @OnClick(R.id.rl_in_turn)
    void practiceInTurn() {
        // Practice modes go in as "practiceType": 0 here, 1 for the random row and 2 for the
        // recite row. The tapped row is also the origin of the animation.
        startPractice(0,rlInTurn);
    }


    @OnClick(R.id.ll_random)
    void practiceRandom() {
        startPractice(1, llRandom);
    }


    @OnClick(R.id.ll_recite)
    void practiceRecite() {
        startPractice(2,llRecite);
    }

    @OnClick(R.id.ll_aim)
    void practiceAim() {
        // Goes through startAim, which sends the kemu value under its own key instead of the
        // shared "kemu" key.
        startAim(llAim);
    }


    // No action yet
    @OnClick(R.id.ll_compositor)
    void setCompositor() {
    }


    // No action yet
    @OnClick(R.id.ll_vip)
    void setVip() {
    }

    @OnClick(R.id.ll_statistic)
    void setStatistic() {
        // Opens the chart screen with only the kemu value as an extra.
        startToChart(llStatistic);
    }


    @OnClick(R.id.rl_exam)
    void setExam(){
        // Built inline, but matches the helper pattern: only "kemu" = 4 is sent to the pre-exam
        // screen.
        Intent intent=new Intent(getContext(),PreExamActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt("kemu",4);
        intent.putExtras(bundle);
        // The scale-up starts at the row's centre with zero size; for example, a 400 × 120 px row
        // grows from (200, 60). Width and height are read at tap time, after layout has run.
        ActivityOptionsCompat options=ActivityOptionsCompat.makeScaleUpAnimation(rlExam,rlExam.getWidth()/2,rlExam.getHeight()/2,0,0);
        // getContext() is cast to Activity because ActivityCompat.startActivity needs one.
        // ActivityCompat applies the options bundle where the platform supports it and otherwise
        // starts the activity plainly.
        ActivityCompat.startActivity(((Activity)getContext()),intent,options.toBundle());
    }

    @OnClick(R.id.my_wrongs)
    void setMyWrongs() {
        // The content screen takes a "contentType": 2 for this row, 1 for collections and 3 for
        // the delete row.
        startToContent(2, myWrongs);
    }


    @OnClick(R.id.ll_delete)
    void setDelete() {
        startToContent(3,llDelete);

    }

    @OnClick(R.id.exam_skill)
    void setExamSkill() {
        // Unlike the other launchers, this one passes no number; it sends a text label instead.
        startSecret(examSkill);

    }




    @OnClick(R.id.my_collections)
    void setMyCollections() {
        startToContent(1, myCollections);
    }




    @Override
    protected int getContentViewId() {
        // The view binder requires every bound id to be present in this layout, or binding fails.
        return R.layout.frag_kemu1;
    }

    @Override
    protected void initViews() {

    }


    @Override
    protected Kemu4MvpView obtainMvpView() {
        return this;
    }

    @Override
    protected Kemu4Presenter obtainPresenter() {
        // The presenter is stored in mPresenter as well as returned, so the fragment can reach it
        // through that field.
        mPresenter = new Kemu4Presenter();
        return mPresenter;
    }

    @Override
    public void showTipMessage(String tip) {
        // The snackbar is anchored on rootView, so this needs the binding in place. After unbind,
        // rootView is null.
        SnackUtil.show(rootView, tip);
    }

    /**
     * Shared by the three practice rows: it puts type under "practiceType" and 4 under "kemu",
     * then animates from view.
     */
    private void startPractice(int type, View view){
        Intent intent=new Intent(getContext(),PracticeActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt("practiceType",type);
        bundle.putInt("kemu",4);
        intent.putExtras(bundle);
        ActivityOptionsCompat options=ActivityOptionsCompat.makeScaleUpAnimation(view,view.getWidth()/2,view.getHeight()/2,0,0);
        ActivityCompat.startActivity(((Activity)getContext()),intent,options.toBundle());
    }

    /**
     * Shared by the collections, wrongs and delete rows; contentType tells the content screen
     * which of them was tapped.
     */
    private void startToContent(int contentType, View view){
        Intent intent=new Intent(getContext(),ContentsActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt("kemu",4);
        bundle.putInt("contentType",contentType);
        intent.putExtras(bundle);
        ActivityOptionsCompat options=ActivityOptionsCompat.makeScaleUpAnimation(view,view.getWidth()/2,view.getHeight()/2,0,0);
        ActivityCompat.startActivity(((Activity)getContext()),intent,options.toBundle());
    }

    private void startToChart( View view){
        Intent intent=new Intent(getContext(),ChartActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt("kemu",4);
        intent.putExtras(bundle);
        ActivityOptionsCompat options=ActivityOptionsCompat.makeScaleUpAnimation(view,view.getWidth()/2,view.getHeight()/2,0,0);
        ActivityCompat.startActivity(((Activity)getContext()),intent,options.toBundle());
    }



    /**
     * Sends the fixed label string under "secretKemu", in place of the numeric kemu value the
     * other launchers use.
     */
    private void startSecret(View view){
        Intent intent=new Intent(getContext(),SecretActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("secretKemu","科目四");
        intent.putExtras(bundle);
        ActivityOptionsCompat options=ActivityOptionsCompat.makeScaleUpAnimation(view,view.getWidth()/2,view.getHeight()/2,0,0);
        ActivityCompat.startActivity(((Activity)getContext()),intent,options.toBundle());
    }

    private void startAim(View view){
        Intent intent=new Intent(getContext(), AimActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt(" aimKemu",4);
        intent.putExtras(bundle);
        ActivityOptionsCompat options=ActivityOptionsCompat.makeScaleUpAnimation(view,view.getWidth()/2,view.getHeight()/2,0,0);
        ActivityCompat.startActivity(((Activity)getContext()),intent,options.toBundle());
    }
}
