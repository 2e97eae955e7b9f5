/*
 * Shows the frag_kemu3 tile screen and turns tile taps into activity launches. The light and
 * speech tiles open SpeechActivity with speechType 0 or 1, three tiles open LocalWebActivity
 * through startWeb with a fixed webType, one opens SecretActivity, and four hand their view and a
 * numeric code to the presenter. startVideo is the Kemu3MvpView method that opens VideoActivity
 * with a title, URL, name and cover. Every launch scales the new activity up from the center of
 * the tapped tile.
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

import com.milavan.driving.mvpview.Kemu3MvpView;
import com.milavan.driving.presenter.Kemu3Presenter;
import com.milavan.driving.ui.activity.LocalWebActivity;
import com.milavan.driving.ui.activity.SecretActivity;
import com.milavan.driving.ui.activity.SpeechActivity;
import com.milavan.driving.ui.activity.VideoActivity;
import com.milavan.driving.ui.core.BaseFragment;
import com.milavan.driving.util.SnackUtil;

import syvinex.bluemobi.com.jx.R;

/**
 * obtainMvpView returns this, so the fragment is itself the Kemu3MvpView implementation.
 */
public class Kemu3Fragment extends BaseFragment<Kemu3MvpView, Kemu3Presenter> implements Kemu3MvpView {


    /**
     * These fields are filled by Kemu3Fragment$$ViewBinder.bind and set to null by its unbinder,
     * so they are only valid between those two calls.
     */
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.ll_light)
    LinearLayout llLight;
    @BindView(R.id.ll_speach)
    LinearLayout llSpeach;
    @BindView(R.id.ll_criteria)
    LinearLayout llCriteria;
    @BindView(R.id.ll_road)
    LinearLayout llRoad;
    @BindView(R.id.ll_experience)
    LinearLayout llExperience;
    @BindView(R.id.ll_skill)
    LinearLayout llSkill;
    @BindView(R.id.ll_chaoche)
    LinearLayout llChaoche;
    @BindView(R.id.ll_lukou)
    LinearLayout llLukou;
    @BindView(R.id.ll_yejian)
    LinearLayout llYejian;
    @BindView(R.id.ll_diaotou)
    LinearLayout llDiaotou;
    @BindView(R.id.ll_more)
    LinearLayout llMore;


    @Override
    protected int getContentViewId() {
        return R.layout.frag_kemu3;
    }

    @Override
    protected void initViews() {
    }

    /**
     * The new presenter is stored in mPresenter as well as returned, because the video tile
     * handlers call mPresenter directly.
     */
    @Override
    protected Kemu3Presenter obtainPresenter() {
        mPresenter = new Kemu3Presenter();
        return mPresenter;
    }

    @Override
    protected Kemu3MvpView obtainMvpView() {
        return this;
    }

    /**
     * The tip is shown through SnackUtil with rootView as the anchor, so it needs the views to be
     * bound.
     */
    @Override
    public void showTipMessage(String tip) {
        SnackUtil.show(rootView, tip);
    }

    @OnClick(R.id.ll_light)
    void setLight() {
        Intent intent = new Intent(getContext(), SpeechActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("speechType", 0);
        intent.putExtras(bundle);
        // The start rectangle has zero size and sits at the tile's center: for a 200 by 100 pixel
        // tile the new activity grows from point (100, 50) within the tile. The cast below
        // requires getContext() to be an Activity.
        ActivityOptionsCompat options2 = ActivityOptionsCompat.makeScaleUpAnimation(llLight, llLight.getWidth() / 2,
                llLight.getHeight() / 2, 0, 0);
        ActivityCompat.startActivity((Activity) getContext(), intent, options2.toBundle());
    }

    @OnClick(R.id.ll_speach)
    void setVoice() {
        Intent intent = new Intent(getContext(), SpeechActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("speechType", 1);
        intent.putExtras(bundle);
        ActivityOptionsCompat options2 = ActivityOptionsCompat.makeScaleUpAnimation(llSpeach, llSpeach.getWidth() / 2,
                llSpeach.getHeight() / 2, 0, 0);
        ActivityCompat.startActivity((Activity) getContext(), intent, options2.toBundle());
    }

    /**
     * The number passed here and in the next two handlers is forwarded unchanged as webType.
     */
    @OnClick(R.id.ll_criteria)
    void setCriteria() {
        startWeb(608, llCriteria);
    }

    @OnClick(R.id.ll_road)
    void setRoad() {
        startWeb(627, llRoad);
    }

    @OnClick(R.id.ll_experience)
    void setExperience() {
        startWeb(628, llExperience);
    }

    @OnClick(R.id.ll_skill)
    void setSkill() {
        startSecret(llSkill);
    }

    @OnClick(R.id.ll_chaoche)
    void setChaoche() {
        // Unlike the other tiles, this starts nothing itself; the presenter receives the tile and
        // a code from 31 to 34, depending on which tile was tapped.
        mPresenter.getDataToVideo(llChaoche, 31);
    }

    @OnClick(R.id.ll_lukou)
    void setLukou() {
        mPresenter.getDataToVideo(llLukou, 32);
    }

    @OnClick(R.id.ll_yejian)
    void setYejian() {
        mPresenter.getDataToVideo(llYejian, 33);
    }

    @OnClick(R.id.ll_diaotou)
    void setDiaotou() {
        mPresenter.getDataToVideo(llDiaotou, 34);
    }

    /**
     * 跳往webview
     */
    private void startWeb(int type, View view) {
        // Packs type as webType with kemu fixed at 1, then launches LocalWebActivity scaled up
        // from the center of view.
        Intent intent = new Intent(getContext(), LocalWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("webType", type);
        bundle.putInt("kemu", 1);
        intent.putExtras(bundle);
        ActivityOptionsCompat options2 = ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() / 2,
                view.getHeight() / 2, 0, 0);
        ActivityCompat.startActivity((Activity) getContext(), intent, options2.toBundle());
    }

    /**
     * 跳往秘籍界面
     */
    private void startSecret(View view) {
        // Passes a fixed subject label as secretKemu; view is used only as the origin of the
        // animation.
        Intent intent = new Intent(getContext(), SecretActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("secretKemu", "科目三");
        intent.putExtras(bundle);
        ActivityOptionsCompat options2 = ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() / 2,
                view.getHeight() / 2, 0, 0);
        ActivityCompat.startActivity((Activity) getContext(), intent, options2.toBundle());
    }


    /**
     * The four bundle keys must match what VideoActivity reads; cover is put as an int, and view
     * is the tile the animation grows from.
     */
    @Override
    public void startVideo(View view, String titleName, String detailUrl, String videoName, int cover) {
        Intent intent2 = new Intent(getContext(), VideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("videoTitle", titleName);
        bundle.putString("videoUrl", detailUrl);
        bundle.putString("videoName", videoName);
        bundle.putInt("videoCover", cover);
        intent2.putExtras(bundle);

        ActivityOptionsCompat options3 = ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() / 2,
                view.getHeight() / 2, 0, 0);
        ActivityCompat.startActivity((Activity) getContext(), intent2, options3.toBundle());
    }


}
