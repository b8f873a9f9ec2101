/*
 * Deep-link entry screen that picks one fragment from the intent's extras. createFragment checks
 * productId, conversationId, url, userId and storeId in that order and uses the first non-empty
 * one. If none is set, it instantiates the fragment class passed as "direction", with "bundle" as
 * its arguments. Whenever no fragment results, the activity finishes and null is returned.
 * Activity results are also handed to the share API.
 */
package com.talretro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.talretro.app.navigation.AppHelper;
import com.talretro.app.fragment.LiveVideoFragment;
import com.talretro.app.fragment.PLMediaPlayerFragment;
import com.talretro.app.fragment.PLMediaPlayerYangtzeRiverStarFragment;
import com.talretro.app.fragment.ShopFragment;
import com.talretro.app.fragment.WebViewFragment;
import com.talretro.app.fragment.business.ProductDetailFragment;
import com.talretro.app.fragment.live.VideoFragment;
import com.umeng.socialize.UMShareAPI;
import com.pelrono.fragment.ManagerFragment;

import java.net.URLDecoder;

@MLinkRouter(keys = {"productDetails", "activityDetails", "liveHome", "anchorCenter", "storeDetails"})
public class SingleGroupActivity extends BaseActivity {
    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected ManagerFragment createFragment() {
        // 接收所传递的参数
        Intent intent = getIntent();
        ManagerFragment fragment = null;
        if (intent != null) {
            String productId = intent.getStringExtra("productId");
            String conversationId = intent.getStringExtra("conversationId");
            String url = intent.getStringExtra("url");
            String userId = intent.getStringExtra("userId");
            String shopId = intent.getStringExtra("storeId");
            if (!TextUtils.isEmpty(productId)) {
                // 进入商品详情
                fragment = new ProductDetailFragment();
                String id = intent.getStringExtra("productId");
                Bundle bundle = new Bundle();
                bundle.putString("productId", id);
                fragment.setArguments(bundle);
            } else if (!TextUtils.isEmpty(conversationId)) {
                // 进入视频直播
                Bundle bundle = new Bundle();
                bundle.putString("conversationId", intent.getStringExtra("conversationId"));
                // liveType defaults to 1 when the extra is missing or not a number, because the
                // parse error is swallowed.
                int liveType = 1;
                try {
                    liveType = Integer.parseInt(intent.getStringExtra("liveType"));
                } catch (Exception e) {
                }
                // liveType picks the player: 3 is the replay player with isReplay true, 4 the
                // video page, 5 its own player, and 6 the same player as 3 with isReplay false.
                // Any other value gets the live page with mediaCodec 0. The chosen value is also
                // passed on as "liveType".
                if (liveType == 3) {
                    fragment = new PLMediaPlayerFragment();
                    bundle.putBoolean("isReplay", true);
                } else if (liveType == 4) {
                    fragment = new VideoFragment();
                } else if (liveType == 5) {
                    fragment = new PLMediaPlayerYangtzeRiverStarFragment();
                } else if (liveType == 6) {
                    fragment = new PLMediaPlayerFragment();
                    bundle.putBoolean("isReplay", false);
                } else {
                    fragment = new LiveVideoFragment();
                    bundle.putInt("mediaCodec", 0);
                }
                bundle.putInt("liveType", liveType);
                fragment.setArguments(bundle);
            } else if (!TextUtils.isEmpty(url)) {
                // 进入H5页面
                url = TextUtils.isEmpty(url) ? url : url.replace("@","#");
                // The url had '@' turned into '#' just above and is now URL-decoded, so
                // "a.html@top" becomes "a.html#top".
                Bundle bundle = new Bundle();
                bundle.putString("url", URLDecoder.decode(url));
                // Only URLs that WebViewFragment accepts as its own pages open here; any other URL
                // leaves fragment null, so the activity finishes.
                if (WebViewFragment.isOwnPage(bundle.getString("url"))) {
                    fragment = new WebViewFragment();
                    fragment.setArguments(bundle);
                }
            } else if (!TextUtils.isEmpty(userId)) {
                // 此处跳转到主页
                AppHelper.openUserHome(this, intent.getStringExtra("userId"));
            } else if (!TextUtils.isEmpty(shopId)) {
                // 进入商店
                Bundle bundle = new Bundle();
                bundle.putString("storeId", intent.getStringExtra("storeId"));
                fragment = new ShopFragment();
                fragment.setArguments(bundle);
            } else {
                // Reads the fragment class from "direction" and its arguments from "bundle". A
                // missing class, or one that cannot be instantiated or cast, throws; the exception
                // is caught and the activity finishes.
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    Class clazz = (Class) bundle.getSerializable("direction");
                    try {
                        fragment = (ManagerFragment) clazz.newInstance();
                        fragment.setArguments(bundle.getBundle("bundle"));
                    } catch (Exception e) {
                        this.finish();
                    }
                }
            }
        }

        // Reached with null after the userId branch, which opens the user home instead, after an
        // unaccepted url, or after a failed class lookup; finishing then closes this empty screen.
        if (null == fragment) {
            this.finish();
        }
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to UMShareAPI after the normal handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
