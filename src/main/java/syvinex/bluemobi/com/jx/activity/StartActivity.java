/*
 * Runs the splash screen and chooses where the app goes next. onCreate shows the start image,
 * silently refreshes the logged-in user and branches on the welcome flag. If the guide has not
 * been seen, the welcome guide opens after 3 seconds and the flag is set. Otherwise a 3-second
 * Task timer starts and the start ad is requested. An ad image that loads, or an error, restarts
 * the countdown with the bitmap stored in JXApp. The shared cancel flag, guarded by the activity's
 * monitor, stops late callbacks from scheduling a second Task after the first has fired. goToAd
 * opens AdActivity when a bitmap exists and MainActivity otherwise.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.base.interfaces.ErrorCallBack;
import com.bm.base.interfaces.ShowData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.AdListBean;
import syvinex.bluemobi.com.jx.http.bean.BindCoachStateListBean;
import syvinex.bluemobi.com.jx.http.bean.UserInfoBean;
import syvinex.bluemobi.com.jx.http.bean.UserLoginBean;
import syvinex.bluemobi.com.jx.http.postbean.BindCoachStatePostBean;
import syvinex.bluemobi.com.jx.http.postbean.UserTokenPostBean;
import syvinex.bluemobi.com.jx.utils.FileUtils;
import syvinex.bluemobi.com.jx.utils.PinyinUtils;
import syvinex.bluemobi.com.jx.utils.PreferenceCommonUtils;
import syvinex.bluemobi.com.jx.utils.SharedUtils;
import syvinex.bluemobi.com.jx.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动屏
 */
public class StartActivity extends BaseActivity {
    private TextView mVersionName;
    private TextView mCopyright;
    private TextView splash_slogan;
    private ImageView mSplashImage;
    /**
     * Main countdown timer. Ad callbacks cancel it and replace it with a new 3-second timer.
     */
    private Timer timer;
    private Timer timerWelcome;
    /**
     * Set by Task when the countdown fires. It is read and written only inside synchronized blocks
     * on the activity, which lets ad callbacks know they are too late to reschedule.
     */
    private boolean cancel;

    /**
     * Base name of the cached ad image, read back from the files directory path plus this name and
     * ".png".
     */
    private String bitName = "adimg";
    /**
     * These three ad fields come from the first entry of the ad response, and html and adtype are
     * restored from preferences on error. They are passed to AdActivity as extras.
     */
    public String imageUrl;
    public String html;
    public String adtype;

    @Override
    protected int setStatusBg() {
        return R.color.trans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        mSplashImage = (ImageView) this.findViewById(R.id.splash_image);
        mSplashImage.setImageResource(R.drawable.start_img);
        // false makes this a silent login, so neither a missing token nor a failed login opens the
        // login screen from here.
        getUserInfo(false);
        boolean currentFlag = SharedUtils.getWelcomeFlag(this);
        // goToWelcome sets the flag true, so only the first launch takes the guide branch.
        if (currentFlag) {
            timer = new Timer();
            // A fallback: even if the ad request never answers, Task fires after 3000 ms and
            // leaves the splash screen.
            timer.schedule(new StartActivity.Task(), 3000);
            request();
        } else {
            timerWelcome = new Timer();
            timerWelcome.schedule(new StartActivity.TaskForWelcome(), 3000);
        }
        PinyinUtils.init();
    }

