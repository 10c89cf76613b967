/*
 * Keys for SharedPreferences entries covering login state, user identity, screen metrics, server
 * version and verification flags.
 */
package com.dalvatra.h_car.constant;

/**
 * SharedPreferences 的 键值对 统一管理
 */
public interface    SpConstant {


    String NAME = "name"; //当前登陆用户名称
    String LOGIN_STATE = "login_state"; //登陆状态
    String NO_LOGIN = "no_login"; //未登陆状态
    String UID = "uid"; //当前登陆用户id
    String PHONE = "phone_num"; //当前登陆用户手机号

    String TOKEN = "token"; //当前登陆用户token

    String SHOW_UPDATA_DIALOG_TIME = "show_updata_dialog_time";

    String SCREEN_DENSITY = "screen_density";

    String VERSION_OF_SERVICE = "version"; //服务器版本信息

    String VERSION_OF_SERVICE_INFO = "version_info"; //服务器版本描述

    /**
     * Uses the same key string as SCREEN_DENSITY, so both constants read and write one preference
     * entry; changing either value would split them.
     */
    String DENSITHDPI = "screen_density";

    /**
     * This key string differs from PHONE, so this entry is separate from the stored phone number.
     */
    String VALUE = "phone";

    String TYPE = "type";

    String HOUSE_IS_RIGHT = "house_is_right";

    String CAR_IS_RIGHT = "car_is_right";

    String ID_IS_RIGHT = "id_is_right";

    String WANTED_LOGIN = "wanted_login";

    String WANT_TO_ORDER_BUT_UNLOGIN = "want_to_order_but_unlogin";

    String SCREEN_WIDTH = "screen_width_px";

    String SCREEN_HEIGHT = "screen_height_px";

    String IS_LOGIN = "islogin";

    String IS_CONNECTION = "is_connection";

    String IS_NOT_FIRST_ENTER = "is_not_first_enter";
}
