package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

/** Part of the Cloud Firestore replacement in stubs/: a collection, which adds documents. */
public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, Collections.emptyMap(), Long.MAX_VALUE);
    }

    /** Like Firestore, refuses an empty path, which would name the collection and not a document. */
    public DocumentReference document(String documentPath) {
        if (documentPath.isEmpty()) {
            throw new IllegalArgumentException("Invalid document reference: " + path + " names a collection");
        }
        return new DocumentReference(firestore, path + "/" + documentPath);
    }

    /** Stores the fields under a new random id. */
    public Task<DocumentReference> add(Map<String, Object> data) {
        // Ids are 20 hex characters here; Firestore uses 20 alphanumeric characters.
        DocumentReference document = document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        document.set(data);
        return Tasks.forResult(document);
    }
}
