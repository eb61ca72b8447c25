package com.firebase.ui.firestore;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

import java.util.Collections;
import java.util.List;

/**
 * Part of the FirebaseUI replacement in stubs/: the latest results of a query while it is listened
 * to, each as its snapshot and as a model object.
 */
public class ObservableSnapshotArray<T> {
    private final Query query;
    private final Class<T> modelClass;
    private List<DocumentSnapshot> snapshots = Collections.emptyList();
    private ListenerRegistration registration;

    ObservableSnapshotArray(Query query, Class<T> modelClass) {
        this.query = query;
        this.modelClass = modelClass;
    }

    public DocumentSnapshot getSnapshot(int index) {
        return snapshots.get(index);
    }

    public T get(int index) {
        return getSnapshot(index).toObject(modelClass);
    }

    public int size() {
        return snapshots.size();
    }

    void startListening(Runnable onChange) {
        if (registration == null) {
            registration = query.addSnapshotListener((value, error) -> {
                // The error argument is ignored here; FirebaseUI reports it through onError.
                snapshots = value.getDocuments();
                onChange.run();
            });
        }
    }

    void stopListening() {
        if (registration != null) {
            registration.remove();
            registration = null;
        }
        snapshots = Collections.emptyList();
    }
}
