/*
 * Typed read and write helpers over one private SharedPreferences file named "config". When a key
 * is absent, getters return empty string, false, 0, or the default supplied by the caller.
 */
package com.dalvatra.h_car.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
	public static SharedPreferences getPreferences(Context ctx){
		return ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
	}
	
	public static String getString(Context ctx, String key){
		return getPreferences(ctx).getString(key, "");
	}
	
	public static boolean getBoolean(Context ctx, String key){
		return getPreferences(ctx).getBoolean(key, false);
	}
	
	public static int getInt(Context ctx, String key){
		return getPreferences(ctx).getInt(key, 0);
	}
	
	public static int getIntOrDefault(Context ctx, String key,int defalt){
		return getPreferences(ctx).getInt(key, defalt);
	}
	
	/**
	 * The int default is widened to long before the lookup.
	 */
	public static long getLong(Context ctx, String key, int defalt){
		return getPreferences(ctx).getLong(key, defalt);
	}
	
	/**
	 * 如果类型是String, 存在String
	 * @param ctx
	 * @param key
	 * @param value
	 */
	public static void putValue(Context ctx, String key, Object value){
		SharedPreferences.Editor editor = getPreferences(ctx).edit();
		// Only String, Boolean and Integer values are written. Any other type, or null, writes
		// nothing, yet commit still runs.
		if(value instanceof String){
			editor.putString(key, (String)value);
		}else if(value instanceof Boolean){
			editor.putBoolean(key, (Boolean)value);
		}else if(value instanceof Integer){
			editor.putInt(key, (Integer) value);
		}
		// commit saves synchronously and blocks the caller until the write finishes.
		editor.commit();
	}
	
	public static void putLong(Context ctx, String key, long value){
		getPreferences(ctx).edit().putLong(key, value).commit();
	}
}
