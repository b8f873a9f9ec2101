/*
 * Pull-to-refresh wrapper whose refreshable view is an AgentWebViewLoadMore; it supplies the
 * TALRETROLoadingLayout header and decides from the inner web view's scroll position when a pull
 * may begin at the top or at the end.
 */
package com.prinevo.refresh;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;

import com.prinevo.refresh.view.AgentWebViewLoadMore;
import com.prinevo.refresh.widget.TALRETROLoadingLayout;
import com.prinevo.refresh.widget.LoadingLayout;

public class PullToRefreshAgentWebView extends PullToRefreshBase {

    public PullToRefreshAgentWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshAgentWebView(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Builds with no attributes from the fragment's context, then hands the fragment and the
     * base's refreshableViewWrapper to the web view's attachToFragment.
     */
    public PullToRefreshAgentWebView(Fragment fragment) {
        this(fragment.getContext(), null, 0);
        ((AgentWebViewLoadMore) refreshableView).attachToFragment(fragment, refreshableViewWrapper);
    }

    protected AgentWebViewLoadMore createWebView(Context context, AttributeSet attrs) {
        return new AgentWebViewLoadMore(context);
    }

    @Override
    protected LoadingLayout createLoadingLayout(Context context, AttributeSet attrs) {
        return new TALRETROLoadingLayout(context,attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A pull from the start is allowed only when the inner web view is scrolled to its very
        // top.
        return ((AgentWebViewLoadMore) refreshableView).getWebView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Content height times scale, floored, gives the content's on-screen height; e.g. 1000 at
        // scale 2.0 is 2000, so with an 800-pixel-high view the end is reached once scrollY is at
        // least 1200.
        float exactContentHeight = (float) Math
                .floor(((AgentWebViewLoadMore) refreshableView).getWebView().getContentHeight()
                        * ((AgentWebViewLoadMore) refreshableView).getWebView().getScale());
        return ((AgentWebViewLoadMore) refreshableView).getWebView().getScrollY() >= (exactContentHeight
                - ((AgentWebViewLoadMore) refreshableView).getWebView().getHeight());
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createWebView(context, attrs);
    }

    @Override
    public AgentWebViewLoadMore getRefreshableView() {
        return (AgentWebViewLoadMore) refreshableView;
    }
}
