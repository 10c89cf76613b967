/*
 * Phone-binding screen with one text field and a bind button. It reports the app start to the push
 * agent and hands everything a button press does to a BindPhoneClickListener that holds the field.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.message.PushAgent;
import com.dalvatra.h_car.R;

public class BandingPhoneActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banding_phone);
		PushAgent.getInstance(this).onAppStart();
		EditText et = (EditText) findViewById(R.id.et);
		Button band = (Button) findViewById(R.id.band);
		band.setOnClickListener(new BindPhoneClickListener(this, et));
	}

}
