/*
 * Reads and writes several app flags and the chosen city in the "JX" shared preferences file. Each
 * getter opens the file in private mode and returns a fallback when the key is absent: false for
 * the flags and a fixed "select city" label for the city name. Each setter writes one key and
 * commits synchronously, so the value is stored before the call returns.
 */
package syvinex.bluemobi.com.jx.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtils {
	private static final String FILE_NAME = "JX";
	/**
	 * MODE_NAME and MODE_LOCATION are preference keys, not file modes.
	 */
	private static final String MODE_NAME = "welcome";
	private static final String MODE_LOCATION = "location";
	private static final String First = "First";
	public static boolean getWelcomeFlag(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		return sp.getBoolean(MODE_NAME, false);

	}

	public static void putWelcomeFlag(Context context, boolean isFirst) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor et = sp.edit();

		et.putBoolean(MODE_NAME, isFirst);

		et.commit();

	}
//	保存当前的城市
	public static void putCityName(Context context, String cityName) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor et = sp.edit();

		// Stored under a literal key that getCityName reads back, so both sides must change
		// together.
		et.putString("cityName", cityName);

		et.commit();

	}
	//	保存当前城市的区域ID
	public static void putCityNameAreaID(Context context, String id) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor et = sp.edit();

		// Stored under a literal key that getCityNameAreaId reads back, so both sides must change
		// together.
		et.putString("cityNameID", id);

		et.commit();

	}
	//	获取城市名字
	public static String getCityName(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		return sp.getString("cityName", "选择城市");

	}
	//	获取城市的区域ID
	public static String getCityNameAreaId(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		return sp.getString("cityNameID", "");

	}
	public static boolean getLocationFlag(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		return sp.getBoolean(MODE_LOCATION, false);

	}

	public static void putLocationFlag(Context context, boolean isFirst) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor et = sp.edit();

		et.putBoolean(MODE_LOCATION, isFirst);

		et.commit();

	}

	public static boolean getFirstFlag(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		return sp.getBoolean(First, false);

	}

	public static void putFirstFlag(Context context, boolean isFirst) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor et = sp.edit();

		et.putBoolean(First, isFirst);

		et.commit();

	}
}
