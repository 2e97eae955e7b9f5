/*
 * Robolectric tests that drive the car registration form against the shared test server.
 * returnFrom fills a field by clicking it, opening the picker screen the form started, letting a
 * lambda act on that screen, and feeding the picker's result back to the form. The first test
 * fills every field, submits, follows the insurance screen the form starts, and changes the
 * server's audit verdict between pause and resume cycles so the tip, the edit route and the quote
 * button can be checked. The second test submits a partly filled form again and again so each
 * validation toast appears in field order.
 */
package syvinex.bluemobi.com.jx.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import jxserver.Cars;
import jxserver.JxServer;
import jxserver.Student;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.TestServer;
import syvinex.bluemobi.com.jx.data.Contact;
import syvinex.bluemobi.com.jx.html5.HTML5WebViewCustomAD;
import syvinex.bluemobi.com.jx.http.bean.GetAuditStateDataBean;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syvinex.bluemobi.com.jx.Screens.*;
import static syvinex.bluemobi.com.jx.activity.CarBuyingTest.awaitRow;
import static syvinex.bluemobi.com.jx.activity.CarBuyingTest.chooseCity;
import static syvinex.bluemobi.com.jx.activity.CarBuyingTest.tapRow;

/**
 * Registering the car (plate, brand, city, date, configuration, licence photos), its audit
 * state, editing it after a rejection, the insurer's quote page; and the form's own checks.
 */
@RunWith(RobolectricTestRunner.class)
public class CarInsuranceTest {

    /**
     * Fetched before each test; its cars() registry is where the test sets audit verdicts.
     */
    private JxServer server;
    /**
     * The signed-in account whose car is audited; only the first test sets it.
     */
    private Student student;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    /** Opens the picker the field starts, lets it do what pick does, and hands its result back. */
    private static void returnFrom(Activity from, int field, Class<? extends Activity> picker, Picking pick) throws Exception {
        // The form starts the picker only when the field is clicked, and awaitStarted yields the
        // intent it started for the picker class.
        from.findViewById(field).performClick();
        Intent open = awaitStarted(from, picker);
        Activity screen = open(picker, open);
        pick.on(screen);
        // The pick must end the picker, so a pick that leaves it open fails here instead of
        // handing back an empty result.
        assertTrue(screen.isFinishing());
        // Robolectric does not route results between activities, so the picker's result code and
        // data are delivered to the form by hand, keyed by the intent that opened the picker.
        shadowOf(from).receiveResult(open, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Lets work posted by the form's result handler run before the caller reads or clicks the
        // form again.
        idle();
    }

    /**
     * Declares Exception so that picker lambdas can call helpers that throw checked exceptions.
     */
    private interface Picking {
        void on(Activity screen) throws Exception;
    }

    /** Taps the plate cell with this text on the province or letter screen. */
    private static void tapCell(Activity chooseCarNo, String text) {
        // The province screen and the letter screen share this list id, so one helper serves both
        // pickers.
        ListView rows = (ListView) chooseCarNo.findViewById(R.id.activity_choose_car_no_listView);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each row is built from the adapter rather than read from the laid-out list, so rows
            // that are not on screen are found too.
            View cell = find(rows.getAdapter().getView(i, null, rows), TextView.class, text);
            if (cell != null) {
                cell.performClick();
                return;
            }
        }
        // Fails when the picker offers no cell with this text.
        throw new AssertionError(text + " is not offered");
    }

    private void uploadLicencePage(Activity manage, int field, final int image) throws Exception {
        // The media picker lists images labelled 图片 followed by a number, so image 1 taps the cell
        // 图片1.
        returnFrom(manage, field, MediaPickerActivity.class, s -> find(s.getWindow().getDecorView(), TextView.class, "图片" + image).performClick());
    }

