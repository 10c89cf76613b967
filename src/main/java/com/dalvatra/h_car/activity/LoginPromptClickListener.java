/*
 * Handles the login choice in the prompt shown by CarDetailsActivity. It shows a toast asking the
 * user to log in first, starts LoginActivity for a result with the given state and then dismisses
 * the dialog that held this button.
 */
package com.dalvatra.h_car.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import me.drakeet.materialdialog.MaterialDialog;

class LoginPromptClickListener implements View.OnClickListener {
    final CarDetailsActivity activity;
    final int state;
    final MaterialDialog dialog;

    LoginPromptClickListener(CarDetailsActivity activity, int state, MaterialDialog dialog) {
        this.activity = activity;
        this.state = state;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "请先登入", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity, LoginActivity.class);
        // state picks LoginActivity's result: 1 gives RESULT_OK and 2 gives 456. REQUEST_CODE_LOGIN
        // marks this launch.
        intent.putExtra("state", state);
        activity.startActivityForResult(intent, CarDetailsActivity.REQUEST_CODE_LOGIN);
        //关闭对话框
        dialog.dismiss();
    }
}
