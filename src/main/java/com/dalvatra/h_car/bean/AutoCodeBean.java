/*
 * Gson target: status and code are filled by matching field names to JSON keys; if code is
 * missing, it stays 0.
 */
package com.dalvatra.h_car.bean;

/**
 * 短信验证码实体
 */

public class AutoCodeBean {
    private String status;
    private int code;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
