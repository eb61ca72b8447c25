package com.google.firebase.firestore;

/** Part of the Cloud Firestore replacement in stubs/: ends a snapshot listener. */
public interface ListenerRegistration {
    void remove();
}
