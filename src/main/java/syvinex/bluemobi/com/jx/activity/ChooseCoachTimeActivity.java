/*
 * Shows the bound coach's open schedule as one tab per date, after checking the student's
 * enrollment and coach binding. Each onResume starts a chain: loginByToken refreshes the user
 * fields kept on JXApp, and getCoachInfo then reads the binding state. Only a confirmed binding
 * reaches setViewValue, which fetches the coach's dates and builds the tabs. Unenrolled students
 * are sent away, unbound ones are routed to ChooseCoachActivity, and a binding under review only
 * shows a notice. Tab positions line up with coachDateList indices, so selecting a tab hands the
 * matching day's slots to its ChooseCoachTimeFragment.
 */
package syvinex.bluemobi.com.jx.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bm.base.ToastTools;
import com.bm.base.interfaces.ShowData;
import com.viewpagerindicator.TabPageIndicator;

import syvinex.bluemobi.com.jx.BaseFragmentActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.FragmentPageAdapter;
import syvinex.bluemobi.com.jx.data.FragmentTabInfoBean;
import syvinex.bluemobi.com.jx.fragment.ChooseCoachTimeFragment;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.BindCoachStateListBean;
import syvinex.bluemobi.com.jx.http.bean.CoachDateInfoBean;
import syvinex.bluemobi.com.jx.http.bean.CoachDateListBean;
import syvinex.bluemobi.com.jx.http.bean.UserLoginBean;
import syvinex.bluemobi.com.jx.http.postbean.BindCoachStatePostBean;
import syvinex.bluemobi.com.jx.http.postbean.CoachDatePostBean;
import syvinex.bluemobi.com.jx.http.postbean.UserTokenPostBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseCoachTimeActivity extends BaseFragmentActivity implements View.OnClickListener{
    private ViewPager directionalViewPager;
    private TabPageIndicator tabPageIndicator;
    private FragmentPageAdapter fragmentPageAdapter;
    /**
     * Holds one tab per coachDateList entry, in the same order; page selection depends on both
     * lists sharing indices.
     */
    List<FragmentTabInfoBean> tabInfoBeans = new ArrayList<FragmentTabInfoBean>();
    private int tabPageIndex = 0;
    private TextView coach_name;
    /**
     * The bound coach's name and id are copied from JXApp in setViewValue and passed to each
     * fragment along with its day's data.
     */
    private String coachName;
    private String coachid;

    /**
     * CoachDateInfoBean列表
     */
    private List<CoachDateInfoBean> coachDateList = new ArrayList<CoachDateInfoBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_coach_time);
        InitializationView();
    }

    /**
     * 打开该页面的时候开始请求数据
     * 请求用户个人信息,如果用户没有报名就提示用户需要先报名
     * 否则请求教练绑定状态
     */
    private void getUserInfo() {
        HttpService.loginByToken(this, new ShowData<UserLoginBean>() {
            @Override
            public void showData(UserLoginBean bean) {
                if (bean.isSuccess()) {
                    // State 0 means not enrolled, so the user is told to enroll and the screen
                    // closes; any other value goes on to the binding check.
                    int state = bean.get().getState();
                    JXApp.getInstance().setStudentname(bean.get().getStudentname());
                    JXApp.getInstance().setHeadurl(bean.get().getHeadurl());
                    JXApp.getInstance().setState(bean.get().getState());
                    if (state == 0) {//没有报名的情况
                        ToastTools.show(ChooseCoachTimeActivity.this, "您没有报名,请先报名");
                        finish();
                    } else {
                        getCoachInfo();//请求教练信息
                    }
                } else if (bean.getState() == -1) {
                    JXApp.clearUserInfor();
                    finish();
                }
            }
        }, new UserTokenPostBean(JXApp.getToken(), JXApp.getUuid(), 1));
    }

    private void getCoachInfo() {
        HttpService.getbindCoachState(this, new ShowData<BindCoachStateListBean>() {
            @Override
            public void showData(BindCoachStateListBean bean) {//state=2 为选中教练
                if (bean.isSuccess()) {
                    Integer state = bean.get().getState();//0-没有选择教练，1-还未审核，2-已经选定教练
                    // The state is stored every time, but the coach id and name are stored only
                    // for state 2, and setViewValue later reads them back from JXApp.
                    JXApp.getInstance().setBindCoachState(state);
                    if(state==2){
                        JXApp.getInstance().setBindCoachId(bean.get().getCoachid());
                        JXApp.getInstance().setBindCoachName(bean.get().getCoachname());
                    }
                    if (state == 0) {
                        // Unbound students are sent to pick a coach; when they return here,
                        // onResume repeats the whole check.
                        JXApp.loginGo(ChooseCoachTimeActivity.this, ChooseCoachActivity.class);
                        finish();
                    } else if (state == 1) {
                        // Under review the screen stays open with no tabs, because setViewValue is
                        // not reached.
                        ToastTools.show(ChooseCoachTimeActivity.this, "选定教练正在审核中,请稍后重试");
                    } else if (state == 2) {
                        setViewValue();
                    }
                }
            }
        }, new BindCoachStatePostBean(JXApp.getToken()));
    }

    public void InitializationView() {
        setTitle("时间选择");
        directionalViewPager = (ViewPager) findViewById(R.id.pager);
        tabPageIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        coach_name = (TextView)findViewById(R.id.head_right_title);
        coach_name.setOnClickListener(this);

        fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager());
        tabPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Fills the fragment when its tab becomes current, using the date entry at the
                // same index; selecting the third tab passes coachDateList.get(2).getDates().
                ChooseCoachTimeFragment fragment = (ChooseCoachTimeFragment) tabInfoBeans.get(position).getFragment();
                fragment.setData(coachid,coachDateList.get(position).getDates(),coachName);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_right_title:
                // The header's right title shows the coach name, and tapping it opens the coach
                // picker so the student can change coaches.
                JXApp.loginGo(this, ChooseCoachActivity.class);
                break;
        }
    }

    public void setViewValue() {
        coachid = JXApp.getInstance().getBindCoachId();
        coachName = JXApp.getInstance().getBindCoachName();
        coach_name.setText(coachName);
        HttpService.getCoachDateData(this, new ShowData<CoachDateListBean>() {
            @Override
            public void showData(final CoachDateListBean bean) {
                if (bean.isSuccess()) {
                    // The server list replaces the field, and the page-change handler reads it
                    // from then on.
                    coachDateList = bean.getData();
                    // 每次刷新时重建标签，避免与coachDateList错位
                    tabInfoBeans.clear();
                    //用fragment实现动态显示按天的班次信息
                    for (CoachDateInfoBean dateInfoBean : coachDateList
                            ) {
                        FragmentTabInfoBean fragmentTabInfoBean = new FragmentTabInfoBean(dateInfoBean.getDat(), ChooseCoachTimeFragment.class);
                        tabInfoBeans.add(fragmentTabInfoBean);
                    }

                    // The adapter is reattached and the indicator rebound so the rebuilt tab list
                    // is picked up.
                    fragmentPageAdapter.setTabInfoBeans(tabInfoBeans);
                    directionalViewPager.setAdapter(fragmentPageAdapter);
                    tabPageIndicator.setViewPager(directionalViewPager);

                    // ViewPager does not report onPageSelected for the page shown first, so the
                    // first tab's fragment is filled here directly; with no dates, the user is
                    // asked to choose another coach.
                    if(tabInfoBeans.size()>0){
                        ChooseCoachTimeFragment fragment = (ChooseCoachTimeFragment) tabInfoBeans.get(0).getFragment();
                        fragment.setData(coachid,coachDateList.get(0).getDates(),coachName);
                    }else{
                        showToast("教练暂无排班信息，请重新选择");
                    }
                }
            }
        }, new CoachDatePostBean(coachid,JXApp.getToken()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running the chain here rather than in onCreate refreshes enrollment, binding and
        // schedule each time the screen comes back to the foreground.
        getUserInfo();
    }
}
