package com.pelrono.android;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Puts a title bar above whatever content view the screen sets: a back button on the left, the
 * title in the middle and an optional text or image button on the right. The title follows
 * setTitle, so every title setter below ends in the same place. Screens that need no bar say so
 * through isTitleBarVisible.
 */
public class ToolBarActivity extends AppCompatActivity {

    /**
     * Ready from onCreate on; the subclasses inflate their layouts with it.
     */
    public LayoutInflater layoutInflater;
    /**
     * The whole window content: the title bar and, below it, the screen's own view. Null until a
     * content view is set.
     */
    public View rootView;

    private TitleBar titleBar;
    private FrameLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The view goes into a frame below the title bar, filling the rest of the window.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBar(this);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                titleBar.getBarHeight()));
        contentLayout = new FrameLayout(this);
        contentLayout.setId(View.generateViewId());
        contentLayout.addView(view, params);
        root.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        titleBar.setVisibility(isTitleBarVisible() ? View.VISIBLE : View.GONE);
        rootView = root;
        super.setContentView(root);
        if (getTitle() != null) {
            titleBar.setTitle(getTitle());
        }
    }

    /**
     * Whether the title bar shows when the content is set; shouldShowTitleBar and hasTitleBar
     * are the same switch, so overriding any one of the three hides the bar.
     */
    public boolean isTitleBarVisible() {
        return shouldShowTitleBar();
    }

    public boolean shouldShowTitleBar() {
        return hasTitleBar();
    }

    public boolean hasTitleBar() {
        return true;
    }

    /**
     * Null until a content view is set.
     */
    public TitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * The height the title bar takes from the window, 0 while it is hidden.
     */
    public int getToolbarHeight() {
        if (titleBar == null || titleBar.getVisibility() != View.VISIBLE) {
            return 0;
        }
        return titleBar.getHeight() > 0 ? titleBar.getHeight() : titleBar.getBarHeight();
    }

    /**
     * The view that tips (TipsPopup) drop down from.
     */
    public View getAnchorView() {
        return titleBar;
    }

    /**
     * Only a title that is set shows; onPostCreate's onTitleChanged (the activity's label) does not
     * cover a title that the page put on the bar itself.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setToolbarTitle(int titleId) {
        setTitle(titleId);
    }

    public void setToolbarTitle(String title) {
        setTitleText(title);
    }

    public void setToolBarTitle(String title) {
        setTitleText(title);
    }

    public void setHeaderTitle(String title) {
        setTitleText(title);
    }

    public void setTitleName(String title) {
        setTitleText(title);
    }

    public void setPageName(String title) {
        setTitleText(title);
    }

    public void trackPage(String title) {
        setTitleText(title);
    }

    public void showTitleBar() {
        if (titleBar != null) {
            titleBar.show();
        }
    }

    public void hideTitleBar() {
        if (titleBar != null) {
            titleBar.hide();
        }
    }

    /*
     * Pages hosted in one activity share its title bar, so each page shows or hides it again when
     * it comes to the front. These are the names the pages use for that.
     */

    public void resetTitleBar() {
        showTitleBar();
    }

    public void refreshTitleBar() {
        showTitleBar();
    }

    public void initTitleBar() {
        showTitleBar();
    }

    public void attachTitleBar() {
        showTitleBar();
    }

    public void resetPage() {
        showTitleBar();
    }

    public void pageVisible() {
        showTitleBar();
    }

    public void startTrack() {
        showTitleBar();
    }

    public void reset() {
        showTitleBar();
    }

    public void onPageShow() {
        showTitleBar();
    }

    public void trackPageView() {
        showTitleBar();
    }

    public void hideToolBar() {
        hideTitleBar();
    }

    public void onFragmentInit() {
        hideTitleBar();
    }

    public void onFragmentResume() {
        hideTitleBar();
    }

    public void onFragmentResumed() {
        hideTitleBar();
    }

    public void onPageResume() {
        hideTitleBar();
    }

    public void onStreamResumed() {
        hideTitleBar();
    }

    public void setupWindow() {
        hideTitleBar();
    }

    public void prepareWindow() {
        hideTitleBar();
    }

    public void enterFullScreen() {
        hideTitleBar();
    }

    /**
     * Shows a text button on the right (an empty text gives a button for a compound drawable) and
     * returns it; a click goes to onRightClickListener.
     */
    public TextView setRightText(String text) {
        return titleBar == null ? null : titleBar.setRightText(text);
    }

    public TextView addRightAction(String text) {
        return setRightText(text);
    }

    public void trackAction(String text) {
        setRightText(text);
    }

    /**
     * Shows an image button on the right; a click goes to onRightClickListener.
     */
    public void setRightImage(int resId) {
        if (titleBar != null) {
            titleBar.setRightImage(resId);
        }
    }

    public void setRightIcon(int resId) {
        setRightImage(resId);
    }

    /**
     * Puts the given image on the right, sizeDp square, in place of the right button.
     */
    public void setRightView(ImageView imageView, int sizeDp) {
        if (titleBar != null) {
            titleBar.setRightView(imageView, sizeDp);
        }
    }

    public void addFloatingView(ImageView imageView, int sizeDp) {
        setRightView(imageView, sizeDp);
    }

    /**
     * The right button currently shown (text or image), or null.
     */
    public View getRightView() {
        return titleBar == null ? null : titleBar.getRightView();
    }

    public void hideTitleRight() {
        if (titleBar != null) {
            titleBar.setRightVisible(false);
        }
    }

    public void hideRightButton() {
        hideTitleRight();
    }

    public void showRightButton() {
        if (titleBar != null) {
            titleBar.setRightVisible(true);
        }
    }

    /**
     * Puts the given image in place of the back button; a click still goes back.
     */
    public void setLeftView(ImageView imageView) {
        if (titleBar != null) {
            titleBar.setLeftView(imageView);
        }
    }

    /**
     * Called when the right button of the title bar is clicked.
     */
    public void onRightClickListener(View view) {

    }

    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Lets the content draw under the status bar (Android 4.4 and later).
     */
    public void setTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Shows the fragment over the content, below the title bar; back removes it again. A null
     * fragment is ignored.
     */
    public void showFragment(Fragment fragment) {
        if (fragment != null && contentLayout != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(contentLayout.getId(), fragment, fragment.getClass().getName())
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The page that asks a guest to log in without leaving the screen; screens that have one
     * return it. Null here.
     */
    public Fragment getLoginFragment() {
        return null;
    }

    /**
     * Called after the user logged out; true closes this screen as well.
     */
    public void refreshLoginState(boolean closePage) {
        if (closePage) {
            finish();
        }
    }

    /**
     * Asks the screen to start updating the device location; screens that track the location
     * override it. Nothing here.
     */
    public void startLocation() {

    }

    /**
     * The bar itself: back button, centred title, right text or image button.
     */
    public static class TitleBar extends RelativeLayout {

        private final ToolBarActivity activity;
        private final int barHeight;
        private ImageView leftView;
        private final TextView titleView;
        private final TextView rightText;
        private ImageView rightImage;

        public TitleBar(ToolBarActivity activity) {
            super(activity);
            this.activity = activity;
            barHeight = resolveBarHeight(activity);
            setBackgroundColor(Color.WHITE);

            leftView = new ImageView(activity);
            leftView.setImageResource(R.drawable.abc_ic_ab_back_material);
            leftView.setScaleType(ImageView.ScaleType.CENTER);
            addLeft(leftView, barHeight);

            titleView = new TextView(activity);
            titleView.setTextColor(0xff333333);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            titleParams.leftMargin = barHeight;
            titleParams.rightMargin = barHeight;
            addView(titleView, titleParams);

            rightText = new TextView(activity);
            rightText.setTextColor(0xff333333);
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            rightText.setGravity(Gravity.CENTER);
            int padding = dp(12);
            rightText.setPadding(padding, 0, padding, 0);
            rightText.setVisibility(View.GONE);
            rightText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TitleBar.this.activity.onRightClickListener(v);
                }
            });
            RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            addView(rightText, rightParams);

            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setVisibility(View.GONE);
            setRightView(image, 0);
        }

        private static int resolveBarHeight(Context context) {
            TypedValue value = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.actionBarSize, value, true)) {
                return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
            }
            return (int) (48 * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        private int dp(int value) {
            return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
        }

        private void addLeft(ImageView view, int width) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
            addView(view, params);
        }

        public int getBarHeight() {
            return barHeight;
        }

        public void setTitle(CharSequence title) {
            titleView.setText(title);
        }

        public void show() {
            setVisibility(View.VISIBLE);
        }

        public void hide() {
            setVisibility(View.GONE);
        }

        public TextView setRightText(String text) {
            rightImage.setVisibility(View.GONE);
            rightImage.setImageDrawable(null);
            rightText.setText(text);
            rightText.setVisibility(View.VISIBLE);
            return rightText;
        }

        public void setRightImage(int resId) {
            rightText.setVisibility(View.GONE);
            rightImage.setImageResource(resId);
            rightImage.setVisibility(View.VISIBLE);
        }

        /**
         * sizeDp 0 makes the image as wide as the bar is high.
         */
        public void setRightView(ImageView imageView, int sizeDp) {
            if (rightImage != null) {
                removeView(rightImage);
            }
            rightImage = imageView;
            int size = sizeDp > 0 ? dp(sizeDp) : barHeight;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, sizeDp > 0 ? size : barHeight);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            if (sizeDp > 0) {
                params.rightMargin = dp(12);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onRightClickListener(v);
                }
            });
            addView(imageView, params);
            if (sizeDp > 0) {
                rightText.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }
        }

        public View getRightView() {
            if (rightImage.getVisibility() == View.VISIBLE) {
                return rightImage;
            }
            return rightText;
        }

        public void setRightVisible(boolean visible) {
            if (visible) {
                if (rightImage.getDrawable() != null) {
                    rightImage.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(rightText.getText())
                        || rightText.getCompoundDrawables()[2] != null) {
                    rightText.setVisibility(View.VISIBLE);
                }
            } else {
                rightText.setVisibility(View.GONE);
                rightImage.setVisibility(View.GONE);
            }
        }

        public void setLeftView(ImageView imageView) {
            removeView(leftView);
            leftView = imageView;
            leftView.setScaleType(ImageView.ScaleType.CENTER);
            addLeft(leftView, barHeight);
        }
    }
}
