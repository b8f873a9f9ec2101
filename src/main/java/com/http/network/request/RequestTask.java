package com.http.network.request;

import android.os.Handler;
import android.os.Looper;

import com.http.network.RequestParams;
import com.http.network.listener.ResponseListener;
import com.http.network.log.NetLog;
import com.http.network.model.ResponseWork;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs one HTTP exchange for a RequestParams on a worker thread and reports the result to its
 * listener on the main thread.
 * <p>
 * get() sends GET (ApiBase has already put the query in the url), post() sends POST with
 * postData as the body, send() sends PUT with postData as the body (the cart updates).
 * The reply's status goes into the response's http code (also for 4xx/5xx), the body into
 * resp.onResultData, and a request that got no reply carries the code -10000.
 */
public class RequestTask {

    /**
     * The http code of a request that got no reply at all.
     */
    private static final int CODE_NO_REPLY = -10000;
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "RequestTask-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private static Handler mainHandler;

    private final RequestParams params;

    public RequestTask(RequestParams params) {
        this.params = params;
    }

    public void get() {
        execute("GET", null);
    }

    public void post() {
        execute("POST", params.postData);
    }

    public void send() {
        execute("PUT", params.postData);
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private void execute(final String method, final byte[] body) {
        // Created on the calling thread, so the main looper is known before the worker runs.
        final Handler handler = getMainHandler();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWork resp = exchange(method, body);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(resp);
                    }
                });
            }
        });
    }

    /**
     * Sends the request and builds the response; runs on the worker thread.
     */
    private ResponseWork exchange(String method, byte[] body) {
        int code;
        String result;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(escapeUrl(params.getUrl())).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            result = in == null ? "" : readAll(in);
        } catch (IOException e) {
            NetLog.error(method + " " + params.getUrl() + " failed: " + e);
            code = CODE_NO_REPLY;
            result = "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        ResponseWork resp = params.resp;
        if (resp != null) {
            resp.setHttpCode(code);
            resp.setPositionParams(params.getParams());
            try {
                resp.onResultData(params, result);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // onResultData may have put another instance in params.resp.
            if (params.resp != null && params.resp != resp) {
                resp = params.resp;
                resp.setHttpCode(code);
                resp.setPositionParams(params.getParams());
            }
        }
        return resp;
    }

    /**
     * Hands the result to the listener; runs on the main thread.
     */
    private void deliver(ResponseWork resp) {
        ResponseListener listener = params.onResultDataListener;
        if (listener != null) {
            listener.onResult(params.req, resp);
        }
    }

    /**
     * Percent-encodes (as UTF-8) the characters a url may not hold as they are, such as spaces and
     * Chinese text in query values, as the platform's own HTTP stack does. A '%' already followed
     * by two hex digits is kept, so an encoded url stays as it is.
     */
    static String escapeUrl(String url) {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(url.length() + 16);
        int length = url.length();
        for (int i = 0; i < length; i++) {
            char c = url.charAt(i);
            if (c == '%' && i + 2 < length && isHex(url.charAt(i + 1)) && isHex(url.charAt(i + 2))) {
                sb.append(c);
            } else if (c > 0x20 && c < 0x7f && c != '%' && c != '"' && c != '<' && c != '>'
                    && c != '\\' && c != '^' && c != '`' && c != '{' && c != '|' && c != '}') {
                sb.append(c);
            } else {
                int end = i + 1;
                if (Character.isHighSurrogate(c) && end < length) {
                    end++;
                }
                for (byte b : url.substring(i, end).getBytes(UTF_8)) {
                    sb.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xf, 16)))
                            .append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
                }
                i = end - 1;
            }
        }
        return sb.toString();
    }

    private static boolean isHex(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), UTF_8);
        } finally {
            in.close();
        }
    }
}
