// Stand-in for the Qiniu Android upload SDK (com.qiniu:qiniu-android-sdk). The served SDK loads
// here, but UploadManager() finds its upload host by asking https://uc.qbox.me (a fixed address)
// and takes no other host without a Configuration, which the app does not give; so the upload
// could only fail. This one lands the upload on this machine: the upload host is the system
// property "talretro.qiniu.up", else "talretro.api" (the backend stand-in, which keeps what is
// PUT to it). The token is read as Qiniu's (AK:sign:policy, the policy's "scope" naming the
// bucket); the file is PUT to <host><bucket>/<key> with "Authorization: UpToken <token>", its
// progress and the end reported on the main thread as the SDK does. No host set: the upload ends
// as on a phone without network.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class UploadManager {
    private final Handler main = new Handler(Looper.getMainLooper());

    public UploadManager() {
    }

    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler completionHandler, final UploadOptions options) {
        final String bucket = bucketOf(token);
        if (bucket == null) {
            finish(completionHandler, key, new ResponseInfo(ResponseInfo.INVALID_TOKEN, "invalid token"), null);
            return;
        }
        final File file = new File(filePath);
        if (!file.isFile()) {
            finish(completionHandler, key, new ResponseInfo(ResponseInfo.FILE_ERROR, "no such file " + filePath), null);
            return;
        }
        String host = System.getProperty("talretro.qiniu.up");
        if (host == null) {
            host = System.getProperty("talretro.api");
        }
        if (host == null) {
            finish(completionHandler, key, new ResponseInfo(ResponseInfo.NETWORK_ERROR, "no upload host"), null);
            return;
        }
        final String base = host.endsWith("/") ? host : host + "/";
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(base, bucket, file, key, token, completionHandler, options);
            }
        }, "qiniu-upload").start();
    }

    private void upload(String base, String bucket, File file, final String key, String token,
                        UpCompletionHandler completionHandler, UploadOptions options) {
        final UpProgressHandler progress = options == null ? null : options.progressHandler;
        HttpURLConnection connection = null;
        try {
            String name = key != null ? key : file.getName();
            connection = (HttpURLConnection) new URL(base + bucket + "/" + URLEncoder.encode(name, "UTF-8")).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("Authorization", "UpToken " + token);
            String mimeType = options == null || options.mimeType == null ? "application/octet-stream" : options.mimeType;
            connection.setRequestProperty("Content-Type", mimeType);
            final long length = file.length();
            connection.setFixedLengthStreamingMode(length);
            long sent = 0;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                        finish(completionHandler, key, new ResponseInfo(-2, "cancelled by user"), null);
                        return;
                    }
                    out.write(buffer, 0, n);
                    sent += n;
                    final double percent = (double) sent / length;
                    if (progress != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                progress.progress(key, percent);
                            }
                        });
                    }
                }
            }
            int status = connection.getResponseCode();
            if (status == 200) {
                String etag = connection.getHeaderField("ETag");
                JSONObject answer = new JSONObject();
                answer.put("key", name);
                answer.put("hash", etag == null ? "" : etag.replace("\"", ""));
                finish(completionHandler, key, new ResponseInfo(200, null), answer);
            } else {
                finish(completionHandler, key, new ResponseInfo(status, connection.getResponseMessage()), null);
            }
        } catch (Exception e) {
            finish(completionHandler, key, new ResponseInfo(ResponseInfo.NETWORK_ERROR, String.valueOf(e.getMessage())), null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The bucket that the token's policy scope names ("bucket" or "bucket:key"), or null. */
    private static String bucketOf(String token) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split(":");
        if (parts.length != 3) {
            return null;
        }
        try {
            JSONObject policy = new JSONObject(new String(Base64.decode(parts[2], Base64.URL_SAFE), "UTF-8"));
            String scope = policy.optString("scope", null);
            if (scope == null || scope.isEmpty()) {
                return null;
            }
            int colon = scope.indexOf(':');
            return colon < 0 ? scope : scope.substring(0, colon);
        } catch (Exception e) {
            return null;
        }
    }

    private void finish(final UpCompletionHandler handler, final String key, final ResponseInfo info,
                        final JSONObject response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, response);
            }
        });
    }
}
