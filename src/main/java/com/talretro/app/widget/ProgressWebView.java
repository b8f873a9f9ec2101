/*
 * Sets up a WebView with a thin horizontal ProgressBar as a child at its top, a fixed set of web
 * settings and a client that loads followed links in the same view. Scroll changes move the bar to
 * the current scroll offset, so it stays at the visible top of the content. Title and load
 * listeners can be stored through the two setters.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.work.util.DensityUtil;

public class ProgressWebView extends WebView {

    private ProgressBar progressBar;
    private OnWebLoadListener webLoadListener;
    private OnTitleListener titleListener;

    public ProgressWebView(Context context) {
        super(context);

        progressBar=new ProgressBar(context,null,android.R.attr.progressBarStyleHorizontal);
        // AbsoluteLayout params with x and y at 0 place the bar top-left, full width and 5dp tall.
        // onScrollChanged casts to this type, so the params must stay AbsoluteLayout ones.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil.dp2px(getContext(),5.0F),0,0));
        addView(progressBar);
        initSettings();
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this view
                // instead of handing the link to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void initSettings(){
        WebSettings settings = getSettings();
        settings.setAllowFileAccess(false); // 禁用文件访问
        settings.setBuiltInZoomControls(false); // 禁用内置缩放控件
        settings.setJavaScriptEnabled(true); // 启用JavaScript
        settings.setDomStorageEnabled(true); // 启用本地DOM存储
        // 旧版本系统提高渲染优先级
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // RenderPriority is set only below API 18 (JELLY_BEAN_MR2).
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        }
        settings.setDatabaseEnabled(true);
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams lp=(AbsoluteLayout.LayoutParams)progressBar.getLayoutParams();
        // The bar follows the scroll position in content coordinates, so scrolling to y 1200
        // places it at y 1200, the visible top. setLayoutParams then requests a new layout.
        lp.x=l;
        lp.y=t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
    public void setOnTitle(OnTitleListener titleListener){
        this.titleListener=titleListener;
    }

    public void setOnWebLoadListener(OnWebLoadListener listener){
        this.webLoadListener=listener;
    }

    public interface OnWebLoadListener{

    }

    public interface OnTitleListener{

    }
}
