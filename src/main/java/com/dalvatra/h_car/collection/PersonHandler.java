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
            case 0:
                person.parseUserInfo();
                person.bindUserInfo();
                person.loadLoveLog(person.userInfo.getId());
                person.firstLoad = false;
                break;
            case 1:
                person.buildTabLists();
                person.viewPager.setAdapter(person.pagerAdapter);
                break;
            case 2:
                person.loadVisitLog(person.userInfo.getId());
                person.viewPager.setCurrentItem(0);
                break;
        }
    }
}
