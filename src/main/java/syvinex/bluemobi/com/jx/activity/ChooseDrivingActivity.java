/*
 * Shows a paged list of schools with pull-to-refresh, loaded from HttpService.schoolList. Each
 * request sends the current page, the name typed in the search box, the city, longitude and
 * latitude held by JXApp, and a licence type from the launching intent. Pulling down, submitting a
 * search, or resuming with a different city all clear the list and reload page 1. Pulling up asks
 * for the next page and appends it. When the activity resumes after a payment flagged by
 * WXPayEntryActivity, it shows a one-time tip dialog; dismissing it opens MainActivity and closes
 * this screen.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.ChooseDrivingAdapter;
import syvinex.bluemobi.com.jx.adapter.ChooseDrivingCostAdapter;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.SchoolListBean;
import syvinex.bluemobi.com.jx.http.postbean.SchoolListPostBean;
import syvinex.bluemobi.com.jx.utils.BtnUtils;
import syvinex.bluemobi.com.jx.view.CustomDialog;
import syvinex.bluemobi.com.jx.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择驾校
 */
public class ChooseDrivingActivity extends BaseActivity implements View.OnClickListener {
    private PullToRefreshListView listView;
    private int pageIndex = 1;
    /**
     * Holds every row loaded so far across pages. Each successful response appends to it and hands
     * the whole list back to the adapter, so the adapter shows pages 1..n in order.
     */
    private List<SchoolListBean.SchoolData> list = new ArrayList<>();
    private ChooseDrivingAdapter chooseDrivingAdapter;
    private EditText editText;
    /**
     * Holds the name filter sent with every request. It changes only on a search submit, so later
     * pull-up pages keep the same filter.
     */
    private String schoolname = "";
    /**
     * Holds the city for which the list was last loaded. It starts empty, so the first onResume
     * loads page 1 whenever JXApp reports a non-empty city.
     */
    private String city = "";
    private TextView rightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_driving);
        // Must run before setViewValue, which attaches the adapter created here to listView.
        InitializationView();
        setViewValue();
        JXApp.getInstance().getLocationSettings(this);
    }

    @Override
    protected void onStop() {
        JXApp.getInstance().unregisterLocationListener(this);
        super.onStop();
    }

    /**
     * get data from Web service
     */
    private void request() {
        // Stays empty when the intent carries no extras; otherwise it is read from the
        // "driving_licence" extra.
        String drivingLicence = "";
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            drivingLicence = bundle.get("driving_licence").toString();
        }
        HttpService.schoolList(this, new ShowData<SchoolListBean>() {
            @Override
            public void showData(SchoolListBean bean) {
                // Both branches end the refresh animation. On failure the server message is shown
                // and the list is left as it was.
                if (bean.isSuccess()) {
                    list.addAll(bean.getData());
                    chooseDrivingAdapter.setData(list);
                    listView.onRefreshComplete();
                } else {
                    listView.onRefreshComplete();
                    Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new SchoolListPostBean(JXApp.getToken(), pageIndex, schoolname, JXApp.getInstance().getLocationCity(), JXApp.getInstance().getLongitude(), JXApp.getInstance().getLatitude(), drivingLicence));
    }

    /**
     * Initialization control
     */
    public void InitializationView() {
        listView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_list_view);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing before the request makes the reloaded page 1 replace the rows instead
                // of being appended after them.
                list.clear();
                pageIndex = 1;
                request();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-incremented so the request asks for the next page: after pages 1 and 2 are
                // loaded, a pull-up requests page 3.
                ++pageIndex;
                request();
            }
        });
        chooseDrivingAdapter = new ChooseDrivingAdapter(this);
        editText = (EditText) findViewById(R.id.et_choose_driving);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches on the IME send action or an Enter key. The event is null for plain IME
                // actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    Log.e("actionId", "=" + actionId);
                    String address = v.getText().toString();
                    schoolname = address;
                    pageIndex = 1;
                    list.clear();
                    request();
                }
                // Returning false lets the default editor handling continue after the search
                // starts.
                return false;
            }
        });
    }

    /**
     * Filter data
     *
     * @param filterStr Remove the data for filtering the back
     */
    private void filterData(String filterStr) {
        List<SchoolListBean.SchoolData> filterDateList = new ArrayList<SchoolListBean.SchoolData>();

        // An empty filter shows the full list. Otherwise it keeps rows whose name contains the
        // filter as a case-sensitive substring, so "abc" matches "xabcx".
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = list;
        } else {
            filterDateList.clear();
            for (SchoolListBean.SchoolData sortModel : list) {
                String name = sortModel.getSchoolname();
                if (name.indexOf(filterStr.toString()) != -1) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // Only the adapter's view of the data changes; list itself is untouched, so an empty
        // filter restores every row.
        chooseDrivingAdapter.setData(filterDateList);
    }

    /**
     * Add data to the control
     */
    public void setViewValue() {
        setTitle("选择驾校");
        rightText = (TextView) findViewById(R.id.head_right_title);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.drawable.driving_choose_location);
        rightText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        listView.setAdapter(chooseDrivingAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_right_title:
                // Opens the city picker only when BtnUtils does not report a fast repeat click.
                if (!BtnUtils.isFastClick()) {
                    startActivity(new Intent(this, SelectCityActivity.class));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so returning from SelectCityActivity shows the newly chosen
        // city.
        rightText.setText(JXApp.getInstance().getLocationCity());
        // Reloads only when the city changed. If the list was loaded for city A and B is picked,
        // it clears and loads page 1 for B; resuming with A keeps the loaded rows.
        if (!JXApp.getInstance().getLocationCity().equals(city)) {
            city = JXApp.getInstance().getLocationCity();
            pageIndex = 1;
            list.clear();
            request();
        }
        // The flag is reset before the dialog is shown, so the tip appears only once per payment.
        if (WXPayEntryActivity.getFlag()) {
            WXPayEntryActivity.resetFlag();
            showTipDialog();
        }
    }

    /**
     * show dialog
     */
    private void showTipDialog() {
        final String tip;
        // A bagid of -1 selects the plain success text; any other value selects the gift-pack
        // text.
        if (ChooseDrivingCostAdapter.bagid == -1) {
            tip = "支付成功，请于三日内携带身份证去驾校录入指纹。";
        } else {
            tip = "尊敬的VIP学员，恭喜您拥有礼包并报名成功，请于" +
                    "三日内携带身份证去驾校录入指纹。";
        }
        // confirm and cancel do nothing. The dismiss listener below handles leaving the screen for
        // either button.
        CustomDialog.showTipDialog(this, "提示", tip, new CustomDialog.DialogClickListener() {

            @Override
            public void confirm() {

            }

            @Override
            public void cancel() {

            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Finishing after starting MainActivity keeps Back from returning to this list.
                Intent intent = new Intent(ChooseDrivingActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
