package com.http.network.log;

/**
 * Error logging under the name some callers use; it writes through {@link NetLog}.
 */
public class Logger {

    public static void error(String msg) {
        NetLog.error(msg);
    }
}
