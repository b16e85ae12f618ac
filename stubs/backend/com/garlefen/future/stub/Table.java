// Stand-in for the app's servers (api.example, main.example, portal.example and the image store), which cannot be had.
package com.garlefen.future.stub;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** One store: rows in the order they were added. The id key names the field that add() fills with a new id. */
public final class Table {
    private final Backend backend;
    private final List<Map<String, Object>> rows = new ArrayList<>();
    private String idKey;

    Table(Backend backend, String idKey) {
        this.backend = backend;
        this.idKey = idKey;
    }

    public synchronized String idKey() {
        return idKey;
    }

    synchronized void idKey(String key) {
        idKey = key;
    }

    /** Adds the row; when its id field is absent or empty, gives it a new id. Returns the row. */
    public synchronized Map<String, Object> add(Map<String, Object> row) {
        Object id = row.get(idKey);
        if (id == null || String.valueOf(id).isEmpty()) row.put(idKey, backend.nextId());
        rows.add(row);
        return row;
    }

    /** The row whose id field is id, or null. */
    public synchronized Map<String, Object> get(String id) {
        return find(idKey, id);
    }

    /** The row whose id field is id; fails with msg when there is none. */
    public synchronized Map<String, Object> get(String id, String msg) throws Fail {
        Map<String, Object> r = get(id);
        if (r == null) throw new Fail(msg);
        return r;
    }

    /** The first row whose field key equals value (compared as text), or null. */
    public synchronized Map<String, Object> find(String key, Object value) {
        for (Map<String, Object> r : rows) {
            if (same(r.get(key), value)) return r;
        }
        return null;
    }

    /** All rows whose field key equals value (compared as text), in order. */
    public synchronized List<Map<String, Object>> where(String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            if (same(r.get(key), value)) out.add(r);
        }
        return out;
    }

    /** Removes the rows whose field key equals value; returns how many. */
    public synchronized int remove(String key, Object value) {
        int n = 0;
        for (Iterator<Map<String, Object>> it = rows.iterator(); it.hasNext(); ) {
            if (same(it.next().get(key), value)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    public synchronized boolean remove(Map<String, Object> row) {
        return rows.remove(row);
    }

    /** A copy of all rows, in the order added. */
    public synchronized List<Map<String, Object>> list() {
        return new ArrayList<>(rows);
    }

    public synchronized int size() {
        return rows.size();
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }
}
