package com.talretro.app.fragment;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pelrono.android.ToolBarActivity;

import java.lang.ref.WeakReference;

/**
 * 当前页面 (最近创建或回到前台的 Activity) 的标题栏和返回操作, 供不持有宿主引用的 Fragment 调用。
 * 由 TALRETROApplication 在启动时 attach。
 */
public final class PageTracker {

    private static WeakReference<Activity> current = new WeakReference<>(null);

    private PageTracker() {
    }

    public static void attach(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                current = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                current = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (current.get() == activity) {
                    current = new WeakReference<>(null);
                }
            }
        });
    }

    private static ToolBarActivity host() {
        Activity activity = current.get();
        return activity instanceof ToolBarActivity ? (ToolBarActivity) activity : null;
    }

    public static void setTitleText(String title) {
        ToolBarActivity host = host();
        if (host != null) {
            host.setTitleText(title);
        } else if (current.get() != null) {
            current.get().setTitle(title);
        }
    }

    public static void setPageTitle(String title) {
        setTitleText(title);
    }

    public static void setPageName(String name) {
        setTitleText(name);
    }

    public static void setRightText(String text) {
        ToolBarActivity host = host();
        if (host != null) {
            host.setRightText(text);
        }
    }

    /** 恢复默认标题栏 (显示, 清掉右侧按钮) */
    public static void refreshTitleBar() {
        ToolBarActivity host = host();
        if (host != null) {
            host.resetTitleBar();
        }
    }

    public static void showTitleBar() {
        refreshTitleBar();
    }

    public static void sendPageView() {
        refreshTitleBar();
    }

    public static void onPageShown() {
        refreshTitleBar();
    }

    /** 直播结束页: 标题栏恢复默认 */
    public static void onLiveStopped() {
        refreshTitleBar();
    }

    public static void onBackPressed() {
        Activity activity = current.get();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public static void finish() {
        Activity activity = current.get();
        if (activity != null) {
            activity.finish();
        }
    }
}