    @Test
    public void registeredCarWaitsForTheAuditIsMendedAfterARejectionAndLeadsToTheInsurersQuote() throws Exception {
        student = TestServer.signIn("13900001301");
        // The test passes open_buy as false, yet after submitting it still expects the form to
        // start BuyAutoInsuranceActivity.
        final Activity manage = Robolectric.buildActivity(CarManageActivity.class,
                new Intent().putExtra("open_buy", false)).setup().get();
        // The plate is built from the province, then the letter, then the typed digits, and later
        // reads 赣M12345.
        returnFrom(manage, R.id.activity_car_manage_province_rect, ChooseCarNoActivity.class, s -> tapCell(s, "赣(江西)"));
        returnFrom(manage, R.id.activity_car_manage_tip_rect, ChooseCarNoActivity.class, s -> tapCell(s, "M"));
        ((EditText) manage.findViewById(R.id.activity_car_manage_car_number)).setText("12345");
        returnFrom(manage, R.id.activity_car_manage_car_brand_linearLayout, ChooseCarBrandActivity.class, s -> {
            ListView brands = (ListView) s.findViewById(R.id.listView);
            // Waits until the brand list has loaded a row for 奥迪, then jumps to F through the
            // letter index.
            awaitRow(brands, "奥迪");
            ((ChooseCarBrandActivity) s).onTouchedLetterChange("F");
            idle();
            // The first visible brand must be 丰田, which shows that the letter index scrolled the
            // list.
            assertEquals("丰田", ((Contact) brands.getItemAtPosition(brands.getFirstVisiblePosition())).getBrandname());
            tapRow(brands, "丰田");
            tapRow((ListView) s.findViewById(R.id.listViewForCar), "卡罗拉");
        });
        // chooseCity, shared with CarBuyingTest, completes the city choice that this click starts.
        manage.findViewById(R.id.activity_car_manage_car_city_linearLayout).performClick();
        chooseCity(manage, "南昌市");
        // The date is read back below as 2017-06-30.
        pick(manage.findViewById(R.id.activity_car_manage_car_expiration_time_linearLayout), 2017, 6, 30);
        // The configuration list is a pull-to-refresh list, so refreshableList unwraps the inner
        // ListView before tapRow looks for the trim.
        returnFrom(manage, R.id.activity_car_manage_car_type_linearLayout, CarStyleActivity.class,
                s -> tapRow(refreshableList(s.findViewById(R.id.pull_to_refresh_list_view)), "2016款 1.6L CVT GL"));
        uploadLicencePage(manage, R.id.activity_car_manage_licence_up_linearLayout, 1);
        uploadLicencePage(manage, R.id.activity_car_manage_licence_down_linearLayout, 2);
        // A tag equal to Integer 1 on each licence image is the sign that side's upload finished;
        // Integer.valueOf(1).equals(tag) stays false while a tag is still null.
        TestServer.await(() -> Integer.valueOf(1).equals(manage.findViewById(R.id.activity_car_manage_licence_down).getTag())
                && Integer.valueOf(1).equals(manage.findViewById(R.id.activity_car_manage_licence_up).getTag()));
        assertEquals("2017-06-30", text(manage, R.id.activity_car_manage_car_expiration_time));

        manage.findViewById(R.id.activity_car_manage_button).performClick();
        awaitToast("提交成功，请等待审核");
        // The controller is kept so the test can pause and resume the insurance screen after each
        // audit change.
        ActivityController<BuyAutoInsuranceActivity> controller = Robolectric.buildActivity(BuyAutoInsuranceActivity.class,
                awaitStarted(manage, BuyAutoInsuranceActivity.class)).setup();
        final BuyAutoInsuranceActivity insurance = controller.get();
        awaitText(insurance, R.id.activity_buy_auto_insurance_tip, "未审核");
        awaitReplies(); // the screen asks twice on opening (onCreate and onResume)
        assertEquals("赣M12345", text(insurance, R.id.activity_buy_auto_insurance_top_car_number));
        assertEquals("丰田卡罗拉", text(insurance, R.id.activity_buy_auto_insurance_person_value));
        // While the car is pending, editing is refused with a toast.
        insurance.findViewById(R.id.activity_buy_auto_insurance_edit).performClick();
        awaitToast("正在审核中，请不要编辑");

        // The rejection is set on the server, and the pause/resume cycle makes the screen ask
        // again, so the tip changes to 未通过.
        server.cars().audit(student, Cars.AUDIT_REJECTED);
        controller.pause().resume();
        awaitText(insurance, R.id.activity_buy_auto_insurance_tip, "未通过");
        insurance.findViewById(R.id.activity_buy_auto_insurance_edit).performClick();
        // After a rejection, edit starts the form and passes the saved registration as the
        // serializable extra "data".
        Intent edit = awaitStarted(insurance, CarManageActivity.class);
        GetAuditStateDataBean saved = (GetAuditStateDataBean) edit.getSerializableExtra("data");
        // The photo URL is baseurl followed by the stored drivingup path; reading one byte shows
        // the uploaded licence is served back.
        HttpURLConnection photo = (HttpURLConnection) new URL(saved.getBaseurl() + saved.getDrivingup()).openConnection();
        InputStream in = photo.getInputStream();
        assertTrue(in.read() >= 0);
        in.close();
        Activity mend = open(CarManageActivity.class, edit);
        assertEquals("12345", text(mend, R.id.activity_car_manage_car_number));
        // On the mend form the brand row is disabled, so the brand cannot change during an edit.
        assertFalse(mend.findViewById(R.id.activity_car_manage_car_brand_linearLayout).isEnabled());
        mend.findViewById(R.id.activity_car_manage_button).performClick();
        awaitToast("提交成功，请等待审核");
        assertTrue(mend.isFinishing());

        // A passed audit changes the tip to 通过, and the calculate button opens a web page whose
        // url contains quickQuote.
        server.cars().audit(student, Cars.AUDIT_PASSED);
        controller.pause().resume();
        awaitText(insurance, R.id.activity_buy_auto_insurance_tip, "通过");
        insurance.findViewById(R.id.activity_buy_auto_insurance_calculate).performClick();
        assertTrue(awaitStarted(insurance, HTML5WebViewCustomAD.class).getStringExtra("url").contains("quickQuote"));
    }

    @Test
    public void carFormNamesWhatIsMissing() throws Exception {
        TestServer.signIn("13900001302");
        // Built without extras, unlike the form in the first test.
        Activity manage = Robolectric.buildActivity(CarManageActivity.class).setup().get();
        View submit = manage.findViewById(R.id.activity_car_manage_button);
        // Each submit stops at the first missing or bad field, so the toasts come in order: plate,
        // plate format, brand, city.
        submit.performClick();
        awaitToast("请选择车牌号");
        ((TextView) manage.findViewById(R.id.activity_car_manage_province)).setText("赣");
        ((TextView) manage.findViewById(R.id.activity_car_manage_tip)).setText("A");
        ((EditText) manage.findViewById(R.id.activity_car_manage_car_number)).setText("1234");
        submit.performClick();
        awaitToast("请输入正确的车牌号");
        ((EditText) manage.findViewById(R.id.activity_car_manage_car_number)).setText("12345");
        submit.performClick();
        awaitToast("请选择品牌车系");
        // The configuration picker refuses to open until a brand is chosen.
        manage.findViewById(R.id.activity_car_manage_car_type_linearLayout).performClick();
        awaitToast("请先选择品牌车系");
        ((TextView) manage.findViewById(R.id.activity_car_manage_car_brand)).setText("丰田卡罗拉");
        submit.performClick();
        awaitToast("请选择投保城市");
    }
}
