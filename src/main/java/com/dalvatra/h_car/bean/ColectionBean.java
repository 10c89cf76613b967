/*
 * Pairs a car_id and a uid with two display strings, 车辆主图 and 车辆标题, all stored as text through
 * unchecked getters and setters; any field that is never set reads back as null.
 */
package com.dalvatra.h_car.bean;

public class ColectionBean {

    private String car_id;
    private String uid;

    private String 车辆主图;
    private String 车辆标题;

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String get车辆主图() {
        return 车辆主图;
    }

    public void set车辆主图(String 车辆主图) {
        this.车辆主图 = 车辆主图;
    }

    public String get车辆标题() {
        return 车辆标题;
    }

    public void set车辆标题(String 车辆标题) {
        this.车辆标题 = 车辆标题;
    }
}
