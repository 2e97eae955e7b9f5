/*
 * Hosts the main screen, where a radio group switches between four tab fragments that share the
 * R.id.content container. setTabSelection runs one transaction that hides every fragment already
 * created and then either adds the chosen one on first use or shows it again, so each tab fragment
 * is created once and kept alive. Each fragment is tagged with its class name so it can be found
 * again after the activity is recreated. The back key is intercepted so that a second press within
 * two seconds exits the whole app.
 */
package syvinex.bluemobi.com.jx;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;

import syvinex.bluemobi.com.jx.fragment.CircleFragment;
import syvinex.bluemobi.com.jx.fragment.DrivingExamFragment;
import syvinex.bluemobi.com.jx.fragment.MineFragment;
import syvinex.bluemobi.com.jx.fragment.StoreFragment;

public class MainActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioButton drivingExamRadio;
    private RadioButton mineRadio;
    private RadioButton storeRadio;
    private RadioButton circleRadio;
    /**
     * Each fragment field stays null until its tab is first selected or the fragment is found by
     * tag after a restore; hideFragments and setTabSelection both treat null as not yet added.
     */
    private DrivingExamFragment drivingExamFragment;
    private StoreFragment storeFragment;
    private CircleFragment shopCarFragment;
    private MineFragment mineFragment;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main);

        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragments, so they are
        // looked up by the same class-name tags that setTabSelection uses; without this the fields
        // would be null and selecting a tab would add a second copy over the restored one.
        if (savedInstanceState != null) {
            drivingExamFragment = (DrivingExamFragment) fragmentManager.findFragmentByTag(DrivingExamFragment.class.getName());
            storeFragment = (StoreFragment) fragmentManager.findFragmentByTag(StoreFragment.class.getName());
            shopCarFragment = (CircleFragment) fragmentManager.findFragmentByTag(CircleFragment.class.getName());
            mineFragment = (MineFragment) fragmentManager.findFragmentByTag(MineFragment.class.getName());
        }

        RadioGroup group = (RadioGroup) findViewById(R.id.activity_main_group);
        group.setOnCheckedChangeListener(this);
        drivingExamRadio = (RadioButton) findViewById(R.id.activity_main_driving_exam);
        mineRadio = (RadioButton) findViewById(R.id.activity_main_mine);

        // Opens on the driving-exam tab by creating or showing its fragment directly, without waiting for a
        // radio check event.
        setTabSelection(0);

        Log.e("getFilesDir","getFilesDir--"+getFilesDir());
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.activity_main_driving_exam:
                setTabSelection(0);
                break;

            case R.id.activity_main_mine:
                setTabSelection(3);
                break;
        }
    }

    /**
     * Index 0 is driving exam, 1 store, 2 circle and 3 mine. Hiding everything and then showing or
     * adding the target in the same commit leaves one fragment visible; an index outside 0 to 3
     * commits a transaction that only hides.
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideFragments(transaction);
        switch (index) {
            case 0:
                // 如果DrivingExamFragment为空，则创建一个并添加到界面上
                if (drivingExamFragment == null) {
                    drivingExamFragment = new DrivingExamFragment();
                    transaction.add(R.id.content, drivingExamFragment, DrivingExamFragment.class.getName());
                } else {
                    // 如果drivingExamFragment不为空，则直接将它显示出来
                    transaction.show(drivingExamFragment);
                }
                break;

            case 1:
                if (storeFragment == null) {
                    storeFragment = new StoreFragment();
                    transaction.add(R.id.content, storeFragment, StoreFragment.class.getName());
                } else {
                    // 如果storeFragment不为空，则直接将它显示出来
                    transaction.show(storeFragment);
                }
                break;

            case 2:

                if (shopCarFragment == null) {
                    shopCarFragment = new CircleFragment();
                    transaction.add(R.id.content, shopCarFragment, CircleFragment.class.getName());
                } else {
                    // 如果shopCarFragment不为空，则直接将它显示出来
                    transaction.show(shopCarFragment);
                }
                break;
            case 3:

                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.content, mineFragment, MineFragment.class.getName());
                } else {
                    // 如果mineFragment不为空，则直接将它显示出来
                    transaction.show(mineFragment);
                }
                break;
        }
        transaction.commit();
    }

    //隐藏所有fragment
    private void hideFragments(FragmentTransaction transaction) {
        if (drivingExamFragment != null) {
            transaction.hide(drivingExamFragment);
        }
        if (storeFragment != null) {
            transaction.hide(storeFragment);
        }
        if (shopCarFragment != null) {
            transaction.hide(shopCarFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Time in milliseconds of the last back press that showed the exit prompt, or 0 before any
     * press.
     */
    private long exitTime = 0;


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) // System.currentTimeMillis()无论何时调用，肯定大于2000
            {
                showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finishAll();
                getBaseApplication().exitApp();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

}
