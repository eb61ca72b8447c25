package com.firebase.ui.firestore;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for FirebaseUI's FirestoreRecyclerAdapter (FirebaseUI for Firestore does not resolve
 * here): a RecyclerView adapter over a query's live results, from startListening to stopListening.
 */
public abstract class FirestoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final ObservableSnapshotArray<T> snapshots;

    public FirestoreRecyclerAdapter(@NonNull FirestoreRecyclerOptions<T> options) {
        snapshots = options.getSnapshots();
    }

    public void startListening() {
        // Unlike FirebaseUI, which notifies per changed item, this stub redraws the whole list on
        // every query snapshot.
        snapshots.startListening(this::notifyDataSetChanged);
    }

    public void stopListening() {
        snapshots.stopListening();
        notifyDataSetChanged();
    }

    @NonNull
    public ObservableSnapshotArray<T> getSnapshots() {
        return snapshots;
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, snapshots.get(position));
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T model);
}
