/*
 * Shows the signed-in student's driving-school profile and offers two location-gated actions:
 * generating a QR code and opening the QR scanner. Each onResume calls request(), which loads
 * study info through HttpService and fills the text fields from the first returned row. The QR
 * action parses the current coordinates, asks the server for a global code on an IO thread, and on
 * the main thread turns the reply into a JSON payload via beanToJson and CodeUtils. The fragment
 * registers on the app bus in createView and unregisters in onDestroy, so QrCodeEvent can show or
 * hide the QR button while the view exists.
 */
package syvinex.bluemobi.com.jx.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bm.base.BaseFragment;
import com.bm.base.interfaces.ShowData;
import com.milavan.driving.core.AppService;
import com.milavan.driving.entity.AllLocalEntity;
import com.milavan.driving.event.QrCodeEvent;

import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.activity.AppointmentActivity;
import syvinex.bluemobi.com.jx.activity.CaptureQRCodeActivity;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.NormalBean;
import syvinex.bluemobi.com.jx.http.postbean.ErCodePostBean;
import syvinex.bluemobi.com.jx.http.postbean.GetUserInfoPostBean;
import syvinex.bluemobi.com.jx.utils.BitmapUtils;
import syvinex.bluemobi.com.jx.utils.CodeUtils;
import syvinex.bluemobi.com.jx.utils.ImageLoader;
import syvinex.bluemobi.com.jx.utils.StringUtils;
import syvinex.bluemobi.com.jx.utils.UploadingImgAsynTask;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;
import syvinex.bluemobi.com.jx.http.ServerAddress;

public class MySchoolFragment extends BaseFragment implements View.OnClickListener {
    private CircleImageView circleImageView;
    private TextView my_phone, my_name;
    private TextView study_hours;
    private TextView study_fee;
    private TextView current_school;
    private TextView current_coach;
    private TextView current_licence;
    private TextView current_lession;
    /**
     * Replaced by each successful picker result; it holds only the latest selection.
     */
    private List<MediaItem> mMediaSelectedList;
    /**
     * Request code that onActivityResult matches before handling a media-picker result.
     */
    private static final int REQUEST_MEDIA = 100;
    /**
     * Set from the "url" field of the last study-info response and reset to empty in initView; it
     * only decides whether the avatar is loaded.
     */
    private String headUrl;
    private View my_reserve;
    private TextView qrCode;
    private ImageView scanImageView;

