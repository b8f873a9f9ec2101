package com.dialog.widget.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message dialog: an optional title, the content text and a row of buttons. Button i shows
 * text i and runs listener i; a button without a listener closes the dialog. Without texts the
 * buttons read 确定 (one button) or 取消/确定 (two).
 */
public class ButtonDialog<T extends ButtonDialog<T>> extends BaseDialog<T> {
    /** Buttons side by side. */
    public static final int BUTTONS_HORIZONTAL = LinearLayout.HORIZONTAL;
    /** Buttons one under the other. */
    public static final int BUTTONS_VERTICAL = LinearLayout.VERTICAL;

    private static final String[][] DEFAULT_TEXTS = {{"确定"}, {"取消", "确定"}, {"取消", "确定", "继续"}};
    private static final int LINE_COLOR = Color.parseColor("#E5E5E5");

    protected CharSequence content;
    protected String[] buttonTexts = new String[0];
    protected float[] buttonTextSizes = new float[0];
    protected int[] buttonTextColors = new int[0];
    protected OnButtonClickListener[] buttonListeners = new OnButtonClickListener[0];
    /** Number of buttons; 0 means as many as texts or listeners were given (at least one). */
    protected int buttonCount = 0;
    protected int buttonOrientation = BUTTONS_HORIZONTAL;
    /** Title and content text: sizes in sp, colours as colour values; corner radius in dp. */
    protected float titleTextSize = 17f;
    protected int titleTextColor = Color.BLACK;
    protected float contentTextSize = 15f;
    protected int contentTextColor = Color.parseColor("#333333");
    protected float cornerRadius = 8f;

    private TextView titleView;
    private TextView contentView;
    private LinearLayout buttonBar;
    private GradientDrawable background;

    public ButtonDialog(Context context) {
        super(context);
        gravity = Gravity.CENTER;
        widthScale = 0.8f;
    }

