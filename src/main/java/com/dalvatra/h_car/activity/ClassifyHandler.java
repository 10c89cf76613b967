/*
 * Handles message -1 from ClassifyRequestTask, which is sent after activity.json holds a
 * successful reply. The handler parses the list, hides the progress bar, shows the items through
 * ClassifyListAdapter and installs a click listener that holds the same list, so the rows and
 * their click targets come from one parse.
 */
package com.dalvatra.h_car.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dalvatra.h_car.adapter.ClassifyListAdapter;

import java.util.List;

class ClassifyHandler extends Handler {
    final ClassifyActivity activity;

    ClassifyHandler(ClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case -1:
                List list = activity.parseClassifyList();
                activity.progressBar.setVisibility(View.GONE);
                activity.listView.setAdapter(new ClassifyListAdapter(activity, list));
                //点击事件
                activity.listView.setOnItemClickListener(new ClassifyItemClickListener(this, list));
                break;
        }
    }
}
