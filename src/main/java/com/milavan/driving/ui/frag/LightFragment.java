/*
 * Shows a four-column grid of speech items loaded by a presenter and clears their players when the
 * page leaves the foreground. initViews gives the adapter the list object, onResume asks the
 * presenter for data, and initLightGrid refills that same list before notifying the adapter.
 * onPause and setMute both call the adapter's clearPlayers.
 */
package com.milavan.driving.ui.frag;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.milavan.driving.entity.SpeechEntity;
import com.milavan.driving.mvpview.LightMvpView;
import com.milavan.driving.presenter.LightPresenter;
import com.milavan.driving.ui.adapter.recyclerview.SpeechAdapter;
import com.milavan.driving.ui.core.BaseFragment;

import syvinex.bluemobi.com.jx.R;

import java.util.ArrayList;
import java.util.List;

public class LightFragment extends BaseFragment<LightMvpView, LightPresenter> implements LightMvpView {


    @BindView(R.id.lightRecyclerView)
    RecyclerView lightRecyclerView;

    private SpeechAdapter adapter;
    /**
     * This list is never reassigned. initLightGrid changes its contents, so the reference given to
     * the adapter stays the one that is shown.
     */
    private List<SpeechEntity> speechEntityList=new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.frag_light;
    }

    @Override
    protected void initViews() {
        // Span count 4: for example, 10 items fill rows of 4, 4 and 2.
        RecyclerView.LayoutManager layoutManager =
                new GridLayoutManager(lightRecyclerView.getContext(),4);
        lightRecyclerView.setLayoutManager(layoutManager);
        adapter = new SpeechAdapter(getContext(),speechEntityList);
        lightRecyclerView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is reloaded on every resume. The adapter must already exist, because
        // initLightGrid calls notifyDataSetChanged on it.
        mPresenter.initLightData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears players each time the fragment pauses, so nothing keeps playing behind another
        // screen.
        adapter.clearPlayers();
    }

    /**
     * Does the same clearing as onPause, for callers that need silence while the fragment stays
     * resumed. SpeechActivity calls it while opening, before this page has a view (and so an
     * adapter): nothing plays then.
     */
    public void setMute(){
        if (adapter != null) adapter.clearPlayers();
    }
    @Override
    protected LightMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected LightPresenter obtainPresenter() {
        mPresenter = new LightPresenter();
        return mPresenter;
    }

    @Override
    public void showTipMessage(String tip) {

    }

    @Override
    public void initLightGrid(List<SpeechEntity> speechEntities) {
        // The list is cleared and refilled in place, not replaced, to keep the adapter's reference
        // valid. If speechEntities is this same list, clear empties it first and the grid ends up
        // empty.
        speechEntityList.clear();
        speechEntityList.addAll(speechEntities);
        // A full refresh, because the whole list may have changed.
        adapter.notifyDataSetChanged();
    }
}
