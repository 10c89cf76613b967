/*
 * Cycles a category page's sort button through three states. Each tap increments the page's
 * counter in sortStates; a count mod 3 of 1 sorts descending, 2 sorts ascending, and 0 restores
 * the page's display order and rebuilds the pager on that page.
 */
package com.dalvatra.h_car.collection;

import android.view.View;

import com.dalvatra.h_car.util.CommonUtils;

class HomeImageClickListener implements View.OnClickListener {

    final HomePagerAdapter adapter;
    final int position;

    HomeImageClickListener(HomePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        int i = adapter.home.sortStates.get(position);
        i++;
        // Remove-then-put replaces the stored count; for example 2 becomes 3, and 3 % 3 == 0, so
        // every third tap restores the listing.
        adapter.home.sortStates.remove(position);
        adapter.home.sortStates.put(position, i);

        if (i%3 == 1) {
            adapter.home.sortCategory(position, HomeFragment.SORT_DESC);
        } else if (i%3 == 2) {
            adapter.home.sortCategory(position, HomeFragment.SORT_ASC);
        } else if (i%3 == 0) {
            int categorySize =adapter.home. categoryIndexes.get(position).size();
            int displaySize = adapter.home.displayIndexes.get(position).size();
            if (displaySize < categorySize) {
                for (int j = 40; j < categorySize - displaySize + 40; j++) {
                    adapter.home.displayIndexes.get(position).add(CommonUtils.randomSmallInt());
                }
            }
            adapter.home.categoryIndexes.remove(position);
            adapter.home.categoryIndexes.add(position, adapter.home.displayIndexes.get(position));
            // Re-setting the adapter makes every page be rebuilt from the swapped index list;
            // setCurrentItem then returns to the tapped page.
            adapter.home.viewPager.setAdapter(adapter.home.pagerAdapter);
            adapter.home.viewPager.setCurrentItem(position);
        }
    }
}
