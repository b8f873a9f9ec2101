/*
 * One gift banner slot showing the sender's photo, name and message, the gift image and a
 * CountImageView count. showGift slides the slot in from the left. When that slide ends, a new
 * GiftTimer starts, and each timer callback posts its int as a Handler message; any value but 1024
 * runs hideGift. showGiftCount restarts the running timer instead and pops the count. hideGift
 * slides the slot up and fades it, then marks it not showing; resetState does the same at once.
 */
package com.talretro.app.widget.live.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talretro.app.R;
import com.talretro.app.widget.live.SocketMode;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrono.ui.ImageLoader2;

public class GiftFrameLayout extends FrameLayout {

    private LayoutInflater inflater;
    private View itemView;

    private SimpleDraweeView userImage;
    private TextView userNameView;
    private TextView userContentView;
    private SimpleDraweeView giftImage;
    private CountImageView giftNumber;

    private VisibilityListener visibilityListener;
    private SocketMode currentMode;

    /**
     * restartAnimation(false) replaces it at the end of each slide-in; the constructors create one
     * first, so stopTimer and resetTimer have a target before any gift is shown.
     */
    GiftTimer animController;
    /**
     * Time of the latest showGift or showGiftCount; GiftLinearLayout uses it to pick the oldest
     * slot to evict.
     */
    private long showTime = 0;
    int animState = 1;
    int slotIndex = 0;
    private Context context;
    /**
     * True from the start of the slide-in until hideGift's set ends or resetState runs;
     * GiftLinearLayout only routes repeat gifts to a showing slot.
     */
    private boolean showing = false;
    /**
     * The running or last hide sequence; resetState ends it so it cannot hide a gift shown after.
     */
    private AnimatorSet hideAnimator;

    public GiftFrameLayout(Context context) {
        super(context);
        // The callback only forwards its value to messageHandler, which handles it on the thread
        // whose Looper the handler was built on.
        animController = new GiftTimer(new TimerListener() {
            @Override
            public void onTimer(int param) {
                messageHandler.sendEmptyMessage(param);
            }
        });
        this.context = context;
        initViews();
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        animController = new GiftTimer(new TimerListener() {
            @Override
            public void onTimer(int param) {
                messageHandler.sendEmptyMessage(param);
            }
        });
        this.context = context;
        initViews();
    }

