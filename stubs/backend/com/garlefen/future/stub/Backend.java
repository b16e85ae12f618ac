// Stand-in for the app's servers (api.example, main.example, portal.example and the image store), which cannot be had.
// It runs in the test's JVM on 127.0.0.1 at a free port; the app reaches it unchanged through http.proxyHost/proxyPort.
package com.garlefen.future.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in backend. API hosts answer POSTs to "/api.php/&lt;route&gt;" from the route table, always HTTP 200 with
 * {"result":"succ","msg":…,"info":…} or {"result":"fail","msg":…}; GET serves the pages a WebView loads. Image hosts
 * keep the bytes PUT to them (by host and path), serve them on GET and drop them on DELETE.
 */
public final class Backend {

    /** Every area of routes; the constructor registers each one's routes. */
    static final Area[] AREAS = {
            new AccountArea(),
            new ArchivesArea(),
            new ProductsArea(),
            new UploadArea(),
            new ProfileArea(),
            new MyArea(),
            new ClubArea(),
            new HairArea(),
            new HomeArea(),
    };

    /** The hosts whose "/api.php/..." paths are routes (ServerDao, ApiConstant, ApiConstant.API_APPNEW_*). */
    public static final Set<String> API_HOSTS =
            new HashSet<>(Arrays.asList("api.example", "main.example", "portal.example"));
    /** The image store hosts the code names; any host starting with "images." is one too. */
    public static final Set<String> IMAGE_HOSTS = new HashSet<>(Arrays.asList(
            "images.example", "images.oss.example", "image-storage.example", "fashion-images.example",
            "future-images.example"));
    /** Where images uploaded through the API are put. */
    public static final String IMAGE_BASE = "http://images.example/";

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Map<String, Table> tables = new LinkedHashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> pages = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(0);
    private final AtomicInteger inFlight = new AtomicInteger();
    private final AtomicLong started = new AtomicLong();
    private final AtomicLong finished = new AtomicLong();

    private HttpServer server;
    private ExecutorService executor;

    public Backend() {
        for (Area a : AREAS) a.register(this);
    }

    // ---------------------------------------------------------------- life

