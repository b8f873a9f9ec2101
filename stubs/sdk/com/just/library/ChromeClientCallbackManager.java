// Stand-in for AgentWeb, old package com.just.library (not served by any registry): holds the
// callbacks that the web page's WebChromeClient events are handed on to.
package com.just.library;

import android.webkit.WebView;

public class ChromeClientCallbackManager {
    private ReceivedTitleCallback receivedTitleCallback;

    public ReceivedTitleCallback getReceivedTitleCallback() {
        return receivedTitleCallback;
    }

    public ChromeClientCallbackManager setReceivedTitleCallback(ReceivedTitleCallback callback) {
        this.receivedTitleCallback = callback;
        return this;
    }

    /**
     * Told the title of each page the web view loads.
     */
    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
