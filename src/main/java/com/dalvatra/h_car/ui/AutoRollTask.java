/*
 * Moves the shared AutoRollLayout to its next item every 4000 ms, and skips the move while the
 * user is touching the layout.
 */
package com.dalvatra.h_car.ui;

class AutoRollTask implements Runnable {
    final AutoRollLayout layout;

    AutoRollTask(AutoRollLayout layout) {
        this.layout = layout;
    }

    public void run() {
        // Any pending copy of this task is removed first, so repeated run() calls never stack more
        // than one scheduled advance on the handler.
        AutoRollLayout.handler.removeCallbacks(this);
        if (!layout.touching) {
            layout.scrollToNext();
        }
        // It reschedules itself even when the advance was skipped, so the cycle continues after
        // the user lets go.
        AutoRollLayout.handler.postDelayed(this, 4000L);
    }
}
