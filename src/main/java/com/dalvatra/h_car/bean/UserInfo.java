/*
 * Gson target for the user profile reply. Every field name, the Chinese ones included, must equal
 * its JSON key, since no renaming annotation is used. A key missing from the reply leaves its
 * field null.
 */
package com.dalvatra.h_car.bean;

import java.util.List;

/**
 * 用户信息实体。资料字段为 "true"/"false"，count 依次为全部、未付款、进行中、待评价、售后的订单数
 */

public class UserInfo {
    private String id;
    private String phone;
    private String 客户地区;
    /**
     * The document fields are Strings, so callers compare them with "true" rather than test a
     * boolean.
     */
    private String 房产资料1;
    private String 房产资料2;
    private String 身份证反面照;
    private String 身份证正面照;
    private String 身份证姓名;
    private String 身份证号;
    private String 车牌号;
    private String 车辆详情;
    private String 车辆图片1;
    private String 车辆图片2;
    /**
     * count is read by index; a reply without it leaves the list null.
     */
    private List<Integer> count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String get客户地区() {
        return 客户地区;
    }

    public void set客户地区(String 客户地区) {
        this.客户地区 = 客户地区;
    }

    public String get房产资料1() {
        return 房产资料1;
    }

    public void set房产资料1(String 房产资料1) {
        this.房产资料1 = 房产资料1;
    }

    public String get房产资料2() {
        return 房产资料2;
    }

    public void set房产资料2(String 房产资料2) {
        this.房产资料2 = 房产资料2;
    }

    public String get身份证反面照() {
        return 身份证反面照;
    }

    public void set身份证反面照(String 身份证反面照) {
        this.身份证反面照 = 身份证反面照;
    }

    public String get身份证正面照() {
        return 身份证正面照;
    }

    public void set身份证正面照(String 身份证正面照) {
        this.身份证正面照 = 身份证正面照;
    }

    public String get身份证姓名() {
        return 身份证姓名;
    }

    public void set身份证姓名(String 身份证姓名) {
        this.身份证姓名 = 身份证姓名;
    }

    public String get身份证号() {
        return 身份证号;
    }

    public void set身份证号(String 身份证号) {
        this.身份证号 = 身份证号;
    }

    public String get车牌号() {
        return 车牌号;
    }

    public void set车牌号(String 车牌号) {
        this.车牌号 = 车牌号;
    }

    public String get车辆详情() {
        return 车辆详情;
    }

    public void set车辆详情(String 车辆详情) {
        this.车辆详情 = 车辆详情;
    }

    public String get车辆图片1() {
        return 车辆图片1;
    }

    public void set车辆图片1(String 车辆图片1) {
        this.车辆图片1 = 车辆图片1;
    }

    public String get车辆图片2() {
        return 车辆图片2;
    }

    public void set车辆图片2(String 车辆图片2) {
        this.车辆图片2 = 车辆图片2;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this object.
     */
    public List<Integer> getCount() {
        return count;
    }

    public void setCount(List<Integer> count) {
        this.count = count;
    }
}
