package syvinex.bluemobi.com.jx.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import syvinex.bluemobi.com.jx.AssetsDatabaseManager;
import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.data.PostAddressData;
import syvinex.bluemobi.com.jx.utils.StringUtils;
import syvinex.bluemobi.com.jx.utils.Utils;
import syvinex.bluemobi.com.jx.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增或编辑收货地址（只存在本机，按 token 区分用户）。
 *
 * ReceiverAddressListActivity opens it plainly to add an address, or with the extras "id" (the
 * address row id) and "isEdit" = 0 to edit that row. The address is saved through
 * JXApp.saveAddress / upDataAddress and the screen closes; the list reloads in its onResume.
 * is_default is "0" for the default address and "1" for the others: ticking the default box
 * demotes the old default, as the list's own default box does. A user's first address starts
 * ticked, because exchanging goods needs a default address.
 */
public class AddAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ReceiverAddressListActivity 的 "isEdit"：0 表示编辑
     */
    private static final int EDIT = 0;
    private static final String DEFAULT = "0";
    private static final String NORMAL = "1";

    private EditText nameEt;
    private EditText phoneEt;
    private TextView areaTv;
    private EditText detailEt;
    private EditText codeEt;
    private CheckBox defaultCb;

    private String token;
    private boolean editing;
    private int id;
    /**
     * 选中的省市区，拼在详细地址前面；未选时为空
     */
    private String area = "";
    /**
     * 编辑时读出的完整地址（省市区和详细地址在一起）
     */
    private String storedAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        token = JXApp.getToken();
        editing = getIntent().getIntExtra("isEdit", -1) == EDIT;
        id = getIntent().getIntExtra("id", 0);
        setTitle(editing ? R.string.jxscreens_edit_address : R.string.jxscreens_add_address);
        if (StringUtils.isEmpty(token)) {
            // Addresses belong to a token; without one nothing could be saved or listed.
            showToast(getString(R.string.jxscreens_address_login_first));
            finish();
            return;
        }
        InitializationView();
        setViewValue();
    }

    @Override
    protected void InitializationView() {
        nameEt = (EditText) findViewById(R.id.add_address_name);
        phoneEt = (EditText) findViewById(R.id.add_address_phone);
        areaTv = (TextView) findViewById(R.id.add_address_area);
        detailEt = (EditText) findViewById(R.id.add_address_detail);
        codeEt = (EditText) findViewById(R.id.add_address_code);
        defaultCb = (CheckBox) findViewById(R.id.add_address_default);
        areaTv.setOnClickListener(this);
        findViewById(R.id.add_address_save).setOnClickListener(this);
    }

    /**
     * Editing fills the form from the stored row; the stored address (area and detail together)
     * goes into the detail field.
     */
    @Override
    protected void setViewValue() {
        if (editing) {
            PostAddressData data = JXApp.getInstance().findOneAddress(id);
            if (data == null) {
                showToast(getString(R.string.jxscreens_address_not_found));
                finish();
                return;
            }
            nameEt.setText(data.getName());
            phoneEt.setText(data.getPhone());
            storedAddress = data.getAddress();
            detailEt.setText(storedAddress);
            codeEt.setText(data.getCode());
            defaultCb.setChecked(DEFAULT.equals(data.getIs_default()));
        } else {
            defaultCb.setChecked(JXApp.getInstance().findAllAddress(token).isEmpty());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_address_area:
                chooseProvince();
                break;
            case R.id.add_address_save:
                save();
                break;
        }
    }

    // ---------------------------- 省 / 市 / 区 ----------------------------

    private void chooseProvince() {
        CustomDialog.showListDialog(this, getString(R.string.jxscreens_address_area),
                JXApp.getInstance().getCity(SelectCityActivity.PROVINCES), new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String province) {
                        chooseCity(province);
                    }
                });
    }

    private void chooseCity(final String province) {
        String[] cities = JXApp.getInstance().getCity(province);
        if (cities.length == 0) {
            setArea(province, null, null);
            return;
        }
        CustomDialog.showListDialog(this, province, cities, new CustomDialog.DialogItemClickListener() {
            @Override
            public void confirm(String city) {
                chooseCounty(province, city);
            }
        });
    }

    private void chooseCounty(final String province, final String city) {
        // The city is looked up under its province: a municipality's city has its province's name.
        int cityId = SelectCityActivity.findAreaId(JXApp.getInstance().getCityID(province), city);
        List<String> counties = childNames(cityId);
        if (counties.isEmpty()) {
            setArea(province, city, null);
            return;
        }
        CustomDialog.showListDialog(this, city, counties.toArray(new String[counties.size()]),
                new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String county) {
                        setArea(province, city, county);
                    }
                });
    }

    /**
     * 拼出地区文字；直辖市的省名与市名相同，只写一次
     */
    private void setArea(String province, String city, String county) {
        StringBuilder sb = new StringBuilder(province);
        if (city != null && !city.equals(province)) {
            sb.append(city);
        }
        if (county != null) {
            sb.append(county);
        }
        area = sb.toString();
        areaTv.setText(area);
        // 详细地址栏仍是读出的完整地址时已含旧地区，清空后重新填写详细地址
        if (editing && detailEt.getText().toString().trim().equals(storedAddress != null ? storedAddress.trim() : null)) {
            detailEt.setText("");
        }
    }

    /**
     * 下一级地区的名字，按 area_sort 排序
     */
    private List<String> childNames(int parentId) {
        List<String> names = new ArrayList<String>();
        SQLiteDatabase db = AssetsDatabaseManager.getManager().getDatabase("shop_area.db");
        if (db == null || parentId < 0) {
            return names;
        }
        Cursor c = db.query("shop_area", new String[]{"area_name"}, "area_parent_id=?",
                new String[]{String.valueOf(parentId)}, null, null, "area_sort");
        try {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        } finally {
            c.close();
        }
        return names;
    }

    // ---------------------------- 保存 ----------------------------

    private void save() {
        String name = nameEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        String detail = detailEt.getText().toString().trim();
        String code = codeEt.getText().toString().trim();
        if (name.isEmpty()) {
            showToast(getString(R.string.jxscreens_address_name_empty));
            return;
        }
        if (phone.isEmpty()) {
            showToast(getString(R.string.jxscreens_address_phone_empty));
            return;
        }
        if (!Utils.checkPhoneNum(phone)) {
            showToast(getString(R.string.jxscreens_address_phone_invalid));
            return;
        }
        if (detail.isEmpty()) {
            showToast(getString(R.string.jxscreens_address_detail_empty));
            return;
        }
        if (!code.isEmpty() && !code.matches("\\d{6}")) {
            showToast(getString(R.string.jxscreens_address_code_invalid));
            return;
        }
        String address = area + detail;
        String isDefault = defaultCb.isChecked() ? DEFAULT : NORMAL;
        if (DEFAULT.equals(isDefault)) {
            demoteOldDefault();
        }
        if (editing) {
            JXApp.getInstance().upDataAddress(id, address, name, phone, code, isDefault, token);
        } else {
            JXApp.getInstance().saveAddress(address, name, phone, code, isDefault, token);
        }
        showToast(getString(R.string.jxscreens_address_saved));
        finish();
    }

    /**
     * Makes the current default address (other than the one being edited) a normal one, so at most
     * one default is left. The full row is read again because findDefaultAddress leaves the post
     * code out.
     */
    private void demoteOldDefault() {
        PostAddressData old = JXApp.getInstance().findDefaultAddress(DEFAULT, token);
        if (old == null || (editing && old.getId() == id)) {
            return;
        }
        PostAddressData full = JXApp.getInstance().findOneAddress(old.getId());
        String oldCode = full != null ? full.getCode() : old.getCode();
        JXApp.getInstance().upDataAddress(old.getId(), old.getAddress(), old.getName(), old.getPhone(),
                oldCode, NORMAL, token);
    }
}
