/*
 * Shows one inflated content view inside a ViewGroup and reports each step of its life to
 * overridable hooks and to three listener lists. show(ViewGroup) first removes the view from any
 * other parent and then adds it. hide removes the view, and when asked to animate with an exit
 * animator it waits for that animation to end. The attach-state listener registered by
 * setContentView runs the enter animation and only then marks the view attached. The anchored show
 * places the same content as an arrowed bubble, drawn by BubbleDrawable, next to an anchor view,
 * optionally over a full-window layer that dismisses it on click. A shared animating flag blocks
 * animated hides while either animation runs.
 */
package com.milelia.controll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.milelia.controll.a.AnimationCallback;
import com.milelia.controll.a.AppContextHolder;
import com.milelia.controll.a.ControllerAnimation;
import com.milelia.controll.b.BoundsListener;
import com.milelia.controll.b.ContainerListener;
import com.milelia.controll.b.ControllerListener;

import java.util.ArrayList;

public class PopupController {
    /**
     * When an animator is null, that step runs without animation: attaching posts its completion,
     * and removal happens at once.
     */
    private ControllerAnimation enterAnimator, exitAnimator;
    /**
     * Returned by each fluent method; the generic ones cast it to whatever T the call site infers,
     * so a wrong T fails with ClassCastException at the caller, not here.
     */
    final PopupController self = this;
    private Context context;
    private View contentView;
    /**
     * attached turns true only after the enter animation ends (or one posted run later) and false
     * on detach, while added follows addView, attach and removeView.
     */
    private boolean attached;
    private boolean added;
    /**
     * True from the start to the end of either animation; while it is set, hide(true) returns
     * without doing anything.
     */
    private boolean animating;
    /**
     * Lets onStart run at most once until something calls setStarted(false).
     */
    private boolean started = false;
    /**
     * Each is created once, lazily, so setContentView can remove exactly the instances it added
     * before.
     */
    private View.OnLayoutChangeListener layoutChangeListener;
    private View.OnAttachStateChangeListener attachStateListener;

    /**
     * Bounds, container and state listeners; each list is created by its getter on first use and
     * is never null after that.
     */
    private ArrayList<BoundsListener> layoutCallbacks;
    private ArrayList<ContainerListener> groupCallbacks;
    private ArrayList<ControllerListener> stateCallbacks;

    public PopupController(Context context, int contentResId) {
        // The FrameLayout only serves as the parent during inflation, so the layout root's
        // layout_* attributes become FrameLayout params; attachToRoot is false, so the view is not
        // added to it.
        FrameLayout container = new FrameLayout(context);
        LayoutInflater inflater =
                LayoutInflater.from(container.getContext());
        setContentView(inflater.inflate(contentResId, container, false));
    }

    /**
     * Hook that gets the content's new and previous bounds in its parent, before the bounds
     * listeners see them.
     */
    protected void onLayoutChanged(Rect newRect, Rect oldRect) {
    }

    protected PopupController setAdded(boolean added) {
        this.added = added;
        return self;
    }

    /**
     * Hook run when the view reaches a window, before the state listeners' onShowStart and before
     * any enter animation starts.
     */
    protected void onAttached() {
    }

    /**
     * Runs from onShowStart only while started is false, so at most once per controller unless
     * started is reset.
     */
    protected void onStart() {
    }

    /**
     * Hook run before addView and before the container listeners' onShowStart.
     */
    protected void onBeforeAdd(ViewGroup group) {

    }

    /**
     * Runs after addView and setAdded(true); if group was already in a window, the attach listener
     * has already run by now.
     */
    protected void onAfterAdd(ViewGroup group) {
    }

    /**
     * Only stores the reference; setContentView passes in the view's own context.
     */
    protected <T extends PopupController> T setContext(Context context) {
        this.context = context;
        return (T) self;
    }

