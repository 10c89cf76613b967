/*
 * Gson target whose data is a list of rows, each a list of strings; data.get(0).get(1) is the
 * second column of the first car.
 */
package com.dalvatra.h_car.bean;

import java.util.List;

/**
 * 首页车辆列表实体，每一行是一辆车的各列文字
 */

public class ListCar {
    private List<List<String>> data;

    public List<List<String>> getData() {
        return data;
    }

    public void setData(List<List<String>> data) {
        this.data = data;
    }
}
