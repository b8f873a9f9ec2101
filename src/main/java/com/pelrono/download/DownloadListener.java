package com.pelrono.download;

/**
 * onProgress runs on the downloading thread, onFinish on the main thread, and onCancel on
 * whichever thread cancels.
 */
public interface DownloadListener {

    /**
     * Call back on progress 
     * @param progress download progress in percent
     */
    void onProgress(int progress);

    /**
     * Call back when finish download
     * @param cancelled true if the download was cancelled
     * @param state current state
     */
    void onFinish(boolean cancelled, int state);

    /**
     * Call back when cancel download
     */
    void onCancel();
}
