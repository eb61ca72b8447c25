package com.google.firebase.database;

/** Part of the Realtime Database replacement in stubs/: receives the value at a path on each change. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
