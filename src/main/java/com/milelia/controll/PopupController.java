package com.milelia.controll;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.milelia.controll.a.AnimationCallback;
import com.milelia.controll.a.ControllerAnimation;
import com.milelia.controll.b.BoundsListener;
import com.milelia.controll.b.ContainerListener;
import com.milelia.controll.b.ControllerListener;

import java.util.ArrayList;

/**
 * Owns one content view and moves it in and out of a ViewGroup. Runs optional enter and exit
 * animations and reports each step to subclass hooks and three listener lists. Setters return the
 * same instance for chaining.
 */
public class PopupController {
    /**
     * Both may be null. Every use checks for that, and without an exit animator the view is added
     * and removed immediately.
     */
    private ControllerAnimation enterAnimator, exitAnimator;
    /**
     * Returned by every fluent method, so all chained calls act on this one controller.
     */
    final PopupController self = this;
    private Context context;
    private View contentView;
    private boolean attached;
    private boolean added;
    /**
     * Set while an animation from either animator is running. While it is set, an animated hide is
     * refused.
     */
    private boolean animating;
    private boolean started = false;
    private View.OnLayoutChangeListener layoutChangeListener;
    private View.OnAttachStateChangeListener attachStateListener;

    private ArrayList<BoundsListener> layoutCallbacks;
    private ArrayList<ContainerListener> groupCallbacks;
    private ArrayList<ControllerListener> stateCallbacks;

    /**
     * Inflates against a throwaway FrameLayout with attachToRoot false. The root's layout params
     * apply, but the view gets no parent, so show() can add it to any group.
     */
    public PopupController(Context context, int contentResId) {
        FrameLayout container = new FrameLayout(context);
        LayoutInflater inflater =
                LayoutInflater.from(container.getContext());
        setContentView(inflater.inflate(contentResId, container, false));
    }

    protected void onLayoutChanged(Rect newRect, Rect oldRect) {
    }

    protected PopupController setAdded(boolean added) {
        this.added = added;
        return self;
    }

    protected void onAttached() {
    }

    protected void onStart() {
    }

    protected void onBeforeAdd(ViewGroup dialog) {

    }

    protected void onAfterAdd(ViewGroup dialog) {
    }

    protected <T extends PopupController> T setContext(Context context) {
        this.context = context;
        return (T) self;
    }

    //所有 T 强转最终同一个对象
    protected <T extends PopupController> T setContentView(View contentView) {
        // Detach the cached listeners from the old view so that it no longer drives this
        // controller. Removal works because the getters always return the same listener instances.
        if (this.contentView != null) {
            this.contentView
                    .removeOnLayoutChangeListener(getLayoutChangeListener());
            this.contentView
                    .removeOnAttachStateChangeListener(getAttachStateListener());
        }

        this.contentView = contentView;
        // The controller's context always follows the current content view.
        setContext(contentView.getContext());

        contentView.addOnLayoutChangeListener(getLayoutChangeListener());
        contentView.addOnAttachStateChangeListener(getAttachStateListener());

        return (T) self;
    }

    protected PopupController setAttached(boolean attached) {
        this.attached = attached;
        return self;
    }

    /**
     * Runs onStart at most once until the started flag is cleared, even if the view is attached
     * many times.
     */
    protected void onShowStart() {
        if (!isStarted()) {
            setStarted(true);
            onStart();
        }
    }

    protected void onDetached() {
    }

    protected void onBeforeHide() {
    }

