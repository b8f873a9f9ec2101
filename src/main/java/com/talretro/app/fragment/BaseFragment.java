/*
 * Common base for the pull-to-refresh fragments. It builds the presenter named by the subclass's
 * type argument, binds ButterKnife views and registers with MyReceiver. It also offers helpers for
 * opening pages, login checks, user data and a floating cart and back-to-top menu. In onInitView
 * the presenter is built by reflection from a constructor that takes the subclass, and then views
 * are bound against mContentView. onDestroy sets destroyed, unbinds the views and unregisters from
 * MyReceiver. Only the direct superclass's type arguments are read, so a subclass must itself
 * declare BaseFragment<SomePresenter>.
 */
package com.talretro.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.activity.SingleGroupActivity;
import com.talretro.app.jpush.MyReceiver;
import com.talretro.app.presenter.BasePresenter;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.util.DensityUtil;
import com.work.util.KeyboardUtil;
import com.work.util.ScreenUtil;
import com.pelrono.db.UserDao;
import com.pelrono.db.model.User;
import com.pelrono.fragment.PullToRefreshFragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseFragment<T extends BasePresenter> extends PullToRefreshFragment {

    /**
     * Stays null if the presenter cannot be built in onInitView.
     */
    public T presenter;
    Unbinder unbinder;
    Intent intent;
    /**
     * Set to true in onDestroy.
     */
    protected boolean destroyed;

    /**
     * Reads the first type argument of the runtime class's direct superclass; for a class declared
     * as extends BaseFragment<FooPresenter>, this yields FooPresenter.
     */
    private Class<T> getPresenterClass() {
        return (Class<T>) resolveTypeArgument(getClass(), 0);
    }

    /**
     * Falls back to Object.class when the superclass is not generic, when index is out of range,
     * or when the argument is not a plain class, such as a type variable or List<String>.
     */
    public Class<?> resolveTypeArgument(Class<?> clazz, int index) {
        Type genericSuperclass = clazz.getGenericSuperclass();
        Class resolvedType;
        if (!(genericSuperclass instanceof ParameterizedType)) {
            resolvedType = Object.class;
        } else {
            Type[] typeArguments = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
            resolvedType = index < typeArguments.length && index >= 0
                    ? (!(typeArguments[index] instanceof Class)
                    ? Object.class
                    : (Class) typeArguments[index])
                    : Object.class;
        }
        return resolvedType;
    }

    public void openPage(Class component) {
        openPage(component, null);
    }

    /**
     * The hosting activity must be a BaseActivity, or the cast throws ClassCastException.
     */
    public void openPage(Class component, Bundle extra) {
        ((BaseActivity) getActivity()).openPage(component, extra);
    }

    public void enablePullRefresh(boolean enable) {
        PullToRefreshBase pullToRefresh = getPullToRefreshView();
        if (pullToRefresh != null) {
            pullToRefresh.setPullRefreshEnabled(enable);
        }
    }


    /**
     * Does nothing when there is no list. Otherwise the list's parent must be a FrameLayout,
     * because the menu is added to it with FrameLayout gravity.
     */
    public void addFloatMenu(boolean showCart, boolean showTop) {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            FrameLayout frameLayout = (FrameLayout) recyclerView.getParent();
            View view = LayoutInflater.from(activity).inflate(R.layout.float_menu_cart_top, null);
            // The menu sits at the bottom end, 15dp in from the side and 30dp up from the bottom.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
            layoutParams.setMargins(0, 0, DensityUtil.dpToPx(activity, 15.0F), DensityUtil.dpToPx(activity, 30.0F));
            ImageView cart = (ImageView) view.findViewById(R.id.cart);
            if (showCart) {
                cart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "cart");
                        openPage(ShoppingCartFragment.class, bundle);
                    }
                });
            } else {
                cart.setVisibility(View.GONE);
            }
            ImageView top = (ImageView) view.findViewById(R.id.top);
            // Back-to-top starts hidden and is shown only by the scroll listener below.
            top.setVisibility(View.GONE);
            if (showTop) {
                final int screenHeight = ScreenUtil.getScreenHeight(activity);
                // The threshold is half the screen height; on a screen 1920 pixels tall, the
                // button appears once the list has scrolled 960 pixels.
                final int scrollLimit = screenHeight / 2;
                RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // The offset is the total distance scrolled, so the button follows the
                        // current position in both directions.
                        int offset = recyclerView.computeVerticalScrollOffset();
                        top.setVisibility(offset >= scrollLimit ? View.VISIBLE : View.GONE);
                    }
                };
                top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps to the top without animation and hides the button straight away.
                        recyclerView.scrollToPosition(0);
                        top.setVisibility(View.GONE);
                    }
                });
                recyclerView.addOnScrollListener(scrollListener);
            }
            frameLayout.addView(view, layoutParams);
        }
    }

    /**
     * Returns false when no activity is attached; otherwise it returns the activity's checkLogin
     * result for the given tip.
     */
    public boolean promptLogin(BaseActivity.LoginTips from) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity == null) {
            return false;
        } else {
            return baseActivity.checkLogin(from);
        }
    }

    public void startGroupActivity(Class component, Bundle bundle) {
        // Opens the target inside SingleGroupActivity, passing the class under "direction" and the
        // bundle under "bundle", with request code 0.
        intent = new Intent(activity, SingleGroupActivity.class);
        intent.putExtra("direction", component);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, 0);
    }

    public void onMessage(String msg) {
        // 默认不处理
    }

    public User getUser() {
        return ((BaseActivity) activity).getCurrentUser();
    }

    public UserDao getUserDao() {
        return ((BaseActivity) activity).getUserDao();
    }

    public boolean checkLogin() {
        return promptLogin(BaseActivity.LoginTips.normal);
    }

    public String getToken3() {
        // Returns null when no user is current; getUser is called twice.
        return getUser() == null ? null : getUser().getToken();
    }


    public void showFloatMenu() {
        // Shows both the cart button and the back-to-top button.
        addFloatMenu(true, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // unbinder is null if onInitView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        MyReceiver.unregisterFragment(this);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        try {
            // getConstructor needs a public constructor whose parameter type is exactly this
            // runtime class. Any exception here leaves presenter null.
            Constructor<T> constructor = getPresenterClass().getConstructor(getClass());
            presenter = constructor.newInstance(this);
        } catch (Exception e) {
        }
        // Bindings are looked up in mContentView, after the presenter has been created.
        unbinder = ButterKnife.bind(this, mContentView);
        MyReceiver.registerFragment(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard whenever the fragment stops.
        KeyboardUtil.hideSoftInput(getActivity());
    }
}
