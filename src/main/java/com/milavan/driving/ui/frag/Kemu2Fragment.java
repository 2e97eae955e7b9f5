/*
 * Shows a menu of rows for a driving subject, each of which opens a detail screen that scales up
 * from the centre of the tapped row. Three rows start LocalWebActivity with a numeric webType, one
 * starts SecretActivity, and five pass a numeric id and the row view to
 * Kemu2Presenter.getDataToVideo. startVideo, part of the Kemu2MvpView interface this fragment
 * implements, opens VideoActivity with a title, URL, name and cover. Fields and handlers are wired
 * by the binder from the annotations, and the overrides give BaseFragment the layout id, the view
 * and the presenter.
 */
package com.milavan.driving.ui.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.milavan.driving.mvpview.Kemu2MvpView;
import com.milavan.driving.presenter.Kemu2Presenter;
import com.milavan.driving.ui.activity.LocalWebActivity;
import com.milavan.driving.ui.activity.SecretActivity;
import com.milavan.driving.ui.activity.VideoActivity;
import com.milavan.driving.ui.core.BaseFragment;
import com.milavan.driving.util.SnackUtil;

import syvinex.bluemobi.com.jx.R;

public class Kemu2Fragment extends BaseFragment<Kemu2MvpView, Kemu2Presenter> implements Kemu2MvpView {

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.ll_prepare)
    LinearLayout llPrepare;
    @BindView(R.id.ll_criterion)
    LinearLayout llCriterion;
    @BindView(R.id.ll_experience)
    LinearLayout llExperience;
    @BindView(R.id.ll_skill)
    LinearLayout llSkill;
    @BindView(R.id.ll_curve)
    LinearLayout llCurve;
    @BindView(R.id.ll_right_angle)
    LinearLayout llRightAngle;
    @BindView(R.id.ll_slope)
    LinearLayout llSlope;
    @BindView(R.id.ll_parallel)
    LinearLayout llParallel;
    @BindView(R.id.ll_reverse)
    LinearLayout llReverse;
    @BindView(R.id.ll_more)
    LinearLayout llMore;

    @Override
    protected int getContentViewId() {
        return R.layout.frag_kemu2;
    }

    /**
     * No extra setup is done here; all rows are configured through the bindings and click handlers
     * below.
     */
    @Override
    protected void initViews() {

    }

    @OnClick(R.id.ll_prepare)
    void setPrepare() {
        // The number goes to LocalWebActivity as webType, alongside kemu set to 1, and the row is
        // the animation origin.
        startWeb(83, llPrepare);
    }

    @OnClick(R.id.ll_criterion)
    void setCriterion() {
        startWeb(212, llCriterion);
    }

    @OnClick(R.id.ll_experience)
    void setExperience() {
        startWeb(788, llExperience);
    }

    @OnClick(R.id.ll_skill)
    void setSkill() {
        startSecret(llSkill);
    }

    @OnClick(R.id.ll_curve)
    void setCurve() {
        // The video rows use ids 21 to 25 in layout order. The row view is passed along with the
        // id, matching the view parameter of startVideo.
        mPresenter.getDataToVideo(llCurve, 21);
    }

    @OnClick(R.id.ll_right_angle)
    void setRightAngle() {
        mPresenter.getDataToVideo(llRightAngle, 22);
    }

    @OnClick(R.id.ll_slope)
    void setSlop() {
        mPresenter.getDataToVideo(llSlope, 23);
    }

    @OnClick(R.id.ll_parallel)
    void setParallel() {
        mPresenter.getDataToVideo(llParallel, 24);
    }

    @OnClick(R.id.ll_reverse)
    void setReverse() {
        mPresenter.getDataToVideo(llReverse, 25);
    }

    @Override
    protected Kemu2MvpView obtainMvpView() {
        return this;
    }

    /**
     * mPresenter is assigned here as well as returned, so the click handlers that use mPresenter
     * see this instance.
     */
    @Override
    protected Kemu2Presenter obtainPresenter() {
        mPresenter = new Kemu2Presenter();
        return mPresenter;
    }

    @Override
    public void showTipMessage(String tip) {
        // Needs rootView to be bound; after the binder's unbind it is null.
        SnackUtil.show(rootView, tip);
    }

    /**
     * The scale-up starts at the row's centre with zero size. For example, a 400×120 row gives a
     * start point of (200, 60). The cast requires the fragment's context to be an Activity.
     */
    private void startWeb(int type, View view) {
        Intent intent = new Intent(getContext(), LocalWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("webType", type);
        bundle.putInt("kemu", 1);
        intent.putExtras(bundle);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0);
        ActivityCompat.startActivity((Activity) getContext(), intent, options.toBundle());
    }

    private void startSecret(View view) {
        Intent intent = new Intent(getContext(), SecretActivity.class);
        Bundle bundle = new Bundle();
        // Only this string is passed, under the key secretKemu; no webType or kemu value is sent.
        bundle.putString("secretKemu", "\u79d1\u76ee\u4e8c");
        intent.putExtras(bundle);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0);
        ActivityCompat.startActivity((Activity) getContext(), intent, options.toBundle());
    }

    /**
     * All four values are copied into extras under fixed keys, with cover as an int. The same
     * centre-of-view scale-up as the other launches is used.
     */
    @Override
    public void startVideo(View view, String titleName, String detailUrl, String videoName, int cover) {
        Intent intent = new Intent(getContext(), VideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("videoTitle", titleName);
        bundle.putString("videoUrl", detailUrl);
        bundle.putString("videoName", videoName);
        bundle.putInt("videoCover", cover);
        intent.putExtras(bundle);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0);
        ActivityCompat.startActivity((Activity) getContext(), intent, options.toBundle());
    }
}
