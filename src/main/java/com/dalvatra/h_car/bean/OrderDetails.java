/*
 * Holds the fields of one order record, from id and 订单ID through 时间差, as Strings behind trivial
 * getters and setters, so nothing is parsed, checked or computed, and unset fields read null. The
 * field names match those in OrderList, but 订单状态 here is text while OrderList stores it as an int,
 * so copying values between the two needs a conversion.
 */
package com.dalvatra.h_car.bean;

public class OrderDetails {

    /**
     * id and 订单ID are separate fields, and neither is derived from the other, so each must be set
     * on its own.
     */
    private String id;
    private String 订单ID;
    private String 车辆ID;
    private String 用户ID;
    private String 隶属用户;
    private String 客户姓名;
    private String 客户电话;
    private String 车辆型号;
    private String 车辆主图;
    private String 取车城市;
    private String 还车城市;
    /**
     * The four 计划 and 实际 time fields are independent Strings. Nothing here checks their format or
     * that a return time follows its pickup time.
     */
    private String 计划取车时间;
    private String 计划还车时间;
    private String 实际取车时间;
    private String 实际还车时间;
    /**
     * The amount fields from 支付定金 to 实际价格, plus 已付定金 and 已付押金, are text. Adding "300" and "200"
     * therefore needs parsing first, because joining the Strings gives "300200".
     */
    private String 支付定金;
    private String 估算押金;
    private String 实际押金;
    private String 估算价格;
    private String 实际价格;
    private String 下单时间;
    private String 付款时间;
    private String 已付定金;
    private String 已付押金;
    /**
     * 订单状态 is a String here but an int in OrderList. Integer.parseInt on it throws
     * NumberFormatException when the value is null, empty or non-numeric.
     */
    private String 订单状态;
    private String 责任人ID;

    /**
     * 车辆用途, 备注, ip and 时间差 are stored exactly as given, and 时间差 is not computed from any of the
     * time fields.
     */
    private String 车辆用途;
    private String 备注;
    private String ip;
    private String 时间差;

    /**
     * Each getter returns the stored value, or null if its setter was never called; setters
     * overwrite the old value without checks.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String get订单ID() {
        return 订单ID;
    }

    public void set订单ID(String 订单ID) {
        this.订单ID = 订单ID;
    }

    public String get车辆ID() {
        return 车辆ID;
    }

    public void set车辆ID(String 车辆ID) {
        this.车辆ID = 车辆ID;
    }

    public String get用户ID() {
        return 用户ID;
    }

    public void set用户ID(String 用户ID) {
        this.用户ID = 用户ID;
    }

    public String get隶属用户() {
        return 隶属用户;
    }

    public void set隶属用户(String 隶属用户) {
        this.隶属用户 = 隶属用户;
    }

    public String get客户姓名() {
        return 客户姓名;
    }

    public void set客户姓名(String 客户姓名) {
        this.客户姓名 = 客户姓名;
    }

    public String get客户电话() {
        return 客户电话;
    }

    public void set客户电话(String 客户电话) {
        this.客户电话 = 客户电话;
    }

    public String get车辆型号() {
        return 车辆型号;
    }

    public void set车辆型号(String 车辆型号) {
        this.车辆型号 = 车辆型号;
    }

    public String get车辆主图() {
        return 车辆主图;
    }

    public void set车辆主图(String 车辆主图) {
        this.车辆主图 = 车辆主图;
    }

    public String get取车城市() {
        return 取车城市;
    }

    public void set取车城市(String 取车城市) {
        this.取车城市 = 取车城市;
    }

    public String get还车城市() {
        return 还车城市;
    }

    public void set还车城市(String 还车城市) {
        this.还车城市 = 还车城市;
    }

    public String get计划取车时间() {
        return 计划取车时间;
    }

    public void set计划取车时间(String 计划取车时间) {
        this.计划取车时间 = 计划取车时间;
    }

    public String get计划还车时间() {
        return 计划还车时间;
    }

    public void set计划还车时间(String 计划还车时间) {
        this.计划还车时间 = 计划还车时间;
    }

    public String get实际取车时间() {
        return 实际取车时间;
    }

    public void set实际取车时间(String 实际取车时间) {
        this.实际取车时间 = 实际取车时间;
    }

    public String get实际还车时间() {
        return 实际还车时间;
    }

    public void set实际还车时间(String 实际还车时间) {
        this.实际还车时间 = 实际还车时间;
    }

    public String get支付定金() {
        return 支付定金;
    }

    public void set支付定金(String 支付定金) {
        this.支付定金 = 支付定金;
    }

    public String get估算押金() {
        return 估算押金;
    }

    public void set估算押金(String 估算押金) {
        this.估算押金 = 估算押金;
    }

    public String get实际押金() {
        return 实际押金;
    }

    public void set实际押金(String 实际押金) {
        this.实际押金 = 实际押金;
    }

    public String get估算价格() {
        return 估算价格;
    }

    public void set估算价格(String 估算价格) {
        this.估算价格 = 估算价格;
    }

    public String get实际价格() {
        return 实际价格;
    }

    public void set实际价格(String 实际价格) {
        this.实际价格 = 实际价格;
    }

    public String get下单时间() {
        return 下单时间;
    }

    public void set下单时间(String 下单时间) {
        this.下单时间 = 下单时间;
    }

    public String get已付定金() {
        return 已付定金;
    }

    public void set已付定金(String 已付定金) {
        this.已付定金 = 已付定金;
    }

    public String get已付押金() {
        return 已付押金;
    }

    public void set已付押金(String 已付押金) {
        this.已付押金 = 已付押金;
    }

    public String get付款时间() {
        return 付款时间;
    }

    public void set付款时间(String 付款时间) {
        this.付款时间 = 付款时间;
    }

    public String get订单状态() {
        return 订单状态;
    }

    public void set订单状态(String 订单状态) {
        this.订单状态 = 订单状态;
    }

    public String get车辆用途() {
        return 车辆用途;
    }

    public void set车辆用途(String 车辆用途) {
        this.车辆用途 = 车辆用途;
    }

    public String get责任人ID() {
        return 责任人ID;
    }

    public void set责任人ID(String 责任人ID) {
        this.责任人ID = 责任人ID;
    }

    public String get备注() {
        return 备注;
    }

    public void set备注(String 备注) {
        this.备注 = 备注;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String get时间差() {
        return 时间差;
    }

    public void set时间差(String 时间差) {
        this.时间差 = 时间差;
    }
}
