// Stand-in for the Qiniu Android upload SDK (see UploadManager): called on the main thread when an
// upload ends, with the server's JSON answer (key, hash) or null.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
