/*
 * Lists chapter content for one kemu in a vertical list. initViews reads kemu from the intent and
 * sets up ContentAdapter in mode 1 over contentEntityList. It then asks ChapterPresenter for
 * content, using a condition string chosen from the saved questionType setting. The presenter
 * returns the result through loadChapters, which refills the shared list and redraws it.
 */
package com.milavan.driving.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.milavan.driving.core.AppService;
import com.milavan.driving.entity.ContentEntity;
import com.milavan.driving.mvpview.ChapterMvpView;
import com.milavan.driving.presenter.ChapterPresenter;
import com.milavan.driving.ui.adapter.recyclerview.ContentAdapter;
import com.milavan.driving.ui.core.BaseActivity;

import syvinex.bluemobi.com.jx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节练习
 */
public class ChapterActivity extends BaseActivity<ChapterMvpView, ChapterPresenter>
        implements ChapterMvpView {

    private int kemu;
    private ContentAdapter adapter;
    private List<ContentEntity> contentEntityList = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.chapterRecyclerView)
    RecyclerView chapterRecyclerView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chapter;
    }

    @Override
    protected void initViews() {
        // The key "kemu" matches what AimActivity.startChapter puts in the extras; a missing
        // extras bundle makes this line throw.
        this.kemu = getIntent().getExtras().getInt("kemu");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChapterActivity.this.onBackPressed();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(chapterRecyclerView.getContext());
        chapterRecyclerView.setLayoutManager(layoutManager);
        adapter = new ContentAdapter(this, contentEntityList);
        // Set before setAdapter, so the adapter has its mode before the list first lays out.
        adapter.setAdapterType(1);
        chapterRecyclerView.setAdapter(adapter);
        // Passes the condition from addQuestionType, kemu and a fixed 5 to the presenter
        // unchanged.
        mPresenter.loadContentData(addQuestionType(), kemu, 5);
    }


    @Override
    protected ChapterMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected ChapterPresenter obtainPresenter() {
        mPresenter = new ChapterPresenter();
        return mPresenter;
    }

    @Override
    public void showTipMessage(String tip) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Maps the stored questionType setting, from 1 to 8, to a fixed condition string; for example,
     * 2 gives "%A2%". Any value outside 1 to 8 leaves condition null, and that null is passed on
     * to the presenter.
     */
    private String addQuestionType() {
        int questionType = AppService.getsPreferencesHelper().getIntConfig("questionType");
        String condition = null;
        switch (questionType) {
            case 1:
                condition = "%C1C2C3C4%";
                break;
            case 2:
                condition = "%A2%";
                break;
            case 3:
                condition = "A1%";
                break;
            case 4:
                condition = "%DEF%";
                break;
            case 5:
                condition = "ZA";
                break;
            case 6:
                condition = "ZB";
                break;
            case 7:
                condition = "ZC";
                break;
            case 8:
                condition = "ZABCDJ";
                break;
        }
        return condition;
    }

    @Override
    public void loadChapters(List<ContentEntity> entities) {
        // Refills the list the adapter was constructed with instead of replacing it, then notifies
        // so the list redraws.
        contentEntityList.clear();
        contentEntityList.addAll(entities);
        adapter.notifyDataSetChanged();
    }
}
