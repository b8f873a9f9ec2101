/*
 * Base for view animations: subclasses animate a view, optionally reporting start and end to an
 * AnimationCallback, with a shared move distance and duration read once from resources.
 */
package com.milelia.controll.a;

import android.view.View;

import com.milelia.controll.ResourceIds;

public abstract class ControllerAnimation {

    /**
     * 动画从view外移动到view的距离
     */
    public static final int moveDistance = ResourceUtils.readDimensionPixelSize(ResourceIds.DimenIds.controllerAnimationDirectionMoveDistance);
    public static final int animateDuration = ResourceUtils.readInteger(ResourceIds.IntegerIds.controllerAnimateDuration);

    public abstract void animateView(View view);

    public abstract void animateViewWithCallback(View view, AnimationCallback animationCallback);

}
