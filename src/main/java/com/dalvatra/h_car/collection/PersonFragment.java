/*
 * Runs the signed-in user's profile page: order shortcuts with count badges, a share button, a
 * service call button, and a two-tab pager of favourites and visit history. Loading is a chain
 * driven through PersonHandler. onResume starts UserInfoFetcher. On MSG_USER_INFO the handler
 * parses and binds userJson and then requests the favourite log. On MSG_LOVE_LOG_LOADED it
 * requests the visit log. On MSG_VISIT_LOG_LOADED both lists are wrapped into tabLists and the
 * pager adapter is reset. Worker threads write visitList and the other loaded fields directly, and
 * the handler reads them only after the matching message, so that order must be kept.
 */
package com.dalvatra.h_car.collection;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.viewpagerindicator.TabPageIndicator;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.activity.CreditWebViewActivity;
import com.dalvatra.h_car.activity.MyOrderActivity;
import com.dalvatra.h_car.activity.OnlyOrderActivity;
import com.dalvatra.h_car.activity.ResumeLoginActivity;
import com.dalvatra.h_car.bean.ColectionBean;
import com.dalvatra.h_car.bean.UserInfo;
import com.dalvatra.h_car.constant.PhoneNumConstant;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.util.UrlFetcher;

import java.util.ArrayList;
import java.util.List;

public class PersonFragment extends BaseFragment implements View.OnClickListener {
    // handler消息类型
    static final int MSG_USER_INFO = 0;
    static final int MSG_VISIT_LOG_LOADED = 1;
    static final int MSG_LOVE_LOG_LOADED = 2;

    // 发送分享按钮
    private ImageView shareButton;

    // tab切换fragment
    private TabPageIndicator tabIndicator;

    // 圆角矩形
    private TextView badgeNumber1, badgeNumber2, badgeNumber3, badgeNumber4;

    // 用户信息textview
    private TextView userNumView;
    private TextView userAreaView;

    // 用户订单，额外订单跳转intent
    private Intent orderIntent;

    // 用户id,收藏列表json,浏览列表json，userinfojson

    List<ColectionBean> favoriteList;
    /**
     * Written by the worker-thread loaders and read on the handler's thread once the matching
     * message arrives.
     */
    List<ColectionBean> visitList;

    /**
     * Must hold the user info text before MSG_USER_INFO is handled, because parseUserInfo parses
     * it.
     */
    String userJson;

    private String userId;

    UserInfo userInfo;

    OkHttpClient httpClient = new OkHttpClient();

    //全局上下文
    Context context;

    /**
     * Index 0 holds favourites and index 1 holds visits, matching the order of tabTitles.
     */
    List<List<ColectionBean>> tabLists;

    // 第一次加载用户信息和浏览记录，收藏记录
    boolean firstLoad = true;

    ViewPager viewPager;

    /**
     * Built with a reference to this fragment; it is set on the pager again after each visit log
     * load so that the pages are rebuilt.
     */
    PagerAdapter pagerAdapter = new CollectionPagerAdapter(this);

    // 订单数量角标textview
    private List<TextView> countViews = new ArrayList<TextView>();

    //handler
    Handler handler = new PersonHandler(this);

    //tab标题
    String[] tabTitles = {"我的收藏", "浏览记录"};


    //根据用户id,用浏览记录类获取该用户浏览的车辆列表
    void loadVisitLog(String id) {
        String url = "http://app.luxcar.example/api.php?ajax_action=list_visit_log&uid=" + id;
        UrlFetcher fetcher = new UrlFetcher(url);
        // Fetching and parsing run on a new thread, and the result comes back through
        // MSG_VISIT_LOG_LOADED.
        new Thread(new LogListLoader(this, fetcher)).start();

    }

    //请求收藏记录
    final void loadLoveLog(String id) {
        String url = "http://app.luxcar.example/api.php?ajax_action=list_love_log&uid=" + id;
        UrlFetcher fetcher = new UrlFetcher(url);
        // Same pattern as the visit log, but parsed by CollectionLoader.
        new Thread(new CollectionLoader(this, fetcher)).start();
    }

