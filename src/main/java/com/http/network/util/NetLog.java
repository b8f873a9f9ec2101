package com.http.network.util;

/**
 * Logging under the name some callers use; it writes through {@link com.http.network.log.NetLog}.
 */
public class NetLog {

    public static void log(String msg) {
        com.http.network.log.NetLog.log(msg);
    }
}
