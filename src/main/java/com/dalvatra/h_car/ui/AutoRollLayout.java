/*
 * Builds a full-size ViewPager in code, with a translucent bottom strip that holds a single-line
 * title and one dot per item. setItems fills the URL list and the dots, installs the adapter and
 * posts rollTask on a main-looper Handler. scrollToNext moves the pager on. Every page change,
 * whether from a roll or a swipe, goes through showPage, which updates the title and the dot
 * colours. The touch listener, the dot listener and the adapter are each given this layout, and
 * the pending rollTask is removed when the view leaves the window.
 */
package com.dalvatra.h_car.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvatra.h_car.listener.RollItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的图片横幅：ViewPager 显示图片，底部是标题和指示点，每 4 秒翻到下一张，手指按住时不翻
 */
public class AutoRollLayout extends FrameLayout {

    /**
     * Static and bound to the main looper, so the delayed roll always runs on the UI thread
     * whichever thread calls setItems. The shown code only ever removes this layout's own rollTask
     * from it.
     */
    static Handler handler = new Handler(Looper.getMainLooper());

    boolean touching;
    GestureDetector gestureDetector;
    /**
     * Null until the first setItems; scrollToNext treats that as zero pages.
     */
    List<String> imageUrls;
    LinearLayout indicatorLayout;
    ViewPager viewPager;
    private TextView titleView;
    private List<? extends RollItem> items;
    /**
     * One task instance per layout, so removeCallbacks can find and cancel the exact runnable that
     * was posted.
     */
    private AutoRollTask rollTask = new AutoRollTask(this);

    public AutoRollLayout(Context context) {
        this(context, null);
    }

    public AutoRollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The strip is added after the pager, so it is drawn over the bottom of the images.
        LinearLayout bottomLayout = new LinearLayout(context);
        bottomLayout.setGravity(Gravity.CENTER_VERTICAL);
        bottomLayout.setBackgroundColor(0x66000000);
        bottomLayout.setPadding(dp(8), dp(4), dp(8), dp(4));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine();
        // Zero width with weight 1 lets the title take whatever space the dots leave, and
        // setSingleLine keeps a long title from making the strip taller.
        bottomLayout.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        indicatorLayout = new LinearLayout(context);
        bottomLayout.addView(indicatorLayout);
        addView(bottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // 单击图片时当作点击本控件
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                performClick();
                return true;
            }
        });
        viewPager.setOnTouchListener(new AutoRollTouchListener(this));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the title and the dots in step whether the page changed by a swipe, a dot
                // tap or scrollToNext.
                showPage(position);
            }
        });
    }

    /** 设置轮播的条目并开始轮播 */
    public void setItems(List<? extends RollItem> items) {
        this.items = items;
        imageUrls = new ArrayList<>();
        // Old dots are cleared so that a second setItems does not append to the first set.
        indicatorLayout.removeAllViews();
        for (RollItem item : items) {
            imageUrls.add(item.getRollItemImageUrl());
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = dp(5);
            // Each dot gets its own GradientDrawable, so showPage can recolour one dot without
            // touching the others. The colour is first set in showPage.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            dot.setBackground(circle);
            dot.setOnClickListener(new IndicatorClickListener(this));
            indicatorLayout.addView(dot, params);
        }
        viewPager.setAdapter(new ImagePagerAdapter(this));
        // showPage reads items.get(position), so an empty list must skip it or it would throw.
        if (!items.isEmpty()) {
            showPage(0);
        }
        // Removing before posting means repeated setItems calls never leave two rolls pending. The
        // next roll fires 4000 ms after the latest call.
        handler.removeCallbacks(rollTask);
        handler.postDelayed(rollTask, 4000L);
    }

    /** 翻到下一张，最后一张之后回到第一张 */
    void scrollToNext() {
        int count = imageUrls == null ? 0 : imageUrls.size();
        if (count > 0) {
            // With 3 pages and page 2 showing, (2 + 1) % 3 gives 0, so the pager jumps back to the
            // first image.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
        }
    }

    private void showPage(int position) {
        titleView.setText(items.get(position).getRollItemTitle());
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // The cast holds because setItems gives every dot a GradientDrawable background, and
            // dot index i matches item index i.
            GradientDrawable circle = (GradientDrawable) indicatorLayout.getChildAt(i).getBackground();
            circle.setColor(i == position ? Color.WHITE : Color.GRAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the shared Handler would keep the posted task and run a roll on a detached
        // view.
        handler.removeCallbacks(rollTask);
    }

    private int dp(int value) {
        // Adding 0.5 rounds to the nearest pixel: at density 1.5, dp(5) is 7.5 + 0.5, which
        // truncates to 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
