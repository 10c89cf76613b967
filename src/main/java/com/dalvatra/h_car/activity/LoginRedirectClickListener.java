package com.dalvatra.h_car.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class LoginRedirectClickListener implements OnClickListener{
    final ResumeLoginActivity activity;

    LoginRedirectClickListener(ResumeLoginActivity resumeLoginActivity){
    	activity = resumeLoginActivity;
    }

	@Override
	public void onClick(View view) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
	}
}
