/*
 * Runs an argument array through a native library off the main thread and reports the integer
 * result to an optional callback.
 */
package com.talretro.app.ffmpeg;

import android.os.AsyncTask;

public class FFmpegKit {
    public interface Callback {
        void onStart();

        void onFinish(int resultCode, Object... params);
    }

    /**
     * Runs the command on an AsyncTask. onStart and onFinish are called on the main thread, and
     * onFinish receives the result code.
     */
    public static void runAsync(final String[] cmds, final Callback callback) {
        AsyncTask<String[], Void, Integer> task = new AsyncTask<String[], Void, Integer>() {
            @Override
            protected Integer doInBackground(String[]... args) {
                int result;
                try {
                    // Only the first array handed to execute is used, and runAsync always passes
                    // exactly one.
                    result = run(args[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from the native call becomes -1, which reaches onFinish like a
                    // code returned by run.
                    result = -1;
                }
                return result;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                if (callback != null)
                    callback.onFinish(integer);
            }

            @Override
            protected void onPreExecute() {
                if (callback != null)
                    callback.onStart();
            }
        };
        task.execute(cmds);
    }

    public static native int run(String[] cmds);

    static {
        // Loaded when the class is initialized, before run can be called; ffmpeg is loaded ahead
        // of ffmpeginvoke.
        System.loadLibrary("ffmpeg");
        System.loadLibrary("ffmpeginvoke");
    }
}
