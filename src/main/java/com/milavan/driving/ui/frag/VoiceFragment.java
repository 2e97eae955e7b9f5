/*
 * Shows speech entries in a grid four columns wide. initViews builds a SpeechAdapter over
 * speechEntityList. Each onResume asks the presenter for voice data, which comes back through
 * initVoiceGrid and replaces the list contents in place. onPause and setMute both call the
 * adapter's clearPlayers.
 */
package com.milavan.driving.ui.frag;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.milavan.driving.entity.SpeechEntity;
import com.milavan.driving.mvpview.VoiceMvpView;
import com.milavan.driving.presenter.VoicePresenter;
import com.milavan.driving.ui.adapter.recyclerview.SpeechAdapter;
import com.milavan.driving.ui.core.BaseFragment;

import syvinex.bluemobi.com.jx.R;

import java.util.ArrayList;
import java.util.List;

public class VoiceFragment extends BaseFragment<VoiceMvpView, VoicePresenter> implements VoiceMvpView {
    @BindView(R.id.voiceRecyclerView)
    RecyclerView voiceRecyclerView;

    private SpeechAdapter adapter;
    /**
     * The adapter is given this same list instance, so it must only be cleared and refilled, never
     * reassigned, or the grid would stop reflecting updates.
     */
    private List<SpeechEntity> speechEntityList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.frag_voice;
    }

    @Override
    protected void initViews() {
        // The layout manager uses the RecyclerView's own context; the span count of 4 sets the
        // number of columns.
        GridLayoutManager manager = new GridLayoutManager(voiceRecyclerView.getContext(), 4);
        voiceRecyclerView.setLayoutManager(manager);
        adapter = new SpeechAdapter(getContext(), speechEntityList);
        voiceRecyclerView.setAdapter(adapter);
    }

    @Override
    protected VoiceMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected VoicePresenter obtainPresenter() {
        mPresenter = new VoicePresenter();
        return mPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is requested on every resume rather than once, so the grid is refilled each
        // time the page returns; this needs the presenter created by obtainPresenter.
        mPresenter.initVoiceData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, so the adapter's players are cleared whenever the page leaves the
        // foreground.
        adapter.clearPlayers();
    }

    @Override
    public void initVoiceGrid(List<SpeechEntity> speechEntities) {
        // Clearing then adding keeps the adapter's list reference valid; notifyDataSetChanged then
        // redraws the whole grid.
        speechEntityList.clear();
        speechEntityList.addAll(speechEntities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTipMessage(String tip) {

    }

    /**
     * Only the adapter's players are cleared; the grid data stays as it is. Before the page has a
     * view (SpeechActivity opening) there is no adapter and nothing plays.
     */
    public void setMute() {
        if (adapter != null) adapter.clearPlayers();
    }
}
