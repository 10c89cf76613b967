/*
 * Finishes CarDetailsActivity when the attached view is clicked, which returns the user to the
 * screen below it.
 */
package com.dalvatra.h_car.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CarDetailsActivity activity;

    CloseClickListener(CarDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
