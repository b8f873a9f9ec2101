/*
 * Screen that hosts a fragment stack instead of a plain layout. During the base onCreate,
 * getContentView creates the home fragment and returns an empty FrameLayout with id framLayoutId
 * as the content; after super.onCreate returns, a FragmentNavigator is made with that fragment as
 * home and onFragmentReady runs. Activity results, selected images and toolbar right clicks then
 * go to the navigator's current fragment, and key events go to an optional KeyHandler first.
 */
package com.pelrono.android;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.work.util.KeyboardUtil;
import com.pelrono.fragment.BaseHomeFragment;
import com.pelrono.fragment.ManagerFragment;
import com.pelrono.fragment.PullToRefreshFragment;
import com.pelrono.navigation.FragmentNavigator;

public abstract class FragmentManagerActivity extends TakePhotoActivity {

    /**
     * Null when createFragment gave no fragment; each forwarding method below checks it.
     */
    public FragmentNavigator fragmentDelegate;

    protected ManagerFragment createFragment() { return getManagerFragment(); }

    private BaseHomeFragment fragment;
    private KeyHandler keyHandler;

    @Override
    public View getContentView() {
        // Runs inside the base onCreate, so fragment is already set when this class's onCreate
        // checks it; the result must be a BaseHomeFragment or the cast fails.
        fragment = (BaseHomeFragment) createFragment();
        View contentView = null;
        if (fragment != null) {
            FrameLayout layout = new FrameLayout(this);
            layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            layout.setId(R.id.framLayoutId);
            layout.setBackgroundColor(Color.TRANSPARENT);
            contentView = layout;
        } else {
            contentView = super.getContentView();
        }
        return contentView;
    }

    public void onFragmentReady(Bundle savedInstanceState) {

    }

    public void setKeyHandler(KeyHandler keyHandler) {
        this.keyHandler = keyHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (fragment != null) {
            if (fragment instanceof PullToRefreshFragment) {
                ((PullToRefreshFragment) fragment).setHostActivity(this);
            }
            this.fragmentDelegate = new FragmentNavigator(this);
            this.fragmentDelegate.setHomeFragment(fragment);

            // Hook for subclasses, run only when a fragment was created and the navigator holds
            // it.
            onFragmentReady(savedInstanceState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.fragmentDelegate != null) {
            this.fragmentDelegate.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    public interface KeyHandler {

        boolean onKeyEvent(int key, KeyEvent event);
    }

    /**
     * Final, so keys are intercepted through setKeyHandler instead; a set handler gets every key
     * down, and its return value alone decides whether the key was consumed.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.keyHandler != null) {
            return this.keyHandler.onKeyEvent(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * With a navigator, back goes to the key handler if one is set (with a null event, its return
     * value ignored) or else pops the navigator; without one, the base back handling applies.
     */
    @Override
    public void onBackPressed() {
        if (this.fragmentDelegate != null) {
            if (this.keyHandler != null) {
                this.keyHandler.onKeyEvent(KeyEvent.KEYCODE_BACK, null);
            } else {
                this.fragmentDelegate.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onImageSelected(String image) {
        super.onImageSelected(image);
        if (this.fragmentDelegate != null) {
            this.fragmentDelegate.getCurrentFragment().onSelectImageCallback(image);
        }
    }

    @Override
    public void onRightClickListener(View view) {
        super.onRightClickListener(view);
        if (this.fragmentDelegate != null) {
            this.fragmentDelegate.getCurrentFragment().onRightClickListener(view);
        }
    }

    @Override
    public void finish() {
        // Hides the soft keyboard before the screen closes.
        KeyboardUtil.hideKeyboard(this);
        super.finish();
    }
}
