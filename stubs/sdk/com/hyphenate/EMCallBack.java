// Stand-in for Hyphenate IM SDK (io.hyphenate:hyphenate-chat; the served AAR needs its Android-only native libraries and cannot load here):
// the outcome of an asynchronous request such as login.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