    //所有 T 强转最终同一个对象
    protected <T extends PopupController> T setContentView(View contentView) {
        // Unregisters from the old view first, so it stops sending layout and attach events to
        // this controller after the swap; setting the same view again therefore leaves one
        // registration, not two.
        if (this.contentView != null) {
            this.contentView
                    .removeOnLayoutChangeListener(getLayoutChangeListener());
            this.contentView
                    .removeOnAttachStateChangeListener(getAttachStateListener());
        }

        this.contentView = contentView;
        // A null view fails here with NullPointerException.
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
     * Reached at the end of the enter animation or in the posted run that replaces it.
     */
    protected void onShowStart() {
        if (!isStarted()) {
            setStarted(true);
            onStart();
        }
    }

    /**
     * Hook run from the detach listener, before the state listeners' onHideEnd.
     */
    protected void onDetached() {
    }

    /**
     * Runs during hide, only when the content has a parent: after the container listeners'
     * onHideStart and before the state listeners' onHideStart.
     */
    protected void onBeforeHide() {
    }

    protected void hideKeyboard(ViewGroup group) {
        // Acts only when focus is in the content view or one of its descendants; clearing focus
        // first keeps it from staying inside a view that is about to be removed.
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
     * Animated hide: it is ignored while any animation runs, and with an exit animator the removal
     * waits until that animation ends.
     */
    public <T extends PopupController> T dismiss() {
        return hide(true);
    }

    public <T extends PopupController> T show(ViewGroup group) {
        if (getExitAnimator() != null) {
            getExitAnimator().animateView(getContentView());
        }

        // Comparing parents turns a repeat show into the same group into a no-op for adding; no
        // add callbacks fire then.
        if (getContentView().getParent() != group) {
            // Removes the content from a different parent through hide(true), which fires the
            // remove callbacks there; with no parent it does nothing.
            dismiss(); //关闭旧的dialog
            onBeforeAdd(group);
            dispatchBeforeAdd(group);
            // If group is in a window, addView attaches the content at once, so the attach
            // listener (state onShowStart and the start of the enter animation) runs before
            // setAdded and onAfterAdd.
            group.addView(getContentView());
            setAdded(true);
            onAfterAdd(group);
            dispatchAfterAdd(group);
        }
        return (T) self;
    }

    public <T extends PopupController> T hide(boolean animated) {
        // Only animated hides are dropped while animating; hide(false) goes ahead even during an
        // animation.
        if (animated && isAnimating()) {
            return (T) self;
        }

        if (getEnterAnimator() != null) {
            getEnterAnimator().animateView(getContentView());
        }

        // With no parent there is nothing to remove, and no hide callbacks fire.
        if (getContentView().getParent() != null) {
            ViewGroup parent = (ViewGroup) getContentView().getParent();
            //隐藏键盘
            hideKeyboard(parent);
            // Order of steps: keyboard, container onHideStart, onBeforeHide, state onHideStart,
            // then the removal.
            dispatchBeforeRemove(parent);
            onBeforeHide();
            dispatchPreHide();

            // Deferred path: the view stays in parent until the exit animation reports its end.
            if (animated && getExitAnimator() != null) {
                getExitAnimator().animateViewWithCallback(getContentView(),
                        new AnimationCallback() {
                            @Override
                            public void onAnimationStart(View view) {
                                // Set only once the animation reports its start; until then a
                                // second hide(true) is not blocked.
                                animating = true;
                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                // When parent is in a window, removeView runs the detach listener
                                // (state onHideEnd) before onAfterRemove and the container
                                // listeners' onHideEnd.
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

    private View.OnLayoutChangeListener getLayoutChangeListener() {
        if (layoutChangeListener == null) {
            layoutChangeListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top,
                                           int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The eight edge values become two Rects, and onLayoutChanged sees them before
                    // any listener does.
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

        // Dispatch walks a shallow copy, so a listener may add or remove listeners during the call
        // without a ConcurrentModificationException; any such change applies from the next
        // dispatch on. The other dispatch methods follow the same pattern.
        ArrayList<BoundsListener> listeners = (ArrayList<BoundsListener>)
                getLayoutCallbacks().clone();
        for (int i = 0, count = listeners.size(); i < count; i++) {
            BoundsListener listener = listeners.get(i);
            listener.onBoundsChanged(self, newBounds, oldBounds);
        }
    }

    /**
     * Sent on window attach, before any enter animation starts.
     */
    private void dispatchPreShow() {

        ArrayList<ControllerListener> listeners = (ArrayList<ControllerListener>)
                getStateCallbacks().clone();
        for (int i = 0, count = listeners.size(); i < count; i++) {
            ControllerListener listener = listeners.get(i);
            listener.onShowStart(self);
        }
    }

    /**
     * Sent after the enter animation ends, or in the posted run when there is no enter animator.
     */
    private void dispatchShown() {

        ArrayList<ControllerListener> listeners = (ArrayList<ControllerListener>)
                getStateCallbacks().clone();
        for (int i = 0, count = listeners.size(); i < count; i++) {
            ControllerListener listener = listeners.get(i);
            listener.onShowEnd(self);
        }
    }

    /**
     * Sent during hide, after onBeforeHide and before the view is removed.
     */
    private void dispatchPreHide() {

        ArrayList<ControllerListener> listeners = (ArrayList<ControllerListener>)
                getStateCallbacks().clone();
        for (int i = 0, count = listeners.size(); i < count; i++) {
            ControllerListener listener = listeners.get(i);
            listener.onHideStart(self);
        }
    }

    /**
     * Sent from the detach listener through onHideEnd, the state counterpart of dispatchShown.
     */
    private void dispatchDetached() {

        ArrayList<ControllerListener> listeners = (ArrayList<ControllerListener>)
                getStateCallbacks().clone();
        for (int i = 0, count = listeners.size(); i < count; i++) {
            ControllerListener listener = listeners.get(i);
            listener.onHideEnd(self);
        }
    }

    /**
     * Container listeners also receive the target group; this one fires before addView.
     */
    private void dispatchBeforeAdd(ViewGroup group) {

        ArrayList<ContainerListener> listeners = (ArrayList<ContainerListener>)
                getGroupCallbacks().clone();
        for (int i = 0, count = listeners.size(); i < count; i++) {
            ContainerListener listener = listeners.get(i);
            listener.onShowStart(self, group);
        }
    }

    /**
     * Fires after addView and after onAfterAdd.
     */
    private void dispatchAfterAdd(ViewGroup group) {

        ArrayList<ContainerListener> listeners = (ArrayList<ContainerListener>)
                getGroupCallbacks().clone();

        for (int i = 0, count = listeners.size(); i < count; i++) {
            ContainerListener listener = listeners.get(i);
            listener.onShowEnd(self, group);
        }
    }

    /**
     * Fires before removal, once the keyboard has been hidden.
     */
    private void dispatchBeforeRemove(ViewGroup group) {

        ArrayList<ContainerListener> listeners = (ArrayList<ContainerListener>)
                getGroupCallbacks().clone();

        for (int i = 0, count = listeners.size(); i < count; i++) {
            ContainerListener listener = listeners.get(i);
            listener.onHideStart(self, group);
        }
    }

    /**
     * Fires after removeView, so with an animated hide it comes at the end of the exit animation.
     */
    private void dispatchAfterRemove(ViewGroup group) {

        ArrayList<ContainerListener> listeners = (ArrayList<ContainerListener>)
                getGroupCallbacks().clone();

        for (int i = 0, count = listeners.size(); i < count; i++) {
            ContainerListener listener = listeners.get(i);
            listener.onHideEnd(self, group);
        }
    }

    public Context getContext() {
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

    protected View.OnAttachStateChangeListener getAttachStateListener() {
        if (attachStateListener == null) {
            attachStateListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    // Marks the view as added even when it reached a window without going through
                    // show.
                    setAdded(true);
                    onAttached();
                    dispatchPreShow();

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
                        // Without an enter animator, attached and the shown callbacks wait for one
                        // posted run on the view's queue, so they come after addView, onAfterAdd
                        // and the container onShowEnd have finished.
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
                    // attached is cleared at once; unlike attaching, detaching waits for nothing.
                    setAttached(false);

                    onDetached();
                    dispatchDetached();
                }
            };
        }

        return attachStateListener;
    }

    /**
     * Subclasses register listeners through these lists; the first call creates the list.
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

    /**
     * Told when the popup opens at an anchor and when it has been removed again.
     */
    public interface OnPopupListener {
        /**
         * Called by the anchored show only when the content was not already a child of root before
         * that call.
         */
        void onPopupShow(PopupController controller);

        /**
         * Called from the container listener's onHideEnd after the content has left its parent,
         * for any removal through hide, including the one that show(ViewGroup) starts.
         */
        void onPopupDismiss(PopupController controller);
    }

    /**
     * Bubble look of showAtAnchor: fill colour and alpha, corner radius, border width, the
     * smallest gap to the edges of the window and the inner padding, in pixels.
     */
    private int bubbleColor = 0xFFFFFFFF;
    /**
     * Combined with the colour's own alpha when a BubbleDrawable is built, so a change reaches
     * only the next bubble.
     */
    private int bubbleAlpha = 255;
    private int bubbleCornerRadius;
    private int bubbleBorderWidth;
    private int bubbleMargin;
    private int bubblePadding;
    /**
     * May be null; each use checks it first.
     */
    private OnPopupListener popupListener;
    /**
     * The transparent layer under an open bubble that closes it on a touch outside; null when the
     * bubble was opened without it.
     */
    private View outsideLayer;
    /**
     * Created and registered on the first anchored show only; the null check keeps repeat shows
     * from adding a second copy.
     */
    private ContainerListener bubbleContainerListener;

    /**
     * Read when the next bubble is built; an open bubble keeps its colour until it is shown again.
     */
    public PopupController setBubbleColor(int color) {
        bubbleColor = color;
        return self;
    }

    public PopupController setBackgroundColor(int color) {
        return setBubbleColor(color);
    }

    /**
     * 0 (clear) to 255 (opaque), applied over the colour's own alpha.
     */
    public PopupController setBackgroundAlpha(int alpha) {
        // Clamped into range: 300 becomes 255 and -20 becomes 0.
        bubbleAlpha = Math.max(0, Math.min(255, alpha));
        return self;
    }

    public PopupController setCornerRadius(int radius) {
        // Negative values become 0; draw also caps the radius at half of the box's shorter side.
        bubbleCornerRadius = Math.max(0, radius);
        return self;
    }

    public PopupController setBorderWidth(int width) {
        // Serves both as the stroke width, fixed when a bubble is built, and as the inset that
        // draw reads each time.
        bubbleBorderWidth = Math.max(0, width);
        return self;
    }

    public PopupController setMargin(int margin) {
        // Kept free on every side when the bubble is clamped into the window, and subtracted twice
        // from the width limit during measuring.
        bubbleMargin = Math.max(0, margin);
        return self;
    }

    public PopupController setPadding(int padding) {
        // Applied to all four sides of the content, with the arrow height added on the arrow side;
        // it replaces any padding the layout set.
        bubblePadding = Math.max(0, padding);
        return self;
    }

    public PopupController setContentPadding(int padding) {
        return setPadding(padding);
    }

    public PopupController setPopupListener(OnPopupListener listener) {
        popupListener = listener;
        return self;
    }

    /**
     * Opens the content as a bubble over the anchor's window, below (Down) or above (Up) the
     * anchor with its arrow at the anchor's middle, moved by offsetX/offsetY and kept inside the
     * window. With dismissOnTouchOutside a touch anywhere else closes it.
     */
    public <T extends PopupController> T show(View anchor, PopupDirection direction, boolean dismissOnTouchOutside,
                                              int offsetX, int offsetY) {
        AppContextHolder.init(anchor.getContext());
        // The bubble goes into the window's content frame when there is one, otherwise into the
        // root view itself.
        View rootView = anchor.getRootView();
        ViewGroup root = (ViewGroup) rootView.findViewById(android.R.id.content);
        if (root == null) {
            root = (ViewGroup) rootView;
        }
        // Anything but Up, including null, opens downward, with the arrow on top.
        boolean down = direction != PopupDirection.Up;
        float density = anchor.getResources().getDisplayMetrics().density;
        // The arrow is 8dp rounded to pixels: density 2.75 gives 22.5, truncated to 22, and
        // density 1.5 gives 12.5, truncated to 12.
        int arrowHeight = (int) (8 * density + 0.5f);

        View content = getContentView();
        // A new drawable per call captures the colour, alpha and border width of this moment.
        BubbleDrawable bubble = new BubbleDrawable(down, arrowHeight);
        content.setBackground(bubble);
        // The extra padding on the arrow side keeps the content off the arrow.
        content.setPadding(bubblePadding, bubblePadding + (down ? arrowHeight : 0),
                bubblePadding, bubblePadding + (down ? 0 : arrowHeight));

        // A root that has not been laid out yet reports size 0, so the display's size is used
        // instead.
        int rootWidth = root.getWidth() > 0 ? root.getWidth() : anchor.getResources().getDisplayMetrics().widthPixels;
        int rootHeight = root.getHeight() > 0 ? root.getHeight() : anchor.getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams own = content.getLayoutParams();
        // A positive layout width is used exactly. MATCH_PARENT and WRAP_CONTENT are negative, so
        // they fall back to at most the root width less both margins, for example 1080 - 2*24 =
        // 1032.
        int widthSpec = own != null && own.width > 0
                ? View.MeasureSpec.makeMeasureSpec(own.width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(Math.max(0, rootWidth - 2 * bubbleMargin), View.MeasureSpec.AT_MOST);
        // Height gets no margin deduction; the clamp on y keeps the bubble off the edges.
        int heightSpec = own != null && own.height > 0
                ? View.MeasureSpec.makeMeasureSpec(own.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(rootHeight, View.MeasureSpec.AT_MOST);
        content.measure(widthSpec, heightSpec);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();

        int[] anchorLocation = new int[2];
        int[] rootLocation = new int[2];
        // Both positions are window coordinates, so their difference gives the anchor's offset
        // inside root, the frame that the margins below use.
        anchor.getLocationInWindow(anchorLocation);
        root.getLocationInWindow(rootLocation);
        int anchorLeft = anchorLocation[0] - rootLocation[0];
        int anchorTop = anchorLocation[1] - rootLocation[1];
        int anchorCenter = anchorLeft + anchor.getWidth() / 2;

        // Centred on the anchor and then clamped: anchorCenter 1000, width 400, rootWidth 1080 and
        // margin 24 give 800, which is limited to 1080-24-400 = 656. A bubble wider than the room
        // ends at margin, because max is applied last.
        int x = anchorCenter - width / 2 + offsetX;
        x = Math.max(bubbleMargin, Math.min(x, rootWidth - bubbleMargin - width));
        // offsetY pushes the bubble away from the anchor either way: below it when opening down,
        // above it when opening up. The clamp may push the bubble over the anchor; the direction
        // never flips.
        int y = down ? anchorTop + anchor.getHeight() + offsetY : anchorTop - height - offsetY;
        y = Math.max(bubbleMargin, Math.min(y, rootHeight - bubbleMargin - height));
        // Keeps the arrow at the anchor's middle relative to the bubble, 1000 - 656 = 344 in the
        // example; BubbleDrawable may limit it further.
        bubble.setArrowX(anchorCenter - x);

        // The height follows the content (wrap) unless it asked for one: callers fill lists after show.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,
                own != null && own.height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top-left gravity makes the margins absolute offsets from the root's corner.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.leftMargin = x;
        params.topMargin = y;
        content.setLayoutParams(params);

        if (bubbleContainerListener == null) {
            bubbleContainerListener = new ContainerListener() {
                @Override
                public void onShowStart(PopupController controller, ViewGroup parent) {
                }

                @Override
                public void onShowEnd(PopupController controller, ViewGroup parent) {
                }

                @Override
                public void onHideStart(PopupController controller, ViewGroup parent) {
                }

                @Override
                public void onHideEnd(PopupController controller, ViewGroup parent) {
                    // Any removal through hide, not only a click outside, drops the layer and
                    // reports the dismissal.
                    removeOutsideLayer();
                    if (popupListener != null) {
                        popupListener.onPopupDismiss(self);
                    }
                }
            };
            getGroupCallbacks().add(bubbleContainerListener);
        }

        // Read before show(root) makes the content a child of root. A repeat show only moves the
        // bubble and does not report onPopupShow again.
        boolean wasShown = content.getParent() == root;
        // Content already in root is not added again; content in another parent is dismissed there
        // first.
        show(root);
        // Drops the layer from an earlier show, so the controller has at most one layer.
        removeOutsideLayer();
        if (dismissOnTouchOutside) {
            outsideLayer = new View(anchor.getContext());
            outsideLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Inserted at the content's index, which pushes the content above it in drawing and
            // touch order: touches on the bubble reach the content, while touches anywhere else
            // hit the layer and dismiss.
            root.addView(outsideLayer, root.indexOfChild(content),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!wasShown && popupListener != null) {
            popupListener.onPopupShow(self);
        }
        return (T) self;
    }

    /**
     * The same as {@link #show(View, PopupDirection, boolean, int, int)}.
     */
    public <T extends PopupController> T showAtAnchor(View anchor, PopupDirection direction, boolean dismissOnTouchOutside,
                                                      int offsetX, int offsetY) {
        return show(anchor, direction, dismissOnTouchOutside, offsetX, offsetY);
    }

    /**
     * Takes the layer out of whatever parent holds it and forgets it; it does nothing when there
     * is no layer.
     */
    private void removeOutsideLayer() {
        if (outsideLayer != null) {
            if (outsideLayer.getParent() != null) {
                ((ViewGroup) outsideLayer.getParent()).removeView(outsideLayer);
            }
            outsideLayer = null;
        }
    }

    /**
     * The bubble behind the content: a rounded box with an arrow on its top (opening down) or
     * bottom (opening up) edge, at arrowX from the left.
     */
    private class BubbleDrawable extends Drawable {
        /**
         * True for Down, so the arrow sits on the top edge.
         */
        private final boolean arrowOnTop;
        private final int arrowHeight;
        private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        /**
         * A negative value means unset, and draw then centres the tip.
         */
        private float arrowX = -1;

        BubbleDrawable(boolean arrowOnTop, int arrowHeight) {
            this.arrowOnTop = arrowOnTop;
            this.arrowHeight = arrowHeight;
            fill.setStyle(Paint.Style.FILL);
            fill.setColor(bubbleColor);
            // Scales the colour's alpha byte by bubbleAlpha: a colour alpha of 128 with
            // bubbleAlpha 128 gives round(128*128/255) = 64.
            fill.setAlpha(Math.round(((bubbleColor >>> 24) * bubbleAlpha) / 255f));
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(bubbleBorderWidth);
            // The border colour is fixed; only its width follows bubbleBorderWidth.
            border.setColor(0x33000000);
        }

        void setArrowX(float x) {
            arrowX = x;
            // invalidateSelf asks the view that owns the drawable to redraw with the new tip.
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // Before the view is laid out the bounds are empty, and nothing is drawn.
            if (bounds.isEmpty()) {
                return;
            }
            // Half the stroke width, so a stroke centred on the path stays inside the bounds: a
            // width of 4 insets by 2.
            float inset = bubbleBorderWidth / 2f;
            // The box gives up arrowHeight on the arrow side, which is the same space the content
            // padding reserves.
            RectF box = new RectF(bounds.left + inset, bounds.top + inset + (arrowOnTop ? arrowHeight : 0),
                    bounds.right - inset, bounds.bottom - inset - (arrowOnTop ? 0 : arrowHeight));
            // Capped at half of the shorter side, so opposite corners cannot overlap.
            float radius = Math.min(bubbleCornerRadius, Math.min(box.width(), box.height()) / 2);
            // The arrow is as tall as it is half-wide, so its base is twice arrowHeight.
            float half = arrowHeight;
            float tip = arrowX < 0 ? bounds.exactCenterX() : bounds.left + arrowX;
            // Keeps the whole base on the straight edge: a box of 0..400 with radius 16 and half
            // 22 allows tips from 38 to 362, so an arrowX of 380 is drawn at 362.
            tip = Math.max(box.left + radius + half, Math.min(tip, box.right - radius - half));
            path.reset();
            path.addRoundRect(box, radius, radius, Path.Direction.CW);
            Path arrow = new Path();
            if (arrowOnTop) {
                // The base sits one pixel inside the box, so the union leaves no gap at the seam.
                arrow.moveTo(tip - half, box.top + 1);
                arrow.lineTo(tip, bounds.top + inset);
                arrow.lineTo(tip + half, box.top + 1);
            } else {
                arrow.moveTo(tip - half, box.bottom - 1);
                arrow.lineTo(tip, bounds.bottom - inset);
                arrow.lineTo(tip + half, box.bottom - 1);
            }
            arrow.close();
            // The union merges the arrow and the box into one outline, so the border runs around
            // the arrow instead of across its base.
            path.op(arrow, Path.Op.UNION);
            canvas.drawPath(path, fill);
            if (bubbleBorderWidth > 0) {
                canvas.drawPath(path, border);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            // Replaces the alpha set in the constructor, including the bubbleAlpha factor; the
            // border keeps its own alpha.
            fill.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            fill.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // The rounded corners and the area beside the arrow stay transparent, so the drawable
            // is never fully opaque.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
