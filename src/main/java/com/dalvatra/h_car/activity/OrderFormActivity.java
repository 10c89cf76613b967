/*
 * Collects a rental order for one car. The car's details arrive as intent extras and fill the
 * header, and the user supplies name, phone, start time and return time. The order button checks
 * those four inputs, copies them into form and opens a payment dialog whose confirm button leads
 * to placeOrder. Location loading and order placement each run on their own thread, with this
 * activity passed to the task objects and to handler. calculateDuration reads both times with the
 * shared dateFormat.
 */
package com.dalvatra.h_car.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.bean.AreaBean;
import com.dalvatra.h_car.bean.FormBean;
import com.dalvatra.h_car.constant.PhoneNumConstant;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.ui.CommonDialog;
import com.dalvatra.h_car.ui.DateTimePicker;
import com.dalvatra.h_car.util.UrlFetcher;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Car order form screen
 *
 */
@SuppressLint("SimpleDateFormat")
public class OrderFormActivity extends Activity implements View.OnClickListener {

    private final static int ZERO_CODE = 0;
    private final static int REQUEST_CODE = 101;
    private TextView treatyView;
    private Spinner spinner;
    private String brand;
    String model;
    private String year;
    private String deposit;
    String rent;
    private String imageUrl;
    String totalTime;
    String orderId;
    String useType;// 用途
    String orderResult;
    AreaBean area;
    private EditText nameInput;// 姓名
    private EditText phoneInput;// 手机
    EditText startTimeInput;// 租车开始
    EditText endTimeInput;// 还车
    Button orderButton;
    Spinner getCitySpinner;
    Spinner returnCitySpinner;
    TextView totalTimeView;
    TextView totalView;
    private CheckBox agreementCheckBox;

    OkHttpClient httpClient = new OkHttpClient();
    private List<EditText> inputs = new ArrayList<EditText>();
    Handler handler = new OrderFormHandler(this);
    private String duration;

    /**
     * Deposit in units of ten thousand plus a flat 1000, worked out once in onCreate.
     */
    int totalPrice;

