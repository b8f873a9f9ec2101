/*
 * Fetches a user's profile from a social platform through the UMeng share SDK and reports the
 * result to a LoginCallback. On completion it copies selected keys from the returned map into a
 * new UserInfo. An error produces onFailure with an empty message, and a cancellation maps to
 * onCancel.
 */
package com.talretro.app.navigation;

import android.app.Activity;
import android.content.Context;

import com.talretro.app.model.UserInfo;
import com.http.network.log.NetLog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;

public class ThirdPartyLogin {
    public static void login(Context context, SHARE_MEDIA platform,final LoginCallback callback){
        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException before the request starts.
        UMShareAPI.get(context).getPlatformInfo((Activity) context, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                UserInfo userInfo = new UserInfo();
                Set<String> keys = map.keySet();
                // Both uid and openid set the token; if both are present, the one visited last in
                // the key set wins. Keys other than these four are ignored.
                for (String key : keys) {
                    if (key.equals("uid"))
                        userInfo.setToken(map.get(key));
                    if (key.equals("openid"))
                        userInfo.setToken(map.get(key));
                    if (key.equals("iconurl"))
                        userInfo.setUserIcon(map.get(key));
                    if (key.equals("name"))
                        userInfo.setUserName(map.get(key));
                }
                callback.onSuccess(userInfo);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Passes an empty message; the throwable's message goes only to the network log.
                callback.onFailure("");
                NetLog.log("Throwable:" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                callback.onCancel();
            }
        });
    }
}
