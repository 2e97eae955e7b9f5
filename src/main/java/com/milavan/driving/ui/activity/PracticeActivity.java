/*
 * Shows swipeable driving-test questions for sequential, shuffled or recite practice, with one
 * QstnFragment per question. initViews reads the practice type, subject, content type and subtype
 * from the intent extras. It then sets up the toolbar and a ViewPager adapter over questionFrags,
 * picks a filter string from the saved questionType setting and asks the presenter for one of four
 * data sets; the presenter answers through initPages. The field current tracks the shown page and
 * is shared by the page listener, the collect and exclude buttons, the mode switch and the
 * CorrectEvent handler. Bus registration in initViews is undone in onDestroy.
 */
package com.milavan.driving.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milavan.driving.core.AppService;
import com.milavan.driving.core.ORMaper;
import com.milavan.driving.event.CorrectEvent;
import com.milavan.driving.greendao.Question;
import com.milavan.driving.mvpview.PracticeMvpView;
import com.milavan.driving.presenter.PracticePresenter;
import com.milavan.driving.ui.adapter.viewpager.FragmentAdapter;
import com.milavan.driving.ui.core.BaseActivity;
import com.milavan.driving.ui.frag.QstnFragment;
import com.milavan.driving.util.SnackUtil;

import syvinex.bluemobi.com.jx.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能：顺序练习，随机练习，背题
 */
