/*
 * Shows the signed-in user's reservations that await payment in a pull-to-refresh list, and starts
 * payment for a chosen row. request fetches one page at a time and appends it to the list the
 * adapter renders; a hint overlay covers empty or failed loads. pageIndex, error and list are
 * shared by the refresh listeners, onResume and the retry button. A row's pay button stores its
 * reservestudentid and calls preToPay, which fetches the order and offers Alipay or WeChat; the
 * WeChat path first asks the server for a prepay id. When WXPayEntryActivity's flag is set, the
 * next onResume shows a payment-succeeded dialog whose dismissal opens MainActivity.
 */
package syvinex.bluemobi.com.jx.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import syvinex.bluemobi.com.jx.http.bean.WXPayBean;
import syvinex.bluemobi.com.jx.http.postbean.CreatCodePostBean;
import syvinex.bluemobi.com.jx.http.postbean.ReservePostBean;
import syvinex.bluemobi.com.jx.http.postbean.WXPayPostBean;
import syvinex.bluemobi.com.jx.pay.AliPay;
import syvinex.bluemobi.com.jx.utils.WxPayUtils;
import syvinex.bluemobi.com.jx.view.CustomDialog;
import syvinex.bluemobi.com.jx.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 预约订单 - 待支付
 */

public class AppointmentPreToPayFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Page number sent with each request, starting at 1; every full reload resets it to 1, and so
     * does a pull-up after a failed load.
     */
    private int pageIndex = 1;
    private PullToRefreshListView listView;
    /**
     * Rows shown by the adapter. request appends each page here, so any caller that wants a fresh
     * list clears it before asking for page 1.
     */
    private List<ReserveBean.DataEntity> list = new ArrayList<>();
    /**
     * Set by the last request's outcome: true after the error callback, false after a successful
     * reply. A reply whose success flag is false leaves it unchanged.
     */
    private boolean error;
    private CommonAdapter<ReserveBean.DataEntity> adapter;
    /**
     * Overlay laid over the list that shows either the no-data text or an error text, and holds
     * the again_load retry button.
     */
    private View hintView;
    private Context context;
    /**
     * Device id sent with the QR code request; it stays null when reading it throws
     * SecurityException.
     */
    private String imei;
    /**
     * Reservation to pay for. Each bound row writes it and a pay click writes it again; preToPay
     * and requestForCode then read it.
     */
    private int reservestudentid;
    private LocationClient mLocationClient;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pre_to_pay;
    }

    @Override
    public void createView(View rootView) {
        // The hint view is attached to the root and stays hidden until a load ends empty or fails.
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        hintView = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, null);
        hintView.findViewById(R.id.again_load).setOnClickListener(this);
        hintView.setVisibility(View.GONE);
        rootViewGroup.addView(hintView);
        context = getRootView().getContext();
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId throws SecurityException without the phone-state permission; the catch keeps
        // the fragment running with a null id.
        try {
            imei = tm.getDeviceId();
        } catch (SecurityException e) {
            imei = null;
        }

        // initView must run before initData, because initData sets the adapter on the list view
        // that initView finds. onResume and the refresh listeners then use that adapter.
        initView(rootView);
        initData();


    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before the dialog is shown, so the dialog appears once per set flag
        // rather than on every later resume.
        if (WXPayEntryActivity.getFlag()) {
            WXPayEntryActivity.resetFlag();
            showTipDialog();
        }

        // Every resume reloads from page 1 with an emptied list, so old rows are not kept under
        // the fresh ones.
        pageIndex = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        request();
    }

    /**
     * Requests page pageIndex with the user token and the fixed value 5. The reply's rows are
     * added to list rather than replacing it.
     */
    private void request() {
        HttpService.getreservebystate(getActivity(), new ShowData<ReserveBean>() {
            @Override
            public void showData(ReserveBean bean) {
                if (bean.isSuccess()) {
                    error = false;

                    List<ReserveBean.DataEntity> messageDataBeans = bean.getData();
                    // Example: with ten rows from page 1 already in list, a page-2 reply of ten
                    // rows grows it to twenty.
                    for (ReserveBean.DataEntity data : messageDataBeans) {
                        list.add(data);
                    }
                    // Any exception from the adapter notify is swallowed, so the refresh indicator
                    // below is still stopped.
                    try {
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                    listView.onRefreshComplete();
                    // The hint shows only when the whole accumulated list is empty, not when just
                    // this page came back empty.
                    if (list.size() > 0) {
                        hintView.setVisibility(View.GONE);
                    } else {
                        hintView.setVisibility(View.VISIBLE);
                        ((TextView) hintView.findViewById(R.id.tip)).setText(R.string.no_data);
                    }
                } else {

                    // A reply whose success flag is false only toasts the server message; the
                    // list, the hint and the error flag stay as they were.
                    Toast.makeText(getActivity().getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                    listView.onRefreshComplete();
                }
            }

        }, new ErrorCallBack() {

            @Override
            public void onError(int code) {
                // The error callback drops all loaded rows and rewinds to page 1, so the next
                // pull-up fetches the first page again.
                error = true;
                if (list != null) list.clear();
                pageIndex = 1;
                adapter.notifyDataSetChanged();

                listView.onRefreshComplete();
                hintView.setVisibility(View.VISIBLE);
                // Code 1 shows the parse-error text and code 2 the no-network text; any other code
                // leaves whatever text the tip already had.
                switch (code) {
                    case 1:
                        ((TextView) hintView.findViewById(R.id.tip)).setText(R.string.parse_error);
                        break;
                    case 2:
                        ((TextView) hintView.findViewById(R.id.tip)).setText(R.string.no_network);
                        break;
                }
                Log.e("Message", ">>>>>>>>>" + code);

            }
        }, new ReservePostBean(JXApp.getToken(), 5, pageIndex));
    }

    private void initData() {
        // The adapter is kept in a field because resume, refresh and the reply handlers notify it
        // after they change list.
        listView.setAdapter(adapter = new CommonAdapter<ReserveBean.DataEntity>(getActivity(), list, R.layout.item_over_finish) {

            @Override
            public void convert(ViewHolder helper, final ReserveBean.DataEntity item) {
                // Reservetype picks the row text: 1 is a coach booking, 2 a subject-two mock test,
                // and 3 an exam whose subject picks the title. Any other type sets none of the
                // four text lines.
                if (item.getReservetype() == 1) {
                    helper.setText(R.id.tv_line_a, "预约教练");
                    // Keeps the first ten characters of the reservation date; a shorter string
                    // throws StringIndexOutOfBoundsException.
                    String date = (String) item.getReservedate().substring(0, 10);
                    helper.setText(R.id.tv_line_b, "教练姓名: " + item.getCoachname() + "  预约日期: " + date);
                    helper.setText(R.id.tv_line_c, "教练电话: " + item.getCoachphone());
                    String telephone = item.getCoachphone();
                    // Keeps the first five characters of each time, so a value of 08:30:00 shows
                    // as 08:30.
                    String start = item.getBegintime().substring(0, 5);
                    String end = item.getEndtime().substring(0, 5);
                    helper.setText(R.id.tv_line_d, "预约时间: " + start + "-" + end);


                } else if (item.getReservetype() == 2) {
                    helper.setText(R.id.tv_line_a, "预约科目二模拟考试");
                    helper.setText(R.id.tv_line_b, "考场: " + item.getTrainrangename() + "  " + "电话: " + item.getTrainrangephone());
                    String date = (String) item.getReservedate().substring(0, 10);
                    helper.setText(R.id.tv_line_c, "预约日期: " + date);
                    String telephone = item.getTrainrangephone();
                    String start = item.getBegintime().substring(0, 5);
                    String end = item.getEndtime().substring(0, 5);
                    helper.setText(R.id.tv_line_d, "预约时间: " + start + "-" + end);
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

                    // Exam rows show the venue, date and time lines in the same way as mock test
                    // rows.
                    helper.setText(R.id.tv_line_b, "考场: " + item.getTrainrangename() + "  " + "电话: " + item.getTrainrangephone());
                    String date = (String) item.getReservedate().substring(0, 10);
                    helper.setText(R.id.tv_line_c, "预约日期: " + date);
                    String telephone = item.getTrainrangephone();
                    String start = item.getBegintime().substring(0, 5);
                    String end = item.getEndtime().substring(0, 5);
                    helper.setText(R.id.tv_line_d, "预约时间: " + start + "-" + end);

                }
                reservestudentid = item.getReservestudentid();  //二维码需要用到
                // On every row the call icon is hidden and the pay button is shown.
                ImageView iv = (ImageView) helper.getView(R.id.iv_finish_call);
                iv.setVisibility(View.GONE);
                Button btnPay = (Button) helper.getView(R.id.btn_pay);
                btnPay.setVisibility(View.VISIBLE);
                btnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("PrePay", "readyToPay");
                        // pay for the clicked row, not the last one bound
                        reservestudentid = item.getReservestudentid();
                        preToPay();
                    }
                });
            }
        });
    }

    /**
     * Asks the server for the order of reservestudentid on an io thread, then handles the reply on
     * the main thread, where the payment-method dialog is shown.
     */
    private void preToPay() {
        AppService.getJxHttpApi().getOrderToPay(JXApp.getToken(), reservestudentid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<StatusVo>() {
                    @Override
                    public void call(final StatusVo statusVo) {
                        Log.i("QS_QR", "待付款");
                        // The labels are Alipay payment and WeChat payment. confirm compares the
                        // chosen label with these same strings, so the two must stay in step.
                        String[] item = {"支付宝支付", "微信支付"};
                        CustomDialog.showListDialog(getActivity(), null, item, new CustomDialog.DialogItemClickListener() {
                            @Override
                            public void confirm(String result) {
                                if (result.equals("支付宝支付")) {
                                    AliPay pay = new AliPay(getActivity());
                                    // Alipay receives the order id as both its first and third
                                    // argument, the order type as text, the total and the server's
                                    // Alipay callback.
                                    pay.pay(statusVo.get().getOrderId(), statusVo.get().getOrderType() + "", statusVo.get().getOrderId(), statusVo.get().getTotal().toString(), statusVo.get().getAlipayCallback());
                                }
                                if (result.equals("微信支付")) {
                                    // WeChat needs a server-issued prepay id first, so the order
                                    // id goes through getWeChatPrepayIdRequest.
                                    getWeChatPrepayIdRequest(statusVo.get().getOrderId());
                                }
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The fragment may be detached by the time the error arrives; the toast is
                        // skipped in that case.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity().getApplicationContext(), R.string.no_network, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sends the token, the reservation, the stored longitude and latitude, and the device id to
     * create a QR code. The coach token from the reply is then passed to queryQrStatus.
     */
    private void requestForCode() {

        HttpService.createQrCode(getActivity(), new ShowData<CreatCodeBean>() {
            @Override
            public void showData(CreatCodeBean bean) {
                // Both branches read the coach token from the reply and query the status in the
                // same way, whatever the success flag.
                if (bean.isSuccess()) {
                    String coachToken = bean.get().getCoachtoken();
                    queryQrStatus(coachToken, JXApp.getToken(), reservestudentid);

                } else {
                    String coachToken = bean.get().getCoachtoken();
                    queryQrStatus(coachToken, JXApp.getToken(), reservestudentid);
                }
            }

        }, new CreatCodePostBean(JXApp.getToken(), reservestudentid, JXApp.getInstance().getLongitude(), JXApp.getInstance().getLatitude(), imei));

    }

    private void initView(View rootView) {
        // Mode BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the
        // next page.
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh_list_view);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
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
                // After a failed load the list was emptied and pageIndex rewound, so pull-up
                // fetches page 1 again. Otherwise it moves on, for example from page 2 to page 3.
                if (error) {
                    pageIndex = 1;
                } else {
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
        switch (v.getId()) {
            case R.id.again_load:
                // Retrying from the error overlay restarts at page 1 with an emptied list.
                list.clear();
                pageIndex = 1;
                request();
                break;

        }
    }

    /**
     * 微信请求支付id: WeChat pays the order by the prepay id the server gives for it, as in
     * AppointmentNoFinishFragment.
     */
    private void getWeChatPrepayIdRequest(final String orderID) {
        // Sends the token, the order id and the fixed value 101. On success WxPayUtils receives
        // the prepay id together with the order id; otherwise the server message is toasted.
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
     * Shows a payment-succeeded tip. Whenever that dialog is dismissed, MainActivity is started
     * from the fragment's context.
     */
    private void showTipDialog() {
        String tip = "支付成功!";
        CustomDialog.showTipDialog(getContext(), "提示", tip, new CustomDialog.DialogClickListener() {
            @Override
            public void confirm() {
            }

            @Override
            public void cancel() {

            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {//监听支付完成后回到首页
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Asks the server for the reservation's status using the coach and student tokens, on an io
     * thread, and handles the reply on the main thread.
     */
    private void queryQrStatus(String coachToken, String studentToken, int reservestudentId /*预约学员id*/) {
        AppService.getJxHttpApi().queryQrStatus(coachToken, studentToken, reservestudentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<StatusVo>() {
                    @Override
                    public void call(final StatusVo statusVo) {
                        Log.d("statusVo",statusVo.getMsg());
                        // Only status 2 opens the same payment-method dialog as preToPay; any
                        // other status does nothing beyond the message log above.
                        switch (statusVo.get().getStatus()) {
                            case 2://待付款
                                Log.i("QS_QR", "待付款");
                                String[] item = {"支付宝支付", "微信支付"};
                                CustomDialog.showListDialog(getActivity(), null, item, new CustomDialog.DialogItemClickListener() {
                                    @Override
                                    public void confirm(String result) {
                                        if (result.equals("支付宝支付")) {
                                            AliPay pay = new AliPay(getActivity());
                                            pay.pay(statusVo.get().getOrderId(), statusVo.get().getOrderType() + "", statusVo.get().getOrderId(), statusVo.get().getTotal().toString(), statusVo.get().getAlipayCallback());
                                        }
                                        if (result.equals("微信支付")) {
                                            getWeChatPrepayIdRequest(statusVo.get().getOrderId());

                                        }
                                    }
                                });
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures here are only logged; unlike preToPay, the user sees no
                        // message.
                        Log.i("QS_QR", "error");
                    }
                });
    }
}
