/*
 * Makes a ViewFlipper scroll vertically. The incoming child slides up from one height below while
 * the outgoing child slides up and out, each over 1000 ms, so consecutive items follow each other
 * with no gap. startFlipping inflates two children from layoutId and binds them through the
 * listener. After each slide-in ends, dataIndex advances cyclically and the listener rebinds the
 * child that will appear next, so two views cycle through the whole list. startFlipping reads the
 * list, the layout id and the listener, so those are set before it is called.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.List;

/**
 * 自定义ViewFlipper,实现了上下无间隙滚动动画
 */
public class ViewFlipper extends android.widget.ViewFlipper {
    /**
     * Log tag taken from the runtime class name.
     */
    private final String TAG = getClass().getName();
    private FlipperChangeListener flipListener;
    private List dataList;
    private int layoutId;
    /**
     * Index of the list item bound to the child most recently filled; it wraps back to 0 after the
     * last item.
     */
    private int dataIndex = 0;

    public ViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }

    public ViewFlipper(Context context) {
        super(context);
        initAnimations();
    }

    /**
     * 生成平移动画
     */
    private Animation createSlideAnimation(float startYValue, float endYValue) {
        // Y values are fractions of the view's own height: 1.0 to 0 enters from one height below,
        // and 0 to -1.0 leaves upward.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, startYValue,
                Animation.RELATIVE_TO_SELF, endYValue);
        animation.setDuration(1000);
        return animation;
    }

    private void initAnimations() {
        Animation animation;
        //初始化动画效果
        animation = createSlideAnimation(1.0f, 0f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // Picks the child after the displayed one, wrapping to 0; with two children this is
            // the one currently off screen. Example with list [A, B, C]: after the first flip, B
            // is showing, dataIndex moves from 1 to 2, and child 0 is rebound to C.
            @Override
            public void onAnimationEnd(Animation animation) {

                int childCount = getChildCount();
                int currentChild = getDisplayedChild();
                View newView;
                if (currentChild + 1 >= childCount) {
                    newView = getChildAt(0);
                } else {
                    newView = getChildAt(currentChild + 1);
                }
                if (dataList.size() - 1 <= dataIndex) {
                    dataIndex = 0;
                } else {
                    dataIndex++;
                }
                if (flipListener != null && dataList.size() > 0) {
                    flipListener.onFlipped(newView, dataIndex, dataList.get(dataIndex));
                }
            }
        });
        setInAnimation(animation);
        // The out animation has no listener; all rebinding happens when the in animation ends.
        setOutAnimation(createSlideAnimation(0f, -1.0f));
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setList(List dataList) {
        this.dataList = dataList;
    }

    public void setOnFlipperChangeListener(FlipperChangeListener flipListener) {
        this.flipListener = flipListener;
    }

    @Override
    public void startFlipping() {
        // An empty or missing list is logged and flipping does not start.
        if (dataList == null || dataList.size() <= 0) {
            Log.e(TAG, "this flipper list is empty");
            return;
        }
        // 显示两个子视图
        if (dataList.size() < 2) {
            // A one-item list binds item 0 to both children, so the flipper alternates between two
            // copies of it.
            for (int i = 0; i < 2; i++) {
                if (flipListener != null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    // Inflated with no parent; the listener fills the view before it is added.
                    // Views are added only when a listener is set.
                    View view = inflater.inflate(layoutId, null);
                    flipListener.onFlipped(view, 0, dataList.get(0));
                    addView(view);
                }
            }
        } else {
            for (int i = 0; i < 2; i++) {
                if (flipListener != null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    View view = inflater.inflate(layoutId, null);
                    flipListener.onFlipped(view, i, dataList.get(i));
                    addView(view);
                }
            }
        }
        // Items 0 and 1 are already bound, so the next rebind continues from index 1.
        dataIndex = 1;
        super.startFlipping();
    }

    /**
     * onFlipped receives the view to fill, the list index and the item at that index.
     */
    public interface FlipperChangeListener {
        void onFlipped(View newView, int index, Object data);
    }
}
