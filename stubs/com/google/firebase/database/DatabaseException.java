package com.google.firebase.database;

/** Part of the Realtime Database replacement in stubs/: a misuse of the database. */
public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
