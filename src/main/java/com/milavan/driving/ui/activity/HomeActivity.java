/*
 * Home screen that shows four subject fragments in a tabbed ViewPager, or a single fragment in a
 * plain container when the saved "questionType" setting is above 4. initViews registers the
 * activity on the app bus, builds the tabs and pager, sets up the toolbar, asks the presenter to
 * load question and chapter data and shows a one-time tip dialog. A QuestionTypeEvent from the bus
 * closes the end drawer and reapplies the layout choice through homeChange. The bus registration
 * made in initViews is undone in onDestroy, so the two must stay paired.
 */
package com.milavan.driving.ui.activity;

import android.app.Dialog;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milavan.driving.core.AppService;
import com.milavan.driving.event.PrepareEvent;
import com.milavan.driving.event.QuestionTypeEvent;
import com.milavan.driving.mvpview.HomeMvpView;
import com.milavan.driving.presenter.HomePresenter;
import com.milavan.driving.ui.adapter.viewpager.FragmentAdapter;
import com.milavan.driving.ui.core.BaseActivity;
import com.milavan.driving.ui.frag.Kemu1Fragment;
import com.milavan.driving.ui.frag.Kemu2Fragment;
import com.milavan.driving.ui.frag.Kemu3Fragment;
import com.milavan.driving.ui.frag.Kemu4Fragment;
import com.milavan.driving.util.SnackUtil;

import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity<HomeMvpView, HomePresenter> implements HomeMvpView {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.homeContainer)
    LinearLayout homeContainer;

    private Dialog processDialog;
    private Dialog loadingDialog;

    private FragmentAdapter fragmentAdapter;
    /**
     * Tab titles in the same order as the fragments list; the adapter pairs them by index.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private Kemu1Fragment kemu1Frag;
    private Kemu2Fragment kemu2Frag;
    private Kemu3Fragment kemu3Frag;
    private Kemu4Fragment kemu4Frag;
    /**
     * Fragment shown in homeContainer when the question type is above 4; it is kept apart from the
     * pager's fragments so the two layouts never share an instance.
     */
    private Kemu1Fragment otherFrag;

    /**
     * Last value read from preferences by homeChange.
     */
    private int questionType;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_home_jl;
    }

    @Override
    protected void initViews() {
        // Registered before the layout is built so a QuestionTypeEvent posted from now on reaches
        // this activity; onDestroy unregisters it.
        AppService.getsBus().register(this);
        initTab();
        toolBar.setNavigationIcon(R.drawable.back_finish);
        txtTitle.setText(com.bm.base.R.string.app_name);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mPresenter.loadQuestionDatas();
        mPresenter.loadChapterDatas();
        // Any stored value other than 1 shows the tip. Both confirm and cancel save 1, so the
        // dialog appears until it is dismissed once either way.
        if (AppService.getsPreferencesHelper().getIntConfig("firstTip") != 1) {
            CustomDialog.showTipDialog(this, "提示",
                    "亲,这里有2016年最新科一,科四题库\n" +
                            "更有科二,科三教学视频\n" +
                            "专业专项就是保你过!\n" +
                            "我们会一直陪着你滴,加油哦!!", new CustomDialog.DialogClickListener() {
                        @Override
                        public void confirm() {
                            AppService.getsPreferencesHelper().saveConfig("firstTip", 1);
                        }

                        @Override
                        public void cancel() {
                            AppService.getsPreferencesHelper().saveConfig("firstTip", 1);
                        }
                    });
        }
    }

    /**
     * Called once from initViews; each call appends four more titles and fragments to the shared
     * lists.
     */
    private void initTab() {
        titles.add("科目一");
        titles.add("科目二");
        titles.add("科目三");
        titles.add("科目四");
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(2)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(3)));
        kemu1Frag = new Kemu1Fragment();
        kemu2Frag = new Kemu2Fragment();
        kemu3Frag = new Kemu3Fragment();
        kemu4Frag = new Kemu4Fragment();
        // After the activity is recreated, the fragment manager may already hold the fragment in
        // homeContainer. Reusing it avoids adding a second copy on top of the restored one.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.homeContainer);
        otherFrag = restored instanceof Kemu1Fragment ? (Kemu1Fragment) restored : new Kemu1Fragment();
        fragments.add(kemu1Frag);
        fragments.add(kemu2Frag);
        fragments.add(kemu3Frag);
        fragments.add(kemu4Frag);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragmentAdapter);
        // Links the tab strip to the pager so selecting a tab switches pages and swiping a page
        // selects its tab.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(fragmentAdapter);
        // Applies the saved question type once the pager and container both exist.
        homeChange();
    }

    // Question types above 4 show a single fragment container instead of the tabbed pager
    private void homeChange() {
        // Example: a stored 5 hides the pager and tabs and shows the container, and a stored 4
        // restores the tabs. The visibility checks make repeated calls do nothing when the layout
        // already matches.
        questionType = AppService.getsPreferencesHelper().getIntConfig("questionType");
        if (questionType > 4) {
            if (homeContainer.getVisibility() == View.GONE) {
                viewPager.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                homeContainer.setVisibility(View.VISIBLE);
                // The fragment stays added after switching back to tabs, so without this check a
                // second switch to the container would try to add it again.
                if (!otherFrag.isAdded()) {
                    getSupportFragmentManager().beginTransaction().add(R.id.homeContainer, otherFrag).show(otherFrag).commit();
                }
            }
        } else {
            // Only the visibility changes here; otherFrag stays attached to the hidden container.
            if (homeContainer.getVisibility() == View.VISIBLE) {
                viewPager.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                homeContainer.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected HomeMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected HomePresenter obtainPresenter() {
        // Stored in mPresenter before returning because initViews calls the presenter through that
        // field.
        mPresenter = new HomePresenter();
        return mPresenter;
    }

    @Override
    public void showTipMessage(String tip) {
        // Anchored on the coordinator layout so the snackbar is placed inside the main content.
        SnackUtil.show(mainContent, tip);
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.img_drawer)
    void setDrawerLayout() {
        // Toggles the drawer on the end edge: it opens when closed and closes when open.
        if (!drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.openDrawer(Gravity.END);
        } else if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initViews so the bus stops delivering events to a
        // destroyed activity.
        AppService.getsBus().unregister(this);
    }

    /**
     * Receives the QuestionTypeEvent posted on the bus. It closes an open drawer first so that the
     * switched layout is visible, then rechecks the stored type.
     */
    public void onEventMainThread(QuestionTypeEvent questionTypeEvent) {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        }
        homeChange();
    }

    public void onEvetMainThread(PrepareEvent event) {
        processDialog.dismiss();
    }
}