    public synchronized Backend start() {
        if (server != null) return this;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 50);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend cannot listen", e);
        }
        final AtomicInteger n = new AtomicInteger();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-backend-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
        return this;
    }

    public synchronized int port() {
        if (server == null) throw new IllegalStateException("stand-in backend not started");
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** Requests being answered now. */
    public int inFlight() {
        return inFlight.get();
    }

    /** Requests received so far. */
    public long started() {
        return started.get();
    }

    /** Requests answered so far. */
    public long finished() {
        return finished.get();
    }

    /** "METHOD host/path" of every request received, in order. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    // ---------------------------------------------------------------- registration

    /** Registers the route for a path after "/api.php/", e.g. "datastem/login". */
    public synchronized void route(String path, Route r) {
        if (routes.put(path, r) != null) throw new IllegalStateException("route registered twice: " + path);
    }

    /** Registers a page served on GET of a path after "/api.php/" (pages a WebView loads). */
    public synchronized void page(String path, String html) {
        pages.put(path, html);
    }

    /** The store of that name (made empty on first use; its id key is "id"). */
    public synchronized Table table(String name) {
        Table t = tables.get(name);
        if (t == null) {
            t = new Table(this, "id");
            tables.put(name, t);
        }
        return t;
    }

    /** The store of that name, whose add() assigns ids under idKey. */
    public synchronized Table table(String name, String idKey) {
        Table t = table(name);
        t.idKey(idKey);
        return t;
    }

    // ---------------------------------------------------------------- helpers for routes

    /** An answer with its own msg. */
    public static Answer ok(String msg, Object info) {
        return new Answer(msg, info);
    }

    public static final class Answer {
        final String msg;
        final Object info;

        Answer(String msg, Object info) {
            this.msg = msg;
            this.info = info;
        }
    }

    /** A row from key, value, key, value, … */
    public static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    /** Page number page (1-based) of pagecount items; pagecount &lt;= 0 gives all. */
    public static <T> List<T> page(List<T> all, int page, int pagecount) {
        if (pagecount <= 0) return new ArrayList<>(all);
        int from = (Math.max(page, 1) - 1) * pagecount;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pagecount)));
    }

    /** A new id, unique in this backend. */
    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    // ---------------------------------------------------------------- accounts (for tests and other areas)

    /** Registers a user as datastem/regin does; returns the user row. Fails when the mobile is taken. */
    public synchronized Map<String, Object> registerUser(String mobile, String password, String name) {
        try {
            return AccountArea.register(this, mobile, password, name);
        } catch (Fail f) {
            throw new IllegalStateException(f.getMessage());
        }
    }

    /** The user row with that uid (uid, name, mobile, password, identity, image, signature, is_vip, is_vip_times). */
    public Map<String, Object> user(String uid) {
        return table(AccountArea.USERS).get(uid);
    }

    public Map<String, Object> userByMobile(String mobile) {
        return table(AccountArea.USERS).find("mobile", mobile);
    }

    /** Sets a user's membership: is_vip is "0" unless a test sets it. */
    public synchronized void setVip(String uid, String isVip) {
        Map<String, Object> u = user(uid);
        if (u == null) throw new IllegalArgumentException("no user " + uid);
        u.put("is_vip", isVip);
    }

    // ---------------------------------------------------------------- image store

    /** Stores bytes at an image URL ("http://host/path"). */
    public void putImage(String url, byte[] bytes) {
        synchronized (images) {
            images.put(imageKey(url), bytes);
        }
    }

    /** The bytes stored at an image URL, or null. */
    public byte[] image(String url) {
        synchronized (images) {
            return images.get(imageKey(url));
        }
    }

    /** Stores bytes under a new name on the image host at base ("http://host/") and returns their URL. */
    public String storeImage(String base, byte[] bytes, String extension) {
        String url = base + "upload/" + nextId() + "." + extension;
        putImage(url, bytes);
        return url;
    }

    public static boolean isImageHost(String host) {
        return host.startsWith("images.") || IMAGE_HOSTS.contains(host);
    }

    private static String imageKey(String url) {
        String s = url;
        int q = s.indexOf('?');
        if (q >= 0) s = s.substring(0, q);
        int scheme = s.indexOf("://");
        if (scheme >= 0) s = s.substring(scheme + 3);
        int slash = s.indexOf('/');
        if (slash < 0) return s.toLowerCase() + "/";
        return s.substring(0, slash).toLowerCase() + s.substring(slash);
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        started.incrementAndGet();
        try {
            serve(ex);
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", bytes("stand-in error: " + t));
        } finally {
            ex.close();
            finished.incrementAndGet();
            inFlight.decrementAndGet();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        URI uri = ex.getRequestURI();
        String host = uri.getHost();
        if (host == null) host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "";
        host = host.toLowerCase();
        int colon = host.indexOf(':');
        if (colon >= 0) host = host.substring(0, colon);
        String path = uri.getPath() == null ? "/" : uri.getPath();
        byte[] body = readAll(ex.getRequestBody());
        synchronized (log) {
            log.add(method + " " + host + path);
        }

        if (isImageHost(host)) {
            String key = host + path;
            if ("PUT".equals(method) || "POST".equals(method)) {
                synchronized (images) {
                    images.put(key, body);
                }
                send(ex, 200, "text/plain", new byte[0]);
            } else if ("DELETE".equals(method)) {
                synchronized (images) {
                    images.remove(key);
                }
                send(ex, 204, "text/plain", null);
            } else {
                byte[] b;
                synchronized (images) {
                    b = images.get(key);
                }
                if (b == null) send(ex, 404, "text/plain", bytes("no such image: " + key));
                else send(ex, 200, imageType(path), "HEAD".equals(method) ? null : b);
            }
            return;
        }
        if (!API_HOSTS.contains(host)) {
            send(ex, 404, "text/plain", bytes("no such host: " + host));
            return;
        }
        String route = path;
        while (route.startsWith("/")) route = route.substring(1);
        if (route.startsWith("api.php/")) route = route.substring("api.php/".length());
        while (route.endsWith("/")) route = route.substring(0, route.length() - 1);

        if ("GET".equals(method) || "HEAD".equals(method)) {
            String html;
            synchronized (this) {
                html = pages.get(route);
            }
            if (html == null) send(ex, 404, "text/plain", bytes("no such page: " + host + path));
            else send(ex, 200, "text/html; charset=utf-8", "HEAD".equals(method) ? null : bytes(html));
            return;
        }

        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        parseForm(uri.getRawQuery(), fields);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        parseBody(type == null ? "" : type, body, fields, files);
        String json = dispatch(host, route, fields, files);
        send(ex, 200, "application/json; charset=utf-8", bytes(json));
    }

    /** Runs the route and returns the JSON text of its answer. */
    private synchronized String dispatch(String host, String route, Map<String, String> fields,
                                         Map<String, byte[]> files) {
        JsonObject o = new JsonObject();
        Route r = routes.get(route);
        if (r == null) {
            o.addProperty("result", "fail");
            o.addProperty("msg", "no such path: " + route);
            return GSON.toJson(o);
        }
        try {
            Object info = r.handle(new Call(this, host, route, fields, files));
            String msg = "成功";
            if (info instanceof Answer) {
                msg = ((Answer) info).msg;
                info = ((Answer) info).info;
            }
            o.addProperty("result", "succ");
            o.addProperty("msg", msg);
            if (info != null) {
                o.add("info", info instanceof JsonElement ? (JsonElement) info : GSON.toJsonTree(info));
            }
        } catch (Fail f) {
            o = new JsonObject();
            o.addProperty("result", "fail");
            o.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            o = new JsonObject();
            o.addProperty("result", "fail");
            o.addProperty("msg", "stand-in error: " + e);
        }
        return GSON.toJson(o);
    }

    private static void parseBody(String type, byte[] body, Map<String, String> fields, Map<String, byte[]> files) {
        String lower = type.toLowerCase();
        if (lower.startsWith("multipart/")) {
            String boundary = param(type, "boundary");
            if (boundary != null) parseMultipart(body, boundary, fields, files);
        } else if (lower.startsWith("application/json")) {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    JsonElement v = f.getValue();
                    fields.put(f.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        }
    }

    private static void parseForm(String s, Map<String, String> fields) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(decode(k), decode(v));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields,
                                       Map<String, byte[]> files) {
        byte[] delim = bytes("--" + boundary);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipCrlf(body, start);
            int headEnd = indexOf(body, bytes("\r\n\r\n"), start);
            if (headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int next = indexOf(body, delim, dataStart);
            if (next < 0) break;
            int dataEnd = next;
            if (dataEnd >= 2 && body[dataEnd - 2] == '\r' && body[dataEnd - 1] == '\n') dataEnd -= 2;
            byte[] data = Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            String disposition = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) disposition = line;
            }
            if (disposition != null) {
                String name = param(disposition, "name");
                if (name != null) {
                    if (param(disposition, "filename") != null) files.put(name, data);
                    else fields.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    /** A parameter of a header value, e.g. boundary=… or name="…". */
    private static String param(String header, String name) {
        for (String part : header.split(";")) {
            String p = part.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n') return i + 2;
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i + needle.length <= hay.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String imageType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        return "image/jpeg";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (body == null || body.length == 0) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.flush();
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
