/*
 * Collects a purchase request for one car model and submits it. The request covers colour,
 * purchase period, payment type, in-store insurance, pickup and licence cities, and free text. The
 * launch intent must carry a bundle extra "bundle" holding modelid, brandname, price and configid,
 * which is read at creation and again on submit. onCreate sends three requests: buyer count,
 * colours for the model and purchase plans. The colour and plan replies fill parallel lists of
 * display names and beans, which the pickers read by the same index. City choices come back
 * through onActivityResult, and a successful submit opens the price-info screen with the returned
 * requirement id.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.CarTimeBean;
import syvinex.bluemobi.com.jx.http.bean.CarTimeDataBean;
import syvinex.bluemobi.com.jx.http.bean.ColorBean;
import syvinex.bluemobi.com.jx.http.bean.ColorDataBean;
import syvinex.bluemobi.com.jx.http.bean.PeopleNumBean;
import syvinex.bluemobi.com.jx.http.bean.ReqBean;
import syvinex.bluemobi.com.jx.http.postbean.ColorPostBean;
import syvinex.bluemobi.com.jx.http.postbean.SavaReqPostBean;
import syvinex.bluemobi.com.jx.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要买车的 他的信息
 */
public class CarDemandActivity extends BaseActivity implements View.OnClickListener {

    private TextView color;
    private TextView time;
    private TextView type;
    private TextView insurance;
    private TextView plate;
    private EditText other;
    private TextView get;
    private TextView brand;
    private TextView people;
    /**
     * Colour names are kept in the same order as colorList, so a picker index selects both the
     * name and its bean.
     */
    private ArrayList<String> colorArrayList = new ArrayList<>();
    /**
     * Plan names are kept in the same order as carPlanList, so the picker index also finds the
     * plan id.
     */
    private ArrayList<String> carPlanArrayList = new ArrayList<>();
    private ArrayList<String> insuranceArrayList = new ArrayList<>();

    /**
     * Fixed payment options; the selection handler maps them by their text, not by their position.
     */
    private ArrayList<String> typeList = new ArrayList<>();
    private String modelid;
    private List<ColorDataBean> colorList;
    private List<CarTimeDataBean> carPlanList;
    /**
     * Each id and name starts empty and is sent empty if the user never makes that choice.
     */
    private String Buycityid = "";
    private String Licensecityid = "";
    private String Colorid = "";
    private String Colorname = "";
    private String Planid = "";
    private String Buycity = "";
    private String Licensecity = "";

