/*
 * Worker task that fetches the visit log text, parses it with Gson into the fragment's visitList,
 * and signals MSG_VISIT_LOG_LOADED. A null fetch result posts a network toast instead.
 */
package com.dalvatra.h_car.collection;

import com.google.gson.Gson;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.util.ToastTask;
import com.dalvatra.h_car.util.UrlFetcher;

import java.lang.reflect.Type;

class LogListLoader implements Runnable {

    final PersonFragment person;
    final UrlFetcher source;

    LogListLoader(PersonFragment person, UrlFetcher source) {
        this.person = person;
        this.source = source;
    }

    @Override
    public void run() {
        String json = source.fetch();
        if (json != null) {
            Gson gson = new Gson();
            // The type token supplies the generic list type that Gson needs to build the element
            // objects.
            Type type = new UserCollectionToken(this).getType();
            person.visitList = gson.fromJson(json, type);

            person.handler.sendEmptyMessage(PersonFragment.MSG_VISIT_LOG_LOADED);

        } else {
            person.handler.post(new ToastTask(person.context, R.string.check_netword));
        }
    }
}