    /**
     * Does nothing unless the content view holds focus. It needs the view's window token, so it is
     * called before the view leaves its parent.
     */
    protected void hideKeyboard(ViewGroup dialog) {
        if (getContentView().hasFocus()) {
            getContentView().clearFocus();
            InputMethodManager manager;
            manager = (InputMethodManager) getContentView().getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getContentView()
                    .getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }

    /**
     * Called when the controller is removed
     *
     * @param group the container of the controller
     */
    protected void onAfterRemove(ViewGroup group) {
    }

    /**
     * An animated hide, so it is ignored while an animation is already running.
     */
    public <T extends PopupController> T dismiss() {
        return hide(true);
    }

    /**
     * Does nothing if the view is already a child of this group. Otherwise the view is first
     * removed from any other parent, then added, with hooks and listeners told before and after.
     */
    public <T extends PopupController> T show(ViewGroup group) {
        if (getExitAnimator() != null) {
            getExitAnimator().animateView(getContentView());
        }

        if (getContentView().getParent() != group) {
            dismiss(); //关闭旧的dialog
            onBeforeAdd(group);
            dispatchBeforeAdd(group);
            // Adding to a group already in a window fires the attach listener, which starts the
            // enter animation.
            group.addView(getContentView());
            setAdded(true);
            onAfterAdd(group);
            dispatchAfterAdd(group);
        }
        return (T) self;
    }

    /**
     * A no-op when the view has no parent. With animated true and an animation running, it returns
     * at once and leaves the view in place.
     */
    public <T extends PopupController> T hide(boolean animated) {
        if (animated && isAnimating()) {
            return (T) self;
        }

        if (getEnterAnimator() != null) {
            getEnterAnimator().animateView(getContentView());
        }

        // The parent is held in a local so that the deferred removal in the animation callback
        // targets the group the view was in at hide time.
        if (getContentView().getParent() != null) {
            ViewGroup parent = (ViewGroup) getContentView().getParent();
            //隐藏键盘
            hideKeyboard(parent);
            dispatchBeforeRemove(parent);
            onBeforeHide();
            dispatchPreHide();

            // On the animated path, removal and the after-remove callbacks wait for the exit
            // animation to end.
            if (animated && getExitAnimator() != null) {
                getExitAnimator().animateViewWithCallback(getContentView(),
                        new AnimationCallback() {
                            @Override
                            public void onAnimationStart(View view) {
                                animating = true;
                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                parent.removeView(getContentView());
                                setAdded(false);

                                animating = false;
                                onAfterRemove(parent);
                                dispatchAfterRemove(parent);

                            }
                        });
            } else {
                if (getExitAnimator() != null) {
                    getExitAnimator().animateView(getContentView());
                }
                parent.removeView(getContentView());
                setAdded(false);

                onAfterRemove(parent);
                dispatchAfterRemove(parent);
            }
        }
        return (T) self;
    }

    /**
     * Created once and reused, so the same instance can be both added and later removed.
     */
    private View.OnLayoutChangeListener getLayoutChangeListener() {
        if (layoutChangeListener == null) {
            layoutChangeListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top,
                                           int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Rect newBounds = new Rect(left, top, right, bottom);
                    Rect oldBounds = new Rect(oldLeft, oldTop, oldRight, oldBottom);
                    onLayoutChanged(newBounds, oldBounds);
                    dispatchLayoutChange(newBounds, oldBounds);
                }
            };
        }

