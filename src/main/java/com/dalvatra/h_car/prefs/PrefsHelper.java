package com.dalvatra.h_car.prefs;

/**
 * 首页持有的帮助类
 */
public class PrefsHelper {
}
