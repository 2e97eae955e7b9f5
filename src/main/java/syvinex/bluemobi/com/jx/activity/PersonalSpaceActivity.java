/*
 * Lets the user view and edit a personal profile: driving-licence class, name, birth date, sex,
 * nationality, ID number, address, postcode, ID-card and residence-permit photos, and hobbies. On
 * create it binds the views, then sends two independent requests, one for the hobby catalogue and
 * one for the saved profile, and each reply fills part of the screen. The four photo slots share
 * the `type` field: a click records the slot, the media picker returns a cropped image, and that
 * image is uploaded; mSelectPath is keyed by the same slot numbers. saveInfo reads the widgets,
 * selectHobby, mSelectPath and mPicPath into one bean, posts it as JSON and closes the screen on
 * success.
 */
package syvinex.bluemobi.com.jx.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bm.base.interfaces.ShowData;
import com.bm.base.widget.ProgressDialog;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.PersonalHobbyAdapter;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.MultiPartStack;
import syvinex.bluemobi.com.jx.http.MultiPartStringRequest;
import syvinex.bluemobi.com.jx.http.bean.BaseBean;
import syvinex.bluemobi.com.jx.http.bean.PersonalHobbyBean;
import syvinex.bluemobi.com.jx.http.bean.PersonalHobbyListBean;
import syvinex.bluemobi.com.jx.http.bean.PersonalInfoListBean;
import syvinex.bluemobi.com.jx.http.bean.UploadBean;
import syvinex.bluemobi.com.jx.http.postbean.PersonalHobbyPostBean;
import syvinex.bluemobi.com.jx.http.postbean.PersonalInfoPostBean;
import syvinex.bluemobi.com.jx.http.postbean.PersonalSaveInfoPostBean;
import syvinex.bluemobi.com.jx.utils.BitmapUtils;
import syvinex.bluemobi.com.jx.utils.ImageLoader;
import syvinex.bluemobi.com.jx.utils.KeyBoardUtils;
import syvinex.bluemobi.com.jx.utils.StringUtils;
import syvinex.bluemobi.com.jx.utils.UploadingImgAsynTask;
import syvinex.bluemobi.com.jx.view.CustomDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;
import syvinex.bluemobi.com.jx.http.ServerAddress;

/**
 * 个人空间
 */

