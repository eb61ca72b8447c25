package com.google.firebase.database;

/** Part of the Realtime Database replacement in stubs/: why a listener was cancelled. */
public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
