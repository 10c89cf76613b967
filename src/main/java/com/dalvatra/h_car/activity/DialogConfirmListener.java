/*
 * Click listener for a dialog's confirm button: it asks MainActivity to start the package
 * download, then dismisses the dialog.
 */
package com.dalvatra.h_car.activity;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

class DialogConfirmListener implements View.OnClickListener {
	final MainActivity owner;
	final MaterialDialog dialog;

	DialogConfirmListener(MainActivity activity, MaterialDialog dialog) {
		owner = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.downloadApk();
		dialog.dismiss();
	}
}