    @Override
    public View createView() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(cornerRadius));
        root.setBackground(background);

        titleView = new TextView(getContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        titleView.setPadding(dp(16), dp(16), dp(16), 0);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(getContext());
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextColor(contentTextColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        contentView.setPadding(dp(20), dp(20), dp(20), dp(20));
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        root.addView(newLine(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        buttonBar = new LinearLayout(getContext());
        root.addView(buttonBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void setUiBeforeShow() {
        bindTexts();
        super.setUiBeforeShow();
    }

    @Override
    protected void onTextsChanged() {
        bindTexts();
    }

    /**
     * Shows the current title, content and buttons; does nothing before the views exist.
     */
    protected void bindTexts() {
        if (titleView == null) {
            return;
        }
        titleView.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        titleView.setText(titleText);
        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        contentView.setTextColor(contentTextColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        background.setCornerRadius(dp(cornerRadius));
        bindButtons();
    }

    private void bindButtons() {
        buttonBar.removeAllViews();
        buttonBar.setOrientation(buttonOrientation);
        int count = buttonCount > 0 ? buttonCount
                : Math.max(1, Math.max(buttonTexts.length, buttonListeners.length));
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                boolean horizontal = buttonOrientation == BUTTONS_HORIZONTAL;
                buttonBar.addView(newLine(), horizontal
                        ? new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            buttonBar.addView(newButton(i, count), buttonOrientation == BUTTONS_HORIZONTAL
                    ? new LinearLayout.LayoutParams(0, dp(48), 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }
    }

    private TextView newButton(final int index, int count) {
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setText(buttonText(index, count));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, index < buttonTextSizes.length ? buttonTextSizes[index] : 15f);
        button.setTextColor(index < buttonTextColors.length ? buttonTextColors[index] : Color.parseColor("#333333"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(index);
            }
        });
        return button;
    }

    private String buttonText(int index, int count) {
        if (index < buttonTexts.length && buttonTexts[index] != null) {
            return buttonTexts[index];
        }
        if (count <= DEFAULT_TEXTS.length && index < DEFAULT_TEXTS[count - 1].length) {
            return DEFAULT_TEXTS[count - 1][index];
        }
        return "";
    }

    /**
     * Runs the listener of button index, or closes the dialog when it has none.
     */
    protected void onButtonClick(int index) {
        OnButtonClickListener listener = index < buttonListeners.length ? buttonListeners[index] : null;
        if (listener != null) {
            listener.onButtonClick();
        } else {
            dismiss();
        }
    }

    private View newLine() {
        View line = new View(getContext());
        line.setBackgroundColor(LINE_COLOR);
        return line;
    }

    @SuppressWarnings("unchecked")
    public T setContent(CharSequence content) {
        this.content = content;
        bindTexts();
        return (T) this;
    }

    public CharSequence getContent() {
        return content;
    }

    @SuppressWarnings("unchecked")
    public T setButtonTexts(String... texts) {
        buttonTexts = texts == null ? new String[0] : texts;
        bindTexts();
        return (T) this;
    }

    /**
     * @param sizes text size of each button, in sp
     */
    @SuppressWarnings("unchecked")
    public T setButtonTextSizes(float... sizes) {
        buttonTextSizes = sizes == null ? new float[0] : sizes;
        bindTexts();
        return (T) this;
    }

    /**
     * @param colors text colour of each button (colour values, not resource ids)
     */
    @SuppressWarnings("unchecked")
    public T setButtonTextColors(int... colors) {
        buttonTextColors = colors == null ? new int[0] : colors;
        bindTexts();
        return (T) this;
    }

    /**
     * @param count number of buttons shown; texts and listeners beyond it are ignored, 0 shows one
     *              per text or listener
     */
    @SuppressWarnings("unchecked")
    public T setButtonCount(int count) {
        buttonCount = Math.max(0, count);
        bindTexts();
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setButtonListeners(OnButtonClickListener... listeners) {
        buttonListeners = listeners == null ? new OnButtonClickListener[0] : listeners;
        bindTexts();
        return (T) this;
    }

    /**
     * Same as setButtonListeners.
     */
    public T setOnButtonClickListeners(OnButtonClickListener... listeners) {
        return setButtonListeners(listeners);
    }

    /**
     * Same as setButtonListeners.
     */
    public T setButtonClickListeners(OnButtonClickListener... listeners) {
        return setButtonListeners(listeners);
    }

    /**
     * @param size title text size, in sp
     */
    @SuppressWarnings("unchecked")
    public T setTitleTextSize(float size) {
        titleTextSize = size;
        bindTexts();
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setTitleTextColor(int color) {
        titleTextColor = color;
        bindTexts();
        return (T) this;
    }

    /**
     * @param size content text size, in sp
     */
    @SuppressWarnings("unchecked")
    public T setContentTextSize(float size) {
        contentTextSize = size;
        bindTexts();
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setContentTextColor(int color) {
        contentTextColor = color;
        bindTexts();
        return (T) this;
    }

    /**
     * @param radius corner radius of the dialog's background, in dp
     */
    @SuppressWarnings("unchecked")
    public T setCornerRadius(float radius) {
        cornerRadius = radius;
        bindTexts();
        return (T) this;
    }

    /*
     * The FlycoDialog names some screens set the buttons up by: the same as setButtonCount,
     * setButtonTexts, setButtonTextColors and setButtonListeners. Flyco's order of one button, or
     * of a left and a right one, is the order of the buttons here.
     */

    public T btnNum(int count) {
        return setButtonCount(count);
    }

    public T btnText(String... texts) {
        return setButtonTexts(texts);
    }

    public T btnTextColor(int... colors) {
        return setButtonTextColors(colors);
    }

    public T setOnBtnClickL(com.flyco.dialog.listener.OnBtnClickL... listeners) {
        int count = listeners == null ? 0 : listeners.length;
        OnButtonClickListener[] adapted = new OnButtonClickListener[count];
        for (int i = 0; i < count; i++) {
            final com.flyco.dialog.listener.OnBtnClickL listener = listeners[i];
            if (listener != null) {
                adapted[i] = new OnButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        listener.onBtnClick();
                    }
                };
            }
        }
        return setButtonListeners(adapted);
    }
}
