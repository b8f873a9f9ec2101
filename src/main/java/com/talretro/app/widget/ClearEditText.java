/*
 * EditText that shows a clear icon at its right edge while it has focus, is enabled and holds
 * text, and empties itself when that icon is tapped. The icon is kept in clearIcon and is shown or
 * hidden by swapping the right compound drawable. Focus changes, text changes and setEnabled()
 * each feed the hasFocus flag and the current text into setClearIconVisible(). Every text change
 * is also reported through TextClearListener, and a static shake animation is available to
 * callers.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.talretro.app.R;

/**
 * 带删除键的EditText
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Called on every text change, not only when the text becomes empty.
     */
    TextClearListener listener = null;

    /**
     * 设置文本变化监听
     */
    public void setDoWhenTextClearListener(TextClearListener listener) {
        this.listener = listener;
    }

    /**
     * 是否获得焦点
     */
    private boolean hasFocus;

    /**
     * 叉号
     */
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // 这里构造方法也很重要，不加这个很多属性不能再XML里面定义
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the right drawable. One set in XML becomes the icon; otherwise the default
        // mipmap is used.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.mipmap.btn_edt_del);
        }
        // setCompoundDrawables() draws with the drawable's own bounds, so they are set here to its
        // intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // Starts hidden. Focus and text changes show it later.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning true for an Enter key event marks the action as handled, so the
                // default Enter action does not run. Other actions, including those with a null
                // event, fall through.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Applies only while the icon is shown. A touch counts as on the icon when x lies
            // between the start of the full right padding, which includes the drawable, and the
            // inner edge of the plain padding. Example: width 300, total right padding 60 and
            // right padding 10 accept x between 240 and 290.
            if (getCompoundDrawables()[2] != null) {
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }
        // The event is always passed on, so normal cursor and focus handling still happen after a
        // clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        // 不显示 = null
        Drawable rightDrawable = visible ? clearIcon : null;
        // The left, top and bottom drawables are read back and passed on unchanged.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Without focus the icon is left as it is; onFocusChange has already hidden it on focus
        // loss.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
        if (listener != null) {
            listener.onTextCleared();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            // 不可点击的不需要显示删除按钮
            setClearIconVisible(false);
        } else {
            // Re-enabling brings the icon back only if the field has focus and text.
            if (hasFocus) {
                setClearIconVisible(getText().length() > 0);
            }
        }
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        // Attaches a five-cycle shake from createShakeAnimation() to this view.
        this.setAnimation(createShakeAnimation(5));
    }

    /**
     * 晃动动画
     */
    public static Animation createShakeAnimation(int counts) {
        // Moves 0 to 10 pixels along x. CycleInterpolator(counts) runs time through a sine of
        // counts cycles, so the view swings between -10 and +10. With counts 5 over 1000 ms, each
        // cycle takes 200 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    /**
     * 文本变化的监听
     */
    public interface TextClearListener {
        /**
         * 文本发生变化
         */
        void onTextCleared();
    }

}
