/*
 * An Android form where a user enters or reviews a car's insurance details (plate, brand and
 * model, city, configuration, expiration date and two licence photos) and saves them to the
 * server. Most values come from sub-screens opened with startActivityForResult, and
 * onActivityResult writes the chosen text into the views and the ids into fields. When the
 * launching intent carries a "data" bean, the form is prefilled and most pickers are disabled.
 * Each chosen photo is cropped, compressed and handed to UploadingImgAsynTask together with
 * mSelectPath and the target ImageView. http() validates the form, posts it, and on success copies
 * the ids back into JXApp.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.GetAuditStateDataBean;
import syvinex.bluemobi.com.jx.http.bean.SaveCarInfoBean;
import syvinex.bluemobi.com.jx.http.postbean.SaveCarInfoPostBean;
import syvinex.bluemobi.com.jx.utils.BitmapUtils;
import syvinex.bluemobi.com.jx.utils.CropImage;
import syvinex.bluemobi.com.jx.utils.ImageLoader;
import syvinex.bluemobi.com.jx.utils.UploadingImgAsynTask;
import syvinex.bluemobi.com.jx.view.CustomDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/**
 * <h2>车辆管理界面</h2>
 *
 */
public class CarManageActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * 省份
	 */
	public static final int REQUSET = 4;
	/**
	 * 地市
	 */
	public static final int REQUSETLETTER = 5;
	/**
	 * Request codes for the city, configuration and brand pickers. onClick starts the brand picker
	 * with the literal 8, which equals REQUSETCARBRAND, so onActivityResult still matches it.
	 */
	public static final int REQUSETCITY = 6;
	public static final int REQUSETCARTYPE = 7;
	public static final int REQUSETCARBRAND = 8;
	private FrameLayout provinceRect, tipRect;
	private TextView province, tip;
	private EditText carNumber;
	private LinearLayout brandRect;
	private TextView carBrand;
	private LinearLayout carCityRect;
	private TextView carCity;
	private LinearLayout expirationLayout;
	private TextView expirationTime;
	private LinearLayout carTypeRect;
	private TextView carType;
	private LinearLayout licenceUpRect, licenceDownRect;
	private ImageView licenceUp, licencedown;
	private Button button;
	/**
	 * These ids start from the values stored in JXApp and are replaced by picker results. http()
	 * sends a null id as 0.
	 */
	private String carBrandId;
	private String carModelId;
	// 选择的地市，配置
	private String cityId;
	private String configId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_manage);
		setTitle(R.string.car_manage);
		// A non-null bean switches the screen to edit mode, which affects both init() and
		// setListener().
		data = (GetAuditStateDataBean) getIntent().getSerializableExtra("data");
		cityId = JXApp.getInstance().getCityID();
		carBrandId = JXApp.getInstance().getCarBrandId();
		carModelId = JXApp.getInstance().getCarModelId();
		configId = JXApp.getInstance().getConfigId();
		cropImage = new CropImage(this);
		init();
		setListener();
	}

	private void init() {
		provinceRect = (FrameLayout) findViewById(R.id.activity_car_manage_province_rect);
		province = (TextView) findViewById(R.id.activity_car_manage_province);
		tipRect = (FrameLayout) findViewById(R.id.activity_car_manage_tip_rect);
		tip = (TextView) findViewById(R.id.activity_car_manage_tip);
		carNumber = (EditText) findViewById(R.id.activity_car_manage_car_number);
		brandRect = (LinearLayout) findViewById(R.id.activity_car_manage_car_brand_linearLayout);
		carBrand = (TextView) findViewById(R.id.activity_car_manage_car_brand);
		carCityRect = (LinearLayout) findViewById(R.id.activity_car_manage_car_city_linearLayout);
		carCity = (TextView) findViewById(R.id.activity_car_manage_car_city);
		expirationLayout = (LinearLayout) findViewById(R.id.activity_car_manage_car_expiration_time_linearLayout);
		expirationTime = (TextView) findViewById(R.id.activity_car_manage_car_expiration_time);
		carTypeRect = (LinearLayout) findViewById(R.id.activity_car_manage_car_type_linearLayout);
		carType = (TextView) findViewById(R.id.activity_car_manage_car_type);
		licenceUpRect = (LinearLayout) findViewById(R.id.activity_car_manage_licence_up_linearLayout);
		licenceUp = (ImageView) findViewById(R.id.activity_car_manage_licence_up);
		licenceDownRect = (LinearLayout) findViewById(R.id.activity_car_manage_licence_down_linearLayout);
		licencedown = (ImageView) findViewById(R.id.activity_car_manage_licence_down);
		button = (Button) findViewById(R.id.activity_car_manage_button);
		// Tag 0 means no licence photo, and http() refuses to submit while either tag is 0. In
		// this code a tag becomes 1 only through the prefill branch below.
		licenceUp.setTag(0);
		licencedown.setTag(0);
		if (data != null) {
			insuranceCarId = data.getInsurancecarid();
			// Splits the stored plate into three parts: the first character is the province, the
			// second is the letter, and the rest is the number. For a 7-character plate that gives
			// 1, 1 and 5 characters. The plate needs at least two characters.
			String carNo = data.getCarno();
			String province = carNo.substring(0, 1);
			String letter = carNo.substring(1, 2);
			String number = carNo.substring(2, carNo.length());
			this.province.setText(province);
			tip.setText(letter);
			carNumber.setText(number);
			carBrand.setText(data.getBrandname());
			carCity.setText(data.getCityname());
			String time = data.getOutdate();
			// Keeps only the part before the first space, so a value shaped like "yyyy-MM-dd
			// HH:mm:ss" becomes "yyyy-MM-dd". The value must contain a space, because indexOf
			// returning -1 makes substring throw.
			time = time.substring(0, time.indexOf(" "));
			expirationTime.setText(time);
			carType.setText(data.getConfigname());
			ImageLoader.display(data.getBaseurl() + data.getDrivingup(),
					licenceUp, R.drawable.personal_info_add_pic);
			ImageLoader.display(data.getBaseurl() + data.getDrivingdown(),
					licencedown, R.drawable.personal_info_add_pic);
			// Both tags are marked as uploaded based on the drivingdown field alone. That field
			// must be non-null and must not be the literal text "null".
			if (data.getDrivingdown() != null
					&& !data.getDrivingdown().equals("null")) {
				licenceUp.setTag(1);
				licencedown.setTag(1);
			}
		}
	}

	private void setListener() {
		provinceRect.setOnClickListener(this);
		tipRect.setOnClickListener(this);
		carCityRect.setOnClickListener(this);
		carTypeRect.setOnClickListener(this);
		licenceUpRect.setOnClickListener(this);
		licenceDownRect.setOnClickListener(this);
		brandRect.setOnClickListener(this);
		expirationLayout.setOnClickListener(this);
		button.setOnClickListener(this);
		// Edit mode locks the plate, brand, city, type and date controls. The two photo rows and
		// the save button stay clickable, so only the photos can change.
		if (data != null) {
			provinceRect.setEnabled(false);
			tipRect.setEnabled(false);
			carNumber.setEnabled(false);
			carBrand.setEnabled(false);
			carCity.setEnabled(false);
			carType.setEnabled(false);
			carCityRect.setEnabled(false);
			carTypeRect.setEnabled(false);
			expirationLayout.setEnabled(false);
			expirationTime.setEnabled(false);
			brandRect.setEnabled(false);
		}
	}

	// 字符串转日期
	private Date str2Date(String param) {
		// Turns the date label into the picker's start value. The placeholder "请选择" yields today's
		// month and day, 18 years back: with a current year of Y, the result is (Y-18)-MM-dd. Any
		// parse failure falls back to the current moment.
		DateFormat tf = new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		try {
			if (param.equals("请选择")) {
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

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Every clickable row shares this listener, and a fresh Intent is built per click whether
		// or not it is used.
		switch (v.getId()) {
		case R.id.activity_car_manage_province_rect:
			intent.setClass(this, ChooseCarNoActivity.class);
			// The same chooser activity serves both plate parts. Type "0" is for the province and
			// "1" is for the letter, and each uses its own request code so the result goes to the
			// right view.
			intent.putExtra("type", "0");
			startActivityForResult(intent, REQUSET);
			break;
		case R.id.activity_car_manage_tip_rect:
			intent.setClass(this, ChooseCarNoActivity.class);
			intent.putExtra("type", "1");
			startActivityForResult(intent, REQUSETLETTER);
			break;
		case R.id.activity_car_manage_car_brand_linearLayout:
			intent.putExtra("title", "品牌车系");
			intent.setClass(this, ChooseCarBrandActivity.class);
			startActivityForResult(intent, 8);
			break;
		case R.id.activity_car_manage_car_city_linearLayout:
			intent.setClass(this, ChooseCityActivity.class);
			intent.putExtra("type", "0");
			startActivityForResult(intent, REQUSETCITY);
			break;
		case R.id.activity_car_manage_car_expiration_time_linearLayout:
			TimePickerView timePickerView = new TimePickerView(this,
					TimePickerView.Type.YEAR_MONTH_DAY);
			//控制时间范围
			timePickerView.setCyclic(true);
			// Years are limited to 1900–2050 with cyclic scrolling. The picker opens on the date
			// currently shown, parsed by str2Date.
			timePickerView.setRange(1900, 2050);
			timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date) {
					expirationTime.setText(new SimpleDateFormat("yyyy-MM-dd")
							.format(date));
				}
			});
			timePickerView.setTime(str2Date(expirationTime.getText().toString()));
			timePickerView.show();
			break;
		case R.id.activity_car_manage_car_type_linearLayout:
			// The type picker needs carModelId, which only exists after a brand has been chosen,
			// so the placeholder text blocks it.
			if (carBrand.getText().toString().equals("请选择")) {
				Toast.makeText(this, "请先选择品牌车系", Toast.LENGTH_SHORT).show();
				break;
			}
			intent.setClass(this, CarStyleActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("type", "1");
			bundle.putString("modelid", carModelId);
			intent.putExtra("bundle", bundle);
			startActivityForResult(intent, REQUSETCARTYPE);
			break;
		case R.id.activity_car_manage_licence_up_linearLayout:
			// Records which licence side is being picked. updateUserRequest reads this field
			// later, after the media result arrives, to decide which ImageView to update.
			type = 0;
			userPicChange();
			break;
		case R.id.activity_car_manage_licence_down_linearLayout:
			type = 1;
			userPicChange();
			break;
		case R.id.activity_car_manage_button:
			http();
			break;
		default:
			break;
		}
	}

	private void http() {
		// The checks run in form order. The first failure shows a toast and returns without
		// sending anything.
		if (province.getText().toString().equals(getString(R.string.please_select)) || province.getText().toString().equals("")) {
			Toast.makeText(this, "请选择车牌号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (tip.getText().toString().equals(getString(R.string.please_select)) || tip.getText().toString().equals("")) {
			Toast.makeText(this, "请选择车牌号", Toast.LENGTH_SHORT).show();
			return;
		}
		// The plate number after the province and letter must have at least 5 characters.
		if (carNumber.getText().toString().equals(getString(R.string.please_select)) || carNumber.getText().length() < 5 || carNumber.getText().toString().equals("")) {
			Toast.makeText(this, "请输入正确的车牌号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (carBrand.getText().toString().equals(getString(R.string.please_select)) || carBrand.getText().toString().equals("")) {
			Toast.makeText(this, "请选择品牌车系", Toast.LENGTH_SHORT).show();
			return;
		}
		if (carCity.getText().toString().equals(getString(R.string.please_select)) || carCity.getText().toString().equals("")) {
			Toast.makeText(this, "请选择投保城市", Toast.LENGTH_SHORT).show();
			return;
		}
		if (carType.getText().toString().equals(getString(R.string.please_select)) || carType.getText().toString().equals("")) {
			Toast.makeText(this, "请选择投保车型", Toast.LENGTH_SHORT).show();
			return;
		}
		// The tags are stored as Integer objects by setTag and unboxed here for the comparison.
		if ((Integer) licenceUp.getTag() == 0 || (Integer) licencedown.getTag() == 0) {
			Toast.makeText(this, "请上传驾驶证正页和副页", Toast.LENGTH_SHORT).show();
			return;
		}
		// The post bean joins the three plate parts into one string and parses each id with
		// Integer.parseInt, using 0 for null. It takes the photo paths from mSelectPath keys 0 and
		// 1, and a key that was never filled gives null from the HashMap.
		HttpService.saveCarInfo(this, new ShowData<SaveCarInfoBean>() {
					@Override
					public void showData(SaveCarInfoBean data) {
						if (data.isSuccess()) {
							Toast.makeText(CarManageActivity.this,
									data.getMsg(), Toast.LENGTH_SHORT).show();
							JXApp.getInstance().setCityID(cityId);
							JXApp.getInstance().setConfigId(configId);
							JXApp.getInstance().setCarBrandId(carBrandId);
							JXApp.getInstance().setCarModelId(carModelId);
							// The extra defaults to true. Only a caller that passes false
							// explicitly is sent on to the purchase screen before this one
							// finishes.
							if (!getIntent()
									.getBooleanExtra("open_buy", true)) {
								readyGo(BuyAutoInsuranceActivity.class);
							}
							finish();
						} else {
							Toast.makeText(CarManageActivity.this,
									data.getMsg(), Toast.LENGTH_SHORT).show();
						}
					}
				}, new SaveCarInfoPostBean(insuranceCarId,
						JXApp.getToken(), province.getText().toString()
								+ tip.getText().toString()
								+ carNumber.getText().toString(),
						carBrandId == null ? 0 : Integer.parseInt(carBrandId),
						carModelId == null ? 0 : Integer.parseInt(carModelId),
						configId == null ? 0 : Integer.parseInt(configId),
						cityId == null ? 0 : Integer.parseInt(cityId),
						expirationTime.getText().toString(), mSelectPath.get(0),
						mSelectPath.get(1)));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each branch handles one request code, and only when the result is RESULT_OK. A cancelled
		// picker leaves the form as it was.
		if (requestCode == REQUSET && resultCode == RESULT_OK) {
			String p = data.getStringExtra("province");
			// Keeps the text before the first "(". For example, "X(abc)" becomes "X". The returned
			// string must contain "(".
			p = p.substring(0, p.indexOf("("));
			province.setText(p);
		} else if (requestCode == REQUSETLETTER && resultCode == RESULT_OK) {
			String p = data.getStringExtra("letter");
			tip.setText(p);
		} else if (requestCode == REQUSETCITY && resultCode == RESULT_OK) {
			String p = data.getStringExtra("city");
			cityId = data.getStringExtra("city_id");
			carCity.setText(p);
		} else if (requestCode == REQUSETCARTYPE && resultCode == RESULT_OK) {
			String p = data.getStringExtra("configname");
			configId = data.getStringExtra("configid");
			carType.setText(p);
		} else if (requestCode == REQUSETCARBRAND && resultCode == RESULT_OK) {
			carBrandId = data.getStringExtra("car_brand_id");
			carModelId = data.getStringExtra("car_model_id");
			// The label is the brand name followed directly by the model name, with no separator.
			String p = data.getStringExtra("car_brand_name")
					+ data.getStringExtra("car_model_name");
			carBrand.setText(p);
		} else if (requestCode == REQUEST_MEDIA && resultCode == RESULT_OK) {
			//文件选择
			mMediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
			if (mMediaSelectedList != null) {
				for (MediaItem mediaItem : mMediaSelectedList) {
					String path = mediaItem.getPathCropped(this);
					Bitmap bitmap = BitmapUtils.getBitmapFormPath(path);
					updateUserRequest(bitmap);
				}
			}
		}
	}

	/*
	 * 选择驾驶证照片
	 */
	public void userPicChange() {
		// Each pick writes to a new file with a random long name in the app's external pictures
		// folder. The name can start with "-".
		File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), new Random().nextLong() + ".jpg");
		// The crop is fixed at a 16:10 aspect ratio.
		MediaOptions options = new MediaOptions.Builder()
				.setAspectX(16).setAspectY(10)
				.setIsCropped(true).setFixAspectRatio(true).setCroppedFile(file)
				.build();
		MediaPickerActivity.open(this, REQUEST_MEDIA, options);
	}

	/**
	 * 选择头像的弹出框
	 */
	private void showDialogForHead() {
		String[] item = {"从手机相册中选择", "相机"};
		CustomDialog.showListDialog(this, null, item,
				new CustomDialog.DialogItemClickListener() {
					@Override
					public void confirm(String result) {
						if (result.equals("从手机相册中选择")) {
							cropImage.openAlbums();
						} else if (result.equals("相机")) {
							cropImage.openCamera();
						}
					}
				});
	}

	/*
	 * 上传图片
	 */
	private void updateUserRequest(Bitmap bitmap) {
		// The bitmap is encoded to PNG in memory, where the quality argument has no effect for
		// this lossless format. It is recycled once its bytes are held in the stream.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		InputStream is = new ByteArrayInputStream(baos.toByteArray());
		bitmap.recycle();
		// Type 0 updates the front licence view and type 1 the back. Any other value uploads
		// nothing.
		switch (type) {
		case 0:
			new UploadingImgAsynTask(this, is, mSelectPath, type, licenceUp)
					.execute(0);
			break;
		case 1:
			new UploadingImgAsynTask(this, is, mSelectPath, type, licencedown)
					.execute(0);
			break;
		}
	}

	/**
	 * REQUEST_MEDIA (100) stays clear of the picker codes 4–8. insuranceCarId is 0 for a new car
	 * and the bean's id in edit mode. mSelectPath is keyed by photo type 0/1 and shared with the
	 * upload tasks.
	 */
	private List<MediaItem> mMediaSelectedList;
	private final static int REQUEST_MEDIA = 100;
	private int type;
	private CropImage cropImage = null;
	private int insuranceCarId = 0;
	private GetAuditStateDataBean data;
	private Map<Integer, String> mSelectPath = new HashMap<Integer, String>();
}
