package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Part of the Realtime Database replacement in stubs/: a path in the tree. */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /** Replaces the value here; a model object is stored as its fields. */
    public Task<Void> setValue(Object value) {
        database.write(Collections.singletonMap(path, value));
        // Already complete here; Firebase completes the task once the server confirms.
        return Tasks.forResult(null);
    }

    /** Sets each given child, leaving the others. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<String, Object> changes = new HashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            changes.put(path + "/" + entry.getKey(), entry.getValue());
        }
        database.write(changes);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(listener, path);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(listener);
    }
}
