/*
 * Opens HCarTreatyActivity using the builder's context when the treaty text in CommonDialog is
 * tapped.
 */
package com.dalvatra.h_car.ui;

import android.content.Intent;
import android.view.View;

import com.dalvatra.h_car.activity.HCarTreatyActivity;

class TreatyClickListener implements View.OnClickListener {
    final CommonDialog.Builder builder;

    TreatyClickListener(CommonDialog.Builder builder) {
        this.builder = builder;
    }

    public void onClick(View v) {
        // The builder's context must be able to start activities, because startActivity is called
        // on it directly.
        Intent treatyIntent = new Intent(this.builder.context, HCarTreatyActivity.class);
        builder.context.startActivity(treatyIntent);
    }
}
