/*
 * Measures each page with unlimited height, then measures itself at exactly the tallest result.
 */
package com.dalvatra.h_car.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度等于最高一页的 ViewPager
 */
public class WrapContentHeightViewPager extends ViewPager {

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ViewPager 在自己的 onMeasure 里才创建页面，先让它建好再量
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        // Only pages the pager has already created are children, so pages outside its offscreen
        // window do not count. Heights of 120, 300 and 180 give 300.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) {
                height = h;
            }
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // The second pass fixes the pager at that height, so it wraps its tallest page.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
