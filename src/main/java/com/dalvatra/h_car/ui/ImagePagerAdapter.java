/*
 * Supplies the pages of AutoRollLayout's ViewPager. The page count is the size of the layout's
 * imageUrls, and each page is an ImageView filled by Picasso from the URL at its position. Views
 * released by destroyItem are kept in a list and reused by instantiateItem.
 */
package com.dalvatra.h_car.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

class ImagePagerAdapter extends PagerAdapter {
    final AutoRollLayout layout;
    List<ImageView> imageViews = new ArrayList<>();

    ImagePagerAdapter(AutoRollLayout layout) {
        this.layout = layout;
    }

    @Override
    public int getCount() {
        // A null URL list counts as zero pages instead of failing.
        return this.layout.imageUrls == null ? 0 : this.layout.imageUrls.size();
    }

    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the ImageView itself, so identity comparison is enough.
        return view == o;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is created only when the pool is empty, so the pool grows only to the number
        // of views the pager has released.
        if (this.imageViews.isEmpty()) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.imageViews.add(imageView);
        }
        ImageView imageView = this.imageViews.remove(0);
        // fit() sizes the image to the view's measured bounds, and CENTER_CROP then fills the
        // page.
        Picasso.with(this.layout.getContext()).load(this.layout.imageUrls.get(position)).fit().into(imageView);
        container.addView(imageView);
        return imageView;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView imageView = (ImageView) object;
        // The old bitmap is dropped before pooling, so a reused view does not briefly show the
        // previous image.
        imageView.setImageBitmap(null);
        this.imageViews.add(imageView);
        container.removeView(imageView);
    }
}
