/*
 * Captures the activity's default display metrics once in the constructor. Width, height, density
 * and dpi are then read from that copy.
 */
package com.dalvatra.h_car.prefs;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenMetrics {
	
	private DisplayMetrics metrics = new DisplayMetrics();
	
	public ScreenMetrics(Activity activity) {
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}
	
	public int getWidth(){
		return metrics.widthPixels;
	}
	
	public int getHeight(){
		return metrics.heightPixels;
	}
	
	public float getDensity(){
		return metrics.density;
	}
	
	public int getDensityDpi(){
		return metrics.densityDpi;
	}
}
