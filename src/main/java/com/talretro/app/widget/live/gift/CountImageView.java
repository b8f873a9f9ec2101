/*
 * Shows a whole number as a row of digit images behind a fixed leading image. setText splits the
 * number into decimal digits, grows the pool of digit ImageViews when more are needed, hides the
 * rest, and gives each shown view the drawable for its digit, most significant first.
 */
package com.talretro.app.widget.live.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talretro.app.R;

import java.util.ArrayList;
import java.util.List;

public class CountImageView extends LinearLayout {

    /**
     * Scratch list rebuilt on each setText, with the least significant digit at index 0.
     */
    private List<Integer> digits = new ArrayList<>();
    /**
     * Pool of digit views after the leading image; it only grows, and unused entries are hidden
     * rather than removed.
     */
    private List<ImageView> digitViews = new ArrayList<>();

    public CountImageView(Context context) {
        super(context);
        initViews();
    }

    public CountImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CountImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Bottom gravity lines the digits up with the bottom edge of the leading image.
        setGravity(Gravity.BOTTOM);
        ImageView imageView = createDigitView();
        imageView.setVisibility(VISIBLE);
        // This first child is not in digitViews, so setText never hides or changes it.
        imageView.setBackgroundResource(R.mipmap.xx);
        addView(imageView);
    }

    private ImageView createDigitView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setVisibility(GONE);
        // A fresh ImageView has no layout params yet, so this always builds WRAP_CONTENT ones.
        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    public void setText(int number) {
        for (int i = 0; i < digitViews.size(); i++) {
            digitViews.get(i).setVisibility(GONE);
        }
        digits.clear();
        // 按位拆分数字，低位在前
        int integer = number;
        // Splits least significant digit first. For example, number = 205 gives digits [5, 0, 2].
        while (integer > 0) {
            digits.add(number % 10);
            integer = number / 10;
            number = number / 10;
        }
        // Zero or a negative number adds no digits, so every digit view stays hidden and only the
        // leading image shows. Otherwise the pool grows by the shortfall; for example, 3 digits
        // with 1 view adds 2.
        if (digitViews.size() < digits.size()) {
            int size = digits.size() - digitViews.size();
            for (int i = 0; i < size; i++) {
                ImageView imageView = createDigitView();
                digitViews.add(imageView);
                addView(imageView);
            }
        }
        for(int i = digits.size() - 1; i >= 0; i--)
        {
            int drawableResourceId = 0;
            switch (digits.get(i)){
                case 0:
                    drawableResourceId = R.mipmap.image_0;
                    break;
                case 1:
                    drawableResourceId = R.mipmap.image_1;
                    break;
                case 2:
                    drawableResourceId = R.mipmap.image_2;
                    break;
                case 3:
                    drawableResourceId = R.mipmap.image_3;
                    break;
                case 4:
                    drawableResourceId = R.mipmap.image_4;
                    break;
                case 5:
                    drawableResourceId = R.mipmap.image_5;
                    break;
                case 6:
                    drawableResourceId = R.mipmap.image_6;
                    break;
                case 7:
                    drawableResourceId = R.mipmap.image_7;
                    break;
                case 8:
                    drawableResourceId = R.mipmap.image_8;
                    break;
                case 9:
                    drawableResourceId = R.mipmap.image_9;
                    break;
            }
            // Digit i goes to view size-1-i; for 205, digits [5, 0, 2] put 2, 0 and 5 in views 0,
            // 1 and 2, so the number reads left to right.
            digitViews.get(digits.size() - 1 - i).setBackgroundResource(drawableResourceId);
            digitViews.get(digits.size() - 1 - i).setVisibility(VISIBLE);
        }
    }
}
