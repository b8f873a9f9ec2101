package com.work.api.open.support;

import com.work.util.CacheUtil;

/**
 * Url生成工具
 * <p>
 * 描述：工具类，配合服务器接口定义，拼接请求连接
 */
public final class UrlBuilder {
    // 域名
    private static final String host = CacheUtil.getBoolean("debug") ? "192.168.3.222" : "api.example";

    // 端口号
    private static final String port = CacheUtil.getBoolean("debug") ? ":10010" : "";

    // 协议
    private static final String scheme = CacheUtil.getBoolean("debug") ? "http://" : "https://";

    /**
     * 拼接请求地址
     *
     * @param suffix 地址后缀（不带/）
     * @return
     */
    public static String buildUrl(String suffix) {
        // A base url set as the system property "talretro.api" (the backend stand-in on this
        // machine) takes the place of the fixed host.
        String base = System.getProperty("talretro.api");
        if (base != null) {
            return base + suffix;
        }
        // Host, port and scheme are fixed at class load, so later "debug" changes have no effect.
        // The suffix follows one "/".
        return scheme + host + port + "/" + suffix;
    }
}
