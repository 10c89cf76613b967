/*
 * Moves the pager to the page whose index matches the clicked indicator's position among
 * indicatorLayout's children, so indicator i shows page i.
 */
package com.dalvatra.h_car.ui;

import android.view.View;

class IndicatorClickListener implements View.OnClickListener {
    final AutoRollLayout layout;

    IndicatorClickListener(AutoRollLayout layout) {
        this.layout = layout;
    }

    public void onClick(View v) {
        int index = this.layout.indicatorLayout.indexOfChild(v);
        this.layout.viewPager.setCurrentItem(index);
    }
}
