// Stand-in for the Qiniu Android upload SDK (see UploadManager): asked between chunks whether the
// caller gave up on the upload.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
