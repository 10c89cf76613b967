/*
 * Dialog button handler that only dismisses the clicked dialog; it stores the given ImageHelper
 * but never reads it.
 */
package com.dalvatra.h_car.util;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ImageHelper parent;

    DismissClickListener(ImageHelper p) {
        parent = p;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
