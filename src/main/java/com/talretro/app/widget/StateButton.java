/*
 * Builds the button background as a StateListDrawable of three rounded GradientDrawables, for the
 * disabled, pressed and default states. The first colour setter called copies its colour to all
 * three states, so one call gives a single-colour button, and later calls change only their own
 * state. The corner radius comes from a GradientDrawable layout background on API 24 and up, or
 * from setRadius, and is applied each time the background is rebuilt.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 按钮: 正常、按下、不可用三种状态各有一个背景色(代码设置)。
 * Until a colour is set in code the background from the layout stays.
 */
public class StateButton extends Button {

    private int normalBackgroundColor;
    private int pressedBackgroundColor;
    private int unableBackgroundColor;
    /**
     * False until any colour setter runs; it decides whether a setter fills in the other two
     * colours and whether setRadius rebuilds the background.
     */
    private boolean colorsSet;
    private float radius;

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable background = getBackground();
        // GradientDrawable.getCornerRadius exists only from API 24, hence the version check;
        // otherwise the radius starts at 0.
        if (background instanceof GradientDrawable && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            radius = ((GradientDrawable) background).getCornerRadius();
        }
    }

    public void setNormalBackgroundColor(int color) {
        normalBackgroundColor = color;
        if (!colorsSet) {
            pressedBackgroundColor = color;
            unableBackgroundColor = color;
        }
        colorsSet = true;
        updateBackground();
    }

    public void setPressedBackgroundColor(int color) {
        pressedBackgroundColor = color;
        if (!colorsSet) {
            normalBackgroundColor = color;
            unableBackgroundColor = color;
        }
        colorsSet = true;
        updateBackground();
    }

    public void setUnableBackgroundColor(int color) {
        unableBackgroundColor = color;
        if (!colorsSet) {
            normalBackgroundColor = color;
            pressedBackgroundColor = color;
        }
        colorsSet = true;
        updateBackground();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        if (colorsSet) {
            updateBackground();
        }
    }

    private GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    private void updateBackground() {
        StateListDrawable states = new StateListDrawable();
        // Order matters because StateListDrawable uses the first matching entry: disabled wins
        // over pressed, and the empty state set matches anything as the fallback.
        states.addState(new int[]{-android.R.attr.state_enabled}, shape(unableBackgroundColor));
        states.addState(new int[]{android.R.attr.state_pressed}, shape(pressedBackgroundColor));
        states.addState(new int[]{}, shape(normalBackgroundColor));
        setBackgroundDrawable(states);
    }
}