public class PersonalSpaceActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * Shows the driving-licence class chosen in the picker in onClick; the text "请选择" marks no
     * choice and is saved as an empty string.
     */
    private TextView personal_information;
    private EditText personal_name;
    private TextView personal_date_birth;
    private TextView personal_sex;
    private TextView personal_nationality;
    private EditText personal_card;
    private EditText personal_address;
    private EditText personal_zip_code;
    private ImageView personal_upload_card_positive_pic;
    private ImageView personal_upload_card_reverse_pic;
    private ImageView personal_upload_residence_permit_positive_pic;
    private ImageView personal_upload_residence_permit_reverse_pic;
    /**
     * When ticked, the residence-permit rows are shown and the permit number and photos are
     * included on save; when unticked, saveInfo leaves them out entirely.
     */
    private CheckBox check_personal_residence_permit;
    private EditText personal_residence_permit;

    private RecyclerView recycleView;

    private PersonalHobbyAdapter personalHobbyAdapter;

    /**
     * Hobby catalogue from the server, replaced by each successful reply; index b here is the same
     * as row b in the adapter's selection map.
     */
    private List<PersonalHobbyBean> hobbyList=new ArrayList<>();
    /**
     * Ids, as strings, of the hobbies currently ticked. They are seeded from the saved profile,
     * changed by postHandler as rows are toggled, and parsed back to ints in saveInfo.
     */
    private List<String> selectHobby=new ArrayList<>();

    /**
     * Taken from the saved profile and sent back unchanged by saveInfo; this screen never edits
     * it.
     */
    private String regaudit;

    /**
     * Slot number (0 to 3) to the image path from an upload made on this screen; saveInfo prefers
     * these over anything the server already holds.
     */
    private Map<Integer,String> mSelectPath=new HashMap<>();
    /**
     * Slot number to the permit image paths the server already had, used by saveInfo when a permit
     * slot has no new upload; only the two permit slots are stored.
     */
    private Map<Integer,String> mPicPath=new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before setViewValue, because its reply callbacks write straight into
        // these fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_space);
        InitializationView();
        setViewValue();
    }

    public void InitializationView() {
        personal_information = (TextView) findViewById(R.id.personal_information);
        personal_name = (EditText) findViewById(R.id.personal_name);
        personal_date_birth = (TextView) findViewById(R.id.personal_date_birth);
        personal_sex = (TextView) findViewById(R.id.personal_sex);
        personal_nationality = (TextView) findViewById(R.id.personal_nationality);
        personal_card = (EditText) findViewById(R.id.personal_card);
        personal_address = (EditText) findViewById(R.id.personal_address);
        personal_zip_code = (EditText) findViewById(R.id.personal_zip_code);
        personal_upload_card_positive_pic = (ImageView) findViewById(R.id.personal_upload_card_positive_pic);
        personal_upload_card_reverse_pic = (ImageView) findViewById(R.id.personal_upload_card_reverse_pic);
        personal_upload_residence_permit_positive_pic = (ImageView) findViewById(R.id.personal_upload_residence_permit_positive_pic);
        personal_upload_residence_permit_reverse_pic = (ImageView) findViewById(R.id.personal_upload_residence_permit_reverse_pic);
        personal_residence_permit = (EditText) findViewById(R.id.personal_residence_permit);
        recycleView = (RecyclerView) findViewById(R.id.recycleView);
        // Hobbies scroll sideways in one row.
        recycleView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets postHandler so that each tick or untick reaches selectHobby as a
        // message with what 1000 or 1001.
        personalHobbyAdapter=new PersonalHobbyAdapter(this,postHandler);
        check_personal_residence_permit = (CheckBox) findViewById(R.id.check_personal_residence_permit);
        personal_information.setOnClickListener(this);
        personal_sex.setOnClickListener(this);
        personal_date_birth.setOnClickListener(this);
        personal_nationality.setOnClickListener(this);
        findViewById(R.id.personal_upload_card_positive).setOnClickListener(this);
        findViewById(R.id.personal_upload_card_reverse).setOnClickListener(this);
        findViewById(R.id.personal_residence_permit_view).setOnClickListener(this);
        findViewById(R.id.personal_upload_residence_permit_view).setOnClickListener(this);
        findViewById(R.id.personal_upload_residence_permit_positive).setOnClickListener(this);
        findViewById(R.id.personal_upload_residence_permit_reverse).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        check_personal_residence_permit.setOnCheckedChangeListener(this);
    }

    public void setViewValue() {
        setTitle("个人信息");

        // Both requests use the app token and may answer in either order, so the hobby reply and
        // setMoudleValue each tick hobbies from whatever the other has already stored.
        HttpService.getPersonalHobbyData(this, new ShowData<PersonalHobbyListBean>() {
            @Override
            public void showData(PersonalHobbyListBean personalHobbyListBean) {
                // On a failed reply nothing is shown and the adapter is never attached, so the
                // hobby row stays empty.
                if (personalHobbyListBean.isSuccess()) {
                    hobbyList=personalHobbyListBean.getData();
                    personalHobbyAdapter.setAdapterData(hobbyList);
                    // the saved details may have come first: tick the hobbies they hold
                    for (int b = 0; b < hobbyList.size(); b++) {
                        personalHobbyAdapter.getIsSelected().put(b, selectHobby.contains(hobbyList.get(b).getHobbyid()));
                    }
                    // The adapter is attached only here, after its data and selection map are
                    // filled.
                    recycleView.setAdapter(personalHobbyAdapter);
                }
            }
        },new PersonalHobbyPostBean(JXApp.getToken()));

        HttpService.getPersonalInfoData(this, new ShowData<PersonalInfoListBean>() {
            @Override
            public void showData(PersonalInfoListBean personalInfoListBean) {
                // A failed profile reply leaves the layout's default texts, which saveInfo turns
                // into empty values.
                if(personalInfoListBean.isSuccess()){
                    setMoudleValue(personalInfoListBean);
                }
            }
        },new PersonalInfoPostBean(JXApp.getToken()));
    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed first so an open EditText keyboard does not cover the picker that
        // opens below.
        KeyBoardUtils.closeKeybord(this);
        switch (v.getId()) {
            case R.id.save:
                saveInfo();
                break;
            case R.id.personal_information:
                // The chosen index options1 is looked up in the same list passed to setPicker, so
                // the shown text is the list entry itself.
                OptionsPickerView<String> options = new OptionsPickerView<String>(this);
                final ArrayList<String> informationList = new ArrayList<>();
                informationList.add("A1");
                informationList.add("A2");
                informationList.add("A3");
                informationList.add("B1");
                informationList.add("B2");
                informationList.add("C1");
                informationList.add("C2");
                informationList.add("C3");
                informationList.add("C4");
                informationList.add("D");
                informationList.add("E");
                informationList.add("F");
                informationList.add("M");
                informationList.add("N");
                informationList.add("P");
                options.setPicker(informationList);
                options.setTitle("驾照类型");
                options.setCancelable(true);
                options.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        personal_information.setText(informationList.get(options1));
                    }
                });
                options.show();
                break;
            case R.id.personal_date_birth:
                // The picker opens on the date currently shown, parsed by str2Date, and writes
                // back in the yyyy-MM-dd form that saveInfo sends as-is.
                TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
                timePickerView.setCyclic(true);
                timePickerView.setRange(1900, 2020);
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        personal_date_birth.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    }
                });
                timePickerView.setTime(str2Date(personal_date_birth.getText().toString()));
                timePickerView.show();
                break;
            case R.id.personal_sex:
                OptionsPickerView<String> optionsSex = new OptionsPickerView<String>(this);
                final ArrayList<String> sexList = new ArrayList<>();
                sexList.add("男");
                sexList.add("女");
                optionsSex.setPicker(sexList);
                optionsSex.setTitle("性别选择");
                optionsSex.setCancelable(true);
                optionsSex.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        personal_sex.setText(sexList.get(options1));
                    }
                });
                optionsSex.show();
                break;
            case R.id.personal_nationality:
                OptionsPickerView<String> optionsNationality = new OptionsPickerView<String>(this);
                final ArrayList<String> nationalityList = new ArrayList<>();
                nationalityList.add("中国");
                optionsNationality.setPicker(nationalityList);
                optionsNationality.setTitle("国籍选择");
                optionsNationality.setCancelable(true);
                optionsNationality.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        personal_nationality.setText(nationalityList.get(options1));
                    }
                });
                optionsNationality.show();
                break;
            case R.id.personal_upload_card_positive:
                    // Photo changes are allowed only while the app state is 0; any other state
                    // shows the toast that only hobbies may still be changed.
                    if (JXApp.getInstance().getState()==0) {
                        // type must be set before the picker opens, because onActivityResult and
                        // updateUserRequest read it later to know which slot the image belongs to.
                        type = REQUEST_CARD_POSITIVE_IMAGE;
                        userPicChange();
                    }else{
                        showToast("您已报名,只能修改个人爱好");
                    }
                break;
            case R.id.personal_upload_card_reverse:
                    if (JXApp.getInstance().getState()==0) {
                        type = REQUEST_CARD_REVERSE_IMAGE;
                        userPicChange();
                        Log.e("BaseActivity", "onClick:type= "+ type);
                    }else{
                        showToast("您已报名,只能修改个人爱好");
                    }
                break;
            case R.id.personal_upload_residence_permit_positive:
                if (JXApp.getInstance().getState()==0) {
                    type = REQUEST_PERMIT_POSITIVE_IMAGE;
                    userPicChange();
                }else{
                    showToast("您已报名,只能修改个人爱好");
                }
                break;
            case R.id.personal_upload_residence_permit_reverse:
                if (JXApp.getInstance().getState()==0) {
                    type = REQUEST_PERMIT_REVERSE_IMAGE;
                    userPicChange();
                }else{
                    showToast("您已报名,只能修改个人爱好");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns the birth-date text into the picker's start date. A real yyyy-MM-dd string is parsed
     * directly; the "请选择" placeholder yields today's month and day in the year 18 back, so a year
     * value Y becomes Y-18.
     */
    private Date str2Date(String param) {
        DateFormat tf = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            if (param.equals("请选择")) {
                //未选择时默认为18年前的今天
                SimpleDateFormat y = new SimpleDateFormat("yyyy");
                String sy = y.format(new Date());
                int syy = Integer.parseInt(sy);
                String syyy = String.valueOf(syy - 18);
                SimpleDateFormat m = new SimpleDateFormat("MM");
                String sm = m.format(new Date());
                SimpleDateFormat d = new SimpleDateFormat("dd");
                String sd = d.format(new Date());
                date = tf.parse(syyy + "-" + sm + "-" + sd);
            } else {
                date = tf.parse(param);
            }
        } catch (Exception e) {
            date = new Date();
        }
        return date;
    }

    /**
     * Request code for the media picker; it differs from the slot numbers below, which are kept in
     * `type` rather than passed as request codes.
     */
    private static final int REQUEST_MEDIA = 100;
    /**
     * The four slot numbers are both the values of `type` and the keys of mSelectPath and
     * mPicPath, so changing one changes how saved photos are matched up.
     */
    private static final int REQUEST_CARD_POSITIVE_IMAGE = 0;//身份证
    private static final int REQUEST_CARD_REVERSE_IMAGE = 1;
    private static final int REQUEST_PERMIT_POSITIVE_IMAGE = 2;//居住证
    private static final int REQUEST_PERMIT_REVERSE_IMAGE = 3;

    private List<MediaItem> mMediaSelectedList;

    /**
     * Slot chosen by the last photo click. It is shared state between onClick, onActivityResult
     * and updateUserRequest.
     */
    private int type;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only for the media picker and only when the user confirmed; a cancel
        // leaves the slot unchanged, but super is still called.
        if (requestCode == REQUEST_MEDIA && resultCode == RESULT_OK) {
            mMediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
            // The placeholder icon and label of the chosen slot are hidden and its ImageView is
            // shown, ready for the upload task to fill.
            switch (type) {
                case REQUEST_CARD_POSITIVE_IMAGE:
                    personal_upload_card_positive_pic.setVisibility(View.VISIBLE);
                    findViewById(R.id.personal_upload_card_positive_icon).setVisibility(View.GONE);
                    findViewById(R.id.personal_upload_card_positive_txt).setVisibility(View.GONE);
                    break;
                case REQUEST_CARD_REVERSE_IMAGE:
                    personal_upload_card_reverse_pic.setVisibility(View.VISIBLE);
                    findViewById(R.id.personal_upload_card_reverse_icon).setVisibility(View.GONE);
                    findViewById(R.id.personal_upload_card_reverse_txt).setVisibility(View.GONE);
                    break;
                case REQUEST_PERMIT_POSITIVE_IMAGE:
                    personal_upload_residence_permit_positive_pic.setVisibility(View.VISIBLE);
                    findViewById(R.id.personal_upload_residence_permit_positive_icon).setVisibility(View.GONE);
                    findViewById(R.id.personal_upload_residence_permit_positive_txt).setVisibility(View.GONE);
                    break;
                case REQUEST_PERMIT_REVERSE_IMAGE:
                    personal_upload_residence_permit_reverse_pic.setVisibility(View.VISIBLE);
                    findViewById(R.id.personal_upload_residence_permit_reverse_icon).setVisibility(View.GONE);
                    findViewById(R.id.personal_upload_residence_permit_reverse_txt).setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // Each selected item is decoded from its cropped file and uploaded under the same
            // `type`, so more than one item would be uploaded into one slot.
            if (mMediaSelectedList != null) {
                for (MediaItem mediaItem : mMediaSelectedList) {
                    Log.e("BaseActivity", "for:for= "+ type);
                    // The cropped path comes from the file set in userPicChange, not the original
                    // gallery file.
                    String path = mediaItem.getPathCropped(this);
                    Bitmap bitmap = BitmapUtils.getBitmapFormPath(path);
                    updateUserRequest(bitmap);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A random long as the file name keeps each crop in its own file in the app's external
     * pictures folder.
     */
    public void userPicChange() {
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                new Random().nextLong() + ".jpg");
        // Cropping is forced to a fixed 16:10 frame, close to the shape of an ID card.
        MediaOptions options = new MediaOptions.Builder()
                .setAspectX(16)
                .setAspectY(10)
                .setIsCropped(true)
                .setFixAspectRatio(true)
                .setCroppedFile(file)
                .build();

        MediaPickerActivity.open(this, REQUEST_MEDIA, options);

    }


    /**
     * Turns the bitmap into an in-memory PNG stream and starts one UploadingImgAsynTask for the
     * current slot. The task also gets mSelectPath, the slot number and the slot's ImageView, the
     * same map that saveInfo reads for that slot.
     */
    private void updateUserRequest(Bitmap bitmap) {
        ByteArrayOutputStream baos;
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);  // 参数100表示不压缩
        InputStream is = new ByteArrayInputStream(baos.toByteArray());
        // The bitmap can be recycled here because its bytes are already copied into the byte array
        // behind the stream.
        bitmap.recycle();
        Log.e("BaseActivity", "updateUserRequest= "+type);
        // A type outside 0 to 3 starts no upload.
        switch (type){
            case REQUEST_CARD_POSITIVE_IMAGE:
                new UploadingImgAsynTask(this, is, mSelectPath, type, personal_upload_card_positive_pic).execute(0);
                break;
            case REQUEST_CARD_REVERSE_IMAGE:
                new UploadingImgAsynTask(this, is, mSelectPath, type, personal_upload_card_reverse_pic).execute(0);
                break;
            case REQUEST_PERMIT_POSITIVE_IMAGE:
                new UploadingImgAsynTask(this, is, mSelectPath, type, personal_upload_residence_permit_positive_pic).execute(0);
                break;
            case REQUEST_PERMIT_REVERSE_IMAGE:
                new UploadingImgAsynTask(this, is, mSelectPath, type, personal_upload_residence_permit_reverse_pic).execute(0);
                break;
            default:
                break;
        }
    }


    /**
     * show dialog for select photo to modify head image
     */
    private void showDialogForHead() {
        String[] item = new String[]{"从手机相册中选择", "相机"};
        CustomDialog.showListDialog(this, null, item, new CustomDialog.DialogItemClickListener() {
            @Override
            public void confirm(String result) {
                if (result.equals("从手机相册中选择")) {
                } else if (result.equals("相机")) {
                }
            }
        });
    }

    /**
     * Opens the multi-image selector with the camera hidden and select_count_mode 0; the given
     * value is used as the request code.
     */
    public void startSelectPic(int type) {
        boolean showCamera = false;
        int selectedMode = 0;
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", showCamera);
        // 选择模式
        intent.putExtra("select_count_mode", selectedMode);
        startActivityForResult(intent, type);
    }

    /**
     * Copies the saved profile into the widgets, fills mPicPath with the permit image paths,
     * merges saved hobbies into the adapter and selectHobby, and keeps regaudit for saving.
     */
    public void setMoudleValue(PersonalInfoListBean personalInfoListBean){
        PersonalInfoListBean.PersonalInfoBean personalInfo=personalInfoListBean.get();
        if(StringUtils.isEmpty(personalInfo.getCartyped())){
            personal_information.setText("请选择");
        }else{
            personal_information.setText(personalInfo.getCartyped());
        }
        personal_name.setText(personalInfo.getStudentname());
        // Only a value longer than 10 characters is cut: "yyyy-MM-dd HH:mm:ss" becomes its first
        // 10 characters, "yyyy-MM-dd". Shorter or empty values leave the layout text in place.
        if(!StringUtils.isEmpty(personalInfo.getBirthday())&&personalInfo.getBirthday().length()>10){
            personal_date_birth.setText(personalInfo.getBirthday().substring(0,10));
        }
        // Server codes: 1 is male, 2 is female, anything else shows the placeholder; saveInfo maps
        // them back the same way, with the placeholder sent as 0.
        if(personalInfo.getSex()==1){
            personal_sex.setText("男");
        }else if (personalInfo.getSex()==2){
            personal_sex.setText("女");
        }else{
            personal_sex.setText("请选择");
        }
        // An empty country keeps the layout's current text instead of writing an empty string.
        if(!StringUtils.isEmpty(personalInfo.getCountry())){
            personal_nationality.setText(personalInfo.getCountry());
        }
        personal_card.setText(personalInfo.getIdcardno());
        personal_address.setText(personalInfo.getPostaddr());
        personal_zip_code.setText(personalInfo.getPostno());

        // Stored even when empty, so that a permit slot with no new upload resends the server's
        // own path on save.
        mPicPath.put(REQUEST_PERMIT_POSITIVE_IMAGE,personalInfo.getLiveupurl());
        mPicPath.put(REQUEST_PERMIT_REVERSE_IMAGE,personalInfo.getLivedownurl());

        // Each image is loaded from the server site prefix plus the relative path, with defalt_bg
        // as the fallback drawable.
        if(!StringUtils.isEmpty(personalInfo.getIdcardupurl())) {
            personal_upload_card_positive_pic.setVisibility(View.VISIBLE);
            findViewById(R.id.personal_upload_card_positive_icon).setVisibility(View.GONE);
            findViewById(R.id.personal_upload_card_positive_txt).setVisibility(View.GONE);
            ImageLoader.display(personalInfo.getSite() + personalInfo.getIdcardupurl(), personal_upload_card_positive_pic,R.drawable.defalt_bg);
        }
        if(!StringUtils.isEmpty(personalInfo.getIdcarddownurl())) {
            personal_upload_card_reverse_pic.setVisibility(View.VISIBLE);
            findViewById(R.id.personal_upload_card_reverse_icon).setVisibility(View.GONE);
            findViewById(R.id.personal_upload_card_reverse_txt).setVisibility(View.GONE);
            ImageLoader.display(personalInfo.getSite()+personalInfo.getIdcarddownurl(),personal_upload_card_reverse_pic,R.drawable.defalt_bg);
        }

        // Permit rows and images are shown only when a permit number exists; both images are then
        // loaded even if one path is empty.
        if(!StringUtils.isEmpty(personalInfo.getLiveno())){
            personal_residence_permit.setText(personalInfo.getLiveno());
            // Ticking the box here also fires onCheckedChanged, which makes the permit rows
            // visible.
            check_personal_residence_permit.setChecked(true);
            personal_upload_residence_permit_positive_pic.setVisibility(View.VISIBLE);
            findViewById(R.id.personal_upload_residence_permit_positive_icon).setVisibility(View.GONE);
            findViewById(R.id.personal_upload_residence_permit_positive_txt).setVisibility(View.GONE);
            ImageLoader.display(personalInfo.getSite()+personalInfo.getLiveupurl(),personal_upload_residence_permit_positive_pic,R.drawable.defalt_bg);
            personal_upload_residence_permit_reverse_pic.setVisibility(View.VISIBLE);
            findViewById(R.id.personal_upload_residence_permit_reverse_icon).setVisibility(View.GONE);
            findViewById(R.id.personal_upload_residence_permit_reverse_txt).setVisibility(View.GONE);
            ImageLoader.display(personalInfo.getSite()+personalInfo.getLivedownurl(),personal_upload_residence_permit_reverse_pic,R.drawable.defalt_bg);
        }

        // Each saved hobby id is compared with the catalogue ids parsed to int. If the catalogue
        // has not arrived yet, hobbyList is still empty and nothing is ticked here; the hobby
        // reply ticks them later from selectHobby.
        for (int a=0;a<personalInfo.getHobby().length;a++){
            for(int b=0;b<hobbyList.size();b++){
                if(personalInfo.getHobby()[a]==Integer.parseInt(hobbyList.get(b).getHobbyid())){
                    personalHobbyAdapter.getIsSelected().put(b,true);
                    personalHobbyAdapter.notifyItemChanged(b);
                }
            }
        }

        // Saved ids are stored as strings so they match the string ids the adapter posts in
        // postHandler messages.
        for(int a=0;a<personalInfo.getHobby().length;a++){
            selectHobby.add(personalInfo.getHobby()[a]+"");
        }

        regaudit=personalInfo.getRegaudit();
    }


    public void saveInfo(){
        // A fresh bean is built from the widgets, so every field the screen does not set is left
        // at the bean's default.
        PersonalInfoListBean.PersonalInfoBean personalInfo=new PersonalInfoListBean.PersonalInfoBean();
        personalInfo.setToken(JXApp.getToken());
        // The "请选择" placeholder is turned back into an empty value for each picker field, so the
        // placeholder text is never sent.
        if(personal_information.getText().toString().equals("请选择")){
            personalInfo.setCartyped("");
        }else {
            personalInfo.setCartyped(personal_information.getText().toString());
        }
        personalInfo.setStudentname(personal_name.getText().toString());
        // Sex text maps to 0, 1 or 2, matching the codes read in setMoudleValue.
        if(personal_sex.getText().toString().equals("请选择")){
            personalInfo.setSex(0);
        }else if(personal_sex.getText().toString().equals("男")){
            personalInfo.setSex(1);
        }else if (personal_sex.getText().toString().equals("女")){
            personalInfo.setSex(2);
        }
        if(personal_date_birth.getText().toString().equals("请选择")){
            personalInfo.setBirthday("");
        }else {
            personalInfo.setBirthday(personal_date_birth.getText().toString());
        }
        if(personal_nationality.getText().toString().equals("请选择")){
            personalInfo.setCountry("");
        }else{
            personalInfo.setCountry(personal_nationality.getText().toString());
        }
        personalInfo.setIdcardno(personal_card.getText().toString());
        personalInfo.setPostaddr(personal_address.getText().toString());
        personalInfo.setPostno(personal_zip_code.getText().toString());
        // The permit number is sent only while the box is ticked; unticking it leaves the bean's
        // field unset.
        if(check_personal_residence_permit.isChecked()){
            personalInfo.setLiveno(personal_residence_permit.getText().toString());
        }
        // The hobby array is set only when at least one hobby is ticked, so clearing every hobby
        // leaves the bean's hobby field unset.
        if(selectHobby.size()>0){
            int a[]=new int[selectHobby.size()];
            for (int b=0;b<selectHobby.size();b++){
                a[b]=Integer.parseInt(selectHobby.get(b));
            }
            personalInfo.setHobby(a);
        }
        // ID-card paths are sent only when a new upload filled the slot on this screen.
        if(mSelectPath.get(REQUEST_CARD_POSITIVE_IMAGE)!=null){
            personalInfo.setIdcardupurl(mSelectPath.get(REQUEST_CARD_POSITIVE_IMAGE));
        }
        if(mSelectPath.get(REQUEST_CARD_REVERSE_IMAGE)!=null){
            personalInfo.setIdcarddownurl(mSelectPath.get(REQUEST_CARD_REVERSE_IMAGE));
        }
        // For each permit slot a new upload wins; otherwise the path the server sent in
        // setMoudleValue is sent back.
        if(check_personal_residence_permit.isChecked()) {
            if (mSelectPath.get(REQUEST_PERMIT_POSITIVE_IMAGE) != null) {
                personalInfo.setLiveupurl(mSelectPath.get(REQUEST_PERMIT_POSITIVE_IMAGE));
            }else{
                personalInfo.setLiveupurl(mPicPath.get(REQUEST_PERMIT_POSITIVE_IMAGE));
            }
        }
        if(check_personal_residence_permit.isChecked()) {
            if (mSelectPath.get(REQUEST_PERMIT_REVERSE_IMAGE) != null) {
                personalInfo.setLivedownurl(mSelectPath.get(REQUEST_PERMIT_REVERSE_IMAGE));
            } else {
                personalInfo.setLivedownurl(mPicPath.get(REQUEST_PERMIT_REVERSE_IMAGE));
            }
        }

        // With the box ticked, an empty permit number stops the save with a toast and no request
        // is sent.
        if(check_personal_residence_permit.isChecked()&&StringUtils.isEmpty(personal_residence_permit.getText().toString())){
            showToast("请填写居住证信息");
        }else{
            personalInfo.setRegaudit(regaudit);

            Log.d("Message",JSON.toJSON(personalInfo).toString());

            // The whole bean goes out as a single JSON string inside PersonalSaveInfoPostBean.
            HttpService.savePersonalInfoData(this, new ShowData<BaseBean>() {
                @Override
                public void showData(BaseBean baseBean) {
                    // On success the screen closes; the server's message is shown as a toast in
                    // both cases.
                    if(baseBean.isSuccess()){
                        finish();
                    }
                    showToast(baseBean.getMsg());
                }
            },new PersonalSaveInfoPostBean(JSON.toJSON(personalInfo).toString()));
        }
    }

    /**
     * Uploads the file at picPath as a multipart POST field named imagefile and, on success,
     * stores the returned image path in mSelectPath under the given slot, where saveInfo picks it
     * up.
     */
    public void uploadPic(final String picPath, final int type){
        final Dialog dialog=new ProgressDialog(this);
        dialog.show();
        // Each call makes its own queue with the multipart stack; both callbacks stop that queue
        // and close the progress dialog.
        final RequestQueue mSingleQueue = Volley.newRequestQueue(this, new MultiPartStack());
        MultiPartStringRequest multiPartRequest = new MultiPartStringRequest(Request.Method.POST, ServerAddress.of("http://upload.example/school/app/coach/upload"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                mSingleQueue.stop();
                UploadBean uploadBean= JSON.parseObject(response,UploadBean.class);
                if (uploadBean.isSuccess()) {
                    String uploadPic=uploadBean.get().getImage();
                    // A reply that is not a success leaves the slot's previous path, if any, in
                    // mSelectPath.
                    mSelectPath.put(type,uploadPic);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                mSingleQueue.stop();
                Log.e("Message", error.getMessage(), error);
                Toast.makeText(PersonalSpaceActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, File> getFileUploads() {
                Map<String, File> map = new HashMap<>();
                map.put("imagefile", new File(picPath));
                return map;
            }

            @Override
            public Map<String, String> getStringUploads() {
                // No text fields go with the file, only imagefile.
                Map<String, String> map = new HashMap<>();
                return map;
            }
        };
        mSingleQueue.add(multiPartRequest);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            findViewById(R.id.personal_residence_permit_view).setVisibility(View.VISIBLE);
            findViewById(R.id.personal_upload_residence_permit_view).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.personal_residence_permit_view).setVisibility(View.GONE);
            findViewById(R.id.personal_upload_residence_permit_view).setVisibility(View.GONE);
        }
    }


    // 1000: 取消选中爱好, 1001: 选中爱好
    Handler postHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {

            PersonalHobbyBean personalHobbyBean=(PersonalHobbyBean) msg.obj;
            switch (msg.what){
                case 1000:
                    Log.e("Message","选中的爱好ID:>>>"+personalHobbyBean.getHobbyid());
                    // Every entry equal to the hobby id is removed, so an id added more than once
                    // is meant to be cleared here.
                    for (int a=0;a<selectHobby.size();a++){
                        if(personalHobbyBean.getHobbyid().equals(selectHobby.get(a))){
                            Log.e("Message","比对ID:>>>"+selectHobby.get(a));
                            selectHobby.remove(a);
                        }
                    }
                    break;
                case 1001:
                    // The id is appended without checking, so a second tick of the same hobby adds
                    // a duplicate that saveInfo also sends.
                    selectHobby.add(personalHobbyBean.getHobbyid());
                    break;
            }
        }
    };
}
