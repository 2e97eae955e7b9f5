/*
 * Shows the question bank for one kemu value as a two-column grid of question types, with two
 * entries that open ChapterActivity or SymbolActivity. initViews reads kemu from the launching
 * intent, builds the grid over entityList and asks AimPresenter to load types. The presenter
 * answers through showTypeView, which refills that list. The activity registers with the app bus
 * in initViews and unregisters in onDestroy; while registered, a TypeEvent shows a tip.
 */
package com.milavan.driving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.milavan.driving.core.AppService;
import com.milavan.driving.entity.TypeEntity;
import com.milavan.driving.event.TypeEvent;
import com.milavan.driving.mvpview.AimMvpView;
import com.milavan.driving.presenter.AimPresenter;
import com.milavan.driving.ui.adapter.recyclerview.TypeAdapter;
import com.milavan.driving.ui.core.BaseActivity;
import com.milavan.driving.ui.widget.FullyGridLayoutManager;
import com.milavan.driving.util.SnackUtil;

import syvinex.bluemobi.com.jx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库
 */


public class AimActivity extends BaseActivity<AimMvpView, AimPresenter> implements AimMvpView {

    /**
     * Read once in initViews, then passed to the adapter, the presenter and ChapterActivity.
     */
    private int kemu;
    private TypeAdapter adapter;
    /**
     * This same list instance is handed to the adapter, and showTypeView refills it in place
     * rather than replacing it.
     */
    private List<TypeEntity> entityList = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_chapter_practice)
    LinearLayout llChapterPractice;
    @BindView(R.id.ll_symbol)
    LinearLayout llSymbol;
    @BindView(R.id.typeRecyclerView)
    RecyclerView typeRecyclerView;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    @OnClick(R.id.ll_chapter_practice)
    void setChapterPractice() {
        // Passes the clicked layout so the next screen's scale-up animation grows from it.
        startChapter(llChapterPractice);
    }

    @OnClick(R.id.ll_symbol)
    void setSymbol() {
        startSymbol(llSymbol);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_aim;
    }

    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroy, so bus events reach this activity only between
        // initViews and destruction.
        AppService.getsBus().register(this);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AimActivity.this.onBackPressed();
            }
        });
        // Requires an extras bundle on the intent, because a null from getExtras() makes this line
        // throw. A missing key yields getInt's default of 0.
        this.kemu = getIntent().getExtras().getInt(" aimKemu");
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(typeRecyclerView.getContext(), 2);
        typeRecyclerView.setLayoutManager(layoutManager);
        adapter = new TypeAdapter(this, entityList, kemu);
        typeRecyclerView.setAdapter(adapter);
        // mPresenter is set in obtainPresenter, which must have run before initViews reaches this
        // call.
        mPresenter.loadTypeData(kemu, false);
    }

    @Override
    protected AimMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected AimPresenter obtainPresenter() {
        mPresenter = new AimPresenter();
        return mPresenter;
    }

    @Override
    public void showTipMessage(String tip) {
        SnackUtil.show(rootView,tip);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Called for each TypeEvent delivered through the bus. It ignores the event's contents and
     * passes the same fixed tip to showTipMessage.
     */
    public void onEventMainThread(TypeEvent event) {
        showTipMessage("该类题型暂无!");
    }


    /**
     * Copies entities into the list the adapter was built with, then notifies so the grid redraws.
     * An empty list empties the grid.
     */
    @Override
    public void showTypeView(List<TypeEntity> entities) {
        entityList.clear();
        entityList.addAll(entities);
        adapter.notifyDataSetChanged();
    }


    //开始章节练习活动
    private void startChapter(View view) {
        Intent intent = new Intent(AimActivity.this, ChapterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("kemu", kemu);
        intent.putExtras(bundle);
        ActivityOptionsCompat options
                = ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0);
        ActivityCompat.startActivity(this, intent, options.toBundle());
    }

    //开始交通标志活动
    private void startSymbol(View v) {
        Intent intent = new Intent(AimActivity.this, SymbolActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        // Uses the same centre-based scale-up as startChapter, starting from the tapped layout.
        ActivityOptionsCompat options
                = ActivityOptionsCompat.makeScaleUpAnimation(v, v.getWidth() / 2, v.getHeight() / 2, 0, 0);
        ActivityCompat.startActivity(this, intent, options.toBundle());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppService.getsBus().unregister(this);
    }


}
