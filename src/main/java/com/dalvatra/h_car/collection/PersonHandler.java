/*
 * Runs on the looper of the thread that created it and advances the profile load chain. Loaded
 * user info is parsed and bound, then the favourites are requested; loaded favourites trigger the
 * visit request; loaded visits rebuild the tabs by setting the pager adapter again.
 */
package com.dalvatra.h_car.collection;

import android.os.Handler;
import android.os.Message;

class PersonHandler extends Handler {
    final PersonFragment person;

    PersonHandler(PersonFragment person) {
        super();
        this.person = person;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case PersonFragment.MSG_USER_INFO:
                person.parseUserInfo();
                person.bindUserInfo();
                person.loadLoveLog(person.userInfo.getId());
                // Cleared only after the user info has been bound and the favourite request
                // started.
                person.firstLoad = false;
                break;
            case PersonFragment.MSG_VISIT_LOG_LOADED:
                person.buildTabLists();
                person.viewPager.setAdapter(person.pagerAdapter);
                break;
            case PersonFragment.MSG_LOVE_LOG_LOADED:
                person.loadVisitLog(person.userInfo.getId());
                person.viewPager.setCurrentItem(0);
                break;
        }
    }
}
