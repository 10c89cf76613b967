package com.dalvatra.h_car.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
	public static SharedPreferences getPreferences(Context ctx){
		return ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
	}
	
	public static String getString2(Context ctx, String key){
		return getPreferences(ctx).getString(key, "");
	}
	
	public static boolean getBoolean2(Context ctx, String key){
		return getPreferences(ctx).getBoolean(key, false);
	}
	
	public static int getInt2(Context ctx, String key){
		return getPreferences(ctx).getInt(key, 0);
	}
	
	public static int getIntOrDefault(Context ctx, String key,int defalt){
		return getPreferences(ctx).getInt(key, defalt);
	}
	
	public static long getLong2(Context ctx, String key, int defalt){
		return getPreferences(ctx).getLong(key, defalt);
	}
	
	/**
	 * 如果类型是String, 存在String
	 * @param ctx
	 * @param key
	 * @param value
	 */
	public static void putValue(Context ctx, String key, Object value){
		SharedPreferences.Editor edito = getPreferences(ctx).edit();
		if(value instanceof String){
			edito.putString(key, (String)value);
		}else if(value instanceof Boolean){
			edito.putBoolean(key, (Boolean)value);
		}else if(value instanceof Integer){
			edito.putInt(key, (Integer) value);
		}
		edito.commit();
	}
	
	public static void putLong2(Context ctx, String key, long value){
		getPreferences(ctx).edit().putLong(key, value).commit();
	}
}
