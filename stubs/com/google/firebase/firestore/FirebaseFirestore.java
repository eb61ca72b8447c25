package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Cloud Firestore (not served here): an in-memory store of documents by path, for the
 * running app. Reads and writes complete through play-services Tasks, and every write runs the
 * snapshot listeners again on the main thread, as Firestore delivers them.
 */
public class FirebaseFirestore {
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Runnable> listeners = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public static FirebaseFirestore getInstance() {
        return FirebaseApp.getInstance().get(FirebaseFirestore.class, FirebaseFirestore::new);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : new HashMap<>(data);
    }

    /** The documents directly under a collection, in id order. */
    synchronized List<DocumentSnapshot> readCollection(String collectionPath) {
        List<DocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> entry : documents.tailMap(prefix).entrySet()) {
            if (!entry.getKey().startsWith(prefix)) {
                break;
            }
            String id = entry.getKey().substring(prefix.length());
            if (!id.contains("/")) {
                result.add(new DocumentSnapshot(id, new HashMap<>(entry.getValue())));
            }
        }
        return result;
    }

    /** Stores the fields at path, or deletes the document when they are null. */
    synchronized void write(String path, Map<String, Object> data) {
        if (data == null) {
            documents.remove(path);
        } else {
            documents.put(path, new HashMap<>(data));
        }
        // Every listener reruns on any write, even to other collections; Firestore only raises
        // snapshots when a query's results change.
        for (Runnable listener : listeners) {
            mainThread.post(listener);
        }
    }

    synchronized void addListener(Runnable listener) {
        listeners.add(listener);
        mainThread.post(listener);
    }

    synchronized void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    synchronized boolean isListening(Runnable listener) {
        return listeners.contains(listener);
    }
}
