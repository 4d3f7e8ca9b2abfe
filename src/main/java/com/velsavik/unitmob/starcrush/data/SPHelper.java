/*
 * Static helpers that read and write typed values in one private SharedPreferences file, fetching
 * that file by name from the given Context on every call. Reads return the caller's default, or a
 * fixed one, when the key is absent. Each write opens an editor, puts a single value and commits
 * it at once.
 */
package com.velsavik.unitmob.starcrush.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SPHelper {
	/**
	 * Name of the only preferences file used by every method here; renaming it would leave values
	 * already stored under the old name unreachable.
	 */
	private static final String SHARE_FILE="_easyfit_sp";
	public static boolean getBoolean(Context context,String key,boolean defaultValue){
		SharedPreferences shared=context.getSharedPreferences(SHARE_FILE,Context.MODE_PRIVATE);
		return shared.getBoolean(key,defaultValue);
	}
	/**
	 * An absent key yields -1, so -1 cannot be told apart from a stored -1.
	 */
	public static int getInt(Context context,String key){
		return getInt(context,key,-1);
	}
	public static int getInt(Context context,String key,int defaultValue){
		SharedPreferences shared=context.getSharedPreferences(SHARE_FILE,Context.MODE_PRIVATE);
		return shared.getInt(key,defaultValue);
	}
	/**
	 * An absent key yields -1L; callers that want 0 must use the three-argument overload.
	 */
	public static long getLong(Context context,String key){
		return getLong(context,key,-1l);
	}
	public static long getLong(Context context,String key,long defaultValue){
		SharedPreferences shared=context.getSharedPreferences(SHARE_FILE,Context.MODE_PRIVATE);
		return shared.getLong(key,defaultValue);
	}
	/**
	 * An absent key yields an empty string, never null unless null was stored.
	 */
	public static String getString(Context context,String key){
		return getString(context, key, "");
	}
	public static String getString(Context context,String key,String default_value){
		SharedPreferences shared=context.getSharedPreferences(SHARE_FILE,Context.MODE_PRIVATE);
		return shared.getString(key,default_value);
	}
	public static void putBoolean(Context context,String key,boolean value){
		SharedPreferences shared=context.getSharedPreferences(SHARE_FILE,Context.MODE_PRIVATE);
		Editor editor=shared.edit();
		// commit writes synchronously, so the value is persisted before this method returns, at
		// the cost of blocking the calling thread.
		editor.putBoolean(key, value).commit();
	}
	public static void putInt(Context context,String key,int value){
		SharedPreferences shared=context.getSharedPreferences(SHARE_FILE,Context.MODE_PRIVATE);
		Editor editor=shared.edit();
		editor.putInt(key, value).commit();
	}
	public static void putLong(Context context,String key,long value){
		SharedPreferences shared=context.getSharedPreferences(SHARE_FILE,Context.MODE_PRIVATE);
		Editor editor=shared.edit();
		editor.putLong(key, value).commit();
	}
	public static void putString(Context context,String key,String value){
		SharedPreferences shared=context.getSharedPreferences(SHARE_FILE,Context.MODE_PRIVATE);
		Editor editor=shared.edit();
		editor.putString(key, value).commit();
	}
	/**
	 * Private constructor, since every member is static.
	 */
	private SPHelper(){}
}
