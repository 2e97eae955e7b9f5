/*
 * Shows the quote request for a car identified by the "requireid" extra. The data is loaded with
 * getRequire and written into the model, price, colour, purchase type, city and plan fields. The
 * "type" extra selects between two layouts. "no" shows a pending-quote heading with the plan on
 * its own line; any other value shows a payment-success heading, the tip and a success image, and
 * moves the plan into the tip. Back handling also depends on these extras: with an "order" extra
 * the screen just closes, and otherwise a type other than "no" clears back to MainActivity.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.GetReqBean;
import syvinex.bluemobi.com.jx.http.bean.GetReqDataBean;
import syvinex.bluemobi.com.jx.http.postbean.GetReqPostBean;
import syvinex.bluemobi.com.jx.utils.ImageLoader;

/**
 * 获取车的大致价格
 */
public class GetCarPriceInfoActivity extends BaseActivity {


    private TextView name;
    private TextView allname;
    private TextView car_price;
    private TextView color;
    private TextView type;
    private TextView time;
    private TextView plate;
    private TextView get;
    private TextView contenttitle;
    private TextView tip;
    private String requireid;
    private ImageView img_succeed;
    private ImageView carImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        setTitle(R.string.car_info);
        init();
        // requireid must be set before getRequire builds its post body.
        requireid = getIntent().getStringExtra("requireid");
        getRequire();

    }

    /**
     * 初始化界面
     * */
    private void init(){
        contenttitle = (TextView) findViewById(R.id.content_title);
        name = (TextView) findViewById(R.id.car_name);
        allname = (TextView) findViewById(R.id.car_all_name);
        car_price = (TextView) findViewById(R.id.car_price);
        color = (TextView) findViewById(R.id.color);
        type = (TextView) findViewById(R.id.type);
        time = (TextView) findViewById(R.id.plan);
        plate = (TextView) findViewById(R.id.plate);
        get = (TextView) findViewById(R.id.get_car);
        tip = (TextView) findViewById(R.id.tip);
        carImageView = (ImageView) findViewById(R.id.car_img);
        img_succeed = (ImageView) findViewById(R.id.img_succeed);

        // The "type" extra must be present, because equals is called on it here, in the reply
        // handler and in both back handlers.
        if(getIntent().getStringExtra("type").equals("no")){
            String ss = "驾联学车正在为您<font color='#d7000f'>10</font>天内报价";
            contenttitle.setText(Html.fromHtml(ss));
        }else{
            String ss = "<font color='#d7000f'><big><big>恭喜您支付成功</big></big></font>";
            contenttitle.setText(Html.fromHtml(ss));
            tip.setVisibility(View.VISIBLE);
            img_succeed.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下的如果是BACK
            // When opened with an "order" extra, the default back behaviour applies.
            if(getIntent().getStringExtra("order") != null){
                return super.onKeyDown(keyCode, event);
            }
            // In the paid case, finishOtherButMain runs, this screen finishes and MainActivity is
            // started. The call still falls through to super.onKeyDown below.
            if(!getIntent().getStringExtra("type").equals("no")){
                finishOtherButMain();
                finish();
                startActivity(new Intent(this,MainActivity.class));
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Title-bar back mirrors onKeyDown. The difference is the pending-quote case, which goes to
     * PersonalCouponGroupActivity through finishTo instead of using the default behaviour.
     */
    @Override
    public void onBack(View v) {
        if(getIntent().getStringExtra("order") != null){
            finish();
        }else{
            if(!getIntent().getStringExtra("type").equals("no")){
                finishOtherButMain();
                finish();
                startActivity(new Intent(this,MainActivity.class));
            }else{
                finishTo(PersonalCouponGroupActivity.class);
                finish();
            }
        }
    }

    /**
     * 获取车型的大致报价信息
     * */
    private void getRequire() {
        HttpService.getRequire(this, new ShowData<GetReqBean>() {
            @Override
            public void showData(GetReqBean bean) {
                if (bean.isSuccess()) {
                    GetReqDataBean dataBean = bean.get();
                    name.setText(dataBean.getModelname());
                    allname.setText(dataBean.getConfigname());
                    car_price.setText("指导价：" + dataBean.getGuideprice());
                    color.setText("车身颜色：" + dataBean.getColorname());
                    type.setText("购车方式：" + dataBean.getPurchasetype());
                    plate.setText("上牌城市：" + dataBean.getLicensecity());
                    get.setText("提车城市：" + dataBean.getBuycity());
                    // The image address is built by joining getSite and getImgurl with no
                    // separator.
                    ImageLoader.display(dataBean.getSite()+dataBean.getImgurl(), carImageView, R.drawable.defalt_bg);
                    // In the paid layout the plan text goes into tip and the separate plan line is
                    // hidden.
                    if(getIntent().getStringExtra("type").equals("no")){
                        time.setText(dataBean.getPlanname());
                    }else{
                        time.setVisibility(View.GONE);
                        tip.setText(dataBean.getPlanname());
                    }

                } else {
                    Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new GetReqPostBean(JXApp.getToken(), requireid));
    }


}
