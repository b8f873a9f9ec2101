/*
 * Response for app initialisation holding a list of splash screen entries, which is null when the
 * reply omits splashscreen.
 */
package com.work.api.open.model;

import com.work.api.open.model.client.OpenSplash;

import java.util.List;

public class AppInitResp extends BaseResp {
    private List<OpenSplash> splashscreen;

    public List<OpenSplash> getSplashscreen() {
        return splashscreen;
    }

    public void setSplashscreen(List<OpenSplash> splashscreen) {
        this.splashscreen = splashscreen;
    }
}
