package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Part of the Cloud Firestore replacement in stubs/: the documents of a collection, filtered. */
public class Query {
    final FirebaseFirestore firestore;
    final String path;
    private final Map<String, Object> equalTo;
    private final long limit;

    Query(FirebaseFirestore firestore, String path, Map<String, Object> equalTo, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.equalTo = equalTo;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> filters = new HashMap<>(equalTo);
        filters.put(field, value);
        return new Query(firestore, path, filters, limit);
    }

    public Query limit(long limit) {
        return new Query(firestore, path, equalTo, limit);
    }

    /**
     * Already completed with a local result and never failed, unlike Firestore's asynchronous
     * get().
     */
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(run());
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Runnable[] registered = new Runnable[1];
        registered[0] = () -> {
            if (firestore.isListening(registered[0])) {
                // The error argument is always null here, unlike Firestore, which passes a
                // FirebaseFirestoreException when a listen fails.
                listener.onEvent(run(), null);
            }
        };
        firestore.addListener(registered[0]);
        return () -> firestore.removeListener(registered[0]);
    }

    private QuerySnapshot run() {
        List<DocumentSnapshot> matches = new ArrayList<>();
        for (DocumentSnapshot document : firestore.readCollection(path)) {
            if (matches.size() >= limit) {
                break;
            }
            boolean match = true;
            for (Map.Entry<String, Object> filter : equalTo.entrySet()) {
                match &= Objects.equals(document.get(filter.getKey()), filter.getValue());
            }
            if (match) {
                matches.add(document);
            }
        }
        return new QuerySnapshot(matches);
    }
}
