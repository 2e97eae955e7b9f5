/*
 * Shows the signed-in student's driving-school record and lets the student create a check-in QR
 * code and change their avatar. Each onResume pulls the study info from the server and fills the
 * text fields that initView blanked. The QR button sends the device position to the server, then
 * renders a JSON payload built by beanToJson into a QR image. The avatar flow runs from
 * userPicChange through the media picker and onActivityResult into updateUserRequest. A
 * QrCodeEvent on the bus, registered in onCreate and unregistered in onDestroy, shows or hides the
 * QR button.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.milavan.driving.core.AppService;
import com.milavan.driving.entity.AllLocalEntity;
import com.milavan.driving.event.QrCodeEvent;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.NormalBean;
import syvinex.bluemobi.com.jx.http.postbean.ErCodePostBean;
import syvinex.bluemobi.com.jx.http.postbean.GetUserInfoPostBean;
import syvinex.bluemobi.com.jx.utils.BitmapUtils;
import syvinex.bluemobi.com.jx.utils.CodeUtils;
import syvinex.bluemobi.com.jx.utils.ImageLoader;
import syvinex.bluemobi.com.jx.utils.StringUtils;
import syvinex.bluemobi.com.jx.utils.UploadingImgAsynTask;
import syvinex.bluemobi.com.jx.view.CustomDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;
import syvinex.bluemobi.com.jx.http.ServerAddress;

/**
 * 我的学校
 */
