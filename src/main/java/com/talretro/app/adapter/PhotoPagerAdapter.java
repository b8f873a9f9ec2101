/*
 * Pages through a list of photo paths or URLs, with one zoomable full-size view per page, and
 * finishes the hosting activity when a photo is tapped. instantiateItem builds each page view,
 * adds it to the container and returns the view itself as the page key. That is why
 * isViewFromObject compares by identity and destroyItem removes the key object directly.
 */
package com.talretro.app.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import com.work.util.ScreenUtil;

import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class PhotoPagerAdapter extends PagerAdapter {

    public ArrayList<String> photoUrls;
    public Activity activity;

    public PhotoPagerAdapter(ArrayList<String> photoUrls, Activity activity) {
        this.photoUrls = photoUrls;
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return photoUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoDraweeView photoDraweeView = new PhotoDraweeView(activity);
        int width = ScreenUtil.getScreenWidth(activity);
        int height = ScreenUtil.getScreenHeight(activity);
        // Each page is sized to the full screen width and height and centred horizontally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        photoDraweeView.setLayoutParams(layoutParams);
        String url = photoUrls.get(position);
        if (url.startsWith("/")) {
            url = "file:///" + url;
        }
        photoDraweeView.setPhotoUri(Uri.parse(url));
        photoDraweeView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                activity.finish();
            }
        });
        container.addView(photoDraweeView);
        return photoDraweeView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
