/*
 * Shows the signed-in user's car and its audit state on an auto-insurance purchase screen, and
 * routes the edit and quick-quote buttons. onCreate binds the views, wires the listeners and
 * requests the audit state, and onResume requests it again. The response callback fills the text
 * fields and loads the blurred logo. It also stores the audit code as the edit icon's tag and the
 * payload in a field. onClick reads that tag and field to either refuse editing, open the car
 * manager, or open it with the stored payload.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.html5.HTML5WebViewCustomAD;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.GetAuditStateBean;
import syvinex.bluemobi.com.jx.http.bean.GetAuditStateDataBean;
import syvinex.bluemobi.com.jx.http.postbean.GetAuditStatePostBean;
import syvinex.bluemobi.com.jx.utils.ImageLoader;

/**
 *  购买车险
 */
public class BuyAutoInsuranceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows the audit state text set from the response's audit code.
     */
    private TextView tip;
    private TextView topCarNumber;
    private Button upload;
    private ImageView logo;
    private ImageView edit;
    private TextView car;
    private TextView carValue;
    private TextView city;
    private TextView cityValue;
    private TextView brandOrPerson;
    private TextView brandOrPersonValue;
    private TextView firm;
    private TextView firmValue;
    private Button calculate;//快速报价工具

    private boolean isOpen = false;
    public static final int NORMAL = 0xb;
    /**
     * Last payload from a response that carried data; it stays null until then, and it is handed
     * to CarManageActivity when the audit failed.
     */
    private GetAuditStateDataBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_auto_insurance);
        setTitle(R.string.buy_auto_insurance);
        // Views must be bound before listeners are attached and before the request, because its
        // callback writes straight into them.
        findID();
        setListener();
        http();
    }

    private void findID() {
        tip = (TextView) findViewById(R.id.activity_buy_auto_insurance_tip);
        topCarNumber = (TextView) findViewById(R.id.activity_buy_auto_insurance_top_car_number);
        upload = (Button) findViewById(R.id.activity_buy_auto_insurance_upload);
        logo = (ImageView) findViewById(R.id.activity_buy_auto_car_logo);
        edit = (ImageView) findViewById(R.id.activity_buy_auto_insurance_edit);
        car = (TextView) findViewById(R.id.activity_buy_auto_insurance_car);
        carValue = (TextView) findViewById(R.id.activity_buy_auto_insurance_car_value);
        city = (TextView) findViewById(R.id.activity_buy_auto_insurance_city);
        cityValue = (TextView) findViewById(R.id.activity_buy_auto_insurance_city_value);
        brandOrPerson = (TextView) findViewById(R.id.activity_buy_auto_insurance_person);
        brandOrPersonValue = (TextView) findViewById(R.id.activity_buy_auto_insurance_person_value);
        firm = (TextView) findViewById(R.id.activity_buy_auto_insurance_firm);
        firmValue = (TextView) findViewById(R.id.activity_buy_auto_insurance_firm_value);
        calculate = (Button) findViewById(R.id.activity_buy_auto_insurance_calculate);
    }

    private void setListener() {
        upload.setOnClickListener(this);
        edit.setOnClickListener(this);
        calculate.setOnClickListener(this);
    }

    /**
     * Requests the audit state for the current token and fills the screen from the reply; the
     * result arrives through the ShowData callback.
     */
    private void http() {
        HttpService.getAuditState(this, new ShowData<GetAuditStateBean>() {
            @Override
            public void showData(GetAuditStateBean getAuditStateBean) {
                if (getAuditStateBean.isSuccess()) {
                    if (getAuditStateBean.getData() != null) {
                        // Kept so onClick can forward it when the audit code is 2.
                        data = getAuditStateBean.get();
                        switch (getAuditStateBean.get().getAudit()) {
                            case 0:
                                tip.setText("未审核");//0：未审核；1：通过，2：未通过
                                // The tag is stored as an Integer and cast back in onClick. An
                                // unknown code leaves both the tag and the tip text unchanged.
                                edit.setTag(0);
                                break;
                            case 1:
                                tip.setText("通过");
                                edit.setTag(1);
                                break;
                            case 2:
                                tip.setText("未通过");
                                edit.setTag(2);
                                break;
                            default:
                                break;
                        }
                        // The image address is the base URL and the relative image path joined
                        // directly, with no separator added.
                        ImageLoader.displayBlurImage(getAuditStateBean.get().getBaseurl() + getAuditStateBean.get().getImgurl(), logo);
                        topCarNumber.setText(getAuditStateBean.get().getCarno());
                        carValue.setText(getAuditStateBean.get().getCarno());
                        cityValue.setText(getAuditStateBean.get().getCityname());
                        // Brand and model names are joined with no separator, so "A" and "B" show
                        // as "AB".
                        brandOrPersonValue.setText(getAuditStateBean.get().getBrandname() + getAuditStateBean.get().getModelname());
                    }
                } else {
                    // Failure shows the server's message and leaves the fields as they were.
                    Toast.makeText(BuyAutoInsuranceActivity.this, getAuditStateBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new GetAuditStatePostBean(JXApp.getToken()));
    }

    @Override
    public void onClick(View v) {
        // One intent is shared by every branch, and each branch sets its own target.
        final Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.activity_buy_auto_insurance_edit:
                // A missing tag means no response has set it yet, so it counts as 0 and editing is
                // refused until the server reports 1 or 2.
                switch (v.getTag() == null ? 0 : (int) v.getTag()) {
                    case 0: //0 未审核状态
                        Toast.makeText(this, "正在审核中，请不要编辑", Toast.LENGTH_SHORT).show();
                        break;
                    case 1: //1 已经审核
                        intent.setClass(this, CarManageActivity.class);
                        startActivity(intent);
                        break;
                    case 2: // 2 审核未通过
                        intent.setClass(this, CarManageActivity.class);
                        Bundle bundle = new Bundle();
                        // In this branch the same callback that set tag 2 also set data, so the
                        // stored payload goes along for correction.
                        bundle.putSerializable("data", data);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.activity_buy_auto_insurance_calculate: //快速报价工具
                // Opens a fixed quick-quote page in the in-app web view, which takes its address
                // from the "url" extra.
                intent.setClass(this, HTML5WebViewCustomAD.class);
                intent.putExtra("url", "http://m.ecpic.com.cn/mobilecar/sales/businessCollect/quickQuote?sourceType=FA&otherSource=647&channel=01&isShow=1");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks again on every resume, so the audit state shown is current after coming back from
        // editing in CarManageActivity.
        http();
    }
}
