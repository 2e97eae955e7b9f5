/*
 * The application object starts push, location, image loading and several databases when the
 * process starts, then holds process-wide login, profile, location and selection values. Static
 * helpers let activities gate a screen behind login, place a call, send an SMS, share a web page
 * to WeChat and hand off to a map app for navigation. Location comes from two sources: the
 * platform LocationManager through getLocationSettings, and the Baidu LocationClient, whose single
 * MyLocationListener stores coordinates and forwards each fix to the activity listeners kept in a
 * map. Postal addresses are stored through LitePal and region names are read from a bundled
 * shop_area SQLite database. A static stack tracks live activities so they can be finished
 * together, and onCreate must run before any static helper that calls getInstance.
 */
package syvinex.bluemobi.com.jx;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bm.base.BaseApplication;
import com.bm.base.DataStore;
import com.bm.base.interfaces.ShowData;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.milavan.driving.core.AppService;
import com.milavan.driving.core.DBLoderUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import syvinex.bluemobi.com.jx.activity.LoginActivity;
import syvinex.bluemobi.com.jx.data.PostAddressData;
import syvinex.bluemobi.com.jx.data.shop_area;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.DefaultShareMsgBean;
import syvinex.bluemobi.com.jx.http.bean.ExamItemBean;
import syvinex.bluemobi.com.jx.http.bean.UserInfoBean;
import syvinex.bluemobi.com.jx.utils.ImageLoader;
import syvinex.bluemobi.com.jx.utils.PreferenceCommonUtils;
import syvinex.bluemobi.com.jx.utils.SharedUtils;
import syvinex.bluemobi.com.jx.utils.StringUtils;
import syvinex.bluemobi.com.jx.utils.Utils;
import syvinex.bluemobi.com.jx.view.CustomDialog;
import syvinex.bluemobi.com.jx.view.ShareDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.litepal.crud.DataSupport;

public class JXApp extends BaseApplication implements TagAliasCallback {

	/**
	 * Set in onCreate; setToken, clearUserInfor and setUserInfor dereference it, so they need
	 * onCreate to have run first.
	 */
	private static JXApp instance;
	/**
	 * Main thread id captured in onCreate and later handed to Process.killProcess by exitApp.
	 */
	private static int mainTid;
	/**
	 * Keyed by activity, so each activity holds at most one listener and a second registration
	 * replaces the first. MyLocationListener forwards every fix to each non-null value, and
	 * unregisterLocationListener stops the client once the map is empty.
	 */
	private Map<Activity, BDLocationListener> mapLocationClientListeners = new HashMap<Activity, BDLocationListener>();
	private String studentname;
	private String headurl;
	/**
	 * Login token; null or empty means logged out, which is the test loginGo applies. Only
	 * setToken writes it, and that also persists it and uses it as the push alias.
	 */
	private static String token;
	/**
	 * Device id read once in onCreate; stays null when reading it throws SecurityException.
	 */
	private static String uuid;
	/**
	 * Coordinates kept as text, empty until the first fix. Both the platform listener and the
	 * Baidu listener write them, so whichever reports last wins.
	 */
	private String Latitude = "";
	private String Longitude = "";
	private String locationCityAreaId;
	/**
	 * Assigned lazily in getLocationSettings; openGPSSetting and getLocation dereference it, so
	 * they are only reached after that assignment.
	 */
	private LocationManager locationManager;
	/**
	 * Opened in onCreate from the assets database manager; getCityName, getCityID(String) and
	 * getCity query it.
	 */
	private SQLiteDatabase area_db;
	private LocationClient locationClient;

	/**
	 * 0 after clearUserInfor, otherwise the state copied from the last UserInfoBean.
	 */
	private int state = 0;
	private String locationCity = "";
	public Bitmap bitmap;
	public int BAG_ID;
	public String cropImagePath;
	private int oneKey;
	/**
	 * May be null; getBindCoachState reports null as 0.
	 */
	private Integer bindCoachState;
	private String bindCoachId;
	private String bindCoachName;
	/**
	 * Stays null if DbUtils.create or table creation throws DbException during onCreate.
	 */
	private DbUtils db;
	// 一个栈,保存所有的Activity
	private static Stack<Activity> mList = new Stack<Activity>();
	
