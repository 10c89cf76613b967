/*
 * Gathers one form's values as plain Strings that are set and read one by one: car identity,
 * customer name and phone, pickup and return places and times, total time, pledge and yongtu. No
 * setter validates or converts its input, so times and amounts stay in whatever text form the
 * caller gives. toString renders the whole form on one line for inspection.
 */
package com.dalvatra.h_car.bean;

public class FormBean {

    private String carId; //车id

    private String carName; //车名称

    private String carModel;//车型

    private String userName;//用户姓名

    private String userPhoneNumber;//用户电话

    private String rentalCity;//取车地址
    private String returenCity;//还车地址

    private String carNumber;//车牌号
    private String rentalTime;//取车时间
    private String returnTime;//还车时间

    /**
     * totalTime is stored as given and is not derived here from rentalTime and returnTime, so a
     * caller that changes either time must update it too.
     */
    private String totalTime;//总时间
    /**
     * cashPledge is text, so a value such as "5000" must be parsed before any arithmetic, and a
     * non-numeric value is accepted without complaint.
     */
    private String cashPledge;//现金抵押
    private String yongtu;//车辆用途

    public String getYongtu() {
        return yongtu;
    }

    public void setYongtu(String yongtu) {
        this.yongtu = yongtu;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    public String getRentalCity() {
        return rentalCity;
    }

    public void setRentalCity(String rentalCity) {
        this.rentalCity = rentalCity;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReturenCity() {
        return returenCity;
    }

    public void setReturenCity(String returenCity) {
        this.returenCity = returenCity;
    }

    public String getRentalTime() {
        return rentalTime;
    }

    public void setRentalTime(String rentalTime) {
        this.rentalTime = rentalTime;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getCashPledge() {
        return cashPledge;
    }

    public void setCashPledge(String cashPledge) {
        this.cashPledge = cashPledge;
    }


    /**
     * Lists every field in declaration order, ending with yongtu, and wraps each value in single
     * quotes. Concatenating a null String yields the text null, so unset fields print as 'null'.
     * The output includes userName and userPhoneNumber verbatim.
     */
    @Override
    public String toString() {
        // For example, a form with only carId set to "7" renders as FormBean{carId='7',
        // carName='null', ... and ends with yongtu='null'}.
        return "FormBean{" +
                "carId='" + carId + '\'' +
                ", carName='" + carName + '\'' +
                ", carModel='" + carModel + '\'' +
                ", userName='" + userName + '\'' +
                ", userPhoneNumber='" + userPhoneNumber + '\'' +
                ", rentalCity='" + rentalCity + '\'' +
                ", returenCity='" + returenCity + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", rentalTime='" + rentalTime + '\'' +
                ", returnTime='" + returnTime + '\'' +
                ", totalTime='" + totalTime + '\'' +
                ", cashPledge='" + cashPledge + '\'' +
                ", yongtu='" + yongtu + '\'' +
                '}';
    }
}
