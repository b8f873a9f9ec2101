// Stand-in for FlycoDialog (not served by any registry): a BaseDialog whose content sits at the
// bottom of the screen, centred across it, sliding up when shown and down when dismissed unless other
// animations are set. Given a view of the screen behind, it shrinks that view a little while the
// dialog is up.
package com.flyco.dialog.widget.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {
    private static final long SLIDE_DURATION = 250;
    private static final float BEHIND_SCALE = 0.9f;

    /** The view behind the dialog that shrinks while it is up; may be null. */
    protected View mAnimateView;

    public BottomBaseDialog(Context context) {
        this(context, null);
    }

    public BottomBaseDialog(Context context, View animateView) {
        super(context);
        mAnimateView = animateView;
        mWidthScale = 1;
    }

    @Override
    protected int getContentGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mAnimateView != null) {
            mAnimateView.animate().scaleX(BEHIND_SCALE).scaleY(BEHIND_SCALE).setDuration(SLIDE_DURATION).start();
        }
    }

    @Override
    protected void onShowDefault(View content) {
        content.setTranslationY(mDisplayMetrics.heightPixels);
        content.animate().translationY(0).setDuration(SLIDE_DURATION).setListener(null).start();
    }

    @Override
    protected void onDismissDefault(View content) {
        content.animate().translationY(Math.max(content.getHeight(), 1)).setDuration(SLIDE_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        superDismiss();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        superDismiss();
                    }
                }).start();
    }

    @Override
    public void superDismiss() {
        if (mAnimateView != null) {
            mAnimateView.animate().scaleX(1f).scaleY(1f).setDuration(SLIDE_DURATION).start();
        }
        super.superDismiss();
    }
}
