/*
 * Lays out text tags left to right, wrapping to a new row when the next tag would pass the
 * available width, and lets one tag at a time be marked as selected. onMeasure measures the
 * children and calls getViewHeight, which repeats the wrapping rule of onLayout so the reported
 * height matches the placed rows. Selection is not stored in a field: a tag counts as selected
 * when its current text color equals itemTextColorPre. selectItem, resetItemStyles and the click
 * listeners all read and set that color.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talretro.app.R;

import java.util.ArrayList;

/**
 *
 * 商品详情 标签选择
 */

public class GoodsViewGroup<X extends TextView> extends ViewGroup {

    /**
     * Gaps are in raw pixels, not dp: the horizontal gap comes before each tag and the vertical
     * gap above each row.
     */
    private final int itemMarginH = 12;
    private final int itemMarginV = 10;

    private int availableWidth;
    private int availableHeight;

    private ArrayList<String> items = new ArrayList<String>();


    private int itemPaddingH = 24;
    private int itemPaddingV = 12;
    private float itemTextSize = 15.0f;

    private int itemBGResNor = R.drawable.bg_radiobutton_nor_style;
    private int itemTextColorNor = Color.parseColor("#000000");

    private int itemBGResPre = R.drawable.bg_radiobutton_checked_style;
    private int itemTextColorPre = Color.parseColor("#ffffff");

    private ItemCheckListener groupListener;

    public GoodsViewGroup(Context context) {
        this(context, null);
    }

    public GoodsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 重新设置按钮的样式
     */
    private void resetItemStyles() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView childView = (TextView) getChildAt(i);
            childView.setBackgroundResource(itemBGResNor);
            childView.setTextColor(itemTextColorNor);
            setItemPadding((X) childView);
        }
    }

    /**
     * With an UNSPECIFIED width this returns 0, so every tag fails the fit test and gets its own
     * row.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = 0;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = getSuggestedMinimumHeight();
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * Width a tag needs in its row, including the gap that follows it.
     */
    private int childWidthWithMargin(int index) {
        int result = getChildAt(index).getMeasuredWidth();
        result += itemMarginH;
        return result;
    }


    /**
     * Starts with one row (first child height plus margin, or just the margin when there are no
     * children) and adds a row each time a tag would overflow. Example: width 300 and three tags
     * 100 wide and 40 high: 12+112 = 124 and 124+112 = 236 fit, but 236+112 = 348 does not. The
     * height is therefore 50 + 50 = 100, which equals the bottom of the third tag in onLayout.
     */
    private int getViewHeight() {
        int result = 0;

        if (getChildCount() > 0) {
            View childView = getChildAt(0);
            result += childView.getMeasuredHeight() + itemMarginV;
        } else {
            result += itemMarginV;
        }

        int width = itemMarginH;

        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            int height = childView.getMeasuredHeight();
            int childWidth = childView.getMeasuredWidth();
            int rowWidthWithChild = width + childWidthWithMargin(i);

            if (rowWidthWithChild > availableWidth) {
                width = itemMarginH;
                result += height + itemMarginV;
            }
            width += childWidth + itemMarginH;

        }

        return result;

    }

    /**
     * Buttons get no vertical padding; other TextViews get padding on all four sides.
     */
    private void setItemPadding(X item) {
        if (item instanceof Button) {
            item.setPadding(itemPaddingH, 0, itemPaddingH, 0);
        } else {
            item.setPadding(itemPaddingH, itemPaddingV, itemPaddingH, itemPaddingV);
        }
    }

    /**
     * 点击视图后选择对应位置的按钮
     *
     * @param checkedIdx 被点击的按钮位置
     */
    public void selectItem(int checkedIdx) {
        // Indexes at or beyond the child count are ignored.
        if (checkedIdx < getChildCount()) {
            for (int i = 0; i < getChildCount(); i++) {
                TextView childView = (TextView) getChildAt(i);
                // Unselects every other selected tag first, so at most one stays selected.
                if (childView.getCurrentTextColor() == itemTextColorPre && i != checkedIdx) {
                    childView.setBackgroundResource(itemBGResNor);
                    childView.setTextColor(itemTextColorNor);
                    setItemPadding((X) childView);
                }
            }

            TextView checkedView = (TextView) getChildAt(checkedIdx);
            // Selecting an already selected tag unselects all tags, so this call toggles.
            if (checkedView.getCurrentTextColor() == itemTextColorPre) {
                resetItemStyles();
            } else {
                checkedView.setBackgroundResource(itemBGResPre);
                checkedView.setTextColor(itemTextColorPre);
            }
            // Padding is set again because setBackgroundResource can replace the view's padding
            // with the drawable's own.
            setItemPadding((X) checkedView);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int hPos = itemMarginH;
        int vPos = itemMarginV;

        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            int childHeight = childView.getMeasuredHeight();
            int childWidth = childView.getMeasuredWidth();

            // Same fit test as getViewHeight; the two must stay in step or the measured height
            // will not match the rows.
            if (childWidthWithMargin(i) + hPos > availableWidth) {
                hPos = itemMarginH;
                // The row step uses the height of the tag that starts the new row, so rows line up
                // only when all tags share a height.
                vPos += childHeight + itemMarginV;
            }
            childView.layout(hPos, vPos, hPos + childWidth, vPos + childHeight);
            hPos += childWidth + itemMarginH;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        availableWidth = measureWidth(widthMeasureSpec);
        availableHeight = measureHeight(heightMeasureSpec);

        // Children are measured with this view's own specs before the height is computed, since
        // getViewHeight reads their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int viewHeight = getViewHeight();
        setMeasuredDimension(availableWidth, viewHeight);
    }


    /**
     * 设置标签选择事件
     *
     * @param groupListener 标签选中回调
     */
    public void setGroupClickListener(ItemCheckListener groupListener) {
        // Only children present at this call get a click listener, so tags added later need
        // another call.
        this.groupListener = groupListener;
        for (int i = 0; i < getChildCount(); i++) {
            final TextView item = (TextView) getChildAt(i);
            final int index = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isChecked = false;
                    if (item.getCurrentTextColor() == itemTextColorPre) {
                        isChecked = true;
                    } else {
                        isChecked = false;
                    }
                    // A click on an already selected tag does nothing. Otherwise the listener is
                    // told first, always with isChecked false, and then the tag is selected.
                    if (!isChecked) {
                        GoodsViewGroup.this.groupListener.onItemChecked(index, isChecked);
                        selectItem(index);
                    }
                }
            });
        }
    }

    public interface ItemCheckListener {
        void onItemChecked(int position, boolean isChecked);
    }

    private Context context;

    /**
     * The style setters only change the values used the next time a tag is styled; tags already
     * shown keep their look.
     */
    public void setItemBGResNor(int itemBGResNor) {
        this.itemBGResNor = itemBGResNor;
    }

    public void setItemBGResPre(int itemBGResPre) {
        this.itemBGResPre = itemBGResPre;
    }

    public void setItemTextColorNor(int itemTextColorNor) {
        this.itemTextColorNor = itemTextColorNor;
    }

    public void setItemTextColorPre(int itemTextColorPre) {
        this.itemTextColorPre = itemTextColorPre;
    }

    public void setItemTextSize(float itemTextSize) {
        this.itemTextSize = itemTextSize;
    }
}
