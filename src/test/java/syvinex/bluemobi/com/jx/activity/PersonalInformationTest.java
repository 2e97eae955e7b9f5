/*
 * Robolectric tests of the personal and registration details form. PersonalInformationActivity is
 * reached from a home banner; PersonalSpaceActivity loads and saves the same details.
 * openWithDetails builds a screen and waits for both the hobby list and the saved name, since
 * these arrive from separate requests. hobby() lays out the RecyclerView so a given position has a
 * view holder. Saved values are checked on the server's student.details and on a newly opened
 * screen. setState(1) is undone in a finally block, so later tests start with the state at 0.
 */
package syvinex.bluemobi.com.jx.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import jxserver.Handler;
import jxserver.JxServer;
import jxserver.Promotions;
import jxserver.Routes;
import jxserver.Student;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syvinex.bluemobi.com.jx.Screens.*;

/**
 * The personal and registration details (PersonalInformationActivity, from the home banner,
 * and its older copy PersonalSpaceActivity), and the checks of the form.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationTest {

    /**
     * Route of the hobby list, used to wrap its handler with a delay.
     */
    private static final String HOBBIES = Routes.APP + "student/listhobby";

    private JxServer server;
    private Student student;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    /** Opens the screen as the host would and waits for the hobbies and the saved details. */
    private <T extends Activity> T openWithDetails(Class<T> type, Intent intent) throws Exception {
        // Ready only when the hobby adapter is non-empty and the name field equals the server's
        // name. Both requests have then been applied. The student field must be set before the
        // call.
        final T screen = Robolectric.buildActivity(type, intent).setup().get();
        TestServer.await(() -> {
            RecyclerView hobbies = (RecyclerView) screen.findViewById(R.id.recycleView);
            return hobbies.getAdapter() != null && hobbies.getAdapter().getItemCount() > 0
                    && student.studentname.equals(text(screen, R.id.personal_name));
        });
        return screen;
    }

    private static CheckBox hobby(Activity screen, int position) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycleView);
        // Measures and lays out the list at a fixed 2000×200 so it binds view holders. Without a
        // layout, findViewHolderForAdapterPosition gives null for positions that are not yet
        // bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        return (CheckBox) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.personal_hobby);
    }

    @Test
    public void b10FillInTheDetailsFromTheHomeBannerAndFindThemAgain() throws Exception {
        student = TestServer.signIn("13700072001");
        server.promotions().setBanners("赣州市", Arrays.asList(new Promotions.Ad("gz-info.png", "", "1", "完善资料")));
        JXApp.getInstance().setLocationCity("赣州市");
        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the banner's pager has a page view before clicking it.
        TestServer.await(() -> ((ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0)).getChildCount() > 0);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0)).getChildAt(0).performClick();
        // The started intent is kept and reused to open the form twice, as the host would.
        Intent banner = awaitStarted(main, PersonalInformationActivity.class);
        Activity form = openWithDetails(PersonalInformationActivity.class, banner);

        // Choices are picked by index. Index 5 here reads back as C1, sex 1 as 女, and nationality
        // 0 as 中国.
        pick(form.findViewById(R.id.personal_information), 5);
        pick(form.findViewById(R.id.personal_sex), 1);
        pick(form.findViewById(R.id.personal_date_birth), 1998, 5, 20);
        pick(form.findViewById(R.id.personal_nationality), 0);
        fill(form, R.id.personal_name, "王小明");
        fill(form, R.id.personal_card, "360702199805200011");
        fill(form, R.id.personal_address, "赣州市章贡区红旗大道1号");
        fill(form, R.id.personal_zip_code, "341000");
        ((CheckBox) form.findViewById(R.id.check_personal_residence_permit)).setChecked(true);
        fill(form, R.id.personal_residence_permit, "GZ2016001");
        // Positions 0 and 2 are stored as hobby ids [1,3], one above the position, as the
        // assertion after saving shows.
        hobby(form, 0).performClick();
        hobby(form, 2).performClick();

        // The front card photo comes from pickPicture. Save follows only after its upload dialog
        // has closed.
        click(form, R.id.personal_upload_card_positive);
        pickPicture(form);
        final Dialog uploading = ShadowDialog.getLatestDialog();
        TestServer.await(() -> !uploading.isShowing());

        click(form, R.id.save);
        awaitToast("保存成功");
        awaitStarted(form, ChooseDrivingActivity.class);
        assertEquals(new JsonParser().parse("[1,3]"), student.details.get("hobby"));

        // the page asks for the hobbies and the details at once; here the hobbies answer last
        final Handler hobbies = server.routes().find(HOBBIES);
        // Delays the original handler by 300 ms. The finally block restores it so other tests get
        // the route without the delay.
        server.routes().replace(HOBBIES, call -> {
            Thread.sleep(300);
            return hobbies.handle(call);
        });
        Activity again;
        try {
            again = openWithDetails(PersonalInformationActivity.class, banner);
        } finally {
            server.routes().replace(HOBBIES, hobbies);
        }
        assertEquals("王小明", text(again, R.id.personal_name));
        assertEquals("C1", text(again, R.id.personal_information));
        assertEquals("女", text(again, R.id.personal_sex));
        assertEquals("1998-05-20", text(again, R.id.personal_date_birth));
        assertEquals("中国", text(again, R.id.personal_nationality));
        assertEquals("360702199805200011", text(again, R.id.personal_card));
        assertEquals("341000", text(again, R.id.personal_zip_code));
        assertEquals("GZ2016001", text(again, R.id.personal_residence_permit));
        assertTrue(((CheckBox) again.findViewById(R.id.check_personal_residence_permit)).isChecked());
        assertTrue(hobby(again, 0).isChecked());
        assertFalse(hobby(again, 1).isChecked());
        assertTrue(hobby(again, 2).isChecked());
        // The card photo is loaded from the server's image path with the file name stored under
        // idcardupurl.
        awaitShown((ImageView) again.findViewById(R.id.personal_upload_card_positive_pic),
                server.baseUrl() + "/images/" + student.details.get("idcardupurl").getAsString());
    }

    @Test
    public void b10ThePersonalSpaceLoadsAndSavesTheSameDetails() throws Exception {
        student = TestServer.signIn("13700072002");
        // Sex 1 should show as 男, and hobby id 2 should check position 1.
        student.details = new JsonParser().parse("{\"cartype\":\"B2\",\"sex\":1,\"hobby\":[2]}").getAsJsonObject();
        Activity space = openWithDetails(PersonalSpaceActivity.class, new Intent(JXApp.getInstance(), PersonalSpaceActivity.class));
        assertEquals("B2", text(space, R.id.personal_information));
        assertEquals("男", text(space, R.id.personal_sex));
        assertTrue(hobby(space, 1).isChecked());

        // Only the birthday changes. After saving, cartype must still be B2 on the server.
        pick(space.findViewById(R.id.personal_date_birth), 2000, 1, 2);
        click(space, R.id.save);
        awaitToast("保存成功");
        assertTrue(space.isFinishing());
        assertEquals("2000-01-02", student.details.get("birthday").getAsString());
        assertEquals("B2", student.details.get("cartype").getAsString());
    }

    @Test
    public void theFormAsksForAHobbyAndThePermitNumberAndKeepsSignedUpStudentsPhotos() throws Exception {
        student = TestServer.signIn("13700072003");
        final Activity form = openWithDetails(PersonalInformationActivity.class, new Intent(JXApp.getInstance(), PersonalInformationActivity.class));
        // With no hobby chosen, the first check to fail is the hobby toast.
        click(form, R.id.save);
        assertEquals("请至少选择一个兴趣爱好!", ShadowToast.getTextOfLatestToast());
        hobby(form, 0).performClick();
        ((CheckBox) form.findViewById(R.id.check_personal_residence_permit)).setChecked(true);
        // Save is clicked on each poll until the permit toast appears. With a hobby checked and
        // the permit box ticked but no number entered, save is refused for the permit.
        TestServer.await(() -> {
            click(form, R.id.save);
            return "请填写居住证信息".equals(ShadowToast.getTextOfLatestToast());
        });
        // Neither refused save reached the server, because hobby is still absent.
        assertFalse(student.details.has("hobby"));

        // With setState(1), the card-photo click shows the signed-up toast and starts no activity
        // for a result.
        JXApp.getInstance().setState(1);
        try {
            click(form, R.id.personal_upload_card_positive);
            assertEquals("您已报名,只能修改个人爱好", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(form).getNextStartedActivityForResult());
        } finally {
            JXApp.getInstance().setState(0);
        }
    }
}
