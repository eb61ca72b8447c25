package com.firebase.ui.firestore;

import com.google.firebase.firestore.Query;

/**
 * Stand-in for FirebaseUI's FirestoreRecyclerOptions (FirebaseUI for Firestore does not resolve
 * here): the query whose live results an adapter shows, and the model class of its rows.
 */
public class FirestoreRecyclerOptions<T> {
    private final ObservableSnapshotArray<T> snapshots;

    private FirestoreRecyclerOptions(ObservableSnapshotArray<T> snapshots) {
        this.snapshots = snapshots;
    }

    public ObservableSnapshotArray<T> getSnapshots() {
        return snapshots;
    }

    public static class Builder<T> {
        private ObservableSnapshotArray<T> snapshots;

        public Builder<T> setQuery(Query query, Class<T> modelClass) {
            snapshots = new ObservableSnapshotArray<>(query, modelClass);
            return this;
        }

        public FirestoreRecyclerOptions<T> build() {
            // Without setQuery this holds null; FirebaseUI's build() throws.
            return new FirestoreRecyclerOptions<>(snapshots);
        }
    }
}
