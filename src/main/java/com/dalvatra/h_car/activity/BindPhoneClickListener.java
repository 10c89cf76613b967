/*
 * Click handler for the phone-binding screen: reads the phone field through
 * CommonUtils.getInputText with a prompt for the activity, and returns early when the result is
 * the empty string.
 */
package com.dalvatra.h_car.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import com.dalvatra.h_car.prefs.CommonUtils;

class BindPhoneClickListener implements OnClickListener {
	final BandingPhoneActivity activity;
	final EditText text;

	BindPhoneClickListener(BandingPhoneActivity bandingPhoneActivity,
			EditText phoneText) {
		activity = bandingPhoneActivity;
		text = phoneText;
	}

	@Override
	public void onClick(View v) {
		// getInputText gets the activity, the field and the prompt text, and its result decides
		// whether onClick stops here.
		String phoneNum = CommonUtils.getInputText(activity, text, "请绑定手机号");
		if (phoneNum == "") {
			return;
		}
	}
}
