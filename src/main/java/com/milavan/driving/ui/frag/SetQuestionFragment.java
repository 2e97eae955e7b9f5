/*
 * Lets the user pick one of eight question banks, each shown as a row with its own check-mark
 * image. The choice is kept as a number from 1 to 8 in currentSelected, and lastSelected holds the
 * number whose mark is currently shown. Each row setter passes both numbers to updatePages, which
 * hides the old mark, shows the new one and sets the tip label. initViews restores the choice from
 * the preference key questionType. Pressing complete writes it back under the same key, shows a
 * snackbar naming it, and 300 ms later posts a QuestionTypeEvent on the app bus.
 */
package com.milavan.driving.ui.frag;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.milavan.driving.core.AppService;
import com.milavan.driving.event.QuestionTypeEvent;
import com.milavan.driving.mvpview.SetQuestionMvpView;
import com.milavan.driving.presenter.SetQuestionPresenter;
import com.milavan.driving.ui.core.BaseFragment;
import com.milavan.driving.util.SnackUtil;

import syvinex.bluemobi.com.jx.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment is itself the click listener only for the complete button; the rows are wired to
 * their setters by the view binder.
 */
public class SetQuestionFragment extends BaseFragment<SetQuestionMvpView, SetQuestionPresenter> implements SetQuestionMvpView, View.OnClickListener {
    @BindView(R.id.small_car)
    RelativeLayout smallCar;
    @BindView(R.id.selected1)
    ImageView selected1;
    @BindView(R.id.package_car)
    RelativeLayout packageCar;
    @BindView(R.id.selected2)
    ImageView selected2;
    @BindView(R.id.custom_car)
    RelativeLayout customCar;
    @BindView(R.id.selected3)
    ImageView selected3;
    @BindView(R.id.def_car)
    RelativeLayout defCar;
    @BindView(R.id.selected4)
    ImageView selected4;
    @BindView(R.id.custom_drive)
    RelativeLayout customDrive;
    @BindView(R.id.selected5)
    ImageView selected5;
    @BindView(R.id.package_drive)
    RelativeLayout packageDrive;
    @BindView(R.id.selected6)
    ImageView selected6;
    @BindView(R.id.dangerous_drive)
    RelativeLayout dangerousDrive;
    @BindView(R.id.selected7)
    ImageView selected7;
    @BindView(R.id.trainer_drive)
    RelativeLayout trainerDrive;
    @BindView(R.id.selected8)
    ImageView selected8;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.complete)
    Button complete;
    /**
     * Both fields take the values 1 to 8 used by the switches in updatePages; any other value
     * matches no case there and changes no mark.
     */
    private int lastSelected = 1;
    private int currentSelected = 1;
    /**
     * The default is the label for option 1, so the tip is already right when initViews stores the
     * default choice without calling updatePages.
     */
    private String tip = "小车";

    @OnClick(R.id.small_car)
    void setSmallCar() {
        // lastSelected is updated only after updatePages, since it tells updatePages which mark to
        // hide; e.g. last 3 then a small car click hides selected3, shows selected1, and leaves
        // lastSelected at 1.
        currentSelected = 1;
        updatePages(lastSelected, currentSelected);
        lastSelected = currentSelected;

    }

    @OnClick(R.id.package_car)
    void setPackageCar() {
        currentSelected = 2;
        updatePages(lastSelected, currentSelected);
        lastSelected = currentSelected;
    }

    @OnClick(R.id.custom_car)
    void setCustomCar() {
        currentSelected = 3;
        updatePages(lastSelected, currentSelected);
        lastSelected = currentSelected;
    }

    @OnClick(R.id.def_car)
    void setDefCar() {
        currentSelected = 4;
        updatePages(lastSelected, currentSelected);
        lastSelected = currentSelected;
    }

    @OnClick(R.id.custom_drive)
    void setCustomDrive() {
        currentSelected = 5;
        updatePages(lastSelected, currentSelected);
        lastSelected = currentSelected;
    }

    @OnClick(R.id.package_drive)
    void setPackageDrive() {
        currentSelected = 6;
        updatePages(lastSelected, currentSelected);
        lastSelected = currentSelected;
    }

    @OnClick(R.id.dangerous_drive)
    void setDangerousDrive() {
        currentSelected = 7;
        updatePages(lastSelected, currentSelected);
        lastSelected = currentSelected;
    }

    @OnClick(R.id.trainer_drive)
    void setTrainerDrive() {
        currentSelected = 8;
        updatePages(lastSelected, currentSelected);
        lastSelected = currentSelected;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.frag_question_setting;
    }

    @Override
    protected void initViews() {
        // Consume all touches so they don't pass through to views underneath
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        complete.setOnClickListener(this);
        // The saved choice is read each time the views are set up, so reopening the page shows the
        // bank last confirmed with complete.
        currentSelected = AppService.getsPreferencesHelper().getIntConfig("questionType");
        lastSelected = currentSelected;
        if (-1 != currentSelected) {
            // Passing 1 as the old value hides selected1 before the saved mark is shown; e.g. a
            // stored 4 hides selected1, shows selected4 and sets the tip to its label, while a
            // stored 1 hides and then reshows the same mark.
            updatePages(1, currentSelected);
        } else {
            // When the read returns -1 the choice falls back to 1 and is saved at once, so later
            // reads of questionType find a value; the marks are left as the layout defines them.
            currentSelected = 1;
            lastSelected = 1;
            AppService.getsPreferencesHelper().saveConfig("questionType", 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected SetQuestionMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected SetQuestionPresenter obtainPresenter() {
        mPresenter = new SetQuestionPresenter();
        return mPresenter;
    }

    @Override
    public void showTipMessage(String tip) {
        // The snackbar is anchored to rootView, which is bound before initViews runs.
        SnackUtil.show(rootView, tip);
    }

    /**
     * The first switch hides the mark for last and the second shows the mark for current and sets
     * tip; when both are the same, the mark ends up visible.
     */
    private void updatePages(int last, int current) {
        switch (last) {
            case 1:
                selected1.setVisibility(View.INVISIBLE);
                break;
            case 2:
                selected2.setVisibility(View.INVISIBLE);
                break;
            case 3:
                selected3.setVisibility(View.INVISIBLE);
                break;
            case 4:
                selected4.setVisibility(View.INVISIBLE);
                break;
            case 5:
                selected5.setVisibility(View.INVISIBLE);
                break;
            case 6:
                selected6.setVisibility(View.INVISIBLE);
                break;
            case 7:
                selected7.setVisibility(View.INVISIBLE);
                break;
            case 8:
                selected8.setVisibility(View.INVISIBLE);
                break;
        }

        switch (current) {
            case 1:
                selected1.setVisibility(View.VISIBLE);
                tip = "小车";
                break;
            case 2:
                selected2.setVisibility(View.VISIBLE);
                tip = "货车";
                break;
            case 3:
                selected3.setVisibility(View.VISIBLE);
                tip = "客车";
                break;
            case 4:
                selected4.setVisibility(View.VISIBLE);
                tip = "摩托车";
                break;
            case 5:
                selected5.setVisibility(View.VISIBLE);
                tip = "客运";
                break;
            case 6:
                selected6.setVisibility(View.VISIBLE);
                tip = "货运";
                break;
            case 7:
                selected7.setVisibility(View.VISIBLE);
                tip = "危险品";
                break;
            case 8:
                selected8.setVisibility(View.VISIBLE);
                tip = "教练";
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Saving comes first so that anything reacting to the event reads the new questionType;
        // the tip holds the label set by the last updatePages call.
        AppService.getsPreferencesHelper().saveConfig("questionType", currentSelected);
        showTipMessage("当前题库为:" + tip);
        // A new Timer is made per click and runs its task once, after 300 ms, on the timer's own
        // thread rather than the main thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppService.getsBus().post(new QuestionTypeEvent());
                // Cancelling after the single run ends the timer's thread, so repeated clicks do
                // not leave timers behind.
                timer.cancel();
            }
        }, 300);
    }
}
