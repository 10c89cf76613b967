/*
 * Click handler that opens the given login activity class and finishes ResumeLoginActivity so back
 * navigation does not return to it.
 */
package com.dalvatra.h_car.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class LoginRedirectClickListener implements OnClickListener{
    final ResumeLoginActivity activity;
    /**
     * The target class is passed in, so one listener can open any screen.
     */
    final Class<?> loginClass;

    LoginRedirectClickListener(ResumeLoginActivity resumeLoginActivity, Class<?> loginClass){
    	activity = resumeLoginActivity;
    	this.loginClass = loginClass;
    }

	@Override
	public void onClick(View view) {
        Intent intent = new Intent(activity, loginClass);
        activity.startActivity(intent);
        activity.finish();
	}
}