    /**
     * Both stay 0 until a picker sets them, and are then sent as "0".
     */
    private int Insurance; // 1 是 0 否
    private int Purchasetype; // 1 新车 2 贷款

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand);
        setTitle(R.string.demand);
        init();
        
        // modelid must be read before requestColor, which sends it with the colour request.
        modelid = getIntent().getBundleExtra("bundle").getString("modelid");
        
        requestOrderCount();
        requestColor(); // 获取车辆颜色
        requestCarPlan(); //获取购车计划
    }

    private void init() {
        findViewById(R.id.ask_price).setOnClickListener(this);
        other = (EditText) findViewById(R.id.other);
        brand = (TextView) findViewById(R.id.brand);
        brand.setOnClickListener(this);
        color = (TextView) findViewById(R.id.color);
        color.setOnClickListener(this);
        type = (TextView) findViewById(R.id.type);
        type.setOnClickListener(this);
        time = (TextView) findViewById(R.id.time);
        time.setOnClickListener(this);
        insurance = (TextView) findViewById(R.id.insurance);
        insurance.setOnClickListener(this);
        plate = (TextView) findViewById(R.id.plate);
        plate.setOnClickListener(this);
        get = (TextView) findViewById(R.id.get);
        get.setOnClickListener(this);
        people = (TextView) findViewById(R.id.people);

        // Builds HTML with the brand name on one line and a smaller grey guide price under it. For
        // example, brand "X" and price "10" render as X over "指导价：10".
        String ss =
                getIntent().getBundleExtra("bundle").getString("brandname")
                        + "<br/><font color='#999999'><small>指导价："
                        + getIntent().getBundleExtra("bundle").getString("price")
                        + "</small></font>";
        brand.setText(Html.fromHtml(ss));

        // Option lists are filled once here, so each picker shows the same fixed entries every
        // time.
        typeList.add("新车全款");
        typeList.add("贷款购车");

        insuranceArrayList.add("是");
        insuranceArrayList.add("否");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A city screen closed without a result returns no intent, and nothing is changed.
        if (data == null) return;
        // Both city pickers launch the same ChooseCityActivity with type "2", so only the request
        // code (101 pickup, 202 licence) tells which field to fill.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            get.setText(data.getStringExtra("city"));
            Buycity = data.getStringExtra("city");
            Buycityid = data.getStringExtra("areaid");
        } else if (requestCode == 202 && resultCode == RESULT_OK) {
            plate.setText(data.getStringExtra("city"));
            Licensecity = data.getStringExtra("city");
            Licensecityid = data.getStringExtra("areaid");
        }
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard from the free-text field so it does not cover the picker about to
        // open.
        KeyBoardUtils.closeKeybord(this);
        switch (v.getId()) {
            case R.id.type: //购车方式
                initPickerView(3);
                break;
            case R.id.color: //汽车颜色
                initPickerView(1);
                break;
            case R.id.plate: //选择上牌城市
                Intent plateCity = new Intent(CarDemandActivity.this, ChooseCityActivity.class);
                plateCity.putExtra("type", "2");
                startActivityForResult(plateCity, 202);
                break;
            case R.id.brand:
                readyGo(LowPriceBuyCarActivity.class);
                break;
            case R.id.time: //购车周期
                initPickerView(2);
                break;
            case R.id.insurance:
                initPickerView(4);
                break;
            case R.id.get: //选择取车城市
                Intent buyCity = new Intent(CarDemandActivity.this, ChooseCityActivity.class);
                buyCity.putExtra("type", "2");
                startActivityForResult(buyCity, 101);
                break;
            case R.id.ask_price: // 出单
                requireSave();
                break;
            default:
                break;
        }

    }

    /**
     * 弹出btn 选择框
     * @param flag
     * 1 color 车身颜色
     * 2 time 购车周期
     * 3 type 购车方式
     * 4 insurance 是否店内保险
     */
    private void initPickerView(int flag) {
        // A new picker is built on each tap, and flag chooses both its options and how the choice
        // is stored.
        OptionsPickerView<String> optionsSex = new OptionsPickerView<>(this);
        switch (flag) {
            case 1:
                // Until the colour reply arrives this list is empty, and the picker shows nothing.
                optionsSex.setPicker(colorArrayList);
                optionsSex.setTitle("请选择车身颜色");
                break;
            case 2:
                optionsSex.setPicker(carPlanArrayList);
                optionsSex.setTitle("请选择购车周期");
                break;
            case 3:
                optionsSex.setPicker(typeList);
                optionsSex.setTitle("请选择购买方式");
                break;
            case 4:
                optionsSex.setPicker(insuranceArrayList);
                optionsSex.setTitle("请选择店内保险");
                break;
            default:
                break;
        }
        optionsSex.setCancelable(true);
        optionsSex.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                switch (flag) {
                    case 1:
                        color.setText(colorArrayList.get(option1));
                        Colorname = colorArrayList.get(option1);
                        // option1 is valid for colorList because that list was built in the same
                        // loop as colorArrayList.
                        Colorid = colorList.get(option1).getColorid();
                        break;
                    case 2:
                        time.setText(carPlanArrayList.get(option1));
                        Planid = carPlanList.get(option1).getPlanid();
                        break;
                    case 3:
                        type.setText(typeList.get(option1));
                        // Matching is by label, so choosing "贷款购车" gives 2 and "新车全款" gives 1.
                        if ("新车全款".equals(typeList.get(option1))) {
                            Purchasetype = 1;
                        } else {
                            Purchasetype = 2;
                        }
                        break;
                    case 4:
                        insurance.setText(insuranceArrayList.get(option1));
                        // "是" maps to 1 and "否" maps to 0, matching the field's 1/0 meaning.
                        if ("是".equals(insuranceArrayList.get(option1))) {
                            Insurance = 1;
                        } else {
                            Insurance = 0;
                        }
                        break;
                    default:
                        break;

                }
            }
        });
        optionsSex.show();
    }

    /**
     * 请求颜色
     */
    private void requestColor() {
        HttpService.carcolor(this, new ShowData<ColorBean>() {
            @Override
            public void showData(ColorBean bean) {
                if (bean.isSuccess()) {
                    colorList = bean.getData();
                    // Names are appended. This runs once from onCreate, so the list is not filled
                    // twice.
                    for (ColorDataBean c : colorList) {
                        colorArrayList.add(c.getColorname());
                    }
                } else {
                    Toast.makeText(getApplicationContext(), bean.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }, new ColorPostBean(JXApp.getToken(), modelid, "1"));
    }

    /**
     * 购车计划
     */
    private void requestCarPlan() {
        HttpService.carplan(this, new ShowData<CarTimeBean>() {
            @Override
            public void showData(CarTimeBean bean) {
                if (bean.isSuccess()) {
                    carPlanList = bean.getData();
                    for (CarTimeDataBean c : carPlanList) {
                        carPlanArrayList.add(c.getPlanname());
                    }
                } else {
                    Toast.makeText(getApplicationContext(), bean.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }

            }
        }, new ColorPostBean(JXApp.getToken()));
    }

    /**
     * 人数
     */
    private void requestOrderCount() {
        HttpService.ordercount(this, new ShowData<PeopleNumBean>() {
            @Override
            public void showData(PeopleNumBean bean) {
                if (bean.isSuccess()) {
                    // Wraps the server's buyer count in a red font tag inside the sentence, and
                    // Html.fromHtml renders it.
                    String s = "有<font color=\'"+ "#ff0000"+"\'>"+bean.get().getOrdercount()+"</font>人通过我们成功底价购买汽车";
                    people.setText(Html.fromHtml(s));
                } else {
                    Toast.makeText(getApplicationContext(), bean.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }, new ColorPostBean(JXApp.getToken()));
    }

    /**
     * 正式报价
     */
    private void requireSave() {
        // The launch bundle is read again here for configid, which the rest of the screen does not
        // use.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        
        SavaReqPostBean bean = new SavaReqPostBean();
        bean.setConfigid(bundle.getString("configid"));
        bean.setToken(JXApp.getToken());
        bean.setBuycityid(Buycityid);
        bean.setColorid(Colorid);
        bean.setExtrareq(other.getText().toString());
        bean.setLicensecityid(Licensecityid);
        // The int fields become strings by concatenation, so Insurance 1 is sent as "1".
        bean.setInsurance("" + Insurance);
        bean.setPurchasetype("" + Purchasetype);
        bean.setPlanid("" + Planid);

        // The submit callback's parameter hides the outer post bean of the same name; inside it,
        // bean is the reply.
        HttpService.requiresave(this, new ShowData<ReqBean>() {
            @Override
            public void showData(ReqBean bean) {
                if (bean.isSuccess()) {
                    String requireid = bean.get().getRequireid();
                    // Passes requireid under "requireid" and "no" under "type"; the key array and
                    // value array line up by position.
                    readyGoWithValue(GetCarPriceInfoActivity.class,
                            new String[] {"requireid","type"},
                            new String[] {requireid,"no"});
                } else {
                    Toast.makeText(getApplicationContext(), bean.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }, bean);
    }
}
