/*
 * Lists the user's unfinished reservations and lets them sign in for a coach lesson by QR code and
 * pay for it. Each load asks the server for one page with state 1 and appends it to the list the
 * adapter shows; pull-up asks for the next page, and pull-down, retry and onResume start again
 * from page 1. Tapping a row's QR button stores the row's reservestudentid and registers a
 * one-shot location listener. The next location fix calls requestForCode, whose reply starts
 * queryQrStatus. queryQrStatus shows the QR code, polls every 10 seconds while the status is 1, or
 * offers payment when the status is 2.
 */
package syvinex.bluemobi.com.jx.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.bm.base.BaseFragment;
import com.bm.base.interfaces.ErrorCallBack;
import com.bm.base.interfaces.ShowData;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.milavan.driving.core.AppService;
import com.milavan.driving.entity.StatusVo;

import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.activity.MainActivity;
import syvinex.bluemobi.com.jx.adapter.CommonAdapter;
import syvinex.bluemobi.com.jx.adapter.ViewHolder;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.CreatCodeBean;
import syvinex.bluemobi.com.jx.http.bean.ReserveBean;
import syvinex.bluemobi.com.jx.http.bean.SignBean;
import syvinex.bluemobi.com.jx.http.bean.WXPayBean;
import syvinex.bluemobi.com.jx.http.postbean.CreatCodePostBean;
import syvinex.bluemobi.com.jx.http.postbean.ErCodePostBean;
import syvinex.bluemobi.com.jx.http.postbean.ReservePostBean;
import syvinex.bluemobi.com.jx.http.postbean.SignPostBean;
import syvinex.bluemobi.com.jx.http.postbean.WXPayPostBean;
import syvinex.bluemobi.com.jx.pay.AliPay;
import syvinex.bluemobi.com.jx.utils.CodeUtils;
import syvinex.bluemobi.com.jx.utils.WxPayUtils;
import syvinex.bluemobi.com.jx.view.CustomDialog;
import syvinex.bluemobi.com.jx.wxapi.WXPayEntryActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AppointmentNoFinishFragment extends BaseFragment implements View.OnClickListener {
    private static final int index = 101;
    private View view;
    private Context context;
    /**
     * 下拉刷新listview
     */
    private PullToRefreshListView listView;
    /**
     * Created in initData and bound to list. onResume and the refresh handlers call
     * notifyDataSetChanged on it, so initData must have run before any of them.
     */
    private CommonAdapter<ReserveBean.DataEntity> adapter;
    /**
     * 当前的页码
     */
    private int pageIndex = 1;
    /**
     * True after a failed load and false after a successful one. A pull-up after a failure reloads
     * page 1 instead of moving to the next page.
     */
    private boolean error;
    /**
     * Shared with the adapter. Successful loads append to it in place, and the refresh paths clear
     * it.
     */
    private List<ReserveBean.DataEntity> list = new ArrayList<>();
    /**
     * Holds the id from the row whose QR button was tapped last. It is read later, when the
     * location fix arrives and on every status poll, so tapping another row switches all of these
     * to that reservation.
     */
    private int reservestudentid;
    /**
     * Null when reading the device id throws SecurityException. The value is sent as-is with the
     * QR code request.
     */
    private String imei;
    /**
     * Keeps the latest timer made for a status-1 reply, so onDestroy can cancel it.
     */
    private Timer qrTimer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appointment;
    }

    @Override
    public void createView(View rootView) {
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        // The error and empty view is inflated without a parent and then added to the root. It
        // stays hidden until a load fails or returns no rows.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, null);
        view.findViewById(R.id.again_load).setOnClickListener(this);
        view.setVisibility(View.GONE);
        rootViewGroup.addView(view);
        context = getRootView().getContext();
        // initView has to come first because it assigns listView, and initData calls setAdapter on
        // it.
        initView(rootView);
        initData();
        // getDeviceId throws SecurityException when the phone-state permission is missing. That
        // case is caught and leaves imei null.
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(getContext().TELEPHONY_SERVICE);
        try {
            imei = tm.getDeviceId();
        } catch (SecurityException e) {
            imei = null;
        }
    }

    public AppointmentNoFinishFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before the dialog opens, so each flag that is set shows the payment
        // tip only once.
        if (WXPayEntryActivity.getFlag()) {
            WXPayEntryActivity.resetFlag();
            showTipDialog();
        }
        // The list is cleared and reset to page 1 so the reload below does not add rows on top of
        // the old ones.
        pageIndex = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        request();

    }

    /**
     * Loads page pageIndex with state 1 and adds the page's rows to the end of list. For example,
     * after pages 1 and 2, a pull-up sets pageIndex to 3 and appends that page below them. A
     * failure clears everything and goes back to page 1.
     */
    private void request() {
        HttpService.getreservebystate(getActivity(), new ShowData<ReserveBean>() {
            @Override
            public void showData(ReserveBean bean) {
                if (bean.isSuccess()) {
                    error = false;
                    List<ReserveBean.DataEntity> messageDataBeans = bean.getData();
                    for (ReserveBean.DataEntity data : messageDataBeans) {
                        list.add(data);
                    }
                    try {
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }

                    listView.onRefreshComplete();
                    // A later page that comes back empty leaves the rows already shown. The "no
                    // data" tip appears only when the whole list is empty.
                    if (list.size() > 0) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_data);
                    }

                } else {
                    // When the server reports no success, the toast shows its message and both
                    // list and the error flag stay as they were.
                    listView.onRefreshComplete();
                    Toast.makeText(getActivity().getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new ErrorCallBack() {
            @Override
            public void onError(int code) {
                error = true;
                if (list != null) {
                    list.clear();
                }
                pageIndex = 1;
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
                view.setVisibility(View.VISIBLE);
                // Code 1 shows the parse-error tip and code 2 the no-network tip. Any other code
                // leaves whatever tip text was shown before.
                switch (code) {
                    case 1:
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.parse_error);
                        break;
                    case 2:
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_network);
                        break;
                }
                Log.e("Message", ">>>>>>>>>" + code);
            }
        }, new ReservePostBean(JXApp.getToken(), 1, pageIndex));
    }
    //获得二维码
    private void requestForCode() {
        // Sends the token, the stored reservestudentid, the coordinates from JXApp and imei. On
        // success, the coach token in the reply is passed to queryQrStatus, which starts the
        // status checks.
        HttpService.createQrCode(getActivity(), new ShowData<CreatCodeBean>() {
            @Override
            public void showData(CreatCodeBean bean) {
                if (bean.isSuccess()) {
                    String coachToken=bean.get().getCoachtoken();
                    queryQrStatus(coachToken,JXApp.getToken(),reservestudentid);
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new CreatCodePostBean(JXApp.getToken(),reservestudentid,
                JXApp.getInstance().getLongitude(),JXApp.getInstance().getLatitude(),imei));
    }

    //将二维码参数转为json串
    public String beanToJson(ErCodePostBean bean){
        // If put throws, the result stays the empty string. The coordinates go in under stuLat and
        // stuLng, taken from the bean's latitude and longitude.
        String jsonresult="";
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("coachtoken",bean.getCoachtoken());
            jsonObj.put("reservestudentid",bean.getReservestudentid());
            jsonObj.put("token",bean.getToken());
            jsonObj.put("stuLat",bean.getLatitude());
            jsonObj.put("stuLng",bean.getLongitude());
            jsonresult=jsonObj.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("生成的json串为",""+jsonresult);
        return jsonresult;
    }

    private void initData() {
        // Each row fills four text lines according to reservetype: 1 is a coach lesson, 2 is a
        // subject-two practice exam, and 3 is an exam for subject 1 to 4. Any other type sets no
        // text here.
        listView.setAdapter(adapter = new CommonAdapter<ReserveBean.DataEntity>(getActivity(), list, R.layout.item_over_finish) {
            @Override
            public void convert(ViewHolder helper, final ReserveBean.DataEntity item) {
                String phoneNum = "";
                // The first ten characters of the reservation date, in yyyy-MM-dd form, are
                // compared below with today's date.
                String dateS=item.getReservedate().substring(0, 10);
                if (item.getReservetype() == 1) {
                    helper.setText(R.id.tv_line_a, "预约教练");
                    String date = item.getReservedate().substring(0, 10);
                    helper.setText(R.id.tv_line_b, "教练姓名: " + item.getCoachname()
                            + "  预约日期: " + date);
                    helper.setText(R.id.tv_line_c, "教练电话: " + item.getCoachphone());
                    phoneNum = item.getCoachphone();
                    //预约时间
                    String beginTime = item.getBegintime().substring(0, 5);
                    String endTime = item.getEndtime().substring(0, 5);
                    helper.setText(R.id.tv_line_d, "预约时间: "
                            + beginTime + "-" + endTime);
                } else if (item.getReservetype() == 2) {
                    helper.setText(R.id.tv_line_a, "预约科目二模拟考试");
                    helper.setText(R.id.tv_line_b, "考场: " + item.getTrainrangename()
                            + "  电话: " + item.getTrainrangephone());
                    phoneNum = item.getTrainrangephone();
                    String date = item.getReservedate().substring(0, 10);
                    helper.setText(R.id.tv_line_c, "预约日期: " + date);
                    String beginTime = item.getBegintime().substring(0, 5);
                    String endTime = item.getEndtime().substring(0, 5);
                    helper.setText(R.id.tv_line_d, "预约时间: "
                            + beginTime + "-" + endTime);
                } else if (item.getReservetype() == 3) {
                    // A subject outside 1 to 4 sets no title line.
                    switch (item.getSubject()) {
                        case 1:
                            helper.setText(R.id.tv_line_a, "预约科目一考试");
                            break;
                        case 2:
                            helper.setText(R.id.tv_line_a, "预约科目二考试");
                            break;
                        case 3:
                            helper.setText(R.id.tv_line_a, "预约科目三考试");
                            break;
                        case 4:
                            helper.setText(R.id.tv_line_a, "预约科目四考试");
                            break;
                    }
                    helper.setText(R.id.tv_line_b, "考场: " + item.getTrainrangename()
                            + "  电话: " + item.getTrainrangephone());
                    phoneNum = item.getTrainrangephone();
                    String date = item.getReservedate().substring(0, 10);
                    helper.setText(R.id.tv_line_c, "预约日期: " + date);
                    String beginTime = item.getBegintime().substring(0, 5);
                    String endTime = item.getEndtime().substring(0, 5);
                    helper.setText(R.id.tv_line_d, "预约时间: "
                            + beginTime + "-" + endTime);
                }
                ImageView callImageView = (ImageView) helper.getView(R.id.iv_finish_call);
                // The number is copied into a final local so the click listener can capture it.
                // Types other than 1 to 3 leave it empty.
                final String finalPhoneNum = phoneNum;
                callImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.showSelectDialog(getActivity(), "拨打电话", "是否拨打电话", "" + finalPhoneNum, "拨打", new CustomDialog.DialogClickListener() {
                            @Override
                            public void confirm() {
                                // ACTION_CALL places the call directly instead of opening the
                                // dialer. It needs the call-phone permission.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + finalPhoneNum));
                                startActivity(intent);
                            }

                            @Override
                            public void cancel() {

                            }
                        }, true);

                    }
                });

                //点亮二维码
                if (item.getReservetype() == 1) {
                    // The QR button shows only for coach lessons whose date is today. Today is
                    // formatted in the device's default time zone.
                    if (new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(dateS)) {
                        Log.e("日期",""+dateS);
                        Log.e("今天",""+ new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                        ImageView codeImageView = (ImageView) helper.getView(R.id.iv_finish_code);
                        codeImageView.setVisibility(View.VISIBLE);
                        codeImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The id is saved in a field because the QR request runs later,
                                // from the location callback, not from this click.
                                reservestudentid=item.getReservestudentid();
                                Log.e("getReservestudentid","getReservestudentid"+item.getReservestudentid());
                                //注册定位监听器：下一次定位结果来时生成二维码
                                JXApp.getInstance().registerLocationListener(getActivity(), new MyLocationListener(getActivity()));
                            }
                        });
                    }else {
                        // Views are hidden outright in every other case because ListView reuses
                        // row views, so a row could otherwise keep a QR button left visible by an
                        // earlier row.
                        ImageView codeImageView = (ImageView) helper.getView(R.id.iv_finish_code);
                        codeImageView.setVisibility(View.GONE);
                    }
                }else {
                    ImageView codeImageView = (ImageView) helper.getView(R.id.iv_finish_code);
                    codeImageView.setVisibility(View.GONE);
            }
            }
        });
    }
    private void initView(View rootView) {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh_list_view);
        // 当执行上拉或者下拉刷新都会调用这个方法
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Pull-down reloads from page 1. Pull-up moves forward one page, or repeats page 1 after a
        // failure; onError has already emptied the list in that case, so nothing is duplicated.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                request();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (error){
                    pageIndex = 1;
                }else {
                    pageIndex++;
                }
                request();
            }
        });
    }

    @Override
    public void refreshData(View rootView) {

    }

    @Override
    public void onClick(View v) {
        // The retry button on the error view reloads page 1 after clearing the rows.
        switch (v.getId()) {

            case R.id.again_load:
                list.clear();
                pageIndex =1;
                request();
                break;
        }

    }

    @Override
    public void onDestroy() {
        // The QR status check stops with the screen.
        if (qrTimer != null) {
            qrTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // 退出时销毁定位（重要）
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        super.onStop();
    }

    //    定位相关
    private LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;


    /**
     * 实现实位回调监听
     */
    private class MyLocationListener implements BDLocationListener {
        private Activity activity;

        public MyLocationListener(Activity ctivity) {
            this.activity = ctivity;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            //移除定位监听器
            JXApp.getInstance().unregisterLocationListener(activity);
            requestForCode();
        }
    }
    //生成二维码
    private void queryQrStatus(final String coachToken, String studentToken, int reservestudentId) {
        AppService.getJxHttpApi()
                .queryQrStatus(coachToken,studentToken,reservestudentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<StatusVo>() {
                    @Override
                    public void call(StatusVo statusVo) {
                        Log.d("statusVo", statusVo.getMsg());
                        // Statuses 0 and 1 both show the QR code. Status 1 also closes it after
                        // 10000 ms (10 s) and asks again, so polling goes on while the status
                        // stays 1 and the screen is open. Status 2 offers payment, and any other
                        // status shows nothing.
                        switch (statusVo.get().getStatus()) {
                            case 0:
                                Log.i("QS_QR","去签到");
                                // ErCodePostBean gets the token, the id, the coach token, the
                                // latitude and the longitude, in that order. beanToJson turns it
                                // into the text the QR image encodes.
                                CodeUtils.createQRImage(beanToJson(new ErCodePostBean(JXApp.getToken(),reservestudentid,
                                coachToken,JXApp.getInstance().getLatitude(),JXApp.getInstance().getLongitude())),getActivity());
                                break;
                            case 1:
                                Log.i("QS_QR","待教练扫描");
                                CodeUtils.createQRImage(beanToJson(new ErCodePostBean(JXApp.getToken(),reservestudentid,
                                coachToken,JXApp.getInstance().getLatitude(),JXApp.getInstance().getLongitude())),getActivity());
                                // A new Timer is made on each status-1 reply while the screen is
                                // there, and its task runs on the timer thread rather than the
                                // main thread. The timer ends once it has run, and onDestroy
                                // cancels one still waiting.
                                if (getActivity() == null) {
                                    break;
                                }
                                final Timer timer = new Timer();
                                qrTimer = timer;
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        // Cancelling the timer inside its own task ends the timer
                                        // thread after this run. The next query is then issued
                                        // from that thread, and its reply is still delivered on
                                        // the main thread.
                                        timer.cancel();
                                        CodeUtils.closeQrCode();
                                        queryQrStatus(coachToken,JXApp.getToken(),reservestudentid);
                                    }
                                }, 10000);
                                break;
                            case 2:
                                Log.i("QS_QR","待付款");
                                // The two options are matched by their exact label text in confirm
                                // below.
                                String[] item = {"支付宝支付", "微信支付"};
                                CustomDialog.showListDialog(getActivity(), null, item, new CustomDialog.DialogItemClickListener() {
                                    @Override
                                    public void confirm(String result) {
                                        if (result.equals("支付宝支付")) {
                                            AliPay pay = new AliPay(getActivity());
                                            // The AliPay call gets the order id twice, the order
                                            // type as a string, the total as a string and the
                                            // callback address from the status reply.
                                            pay.pay(statusVo.get().getOrderId(), statusVo.get().getOrderType() + "", statusVo.get().getOrderId(),
                                                    statusVo.get().getTotal().toString(), statusVo.get().getAlipayCallback());
                                        }
                                        if (result.equals("微信支付")) {
                                            // The second option first has to fetch a prepay id
                                            // from the server for this order.
                                            getWeChatPrepayIdRequest(statusVo.get().getOrderId());
                                        }
                                    }
                                });

                                break;
                            default:

                                break;

                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged. No timer is scheduled in this case, so the
                        // polling stops here.
                        Log.i("QS_QR", "error");
                    }
                });
    }

    /**
     * Creates a sign order with the fixed value 101 and the current city area id. On success it
     * pays that order through AliPay with the order id, type, total and address from the reply.
     */
    private void request(int signpriceid, int bagid) {
        HttpService.sign(getActivity(), new ShowData<SignBean>() {
            @Override
            public void showData(SignBean bean) {
                if (bean.isSuccess()) {
                    AliPay pay = new AliPay(getActivity());
                    pay.pay(bean.get().getOrderid(), bean.get().getOrdertype(), bean.get().getOrderid(),
                            bean.get().getTotal(), bean.get().getUrl());
                } else {
                    Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new SignPostBean(JXApp.getToken(), signpriceid, bagid, 101, JXApp.getInstance().getLocationCityAreaId(), ""));
    }

    /**
     * Creates the same kind of sign order as the overload above, but pays it through the second
     * option by fetching a prepay id.
     */
    private void requestWX(int signpriceid, int bagid) {
        HttpService.sign(getActivity(), new ShowData<SignBean>() {
            @Override
            public void showData(SignBean bean) {
                if (bean.isSuccess()) {
                    getWeChatPrepayIdRequest(bean.get().getOrderid());
                } else {
                    Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new SignPostBean(JXApp.getToken(), signpriceid, bagid, 101, JXApp.getInstance().getLocationCityAreaId(), ""));
    }

    /**
     * Asks the server for a prepay id for the order, passing the value 101, and then hands the id
     * and the order id to WxPayUtils. If that fails, the server's message is shown as a toast.
     */
    private void getWeChatPrepayIdRequest(final String orderID) {
        HttpService.getWeChatPrepayId(getActivity(), new ShowData<WXPayBean>() {
            @Override
            public void showData(WXPayBean bean) {
                if (bean.isSuccess()) {
                    WxPayUtils.pay(getActivity(), bean.get().getPrepayId(), orderID);
                } else {
                    Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new WXPayPostBean(JXApp.getToken(), orderID, 101));
    }
    /**
     * Shows a fixed payment-success tip. Closing the dialog in any way starts MainActivity,
     * because both buttons are empty and the work is done in the dismiss listener.
     */
    private void showTipDialog() {
        String tip;

            tip="支付成功!";

        CustomDialog.showTipDialog(getContext(), "提示", tip, new CustomDialog.DialogClickListener() {
            @Override
            public void confirm() {
            }

            @Override
            public void cancel() {
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                getContext().startActivity(intent);
            }
        });
    }
}
