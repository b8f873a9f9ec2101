// Stand-in for JsBridge (not served by any registry): a Java handler that page scripts call by
// name through window.WebViewJavascriptBridge.callHandler.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    /**
     * @param data     what the page sent (a JSON text when the page sent an object)
     * @param function answers the page's callback; may be called later and from any thread
     */
    void handler(String data, CallBackFunction function);
}