        return layoutChangeListener;
    }

    private void dispatchLayoutChange(Rect newBounds, Rect oldBounds) {

        // Iterates a copy so a listener can add or remove listeners during dispatch without
        // breaking the loop.
        ArrayList<BoundsListener> listeners = (ArrayList<BoundsListener>)
                getLayoutCallbacks().clone();
        for (int i = 0, count = listeners.size(); i < count; i++) {
            BoundsListener listener = listeners.get(i);
            listener.onBoundsChanged(self, newBounds, oldBounds);
        }
    }

    private void dispatchPreShow() {

        ArrayList<ControllerListener> listeners = (ArrayList<ControllerListener>)
                getStateCallbacks().clone();
        for (int i = 0, count = listeners.size(); i < count; i++) {
            ControllerListener listener = listeners.get(i);
            listener.onShowStart(self);
        }
    }

    private void dispatchShown() {

        ArrayList<ControllerListener> listeners = (ArrayList<ControllerListener>)
                getStateCallbacks().clone();
        for (int i = 0, count = listeners.size(); i < count; i++) {
            ControllerListener listener = listeners.get(i);
            listener.onShowEnd(self);
        }
    }

    private void dispatchPreHide() {

        ArrayList<ControllerListener> listeners = (ArrayList<ControllerListener>)
                getStateCallbacks().clone();
        for (int i = 0, count = listeners.size(); i < count; i++) {
            ControllerListener listener = listeners.get(i);
            listener.onHideStart(self);
        }
    }

    /**
     * State listeners get onHideEnd only when the view leaves the window, not when hide() is
     * called.
     */
    private void dispatchDetached() {

        ArrayList<ControllerListener> listeners = (ArrayList<ControllerListener>)
                getStateCallbacks().clone();
        for (int i = 0, count = listeners.size(); i < count; i++) {
            ControllerListener listener = listeners.get(i);
            listener.onHideEnd(self);
        }
    }

    private void dispatchBeforeAdd(ViewGroup group) {

        ArrayList<ContainerListener> listeners = (ArrayList<ContainerListener>)
                getGroupCallbacks().clone();
        for (int i = 0, count = listeners.size(); i < count; i++) {
            ContainerListener listener = listeners.get(i);
            listener.onShowStart(self, group);
        }
    }

    private void dispatchAfterAdd(ViewGroup group) {

        ArrayList<ContainerListener> listeners = (ArrayList<ContainerListener>)
                getGroupCallbacks().clone();

        for (int i = 0, count = listeners.size(); i < count; i++) {
            ContainerListener listener = listeners.get(i);
            listener.onShowEnd(self, group);
        }
    }

    private void dispatchBeforeRemove(ViewGroup group) {

        ArrayList<ContainerListener> listeners = (ArrayList<ContainerListener>)
                getGroupCallbacks().clone();

        for (int i = 0, count = listeners.size(); i < count; i++) {
            ContainerListener listener = listeners.get(i);
            listener.onHideStart(self, group);
        }
    }

    private void dispatchAfterRemove(ViewGroup group) {

        ArrayList<ContainerListener> listeners = (ArrayList<ContainerListener>)
                getGroupCallbacks().clone();

        for (int i = 0, count = listeners.size(); i < count; i++) {
            ContainerListener listener = listeners.get(i);
            listener.onHideEnd(self, group);
        }
    }

    /**
     * Returns the context of the current content view, set whenever the content view changes.
     */
    public Context getContext2() {
        return context;
    }

    public View getContentView() {
        return contentView;
    }

    public ControllerAnimation getEnterAnimator() {
        return enterAnimator;
    }

    public ControllerAnimation getExitAnimator() {
        return exitAnimator;
    }

    /**
     * Runs on every attach to a window. State listeners get onShowStart here, then onShowEnd once
     * the view is fully shown.
     */
    protected View.OnAttachStateChangeListener getAttachStateListener() {
        if (attachStateListener == null) {
            attachStateListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    setAdded(true);
                    onAttached();
                    dispatchPreShow();

                    // With an enter animator, the controller only counts as attached after the
                    // animation ends.
                    if (getEnterAnimator() != null) {
                        getEnterAnimator().animateViewWithCallback(getContentView(),
                                new AnimationCallback() {
                                    @Override
                                    public void onAnimationStart(View view) {
                                        animating = true;
                                    }

                                    @Override
                                    public void onAnimationEnd(View view) {
                                        setAttached(true);
                                        animating = false;

                                        onShowStart();
                                        dispatchShown();
                                    }
                                });
                    } else {
                        // Without an animator, the shown callbacks are posted so that they run
                        // after the attach pass has finished, not inside it.
                        getContentView().post(new Runnable() {
                            @Override
                            public void run() {
                                setAttached(true);
                                onShowStart();
                                dispatchShown();
                            }
                        });
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    // Cleared on every detach, including one that happens mid-animation.
                    setAttached(false);

                    onDetached();
                    dispatchDetached();
                }
            };
        }

        return attachStateListener;
    }

    /**
     * Created lazily and never null. Subclasses register listeners by adding to these lists.
     */
    protected ArrayList<BoundsListener> getLayoutCallbacks() {
        if (layoutCallbacks == null) {
            layoutCallbacks = new ArrayList<>();
        }
        return layoutCallbacks;
    }

    protected ArrayList<ContainerListener> getGroupCallbacks() {
        if (groupCallbacks == null) {
            groupCallbacks = new ArrayList<>();
        }
        return groupCallbacks;
    }

    protected ArrayList<ControllerListener> getStateCallbacks() {
        if (stateCallbacks == null) {
            stateCallbacks = new ArrayList<>();
        }
        return stateCallbacks;
    }

    public boolean isAnimating() {
        return animating;
    }

    protected boolean isStarted() {
        return started;
    }

    protected PopupController setStarted(boolean started) {
        this.started = started;
        return self;
    }
}
