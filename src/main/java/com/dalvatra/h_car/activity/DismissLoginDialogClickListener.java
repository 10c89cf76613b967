/*
 * Button listener for a MaterialDialog shown from CarDetailsActivity; a click closes the dialog
 * and does nothing more.
 */
package com.dalvatra.h_car.activity;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

class DismissLoginDialogClickListener implements View.OnClickListener {
    final CarDetailsActivity activity;
    final MaterialDialog dialog;

    DismissLoginDialogClickListener(CarDetailsActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Closes the dialog without opening the login screen.
     */
    @Override
    public void onClick(View v) {
        // Only the dialog is dismissed, so the user stays on the car details screen.
        dialog.dismiss();
    }
}