    private void request() {
        // URL of the ad image cached on a previous launch, saved by the loading callback below.
        final String thisTimeHtmlUrl = PreferenceCommonUtils.getPrefString(this, "adimgurl", "");
        HttpService.findAdStart(this, new ShowData<AdListBean>() {
            @Override
            public void showData(AdListBean bean) {
                // An unsuccessful answer or an empty list changes nothing, and the first 3-second
                // timer runs out on its own.
                if (bean.isSuccess() && !bean.getList().isEmpty()) {
                    html = bean.getList().get(0).getHtmlurl();
                    adtype = bean.getList().get(0).getAdtype();
                    imageUrl = bean.getList().get(0).getImageurl();
                    // When the URL matches, the cached PNG is reused instead of downloading again,
                    // and the countdown restarts from 3 seconds.
                    if (thisTimeHtmlUrl.equals(imageUrl)) {
                        timer.cancel();
                        Bitmap loacalBitmap = FileUtils.getLoacalBitmap(getFilesDir() + bitName + ".png");
                        JXApp.getInstance().bitmap = loacalBitmap;
                        // Rescheduling happens only while Task has not yet fired, so at most one
                        // navigation starts.
                        synchronized (StartActivity.this) {
                            if (!cancel) {
                                timer = new Timer();
                                timer.schedule(new StartActivity.Task(), 3000);
                            }
                        }
                    } else {
                        //本次请求的网址跟之前不一样——说明有不同的广告，需要重新加载
                        ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                timer.cancel();
                                JXApp.getInstance().bitmap = loadedImage;
                                // Stores the bitmap and the URL, type and html in preferences, so
                                // the next launch can reuse them through the matching-URL branch
                                // or the error branch.
                                FileUtils.saveBitmap(getFilesDir() + "", loadedImage);
                                PreferenceCommonUtils.setPrefString(StartActivity.this, "adimgurl", imageUrl);
                                PreferenceCommonUtils.setPrefString(StartActivity.this, "imageadtype", adtype);
                                PreferenceCommonUtils.setPrefString(StartActivity.this, "imagehtml", html);
                                synchronized (StartActivity.this) {
                                    if (!cancel) {
                                        timer = new Timer();
                                        timer.schedule(new StartActivity.Task(), 3000);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }, new ErrorCallBack() {
            @Override
            public void onError(int code) {
                // On a request error the last cached image and the stored html and type are used,
                // then the countdown restarts under the same cancel check.
                timer.cancel();
                Bitmap loacalBitmap = FileUtils.getLoacalBitmap(getFilesDir() + bitName + ".png");
                html = PreferenceCommonUtils.getPrefString(StartActivity.this, "imagehtml", "");
                adtype = PreferenceCommonUtils.getPrefString(StartActivity.this, "imageadtype", "");
                JXApp.getInstance().bitmap = loacalBitmap;
                synchronized (StartActivity.this) {
                    if (!cancel) {
                        timer = new Timer();
                        timer.schedule(new StartActivity.Task(), 3000);
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the splash screen cannot be left while its timers are pending.
        // Other keys get default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goToAd() {
        // Whichever callback ran last decides this: a non-null bitmap in JXApp sends the user to
        // the ad, and null goes straight to MainActivity.
        Bitmap bitmap = JXApp.getInstance().bitmap;
        if (bitmap != null) {
            Intent intent = new Intent(this, AdActivity.class);
            intent.putExtra("imageurl", imageUrl);
            intent.putExtra("html", html);
            intent.putExtra("adtype", adtype);
            startActivity(intent);
        } else {
            readyGo(MainActivity.class);
        }


    }

    private void goToWelcome() {
        Intent intent = new Intent(this, WelcomeGuideActivity.class);
        startActivity(intent);
        // Setting the flag makes the next launch take the ad branch in onCreate.
        SharedUtils.putWelcomeFlag(this, true);
    }
    /**
     * Does nothing remote without a token. showdialog only controls whether a failed or missing
     * login opens LoginActivity.
     */
    public void getUserInfo(final boolean showdialog) {
        String token = JXApp.getToken();
        String uuid = JXApp.getUuid();

        if (!StringUtils.isEmpty(token)) {
            //用户token方式自动登录
            HttpService.loginByToken(this, new ShowData<UserLoginBean>() {
                @Override
                public void showData(UserLoginBean bean) {
                    if (bean.isSuccess()) {
                        // A successful login stores the first list entry as the app's user info.
                        UserInfoBean userInfo = bean.getList().get(0);
                        JXApp.setUserInfor(userInfo);
                    } else {
                        if (showdialog) {//非静默登录
                            //登录失败，跳转到登录界面
                            StartActivity.this.startActivity(new Intent(StartActivity.this, LoginActivity.class));
                        }
                    }
                }
            }, new UserTokenPostBean(token, uuid, 1));

            //若有token则网络获取当前教练绑定的状态
            HttpService.getbindCoachState(this, new ShowData<BindCoachStateListBean>() {
                @Override
                public void showData(BindCoachStateListBean bindCoachStateListBean) {
                    if (bindCoachStateListBean.isSuccess()) {
                        //并设置当前的状态、当前绑定教练名
                        JXApp.getInstance().setBindCoachState(bindCoachStateListBean.get().getState());
                        // The coach id and name are stored only when the state is 2.
                        if (bindCoachStateListBean.get().getState().equals(2)) {
                            JXApp.getInstance().setBindCoachId(bindCoachStateListBean.get().getCoachid());
                            JXApp.getInstance().setBindCoachName(bindCoachStateListBean.get().getCoachname());
                        }
                    }
                }
            }, new BindCoachStatePostBean(token));
        } else {
            if (showdialog) {//非静默登录
                //未登录，跳转到登录界面
                StartActivity.this.startActivity(new Intent(StartActivity.this, LoginActivity.class));
            }
        }
    }
    /**
     * Runs on the timer's thread and cancels its own timer before opening the guide, so it fires
     * once.
     */
    class TaskForWelcome extends TimerTask {
        @Override
        public void run() {
            timerWelcome.cancel();
            goToWelcome();
        }
    }

    /**
     * Marks cancel under the activity's lock before navigating, so any ad callback that takes the
     * lock afterwards sees it and does not start another timer. goToAd runs outside the lock.
     */
    class Task extends TimerTask {
        @Override
        public void run() {
            synchronized (StartActivity.this) {
                timer.cancel();
                cancel = true;
            }
            goToAd();
        }
    }
}
