/*
 * Server endpoints and page addresses as string constants. Several end in a parameter name with
 * '=' or in '?', and callers complete them by appending a value. Others are full request URLs, or
 * directory prefixes ending in '/' to which file names are added.
 */
package com.dalvatra.h_car.constant;

public interface UrlConstant {

    String SEARCH_RESULT = "http://app.rental.example/api.php?ajax_action=search_car&string=";
    /**
     * 搜索接口拼接的构造为 SEARCH_RESULT + 搜索关键字
     */


    String GET_USER_INFO = "https://app.rental.example/api.php?ajax_action=get_user";

    String CHECK_USER_INFO = "http://app.rental.example/api.php?ajax_action=check_id";
    //验证用户信息是否正确

    String GET_QQTOKEN = "https://app.rental.example/api.php?ajax_action=get_token&type=qq&value="; // 加上 qq 拿到 Token

    String ADD_COLECTION = "http://app.rental.example/api.php?ajax_action=love_car";
    //收藏接口

    String GET_COLECTION_RECORD = "http://app.rental.example/api.php?ajax_action=list_love_log"; // 获取收藏记录

    String GET_LOOK_RECORD = "http://app.rental.example/api.php?ajax_action=list_visit_log"; // 获取浏览记录

    String GET_NEWSET_VERSION = "http://app.rental.example/api.php?ajax_action=version"; // 获取服务器版本信息
    String GET_ORDER_DETAILS = "https://app.rental.example/api.php?ajax_action=list_order_detail";
    //订单详情
    String TREATY = "http://app.rental.example/introduction.php?ios=yes";

    String FIND = "http://blog.rental.example/category/all/"; //发现

    /**
     * The uid is appended directly after the trailing '='.
     */
    String CREDIT = "http://app.rental.example/ios/credit.php?uid=";

    String GET_ORDER_URL = "https://app.rental.example/api.php?ajax_action=list_order";
    //订单列表

    String CHECK_PAYMENT = "http://app.rental.example/api.php?ajax_action=check_payment&order_id=";
    String COMM = "http://app.rental.example/api.php?ajax_action=comment_order";
    String RERURN_CAR = "http://app.rental.example/api.php?ajax_action=return_car";
    /**
     * The order id is appended after 'id='.
     */
    String ORDER_STATE = "http://app.rental.example/orderstatus.php?id=";

    //支付宝支付成功后的回掉地址
    String ALI_PAY_SUCCESS = "http://app.rental.example/payment.php?paid=yes&id=";
    String ALI_PAY_FAU_FAIL = "http://app.rental.example/html/fail.html";

    String CAR_DETAILS_URL = "https://app.rental.example/api.php?ajax_action=list_car_detail";
    //车辆详情

    String URL_LOG = "http://car_static.cdn.example/brand/";

    String POST_INFO = "https://app.rental.example/api.php?ajax_action=place_order"; //提交订单

    String DOWNLOAD = "http://app.rental.example/android/H-car.apk"; //下载

    String VIP = "http://app.rental.example/vip.php?ios=yes";

    /**
     * Identical string to HOMEPAGE_URL; the two differ only by name.
     */
    String CLASSIFY_CAR = "https://app.rental.example/api.php?ajax_action=list_cars";

    String CHECK_SUCCESS = "http://www.rental.example";

    String HOMEPAGE_URL = "https://app.rental.example/api.php?ajax_action=list_cars";

    /**
     * The upload constants below reuse this script and add a pic query value that selects which
     * image slot is sent.
     */
    String POST_TEXT_INFO = "https://app.rental.example/zupload.php";

    /**
     * The three identity-card images are told apart only by their pic value, as are the two house
     * and two car images below.
     */
    String IDCARD_TOP = "https://app.rental.example/zupload.php?pic=sfz";
    String IDCARD_BOTTON = "https://app.rental.example/zupload.php?pic=sfz2";
    String IDCARD_INHAND = "https://app.rental.example/zupload.php?pic=sfz3";

    String HOUSE_INFO1_URL = "https://app.rental.example/zupload.php?pic=house1";

    String HOUSE_INFO2_URL = "https://app.rental.example/zupload.php?pic=house2";

    String CAR_INFO1_URL = "https://app.rental.example/zupload.php?pic=car1";

    String CAR_INFO2_URL = "https://app.rental.example/zupload.php?pic=car2";

    /**
     * Ends in '?', so the caller appends the whole query string.
     */
    String AUTH_CODE = "http://app.rental.example/code.php?"; //验证码

    /**
     * The phone value is appended after 'value=', in the same way GET_QQTOKEN takes its value.
     */
    String GET_TOKEN = "https://app.rental.example/api.php?ajax_action=get_token&type=phone&value=";

    String GET_AREA = "http://app.rental.example/api.php?ajax_action=location";


    /**
     * Directory prefixes; image file names are appended after the trailing '/'.
     */
    String HOME_PAGE_PIC = "http://app.rental.example/ios/index/";
    String HOME_GOTO_SEARCH_RESULT = "http://app.rental.example/images/type/";

    /**
     * This constant and PERSONER_FRAGMENT_URL target a local-network host, not the app server
     * domain used above.
     */
    String HOME_FRAGMENT_URL = "http://192.168.155.1/html/order.html";

    String PERSONER_FRAGMENT_URL = "http://192.168.155.1/html/login.html";

}