public class MySchoolActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Avatar view: filled from the server's head image URL in request() and handed to the upload
     * task so it can show the new picture.
     */
    private CircleImageView circleImageView;

    private TextView my_phone, my_name, study_hours, study_fee, current_school, current_coach, current_licence,
            current_lession;
    private View my_reserve;

    private View rootView;

    private TextView qrCode;
    private String headUrl;// 用户头像图片地址

    /**
     * Request code for the media picker; onActivityResult ignores results carrying any other code.
     */
    private static final int REQUEST_MEDIA = 100;
    /**
     * Items from the most recent picker result; replaced on each successful pick.
     */
    private List<MediaItem> mMediaSelectedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_my_school);
        initView();
        // Registration must be matched by the unregister in onDestroy, or the bus keeps delivering
        // events to a destroyed activity.
        AppService.getsBus().register(this); // 注册获得二维码这一事件状态
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // Captured as a final local so the click listener below can send the same uuid to the
        // server and put it into the QR payload.
        final String uuid = JXApp.getUuid();
        ((TextView) findViewById(R.id.head_title)).setText(R.string.home_my_lession);
        circleImageView = (CircleImageView) findViewById(R.id.civ_mine_head_image);

        my_phone = (TextView) findViewById(R.id.my_phone);
        my_name = (TextView) findViewById(R.id.my_name);
        study_hours = (TextView) findViewById(R.id.study_hours);
        study_fee = (TextView) findViewById(R.id.study_fee);
        current_school = (TextView) findViewById(R.id.current_school);
        current_coach = (TextView) findViewById(R.id.current_coach);
        current_licence = (TextView) findViewById(R.id.current_licence);
        current_lession = (TextView) findViewById(R.id.current_lession);
        my_reserve = findViewById(R.id.my_reserve);
        qrCode = (TextView) findViewById(R.id.qrcode);


        // All fields start empty; request(), called from onResume, fills them once the server
        // answers.
        headUrl = "";

        my_phone.setText("");
        my_name.setText("");
        study_hours.setText("");
        study_fee.setText("");
        current_school.setText("");
        current_coach.setText("");
        current_licence.setText("");
        current_lession.setText("");
        my_reserve.setOnClickListener(this);

        qrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The device longitude and latitude go with the token and uuid; the server's reply
                // supplies the value echoed back in the QR payload.
                AppService.getJxHttpApi()
                        .createGlobalQrCode(JXApp.getToken(), uuid, Double.valueOf(JXApp.getInstance().getLongitude()),
                                Double.valueOf(JXApp.getInstance().getLatitude()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<AllLocalEntity>() {

                            @Override
                            public void call(AllLocalEntity allLocalEntity) {

                                Log.d("newQRcode", allLocalEntity.toString());
                                // Only the first element of the response data is used as the echo
                                // value; the resulting JSON string is what gets encoded into the
                                // QR image.
                                CodeUtils.createQRImage(beanToJson(new ErCodePostBean(JXApp.getToken(), JXApp.getInstance().getLatitude(),
                                        JXApp.getInstance().getLongitude(), allLocalEntity.getData()[0], uuid
                                )), MySchoolActivity.this);

                            }

                        }, new Action1<Throwable>() {

                            @Override
                            public void call(Throwable throwable) {
                                // A failure is only logged, so the user sees no QR image and no
                                // message.
                                Log.d("newQRcode", throwable.toString());
                            }

                        });
            }
        });

    }

    /**
     * @param bean 需要类型转换的javabean
     * @return Json串
     */
    public String beanToJson(ErCodePostBean bean) {
        // Stays empty if building the JSON throws, so the caller then encodes an empty string.
        String jsonresult="";
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("token", bean.getToken());
            jsonObj.put("echo",bean.getEcho());
            jsonObj.put("uuid", bean.getUuid());
            jsonObj.put("stuLat",bean.getLatitude());
            jsonObj.put("stuLng",bean.getLongitude());
            jsonresult = jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("生成的json串为", ""+jsonresult);

        return  jsonresult;

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for REQUEST_MEDIA is handled; a cancelled picker returns a code
        // other than RESULT_OK and changes nothing.
        if (requestCode == REQUEST_MEDIA && resultCode == RESULT_OK) {
            mMediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
            if (mMediaSelectedList != null) {
                for (MediaItem mediaItem : mMediaSelectedList) {
                    // Each selected item is read from its cropped file, decoded to a bitmap and
                    // uploaded on its own, so selecting two images starts two uploads.
                    String path=mediaItem.getPathCropped(this);
                    Bitmap bitmap= BitmapUtils.getBitmapFormPath(path);
                    updateUserRequest(bitmap);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 用户头像点击事件
     */
    public void userPicChange() {
            // A random long gives the crop output a file name that is unlikely to clash with older
            // crops in the app's external pictures folder.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    new Random().nextLong() + ".jpg");
            MediaOptions.Builder builder = new MediaOptions.Builder();
            // A fixed 1:1 aspect ratio makes the cropped avatar square, which suits the circular
            // image view.
            MediaOptions mOptions = builder.setAspectX(1).setAspectY(1).setIsCropped(true).setFixAspectRatio(true).setCroppedFile(file).build();
            MediaPickerActivity.open(this, REQUEST_MEDIA, mOptions);
    }

    /**
     * 上传新的用户头像
     */
    private void updateUserRequest( Bitmap bitmap) {
        // PNG is lossless, so the quality value 100 has no effect on the size; the bytes are held
        // in memory for the upload.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        InputStream is = new ByteArrayInputStream(baos.toByteArray());
        // Safe to recycle here only because the pixels were already copied into the byte array;
        // the bitmap must not be used after this line.
        bitmap.recycle();
        Map<Integer, String> mSelectPath = new HashMap<Integer, String>();

        // An empty path map and index 0 are passed along with the stream; the task also receives
        // the avatar view to update.
        new UploadingImgAsynTask(MySchoolActivity.this, is, mSelectPath, 0, circleImageView).
                execute(new Integer[]{Integer.valueOf(0)});

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //现在约定地点
            case R.id.my_reserve:
                JXApp.loginGo(this, AppointmentActivity.class);
                break;
        }
    }

    /**
     * 显示dialog
     */
    private void showDialogForHead() {
        String[] item = {"从手机相册中选择", "相机"};
        CustomDialog.showListDialog(MySchoolActivity.this, null,
                item, new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result) {
                        if (result.equals("从手机相册中选择")) {
                        } else if (result.equals("相机")) {
                        }
                    }
                });
    }


    /**
     * 事件响应类
     * @param event
     *
     * flag为0时隐藏二维码按钮，为1时显示。
     */
    public void onEventMainThread(QrCodeEvent event) {

        // Flag 0 hides the QR button and 1 shows it; any other value leaves its visibility
        // unchanged.
        if (event.getFlag() == 0) {
            qrCode.setVisibility(View.GONE);
        } else if (1 == event.getFlag()){
            qrCode.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 取消注册bus
     */
    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches the activity while it is being
        // torn down.
        AppService.getsBus().unregister(this);
        super.onDestroy();
    }


    /**
     * 验证字符
     *
     * @param str 验证字段
     * @return true 验证成功，false, 验证失败
     */
    private boolean checkNameOk(String str) {
        String regex = "[a-zA-Z0-9_\\u4e00-\\u9fa5]*";
        return StringUtils.isNotEmpty(str) && str.matches(regex);
    }

    @Override
    public void onResume() {
        super.onResume();
        layoutShowAndHide();
        // Runs on every resume, so the data is fetched again after returning from another screen
        // such as the appointment page.
        request();
    }

    private void layoutShowAndHide() {
    }

    /**
     * 返回报名状态
     *
     * @param state
     * @return
     */
    private static String getStateString(int state) {
        // The index is the enrolment state: 0 not enrolled, 1 enrolled, 2 to 5 the four subjects,
        // 6 graduated, 7 dropped out; for example state 3 gives "科目二".
        String[] str = {"未报名", "已报名", "科目一", "科目二", "科目三",
                "科目四", "已毕业", "已退学"};
        // Any state outside 0 to 7 returns null instead of throwing.
        if (state >= 0 && state < str.length) {
            return str[state];
        }
        return null;
    }

    private void request() {
        HttpService.getStudentStudyInfo(MySchoolActivity.this, new ShowData<NormalBean>() {
            @Override
            public void showData(NormalBean normalBean) {
                if (normalBean != null) {
                    if (normalBean.isSuccess()) {
                        List<Map<String, String>> data = normalBean.getData();
                        if (data != null && data.size() > 0) {

                            // Only the first record of the response is shown; an empty or null
                            // data list leaves the blank fields from initView.
                            Map<String, String> result = data.get(0);
                            headUrl = result.get("url");
                            // The avatar is loaded only when the "url" field is non-empty, with
                            // head_bg as the placeholder image.
                            if (StringUtils.isNotEmpty(headUrl)) {
                                String url = ServerAddress.of("http://img.media-host.example/images/") + result.get("headurl");
                                ImageLoader.display(url, circleImageView, R.drawable.head_bg);
                            }
                            my_phone.setText(result.get("phone"));
                            my_name.setText(result.get("studentname"));
                            study_hours.setText(result.get("studyhours"));
                            study_fee.setText(result.get("studyfee"));
                            current_school.setText(result.get("driverschoolname"));
                            current_coach.setText(result.get("coachname"));
                            current_licence.setText(result.get("cartype"));
                            String lession = result.get("lession");
                            // When the server sends no "lession" value, the label is derived from
                            // "state", which must then be a numeric string or parseInt throws.
                            if (lession == null) {
                                lession = getStateString(Integer.parseInt(result.get("state")));
                            }
                            current_lession.setText(lession);
                        }
                    } else {
                        // A failed response shows the server's message; a null bean shows nothing.
                        Toast.makeText(MySchoolActivity.this, normalBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new GetUserInfoPostBean());
    }

    private void setLayoutScaleAnimation(){
        LinearLayout ll_top = (LinearLayout) findViewById(R.id.ll_mine_top);
        // Scales each child from zero to full size on both axes over 300 ms.
        ScaleAnimation sa = new ScaleAnimation(0, 1, 0, 1);
        sa.setDuration(300);
        // With a delay of 0.5, each child starts 0.5 × 300 = 150 ms after the one before it.
        LayoutAnimationController lac = new LayoutAnimationController(sa, 0.5f);//后一个参数是指item间隔显示时间百分比
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);//设定view入场顺序
        ll_top.setLayoutAnimation(lac);

        LinearLayout ll_bottom = (LinearLayout) findViewById(R.id.ll_mine_bottom);
        ScaleAnimation sa2 = new ScaleAnimation(0, 1, 0, 1);
        sa2.setDuration(300);
        LayoutAnimationController lac2 = new LayoutAnimationController(sa2, 0.5f);//后一个参数是指item间隔显示时间百分比
        lac2.setOrder(LayoutAnimationController.ORDER_NORMAL);//设定view入场顺序
        ll_bottom.setLayoutAnimation(lac2);
    }


}
