/*
 * Leaves the guide pages for MainActivity. It starts the main screen, hides the tapped button and
 * finishes the guide activity, so going back does not return to the guide.
 */
package com.dalvatra.h_car.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

class EnterMainClickListener implements View.OnClickListener {
    final GuidePagerAdapter adapter;
    final Button button;

    EnterMainClickListener(GuidePagerAdapter adapter, Button button) {
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, MainActivity.class);
        adapter.activity.startActivity(intent);
        button.setVisibility(View.GONE);
        adapter.activity.finish();
    }
}