	/**
	 * Kept after onCreate uses it to load chapter and question data.
	 */
	private DBLoderUtil loderUtil;


	/**
	 * Order matters: instance must be set before setToken, which calls getInstance, and JPush must
	 * be initialized before setToken applies the stored token as the push alias.
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;
		mainTid = Process.myTid();

		AppService.getInstance().initService();

		DataStore.init(getApplicationContext());
		JPushInterface.setDebugMode(false); // 关闭调试日志
		JPushInterface.init(this); // 初始化 JPush

		// A missing preference gives "", and routing it through setToken writes the same value
		// back and sets it as the alias.
		setToken(PreferenceCommonUtils.getPrefString(this, "token", ""));
		try {
			uuid = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			uuid = null;
		}
		// Only builds and configures the Baidu client; it starts when the first listener
		// registers.
		initLocation();

		ImageLoader.init(getApplicationContext(), R.drawable.touxiang);
		
		
		loderUtil = new DBLoderUtil();
		loderUtil.loadChapterDatas();
		loderUtil.loadQuestionDatas();
		
		
		// The manager must be initialized before getManager can return the shop_area database.
		AssetsDatabaseManager.initManager(getApplicationContext());
		area_db = AssetsDatabaseManager.getManager().getDatabase("shop_area.db");
		// Restores the last saved city name and its area id from shared preferences.
		locationCity = SharedUtils.getCityName(this);
		locationCityAreaId = SharedUtils.getCityNameAreaId(this);

		try {
			// Exam items live in "quickoffice-db" at version 2; the table is created only when
			// absent, so rows from earlier runs survive.
			DbUtils.DaoConfig config = new DbUtils.DaoConfig(this);
			config.setDbName("quickoffice-db");
			config.setDbVersion(2);
			db = DbUtils.create(config);
			db.createTableIfNotExist(ExamItemBean.class);

			db.configAllowTransaction(true);
			setDb(db);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public DbUtils getDb() {
		return db;
	}

	public void setDb(DbUtils db) {
		this.db = db;
	}

	public static JXApp getInstance() {
		return instance;
	}

	/**
	 * Requests a garbage collection, then kills the process with the id saved in onCreate; nothing
	 * after this call runs.
	 */
	public void exitApp() {
		System.gc();
		Process.killProcess(mainTid);
	}

	/**
	 * Any exception from the push SDK is swallowed; the outcome is reported to gotResult.
	 */
	public void setAliasAndTags(String alias, Set<String> tags) {
		try {
			JPushInterface.setAliasAndTags(this, alias, tags, this);
		} catch (Exception e) {

		}
	}

	/**
	 * Receives the results of setAliasAndTags and setAlias; the response code is ignored.
	 */
	@Override
	public void gotResult(int responseCode, String alias, Set<String> tags) {


	}

	/**
	 * Read from DataStore under "is_first_insurance".
	 */
	public Boolean getIsFirstInsurance() {
		return DataStore.getBoolean("is_first_insurance");
	}

	/**
	 * A null argument throws NullPointerException at booleanValue().
	 */
	public void setIsFirstInsurance(Boolean isFirstInsurance) {
		DataStore.put("is_first_insurance", isFirstInsurance.booleanValue());
	}

	public static String getToken() {
		return token;
	}

	public static String getUuid() {
		return uuid;
	}

	/**
	 * Local logout: setToken(null) clears the static token, the push alias and the stored
	 * preference, then name and avatar are cleared and state returns to 0.
	 */
	public static void clearUserInfor() {

		setToken(null);
		getInstance().setStudentname(null);
		getInstance().setHeadurl(null);
		getInstance().setState(0);
	}

