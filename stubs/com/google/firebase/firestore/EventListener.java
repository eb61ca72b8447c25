package com.google.firebase.firestore;

/** Part of the Cloud Firestore replacement in stubs/: receives each new snapshot of a query. */
public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
