/*
 * Tests HttpPool against a local HttpServer. The server records the request body and replies with
 * whatever is in answer. Each test sets answer, submits a POST and polls the main looper until a
 * callback sets callbackThread. It then checks the parsed result or the failure text, the encoded
 * form body, and that the callback ran on the main thread.
 */
package com.garlefen.future.widget.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpPoolTest {

    private HttpServer server;
    private String requestBody;
    private String answer;

    /**
     * Set by either callback, so await also uses it as the done signal.
     */
    private Thread callbackThread;
    private JSONObject loaded;
    private String failed;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and post reads that port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            // Reads the whole request body before replying. The test that checks the body relies
            // on this.
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            requestBody = buf.toString("UTF-8");
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            // The length is given up front so the client gets a fixed-length body.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void post(Map<String, ?> params) throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api.php/Milayee/index";
        HttpPool.getInstance().submitPost(RuntimeEnvironment.getApplication(), url, HttpPool.makePostParams(params),
                new HttpCallback() {
                    @Override
                    public void onFailed(String response) {
                        callbackThread = Thread.currentThread();
                        failed = response;
                    }

                    @Override
                    public void onload(JSONObject obj) {
                        callbackThread = Thread.currentThread();
                        loaded = obj;
                    }
                });
        await();
    }

    private void await() throws Exception {
        // Waits at most ten seconds. The main looper is idled every 20 ms so callbacks posted to
        // the main thread can run. On timeout it returns quietly and the assertions fail instead.
        long end = System.currentTimeMillis() + 10000;
        while (callbackThread == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void postsFormAndHandsParsedJsonToCallbackOnMainThread() throws Exception {
        answer = "{\"result\":\"succ\",\"msg\":\"成功\",\"info\":{\"y_singular\":\"3\"}}";
        // A LinkedHashMap keeps the insertion order, so the expected body can be compared as one
        // string.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("uid", 12);
        params.put("name", "张三");
        params.put("note", null);
        post(params);

        assertEquals(Looper.getMainLooper().getThread(), callbackThread);
        assertNull(failed);
        assertEquals("succ", loaded.getString("result"));
        assertEquals("3", loaded.getJSONObject("info").getString("y_singular"));
        // The Chinese name is percent-encoded as UTF-8 and the null value is sent as an empty
        // value.
        assertEquals("uid=12&name=%E5%BC%A0%E4%B8%89&note=", requestBody);
    }

    @Test
    public void byteArrayCallbackGetsTheBodyBytes() throws Exception {
        answer = "{\"result\":\"succ\"}";
        // A one-slot array lets the anonymous callback pass the bytes back out.
        final byte[][] got = new byte[1][];
        HttpPool.getInstance().submitPost(Robolectric.buildActivity(Activity.class).get(),
                "http://127.0.0.1:" + server.getAddress().getPort() + "/api.php/Milayee/index",
                HttpPool.makePostParams(new LinkedHashMap<String, Object>()), new RequestCallback<byte[]>() {
                    @Override
                    public void onFailed(String msg) {
                        callbackThread = Thread.currentThread();
                        failed = msg;
                    }

                    @Override
                    public void onLoadData(byte[] data) {
                        callbackThread = Thread.currentThread();
                        got[0] = data;
                    }
                });
        await();
        assertNull(failed);
        // The byte callback gets the raw body without JSON parsing.
        assertArrayEquals(answer.getBytes(StandardCharsets.UTF_8), got[0]);
    }

    @Test
    public void bodyThatIsNotJsonReportsParseError() throws Exception {
        answer = "<html>oops</html>";
        post(new LinkedHashMap<String, Object>());

        assertNull(loaded);
        // A body that is not JSON is not treated as a load; it goes to onFailed with the
        // parse-error text, still on the main thread.
        assertEquals("数据解析错误", failed);
        assertTrue(callbackThread == Looper.getMainLooper().getThread());
    }
}
