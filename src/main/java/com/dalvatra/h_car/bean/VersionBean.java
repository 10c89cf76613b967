/*
 * Carries version-check data as five plain strings: a version and an update description for each
 * of the two mobile platforms, plus a status. Nothing is parsed or compared here. Getters and
 * setters only pass references through, so callers decide how to read the version strings and what
 * status values mean.
 */
package com.dalvatra.h_car.bean;

/**
 * 更新信息实体
 */

public class VersionBean {
    private String andriod_update_info;
    private String andriod_version;
    private String ios_update_info;
    private String ios_version;
    private String status;

    public String getAndriod_update_info() {
        return andriod_update_info;
    }

    public void setAndriod_update_info(String andriod_update_info) {
        this.andriod_update_info = andriod_update_info;
    }

    public String getAndriod_version() {
        return andriod_version;
    }

    public void setAndriod_version(String andriod_version) {
        this.andriod_version = andriod_version;
    }

    public String getIos_update_info() {
        return ios_update_info;
    }

    public void setIos_update_info(String ios_update_info) {
        this.ios_update_info = ios_update_info;
    }

    public String getIos_version() {
        return ios_version;
    }

    public void setIos_version(String ios_version) {
        this.ios_version = ios_version;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
