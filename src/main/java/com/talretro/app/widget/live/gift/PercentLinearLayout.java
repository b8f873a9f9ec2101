/*
 * LinearLayout whose children can size themselves by percentages through the support library's
 * PercentLayoutHelper. Before measuring, the helper rewrites child sizes from the percentages
 * against the given specs. After layout it restores the original params, so the next pass starts
 * from them. Inside a ScrollView with unbounded height, percentages are taken against the
 * activity's content height or the screen height instead.
 */
package com.talretro.app.widget.live.gift;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.percent.PercentLayoutHelper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class PercentLinearLayout extends LinearLayout {
    private PercentLayoutHelper percentHelper = new PercentLayoutHelper(this);

    /**
     * Only the XML inflation constructor is defined.
     */
    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getScreenHeight() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        percentHelper.restoreOriginalParams();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int tempHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSpecSize, heightSpecMode);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int tempWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSpecSize, widthSpecMode);

        // 放在ScrollView中时高度不受限，改用内容区或屏幕高度计算百分比
        if (heightSpecMode == MeasureSpec.UNSPECIFIED
                && getParent() != null
                && getParent() instanceof ScrollView) {

            Context context = getContext();
            // The mode stays UNSPECIFIED and only the size changes; a non-Activity context falls
            // back to the display's full height in pixels.
            tempHeightMeasureSpec = MeasureSpec.makeMeasureSpec(context instanceof Activity ? ((Activity) context).findViewById(android.R.id.content).getMeasuredHeight() : getScreenHeight(), heightSpecMode);
        }
        percentHelper.adjustChildren(tempWidthMeasureSpec, tempHeightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When the helper reports a child measured too small, it has adjusted that child's params
        // and the layout is measured again.
        if (percentHelper.handleMeasuredStateTooSmall()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public static class LayoutParams extends android.widget.LinearLayout.LayoutParams implements PercentLayoutHelper.PercentLayoutParams {
        private PercentLayoutHelper.PercentLayoutInfo percentInfo;

        /**
         * Params built in code carry no percentage info; getPercentLayoutInfo returns null for
         * them.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            percentInfo = PercentLayoutHelper.getPercentLayoutInfo(context, attrs);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return percentInfo;
        }

        @Override
        protected void setBaseAttributes(TypedArray typedArray, int widthAttr, int heightAttr) {
            // Reads width and height through the helper, which tolerates a missing layout_width or
            // layout_height when percentages are given.
            PercentLayoutHelper.fetchWidthAndHeight(this, typedArray, widthAttr, heightAttr);
        }
    }
}
