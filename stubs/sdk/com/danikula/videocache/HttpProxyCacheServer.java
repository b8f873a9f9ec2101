// Stand-in for VideoCache (not served by any registry): the local caching proxy for remote
// videos. This stand-in runs no proxy and caches nothing: getProxyUrl hands the url back, so
// the player reads the video straight from its source.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /**
     * The url the player should open for this remote url; here the url itself.
     */
    public String getProxyUrl(String url) {
        return url;
    }
}
