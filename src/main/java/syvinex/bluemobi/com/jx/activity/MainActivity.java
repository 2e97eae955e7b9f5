/*
 * Runs the app's main screen, where a radio group of tabs drives setTabSelection, which swaps
 * fragments in the R.id.content container with one FragmentManager transaction per change. Each
 * tab fragment is created on its first selection and after that is only hidden and shown, so its
 * state survives tab switches. The back key is intercepted so that a first press shows a toast and
 * records exitTime, and a second press within 2000 ms finishes all activities and exits the app.
 * onResume and onPause forward the lifecycle to JPush, and onActivityResult passes one kind of
 * result to ScanAsynTask.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;

import syvinex.bluemobi.com.jx.BaseFragmentActivity;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.fragment.CircleFragment;
import syvinex.bluemobi.com.jx.fragment.DrivingExamFragment;
import syvinex.bluemobi.com.jx.fragment.MineFragment;
import syvinex.bluemobi.com.jx.fragment.MyGiftFragment;
import syvinex.bluemobi.com.jx.fragment.MySchoolFragment;
import syvinex.bluemobi.com.jx.fragment.StoreFragment;
import syvinex.bluemobi.com.jx.thread.ScanAsynTask;
import syvinex.bluemobi.com.jx.utils.ActivityCollector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 主页
 * 
 */
