/*
 * Adds one TextSliderView per map entry, showing the image at the entry's value scaled with Fit.
 */
package com.dalvatra.h_car.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.util.HashMap;

/**
 * 轮播图：按图片url集合添加幻灯片
 */
public class UrlSliderLayout extends SliderLayout {

    public UrlSliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderUrlData(Context context, HashMap<String, String> urls) {
        // Keys are used only to look up values. Slide order follows HashMap iteration, not
        // insertion, and each call adds to the slides already present instead of replacing them.
        for (String name : urls.keySet()) {
            TextSliderView textSliderView = new TextSliderView(context);
            textSliderView
                    .image(urls.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit);
            addSlider(textSliderView);
        }
    }
}
