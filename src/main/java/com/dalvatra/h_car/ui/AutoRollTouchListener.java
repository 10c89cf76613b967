/*
 * Feeds every touch on the AutoRollLayout to its gesture detector and keeps the layout's touching
 * flag current. AutoRollTask reads that flag to pause automatic scrolling. The flag is set on
 * press and cleared on release or cancel. Every handled action also asks the parent not to
 * intercept, so the layout keeps the gesture.
 */
package com.dalvatra.h_car.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class AutoRollTouchListener implements View.OnTouchListener {
    final AutoRollLayout layout;

    AutoRollTouchListener(AutoRollLayout layout) {
        this.layout = layout;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees every event before the switch, whatever the action.
        this.layout.gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.layout.touching = true;
                // Without this, a scrolling parent could take the gesture mid-swipe.
                this.layout.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                this.layout.getParent().requestDisallowInterceptTouchEvent(true);
                Log.d("TESTR", "ACTION_CANCEL");
                // falls through to ACTION_UP
            case MotionEvent.ACTION_UP:
                this.layout.getParent().requestDisallowInterceptTouchEvent(true);
                // Clearing the flag lets the next AutoRollTask run advance the layout again.
                this.layout.touching = false;
                break;
            case MotionEvent.ACTION_MOVE:
                this.layout.getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after this listener.
        return false;
    }
}
