/*
 * Stacks header, content and footer in a vertical LinearLayout and hides the header above the top
 * with a negative top margin equal to its height. All movement comes from changing that one
 * margin: raising it uncovers the header, and pushing it below -headerHeight slides the content up
 * to uncover the footer. Each gesture runs in order. ACTION_DOWN records downY, startPull picks a
 * direction once the finger passes touchSlop at a scroll edge, pull follows the finger, and
 * release either starts a refresh and calls a listener or snaps back. While refreshing, touches
 * are ignored until onRefreshComplete.
 */
package com.dalvatra.h_car.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的布局：头部 + 内容（布局里唯一的子控件，如 ScrollView、ListView）+ 尾部。
 * 内容在顶部时下拉、在底部时上拉，拉够头部/尾部的高度后松手即回调监听，onRefreshComplete() 收起。
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    /**
     * pullState is chosen once per gesture and reset to PULL_NONE on ACTION_DOWN and after
     * release.
     */
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private LinearLayout headerView;
    private LinearLayout footerView;
    private int headerHeight;
    private int footerHeight;
    private int touchSlop;
    private float downY;
    private int pullState = PULL_NONE;
    private boolean refreshing;
    private OnHeaderRefreshListener headerRefreshListener;
    private OnFooterRefreshListener footerRefreshListener;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The smallest finger travel counted as a drag; shorter moves never start a pull.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header is added in the constructor, before inflated children, so it is child 0 and
        // the content is child 1. The footer, appended in onFinishInflate, is child 2. startPull
        // relies on getChildAt(1) being the content.
        headerView = createBar("下拉刷新");
        // createBar measures the bar itself, so its height is known here before any layout pass.
        headerHeight = headerView.getMeasuredHeight();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        params.topMargin = -headerHeight;
        addView(headerView, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Waiting for onFinishInflate puts the footer after the content. It needs no margin of its
        // own, because the header margin alone moves everything.
        footerView = createBar("上拉加载更多");
        footerHeight = footerView.getMeasuredHeight();
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
    }

    // 一行：转圈 + 文字
    private LinearLayout createBar(String text) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER);
        // Ten density-independent pixels, truncated: at density 3 this is 30 px.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        bar.setPadding(0, padding, 0, padding);
        // The spinner is child 0 and the text child 1; setBar reads them by those indexes.
        ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        bar.addView(progressBar);
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setPadding(padding, 0, 0, 0);
        bar.addView(textView);
        // UNSPECIFIED in both directions gives the bar's natural size, so getMeasuredHeight is
        // valid before it is attached.
        bar.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return bar;
    }

    private void setBar(LinearLayout bar, String text, boolean loading) {
        bar.getChildAt(0).setVisibility(loading ? View.VISIBLE : View.GONE);
        ((TextView) bar.getChildAt(1)).setText(text);
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.topMargin = topMargin;
        // Setting the params again requests a new layout, which is what moves header, content and
        // footer on screen.
        headerView.setLayoutParams(params);
    }

    private int getHeaderTopMargin() {
        return ((LayoutParams) headerView.getLayoutParams()).topMargin;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerRefreshListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // During a refresh nothing is intercepted, so the content scrolls normally.
        if (refreshing) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN reaches this method before any child sees it, so downY is ready when
                // a later move is taken over.
                downY = e.getY();
                pullState = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the rest of the gesture from the content. onTouchEvent then
                // gets the following events with pullState already set.
                return startPull(e.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (refreshing) {
            return false;
        }
        // Offset from where the finger went down; positive means downward.
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                pullState = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // If no child took the DOWN, later events come straight here without the intercept
                // step, so the direction may still need choosing.
                if (pullState == PULL_NONE) {
                    startPull(dy);
                }
                pull(dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An UP that arrives before any move still gets a direction check and a final
                // pull; with no direction, release just snaps back.
                if (pullState == PULL_NONE) {
                    startPull(dy);
                }
                pull(dy);
                release();
                break;
        }
        // Returns true even when no pull started, so this view keeps getting the gesture up to its
        // UP.
        return true;
    }

    // 内容在顶部往下拉、在底部往上拉时开始拉动
    private boolean startPull(float dy) {
        View content = getChildAt(1);
        // canScrollVertically(-1) is false when the content is at its top. A direction starts only
        // if its listener is set, which also keeps release from calling a null listener.
        if (dy > touchSlop && headerRefreshListener != null && !content.canScrollVertically(-1)) {
            pullState = PULL_DOWN;
        } else if (dy < -touchSlop && footerRefreshListener != null && !content.canScrollVertically(1)) {
            pullState = PULL_UP;
        }
        return pullState != PULL_NONE;
    }

    // 手指移动的一半作为头部/尾部露出的距离
    private void pull(float dy) {
        // Half the finger travel: with headerHeight 60, a 200 px drag down gives distance 100 and
        // margin 40, which is ≥ 0, so the text switches to 松开后刷新.
        int distance = (int) (dy / 2);
        if (pullState == PULL_DOWN) {
            // Math.max(0, …) stops a reversed finger from pushing the header higher than its
            // hidden position.
            int topMargin = -headerHeight + Math.max(0, distance);
            setHeaderTopMargin(topMargin);
            setBar(headerView, topMargin >= 0 ? "松开后刷新" : "下拉刷新", false);
        } else if (pullState == PULL_UP) {
            // Pulling up drives the same margin below -headerHeight. With header and footer 60
            // each, a 200 px drag up gives -160, past the -120 at which the whole footer shows.
            int topMargin = -headerHeight + Math.min(0, distance);
            setHeaderTopMargin(topMargin);
            setBar(footerView, topMargin <= -headerHeight - footerHeight ? "松开后加载" : "上拉加载更多", false);
        }
    }

    private void release() {
        int topMargin = getHeaderTopMargin();
        // A downward pull that uncovered the whole header refreshes, and the header snaps to
        // margin 0 however far it was pulled.
        if (pullState == PULL_DOWN && topMargin >= 0) {
            refreshing = true;
            setHeaderTopMargin(0);
            setBar(headerView, "正在刷新...", true);
            headerRefreshListener.onHeaderRefresh(this);
        } else if (pullState == PULL_UP && topMargin <= -headerHeight - footerHeight) {
            refreshing = true;
            // Pins the margin so the whole footer, and no more, stays in view while loading.
            setHeaderTopMargin(-headerHeight - footerHeight);
            setBar(footerView, "正在加载...", true);
            footerRefreshListener.onFooterRefresh(this);
        } else {
            // A short pull, or no pull at all, snaps back to the hidden-header position.
            setHeaderTopMargin(-headerHeight);
        }
        pullState = PULL_NONE;
    }

    /** 刷新结束，收起头部/尾部 */
    public void onRefreshComplete() {
        // Must be called after either listener fires; until then refreshing stays true and every
        // touch is ignored. Both bars are reset because either one may have been in use.
        refreshing = false;
        setHeaderTopMargin(-headerHeight);
        setBar(headerView, "下拉刷新", false);
        setBar(footerView, "上拉加载更多", false);
    }
}
