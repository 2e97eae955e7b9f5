package syvinex.bluemobi.com.jx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.base.ToastTools;

import java.util.List;

import syvinex.bluemobi.com.jx.utils.ActivityCollector;

/**
 * 驾校各界面的基类。
 *
 * Subclasses call setContentView themselves. When their layout has the common header, the base
 * looks it up by id after every setContentView (views that are missing are simply skipped):
 * <ul>
 * <li>{@code R.id.head_view}: the header bar itself (RelativeLayout);</li>
 * <li>{@code R.id.head_back}: back button (ImageButton); a click calls {@link #onBack(View)};</li>
 * <li>{@code R.id.head_title}: title text (TextView), filled by setTitle;</li>
 * <li>{@code R.id.head_right_title}: right-hand text (TextView), left to the subclass;</li>
 * <li>{@code R.id.head_right_img}: right-hand image (ImageView), shown by {@link #setRightImg(int)}.</li>
 * </ul>
 * Every screen is kept on the app's screen stack from onCreate to onDestroy, which
 * {@link #finishTo(Class)}, {@link #finishActivity(Class)} and {@link #finishOtherButMain()} use.
 */
public class BaseActivity extends AppCompatActivity {

    /** The last title given to setTitle, shown again whenever a new layout is set. */
    private CharSequence headTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JXApp.pushActivity(this);
        applyStatusBarColor(setStatusBg());
    }

    /**
     * Paints the status bar with the colour resource {@code colorRes} (Android 5.0 and later; older
     * systems keep their black bar). A fully transparent colour also lets the content reach up
     * under the status bar, as the splash screen wants. 0 leaves the theme's colour.
     */
    private void applyStatusBarColor(int colorRes) {
        if (colorRes == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        int color = ContextCompat.getColor(this, colorRes);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Color.alpha(color) == 0) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    protected void onDestroy() {
        JXApp.pullActivity(this);
        super.onDestroy();
    }

    /**
     * 状态栏的颜色（颜色资源 id）。子类可以覆盖，例如启动页用透明色。
     */
    protected int setStatusBg() {
        return R.color.head_bar_bg;
    }

    /**
     * 初始化控件。子类在 setContentView 之后自己调用；基类不调用它，默认没有要做的事。
     */
    protected void InitializationView() {
    }

    /**
     * 给控件赋值。子类在 InitializationView 之后自己调用；基类不调用它，默认没有要做的事。
     */
    protected void setViewValue() {
    }

    /**
     * Runs after every setContentView: puts the title set so far into the new header and makes
     * its back button call {@link #onBack(View)}. A subclass that sets its own click listener on
     * head_back afterwards replaces this one.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        TextView title = (TextView) findViewById(R.id.head_title);
        if (title != null && headTitleText != null) {
            title.setText(headTitleText);
        }
        View back = findViewById(R.id.head_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBack(v);
                }
            });
        }
    }

    /**
     * 设置标题栏的标题（head_title）。setTitle(String) and setTitle(int) both end here. Called
     * before setContentView, the title is shown once the layout is set.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        headTitleText = title;
        TextView titleView = (TextView) findViewById(R.id.head_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 设置标题栏右边的图片（head_right_img）并显示它。Does nothing when the layout has no such view.
     */
    public void setRightImg(int resId) {
        ImageView right = (ImageView) findViewById(R.id.head_right_img);
        if (right != null) {
            right.setImageResource(resId);
            right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 标题栏返回按钮的点击：关闭本界面。
     */
    public void onBack(View v) {
        finish();
    }

    public JXApp getBaseApplication() {
        return (JXApp) getApplication();
    }

    public void showToast(String msg) {
        ToastTools.show(this, msg);
    }

    /**
     * 跳转到 cls 界面。
     */
    public void readyGo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 跳转到 cls 界面，keys[i] 对应 values[i] 作为字符串 extra 传过去。
     */
    public void readyGoWithValue(Class<?> cls, String[] keys, String[] values) {
        Intent intent = new Intent(this, cls);
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], values[i]);
        }
        startActivity(intent);
    }

    /**
     * 跳转到 cls 界面，bundle 放在 extra "bundle" 里传过去（目标界面用 getBundleExtra("bundle") 取）。
     */
    public void readyGoWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /**
     * 回到 cls 界面：关闭在最近一个 cls 界面之后打开的所有界面（包括本界面）。
     * When no cls screen is open, only this screen closes (cls is not opened anew: a screen such
     * as the coupon list needs the extras it was first opened with).
     */
    public void finishTo(Class<?> cls) {
        List<Activity> stack = JXApp.getActivities();
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).getClass() == cls) {
                for (Activity activity : stack.subList(i + 1, stack.size())) {
                    activity.finish();
                }
                return;
            }
        }
        finish();
    }

    /**
     * 关闭所有打开着的 cls 界面。
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : JXApp.getActivities()) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭除主界面（MainActivity）以外的所有界面，包括本界面。
     */
    public void finishOtherButMain() {
        // jx.MainActivity in this package is a different class
        ActivityCollector.reserveFinishTo(syvinex.bluemobi.com.jx.activity.MainActivity.class);
    }
}
