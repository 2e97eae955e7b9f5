/*
 * Lists SecretBean items in a RecyclerView with pull-to-refresh. initViews sets up the toolbar,
 * the list and the refresh control, records a start time, and asks the presenter for a load with
 * mode 0 and the subject read from the intent. A pull asks again with mode 1. showSecretList and
 * stopRefresh each replace the contents of the shared dataList and notify the adapter. stopRefresh
 * and showTipMessage also end a running refresh spinner, and showTipMessage then shows a snackbar
 * on rootView.
 */
package com.milavan.driving.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.milavan.driving.entity.SecretBean;
import com.milavan.driving.mvpview.SecretMvpView;
import com.milavan.driving.presenter.SecretPresenter;
import com.milavan.driving.ui.adapter.recyclerview.SecretAdapter;
import com.milavan.driving.ui.core.BaseActivity;
import com.milavan.driving.util.SnackUtil;

import syvinex.bluemobi.com.jx.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SecretActivity extends BaseActivity<SecretMvpView, SecretPresenter> implements SecretMvpView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(com.bm.base.R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.secretRecyclerView)
    RecyclerView secretRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    private SecretAdapter adapter;

    /**
     * The adapter is given this same list object, so it has to be changed in place with clear and
     * addAll rather than reassigned, or the adapter would keep showing the old list.
     */
    private List<SecretBean> dataList = new ArrayList<>();

    private String kemu;

    private long startTime;
    private long endTime;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_secret;
    }

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(secretRecyclerView.getContext());
        secretRecyclerView.setLayoutManager(layoutManager);
        adapter = new SecretAdapter(this,dataList);
        secretRecyclerView.setAdapter(adapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.black_text);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Taken before the first load so showSecretList can print how long it took. For example, a
        // start of 1000 and an end of 1350 prints 350.
        startTime = new Date().getTime();

        Bundle bundle = getIntent().getExtras();
        // Kept in a field so onRefresh can send the same subject again. getExtras is null without
        // extras, so the launcher must pass "secretKemu".
        kemu = bundle.getString("secretKemu");
        mPresenter.loadSecretData(0,kemu);

    }

    @Override
    protected SecretMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected SecretPresenter obtainPresenter() {
        mPresenter = new SecretPresenter();
        return mPresenter;
    }

    @Override
    public void showTipMessage(String tip) {
        // The spinner is stopped first so that a refresh ending in a message does not keep
        // spinning behind it.
        if(swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        SnackUtil.show(rootView,tip);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showSecretList(List<SecretBean> secretBeans) {
        dataList.clear();
        dataList.addAll(secretBeans);
        adapter.notifyDataSetChanged();

        endTime = new Date().getTime();
        System.out.println(endTime-startTime+"");
    }

    @Override
    public void stopRefresh(List<SecretBean> secretBeans) {
        if(swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        dataList.clear();
        dataList.addAll(secretBeans);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onRefresh() {
        mPresenter.loadSecretData(1,kemu);

    }
}