    //获取用户信息
    final void parseUserInfo() {
        // Needs userJson to be set. The id is also saved under "uid", which the credit click path
        // reads back from preferences.
        userInfo = new Gson().fromJson(userJson, UserInfo.class);
        String id = userInfo.getId();
        PreferenceUtils.putValue(context, "uid", id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-in user reloads everything on each resume. Any state other than islogin or
        // wanted_login sends the user to the login screen, and wanted_login does neither.
        if (getLoginState().equals("islogin")) {
            refreshLogs();//请求用户信息
        } else if (!getLoginState().equals("wanted_login")) {
            Intent intent = new Intent(context, ResumeLoginActivity.class);
            context.startActivity(intent);
        }
    }


    //绑定用户信息，显示车辆认证状态
    final void bindUserInfo() {
        //显示用户当前绑定的手机号
        String phone = userInfo.getPhone();
        PreferenceUtils.putValue(context, "phone_num", phone);
        // userId feeds the uid extra of the order shortcuts, so those taps carry null until this
        // has run.
        userId = userInfo.getId();

        //用户手机号
        userNumView.setText(phone);

        //客户地区
        userAreaView.setText(userInfo.get客户地区());
        //房产资料
        String houseInfo1 = userInfo.get房产资料1();
        String houseInfo2 = userInfo.get房产资料2();
        // These flags are written only when every field reads "true". Nothing here writes false,
        // so a true value stored earlier stays.
        if (houseInfo1.equals("true") && houseInfo2.equals("true")) {
            PreferenceUtils.putValue(context, "house_is_right", true);
        }
        //身份证资料
        String idBack = userInfo.get身份证反面照();
        String idFront = userInfo.get身份证正面照();
        String idName = userInfo.get身份证姓名();
        String idNumber = userInfo.get身份证号();
        if (idBack.equals("true") && idFront.equals("true") && idName.equals("true") && idNumber.equals("true")) {
            PreferenceUtils.putValue(context, "id_is_right", true);
        }
        //车辆信息
        String carPlate = userInfo.get车牌号();
        String carDetail = userInfo.get车辆详情();
        String carImage1 = userInfo.get车辆图片1();
        String carImage2 = userInfo.get车辆图片2();
        if (carPlate.equals("true") && carDetail.equals("true") && carImage1.equals("true") & carImage2.equals("true")) {
            PreferenceUtils.putValue(context, "car_is_right", true);
        }


        // The count at index 0 is dropped (remove takes an int index here, not the value 0),
        // leaving counts that line up by index with badges 0 to 3. For example, [9,2,0,1,5]
        // becomes [2,0,1,5]: badge 1 shows 2, badge 2 is hidden, badge 3 shows 1 and badge 4 shows
        // 5.
        List<Integer> numList = userInfo.getCount();
        numList.remove(0);

        for (int i = 0; i < numList.size(); i++) {
            if (numList.get(i) != 0) {
                TextView tv_count = countViews.get(i);
                tv_count.setVisibility(View.VISIBLE);
                tv_count.setText(numList.get(i) + "");
            } else {
                countViews.get(i).setVisibility(View.GONE);
            }
        }
    }

    //刷新收藏记录和浏览记录
    private void refreshLogs() {
        // Only the user info fetch starts here; the log requests follow from the handler
        // afterwards.
        UserInfoFetcher userInfoFetcher = new UserInfoFetcher(this);
        new Thread(userInfoFetcher).start();
    }


    @Override
    protected int getLayoutId() {
        // Context is taken in the layout hook; onResume and the click handlers depend on it being
        // set.
        context = getActivity();
        return R.layout.fragment_person;
    }

    /**
     * Returns the stored login state string, which this class compares against islogin and
     * wanted_login.
     */
    private String getLoginState() {
        return PreferenceUtils.getString(context, "login_state");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

    }

    /**
     * 初始化View相关
     */
    private void initViews(View view) {

        shareButton = (ImageView) view.findViewById(R.id.iv_share);
        RelativeLayout creditButton = (RelativeLayout) view
                .findViewById(R.id.credit);
        RelativeLayout myOrderButton = (RelativeLayout) view
                .findViewById(R.id.order_my);

        // 用户信息textview

        userNumView = (TextView) view.findViewById(R.id.user_num);
        userAreaView = (TextView) view.findViewById(R.id.user_area);

        // 订单跳转image
        ImageView nonPayment = (ImageView) view.findViewById(R.id.non_payment);
        ImageView handling = (ImageView) view.findViewById(R.id.handling);
        ImageView nonComment = (ImageView) view.findViewById(R.id.non_comment);
        ImageView afterSale = (ImageView) view.findViewById(R.id.after_sale);
        // 客服电话image
        ImageView phone = (ImageView) view.findViewById(R.id.phone);

        // 小方块
        badgeNumber1 = (TextView) view.findViewById(R.id.circle1);
        badgeNumber2 = (TextView) view.findViewById(R.id.circle2);
        badgeNumber3 = (TextView) view.findViewById(R.id.circle3);
        badgeNumber4 = (TextView) view.findViewById(R.id.circle4);
        countViews.add(badgeNumber1);// 0
        countViews.add(badgeNumber2);// 1
        countViews.add(badgeNumber3);// 2
        countViews.add(badgeNumber4);// 3

        // 所有事件监听
        myOrderButton.setOnClickListener(this);
        creditButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        phone.setOnClickListener(this);

        nonPayment.setOnClickListener(this);
        handling.setOnClickListener(this);
        nonComment.setOnClickListener(this);
        afterSale.setOnClickListener(this);

        tabIndicator = (TabPageIndicator) view.findViewById(R.id.fragment_person_tpi);
        viewPager = (ViewPager) view.findViewById(R.id.fragment_person_vp);
        // The tab indicator is bound only after the pager has its adapter, because it reads page
        // titles from it.
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
    }

    public void buildTabLists(){
        // Builds a new outer list on each call that holds the current favourite and visit list
        // references, so it must be rebuilt after either one is reassigned.
        tabLists=new ArrayList<List<ColectionBean>>();
        tabLists.add(favoriteList);
        tabLists.add(visitList);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // wanted_login lasts only for this view: it is reset to no_login when the view is
        // destroyed, so the next resume sends the user to the login screen.
        if (PreferenceUtils.getString(context, "login_state").equals("wanted_login")) {
            PreferenceUtils.putValue(context, "login_state", "no_login");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone:
                Uri uri = Uri.parse(PhoneNumConstant.SERVICE_TEL);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                break;
            case R.id.iv_share:
                UMImage image = new UMImage(context,
                        R.drawable.icon);
                // Three share targets, in display order.
                SHARE_MEDIA[] displaylist = new SHARE_MEDIA[3];
                displaylist[0] = SHARE_MEDIA.WEIXIN;
                displaylist[1] = SHARE_MEDIA.WEIXIN_CIRCLE;
                displaylist[2] = SHARE_MEDIA.QQ;

                new ShareAction(getActivity())
                        .setDisplayList(displaylist)
                        .withText(
                                "全国首家豪车租赁服务平台,每个人都值得拥有高端出行的体验,超跑、豪车不再遥不可及")
                        .withTitle("我在酷驾").withTargetUrl("http://www.luxcar.example")
                        .withMedia(image).open();
                break;
            case R.id.order_my:
                // Reuses the local intent declared in the phone case; switch cases share one
                // scope, and each case assigns the intent before using it.
                intent = new Intent(context, MyOrderActivity.class);
                intent.putExtra("uid", userId);
                context.startActivity(intent);
                break;
            case R.id.credit:
                // The credit page takes uid from preferences rather than userId, and a toast
                // refuses the tap unless the user is logged in.
                if (PreferenceUtils.getString(context, "login_state")
                        .equals("islogin")) {
                    intent = new Intent(context, CreditWebViewActivity.class);
                    intent.putExtra("uid",
                            PreferenceUtils.getString(context, "uid"));
                    context.startActivity(intent);

                } else {
                    Toast.makeText(context, "请先登入", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.non_payment:
                // non_payment always builds a new intent. handling and non_comment reuse
                // orderIntent if one exists, overwriting its select and uid extras; select is 1, 2
                // and 3 respectively.
                orderIntent = new Intent(context, MyOrderActivity.class);
                orderIntent.putExtra("select", 1);
                orderIntent.putExtra("uid", userId);
                startActivity(orderIntent);
                break;
            case R.id.handling:
                if (orderIntent == null) {
                    orderIntent = new Intent(context, MyOrderActivity.class);
                }
                orderIntent.putExtra("select", 2);
                orderIntent.putExtra("uid", userId);
                startActivity(orderIntent);
                break;
            case R.id.non_comment:
                if (orderIntent == null) {
                    orderIntent = new Intent(context, MyOrderActivity.class);
                }
                orderIntent.putExtra("select", 3);
                orderIntent.putExtra("uid", userId);
                startActivity(orderIntent);
                break;
            case R.id.after_sale:
                // After-sale opens a different screen and passes type as the string "4" rather
                // than an int select.
                intent = new Intent(context, OnlyOrderActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("uid", userId);
                startActivity(intent);
                break;
        }
    }
}
