/*
 * Footer of a pull-to-refresh list: a horizontal row holding a small spinner and a hint text,
 * built once in createLoadingView. Each LoadingLayout state callback switches the spinner's
 * visibility and the hint text. Only the refreshing state shows the spinner; every other state
 * hides it and shows a hint for that state.
 */
package com.prinevo.refresh.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The footer under a list: a spinner while the next page loads and a hint for the other states,
 * including "no more data".
 */
public class FooterLoadingLayout extends LoadingLayout {
    /**
     * Both fields are set in createLoadingView, and the state callbacks use them, so that method
     * must run before any callback.
     */
    private ProgressBar progressBar;
    private TextView hintView;

    public FooterLoadingLayout(Context context) {
        super(context);
    }

    public FooterLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, dp(12), 0, dp(12));
        // Hidden at first; only onRefreshing shows it.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(20), dp(20)));
        hintView = new TextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hintView.setTextColor(Color.parseColor("#666666"));
        // Starts with the same hint that onReset and onPullToRefresh set.
        hintView.setText("上拉加载更多");
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        hintParams.leftMargin = dp(8);
        content.addView(hintView, hintParams);
        return content;
    }

    @Override
    protected void onReset() {
        // Reset and pulling look the same; the hint changes only once the pull is far enough to
        // release.
        progressBar.setVisibility(View.GONE);
        hintView.setText("上拉加载更多");
    }

    @Override
    protected void onPullToRefresh() {
        progressBar.setVisibility(View.GONE);
        hintView.setText("上拉加载更多");
    }

    @Override
    protected void onReleaseToRefresh() {
        progressBar.setVisibility(View.GONE);
        hintView.setText("松开加载更多");
    }

    @Override
    protected void onRefreshing() {
        progressBar.setVisibility(View.VISIBLE);
        hintView.setText("正在加载...");
    }

    @Override
    protected void onNoMoreData() {
        // The spinner stays hidden and the end-of-data hint remains until another state replaces
        // it.
        progressBar.setVisibility(View.GONE);
        hintView.setText("没有更多数据了");
    }
}
