/*
 * Builds a horizontal row of small round dot views and swaps their background drawables to mark a
 * position. setDotCount rebuilds both the child views and the list that selectDot indexes into, so
 * it must run before selectDot. Dot size and spacing are fixed in dp and converted to pixels once,
 * in the constructor.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.talretro.app.R;
import com.work.util.DensityUtil;

import java.util.ArrayList;

public class IndicatorView extends LinearLayout {

    private Context context;
    private ArrayList<View> dots;
    private int dotSizeDp = 6;
    private int dotSizePx;
    private int dotSpacingDp = 15;
    private int dotSpacingPx;

    public IndicatorView(Context context) {
        //通过代码创建
        this(context,null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        //layout创建
        this(context,attrs,0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        //layout创建，defStyleAttr为第一风格（style）
        super(context, attrs, defStyleAttr);
        this.context = context;
        //dp转化成px
        dotSizePx=DensityUtil.dp2px(context,dotSizeDp);
        // Both pixel values are fixed here, and setDotCount reuses them for every dot it builds.
        dotSpacingPx=DensityUtil.dp2px(context,dotSpacingDp);
    }

    public void setDotCount(int count){
        // A new list plus removeAllViews drops any earlier dots, so a second call replaces the row
        // rather than appending to it; a count of zero or less leaves it empty.
        dots=new ArrayList<View>();
        this.removeAllViews();
        for(int i=0;i<count;i++){
            //实例化一个原点
            View view=new View(context);
            LayoutParams params=new LayoutParams(dotSizePx,dotSizePx);
            //给原点左边设置间距
            if(i!=0){
                // Only dots after the first get a left gap, so n dots span n*size + (n-1)*spacing;
                // 3 dots of 6dp with 15dp gaps span 48dp.
                params.leftMargin=dotSpacingPx;
            }
            view.setLayoutParams(params);
            if(i==0){
                view.setBackgroundResource(R.drawable.bg_circle_white);
            }else{
                view.setBackgroundResource(R.drawable.bg_circle_gary);
            }
            //添加到集合里面
            dots.add(view);
            this.addView(view);
        }

    }
    public void selectDot(int position,int prePosition){
        // A negative index, or two equal indices, sends both to 0, so dot 0 ends with the gray
        // background because newView is set last. Indices at or past the dot count throw
        // IndexOutOfBoundsException.
        if(position<0||prePosition<0||prePosition==position){
            position=prePosition=0;
        }
        View newView=dots.get(position);
        View oldView=dots.get(prePosition);
        oldView.setBackgroundResource(R.drawable.bg_circle_white);
        newView.setBackgroundResource(R.drawable.bg_circle_gary);
    }
}
