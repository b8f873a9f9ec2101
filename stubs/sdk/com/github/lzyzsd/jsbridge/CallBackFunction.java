// Stand-in for JsBridge (not served by any registry): the answer channel of one bridge call.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
