package com.dalvatra.h_car.collection;

import com.google.gson.Gson;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.util.ToastTask;
import com.dalvatra.h_car.util.UrlFetcher;

import java.lang.reflect.Type;

class LogListLoader implements Runnable {

    final PersonFragment person;
    final UrlFetcher request;

    LogListLoader(PersonFragment person, UrlFetcher request) {
        this.person = person;
        this.request = request;
    }

    @Override
    public void run() {
        String json = request.fetch();
        if (json != null) {
            Gson gson = new Gson();
            Type type = new UserCollectionToken(this).getType();
            person.visitList = gson.fromJson(json, type);

            person.handler.sendEmptyMessage(1);

        } else {
            person.handler.post(new ToastTask(person.context, R.string.check_netword));
        }
    }
}
