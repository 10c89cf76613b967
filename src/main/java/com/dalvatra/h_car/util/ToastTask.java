/*
 * Holds a context and a string resource id so the toast can be built later, when the Runnable runs
 * on the main thread.
 */
package com.dalvatra.h_car.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 在主线程弹出提示：工作线程没有 Looper，不能在那里创建 Toast，交给 runOnUiThread 或主线程的 Handler
 */
public class ToastTask implements Runnable {

    final Context context;
    final int textId;

    public ToastTask(Context context, int textId) {
        this.context = context;
        this.textId = textId;
    }

    @Override
    public void run() {
        Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
    }
}