    public GiftFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animController = new GiftTimer(new TimerListener() {
            @Override
            public void onTimer(int param) {
                messageHandler.sendEmptyMessage(param);
            }
        });
        this.context = context;
        initViews();
    }

    private void loadGiftImage(String imgUrl) {
        // Null, empty or under five characters shows a toast and leaves the previous gift image in
        // place.
        if (TextUtils.isEmpty(imgUrl) || imgUrl.length() < 5) {
            Toast.makeText(getContext().getApplicationContext(), "图片异常", Toast.LENGTH_LONG).show();
            return;
        }
        // The last three characters are the extension; gif and other URLs reach the same load
        // call.
        String end = imgUrl.substring(imgUrl.length() - 3, imgUrl.length());
        if ("gif".equals(end) || "GIF".equals(end)) {
            ImageLoader2.getInstance().load(giftImage, imgUrl, false, -1);
        } else {
            ImageLoader2.getInstance().load(giftImage, imgUrl, false, -1);
        }
    }

    private void restartAnimation(boolean start) {
        // true restarts the current timer, as showGiftCount does for a repeat gift; false stops
        // the old timer and starts a new one.
        if (start) {
            animController.resetTimer();
        } else {
            if (animController != null) {
                animController.stopTimer();
            }
            animController = new GiftTimer(new TimerListener() {
                @Override
                public void onTimer(int param) {
                    messageHandler.sendEmptyMessage(param);
                }
            });
            animController.start();
        }
    }

    private void initViews() {
        inflater = LayoutInflater.from(getContext());
        // Inflated without a parent, so the root's layout params from XML are not applied; addView
        // gives it default ones.
        itemView = inflater.inflate(R.layout.live_gitf_item, null);
        userImage = (SimpleDraweeView) itemView.findViewById(R.id.user_image);
        userNameView = (TextView) itemView.findViewById(R.id.user_name);
        userContentView = (TextView) itemView.findViewById(R.id.user_content);
        giftImage = (SimpleDraweeView) itemView.findViewById(R.id.gift_image);
        giftNumber = (CountImageView) itemView.findViewById(R.id.gift_number);
        addView(itemView);
    }

    public void showGift(SocketMode socketMode, final int count) {
        currentMode = socketMode;
        ImageLoader2.getInstance().load(userImage, socketMode.getUserPhoto(), true, -1);
        userNameView.setText(socketMode.getUserName());
        userContentView.setText(socketMode.getMessage());
        loadGiftImage(socketMode.getGiftPicUrl());

        showTime = System.currentTimeMillis();
        giftImage.setVisibility(VISIBLE);
        // Starts one full width to the left, so the banner slides in from its left edge with an
        // overshoot, over 400 ms.
        ObjectAnimator translationX = GiftAnimations.createTranslationXAnimator(itemView, -getWidth(), 0, 400, new OvershootInterpolator());
        translationX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                restartAnimation(false);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Visibility, alpha and count are set when the slide starts rather than at the
                // call. Alpha must go back to 1 because the last hide left it at 0.
                setVisibility(VISIBLE);
                setAlpha(1.0f);
                showing = true;
                giftNumber.setText(count);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationX);
        animatorSet.start();
    }

    public void showGiftCount(String imgUrl, int count) {
        loadGiftImage(imgUrl);
        showTime = System.currentTimeMillis();
        restartAnimation(true);
        ObjectAnimator scaleAnimator = GiftAnimations.createScaleAnimator(giftNumber, count);
        giftNumber.setText(count);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleAnimator);
        animatorSet.start();
    }

    public boolean isShowing() {
        return showing;
    }

    public void hideGift() {
        animController.stopTimer();
        // Waits 400 ms, then moves up 100 px and fades out over 300 ms before going INVISIBLE.
        ObjectAnimator slideOutAnimator = GiftAnimations.createTranslationYFadeAnimator(this, 0, -100, 300, 400);
        slideOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
            }
        });
        // Snaps translationY from 100 back to 0 over 20 ms, so the next slide-in starts at the
        // resting position; its alpha also ends at 0.
        ObjectAnimator resetAnimator = GiftAnimations.createTranslationYFadeAnimator(this, 100, 0, 20, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        hideAnimator = animatorSet;
        // resetAnimator starts only after slideOutAnimator has ended and the slot is INVISIBLE.
        animatorSet.play(slideOutAnimator).before(resetAnimator);
        animatorSet.start();
        // The set ends only after both steps, so showing stays true through the whole hide.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.i("huang", "onAnimationEnd---");
                animState = 1;
                showing = false;
            }
        });
    }

    /**
     * Immediate eviction with no animation. GiftLinearLayout uses it when every slot is busy. A
     * hide under way jumps to its end at once.
     */
    public void resetState() {
        animController.stopTimer();
        if (hideAnimator != null) {
            // For a hide still running, end() fires the set's end listeners now, so INVISIBLE and
            // showing false take effect before this slot is reused.
            hideAnimator.end();
        }
        animState = 1;
        showing = false;
        setVisibility(INVISIBLE);
    }

    public long getShowTime() {
        return showTime;
    }

    public void setOnVisibilityChangeLinsenler(VisibilityListener listener) {
        visibilityListener = listener;
    }

    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1024 is ignored; every other timer value starts the hide.
            if (msg.what != 1024) {
                hideGift();
            }
        }
    };

    @Override
    public void setVisibility(int visibility) {
        // The listener sees the new value before the view actually changes.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visibility, this);
        }
        super.setVisibility(visibility);
    }
}