public class PracticeActivity extends BaseActivity<PracticeMvpView, PracticePresenter> implements PracticeMvpView {
    /**
     * 练习类型，从上一个界面传递过来
     */
    private int type = -1;
    /**
     * 考试科目，用户点击后传递过来
     */
    private int kemu = -1;
    /**
     * 练习内容类型，用户点击章节或者其他获得
     */
    private int contentType;
    /**
     * Passed only to loadAimData, which runs when contentType is 4.
     */
    private String subtype;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.img_exclude)
    ImageView imgExclude;
    @BindView(R.id.ll_delete)
    LinearLayout llExclude;
    @BindView(R.id.totalNum)
    TextView totalNum;
    @BindView(R.id.currentNum)
    TextView currentNum;

    /**
     * 底部栏，用于显示snackbar
     */
    @BindView(R.id.bottomView)
    RelativeLayout bottomView;
    /**
     * 题目页面，供用户滑动切换
     */
    @BindView(R.id.questionPage)
    ViewPager questionPage;
    /**
     * 两个模式切换的布局
     */
    @BindView(R.id.switch_left)
    TextView switchLeft;
    @BindView(R.id.switch_Right)
    TextView switchRight;
    @BindView(R.id.ll_mode_switch)
    LinearLayout llModeSwitch;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * 当前题目的位置
     */
    private int current = 0;
    /**
     * The adapter wraps questionFrags directly, so each change to that list is followed by
     * notifyDataSetChanged.
     */
    private FragmentAdapter adapter;
    private List<Fragment> questionFrags = new ArrayList<>();
    private int questionType;
    /**
     * Set by addQuestionType from saved preferences; it stays null when the setting is outside 1
     * to 8.
     */
    private String loadCondition;
    /**
     * 判断当前的模式，默认解析模式打开
     * 0 = 不切换（背题）;
     * 1 = 解析模式;
     * 2 = 选项模式;
     */
    private int switchMode = 1;
    /**
     * 章节id
     */
    private int chapterId;

    /**
     * 两个条形选择：解析/选项模式
     * 进入当前界面默认为解析模式
     */
    @OnClick(R.id.switch_left)
    void setSwitchLeft() {
        // Both switch handlers store the mode so that onPageScrollStateChanged can reapply it to
        // each page the user lands on.
        switchMode = 1;
        modeSwitch(switchMode);
    }

    @OnClick(R.id.switch_Right)
    void setSwitchRight() {
        switchMode = 2;
        modeSwitch(switchMode);
    }

    /**
     * 收藏
     */
    @OnClick(R.id.ll_collection)
    void setCollection() {
        //只有在界面有数据的时候才可以进行操作
        if (current < questionFrags.size()) {
            // Only the flag values 0 and 1 toggle. Any other value leaves the icon unchanged, but
            // the question is still saved below.
            if (0 == ((QstnFragment) questionFrags.get(current)).getQuestion().getCollectionFlag()) {
                ((QstnFragment) questionFrags.get(current)).getQuestion().setCollectionFlag(1);
                imgCollect.setBackgroundResource(R.mipmap.ic_collection_selected);
                showTipMessage("收藏成功");
            } else if (1 == ((QstnFragment) questionFrags.get(current)).getQuestion().getCollectionFlag()) {
                ((QstnFragment) questionFrags.get(current)).getQuestion().setCollectionFlag(0);
                imgCollect.setBackgroundResource(R.mipmap.ic_collection_normal);
                showTipMessage("取消收藏");
            }
            ORMaper.updateQuestion(((QstnFragment) questionFrags.get(current)).getQuestion());
        }
    }

    /**
     * 不再考此题;已排除的题(移除的题列表里)则恢复练习
     */
    @OnClick(R.id.ll_delete)
    void setExclude() {
        //只有在界面有数据的时候才可以进行操作
        if (current >= questionFrags.size()) return;
        // A question already marked excluded (flag 1) is restored to 0; any other question is
        // marked 1. In both cases it leaves this practice list.
        boolean restore = 1 == ((QstnFragment) questionFrags.get(current)).getQuestion().getExcludeFlag();
        ((QstnFragment) questionFrags.get(current)).getQuestion().setExcludeFlag(restore ? 0 : 1);
        ORMaper.updateQuestion(((QstnFragment) questionFrags.get(current)).getQuestion());
        // Removing at current makes the next question slide into the same index, so current needs
        // no change. For example, with 5 pages and current 2, the old page 3 becomes the new page
        // 2.
        questionFrags.remove(current);
        adapter.notifyDataSetChanged();
        totalNum.setText("/" + questionFrags.size());
        // When the removed question was the last one, current now equals the size and there is no
        // page whose collection state could be shown.
        if (current < questionFrags.size()) {
            showCollection(current);
        }
        showTipMessage(restore ? "恢复成功" : "排除成功");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_practice;
    }

    @Override
    protected void initViews() {
        // Registered first so that CorrectEvent posts reach onEventMainThread; onDestroy
        // unregisters it.
        AppService.getsBus().register(this);
        Bundle mBundle = getIntent().getExtras();
        type = mBundle.getInt("practiceType");
        kemu = mBundle.getInt("kemu");
        contentType = mBundle.getInt("contentType");
        subtype = mBundle.getString("subType");

        initToolbar(type, kemu);
        // The adapter is attached while questionFrags is still empty; pages appear once initPages
        // fills the list.
        adapter = new FragmentAdapter(getSupportFragmentManager(), questionFrags);
        questionPage.setAdapter(adapter);
        questionPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // current follows the scroll position continuously and settles on the landed page,
                // which is then read when the scroll goes idle.
                current = position;
            }

            @Override
            public void onPageSelected(int position) {
            }

            /**
             * 滑动停止后，处理的事情：
             * 1、更新当前面的数量，改变收藏状态
             * 2、处理模式切换
             * @param state
             */
            @Override
            public void onPageScrollStateChanged(int state) {
                // The counter, the collection icon and the mode are refreshed only once the pager
                // stops, not during the swipe.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    currentNum.setText(String.valueOf(current + 1));
                    showCollection(current);

                    modeSwitch(switchMode);
                }
            }
        });
        // Must run before the load calls below because they read loadCondition.
        addQuestionType();//添加题目类型驾照（C1,C2）摩托车，汽车（A1，A1%）

        // A contentType of 0 loads by subject only, 4 loads by subtype, 5 loads by chapter, and
        // any other value loads by chapter plus content type. chapterId is read from the extras
        // only for the last two cases.
        if (0 == contentType) {
            mPresenter.loadData(loadCondition, kemu);
        } else if (4 == contentType) {
            mPresenter.loadAimData(loadCondition, kemu, subtype);//只加载标签
        } else if (5 == contentType) {
            chapterId = mBundle.getInt("chapterId");
            mPresenter.loadChapterData(loadCondition, kemu, chapterId);
        } else {
            chapterId = mBundle.getInt("chapterId");
            mPresenter.loadContentData(loadCondition, kemu, chapterId, contentType);
        }
    }

    private void initToolbar(int type, int kemu) {
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Recite type 2 hides the mode switch and sets switchMode to 0, which modeSwitch ignores,
        // so pages keep the recite setting made in initPages.
        if (2 == type) {
            llModeSwitch.setVisibility(View.GONE);
            txtTitle.setText(R.string.practice_recite);
            txtTitle.setVisibility(View.VISIBLE);
            switchMode = 0;
        }
    }

    @Override
    protected PracticeMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected PracticePresenter obtainPresenter() {
        mPresenter = new PracticePresenter();
        return mPresenter;
    }

    @Override
    public void showTipMessage(String tip) {
        SnackUtil.show(bottomView, tip);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initPages(List<Question> questions) {
        // A null or empty result leaves the pager hidden and the counters untouched.
        if (null == questions || questions.isEmpty()) return;
        // Type 1 shuffles the list before fragments are built, so the page order follows the
        // shuffled list.
        if (1 == type) {
            Collections.shuffle(questions);
        }
        for (int i = 0; i < questions.size(); i++) {
            QstnFragment frag = new QstnFragment();
            if (2 == type) {
                frag.setRecite(true);
            }
            frag.setQuestion(questions.get(i));
            questionFrags.add(frag);
        }
        adapter.notifyDataSetChanged();
        // The two labels together read as current/total, for example "1" beside "/50" for 50
        // questions.
        totalNum.setText("/" + questions.size());
        currentNum.setText("1");

        // Indexing 0 is in range here because the empty case returned above.
        showCollection(0);
        questionPage.setVisibility(View.VISIBLE);
    }

    /**
     * 显示收藏的状态
     *
     * @param current
     */
    private void showCollection(int current) {
        // A flag other than 0 or 1 matches neither branch and leaves the icon as it was.
        if (1 == ((QstnFragment) questionFrags.get(current)).getQuestion().getCollectionFlag()) {
            imgCollect.setBackgroundResource(R.mipmap.ic_collection_selected);
        } else if (0 == ((QstnFragment) questionFrags.get(current)).getQuestion().getCollectionFlag()) {
            imgCollect.setBackgroundResource(R.mipmap.ic_collection_normal);
        }
    }

    /**
     * 从用户偏好中取出设置-----（当前科目中包含的模式）进行匹配，然后在前面进行过滤，只是显示用户喜欢的
     */
    private void addQuestionType() {
        // Read each time initViews runs, so a changed setting takes effect on the next practice
        // screen.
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
            default:
                break;
        }
    }

    /**
     * 用户选择正确后切换到下一题
     *
     * @param mCorrectEvent
     */
    public void onEventMainThread(CorrectEvent mCorrectEvent) {
        // The pager moves only when a next page exists; the smooth scroll then drives the page
        // listener, which refreshes the icon and the mode for the new page.
        current++;
        if (current < questionFrags.size()) {
            currentNum.setText(String.valueOf(current + 1));
            questionPage.setCurrentItem(current, true);//平滑切换
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fragment list is cleared and the bus is unregistered after the base teardown.
        questionFrags.clear();
        AppService.getsBus().unregister(this);
    }

    /**
     * 解析模式和选项模式的切换
     *
     * @param switchMode
     */
    private void modeSwitch(int switchMode) {
        // Mode 1 calls hideDetail on the current fragment and mode 2 calls showDetail, and each
        // also recolours the two switch labels; mode 0 and other values change nothing.
        switch (switchMode) {
            case 1://解析模式打开（选项模式关闭）
                llModeSwitch.setBackgroundResource(R.mipmap.bg_switch_left);
                switchLeft.setTextColor(getResources().getColor(R.color.blue_text));
                switchRight.setTextColor(getResources().getColor(R.color.white));
                if (current < questionFrags.size()) {
                    ((QstnFragment) questionFrags.get(current)).hideDetail();
                }
                break;
            case 2://选项模式打开（解析模式关闭）
                llModeSwitch.setBackgroundResource(R.mipmap.bg_switch_right);
                switchLeft.setTextColor(getResources().getColor(R.color.white));
                switchRight.setTextColor(getResources().getColor(R.color.blue_text));
                if (current < questionFrags.size()) {
                    ((QstnFragment) questionFrags.get(current)).showDetail();
                }
                break;
            default:
                break;
        }
    }

}
