/*
 * Supplies the pages of the guide in LoadingAcitvity, one page per entry in
 * activity.loadingImages. instantiateItem inflates vp_load, sets that page's image, adds the view
 * to the container and returns the same view as the page key. That is why isViewFromObject
 * compares identity and destroyItem removes the key as a view.
 */
package com.dalvatra.h_car.activity;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.dalvatra.h_car.R;

class GuidePagerAdapter extends PagerAdapter {
    final LoadingAcitvity activity;

    GuidePagerAdapter(LoadingAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        //返回引导页物块数量
        return activity.loadingImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.vp_load, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_load);
        //进入首页按钮
        Button button = (Button) view.findViewById(R.id.bt_enter);
        imageView.setImageResource(activity.loadingImages[position]);
        // Only the page at index 2 keeps its enter button visible; with three images, that is the
        // last page. Every page still gets the listener, but a gone button cannot be clicked.
        if (position != 2) {
            //隐藏进入主页按钮
            button.setVisibility(View.GONE);
        }
        //进入首页点击事件
        button.setOnClickListener(new EnterMainClickListener(this, button));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
