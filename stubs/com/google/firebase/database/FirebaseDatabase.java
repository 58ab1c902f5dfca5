// Stand-in for the Firebase Realtime Database client (the server can't be had here): one in-memory
// tree per process, with value listeners called back on the main looper. Only the members the app calls.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Object[]> listeners = new ArrayList<>();
    Map<String, Object> root = new TreeMap<>();

    /**
     * No FirebaseApp is needed here, unlike Firebase, whose getInstance throws
     * IllegalStateException when the default app has not been initialized.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized Object read(String path) {
        Object node = root;
        for (String key : DatabaseReference.keys(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object value) {
        if (value instanceof Map && ((Map<?, ?>) value).get(".sv") instanceof Map) {
            Object current = read(path);
            Number delta = (Number) ((Map<?, ?>) ((Map<?, ?>) value).get(".sv")).get("increment");
            value = (current instanceof Number ? ((Number) current).doubleValue() : 0) + delta.doubleValue();
        }
        List<Object> before = new ArrayList<>();
        for (Object[] registration : listeners) {
            before.add(read((String) registration[0]));
        }
        List<Object[]> registered = new ArrayList<>(listeners);
        List<String> keys = DatabaseReference.keys(path);
        if (keys.isEmpty()) {
            root = value instanceof Map ? (Map<String, Object>) copy(value) : new TreeMap<>();
        } else {
            Map<String, Object> node = root;
            for (String key : keys.subList(0, keys.size() - 1)) {
                if (!(node.get(key) instanceof Map)) {
                    node.put(key, new TreeMap<String, Object>());
                }
                node = (Map<String, Object>) node.get(key);
            }
            Object stored = copy(value);
            if (stored == null) {
                node.remove(keys.get(keys.size() - 1));
            } else {
                node.put(keys.get(keys.size() - 1), stored);
            }
            prune(root);
        }
        for (int i = 0; i < registered.size(); i++) {
            if (!Objects.equals(before.get(i), read((String) registered.get(i)[0]))) {
                deliver(registered.get(i), false);
            }
        }
    }

    synchronized void listen(String path, ValueEventListener listener, boolean once) {
        Object[] registration = {path, listener};
        if (!once) {
            listeners.add(registration);
        }
        deliver(registration, once);
    }

    synchronized void remove(String path, ValueEventListener listener) {
        listeners.removeIf(r -> r[0].equals(path) && r[1] == listener);
    }

    private void deliver(Object[] registration, boolean once) {
        String path = (String) registration[0];
        DataSnapshot snapshot = new DataSnapshot(path, read(path));
        mainHandler.post(() -> {
            boolean live;
            synchronized (this) {
                live = once || listeners.contains(registration);
            }
            if (live) {
                ((ValueEventListener) registration[1]).onDataChange(snapshot);
            }
        });
    }

    /** Deep copy with numbers as the server keeps them: whole numbers as Long, others as Double. */
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = copy(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            return number == Math.rint(number) && !Double.isInfinite(number) ? (Object) (long) number : (Object) number;
        }
        // A List is kept as it is in this stub, so a path below it finds nothing; Firebase stores
        // a list as a node with children keyed "0", "1" and so on.
        return value;
    }

    /** Removes maps left empty, as the server keeps no empty node. */
    private static boolean prune(Object node) {
        if (!(node instanceof Map)) {
            return false;
        }
        ((Map<?, ?>) node).values().removeIf(FirebaseDatabase::prune);
        return ((Map<?, ?>) node).isEmpty();
    }
}
