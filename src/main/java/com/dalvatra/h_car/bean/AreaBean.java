/*
 * Gson target that holds a list of location strings read from the JSON key "location".
 */
package com.dalvatra.h_car.bean;

import java.util.List;

/**
 * 取还车城市实体
 */

public class AreaBean {
    private List<String> location;

    public List<String> getLocation() {
        return location;
    }

    public void setLocation(List<String> location) {
        this.location = location;
    }
}
