/*
 * Wraps a Banner view so callers can show a list of images with a page indicator, timed auto-play
 * and a click callback. initBanner computes the screen width and a banner height of 9/17 of it,
 * and the inner loader sizes every page image to those two values. The banner comes either from a
 * constructor or from createView, which must run first when the one-argument constructor is used.
 * The first startAutoPlay call configures and starts the banner; after that the started flag
 * routes later calls to showBanners, which only swaps the image list and indicator.
 */
package com.talretro.app.factory;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talretro.app.R;
import com.talretro.app.adapter.BannerPagerAdapter;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.util.ScreenUtil;
import com.pelrono.ui.ImageLoader2;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.util.List;

/**
 * Banner图工具类
 */

public class BannerViewHelper {
    /**
     * Set only by createView; setBannerHeight resizes this root when present and the banner itself
     * otherwise.
     */
    private View rootView;

    private Context context;
    private Banner banner;

    /**
     * Read once when auto-play starts, combined with the list size; setAutoPlay overwrites it.
     */
    private boolean autoPlay = true;
    private int indicatorMode = BannerConfig.CIRCLE_INDICATOR;
    private int placeholderRes = R.drawable.zhanweitu_half;

    /**
     * True after the first start and not reset anywhere in this class.
     */
    private boolean started;

    private int bannerHeight;
    private int screenWidth;

    /**
     * Leaves banner null; call createView before any method that touches the banner, since only
     * showBanners checks for null.
     */
    public BannerViewHelper(Context context) {
        this.context = context;
    }

    public BannerViewHelper(Context context, Banner banner) {
        this.context = context;
        this.banner = banner;
        initBanner();
    }

    public BannerViewHelper(Context context, Banner banner, int indicatorMode) {
        this.indicatorMode = indicatorMode;
        this.context = context;
        this.banner = banner;
        initBanner();
    }

    private void initBanner() {
        screenWidth = ScreenUtil.getScreenWidth(context);
        // Height keeps a 17:9 width-to-height ratio; for example a 1080 px wide screen gives 1080
        // / 17 * 9 = 571.76, truncated to 571.
        bannerHeight = (int) (screenWidth * 1.0f / 17 * 9);
        // Page views are then created and filled by FrescoImageLoader, which reads screenWidth and
        // bannerHeight.
        banner.setImageLoader(new FrescoImageLoader());
    }

    /**
     * Replaces any banner passed to a constructor with the one in the inflated layout and sizes
     * the root to screen width by bannerHeight.
     */
    public View createView() {
        rootView = View.inflate(context, R.layout.banner_pager, null);
        banner = (Banner) rootView.findViewById(R.id.banner);
        initBanner();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, bannerHeight);
        rootView.setLayoutParams(layoutParams);
        return rootView;
    }

    /**
     * Changes the layout height in place; pages displayed afterwards also pick up the new value
     * because displayImage reapplies bannerHeight.
     */
    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
        if (rootView == null) {
            banner.getLayoutParams().height = this.bannerHeight;
        } else {
            rootView.getLayoutParams().height = this.bannerHeight;
        }
    }

    /**
     * A null list is ignored; an empty list is passed through with the configured indicator mode.
     * Use this to refresh a banner that is already started.
     */
    public void showBanners(List bannerUrls) {
        if (bannerUrls == null || banner == null) {
            return;
        }
        // A single item passes NOT_INDICATOR, which reaches the banner but is not stored. The
        // configured mode therefore returns for the next longer list.
        setIndicatorStyle(bannerUrls.size() == 1 ? BannerConfig.NOT_INDICATOR : indicatorMode);
        banner.update(bannerUrls);
    }

    /**
     * Returns without effect on a null or empty list. The interval is cast to int milliseconds, so
     * 5000 stays 5000.
     */
    public void startAutoPlayWithInterval(final List banners, long intervalMillis, final BannerPagerAdapter.OnBannerClickListener listener) {
        if (banners == null || banners.size() == 0) {
            return;
        }

        // After the first start only the images and indicator change; this call's interval and
        // listener are not applied.
        if (started) {
            showBanners(banners);
            return;
        }
        setIndicatorStyle(banners.size() == 1 ? BannerConfig.NOT_INDICATOR : indicatorMode);

        banner.setDelayTime((int) intervalMillis);
        banner.setImages(banners);

        // Without a listener no click handler is installed, and a later call cannot add one
        // because of the started check.
        if (listener != null) {
            banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    listener.onBannerClick(position);
                }
            });
        }
        banner.start();
        // Auto-play runs only for two or more items, and the result is stored back in autoPlay, so
        // a one-item start leaves autoPlay false.
        setAutoPlay(banners.size() > 1 && this.autoPlay);
        started = true;
    }

    public void startAutoPlay(List banners, final BannerPagerAdapter.OnBannerClickListener listener) {
        startAutoPlayWithInterval(banners, 5000, listener);
    }

    /**
     * Requires a non-null banner.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        banner.isAutoPlay(autoPlay);
    }

    /**
     * Hides the indicator without losing the configured mode; the next showBanners call with more
     * than one item restores it.
     */
    public void resetPage() {
        setIndicatorStyle(BannerConfig.NOT_INDICATOR);
    }

    /**
     * NOT_INDICATOR is forwarded to the banner but never replaces the stored mode, which is what
     * lets resetPage keep the configured mode.
     */
    public void setIndicatorStyle(int indicatorMode) {
        if (indicatorMode != BannerConfig.NOT_INDICATOR) {
            this.indicatorMode = indicatorMode;
        }
        banner.setBannerStyle(indicatorMode);
    }

    /**
     * The banner asks this loader to create an image view per page and to fill it on display;
     * FIT_XY stretches the picture to the full screenWidth by bannerHeight box without keeping its
     * aspect ratio.
     */
    private class FrescoImageLoader extends ImageLoader {
        @Override
        public ImageView createImageView(Context context) {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth, bannerHeight);
            simpleDraweeView.setLayoutParams(layoutParams);
            simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            return simpleDraweeView;
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Reapplies the size because the view may have been created before a setBannerHeight
            // call.
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = bannerHeight;
            imageView.setLayoutParams(layoutParams);

            SimpleDraweeView draweeView = (SimpleDraweeView) imageView;
            // A String is loaded as an image URL; path types other than String and BannerParameter
            // leave the view untouched.
            if (path instanceof String) {
                String url = ((String) path);
                ImageLoader2.getInstance().load(draweeView, url, -1, placeholderRes);
            } else if (path instanceof BannerParameter) {
                String video = ((BannerParameter) path).getUrl();
                // A link ending in ".mp4" adds the overlay drawable once; the tag marks the view
                // so the overlay is not set again.
                if (!TextUtils.isEmpty(video) && video.endsWith(".mp4")) {
                    if (imageView.getTag() == null) {
                        draweeView.getHierarchy().setOverlayImage(android.support.v4.content.ContextCompat.getDrawable(context, R.mipmap.banner_overlay));
                        imageView.setTag(0);
                    }
                }
                // The picture shown comes from getImage whether or not the link is a video.
                ImageLoader2.getInstance().load(draweeView, ((BannerParameter) path).getImage(), -1, placeholderRes);
            }
        }
    }

    /**
     * Serializable pair of the picture to show and an optional link; the link matters to the
     * loader only when it ends in ".mp4".
     */
    public static class BannerParameter implements Serializable {
        private String image;
        private String url;

        public BannerParameter() {
        }

        public BannerParameter(String image) {
            this.image = image;
        }

        public BannerParameter(String image, String url) {
            this.image = image;
            this.url = url;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
