/*
 * Swaps the CommonDialog positive button's background to sure_pay when the agreement checkbox is
 * checked and to not_pay when it is not, which mirrors whether PositiveClickListener will act.
 */
package com.dalvatra.h_car.ui;

import android.widget.CompoundButton;

import com.dalvatra.h_car.R;

class PayCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CommonDialog.Builder builder;

    PayCheckListener(CommonDialog.Builder builder) {
        this.builder = builder;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // positiveButton must already be assigned, which create() does before attaching this
            // listener.
            builder.positiveButton.setBackgroundResource(R.drawable.sure_pay);
        } else {
            builder.positiveButton.setBackgroundResource(R.drawable.not_pay);
        }
    }
}
