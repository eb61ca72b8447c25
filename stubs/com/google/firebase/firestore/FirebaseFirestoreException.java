package com.google.firebase.firestore;

/** Part of the Cloud Firestore replacement in stubs/: why a read or write failed. */
public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