public class MainActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * The store, circle and school buttons are hidden in onCreate, so the user can't reach them,
     * though setTabSelection still has cases for them.
     */
    private RadioButton drivingExamRadio, mineRadio, storeRadio, circleRadio, giftRadio, mySchool;
    private FragmentManager fragmentManager;
    private MineFragment mineFragment;
    private DrivingExamFragment drivingExamFragment;
    private StoreFragment storeFragment;
    private CircleFragment circleFragment;
    private MyGiftFragment myGiftFragment;
    private MySchoolFragment mySchoolFragment;
    /**
     * Time in milliseconds of the last back press that only showed the exit toast. Both back
     * handlers read and reset it, so a press handled by either one arms the other.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fragmentManager = getSupportFragmentManager();
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.activity_main_group);
        radioGroup.setOnCheckedChangeListener(this);
        drivingExamRadio = (RadioButton) findViewById(R.id.activity_main_driving_exam);
        mineRadio = (RadioButton) findViewById(R.id.activity_main_mine);
        storeRadio = (RadioButton) findViewById(R.id.activity_main_store);
        circleRadio = (RadioButton) findViewById(R.id.activity_main_circle);
        giftRadio = (RadioButton) findViewById(R.id.activity_main_gift);
        mySchool = (RadioButton) findViewById(R.id.activity_main_school);
        storeRadio.setVisibility(View.GONE);
        circleRadio.setVisibility(View.GONE);
        mySchool.setVisibility(View.GONE);
        // Calls the listener directly so the driving exam fragment is added at startup. This does
        // not change which button is checked.
        onCheckedChanged(radioGroup, R.id.activity_main_driving_exam);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each button id to a tab index from 0 to 5. An id not listed here does nothing.
        switch (checkedId) {
            case R.id.activity_main_driving_exam:
                setTabSelection(0);
                break;
            case R.id.activity_main_store:
                setTabSelection(1);
                break;
            case R.id.activity_main_circle:
                setTabSelection(2);
                break;
            case R.id.activity_main_gift:
                setTabSelection(3);
                break;
            case R.id.activity_main_school:
                setTabSelection(4);
                break;
            case R.id.activity_main_mine:
                setTabSelection(5);
                break;
        }
    }

    /**
     * Each case begins a transaction, hides every fragment the manager holds, then adds or shows
     * the chosen one. For example, picking index 3 first adds MyGiftFragment; picking 0 next hides
     * it and adds or shows the driving exam fragment.
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = null;
        switch (index) {
            case 0:
                transaction = fragmentManager.beginTransaction();
                hideFragments(transaction);
                if (drivingExamFragment == null) {
                    drivingExamFragment = new DrivingExamFragment();
                    transaction.add(R.id.content, drivingExamFragment);
                } else {
                    transaction.show(drivingExamFragment);
                }
                break;
            case 1:
                transaction = fragmentManager.beginTransaction();
                hideFragments(transaction);
                if (storeFragment == null) {
                    storeFragment = new StoreFragment();
                    transaction.add(R.id.content, storeFragment);
                } else {
                    transaction.show(storeFragment);
                    // Only the store tab refreshes itself when shown again. On its first add,
                    // setData is not called here.
                    storeFragment.setData();
                }
                break;
            case 2:
                transaction = fragmentManager.beginTransaction();
                hideFragments(transaction);
                if (circleFragment == null) {
                    circleFragment = new CircleFragment();
                    transaction.add(R.id.content, circleFragment);
                } else {
                    transaction.show(circleFragment);
                }
                break;
            case 3:
                transaction = fragmentManager.beginTransaction();
                hideFragments(transaction);
                if (myGiftFragment == null) {
                    myGiftFragment = new MyGiftFragment();
                    transaction.add(R.id.content, myGiftFragment);
                } else {
                    transaction.show(myGiftFragment);
                }
                break;
            case 4:
                transaction = fragmentManager.beginTransaction();
                hideFragments(transaction);
                if (mySchoolFragment == null) {
                    mySchoolFragment = new MySchoolFragment();
                    transaction.add(R.id.content, mySchoolFragment);
                } else {
                    transaction.show(mySchoolFragment);
                }
                break;
            case 5:
                transaction = fragmentManager.beginTransaction();
                hideFragments(transaction);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.content, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
            default:
                break;
        }
        // The transaction stays null for an index outside 0 to 5, so nothing is committed.
        if (transaction != null) {
            transaction.commit();
        }
    }

    private void hideFragments(FragmentTransaction transaction) {
        // Reads the manager's fragment list rather than the fields, so it hides every fragment the
        // manager has added. The null check covers the case where no list is returned.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                transaction.hide(fragment);
            }
        }
    }

    /**
     * Appends the current millisecond count to type. For example, "img" at 123 gives "img123", and
     * null gives just "123".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes the bitmap as lossless PNG, where the quality argument has no effect. When
     * needRecycle is true the bitmap is recycled after encoding, so the caller must not draw it
     * again.
     */
    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of back is handled here; the key-up and all other keys go to normal
        // dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // While the circle tab is checked, back goes through normal dispatch so it reaches
            // onKeyDown. There it can close the web view's custom view before counting toward
            // exit.
            if (circleFragment != null && circleRadio.isChecked()) {
                return super.dispatchKeyEvent(event);
            } else {
                if (System.currentTimeMillis() - exitTime > 2000) {// System.currentTimeMillis()无论何时调用，肯定大于2000
                    showToast("再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    finishAll();
                    getBaseApplication().exitApp();
                }
                // Returning true consumes the press, so the activity's default back handling never
                // runs for it.
                return true;
            }
        }
        // 拦截事件传递,从最上层开始传递,责任链模式
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A custom view open in the circle web view takes priority: back closes it and does
            // not touch exitTime.
            if (circleFragment.mWebView.inCustomView()) {
                circleFragment.mWebView.hideCustomView();
            } else if (System.currentTimeMillis() - exitTime > 2000) {
                showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finishAll();
                getBaseApplication().exitApp();
            }
            // Every back press is reported as handled; other keys return the superclass result
            // directly.
            b = true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityCollector.reserveFinishTo(MainActivity.class);
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 113 with result code 1000 starts a ScanAsynTask, which gets the
            // returned intent. Any other pair is ignored.
            case 113:
                if (resultCode == 1000) {
                    new ScanAsynTask(this, data, this).execute();
                }
                break;
        }
    }

    public void showMarquee(String message) {
        // drivingExamFragment is assigned during onCreate's initial tab selection, so it is set
        // once onCreate has run.
        drivingExamFragment.showMarquee(message);
    }

}
