/*
 * Hosts three tabs of point-exchange orders behind a radio group. Each radio button maps to an
 * index, and setTabSelection shows that tab's underline and replaces the content container with a
 * fresh order-list fragment, so a tab's list is rebuilt on every switch. createView stores
 * rootView first because setTabSelection reads it.
 */
package syvinex.bluemobi.com.jx.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.bm.base.BaseFragment;

import syvinex.bluemobi.com.jx.R;

/**
 * 积分兑换订单分类界面
 */
public class PointOrderFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    private FragmentManager fragmentManager;
    private View rootView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_point_order;
    }

    @Override
    public void createView(View rootView) {
        this.rootView = rootView;
        // The child manager keeps the tab fragments scoped to this fragment's lifecycle.
        fragmentManager = getChildFragmentManager();
        RadioGroup rg = (RadioGroup) rootView.findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(this);
        // Loads tab 0 directly; checking rb_wait then syncs the radio state, and the listener runs
        // again if that changes the selection.
        setTabSelection(0);
        rg.check(R.id.rb_wait);

    }

    @Override
    public void refreshData(View rootView) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_wait:
                setTabSelection(0);
                break;
            case R.id.rb_over_deliver:
                setTabSelection(1);
                break;
            case R.id.rb_over_receive:
                setTabSelection(2);
                break;
        }
    }

    private void setTabSelection(int index) {
        // All three underlines are hidden first, so only the chosen tab's underline is visible
        // afterwards.
        rootView.findViewById(R.id.view_left).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.view_center).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.view_right).setVisibility(View.INVISIBLE);
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (index) {
            case 0:
                rootView.findViewById(R.id.view_left).setVisibility(View.VISIBLE);
                OrderWaitDeliverFragment waitSureFragment = new OrderWaitDeliverFragment();
                // replace removes the current child, so each newly created list loads its data
                // from scratch.
                transaction.replace(R.id.fl_appointment_content, waitSureFragment);
                break;
            case 1:
                rootView.findViewById(R.id.view_center).setVisibility(View.VISIBLE);

                OrderOverDeliverFragment orderOverDeliverFragment = new OrderOverDeliverFragment();
                transaction.replace(R.id.fl_appointment_content, orderOverDeliverFragment);
                break;
            case 2:

                rootView.findViewById(R.id.view_right).setVisibility(View.VISIBLE);
                OrderOverReceiveFragment orderOverReceiveFragment = new OrderOverReceiveFragment();
                transaction.replace(R.id.fl_appointment_content, orderOverReceiveFragment);
                break;
        }
        transaction.commit();
    }
}