    private View rootView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_my_school;
    }

    @Override
    public void createView(View rootView) {
        this.rootView=rootView;
        //开启定位
        JXApp.getInstance().registerLocationListener(getActivity(), new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

            }
        });


        initView(rootView);
        // Registration lets onEventMainThread receive QrCodeEvent; it must stay paired with the
        // unregister call in onDestroy.
        AppService.getsBus().register(this);
    }

    private void initView(final View rootView) {
        // Read once when the view is built and captured by the QR click handler, so that handler
        // keeps sending this value.
        final String uuid = JXApp.getUuid();
        TextView head_right_image_layout = (TextView) rootView.findViewById(R.id.head_title);
        head_right_image_layout.setText(R.string.home_my_school);

        circleImageView = (CircleImageView) rootView.findViewById(R.id.civ_mine_head_image);
        my_phone = (TextView) rootView.findViewById(R.id.my_phone);
        my_name = (TextView) rootView.findViewById(R.id.my_name);
        study_hours = (TextView) rootView.findViewById(R.id.study_hours);
        study_fee = (TextView) rootView.findViewById(R.id.study_fee);
        current_school = (TextView) rootView.findViewById(R.id.current_school);
        current_coach = (TextView) rootView.findViewById(R.id.current_coach);
        current_licence = (TextView) rootView.findViewById(R.id.current_licence);
        current_lession = (TextView) rootView.findViewById(R.id.current_lession);
        my_reserve = rootView.findViewById(R.id.my_reserve);
        qrCode = (TextView) rootView.findViewById(R.id.qrcode);
        scanImageView=(ImageView)rootView.findViewById(R.id.head_right_scan);
        // Fields start blank and are filled only when request() succeeds with at least one row.
        headUrl = "";
        my_phone.setText("");
        my_name.setText("");
        study_hours.setText("");
        study_fee.setText("");
        current_school.setText("");
        current_coach.setText("");
        current_licence.setText("");
        current_lession.setText("");
        scanImageView.setOnClickListener(this);
        my_reserve.setOnClickListener(this);
        qrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double lng;
                Double lat;
                // Double.valueOf throws on null or non-numeric text; any such failure is treated
                // as GPS being off and stops the request.
                try {
                    lng = Double.valueOf(JXApp.getInstance().getLongitude());
                    lat = Double.valueOf(JXApp.getInstance().getLatitude());
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "当前GPS没有开启", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The call runs on the IO scheduler, and its result comes back on the main thread
                // because the callback uses the activity.
                AppService.getJxHttpApi().
                        createGlobalQrCode(
                                JXApp.getToken(),
                                uuid,
                                lng,
                                lat
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<AllLocalEntity>() {
                            @Override
                            public void call(AllLocalEntity allLocalEntity) {
                                Log.d("newQRcode", allLocalEntity.toString());
                                // The payload re-reads the latitude and longitude strings at
                                // callback time rather than using the parsed lng and lat. It uses
                                // the first element of the response data, so an empty data array
                                // would throw here.
                                CodeUtils.createQRImage(beanToJson(
                                        new ErCodePostBean(
                                                JXApp.getToken(),
                                                JXApp.getInstance().getLatitude(),
                                                JXApp.getInstance().getLongitude(),
                                                allLocalEntity.getData()[0],
                                                uuid
                                        )
                                ), getActivity());
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Failures are only logged; the user gets no message.
                                Log.d("newQRcode", throwable.toString());
                            }
                        });
            }
        });
    }

    /**
     * Builds a JSON object with the keys token, echo, uuid, stuLat and stuLng from the bean. If
     * put throws JSONException, jsonresult is never reassigned, so the method returns the empty
     * string.
     */
    public String beanToJson(ErCodePostBean bean) {
        String jsonresult = "";
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("token", bean.getToken());
            jsonObj.put("echo", bean.getEcho());
            jsonObj.put("uuid", bean.getUuid());
            jsonObj.put("stuLat", bean.getLatitude());
            jsonObj.put("stuLng", bean.getLongitude());
            jsonresult = jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("生成的json串为", jsonresult + "");
        return jsonresult;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled results skip handling and go straight to super.
        if (requestCode == REQUEST_MEDIA && resultCode == Activity.RESULT_OK) {
            mMediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
            if (mMediaSelectedList != null) {
                // Each selected item starts its own upload, so selecting several images uploads
                // each one in turn into the same head image view.
                for (MediaItem mediaItem : mMediaSelectedList) {
                    String path = mediaItem.getPathCropped(getActivity());
                    Bitmap bitmap = BitmapUtils.getBitmapFormPath(path);
                    updateUserRequest(bitmap);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateUserRequest(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect; the full encoded image is held in
        // memory.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        InputStream is = new ByteArrayInputStream(baos.toByteArray());
        // Recycling is safe only after compress, because the stream now holds a copy of the bytes;
        // the bitmap must not be used after this line.
        bitmap.recycle();
        Map<Integer, String> mSelectPath = new HashMap<>(); //用于上传的数据
        // The task receives an empty path map, index 0, and the head image view it updates.
        new UploadingImgAsynTask(getActivity(), is, mSelectPath, 0, circleImageView).execute(0);
    }

    @Override
    public void refreshData(View rootView) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_reserve:
                //预约日程
                JXApp.loginGo(getActivity(), AppointmentActivity.class);
                break;
            case R.id.head_right_scan:
                // Location settings are requested first, and the coordinates are read afterwards.
                JXApp.getInstance().getLocationSettings(getActivity());
                double lat=0.0;
                double lng=0.0;
                try{
                    // Both values start at 0.0, and a parse failure leaves the remaining value at
                    // 0.0.
                    lat=Double.parseDouble(JXApp.getInstance().getLatitude());
                    lng=Double.parseDouble(JXApp.getInstance().getLongitude());
                }catch (Exception e){

                }

                // Only a pair of zeros is rejected. If latitude parses to 31.2 and longitude
                // fails, lng stays 0.0, and the scanner still opens.
                if (lat==0.0&&lng==0.0){
                    Toast.makeText(getActivity(), "当前GPS没有开启", Toast.LENGTH_SHORT).show();
                    return;
                }
                //扫描二维码
                Intent intent=new Intent(getActivity(), CaptureQRCodeActivity.class);
                // CLEAR_TOP reuses an existing scanner in the task instead of stacking another
                // copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                JXApp.loginGo(getActivity(),intent);
                break;
        }
    }

    /**
     * Flag 0 hides the QR button and 1 shows it; any other flag leaves its visibility unchanged.
     */
    public void onEventMainThread(QrCodeEvent event) {
        if (event.getFlag() == 0) {
            qrCode.setVisibility(View.GONE);
        } else if (1 == event.getFlag()) {
            qrCode.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onDestroy() {
        // The bus is unregistered before super, so events no longer reach a fragment being
        // destroyed.
        AppService.getsBus().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Study info is reloaded every time the fragment resumes, not only when it is first
        // created.
        layoutShowAndHide();
        request();
    }

    private void layoutShowAndHide() {
    }

    /**
     * 驾驶证的状态
     * 0 未报名
     * 1 已报名
     * 2 科目一
     * 3 科目二
     * 4 科目三
     * 5 科目四
     * 6 已毕业
     * 7 已退学
     *
     * @param state
     * @return
     */
    private static String getStateString(int state) {
        final String[] stateNames = {"未报名", "已报名", "科目一", "科目二", "科目三", "科目四", "已毕业", "已退学"};
        // Returns null outside 0..7. For example, state 2 gives the third name, while -1 or 8 give
        // null.
        return state >= 0 && state < stateNames.length ? stateNames[state] : null;
    }

    private void request() {
        // Only the first row of the response is shown; extra rows are ignored.
        HttpService.getStudentStudyInfo(getActivity(), new ShowData<NormalBean>() {
            @Override
            public void showData(NormalBean bean) {
                if (bean != null) {
                    if (bean.isSuccess()) {
                        List<Map<String, String>> data = bean.getData();
                        if (data != null && data.size() > 0) {
                            Map<String, String> student = data.get(0);
                            headUrl = student.get("url");
                            // Whether the avatar loads depends on the "url" field, but the image
                            // path appended to the server address comes from the "headurl" field.
                            if (StringUtils.isNotEmpty(headUrl)) {
                                ImageLoader.display(ServerAddress.of("http://img.driving-school.example/images/") + student.get("headurl"), circleImageView, R.drawable.head_bg);
                            }
                            my_phone.setText(student.get("phone"));
                            my_name.setText(student.get("studentname"));
                            study_hours.setText(student.get("studyhours"));
                            study_fee.setText(student.get("studyfee"));
                            current_school.setText(student.get("driverschoolname"));
                            current_coach.setText(student.get("coachname"));
                            current_licence.setText(student.get("cartype"));

                            String lession = student.get("lession");
                            if (lession == null) {
                                // When "lession" is absent, the label comes from "state";
                                // Integer.parseInt throws if "state" is missing or non-numeric.
                                current_lession.setText(getStateString(Integer.parseInt(student.get("state"))));
                            } else {
                                current_lession.setText(lession);
                            }
                        }
                    } else {
                        // A failed response shows the server message, while a null bean leaves the
                        // screen unchanged.
                        Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new GetUserInfoPostBean());
    }


}
