/*
 * Lists saved questions of one kind for one subject and opens practice on them. initViews reads
 * contentType and kemu from the intent extras, picks loadCondition from the stored question type,
 * and sets the title and label. It then attaches the adapter and asks the presenter for the list
 * and the count. The presenter answers through loadContents and initNumbers. The adapter shares
 * contentEntityList, so loadContents refills that list in place. Tapping the all-contents row
 * passes kemu and contentType on to PracticeActivity when the list is not empty.
 */
package com.milavan.driving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milavan.driving.core.AppService;
import com.milavan.driving.entity.ContentEntity;
import com.milavan.driving.mvpview.ContentsMvpView;
import com.milavan.driving.presenter.ContentsPresenter;
import com.milavan.driving.ui.adapter.recyclerview.ContentAdapter;
import com.milavan.driving.ui.core.BaseActivity;

import syvinex.bluemobi.com.jx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹,错题簿,排除的题都可以在此显示。
 */
public class ContentsActivity extends BaseActivity<ContentsMvpView, ContentsPresenter> implements ContentsMvpView {
    @BindView(com.bm.base.R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.contentList)
    RecyclerView contentRecyclerView;
    @BindView(R.id.allContents)
    TextView allContents;
    @BindView(R.id.allCounts)
    TextView allCounts;

    private int contentType;
    private int kemu;
    private List<ContentEntity> contentEntityList = new ArrayList<>();
    private ContentAdapter adapter;
    private String loadCondition;
    private int questionType;


    @OnClick(R.id.ll_all_contents)
    void setAllContents() {
        startToQuestion(kemu, contentType);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contents;
    }

    @Override
    protected void initViews() {
        // The extras are read without a check, so the starting intent must carry contentType and
        // kemu.
        Bundle bundle = getIntent().getExtras();
        contentType = bundle.getInt("contentType");      //页面传入ContentType用来标识收藏，错题，排除
        kemu = bundle.getInt("kemu");                     //传入科目
        // loadCondition must be set before the presenter calls below use it, and the bound views
        // must exist before initToolbar sets their text.
        addQuestionType();
        initToolbar();

        //初始化RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(contentRecyclerView.getContext());
        contentRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter holds the same list object that loadContents later clears and refills, which
        // is why that list is never reassigned.
        adapter = new ContentAdapter(this, contentEntityList);
        contentRecyclerView.setAdapter(adapter);

        //加载数据
        mPresenter.loadContentData(loadCondition, kemu, contentType);
        // The count is requested separately from the list; it comes back through initNumbers and
        // fills allCounts.
        mPresenter.counts(loadCondition, kemu, contentType);
    }

    /**
     * 根据题型设置loadCondition对象
     */
    private void addQuestionType() {
        // Values 1 to 8 each pick a fixed condition string; any other value leaves loadCondition
        // as it was, which is null the first time.
        questionType = AppService.getsPreferencesHelper().getIntConfig("questionType");
        switch (questionType) {
            case 1:
                loadCondition = "%C1C2C3C4%";
                break;
            case 2:
                loadCondition = "%A2%";
                break;
            case 3:
                loadCondition = "A1%";
                break;
            case 4:
                loadCondition = "%DEF%";
                break;
            case 5:
                loadCondition = "ZA";
                break;
            case 6:
                loadCondition = "ZB";
                break;
            case 7:
                loadCondition = "ZC";
                break;
            case 8:
                loadCondition = "ZABCDJ";
                break;
        }
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // contentType 1, 2 or 3 picks the title and label text; any other value leaves both as the
        // layout set them.
        switch (contentType) {
            case 1:
                title.setText("我的收藏");
                allContents.setText(R.string.all_collections);
                break;
            case 2:
                title.setText("我的错题");
                allContents.setText(R.string.all_wrongs);
                break;
            case 3:
                title.setText("移除的题");
                allContents.setText(R.string.all_exclude);
                break;
        }
    }

    @Override
    protected ContentsMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected ContentsPresenter obtainPresenter() {
        mPresenter = new ContentsPresenter();
        return mPresenter;
    }

    @Override
    public void showTipMessage(String tip) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadContents(List<ContentEntity> contentEntities) {
        // Clearing and refilling keeps the list object the adapter was built with; a result of 12
        // entries replaces whatever was shown with exactly those 12.
        contentEntityList.clear();
        contentEntityList.addAll(contentEntities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void startToQuestion(int kemu, int contentType) {
        // Nothing happens when no entries have loaded, so practice never opens on an empty list.
        if (contentEntityList.size() == 0 || contentEntityList == null) {   //不做任何操作
        } else {
            Intent intent = new Intent(this, PracticeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("contentType", contentType);
            bundle.putInt("kemu", kemu);
            intent.putExtras(bundle);
            // The new screen scales up from the centre of the allContents label, starting at zero
            // size; a 400 by 60 pixel label gives an origin of (200, 30).
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(allContents, allContents.getWidth() / 2,
                    allContents.getHeight() / 2, 0, 0);
            ActivityCompat.startActivity(ContentsActivity.this, intent, options.toBundle());
        }
    }

    @Override
    public void initNumbers(int nums) {
        allCounts.setText(String.valueOf(nums));
    }

}
