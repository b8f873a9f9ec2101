package com.prinevo.refresh.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.just.library.ChromeClientCallbackManager;

/**
 * The web page of a PullToRefreshAgentWebView: holds one WebView (replaceable through
 * setWebView), keeps the clients given to it across such a replacement, reports page titles to a
 * ReceivedTitleCallback and, once attached to a fragment, shows the page progress as a thin bar and
 * runs a file chooser for pages that ask for files when the caller's chrome client does not.
 */
public class AgentWebViewLoadMore extends FrameLayout {
    /** Request code of the file chooser started for a page; results come back in onActivityResult. */
    public static final int REQUEST_FILE_CHOOSER = 0x2f01;

    private WebView webView;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;
    private Fragment fragment;
    private ProgressBar progressBar;
    private ValueCallback<Uri[]> pendingFileCallback;

    public AgentWebViewLoadMore(Context context) {
        this(context, null);
    }

    public AgentWebViewLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebView(new WebView(context));
    }

    /**
     * Ties the page to the fragment that shows it (its file choosers start from there) and puts
     * the progress bar along the top of parent.
     */
    public void attachToFragment(Fragment fragment, ViewGroup parent) {
        this.fragment = fragment;
        if (progressBar == null) {
            progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            progressBar.setVisibility(View.GONE);
        } else if (progressBar.getParent() instanceof ViewGroup) {
            ((ViewGroup) progressBar.getParent()).removeView(progressBar);
        }
        int height = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        ViewGroup target = parent != null ? parent : this;
        target.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Replaces the page view; the clients set so far are installed on the new one.
     */
    public void setWebView(WebView newWebView) {
        if (newWebView == null || newWebView == webView) {
            return;
        }
        if (webView != null) {
            removeView(webView);
        }
        webView = newWebView;
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        addView(webView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        webView.setWebChromeClient(new ChromeClient());
    }

    public void setWebViewClient(WebViewClient client) {
        webViewClient = client;
        webView.setWebViewClient(client);
    }

    /**
     * The caller's chrome client sees every progress, title and file-chooser call first.
     */
    public void setWebChromeClient(WebChromeClient client) {
        webChromeClient = client;
    }

    public void setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
        titleCallback = callback;
    }

    public WebSettings getSettings() {
        return webView.getSettings();
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadData(String data, String mimeType, String encoding) {
        webView.loadData(data, mimeType, encoding);
    }

    public void reload() {
        webView.reload();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    /**
     * Releases the page; call once when the screen goes away.
     */
    public void destroy() {
        if (pendingFileCallback != null) {
            pendingFileCallback.onReceiveValue(null);
            pendingFileCallback = null;
        }
        removeView(webView);
        webView.stopLoading();
        webView.destroy();
    }

    /**
     * Hands the result of the file chooser started for a page back to that page; other request
     * codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER && pendingFileCallback != null) {
            pendingFileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            pendingFileCallback = null;
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            if (webChromeClient != null) {
                webChromeClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (webChromeClient != null) {
                webChromeClient.onReceivedTitle(view, title);
            }
            if (titleCallback != null) {
                titleCallback.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            if (webChromeClient != null) {
                webChromeClient.onReceivedIcon(view, icon);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            if (webChromeClient != null && webChromeClient.onShowFileChooser(view, filePathCallback, fileChooserParams)) {
                return true;
            }
            if (fragment == null || !fragment.isAdded()) {
                return false;
            }
            if (pendingFileCallback != null) {
                pendingFileCallback.onReceiveValue(null);
            }
            pendingFileCallback = filePathCallback;
            fragment.startActivityForResult(fileChooserParams.createIntent(), REQUEST_FILE_CHOOSER);
            return true;
        }
    }
}
