/*
 * Wraps one private SharedPreferences file for string, int and boolean settings. Writes use apply,
 * which updates memory at once and saves to disk in the background. Reads fall back to "", -1 or
 * false, so a missing key cannot be told apart from a stored default.
 */
package com.milavan.driving.core;

import android.content.Context;
import android.content.SharedPreferences;

import syvinex.bluemobi.com.jx.JXApp;

public class PreferencesHelper {
    public static final String PREF_FILE_NAME = "grh_driving";
    private final SharedPreferences mPref;
    public PreferencesHelper() {
        // Needs the JXApp context to be available when this is constructed.
        mPref = JXApp.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存配置
     */
    public void saveConfig(String key,String value){
        mPref.edit().putString(key,value).apply();
    }
    public void saveConfig(String key,int value){
        mPref.edit().putInt(key,value).apply();

    }
    public void saveConfig(String key,boolean value){
        mPref.edit().putBoolean(key,value).apply();
    }

    /**
     * 读取配置
     */

    public String getStringConfig(String key){
        return mPref.getString(key,"");
    }

    public int getIntConfig(String key){
        // -1 is returned when the key is absent, so callers storing -1 cannot detect absence.
        return  mPref.getInt(key,-1);
    }

    public boolean getBooleanConfig(String key){
        return mPref.getBoolean(key,false);
    }

    // 清除偏好设置中的内容
    public void clear() {
        // Removes every key in this file, not only ones written through this class.
        mPref.edit().clear().apply();
    }




}
