/*
 * Each test starts a local HTTP server that records the URI, headers and body of the last request
 * it gets and answers every request with 200 and "{}". The app's API base is pointed at that
 * server through the "talretro.api" system property. Each test sends one call through an Api
 * singleton, with a callback that stores the response in answer. It waits until answer is set,
 * then checks what the server recorded. The handler sets uri, headers and body before it replies,
 * so they are filled in by the time the callback runs.
 */
package com.work.api.open;

import com.http.network.model.ResponseWork;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.talretro.app.Host;
import com.work.api.open.model.GetCommonAdvertReq;
import com.work.api.open.model.GetProductDetailsReq;
import com.work.api.open.model.live.SendGiftTpReq;
import com.work.util.CacheUtil;
import com.work.util.CodeUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of ApiBase that every job's request rests on, seen by a server that records them. */
@RunWith(RobolectricTestRunner.class)
public class ApiBaseTest {
    private HttpServer server;
    private String uri;
    private Headers headers;
    private String body;
    private ResponseWork answer;

    @Before
    public void recordingServer() throws Exception {
        // Port 0 lets the system choose a free port, and the port actually used is read back when
        // the property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // toString keeps the path and query exactly as they were sent, with no decoding.
            uri = exchange.getRequestURI().toString();
            headers = exchange.getRequestHeaders();
            body = read(exchange.getRequestBody());
            // A fixed, non-empty JSON reply with a known length, so every call finishes with HTTP
            // 200.
            byte[] reply = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // This must come after start, because the port is only known once the server is bound. The
        // trailing slash is part of the base.
        System.setProperty("talretro.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** A GET carries the request's own fields that have a value, and a product id in the path. */
    @Test
    public void getQueryFromTheRequestsOwnFields() throws Exception {
        GetCommonAdvertReq req = new GetCommonAdvertReq();
        req.setPageNum(2);
        req.setToken("t1");
        OpenApi.getInstance().fetchCommonAdvert(req, (request, response) -> answer = response);
        assertTrue(Host.waitFor(() -> answer != null));
        assertTrue(uri, uri.startsWith("/sys/getCommonAdvert?"));
        // The test sets only pageNum and token, so pageSize=10 and showType=3 must come from the
        // request's own defaults.
        assertTrue(uri, uri.contains("pageNum=2") && uri.contains("pageSize=10") && uri.contains("showType=3"));
        assertFalse("unset fields and BaseReq's token stay out: " + uri, uri.contains("position") || uri.contains("token"));

        // Cleared so the second wait only ends on the product call's response, not the advert
        // call's.
        answer = null;
        GetProductDetailsReq details = new GetProductDetailsReq();
        details.setProductId("p42");
        StoreProductApi.getInstance().getProductDetails(details, (request, response) -> answer = response);
        assertTrue(Host.waitFor(() -> answer != null));
        // The comparison is exact, so this GET carries no query string at all, only the id in the
        // path.
        assertEquals("/product/p42", uri);
    }

    /** Headers: the token, the timestamp, the device key and a sign over timestamp + 5 min and key. */
    @Test
    public void signedHeaders() throws Exception {
        // Both values are cached before the call so the request can read them into its headers.
        CacheUtil.put("imei", "device-1");
        CacheUtil.put("token", "cached-token");
        OpenApi.getInstance().fetchCommonAdvert(new GetCommonAdvertReq(), (request, response) -> answer = response);
        assertTrue(Host.waitFor(() -> answer != null));
        // The sent timestamp is reused to rebuild the expected sign. For example, a timestamp of
        // 1000 gives the digest of "-301000-device-1-YOUR_SIGN_SALT".
        long timestamp = Long.parseLong(headers.getFirst("timestamp"));
        assertEquals("cached-token", headers.getFirst("token"));
        assertEquals("device-1", headers.getFirst("key"));
        assertEquals(CodeUtils.digest("-" + (timestamp + 300000) + "-device-1-YOUR_SIGN_SALT"), headers.getFirst("sign"));
        assertEquals(200, answer.getHttpCode());
    }

    /** A gift goes out as {"data": ...}: its JSON encrypted under the lower-cased digest of its token. */
    @Test
    public void giftBodyEncryptedUnderItsToken() throws Exception {
        SendGiftTpReq gift = new SendGiftTpReq();
        gift.setToken("gift-token");
        gift.setToUserId("10002");
        LiveApi.getInstance().sendSendGiftTp(gift, (request, response) -> answer = response);
        assertTrue(Host.waitFor(() -> answer != null));
        // The body is a JSON object whose "data" field holds the Base64 text of the ciphertext.
        String data = new JSONObject(body).getString("data");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Cipher.init only accepts this key if the lower-cased digest is 16, 24 or 32 bytes long
        // in UTF-8.
        byte[] key = CodeUtils.digest("gift-token").toLowerCase().getBytes(StandardCharsets.UTF_8);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        String plain = new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
        assertEquals("10002", new JSONObject(plain).getString("toUserId"));
        // The token serves only as the key, so it must not appear in the encrypted payload.
        assertFalse(plain.contains("gift-token"));
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // The loop stops at end of stream, when read returns -1.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
