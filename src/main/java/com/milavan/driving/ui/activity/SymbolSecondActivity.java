/*
 * Shows a list of SymbolSecond entries in a vertical RecyclerView under a toolbar with a back
 * arrow, split into view and presenter through BaseActivity. initViews attaches an adapter to a
 * list held here and then asks the presenter to load data. The presenter answers through
 * showSymbolSecond, which refills that same list and refreshes the adapter. initViews reads
 * mPresenter, which obtainPresenter assigns, so it relies on obtainPresenter having been called
 * first.
 */
package com.milavan.driving.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.milavan.driving.entity.SymbolSecond;
import com.milavan.driving.mvpview.SymbolSecondMvpView;
import com.milavan.driving.presenter.SymbolSecondPresenter;
import com.milavan.driving.ui.adapter.recyclerview.SymbolSecondAdapter;
import com.milavan.driving.ui.core.BaseActivity;

import syvinex.bluemobi.com.jx.R;

import java.util.ArrayList;
import java.util.List;

public class SymbolSecondActivity extends BaseActivity<SymbolSecondMvpView,SymbolSecondPresenter>
        implements SymbolSecondMvpView{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.symbolRecyclerView)
    RecyclerView symbolRecyclerView;
    /**
     * This one list object is handed to the adapter in initViews and later refilled in place by
     * showSymbolSecond.
     */
    private List<SymbolSecond> symbolSecondList=new ArrayList<>();
    private SymbolSecondAdapter adapter;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_symbol_second;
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
        // A LinearLayoutManager with default settings places the items in a single vertical
        // column.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(symbolRecyclerView.getContext());
        symbolRecyclerView.setLayoutManager(linearLayoutManager);
        adapter=new SymbolSecondAdapter(this,symbolSecondList);
        symbolRecyclerView.setAdapter(adapter);
        // Loading starts only after the adapter is set, so showSymbolSecond always has an adapter
        // to notify.
        mPresenter.loadSymbolData();
    }

    @Override
    protected SymbolSecondMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected SymbolSecondPresenter obtainPresenter() {
        // The presenter is kept in mPresenter as well as returned, because initViews calls it
        // through that field.
        mPresenter=new SymbolSecondPresenter();
        return mPresenter;
    }

    @Override
    public void showTipMessage(String tip) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showSymbolSecond(List<SymbolSecond> symbolSeconds) {
        // Clearing and then adding keeps the list object that the adapter was built with. An empty
        // input leaves the screen with no rows.
        symbolSecondList.clear();
        symbolSecondList.addAll(symbolSeconds);
        adapter.notifyDataSetChanged();
    }
}
