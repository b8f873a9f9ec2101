/*
 * Shows a label TextView with a top compound drawable and, layered over it in a FrameLayout, a
 * small badge TextView with a count. initAttributes reads the styled attributes by index and
 * builds both views. It squares the badge from its natural measured size, centres it horizontally,
 * then shifts it by half the drawable's width toward the right, or toward the left when
 * bubbleGravity is LEFT. setNumber controls the badge's text and visibility. setTopDrawable and
 * setBubbleOffset move the badge later by rewriting its margins.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.StyleAttrs;

public class TextViewBubble extends FrameLayout {

    /**
     * Cached width of the top drawable, used for the badge's margin; 0 means it has not been
     * resolved yet.
     */
    int drawableWidth = 0;
    private TextView textView;
    private TextView bubbleView;
    private int drawableResId;
    /**
     * Read from attribute 8 with Gravity.RIGHT as the default; only LEFT changes the direction of
     * the shift.
     */
    private int bubbleGravity;
    /**
     * Extra offset stored by setBubbleOffset, which updateBubbleLayout adds when it recomputes the
     * margins.
     */
    private int bubbleOffsetX;
    private int bubbleOffsetY;

    public TextViewBubble(Context context) {
        super(context);
        initAttributes(null);
    }

    public TextViewBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public TextViewBubble(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * Keeps the drawable's aspect ratio, dividing in floating point first so the ratio is not
     * truncated. Example: intrinsic 48x32 at width 24 gives 16.
     */
    private int heightForWidth(Drawable drawable, int width) {
        return (int) (1.0f * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth() * width);
    }

    /**
     * Rewrites the badge's margins from scratch, as the offset plus or minus half of
     * drawableWidth. Example: drawableWidth 24 and bubbleOffsetX 4 give a left margin of 16, or -8
     * for LEFT gravity. The resource is looked up only while drawableWidth is still 0.
     */
    private FrameLayout.LayoutParams updateBubbleLayout(int drawableId) {
        LayoutParams layoutParams = (FrameLayout.LayoutParams) bubbleView.getLayoutParams();
        if (drawableWidth == 0) {
            Resources resources = getContext().getResources();
            Drawable drawable = resources.getDrawable(drawableId);
            if (drawable != null) {
                drawableWidth = drawable.getIntrinsicWidth();
            }
        }

        if (bubbleGravity == Gravity.LEFT) {
            layoutParams.setMargins(bubbleOffsetX + (-(drawableWidth / 2)), bubbleOffsetY, 0, 0);
        } else {
            layoutParams.setMargins(bubbleOffsetX + (drawableWidth / 2), bubbleOffsetY, 0, 0);
        }
        bubbleView.setLayoutParams(layoutParams);
        return layoutParams;
    }

    /**
     * A freshly created TextView has no layout params, so the requested width and height are
     * always applied here.
     */
    private TextView createTextView(int width, int height) {
        TextView textView = new TextView(getContext());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
        if (layoutParams == null) {
            textView.setLayoutParams(new LayoutParams(width, height));
        }
        return textView;
    }

    /**
     * Attribute indexes: 0 drawable padding, 1 drawable id, 2 text, 3 text colour, 4 text size, 5
     * badge text size, 6 count, 7 background id, 8 badge gravity. Both sizes default to 10 px.
     */
    private void initAttributes(AttributeSet attrs) {

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleAttrs.Styleable.TextViewBubble);

        float compoundDrawablePadding = typedArray.getDimension(0, 0);
        drawableResId = typedArray.getResourceId(1, 0);
        String text = typedArray.getString(2);
        int textColor = typedArray.getColor(3, Color.BLACK);
        int textSize = typedArray.getDimensionPixelSize(4, 10);
        int backgroundResId = typedArray.getResourceId(7, 0);

        int bubbleTextSize = typedArray.getDimensionPixelSize(5, 10);
        int number = typedArray.getInt(6, 0);
        bubbleGravity = typedArray.getInt(8, Gravity.RIGHT);
        typedArray.recycle();

        {
            textView = createTextView(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The drawable padding is applied only when there is text to separate from the
            // drawable.
            if (!TextUtils.isEmpty(text)) {
                textView.setCompoundDrawablePadding((int) compoundDrawablePadding);
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableResId, 0, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(dpToPx(8), dpToPx(5), dpToPx(9), 0);
            textView.setText(text);
            textView.setTextColor(textColor);
            // setTextSize(float) takes sp, so the pixel size from the attribute is converted
            // first. Example: 30 px at a scaledDensity of 3 gives 10 sp.
            textView.setTextSize(pxToSp((float) textSize));
            textView.setBackgroundResource(backgroundResId);
        }
        {
            bubbleView = createTextView(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            bubbleView.setBackgroundResource(R.drawable.shape_oval_red);
            setNumber(number);
            bubbleView.setTextColor(getResources().getColor(R.color.white));
            bubbleView.setTextSize(pxToSp((float) bubbleTextSize));

            LayoutParams layoutParams = (FrameLayout.LayoutParams) bubbleView.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            bubbleView.setGravity(Gravity.CENTER);

            // Measuring with UNSPECIFIED gives the badge's natural size for its current text.
            int unspecifiedSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            bubbleView.measure(unspecifiedSpec, unspecifiedSpec);
            textView.measure(unspecifiedSpec, unspecifiedSpec);

            // Copies the larger dimension into the smaller one, which makes the badge square.
            // Example: measured 40x30 sets the height to 40.
            if (bubbleView.getMeasuredWidth() > bubbleView.getMeasuredHeight()) {
                layoutParams.height = bubbleView.getMeasuredWidth();
            } else {
                layoutParams.width = bubbleView.getMeasuredHeight();
            }

            // Index 1 is the top drawable. Shifting a horizontally centred badge by half its width
            // moves the badge toward that drawable's edge.
            Drawable[] drawables = textView.getCompoundDrawables();
            int marginLeft = 0;
            if (drawables[1] != null) {
                marginLeft = drawables[1].getIntrinsicWidth();
            }
            if (bubbleGravity == Gravity.LEFT) {
                layoutParams.setMargins(-(marginLeft / 2), 0, 0, 0);
            } else {
                layoutParams.setMargins(marginLeft / 2, 0, 0, 0);
            }
        }

        // The label is added first, so the badge is drawn over it.
        addView(textView);
        addView(bubbleView);
    }

    /**
     * Rounds to the nearest pixel. Example: 5 dp at density 1.5 gives 7.5 + 0.5, which truncates
     * to 8.
     */
    private int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5f);
    }

    private int dimenToPx(int dimenResId) {
        return getResources().getDimensionPixelSize(dimenResId);
    }

    /**
     * Rounds to the nearest sp. Example: 30 px at a scaledDensity of 3 gives 10.5, which truncates
     * to 10.
     */
    public int pxToSp(float pxValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * Has no effect below API 16.
     */
    public void setBubbleBackground(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            bubbleView.setBackground(drawable);
    }

    /**
     * Adds to the current margins, so repeated calls accumulate. Example: a left margin of 12
     * becomes 16 and then 20 after two calls with x = 4. The stored offset is also applied again
     * whenever updateBubbleLayout rebuilds the margins.
     */
    public void setBubbleOffset(int x, int y) {
        bubbleOffsetX = x;
        bubbleOffsetY = y;
        LayoutParams layoutParams = (FrameLayout.LayoutParams) bubbleView.getLayoutParams();

        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        layoutParams.setMargins(layoutParams.leftMargin + x, layoutParams.topMargin + y, layoutParams.rightMargin, layoutParams.bottomMargin);
        bubbleView.setLayoutParams(layoutParams);
    }

    public void setBubbleTextColor(int color) {
        bubbleView.setTextColor(color);
    }

    public void setBubbleTextColor(ColorStateList colorStateList) {
        bubbleView.setTextColor(colorStateList);
    }

    /**
     * Changes only the drawable; the badge's margins are not recomputed here.
     */
    public void setDrawableId(int drawableId) {
        this.drawableResId = drawableId;
        textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
    }

    /**
     * Counts above 99 show "99", and counts of 0 or less hide the badge with GONE.
     */
    public void setNumber(int number) {
        if (number > 99) {
            bubbleView.setVisibility(VISIBLE);
            bubbleView.setText("99");
        } else if (number <= 0) {
            bubbleView.setVisibility(GONE);
        } else {
            bubbleView.setVisibility(VISIBLE);
            bubbleView.setText(String.valueOf(number));
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextColor(ColorStateList colorStateList) {
        textView.setTextColor(colorStateList);
    }

    /**
     * sizeResId is passed to getDimensionPixelSize, so it must be a dimension resource id. The
     * bounds keep the drawable's aspect ratio.
     */
    public void setTopDrawable(Drawable drawable, int sizeResId) {
        drawable.setBounds(0, 0, dimenToPx(sizeResId), heightForWidth(drawable, dimenToPx(sizeResId)));
        textView.setCompoundDrawables(null, drawable, null, null);

        // Storing the scaled width first lets updateBubbleLayout skip its resource lookup, so the
        // id 0 passed to it is never read.
        drawableWidth = dimenToPx(sizeResId);
        updateBubbleLayout(0);
    }
}
