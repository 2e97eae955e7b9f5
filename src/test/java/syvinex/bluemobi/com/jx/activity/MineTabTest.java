package syvinex.bluemobi.com.jx.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import jxserver.JxServer;
import jxserver.Student;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.TestServer;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B7–B9: the Mine tab's summary of a logged-in student, changing the name and the head image.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private JxServer server;
    private Student student;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    private void openMineAs(String phone, int points) {
        student = server.students().login(phone);
        student.integral = points;
        StartFlowTest.signIn(student.token);
        main = AccountTest.openMine();
    }

    private TextView name() {
        return (TextView) main.get().findViewById(R.id.tv_mine_name);
    }

    /** Waits until view shows the picture the image loader fetched from url. */
    static void awaitShown(final ImageView view, final String url) throws Exception {
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Drawable shown = view.getDrawable();
                return shown instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(
                        url, ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) shown).getBitmap());
            }
        });
    }

    private String headUrl() {
        return server.baseUrl() + "/images/" + student.headimage;
    }

    /** The media-picker stand-in, started for a result by from, picks its first picture. */
    static Intent pickPicture(Activity from) {
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(MediaPickerActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(MediaPickerActivity.class, asked.intent).setup().get();
        ViewGroup grid = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) grid.getChildAt(1)).getChildAt(0).performClick();
        shadowOf(from).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return asked.intent;
    }

    @Test
    public void b7TheMineTabShowsTheStudentsNamePointsAndHead() throws Exception {
        openMineAs("13700071001", 120);
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return student.studentname.equals(name().getText().toString());
            }
        });
        assertEquals("120", ((TextView) main.get().findViewById(R.id.tv_mine_points)).getText().toString());
        awaitShown((ImageView) main.get().findViewById(R.id.civ_mine_head_image), headUrl());
    }

    @Test
    public void b8ChangeTheNameThroughItsDialog() throws Exception {
        openMineAs("13700071002", 0);
        final String before = student.studentname;
        name().performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.custom_dialog_edit)).setText("小明 01");
        edit.findViewById(R.id.custom_dialog_confirm).performClick();
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return before.equals(name().getText().toString());
            }
        });
        assertEquals("a name with a space is not sent", before, student.studentname);

        name().performClick();
        edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.custom_dialog_edit)).setText("小明_01");
        edit.findViewById(R.id.custom_dialog_confirm).performClick();
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "小明_01".equals(name().getText().toString());
            }
        });
        assertEquals("小明_01", student.studentname);
    }

    @Test
    public void b9ANewHeadImageIsUploadedSavedAndShown() throws Exception {
        openMineAs("13700071003", 0);
        final String before = student.headimage;
        ImageView head = (ImageView) main.get().findViewById(R.id.civ_mine_head_image);
        head.performClick();
        pickPicture(main.get());
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !before.equals(student.headimage);
            }
        });
        awaitShown(head, headUrl());

        // the profile keeps it: the Mine tab shows it again when it loads the profile anew
        ImageLoader.getInstance().clearMemoryCache();
        main.pause().resume();
        awaitShown(head, headUrl());
        InputStream served = new URL(headUrl()).openStream();
        Bitmap picture = android.graphics.BitmapFactory.decodeStream(served);
        served.close();
        assertTrue(picture.getWidth() > 0);
    }
}
