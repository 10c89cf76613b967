/*
 * Passes its own click to a ClickListener and can switch into a 60-second countdown driven by a
 * java.util.Timer. startCountDown and finishCountDown bracket the countdown. The first saves the
 * idle text, disables clicks and schedules ticks; the second cancels the Timer, restores the text
 * and enables clicks again.
 */
package com.dalvatra.h_car.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Timer;

/**
 * 倒计时按钮：点击交给 clickListener，startCountDown() 后每秒刷新一次剩余秒数，到 0 恢复原文字。
 */
public class CountDownButton extends Button {

    /** 按钮点击回调 */
    public interface ClickListener {
        void onClick();
    }

    private static final int TOTAL_SECONDS = 60;

    ClickListener clickListener;
    int remainingSeconds;
    String textFormat = "%d秒后重新获取";
    Handler handler = new CountDownHandler(this);
    private Timer timer;
    private CharSequence normalText;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new CountDownClickListener(this));
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** 开始倒计时，倒计时期间按钮不可点击 */
    public void startCountDown() {
        // A restart cancels the running Timer but keeps normalText, since getText() would now
        // return the countdown text rather than the original label.
        if (timer != null) {
            timer.cancel();
        } else {
            normalText = getText();
        }
        remainingSeconds = TOTAL_SECONDS;
        setClickable(false);
        setText(String.format(textFormat, remainingSeconds));
        timer = new Timer();
        // The first tick comes one second after the start, then one every second. Timer runs its
        // tasks on its own background thread.
        timer.schedule(new CountDownTask(this), 1000L, 1000L);
    }

    /** 结束倒计时，恢复原文字 */
    public void finishCountDown() {
        // Only a running countdown restores normalText. Called without a start, this leaves the
        // text as it is but still makes the button clickable.
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(normalText);
        }
        setClickable(true);
    }
}
