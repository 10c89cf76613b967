/*
 * Fetches the reply to a favorite request and compares it with one exact JSON string. On a match,
 * action "add" sends message 2 and "delete" sends message 3 to CarDetailsHandler. Any other reply
 * or action sends nothing.
 */
package com.dalvatra.h_car.activity;

import com.dalvatra.h_car.util.UrlFetcher;

class FavoriteResultTask implements Runnable {
    final CarDetailsActivity activity;
    final UrlFetcher source;
    final String action;

    FavoriteResultTask(CarDetailsActivity activity, UrlFetcher source, String action) {
        this.activity = activity;
        this.source = source;
        this.action = action;
    }

    @Override
    public void run() {
        String result = source.fetch();
        if (result.equals("{\"status\":\"ok\"}")) {
            if (action.equals("add")) {
                //收藏成功
                activity.handler.sendEmptyMessage(2);
            }
            if (action.equals("delete")) {
                //取消收藏成功
                activity.handler.sendEmptyMessage(3);
            }
        }
    }
}
