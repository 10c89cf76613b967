/*
 * Click listener for a dialog's cancel button: it only dismisses the dialog it was built with and
 * leaves MainActivity untouched.
 */
package com.dalvatra.h_car.activity;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

class DialogCancelListener implements View.OnClickListener {

	final MainActivity owner;
	final MaterialDialog dialog;

	DialogCancelListener(MainActivity activity, MaterialDialog dialog) {
		owner = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
