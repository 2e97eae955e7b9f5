/*
 * Robolectric tests of the Mine tab for a signed-in student: the name, points and head image shown
 * from the profile, renaming through a dialog, and replacing the head image. Each test signs in
 * its own phone number. The Student returned by TestServer.signIn is the record the server serves,
 * so tests set fields on it directly, as with points, and read back what the app sent, as with the
 * name and head image.
 */
package syvinex.bluemobi.com.jx.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

import jxserver.JxServer;
import jxserver.Student;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static syvinex.bluemobi.com.jx.Screens.*;

/**
 * The Mine tab's summary of a logged-in student, changing the name and the head image.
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
        // Points are set on the record before the tab opens, so the first profile load already
        // carries them.
        student = TestServer.signIn(phone);
        student.integral = points;
        main = openMineTab();
    }

    private TextView name() {
        return (TextView) main.get().findViewById(R.id.tv_mine_name);
    }

    /**
     * Built from the base URL, /images/ and the stored file name, so the URL changes once the
     * server keeps a new upload.
     */
    private String headUrl() {
        return server.baseUrl() + "/images/" + student.headimage;
    }

    @Test
    public void b7TheMineTabShowsTheStudentsNamePointsAndHead() throws Exception {
        openMineAs("13700071001", 120);
        awaitText(main.get(), R.id.tv_mine_name, student.studentname);
        assertEquals("120", text(main.get(), R.id.tv_mine_points));
        awaitShown((ImageView) main.get().findViewById(R.id.civ_mine_head_image), headUrl());
    }

    @Test
    public void b8ChangeTheNameThroughItsDialog() throws Exception {
        openMineAs("13700071002", 0);
        // Captured so the test can confirm that a refused rename leaves the label and the server
        // record unchanged.
        final String before = student.studentname;
        name().performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.custom_dialog_edit)).setText("小明 01");
        edit.findViewById(R.id.custom_dialog_confirm).performClick();
        // The space in "小明 01" causes a refusal: the label is awaited back at the old name, and
        // the record never changes. The underscore version below goes through.
        awaitText(main.get(), R.id.tv_mine_name, before);
        assertEquals("a name with a space is not sent", before, student.studentname);

        name().performClick();
        edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.custom_dialog_edit)).setText("小明_01");
        edit.findViewById(R.id.custom_dialog_confirm).performClick();
        awaitText(main.get(), R.id.tv_mine_name, "小明_01");
        assertEquals("小明_01", student.studentname);
    }

    @Test
    public void b9ANewHeadImageIsUploadedSavedAndShown() throws Exception {
        openMineAs("13700071003", 0);
        // The wait below ends only when the server stores a file name different from this one.
        final String before = student.headimage;
        ImageView head = (ImageView) main.get().findViewById(R.id.civ_mine_head_image);
        head.performClick();
        // pickPicture answers the image chooser that the head click started.
        pickPicture(main.get());
        TestServer.await(() -> !before.equals(student.headimage));
        awaitShown(head, headUrl());

        // the profile keeps it: the Mine tab shows it again when it loads the profile anew
        ImageLoader.getInstance().clearMemoryCache();
        main.pause().resume();
        awaitShown(head, headUrl());
        // Fetches the stored image from the server and decodes it. A width above zero shows the
        // upload is a real picture.
        InputStream served = new URL(headUrl()).openStream();
        Bitmap picture = android.graphics.BitmapFactory.decodeStream(served);
        served.close();
        assertTrue(picture.getWidth() > 0);
    }
}
