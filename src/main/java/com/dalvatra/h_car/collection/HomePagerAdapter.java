/*
 * Supplies one page per entry of the home fragment's category names. Each page is freshly inflated
 * with a sort icon, a brand logo row and a car grid backed by the shared car rows, filtered
 * through that page's index list. The page view itself is the key object, so the view returned by
 * instantiateItem is what destroyItem removes. brandContainer and gridView are written back onto
 * the fragment, so they point at the most recently instantiated page.
 */
package com.dalvatra.h_car.collection;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.ui.MyGridView;

// 适配器
class HomePagerAdapter extends PagerAdapter {

    final HomeFragment home ;

    HomePagerAdapter(HomeFragment home) {
        super();
        this.home = home;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return home.categoryNames[position];
    }

    @Override
    public int getCount() {
        // No names yet means zero pages, so the pager can be attached before any data arrives.
        return home.categoryNames == null ? 0 : home.categoryNames.length;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return (v == o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View layout = LayoutInflater.from(home.context).inflate(R.layout.viewpager_item, null);

        ImageView iv_show = (ImageView) layout.findViewById(R.id.iv_sort);
        if (home.sortStates != null) {
            home.updateSortIcon(position, iv_show);
        }

        iv_show.setOnClickListener(new HomeImageClickListener(this, position));

        home.brandContainer = (LinearLayout) layout.findViewById(R.id.hot_recommend);
        // An empty brand list means no category has brand data, so null is passed instead of
        // indexing by position.
        if (home.categoryBrands.size() != 0) {
            home.addBrandLogos(home.brandContainer, home.categoryBrands.get(position));
        } else {
            home.addBrandLogos(home.brandContainer, null);
        }

        home.gridView = (MyGridView) layout.findViewById(R.id.gridview_home);

        if (home.carRows != null) {
            home.rowsAdapter = home.new CarListAdapter(home.context, home.carRows, home.categoryIndexes.get(position));
            home.gridView.setAdapter(home.rowsAdapter);
            home.gridView.setOnItemClickListener(new CarItemClickListener(this, position));
        }
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
