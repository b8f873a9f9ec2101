// Stand-in for the Qiniu Android upload SDK (com.qiniu:qiniu-android-sdk), whose served build
// cannot land an upload on this machine: UploadManager() finds its upload host through
// https://uc.qbox.me, a fixed address. See UploadManager. The outcome of one upload.
package com.qiniu.android.http;

public final class ResponseInfo {
    /** The upload's local file could not be read. */
    public static final int FILE_ERROR = -3;
    /** The token does not parse (not AK:sign:policy). */
    public static final int INVALID_TOKEN = -5;
    /** No upload host could be reached. */
    public static final int NETWORK_ERROR = -1;

    /** The HTTP status, or one of the negative codes above. */
    public final int statusCode;
    /** Why it failed; null on success. */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
