package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.ClassMapper;
import com.google.firebase.FirebaseApp;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Firebase Realtime Database (not served here): one in-memory JSON tree for the
 * running app. Writes complete through play-services Tasks, and each write sends the value listeners
 * on or under the changed path a new snapshot on the main thread.
 */
public class FirebaseDatabase {
    private final Map<String, Object> root = new TreeMap<>();
    /**
     * No listener ever gets onCancelled here; Firebase calls it when the server denies a read.
     */
    private final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private boolean used;
    private boolean persistenceEnabled;

    public static FirebaseDatabase getInstance() {
        return FirebaseApp.getInstance().get(FirebaseDatabase.class, FirebaseDatabase::new);
    }

    /** As in Firebase, this must come before any other use of the database. */
    public synchronized void setPersistenceEnabled(boolean isEnabled) {
        if (used) {
            throw new DatabaseException("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
        }
        persistenceEnabled = isEnabled;
    }

    /** Not a Firebase method: what the app asked of setPersistenceEnabled. */
    public synchronized boolean isPersistenceEnabled() {
        return persistenceEnabled;
    }

    public synchronized DatabaseReference getReference(String path) {
        used = true;
        return new DatabaseReference(this, path);
    }

    /** A copy of the value at path: a map of children in key order, a leaf value, or null. */
    synchronized Object read(String path) {
        Object node = root;
        for (String key : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return copy(node);
    }

    /**
     * Sets each path to its value (null removes it and any parent left empty), then sends one snapshot
     * to each listener on or under a changed path.
     */
    synchronized void write(Map<String, Object> changes) {
        for (Map.Entry<String, Object> change : changes.entrySet()) {
            set(change.getKey().split("/"), change.getValue());
        }
        for (Map.Entry<ValueEventListener, String> listener : listeners.entrySet()) {
            String at = listener.getValue();
            for (String path : changes.keySet()) {
                if (at.equals(path) || at.startsWith(path + "/") || path.startsWith(at + "/")) {
                    post(listener.getKey(), at);
                    break;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void set(String[] keys, Object value) {
        Map<String, Object>[] parents = new Map[keys.length];
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            parents[i] = node;
            Object child = node.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new TreeMap<String, Object>();
                node.put(keys[i], child);
            }
            node = (Map<String, Object>) child;
        }
        String key = keys[keys.length - 1];
        if (value == null) {
            node.remove(key);
            for (int i = keys.length - 2; i >= 0 && ((Map<?, ?>) parents[i].get(keys[i])).isEmpty(); i--) {
                parents[i].remove(keys[i]);
            }
        } else if (value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Map) {
            node.put(key, copy(value));
        } else {
            // A List is stored by its fields here; Firebase stores lists as children keyed 0, 1,
            // 2.
            node.put(key, ClassMapper.toMap(value));
        }
    }

    synchronized void addListener(ValueEventListener listener, String path) {
        listeners.put(listener, path);
        post(listener, path);
    }

    synchronized void removeListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private synchronized boolean isListening(ValueEventListener listener) {
        return listeners.containsKey(listener);
    }

    private void post(ValueEventListener listener, String path) {
        DataSnapshot snapshot = new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), read(path));
        mainThread.post(() -> {
            if (isListening(listener)) {
                listener.onDataChange(snapshot);
            }
        });
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            copy.put(entry.getKey().toString(), copy(entry.getValue()));
        }
        return copy;
    }
}
