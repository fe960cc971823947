/*
 * Runs MLHttpClient against a local HTTP server. The server's handler stores the request body and
 * answers with whatever reply the test set. post enqueues a POST and pumps the main looper until
 * either callback fires or ten seconds pass, leaving the outcome in content or error. The tests
 * check form encoding, a non-object body, and an empty URL.
 */
package com.ellarel.sdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MLHttpClientTest {
    private HttpServer server;
    private String body;
    private String reply;
    private String content;
    private Exception error;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; url reads the chosen port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on the server's own thread and fills body before it sends the response,
        // so body is set by the time success fires.
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toString("UTF-8");
            }
            // reply must be set before the request is made; getBytes on a null reply would throw
            // inside the handler.
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void post(String url, Map<String, Object> params) throws Exception {
        MLHttpClient client = new MLHttpClient();
        client.setContext(RuntimeEnvironment.getApplication());
        client.newCall(new Request(url, Request.METHOD.POST, null, params, null)).enqueue(new Callback() {
            @Override
            public void fail(int index, Exception e) {
                error = e;
            }

            @Override
            public void success(String c) {
                content = c;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        // Idling the main looper lets callbacks posted to it run; on timeout the loop just ends,
        // leaving both fields null for the assertions to catch.
        while (content == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/user/api/login";
    }

    @Test
    public void postSendsTheFormAndHandsBackTheJson() throws Exception {
        reply = "{\"success\":true,\"uid\":\"42\"}";
        Map<String, Object> params = new LinkedHashMap<>();
        // "a b" is form-encoded as a+b and the integer 7 is written as "7"; LinkedHashMap fixes
        // the order, so the body is exactly username=a+b&n=7.
        params.put("username", "a b");
        params.put("n", 7);
        post(url(), params);
        assertNull(error);
        assertEquals("{\"success\":true,\"uid\":\"42\"}", content);
        assertEquals("username=a+b&n=7", body);
    }

    @Test
    public void bodyThatIsNoJsonObjectFails() throws Exception {
        // The reply is valid JSON but an array, and the client must report it through fail.
        reply = "[1,2]";
        post(url(), new LinkedHashMap<>());
        assertNull(content);
        assertNotNull(error);
    }

    @Test
    public void emptyUrlFails() throws Exception {
        // An empty URL with null params must come back through fail instead of throwing out of
        // enqueue.
        post("", null);
        assertNull(content);
        assertNotNull(error);
    }
}
