/*
 * Caches the child views of a list item. The holder sets itself as its item view's tag, so get and
 * obtain either recover it from a recycled convertView or inflate a new item when convertView is
 * null. Child lookups go through a SparseArray keyed by id, so findViewById runs once per id.
 */
package com.dalvatra.h_car.prefs;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	private int position;
	SparseArray<View> views = new SparseArray<View>();
	
	public View itemView;
	
	public static ViewHolder get(View convertView , Context context , int resId){
		return convertView == null?new ViewHolder(View.inflate(context, resId, null)):(ViewHolder)convertView.getTag();
	}
	
	public ViewHolder(View itemView) {
		super();
		this.itemView = itemView;
		itemView.setTag(this);
	}
	
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	
	public <T extends View> T findView(@IdRes int resId, Class<T> clazz){
		return findCachedView(resId);
	}
	
	public TextView findTextView(@IdRes int resId){
		return findView(resId, TextView.class);
	}
	
	public ImageView findImageView(@IdRes int resId){
		return findView(resId, ImageView.class);
	}
	
	public <T extends View> T findCachedView(@IdRes int resId) {
        // An id that is not found stores null, so it is searched again on every call.
        if (views.get(resId) == null) {
        	Log.d("cvh", "findViewById");
            views.put(resId, itemView.findViewById(resId));
        }
        // The cast is unchecked, so a wrong T surfaces as a ClassCastException at the caller.
        return (T) views.get(resId);
    }
	 
	
	public static ViewHolder obtain(View convertView, Context context, int resId) {
        return convertView == null ?
                new ViewHolder(View.inflate(context, resId, null)) :
                (ViewHolder) convertView.getTag();
    }
	
}
