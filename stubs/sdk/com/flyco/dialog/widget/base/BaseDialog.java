// Stand-in for FlycoDialog (not served by any registry): the base of the dialogs. A subclass makes
// its content in onCreateView() and fills it in setUiBeforShow(); this class centres it in a
// full-screen window, sizes it as a share of the screen, dims what is behind, closes on a touch
// outside when asked, plays show and dismiss animations and can close itself after a delay.
// The animations are the app's com.widget.anim.library.animation.BaseViewAnimator, which stands
// where the library's FlycoAnimation BaseAnimatorSet stood.
package com.flyco.dialog.widget.base;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.widget.anim.library.animation.BaseViewAnimator;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    protected DisplayMetrics mDisplayMetrics;
    /** Share of the screen width the content takes; 0 wraps the content. */
    protected float mWidthScale = 1;
    /** Share of the screen height the content takes; 0 wraps the content. */
    protected float mHeightScale;
    /** Full-window layout around the content; touches on it outside the content may close. */
    protected LinearLayout mLlTop;
    /** Holds the content view at the size the scales give. */
    protected LinearLayout mLlControlHeight;
    protected View mOnCreateView;

    private boolean mCancel;
    private boolean mIsDimEnabled = true;
    private boolean mAutoDismiss;
    private long mAutoDismissDelay = 1500;
    private BaseViewAnimator mShowAnim;
    private BaseViewAnimator mDismissAnim;
    private boolean mIsDismissing;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Makes the content view, once, when the dialog is first shown.
     */
    public abstract View onCreateView();

    /**
     * Fills the content before each showing.
     */
    public abstract void setUiBeforShow();

    /**
     * The gravity of the content inside the window.
     */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLlTop = new LinearLayout(mContext);
        mLlTop.setGravity(getContentGravity());
        mLlControlHeight = new LinearLayout(mContext);
        mLlControlHeight.setOrientation(LinearLayout.VERTICAL);
        mOnCreateView = onCreateView();
        mLlControlHeight.addView(mOnCreateView);
        mLlTop.addView(mLlControlHeight);
        setContentView(mLlTop, new ViewGroup.LayoutParams(mDisplayMetrics.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT));

        mLlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancel) {
                    dismiss();
                }
            }
        });
        // Clicks inside the content must not reach mLlTop.
        mLlControlHeight.setClickable(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (mIsDimEnabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        setUiBeforShow();

        int width = mWidthScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (mDisplayMetrics.widthPixels * mWidthScale);
        int height;
        if (mHeightScale == 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (mHeightScale == 1) {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            height = (int) (mDisplayMetrics.heightPixels * mHeightScale);
        }
        mLlControlHeight.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        mIsDismissing = false;
        if (mShowAnim != null) {
            mShowAnim.play(mLlControlHeight);
        } else {
            onShowDefault(mLlControlHeight);
        }
        if (mAutoDismiss) {
            mHandler.postDelayed(autoDismissTask, mAutoDismissDelay);
        }
    }

    /**
     * How the content appears when no show animation was set; at once here.
     */
    protected void onShowDefault(View content) {
    }

    /**
     * How the content leaves when no dismiss animation was set; ends by calling superDismiss().
     */
    protected void onDismissDefault(View content) {
        superDismiss();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        mCancel = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    /**
     * Plays the dismiss animation, if any, and then closes.
     */
    @Override
    public void dismiss() {
        mHandler.removeCallbacks(autoDismissTask);
        if (mIsDismissing) {
            return;
        }
        if (mLlControlHeight == null || !isShowing()) {
            superDismiss();
            return;
        }
        mIsDismissing = true;
        if (mDismissAnim != null) {
            mDismissAnim.withListener(new BaseViewAnimator.AnimatorEventListener() {
                @Override
                public void onAnimationStart(Animator animatorSet) {
                }

                @Override
                public void onAnimationRepeat(Animator animatorSet) {
                }

                @Override
                public void onAnimationEnd(Animator animatorSet) {
                    superDismiss();
                }

                @Override
                public void onAnimationCancel(Animator animatorSet) {
                    superDismiss();
                }
            });
            mDismissAnim.play(mLlControlHeight);
        } else {
            onDismissDefault(mLlControlHeight);
        }
    }

    /**
     * Closes at once, without the dismiss animation.
     */
    public void superDismiss() {
        mIsDismissing = false;
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    protected void onStop() {
        mHandler.removeCallbacks(autoDismissTask);
        super.onStop();
    }

    private final Runnable autoDismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    /**
     * Whether what is behind the dialog is dimmed (on by default).
     */
    public T dimEnabled(boolean isDimEnabled) {
        mIsDimEnabled = isDimEnabled;
        return self();
    }

    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return self();
    }

    public T heightScale(float heightScale) {
        mHeightScale = heightScale;
        return self();
    }

    public T showAnim(BaseViewAnimator showAnim) {
        mShowAnim = showAnim;
        return self();
    }

    public T dismissAnim(BaseViewAnimator dismissAnim) {
        mDismissAnim = dismissAnim;
        return self();
    }

    /**
     * Whether the dialog closes by itself autoDismissDelay milliseconds after showing (off by
     * default).
     */
    public T autoDismiss(boolean autoDismiss) {
        mAutoDismiss = autoDismiss;
        return self();
    }

    public T autoDismissDelay(long autoDismissDelay) {
        mAutoDismissDelay = autoDismissDelay;
        return self();
    }

    protected int dp2px(float dp) {
        return (int) (dp * mDisplayMetrics.density + 0.5f);
    }
}