    /**
     * Gets the car id from readIntent and the user's four inputs from validateForm.
     */
    FormBean form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_form1);
        // Starts before the views are bound; the fetch runs on its own thread, so onCreate does
        // not wait for it.
        loadLocations();

        // Must exist before readIntent, which stores the car id in it; reversing these lines would
        // throw a NullPointerException.
        form = new FormBean();
        // calculateDuration parses both times with this pattern, so a value such as 2:5 without
        // leading zeros or without the date part fails to parse.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        PushAgent.getInstance(this).onAppStart();
        // Both pickers start from the current clock plus one hour, built once when the screen
        // opens.
        defaultStart = currentDateTime();
        defaultEnd = currentDateTime();
        readIntent();

        // 统一的返回图标控件
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        // 统一的“有问题请拨打”电话
        ImageView phone_img = (ImageView) findViewById(R.id.phone);

        ImageView iv_pic = (ImageView) findViewById(R.id.iv_pic);// 车辆图片
        nameInput = (EditText) findViewById(R.id.order_name);// 姓名
        phoneInput = (EditText) findViewById(R.id.order_telephone);// 手机
        getCitySpinner = (Spinner) findViewById(R.id.sp_get_city);// 取车地点
        returnCitySpinner = (Spinner) findViewById(R.id.sp_return_city);// 还车地点
        startTimeInput = (EditText) findViewById(R.id.start_time);// 租车时间
        endTimeInput = (EditText) findViewById(R.id.end_time);// 还车时间
        totalTimeView = (TextView) findViewById(R.id.total_time);// 租车时长

        // 用途
        spinner = (Spinner) findViewById(R.id.spinner);

        orderButton = (Button) findViewById(R.id.just_order);
        treatyView = (TextView) findViewById(R.id.treaty);
        TextView tv_car_brand = (TextView) findViewById(R.id.tv_instruction);// 车型
        TextView tv_zujin = (TextView) findViewById(R.id.tv_zujin);// 租金
        TextView tv_yajin = (TextView) findViewById(R.id.tv_yajin);// 押金
        TextView returnTime = (TextView) findViewById(R.id.tv_return_time);// 还车时间提醒

        totalView = (TextView) findViewById(R.id.tv_heji);// 合计

        // Pre-fills name and phone from saved preferences so a returning user need not retype
        // them.
        nameInput.setText(PreferenceUtils.getString(this, "name"));
        phoneInput.setText(PreferenceUtils.getString(this, "phone_num"));

        if (imageUrl != null) {
            Picasso.with(this).load(imageUrl).into(iv_pic);
        }

        // The deposit extra must be a whole-number string, or Integer.valueOf throws. For example,
        // "3" gives 30000, shown as ￥30000.00, and totalPrice becomes 31000.
        int yajin = Integer.valueOf(deposit) * 10000;
        totalPrice = yajin + 1000;
        tv_car_brand.setText(brand + " " + year + " " + model);
        tv_zujin.setText("租金：￥" + rent + "/天");
        tv_yajin.setText("￥" + yajin + ".00");
        initInputs();
        setClickListeners();

        orderButton.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        phone_img.setOnClickListener(this);
        returnTime.setOnClickListener(this);
        treatyView.setOnClickListener(this);

        // Use-type choices come from a resource array, and UseTypeSelectListener receives this
        // activity to record the selection.
        spinner.setAdapter(ArrayAdapter.createFromResource(this, R.array.yongtu, android.R.layout.simple_spinner_dropdown_item));
        spinner.setOnItemSelectedListener(new UseTypeSelectListener(this));
    }

    // 获取城市信息
    private void loadLocations() {
        UrlFetcher fetcher = new UrlFetcher("http://app.carrental.example/api.php?ajax_action=location");
        // A plain thread, so the network fetch never blocks the UI thread; LoadAreaDataTask gets
        // the activity and the fetcher.
        Thread thread = new Thread(new LoadAreaDataTask(this, fetcher));
        thread.start();
    }

    private void initInputs() {

        // validateForm walks this list in this order and stops at the first empty field, so only
        // one toast appears per tap.
        inputs.add(nameInput);
        inputs.add(phoneInput);
        inputs.add(startTimeInput);
        inputs.add(endTimeInput);
    }

    private void setClickListeners() {
        startTimeInput.setOnClickListener(this);
        endTimeInput.setOnClickListener(this);
    }

    // 获取列表（本页面）传递过来的数据

    private void readIntent() {
        Intent intent = getIntent();
        // Extras are read by key; a missing key leaves the matching field null.
        String id = intent.getStringExtra("id");// id
        form.setCarId(id);
        brand = intent.getStringExtra("brand");// 品牌
        model = intent.getStringExtra("model");// 车型
        year = intent.getStringExtra("nianfen");// 年份
        imageUrl = intent.getStringExtra("zhutu");// 主图路径
        deposit = intent.getStringExtra("yajin");// 押金
        rent = intent.getStringExtra("zujin");// 租金
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone:
                Uri uri = Uri.parse(PhoneNumConstant.SERVICE_TEL);
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, uri);// ACTION_DIAL 无需声明权限
                startActivity(dialIntent);
                break;
            case R.id.iv_back:// 返回
                finish();
                break;
            case R.id.start_time:// 租车时间
                showStartTimePicker();
                break;
            case R.id.end_time:// 还车时间
                // The return picker opens only once startTime is non-null; until then a toast asks
                // for the start time first.
                if (startTime == null) {
                    Toast.makeText(this, "请先选择租车开始时间", Toast.LENGTH_SHORT).show();
                    break;
                }
                showEndTimePicker();
                break;
            case R.id.just_order:// 一键下单
                // The payment dialog appears only when all four inputs are filled.
                boolean validated = validateForm();
                if (validated) {
                    showPayDialog();
                }
                break;
            case R.id.treaty:// 服务条款
                Intent intent = new Intent(this, HCarTreatyActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    DateFormat dateFormat;
    String startTime;
    String endTime;
    private String defaultStart;
    private String defaultEnd;
    String amount;

    private void showStartTimePicker() {
        // Each tap builds a fresh picker seeded with the default text and bound to the start
        // input.
        DateTimePicker picker = new DateTimePicker(this, defaultStart);
        Dialog dialog = picker.showDialog(startTimeInput);
        // The dismiss listener gets both the activity and the picker, so it can read the chosen
        // value after the dialog closes.
        dialog.setOnDismissListener(new RentalDateDismissListener(this, picker));
    }

    private void showEndTimePicker() {
        DateTimePicker picker = new DateTimePicker(this, defaultEnd);
        Dialog dialog = picker.showDialog(endTimeInput);
        dialog.setOnDismissListener(new ReturnDateDismissListener(this, picker));
    }

    private void showPayDialog() {
        // 弹出付款提醒框
        CommonDialog.Builder builder = new CommonDialog.Builder(this, amount);
        builder.setTitle("付款提醒");

        // Confirming hands off to SubmitOrderClickListener, and cancelling to
        // DismissDialogClickListener; both hold this activity.
        builder.setPositiveButton("确定", new SubmitOrderClickListener(this));
        builder.setNegativeButton("取消", new DismissDialogClickListener(this));
        Dialog dialog = builder.create();
        dialog.show();
    }

    final void placeOrder() {
        // Starts a new thread on every call, with PlaceOrderTask doing its work away from the UI
        // thread.
        new Thread(new PlaceOrderTask(this)).start();
    }

    private boolean validateForm() {
        for (int i = 0; i < inputs.size(); i++) {
            boolean empty = checkEmpty(inputs.get(i));
            if (empty) return false;
        }

        // The form fields are written only after every input passed checkEmpty, so form never
        // holds a partial set from a failed attempt.
        form.setUserName(nameInput.getText().toString());
        form.setUserPhoneNumber(phoneInput.getText().toString());
        form.setRentalTime(startTimeInput.getText().toString());
        form.setReturnTime(endTimeInput.getText().toString());
        return true;
    }

    private boolean checkEmpty(EditText input) {
        String text = input.getText().toString();
        // An empty input shows a "complete the form" toast and returns true, which makes
        // validateForm return false.
        if (TextUtils.isEmpty(text) && text.equals("")) {
            Toast.makeText(OrderFormActivity.this, "请完善表单", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    // 获取当前日期
    private String currentDateTime() {
        Calendar calendar = Calendar.getInstance();
        // The hour has one added and the minute is not zero-padded. For example, 14:05 yields
        // "15:5" after the date part.
        return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月"
            + calendar.get(Calendar.DAY_OF_MONTH) + "日 " + (calendar.get(Calendar.HOUR_OF_DAY) + 1) + ":" + calendar.get(Calendar.MINUTE);
    }

    final long currentTimeMillis() {
        return new Date().getTime();
    }

    /**
     * 计算出租车时长并返回时间显示框的数据
     */
    public String calculateDuration(String returnTime, String rentalTime) {
        try {
            Date returnDate = dateFormat.parse(returnTime);
            Date rentalDate = dateFormat.parse(rentalTime);
            // The difference is in milliseconds. For example, 95,400,000 splits into 1 day
            // (86,400,000), 2 hours (7,200,000) and 30 minutes (1,800,000), giving "1天2小时30分".
            long remaining = returnDate.getTime() - rentalDate.getTime();
            if (remaining > 0) {
                long day = remaining / (24 * 60 * 60 * 1000);
                long hour = (remaining - (day * 24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                long minutes = (remaining - (day * 24 * 60 * 60 * 1000)
                    - (hour * 60 * 60 * 1000)) / (60 * 1000);
                this.duration = day + "天" + hour + "小时" + minutes + "分";
            } else {
                // A return time equal to or before the start returns an empty string and leaves
                // duration unchanged.
                return "";
            }

        } catch (ParseException e) {
            // On a parse failure it shows a toast and falls through, returning the last stored
            // duration, which is null if none was ever computed.
            e.printStackTrace();
            Toast.makeText(this, "时间选择有误，请核对时间", Toast.LENGTH_SHORT).show();
        }
        return this.duration;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // umeng统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
