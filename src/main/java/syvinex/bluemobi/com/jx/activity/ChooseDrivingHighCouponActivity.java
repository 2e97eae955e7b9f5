/*
 * Shows a titled list of gift coupons. The adapter is built only from this context, so the rows
 * come from the adapter itself rather than from any data loaded here. Clicks are not handled.
 */
package syvinex.bluemobi.com.jx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.ChooseDrivingHighCouponAdapter;

/**
 * 礼券列表页面
 */
public class ChooseDrivingHighCouponActivity extends BaseActivity implements View.OnClickListener {

    private ListView refreshList;

    private ChooseDrivingHighCouponAdapter chooseDrivingHighCouponAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_driving_high_coupon);

        InitializationView();
        setViewValue();
    }

    @Override
    public void onClick(View v){

    }

    public void InitializationView() {
        refreshList=(ListView) findViewById(R.id.refreshList);

        // Created here and attached in setViewValue, which onCreate calls right after, so the list
        // has its adapter before first display.
        chooseDrivingHighCouponAdapter = new ChooseDrivingHighCouponAdapter(this);
    }

    public void setViewValue(){
        setTitle("礼券列表");
        refreshList.setAdapter(chooseDrivingHighCouponAdapter);
    }
}
