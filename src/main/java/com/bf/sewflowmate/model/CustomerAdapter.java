/*
 * Binds live Firestore query results to customer_item rows, showing each Customer's name and
 * phone. FirebaseUI's base class owns the snapshot list. A row tap looks up the DocumentSnapshot
 * at the tapped position and hands it, with the position, to the single registered listener, so
 * callers can reach the document id as well as the data.
 */
package com.bf.sewflowmate.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bf.sewflowmate.R;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.DocumentSnapshot;

public class CustomerAdapter extends FirestoreRecyclerAdapter<Customer, CustomerAdapter.CustomerViewHolder> {
    /**
     * Optional; row taps are ignored while it is null.
     */
    private OnItemClickListener listener;

    public CustomerAdapter(@NonNull FirestoreRecyclerOptions<Customer> options) {
        super(options);
    }

    @Override
    protected void onBindViewHolder(@NonNull CustomerViewHolder holder, int position, @NonNull Customer model) {
        holder.textViewName.setText(model.getCustomer_name());
        holder.textViewPhone.setText(model.getPhone_number());

    }

    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_item, parent, false);
        return new CustomerViewHolder(view);
    }

    class CustomerViewHolder extends RecyclerView.ViewHolder {
        TextView textViewName, textViewPhone;


        public CustomerViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.textViewCustomerName);
            textViewPhone = itemView.findViewById(R.id.textViewCustomerPhone);

            itemView.setOnClickListener(v -> {
                // NO_POSITION comes back while the row is being removed or laid out again, so the
                // snapshot lookup is skipped rather than indexing a stale slot.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    DocumentSnapshot documentSnapshot = getSnapshots().getSnapshot(position);
                    listener.onItemClick(documentSnapshot, position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(DocumentSnapshot documentSnapshot, int position);
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
