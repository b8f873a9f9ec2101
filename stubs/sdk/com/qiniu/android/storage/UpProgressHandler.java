// Stand-in for the Qiniu Android upload SDK (see UploadManager): called on the main thread as the
// file's bytes go out, percent from 0 to 1.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