	/**
	 * Copies token, name, avatar URL and state from a login response; the token goes through
	 * setToken, so it is also persisted and set as the alias.
	 */
	public static void setUserInfor(UserInfoBean userInfo) {
		setToken(userInfo.getToken());
		getInstance().setStudentname(userInfo.getStudentname());
		getInstance().setHeadurl(userInfo.getHeadurl());
		getInstance().setState(userInfo.getState());
	}

	/**
	 * Single write path for the token, keeping the static field, the push alias and the "token"
	 * preference in step.
	 */
	private static void setToken(String token) {
		JXApp.token = token;
		JXApp.getInstance().setAlias(token);
		PreferenceCommonUtils.setPrefString(JXApp.getInstance(), "token", token);
	}

	/**
	 * With no token it opens LoginActivity and passes the target class under "class"; otherwise it
	 * starts cls directly. Example: token "" leads to LoginActivity carrying the extra class=cls.
	 */
	public static void loginGo(Context context, Class<?> cls) {
		if (StringUtils.isEmpty(token)) {
			Intent intent = new Intent(context, LoginActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("class", cls);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(context, cls);
			context.startActivity(intent);
		}
	}

	/**
	 * Same gate, but the whole target intent travels as a Parcelable under "intent".
	 */
	public static void loginGo(Context context, Intent intent) {
		if (StringUtils.isEmpty(token)) {
			Intent i = new Intent(context, LoginActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("intent", intent);
			i.putExtras(bundle);
			context.startActivity(i);
		} else {
			context.startActivity(intent);
		}
	}

	public String getLocationCity() {
		return locationCity;
	}

	public void setLocationCity(String locationCity) {
		this.locationCity = locationCity;
	}

	public String getStudentname() {
		return studentname;
	}

	public void setStudentname(String studentname) {
		this.studentname = studentname;
	}

	public String getHeadurl() {
		return headurl;
	}

	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}

	public String getLatitude() {
		return Latitude;
	}

	/**
	 * Written only by MyLocationListener; the platform path assigns the field directly.
	 */
	private void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public String getLongitude() {
		return Longitude;
	}

	private void setLongitude(String longitude) {
		Longitude = longitude;
	}

	public String getLocationCityAreaId() {
		return locationCityAreaId;
	}

	public void setLocationCityAreaId(String locationCityAreaId) {
		this.locationCityAreaId = locationCityAreaId;
	}

	/**
	 * Encodes as PNG at quality 100; with needRecycle the bitmap is recycled after encoding, so
	 * the caller must not use it afterwards.
	 */
	private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Type followed by the current millis, for example "webpage" plus 12345 gives "webpage12345";
	 * a null type gives the millis alone.
	 */
	private static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * Requests the share content for id asynchronously. On success it builds a webpage message
	 * from the returned URL, title and remark with the app icon as thumbnail and sends it to the
	 * scene in shareType; on failure it toasts the server's message.
	 */
	private static void ShareToWeixin(final Activity activity, final int id, final int shareType) {
		HttpService.getDefaultShare(activity, new ShowData<DefaultShareMsgBean>() {
			@Override
			public void showData(DefaultShareMsgBean bean) {
				if (bean.isSuccess()) {
					IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = bean.getShareMsg().getUrl();
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = bean.getShareMsg().getTitle();
					msg.description = bean.getShareMsg().getRemark();

					// Decoded fresh on each share, because bmpToByteArray recycles it.
					Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
					msg.thumbData = bmpToByteArray(thumb, true);

					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("webpage");
					req.message = msg;
					// share() passes the timeline scene for the left button and the chat session
					// scene for the right.
					req.scene = shareType;
					api.sendReq(req);
				} else {
					Toast.makeText(activity.getApplicationContext(), bean.getMsg(), Toast.LENGTH_LONG).show();
				}
			}
		}, id);

	}

	/**
	 * CALL_PHONE is checked before the dialog is built and again just before the call is placed;
	 * if it is denied at either point, only a toast appears.
	 */
	public static void makeCall(final Activity activity, final String number) {

		if (activity.checkPermission(Manifest.permission.CALL_PHONE, Binder.getCallingPid(), Binder.getCallingUid()) == PackageManager.PERMISSION_DENIED) {
			Toast.makeText(activity, "没有拔打电话权限", Toast.LENGTH_SHORT).show();
		} else {
			View view = LayoutInflater.from(activity).inflate(R.layout.make_call, null);
			TextView phone = (TextView) view.findViewById(R.id.dialog_number);
			phone.setText(number);
			TextView cancle = (TextView) view.findViewById(R.id.dialog_cancle);
			TextView confirm = (TextView) view.findViewById(R.id.dialog_confirm);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setView(view);
			// show() returns the dialog instance that both button listeners dismiss.
			final AlertDialog dialog = builder.show();
			cancle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			confirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));

					if (activity.checkPermission(Manifest.permission.CALL_PHONE, Binder.getCallingPid(), Binder.getCallingUid()) == PackageManager.PERMISSION_DENIED) {
						Toast.makeText(activity, "没有拔打电话权限", Toast.LENGTH_SHORT).show();
					} else {
						activity.startActivity(intent);
					}
					dialog.dismiss();
				}
			});
			dialog.show();
		}

	}

	/**
	 * Builds one smsto: URI listing each number followed by a comma, for example {"123","456"}
	 * gives "smsto:123,456,". A null array does nothing, and an empty one gives "smsto:".
	 */
	public static void makeSMS(final Activity activity, final String[] numbers) {

		if (numbers != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("smsto:");
			for (String number : numbers) {
				sb.append(number + ",");
			}
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(sb.toString()));
			activity.startActivity(intent);
		}
	}

	/**
	 * Confirm delegates to the array overload with the single number, then closes the dialog.
	 */
	public static void makeSMS(final Activity activity, final String number) {
		View view = LayoutInflater.from(activity).inflate(R.layout.make_sms, null);
		TextView phone = (TextView) view.findViewById(R.id.dialog_number);
		phone.setText(number);
		TextView cancle = (TextView) view.findViewById(R.id.dialog_cancle);
		TextView confirm = (TextView) view.findViewById(R.id.dialog_confirm);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(view);
		final AlertDialog dialog = builder.show();
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				makeSMS(activity, new String[] { number });
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * Both buttons go through ShareToWeixin with the same id; only the scene differs.
	 */
	public static void share(final Activity activity, final int id) {
		ShareDialog dialog = new ShareDialog(activity);
		dialog.setLeftListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShareToWeixin(activity, id, SendMessageToWX.Req.WXSceneTimeline);
			}
		}).setRightListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShareToWeixin(activity, id, SendMessageToWX.Req.WXSceneSession);
			}
		}).show();

	}

	/**
	 * The chosen label is compared with the same literals used in item, so the labels and the
	 * comparisons must change together. When Utils.checkAPP reports the map app missing, a dialog
	 * offers its download page. Any exception, such as a URI parse failure in Intent.getIntent, is
	 * printed and ignored.
	 */
	public static void Navigate(final Activity activity, final String lat, final String lng, final String address, final String city) {
		String[] item = { "百度导航", "高德导航" };
		CustomDialog.showListDialog(activity, null, item, new CustomDialog.DialogItemClickListener() {
			@Override
			public void confirm(String result) {
				try {
					if (result.equals("百度导航")) {
						// Origin is "lat,lng", for example "31.2,121.5"; the destination address
						// and the region city are URL-encoded.
						String location=lat+","+lng;
						if (Utils.checkAPP(activity, "com.baidu.BaiduMap")) {
							Intent intent = Intent.getIntent("intent://map/direction?" +
						              "origin=latlng:"+location+"|name:我的位置&" + //出发点
						              "destination="+Uri.encode(address)+"&"+ //终点
						              "mode=driving&" + //导航路线方式
						              "region="+Uri.encode(city)+"&"+
						              "src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"); 
							activity.startActivity(intent); // 启动调用
						} else {

							CustomDialog.showSelectDialog(activity, "程序下载", "是否立即下载", "系统中暂未发现百度地图APP", "去下载", new CustomDialog.DialogClickListener() {
								@Override
								public void confirm() {
									Uri uri = Uri.parse("http://wuxian.baidu.com/map/");
									Intent intent = new Intent(Intent.ACTION_VIEW, uri);
									activity.startActivity(intent);
								}

								@Override
								public void cancel() {

								}
							}, true);
						}
					} else if (result.equals("高德导航")) {
						
						
						if (Utils.checkAPP(activity, "com.autonavi.minimap")) {
							
							// Passes the city as the POI name and the coordinates unencoded.
							Intent intent = Intent.getIntent("androidamap://navi?sourceApplication="+"appname"+"&poiname="+Uri.encode(city)+
										"&lat="+lat+"&lon="+lng+"&dev=1&style=2");
							activity.startActivity(intent); // 启动调用
						} else {

							CustomDialog.showSelectDialog(activity, "程序下载", "是否立即下载", "系统中暂未发现高德地图APP", "去下载", new CustomDialog.DialogClickListener() {
								@Override
								public void confirm() {
									Uri uri = Uri.parse("http://mobile.amap.com/");
									Intent intent = new Intent(Intent.ACTION_VIEW, uri);
									activity.startActivity(intent);
								}

								@Override
								public void cancel() {

								}
							}, true);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * Opens the location settings screen only when the GPS provider is off, with request code 0 to
	 * the calling activity.
	 */
	private void openGPSSetting(Activity activity) {

		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			Toast.makeText(activity, "请开启GPS！", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			activity.startActivityForResult(intent, 0); // 此为设置完成后返回到获取界面

		}
	}

	/**
	 * Applies each enabled provider's last fix without a toast, so the last non-null one leaves
	 * its coordinates. It then applies the best provider's last fix with a toast and subscribes to
	 * updates every 100000 ms or 0.00001 m. It returns whether the best provider had a cached fix,
	 * and false when permission is denied.
	 */
	private boolean getLocation(Activity activity) {
		Location location = null;

		// ①通过GPS获取位置
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE); // 高精度
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW); // 低功耗

		if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Binder.getCallingPid(), Binder.getCallingUid()) == PackageManager.PERMISSION_DENIED) {
			Toast.makeText(this, "没有定位权限", Toast.LENGTH_SHORT).show();
		} else {
			// ②依次取各个可用定位方式的最后位置
			List<String> providers = locationManager.getProviders(true);

			for (String provider : providers) {
				Location l = locationManager.getLastKnownLocation(provider);
				updateUIToNewLocation(l, false);// 首次定位不吐司
			}

			String bestProvider = locationManager.getBestProvider(criteria, true); // 获得最好的定位效果
			Location l = locationManager.getLastKnownLocation(bestProvider);
			updateUIToNewLocation(l, true);// 首次定位吐司
			locationManager.requestLocationUpdates(bestProvider, 100000, 0.00001F, locationListener);
			location = l;
		}

		return location != null;
	}

	/**
	 * A null location leaves the previous coordinates untouched.
	 */
	private void updateUIToNewLocation(Location location, boolean showToast) {
		if (location != null) {
			Latitude = String.valueOf(location.getLatitude());
			Longitude = String.valueOf(location.getLongitude());
			if (showToast) {
				Toast.makeText(this, "已经定位", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Creates the manager on first use; exceptions from either later step are swallowed.
	 */
	public void getLocationSettings(Activity activity) {
		if (locationManager == null) {
			locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE); // 获取LocationManager服务
		}
		try {
			openGPSSetting(activity);
			getLocation(activity);

		} catch (Exception e) {
		}

	}

	/**
	 * Only onLocationChanged updates coordinates; the other callbacks just print.
	 */
	android.location.LocationListener locationListener = new android.location.LocationListener() {
		@Override
		// 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
		public void onLocationChanged(Location location) {
			updateUIToNewLocation(location, false);// 首次定位不吐司
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			System.out.println("onStatusChanged");
			System.out.println("privider:" + provider);
			System.out.println("status:" + status);
			System.out.println("extras:" + extras);
		}

		@Override
		public void onProviderEnabled(String provider) {
			System.out.println("onProviderEnabled");
			System.out.println("privider:" + provider);
		}

		@Override
		public void onProviderDisabled(String provider) {
			System.out.println("onProviderDisabled");
			System.out.println("privider:" + provider);
		}
	};

	/**
	 * The one callback registered by initLocation. It stores coordinates only for GPS or network
	 * fix types, and not when both print as Double.MIN_VALUE. It then forwards every fix, whatever
	 * its type, to all registered activity listeners.
	 */
	private class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			Log.i("getLocType is", location.getLocType() + "");
			Log.i("Latitude is", location.getLatitude() + "");
			Log.i("Longitude is", location.getLongitude() + "");

			if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
				// "4.9E-324" is the text of Double.MIN_VALUE.
				if ("4.9E-324".equals(String.valueOf(location.getLatitude())) && "4.9E-324".equals(String.valueOf(location.getLongitude()))) {
					// 无效坐标,不更新
				} else {
					JXApp.this.setLatitude(location.getLatitude() + "");
					JXApp.this.setLongitude(location.getLongitude() + "");
				}
			}
			for (BDLocationListener l : mapLocationClientListeners.values()) {
				if (l != null) {
					l.onReceiveLocation(location);
				}
			}
		}
	}

	/**
	 * initLocation does nothing once the client exists, so this only creates it on the first call.
	 */
	public LocationClient getLocationClient() {

		initLocation();

		return locationClient;
	}

	/**
	 * Starts the client on the first registration; relies on initLocation having built it in
	 * onCreate.
	 */
	public void registerLocationListener(Activity activity, BDLocationListener listener) {
		mapLocationClientListeners.put(activity, listener);
		if (!locationClient.isStarted()) {
			locationClient.start();
		}
	}

	/**
	 * Stops the client whenever the map is empty, even if this activity was never registered.
	 */
	public void unregisterLocationListener(Activity activity) {
		if (mapLocationClientListeners.containsKey(activity)) {
			mapLocationClientListeners.remove(activity);
		}
		if (mapLocationClientListeners.size() == 0) {
			locationClient.stop();
		}
	}

	/**
	 * Built once. With a scan span of 1000 ms, fixes repeat while the client is started, and
	 * coordinates use bd09ll.
	 */
	private void initLocation() {

		if (locationClient == null) {
			locationClient = new LocationClient(this);
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
			option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度,默认值gcj02
			option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1000ms
			option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
			locationClient.setLocOption(option);
			locationClient.registerLocationListener(new MyLocationListener());
		}

	}

	public int getOneKey() {
		return oneKey;
	}

	public void setOneKey(int oneKey) {
		this.oneKey = oneKey;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public Integer getBindCoachState() {
		return bindCoachState == null ? 0 : bindCoachState;
	}

	public void setBindCoachState(Integer bindCoachState) {
		this.bindCoachState = bindCoachState;
	}

	public String getBindCoachId() {
		return bindCoachId;
	}

	public void setBindCoachId(String bindCoachId) {
		this.bindCoachId = bindCoachId;
	}

	public String getBindCoachName() {
		return bindCoachName;
	}

	public void setBindCoachName(String bindCoachName) {
		this.bindCoachName = bindCoachName;
	}

	/**
	 * Saves a new LitePal row; the token ties it to the user so findAllAddress can filter on it.
	 */
	public void saveAddress(String Address, String Name, String Mob_phone, String post_code, String Is_default, String token) {
		PostAddressData postAddressData = new PostAddressData();
		postAddressData.setName(Name);
		postAddressData.setAddress(Address);
		postAddressData.setPhone(Mob_phone);
		postAddressData.setCode(post_code);
		postAddressData.setIs_default(Is_default);
		postAddressData.setToken(token);
		postAddressData.save();
		Log.e("jx", "保存成功");

	}

	/**
	 * Updates only rows that match both token and id; a token mismatch updates nothing.
	 */
	public void upDataAddress(int id, String Address, String Name, String Mob_phone, String post_code, String Is_default, String token) {

		ContentValues values = new ContentValues();
		values.put("name", Name);
		values.put("phone", Mob_phone);
		values.put("address", Address);
		values.put("code", post_code);
		values.put("is_default", Is_default);
		values.put("token", token);
		DataSupport.updateAll(PostAddressData.class, values, "token=? and id = ?", token, String.valueOf(id));
		Log.e("fffffffffff", "更新成功");
	}

	/**
	 * Logs the row count returned by LitePal's delete.
	 */
	public void deleteAddress(int id) {
		Log.e("jx", DataSupport.delete(PostAddressData.class, id) + "");
	}

	/**
	 * Maps columns by name; an empty result leaves the cursor after its last row, so the list
	 * comes back empty.
	 */
	public List<PostAddressData> findAllAddress(String token) {
		List<PostAddressData> list = new ArrayList<PostAddressData>();
		Cursor cursor = DataSupport.findBySQL("select * from postAddressData where token=?", token);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			PostAddressData postAddressData = new PostAddressData();
			postAddressData.setName(cursor.getString(cursor.getColumnIndex("name")));
			postAddressData.setId(cursor.getInt(cursor.getColumnIndex("id")));
			postAddressData.setToken(cursor.getString(cursor.getColumnIndex("token")));
			postAddressData.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
			postAddressData.setAddress(cursor.getString(cursor.getColumnIndex("address")));
			postAddressData.setIs_default(cursor.getString(cursor.getColumnIndex("is_default")));
			postAddressData.setCode(cursor.getString(cursor.getColumnIndex("code")));
			list.add(postAddressData);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	public PostAddressData findOneAddress(int id) {
		PostAddressData postAddressData = DataSupport.find(PostAddressData.class, id);
		return postAddressData;
	}

	/**
	 * Returns the first matching row with only id, name, phone, address and is_default filled, or
	 * null when none match.
	 */
	public PostAddressData findDefaultAddress(String is_default, String token) {
		PostAddressData data;
		Cursor cursor = DataSupport.findBySQL("select * from PostAddressData where is_default=? and token=?", is_default, token);
		cursor.moveToFirst();
		if (cursor.getCount() > 0) {
			data = new PostAddressData();
			data.setId(cursor.getInt(cursor.getColumnIndex("id")));
			data.setName(cursor.getString(cursor.getColumnIndex("name")));
			data.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
			data.setAddress(cursor.getString(cursor.getColumnIndex("address")));
			data.setIs_default(cursor.getString(cursor.getColumnIndex("is_default")));
			cursor.close();
		} else {
			cursor.close();
			return null;
		}
		return data;

	}

	/**
	 * Reads getCount rows from the start and advances only while not on the last row, so each row
	 * is read once. The caller closes the cursor, and an empty cursor gives an empty list.
	 */
	public List<shop_area> getAreaInfo(Cursor c) {
		List<shop_area> shop_areas = new ArrayList<shop_area>();
		shop_area area;
		c.moveToFirst();
		for (int i = 0; i < c.getCount(); i++) {
			area = new shop_area();
			area.setArea_id(c.getInt(c.getColumnIndex("area_id")));
			area.setArea_name(c.getString(c.getColumnIndex("area_name")));
			area.setArea_parent_id(c.getInt(c.getColumnIndex("area_parent_id")));
			area.setArea_sort(c.getInt(c.getColumnIndex("area_sort")));
			area.setArea_deep(c.getInt(c.getColumnIndex("area_deep")));
			if (!c.isLast()) {
				c.moveToNext();
			}
			shop_areas.add(area);
		}
		return shop_areas;
	}

	/**
	 * Returns "" when no row has that id.
	 */
	public String getCityName(int area_id) {
		String cityName = "";
		Cursor c = area_db.query("shop_area", null, "area_id=?", new String[] { String.valueOf(area_id) }, null, null, null);
		if (c.getCount() > 0) {
			cityName = getAreaInfo(c).get(0).getArea_name();
		}
		c.close();
		return cityName;
	}

	/**
	 * Returns 0 when no row matches, and the first row's id when the name repeats.
	 */
	public int getCityID(String area_name) {
		int cityID;
		Cursor c = area_db.query("shop_area", null, "area_name=?", new String[] { area_name }, null, null, null);
		if (c.getCount() > 0) {
			cityID = getAreaInfo(c).get(0).getArea_id();
		} else {
			cityID = 0;
		}
		c.close();
		return cityID;
	}

	/**
	 * Lists the names of the children of the matching area; an unknown name falls back to parent
	 * id 0. The first moveToNext moves from before-first onto row one, and no match gives an empty
	 * array.
	 */
	public String[] getCity(String area_name) {
		String[] address;
		Cursor c1 = area_db.query("shop_area", null, "area_parent_id=?", new String[] { String.valueOf(getCityID(area_name)) }, null, null, null);
		c1.moveToNext();
		address = new String[c1.getCount()];
		for (int i = 0; i < address.length; i++) {
			address[i] = c1.getString(c1.getColumnIndex("area_name"));
			c1.moveToNext();
		}
		c1.close();
		return address;
	}

	/**
	 * Called by setToken, so a null token passes a null alias.
	 */
	public void setAlias(String alias) {
		JPushInterface.setAlias(this, alias, this);
	}

	/**
	 * These selection values persist in DataStore under fixed keys.
	 */
	public String getConfigId() {
		return DataStore.getString("config_id");
	}

	public void setConfigId(String configId) {
		DataStore.put("config_id", configId);
	}

	public String getCarBrandId() {
		return DataStore.getString("car_brand_id");
	}

	public void setCarBrandId(String carBrandId) {
		DataStore.put("car_brand_id", carBrandId);
	}

	/**
	 * Reads the stored "city_id" string, unlike getCityID(String), which queries the area
	 * database.
	 */
	public String getCityID() {
		return DataStore.getString("city_id");
	}

	public void setCityID(String cityID) {
		DataStore.put("city_id", cityID);
	}

	public String getCarModelId() {
		return DataStore.getString("car_model_id");
	}

	public void setCarModelId(String carModelId) {
		DataStore.put("car_model_id", carModelId);
	}

	/**
	 * Pushes onto the top; the same activity can be added twice.
	 */
	public static void pushActivity(Activity activity) {
		mList.add(activity);
	}

	/**
	 * A copy of the stack, oldest first.
	 */
	public static List<Activity> getActivities() {
		return new ArrayList<Activity>(mList);
	}

	/**
	 * Removes only the first occurrence.
	 */
	public static void pullActivity(Activity activity) {
		if (mList.contains(activity)) {
			mList.remove(activity);
		}

	}

	/**
	 * The bound size()-1 finishes every activity except the most recently pushed. Entries stay in
	 * mList, since only pullActivity removes them.
	 */
	public static void clearActivities() {
		try {
			for (int i = 0; i < mList.size() - 1; i++) {
				Activity activity = mList.get(i);
				if (activity != null) {
					activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finishes every tracked activity, then System.exit(0) in finally ends the process even if
	 * finishing throws.
	 */
	public static void exit() {
		try {
			for (Activity activity : mList) {
				if (activity != null)
					activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			System.exit(0);
		}
	}

}
