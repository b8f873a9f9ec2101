// Stand-in for FlycoDialog (not served by any registry): an alert with an optional title, a
// message and one to three buttons, on a rounded background. Built in code, no layouts.
// Arrays given to btnText, btnTextColor and setOnBtnClickL name the buttons by their count:
// one value is the middle button, two are left and right, three are left, right and middle.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Views are built once in onCreateView, with the buttons kept in a three-slot array indexed LEFT,
 * RIGHT, MIDDLE but laid out left, middle, right. setUiBeforShow copies the stored settings onto
 * those views before each showing, hides buttons and dividers by btnNum, and rounds the bottom
 * corners of the outer visible buttons. The styling setters only store values, so a change made
 * while the dialog is showing appears at its next showing. Listeners are read at click time, and
 * slots maps the length of an argument array onto the button indexes.
 */
public class NormalDialog extends BaseDialog<NormalDialog> {
    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    private static final int MIDDLE = 2;

    private LinearLayout container;
    private TextView titleView;
    private View titleDivider;
    private TextView contentView;
    private View buttonDivider;
    private final TextView[] buttons = new TextView[3];
    private final View[] buttonDividers = new View[2];

    private boolean titleShow = true;
    private String title = "\u6e29\u99a8\u63d0\u793a";
    private int titleTextColor = Color.parseColor("#61AEDC");
    private float titleTextSize = 22f;
    private String content;
    private int contentTextColor = Color.parseColor("#383838");
    private float contentTextSize = 17f;
    private int contentGravity = Gravity.CENTER_VERTICAL;
    private int btnNum = 2;
    private final String[] btnTexts = {"\u53d6\u6d88", "\u786e\u5b9a", "\u7ee7\u7eed"};
    private final int[] btnTextColors = {Color.parseColor("#8a000000"), Color.parseColor("#8a000000"),
            Color.parseColor("#8a000000")};
    private final float[] btnTextSizes = {15f, 15f, 15f};
    private int btnPressColor = Color.parseColor("#E3E3E3");
    private int bgColor = Color.WHITE;
    private int dividerColor = Color.parseColor("#DCDCDC");
    private float cornerRadius = 3f;
    private final OnBtnClickL[] listeners = new OnBtnClickL[3];

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    @Override
    public View onCreateView() {
        container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(mContext);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(15));
        container.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        titleDivider = new View(mContext);
        container.addView(titleDivider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        contentView = new TextView(mContext);
        contentView.setPadding(dp2px(20), dp2px(20), dp2px(20), dp2px(20));
        container.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        buttonDivider = new View(mContext);
        container.addView(buttonDivider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttonRow = new LinearLayout(mContext);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        int[] order = {LEFT, MIDDLE, RIGHT};
        for (int i = 0; i < order.length; i++) {
            final int which = order[i];
            TextView button = new TextView(mContext);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listeners[which] != null) {
                        listeners[which].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons[which] = button;
            buttonRow.addView(button, new LinearLayout.LayoutParams(0, dp2px(45), 1f));
            if (i < order.length - 1) {
                View divider = new View(mContext);
                buttonDividers[i] = divider;
                buttonRow.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        container.addView(buttonRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return container;
    }

    @Override
    public void setUiBeforShow() {
        float radius = dp2px(cornerRadius);
        container.setBackground(roundRect(bgColor, new float[]{radius, radius, radius, radius, radius, radius, radius, radius}));

        titleView.setVisibility(titleShow ? View.VISIBLE : View.GONE);
        titleDivider.setVisibility(titleShow ? View.VISIBLE : View.GONE);
        titleView.setText(title);
        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        titleDivider.setBackgroundColor(dividerColor);

        contentView.setText(content);
        contentView.setTextColor(contentTextColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        contentView.setGravity(contentGravity);
        buttonDivider.setBackgroundColor(dividerColor);

        for (int i = 0; i < 3; i++) {
            buttons[i].setText(btnTexts[i]);
            buttons[i].setTextColor(btnTextColors[i]);
            buttons[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, btnTextSizes[i]);
        }
        buttons[LEFT].setVisibility(btnNum >= 2 ? View.VISIBLE : View.GONE);
        buttons[RIGHT].setVisibility(btnNum >= 2 ? View.VISIBLE : View.GONE);
        buttons[MIDDLE].setVisibility(btnNum != 2 ? View.VISIBLE : View.GONE);
        // Dividers sit between left|middle and middle|right; with two buttons one stays.
        buttonDividers[0].setVisibility(btnNum >= 2 ? View.VISIBLE : View.GONE);
        buttonDividers[1].setVisibility(btnNum == 3 ? View.VISIBLE : View.GONE);
        for (View divider : buttonDividers) {
            divider.setBackgroundColor(dividerColor);
        }

        // Bottom corners go to the outer buttons that are showing.
        TextView first = btnNum >= 2 ? buttons[LEFT] : buttons[MIDDLE];
        TextView last = btnNum >= 2 ? buttons[RIGHT] : buttons[MIDDLE];
        for (TextView button : buttons) {
            float left = button == first ? radius : 0;
            float right = button == last ? radius : 0;
            float[] radii = {0, 0, 0, 0, right, right, left, left};
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, roundRect(btnPressColor, radii));
            background.addState(new int[]{}, roundRect(bgColor, radii));
            button.setBackground(background);
        }
    }

    private static GradientDrawable roundRect(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    public NormalDialog isTitleShow(boolean isTitleShow) {
        this.titleShow = isTitleShow;
        return this;
    }

    public NormalDialog title(String title) {
        this.title = title;
        return this;
    }

    public NormalDialog titleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
        return this;
    }

    /** In sp. */
    public NormalDialog titleTextSize(float titleTextSize) {
        this.titleTextSize = titleTextSize;
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    /**
     * The message text given to content().
     */
    public String getContent() {
        return content;
    }

    public NormalDialog contentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
        return this;
    }

    /** In sp. */
    public NormalDialog contentTextSize(float contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public NormalDialog contentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    /**
     * How many buttons show: 1 (middle), 2 (left, right) or 3.
     */
    public NormalDialog btnNum(int btnNum) {
        if (btnNum < 1 || btnNum > 3) {
            throw new IllegalStateException("btnNum is [1,3]");
        }
        this.btnNum = btnNum;
        return this;
    }

    public NormalDialog btnText(String... btnTexts) {
        if (btnTexts.length < 1 || btnTexts.length > 3) {
            throw new IllegalStateException("range of param btnTexts length is [1,3]");
        }
        int[] slots = slots(btnTexts.length);
        for (int i = 0; i < btnTexts.length; i++) {
            this.btnTexts[slots[i]] = btnTexts[i];
        }
        return this;
    }

    public NormalDialog btnTextColor(int... btnTextColors) {
        if (btnTextColors.length < 1 || btnTextColors.length > 3) {
            throw new IllegalStateException("range of param btnTextColors length is [1,3]");
        }
        int[] slots = slots(btnTextColors.length);
        for (int i = 0; i < btnTextColors.length; i++) {
            this.btnTextColors[slots[i]] = btnTextColors[i];
        }
        return this;
    }

    /** In sp. */
    public NormalDialog btnTextSize(float... btnTextSizes) {
        if (btnTextSizes.length < 1 || btnTextSizes.length > 3) {
            throw new IllegalStateException("range of param btnTextSizes length is [1,3]");
        }
        int[] slots = slots(btnTextSizes.length);
        for (int i = 0; i < btnTextSizes.length; i++) {
            this.btnTextSizes[slots[i]] = btnTextSizes[i];
        }
        return this;
    }

    public NormalDialog btnPressColor(int btnPressColor) {
        this.btnPressColor = btnPressColor;
        return this;
    }

    /** In dp. */
    public NormalDialog cornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public NormalDialog bgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public NormalDialog dividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    /**
     * A button without a listener just closes the dialog; one with a listener leaves closing to
     * it.
     */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        if (onBtnClickLs.length < 1 || onBtnClickLs.length > 3) {
            throw new IllegalStateException("range of param onBtnClickLs length is [1,3]");
        }
        int[] slots = slots(onBtnClickLs.length);
        for (int i = 0; i < onBtnClickLs.length; i++) {
            listeners[slots[i]] = onBtnClickLs[i];
        }
    }

    private static int[] slots(int count) {
        if (count == 1) {
            return new int[]{MIDDLE};
        } else if (count == 2) {
            return new int[]{LEFT, RIGHT};
        }
        return new int[]{LEFT, RIGHT, MIDDLE};
    }
}
