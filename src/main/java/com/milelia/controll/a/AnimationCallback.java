package com.milelia.controll.a;

/**
 * Declares no methods. It only types the callback passed to animateViewWithCallback.
 */
public interface AnimationCallback {

}
