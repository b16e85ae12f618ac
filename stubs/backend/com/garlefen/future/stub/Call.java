// Stand-in for the app's servers (api.example, main.example, portal.example and the image store), which cannot be had.
package com.garlefen.future.stub;

import java.util.Map;

/** One request to a route: its host, its path after "/api.php/", the form fields and the file parts it carried. */
public final class Call {
    private final Backend backend;
    private final String host;
    private final String path;
    private final Map<String, String> fields;
    private final Map<String, byte[]> files;

    Call(Backend backend, String host, String path, Map<String, String> fields, Map<String, byte[]> files) {
        this.backend = backend;
        this.host = host;
        this.path = path;
        this.fields = fields;
        this.files = files;
    }

    /** A field as sent, "" when absent. */
    public String p(String name) {
        String v = fields.get(name);
        return v == null ? "" : v;
    }

    /** A field as an int; def when absent or not a number. */
    public int i(String name, int def) {
        try {
            return Integer.parseInt(p(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A required field: fails with msg when absent or empty. */
    public String need(String name, String msg) throws Fail {
        String v = p(name).trim();
        if (v.isEmpty()) throw new Fail(msg);
        return v;
    }

    /** The user whose uid the field holds; fails when it is empty or unknown. */
    public Map<String, Object> user(String name) throws Fail {
        Map<String, Object> u = backend.user(need(name, "请先登录"));
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    /** Whether the field was sent at all (OkGo leaves out a field whose value is null). */
    public boolean has(String name) {
        return fields.containsKey(name);
    }

    /** The bytes of a file part, null when absent. */
    public byte[] file(String name) {
        return files.get(name);
    }

    public Backend backend() {
        return backend;
    }

    public String host() {
        return host;
    }

    public String path() {
        return path;
    }
}
