/*
 * Gson target for the user-info check reply; CheckOrderUserTask saves its name in preferences
 * under "name".
 */
package com.dalvatra.h_car.bean;

/**
 * 用户实名信息检查实体
 */

public class CheckUserInfoBean {
    private String status;
    private String name;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
