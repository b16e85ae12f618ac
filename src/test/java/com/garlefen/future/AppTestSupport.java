package com.garlefen.future;

import android.os.Looper;

import com.garlefen.future.app.base.preference.Preference;
import com.garlefen.future.app.context.ApiConstant;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.stub.Backend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * What every job test uses: the stand-in backend (one per JVM, reached through the proxy properties), a login as
 * AuthActivity does it, and a wait for the app's background requests and the main looper.
 */
public final class AppTestSupport {

    private static Backend backend;

    private AppTestSupport() {
    }

    /** The stand-in backend, started on first use; the JVM's http proxy points at it. */
    public static synchronized Backend backend() {
        // Cached per copy of this class, so each Robolectric sandbox starts one backend and reuses
        // it.
        if (backend == null) backend = new Backend().start();
        // Set on every call: a second Robolectric sandbox has its own copy of this class and its own stand-in.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        System.clearProperty("http.nonProxyHosts");
        return backend;
    }

    /**
     * Registers mobile/password in the stand-in if absent, posts them to ApiConstant.API_LOGIN as AuthActivity does,
     * and stores the answered user through Preference and UserEntity.
     */
    public static void login(String mobile, String password) {
        Backend b = backend();
        // Registered with an empty name only when absent; an existing row keeps its password and
        // name.
        if (b.userByMobile(mobile) == null) b.registerUser(mobile, password, "");
        JsonObject answer = post(ApiConstant.getApiBase() + ApiConstant.API_LOGIN,
                "mobile=" + enc(mobile) + "&password=" + enc(password));
        // Anything but "succ" fails the test with the server's msg, or "" when there is none.
        if (!"succ".equals(text(answer, "result"))) {
            throw new AssertionError("login failed: " + text(answer, "msg"));
        }
        JsonObject info = answer.getAsJsonObject("info");
        // All fields are written before UserEntity.get().login(); tests read UserEntity.get().uid
        // right after this returns.
        Preference.setAuthUserInfoUid(text(info, "uid"));
        Preference.setAuthUserInfoNick(text(info, "name"));
        Preference.setAuthUserInfoMobile(text(info, "mobile"));
        Preference.setAuthUserInfoIdentity(text(info, "identity"));
        Preference.setAuthUserInfoImage(text(info, "image"));
        Preference.setAuthUserInfoSignature(text(info, "signature"));
        UserEntity.get().login();
    }

    /**
     * Runs the main looper until the app's background work has settled: no request in the stand-in, no worker of the
     * app's HTTP pools busy, and nothing new for two rounds of 50 ms in a row (at most about 5 s).
     */
    public static void idle() {
        Backend b = backend();
        long deadline = System.currentTimeMillis() + 5000;
        long seen = -1;
        int quiet = 0;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // A counter that changes whenever a request starts or ends, so a request that starts
            // and finishes between two rounds still resets the quiet count.
            long now = b.started() + b.finished();
            boolean busy = b.inFlight() > 0 || clientBusy();
            // A round counts as quiet only when nothing is busy and the counter has not moved
            // since the last round.
            quiet = (!busy && now == seen) ? quiet + 1 : 0;
            seen = now;
            // Two quiet rounds is about 100 ms of stillness. At the 5 s deadline the loop stops
            // without failing, so the test's own asserts report what did not settle.
            if (quiet >= 2 || System.currentTimeMillis() > deadline) break;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Keep the interrupt flag for the caller, and stop waiting.
                Thread.currentThread().interrupt();
                break;
            }
        }
        // One last pass runs callbacks posted by work that ended during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Whether a worker of the app's background pools is running a task: HttpPool ("…-pool-N-thread-M"), OkHttp's
     * dispatcher ("OkHttp …", which OkGo's calls use) and Glide ("glide-…"). An idle worker waits in getTask.
     * Glide's "glide-active-resources" thread is no pool worker: it blocks for its whole life, so it never counts.
     */
    private static boolean clientBusy() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            String n = e.getKey().getName();
            // OkGo threads count whatever their pool. OkHttp's ConnectionPool thread is excluded
            // like glide-active-resources.
            boolean worker = n.matches("\\w+-pool-\\d+-thread-\\d+") || (n.startsWith("glide-") && !n.equals("glide-active-resources")) || n.startsWith("OkGo")
                    || (n.startsWith("OkHttp ") && !n.equals("OkHttp ConnectionPool"));
            // The calling thread and dead threads never count as busy.
            if (!worker || e.getKey() == Thread.currentThread() || !e.getKey().isAlive()) continue;
            boolean waiting = false;
            for (StackTraceElement f : e.getValue()) {
                if (f.getClassName().equals("java.util.concurrent.ThreadPoolExecutor")
                        && f.getMethodName().equals("getTask")) {
                    waiting = true;
                    break;
                }
            }
            if (!waiting) return true;
        }
        return false;
    }

    /**
     * Any failure fails the test with the URL: connecting, an error status (getInputStream throws
     * on it), or a body that is not a JSON object.
     */
    private static JsonObject post(String url, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) body.write(buf, 0, n);
            }
            return new JsonParser().parse(new String(body.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError("POST " + url + " failed", e);
        }
    }

    private static String text(JsonObject o, String key) {
        // Gives "" for a null object, a missing key or a JSON null, so a missing "info" leaves
        // every stored field empty.
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            // UTF-8 is always supported, so this is not reached in practice.
            throw new IllegalStateException(e);
        }
    }
}
