package syvinex.bluemobi.com.jx;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import syvinex.bluemobi.com.jx.activity.MainActivity;
import syvinex.bluemobi.com.jx.fragment.DrivingExamFragment;
import syvinex.bluemobi.com.jx.wxapi.WXPayEntryActivity;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: opening the screen an activity started, the main tabs, reading and
 * tapping views, toasts, dialogs, lists and pickers, the device's position, the picture picker
 * and WeChat's paid answer.
 */
public final class Screens {

    private Screens() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- screens ----

    /** The screen the intent starts, checked to be of type, set up as the host would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull(type.getSimpleName() + " was not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until from has started a screen, checks that it is type, and takes its intent. */
    public static Intent awaitStarted(final Activity from, Class<?> type) throws Exception {
        TestServer.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen from has started (waited for), checked to be of type, set up as the host would. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) throws Exception {
        return open(type, awaitStarted(from, type));
    }

    /** The main tabs, the Mine tab shown. */
    public static ActivityController<MainActivity> openMineTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.activity_main_mine).performClick();
        idle();
        return main;
    }

    /** Opens the Mine tab of the main tabs and taps one of its entries. */
    public static MainActivity tapOnMineTab(int entry) {
        MainActivity main = openMineTab().get();
        main.findViewById(entry).performClick();
        return main;
    }

    /** Starts the main tabs and taps a view of the home tab; gives the screen that starts (not what the start opened). */
    public static Intent tapOnHome(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        fragment(main, DrivingExamFragment.class).getView().findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The fragment of that type among fragments, or null. */
    public static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments == null ? new ArrayList<Fragment>() : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The fragment of that type the activity holds, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager().getFragments(), type);
    }

    // ---- views ----

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void awaitText(final Activity screen, final int id, final String text) throws Exception {
        TestServer.await(() -> text.equals(text(screen, id)));
    }

    public static void fill(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** The first view under root of that type, with that text unless text is null; null when none is. */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void awaitToast(final String text) throws Exception {
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** For the server's messages that go on with details. */
    public static void awaitToastStartingWith(final String start) throws Exception {
        TestServer.await(() -> {
            String toast = ShadowToast.getTextOfLatestToast();
            return toast != null && toast.startsWith(start);
        });
    }

    // ---- dialogs and pickers ----

    /** Waits until every request that shows the app's progress dialog has had its reply. */
    public static void awaitReplies() throws Exception {
        TestServer.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof com.bm.base.widget.ProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Taps the confirm button of the CustomDialog shown last. */
    public static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confirm).performClick();
        idle();
    }

    /** Whether a list dialog (CustomDialog.showListDialog) is showing. */
    public static boolean listDialogShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.custom_dialog_items) != null;
    }

    /** Waits for the list dialog and taps its entry with that label. */
    public static void choose(String entry) throws Exception {
        TestServer.await(Screens::listDialogShowing);
        ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (item instanceof TextView && entry.equals(((TextView) item).getText().toString())) {
                item.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(entry + " is not offered");
    }

    /** Taps the field and, in the picker it opens, sets each column to the value given and confirms. */
    public static void pick(View field, int... values) {
        field.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> columns = pickers(dialog.getWindow().getDecorView());
        for (int i = 0; i < values.length; i++) {
            columns.get(i).setValue(values[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The NumberPickers under root, in order. */
    public static List<NumberPicker> pickers(View root) {
        List<NumberPicker> found = new ArrayList<>();
        if (root instanceof NumberPicker) {
            found.add((NumberPicker) root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(pickers(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    // ---- lists ----

    /** The list inside a pull-to-refresh list view. */
    public static ListView refreshableList(View pullToRefresh) {
        return ((PullToRefreshListView) pullToRefresh).getRefreshableView();
    }

    /** The rows a list shows, its headers and footers left out. */
    public static int rowCount(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Waits until the list shows rows rows (headers and footers left out). */
    public static ListView awaitRows(final ListView list, final int rows) throws Exception {
        TestServer.await(() -> list.getAdapter() != null && rowCount(list) == rows);
        return list;
    }

    /** Row i of a list, as its adapter makes it (headers skipped). */
    public static View row(ListView list, int i) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    // ---- the device, the picture picker, WeChat ----

    /** The device's position, as the location service reports it. */
    public static void locateDeviceAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        shadowOf(manager).simulateLocation(location);
    }

    /** The media-picker stand-in, started for a result by from, picks its first picture. */
    public static Intent pickPicture(Activity from) {
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(MediaPickerActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(MediaPickerActivity.class, asked.intent).setup().get();
        ViewGroup grid = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) grid.getChildAt(1)).getChildAt(0).performClick();
        shadowOf(from).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return asked.intent;
    }

    /** Waits until view shows the picture the image loader fetched from url. */
    public static void awaitShown(final ImageView view, final String url) throws Exception {
        TestServer.await(() -> {
            Drawable shown = view.getDrawable();
            return shown instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(
                    url, ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) shown).getBitmap());
        });
    }

    /** What WeChat does after a payment, which test code alone may do: hands WXPayEntryActivity a paid PayResp. */
    public static WXPayEntryActivity weChatPaid(String orderid) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        paid.extData = orderid;
        entry.onResp(paid);
        return entry;
    }
}
