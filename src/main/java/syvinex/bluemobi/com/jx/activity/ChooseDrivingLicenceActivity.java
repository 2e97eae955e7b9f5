/*
 * Lets the user pick one driving licence class from fifteen marker icons arranged under six
 * category groups, then opens ChooseDrivingActivity for it. A tap on a licence button stores the
 * id of its marker view in current_driving_licence and shows only that marker. A tap on a category
 * header expands that category's detail panel and collapses the others, and a tap on a remark
 * opens an information dialog. Save turns the stored marker id back into a class code string and
 * passes it on as the "driving_licence" extra. InitializationView must run before initListeners,
 * because the preselection there reads the marker array and the save button.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.utils.KeyBoardUtils;
import syvinex.bluemobi.com.jx.view.DrivingLicenceDetailDialog;

public class ChooseDrivingLicenceActivity extends BaseActivity implements View.OnClickListener {

    private Button save;

    // 驾照种类图标
    private View[] drivingLicences;

    // 驾照详细信息
    private View[] details;

    // 展开详细信息分组
    private View[] groups;

    /**
     * Holds the resource id of the selected marker view, such as
     * R.id.choose_driving_licence_selected_C1, not an array index. It stays 0 until initListeners
     * preselects C1, and getDrivingLicenceName maps it back to a class code.
     */
    private int current_driving_licence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_driving_licence);
        InitializationView();
        initListeners();
    }

    public void InitializationView() {
        setTitle("选择驾驶证类型");
        // The array only lets selectDrivingLicence hide every marker before showing one. The
        // selection is found by view id, so the order of entries here need not match the order of
        // the buttons or the switch cases.
        drivingLicences = new View[15];
        drivingLicences[0] = findViewById(R.id.choose_driving_licence_selected_C1);
        drivingLicences[1] = findViewById(R.id.choose_driving_licence_selected_C2);
        drivingLicences[2] = findViewById(R.id.choose_driving_licence_selected_C3);
        drivingLicences[3] = findViewById(R.id.choose_driving_licence_selected_C4);
        drivingLicences[4] = findViewById(R.id.choose_driving_licence_selected_A2);
        drivingLicences[5] = findViewById(R.id.choose_driving_licence_selected_B2);
        drivingLicences[6] = findViewById(R.id.choose_driving_licence_selected_A1);
        drivingLicences[7] = findViewById(R.id.choose_driving_licence_selected_A3);
        drivingLicences[8] = findViewById(R.id.choose_driving_licence_selected_B1);
        drivingLicences[9] = findViewById(R.id.choose_driving_licence_selected_D);
        drivingLicences[10] = findViewById(R.id.choose_driving_licence_selected_E);
        drivingLicences[11] = findViewById(R.id.choose_driving_licence_selected_F);
        drivingLicences[12] = findViewById(R.id.choose_driving_licence_selected_M);
        drivingLicences[13] = findViewById(R.id.choose_driving_licence_selected_N);
        drivingLicences[14] = findViewById(R.id.choose_driving_licence_selected_P);

        // details and groups use the same index order: car, truck, bus, motor, mechanical,
        // trolley.
        details = new View[6];
        details[0] = findViewById(R.id.choose_driving_licence_car_detail);
        details[1] = findViewById(R.id.choose_driving_licence_truck_detail);
        details[2] = findViewById(R.id.choose_driving_licence_bus_detail);
        details[3] = findViewById(R.id.choose_driving_licence_motor_detail);
        details[4] = findViewById(R.id.choose_driving_licence_mechanical_detail);
        details[5] = findViewById(R.id.choose_driving_licence_trolley_detail);

        groups = new View[6];
        groups[0] = findViewById(R.id.choose_driving_licence_car_group);
        groups[1] = findViewById(R.id.choose_driving_licence_truck_group);
        groups[2] = findViewById(R.id.choose_driving_licence_bus_group);
        groups[3] = findViewById(R.id.choose_driving_licence_motor_group);
        groups[4] = findViewById(R.id.choose_driving_licence_mechanical_group);
        groups[5] = findViewById(R.id.choose_driving_licence_trolley_group);
        // Hides groups 4 and 5, the mechanical and trolley rows. Their header, remark and licence
        // buttons (M, N and P) still get listeners, but they cannot be tapped while the rows are
        // gone.
        for (int i = 4; i < groups.length; i++)
            groups[i].setVisibility(View.GONE);

        save = (Button) findViewById(R.id.save);
        // Save stays disabled until selectDrivingLicence resolves a marker view.
        save.setEnabled(false);
    }

    private void initListeners() {
        // Preselects C1 and opens the car panel, so the screen starts with a valid choice and save
        // enabled. This needs drivingLicences and save to be assigned already, which is why
        // InitializationView runs first.
        selectDrivingLicence(R.id.choose_driving_licence_selected_C1);
        showDrivingLicenceDetail(R.id.choose_driving_licence_car_detail);

        findViewById(R.id.choose_driving_licence_C1).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_C2).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_C3).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_C4).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_B1).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_B2).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_A1).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_A2).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_A3).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_D).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_E).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_F).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_M).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_N).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_P).setOnClickListener(this);

        findViewById(R.id.choose_driving_licence_car).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_car_remark).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_truck).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_truck_remark).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_bus).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_bus_remark).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_trolley).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_trolley_remark).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_mechanical).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_mechanical_remark).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_motor).setOnClickListener(this);
        findViewById(R.id.choose_driving_licence_motor_remark).setOnClickListener(this);

        save.setOnClickListener(this);
    }

    //选中指定驾驶证图标
    private void selectDrivingLicence(int licence) {
        current_driving_licence = licence;
        // Every marker is hidden first, so at most one is visible after the call, whichever was
        // shown before.
        for (View image : drivingLicences)
            image.setVisibility(View.INVISIBLE);
        ImageView imageView = (ImageView) findViewById(licence);
        if (imageView != null)
            imageView.setVisibility(View.VISIBLE);
        // Save is enabled only if the id resolves to a view in this layout. An unknown id hides
        // all markers and disables save, although current_driving_licence still takes the new
        // value.
        save.setEnabled(imageView != null ? true : false);
    }

    /**
     * Each tapped id falls into one of three kinds. A category header calls
     * showDrivingLicenceDetail with its panel id, a remark calls showCarDetail with its header id,
     * and a licence button calls selectDrivingLicence with its marker id. Ids with no case do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        // The keyboard is closed on every click, before the switch, so this also runs for taps
        // that trigger no action.
        KeyBoardUtils.closeKeybord(this);
        switch (v.getId()) {
            case R.id.save:
                showChooseActivity();
                break;

            case R.id.choose_driving_licence_car:
                showDrivingLicenceDetail(R.id.choose_driving_licence_car_detail);
                break;
            case R.id.choose_driving_licence_car_remark:
                showCarDetail(R.id.choose_driving_licence_car);
                break;
            case R.id.choose_driving_licence_C1:
                selectDrivingLicence(R.id.choose_driving_licence_selected_C1);
                break;
            case R.id.choose_driving_licence_C2:
                selectDrivingLicence(R.id.choose_driving_licence_selected_C2);
                break;
            case R.id.choose_driving_licence_C3:
                selectDrivingLicence(R.id.choose_driving_licence_selected_C3);
                break;
            case R.id.choose_driving_licence_C4:
                selectDrivingLicence(R.id.choose_driving_licence_selected_C4);
                break;

            case R.id.choose_driving_licence_truck:
                showDrivingLicenceDetail(R.id.choose_driving_licence_truck_detail);
                break;
            case R.id.choose_driving_licence_truck_remark:
                showCarDetail(R.id.choose_driving_licence_truck);
                break;
            case R.id.choose_driving_licence_A2:
                selectDrivingLicence(R.id.choose_driving_licence_selected_A2);
                break;
            case R.id.choose_driving_licence_B2:
                selectDrivingLicence(R.id.choose_driving_licence_selected_B2);
                break;

            case R.id.choose_driving_licence_bus:
                showDrivingLicenceDetail(R.id.choose_driving_licence_bus_detail);
                break;
            case R.id.choose_driving_licence_bus_remark:
                showCarDetail(R.id.choose_driving_licence_bus);
                break;
            case R.id.choose_driving_licence_A1:
                selectDrivingLicence(R.id.choose_driving_licence_selected_A1);
                break;
            case R.id.choose_driving_licence_A3:
                selectDrivingLicence(R.id.choose_driving_licence_selected_A3);
                break;
            case R.id.choose_driving_licence_B1:
                selectDrivingLicence(R.id.choose_driving_licence_selected_B1);
                break;

            case R.id.choose_driving_licence_motor:
                showDrivingLicenceDetail(R.id.choose_driving_licence_motor_detail);
                break;
            case R.id.choose_driving_licence_motor_remark:
                showCarDetail(R.id.choose_driving_licence_motor);
                break;
            case R.id.choose_driving_licence_D:
                selectDrivingLicence(R.id.choose_driving_licence_selected_D);
                break;
            case R.id.choose_driving_licence_E:
                selectDrivingLicence(R.id.choose_driving_licence_selected_E);
                break;
            case R.id.choose_driving_licence_F:
                selectDrivingLicence(R.id.choose_driving_licence_selected_F);
                break;

            case R.id.choose_driving_licence_trolley:
                showDrivingLicenceDetail(R.id.choose_driving_licence_trolley_detail);
                break;
            case R.id.choose_driving_licence_trolley_remark:
                showCarDetail(R.id.choose_driving_licence_trolley);
                break;
            case R.id.choose_driving_licence_N:
                selectDrivingLicence(R.id.choose_driving_licence_selected_N);
                break;
            case R.id.choose_driving_licence_P:
                selectDrivingLicence(R.id.choose_driving_licence_selected_P);
                break;

            case R.id.choose_driving_licence_mechanical:
                showDrivingLicenceDetail(R.id.choose_driving_licence_mechanical_detail);
                break;
            case R.id.choose_driving_licence_mechanical_remark:
                showCarDetail(R.id.choose_driving_licence_mechanical);
                break;
            case R.id.choose_driving_licence_M:
                selectDrivingLicence(R.id.choose_driving_licence_selected_M);
                break;
        }
    }

    //显示驾照详细信息
    private void showDrivingLicenceDetail(int licence) {
        // Works like an accordion: at most one panel is shown afterwards. Tapping the header of
        // the panel already open hides it and shows it again, so it stays open rather than
        // toggling closed.
        for (View detail : details)
            detail.setVisibility(View.GONE);
        View detailView = findViewById(licence);
        if (detailView != null)
            detailView.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the category header id to the dialog, which decides what to show from it. The
     * confirm, cancel and dismiss handlers are empty, so closing the dialog changes no state on
     * this screen.
     */
    private void showCarDetail(int id) {
        DrivingLicenceDetailDialog.ShowDialog(this, id, new DrivingLicenceDetailDialog.DialogClickListener() {
            @Override
            public void confirm() {

            }

            @Override
            public void cancel() {

            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * Maps a marker view id to its class code. For example,
     * R.id.choose_driving_licence_selected_B2 gives "B2". Any other id, including 0 before any
     * selection, gives null.
     */
    private static String getDrivingLicenceName(int current_driving_licence) {
        switch (current_driving_licence) {
            case R.id.choose_driving_licence_selected_C1:
                return "C1";
            case R.id.choose_driving_licence_selected_C2:
                return "C2";
            case R.id.choose_driving_licence_selected_C3:
                return "C3";
            case R.id.choose_driving_licence_selected_C4:
                return "C4";
            case R.id.choose_driving_licence_selected_A2:
                return "A2";
            case R.id.choose_driving_licence_selected_B2:
                return "B2";
            case R.id.choose_driving_licence_selected_A1:
                return "A1";
            case R.id.choose_driving_licence_selected_A3:
                return "A3";
            case R.id.choose_driving_licence_selected_B1:
                return "B1";
            case R.id.choose_driving_licence_selected_D:
                return "D";
            case R.id.choose_driving_licence_selected_E:
                return "E";
            case R.id.choose_driving_licence_selected_F:
                return "F";
            case R.id.choose_driving_licence_selected_N:
                return "N";
            case R.id.choose_driving_licence_selected_P:
                return "P";
            case R.id.choose_driving_licence_selected_M:
                return "M";
        }
        return null;
    }

    private String getSelectedDrivingLicence() {
        return getDrivingLicenceName(current_driving_licence);
    }

    /**
     * Nothing happens when the code is null or empty, and no message is shown. Otherwise the code
     * goes to ChooseDrivingActivity under the "driving_licence" key, and this screen is not
     * finished.
     */
    public void showChooseActivity() {
        String driving_licence = getSelectedDrivingLicence();
        if (driving_licence != null && !"".equals(driving_licence)) {
            Intent intent = new Intent(this, ChooseDrivingActivity.class);
            intent.putExtra("driving_licence", driving_licence);
            startActivity(intent);
        }
    }
}
