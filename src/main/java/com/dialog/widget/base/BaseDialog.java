package com.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the app's dialogs: a window without title and frame whose content a subclass builds in
 * createView (or createContentView). The window sits at the bottom across the screen unless a
 * subclass or setWindowScale/setHeightRatio say otherwise.
 * <p>
 * Order on show: createView and initView once, when the dialog is first created; then
 * setUiBeforeShow (which calls beforeShow) every time it is shown.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    /**
     * Click listener of one dialog button.
     */
    public interface OnButtonClickListener {
        void onButtonClick();
    }

    /** Delay before a dialog with auto dismiss on goes away by itself, in ms. */
    private static final long AUTO_DISMISS_DELAY = 1500;

    /** The context the dialog was made with (getContext() is a themed wrapper of it). */
    protected Context context;
    /** Where the window sits, a Gravity value. */
    protected int gravity = Gravity.BOTTOM;
    /** Window width as a share of the screen width. */
    protected float widthScale = 1f;
    /** Window height as a share of the screen height; 0 fits the content. */
    protected float heightRatio = 0f;
    protected boolean autoDismiss = false;
    protected CharSequence titleText;
    /** Whether the screen behind is dimmed while the dialog shows. */
    protected boolean dimEnabled = true;
    /** Played on the content when the dialog shows, and before it goes away; null for none. */
    protected com.widget.anim.library.animation.BaseViewAnimator showAnim, dismissAnim;
    private boolean dismissing;

    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View content = createView();
        if (content != null) {
            setContentView(content);
        }
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        applyWindowSize();
        setUiBeforeShow();
        if (getWindow() != null) {
            if (dimEnabled) {
                getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            View content = getWindow().getDecorView();
            dismissing = false;
            if (showAnim != null) {
                showAnim.play(content);
            }
        }
        if (autoDismiss) {
            getWindow().getDecorView().postDelayed(dismissRunnable, AUTO_DISMISS_DELAY);
        }
    }

    @Override
    protected void onStop() {
        if (getWindow() != null) {
            getWindow().getDecorView().removeCallbacks(dismissRunnable);
        }
        super.onStop();
    }

    /**
     * Builds the content view; by default the one from createContentView. Null leaves the content
     * to a later setContentView.
     */
    public View createView() {
        return createContentView();
    }

    /**
     * Builds the content view for subclasses that do not override createView.
     */
    public View createContentView() {
        return null;
    }

    /**
     * Runs once, right after the content view is set.
     */
    public void initView() {
    }

    /**
     * Runs every time the dialog is shown; by default it calls beforeShow.
     */
    public void setUiBeforeShow() {
        beforeShow();
    }

    /**
     * Runs every time the dialog is shown, before it appears.
     */
    public void beforeShow() {
    }

    /**
     * @param scale window width as a share of the screen width, e.g. 0.65f
     */
    @SuppressWarnings("unchecked")
    public T setWindowScale(float scale) {
        widthScale = scale;
        if (isShowing()) {
            applyWindowSize();
        }
        return (T) this;
    }

    /**
     * @param ratio window height as a share of the screen height, e.g. 0.5f; 0 fits the content
     */
    @SuppressWarnings("unchecked")
    public T setHeightRatio(float ratio) {
        heightRatio = ratio;
        if (isShowing()) {
            applyWindowSize();
        }
        return (T) this;
    }

    /**
     * @param autoDismiss true makes the dialog go away by itself shortly after it is shown
     */
    @SuppressWarnings("unchecked")
    public T setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return (T) this;
    }

    /**
     * Sets the title; dialogs that show a title line show this text in it.
     */
    @SuppressWarnings("unchecked")
    public T setTitleText(CharSequence title) {
        titleText = title;
        setTitle(title);
        onTextsChanged();
        return (T) this;
    }

    public CharSequence getTitleText() {
        return titleText;
    }

    /**
     * Called when a text shown by the dialog changed; dialogs that show texts refresh them here.
     */
    protected void onTextsChanged() {
    }

    @SuppressWarnings("unchecked")
    public T setDimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setShowAnim(com.widget.anim.library.animation.BaseViewAnimator animator) {
        showAnim = animator;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setDismissAnim(com.widget.anim.library.animation.BaseViewAnimator animator) {
        dismissAnim = animator;
        return (T) this;
    }

    /**
     * With a dismiss animation the dialog goes away once it has played.
     */
    @Override
    public void dismiss() {
        if (dismissAnim == null || !isShowing() || getWindow() == null) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        dismissAnim.withListener(new com.widget.anim.library.animation.BaseViewAnimator.AnimatorEventListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animatorSet) {
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animatorSet) {
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animatorSet) {
                dismissing = false;
                BaseDialog.super.dismiss();
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animatorSet) {
                dismissing = false;
                BaseDialog.super.dismiss();
            }
        });
        dismissAnim.play(getWindow().getDecorView());
    }

    private void applyWindowSize() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int width = widthScale >= 1f ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (metrics.widthPixels * widthScale);
        int height = heightRatio > 0f ? (int) (metrics.heightPixels * heightRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(gravity);
        window.setLayout(width, height);
    }

    protected int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
