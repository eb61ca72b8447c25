/*
 * Shows a user's orders from a live Firestore query as order_item rows with status,
 * currency-formatted price, customer and a style thumbnail. Tapping the thumbnail opens a
 * full-size image screen. Tapping the details link builds an order-details dialog from the bound
 * Order, where the user can change the status or delete the order. Both writes go to
 * Users/{currentUserId}/orders/{documentId}, with the id taken from the row's snapshot when the
 * dialog opens. Whole-row taps are forwarded separately to an optional listener.
 */
package com.bf.sewflowmate.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bf.sewflowmate.R;
import com.bf.sewflowmate.activity.FullImageActivity;
import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class OrderAdapter extends FirestoreRecyclerAdapter<Order, OrderAdapter.OrderViewHolder> {
    /**
     * Owner id in the Users/{id}/orders path used by status updates and deletes. It should match
     * the user whose orders back the query, so that the writes reach the same documents the rows
     * show.
     */
    private String currentUserId;

    private OnItemClickListener listener;

    public OrderAdapter(@NonNull FirestoreRecyclerOptions<Order> options, String currentUserId) {
        super(options);
        this.currentUserId = currentUserId;

    }

    @Override
    protected void onBindViewHolder(@NonNull OrderViewHolder holder, int position, @NonNull Order model) {
        holder.textViewStatus.setText(model.getStatus());
        // The en-NG locale gives naira currency formatting, so a price of 15000 shows roughly as
        // ₦15,000.00; the exact symbol and spacing come from the platform's locale data.
        Locale nigeria = new Locale("en", "NG");
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(nigeria);
        String formattedAmount = currencyFormat.format(model.getPrice());
        holder.textViewPrice.setText(formattedAmount);
        holder.customerName.setText(model.getCustomer_name());

        // Only a non-empty URL is loaded. Glide shows the placeholder until the download finishes,
        // and it cancels any earlier load into this recycled view.
        if (model.getStyleImageUrl() != null && !model.getStyleImageUrl().isEmpty()) {
            Glide.with(holder.itemView.getContext())
                    .load(model.getStyleImageUrl())
                    .placeholder(R.drawable.img_placeholder)
                    .into(holder.imageViewStyle);

            holder.imageViewStyle.setOnClickListener(v -> {
                Context context = v.getContext();
                Intent intent = new Intent(context, FullImageActivity.class);
                // The URL travels under the image_url extra key.
                intent.putExtra("image_url", model.getStyleImageUrl());
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(intent);
            });

        } else {
            // An earlier load is cleared and the placeholder set explicitly, so a recycled view
            // does not keep or later receive an earlier order's picture.
            Glide.with(holder.itemView.getContext()).clear(holder.imageViewStyle);
            holder.imageViewStyle.setImageResource(R.drawable.img_placeholder);
            // Removes the full-image click left by an earlier order, so an imageless row opens
            // nothing.
            holder.imageViewStyle.setOnClickListener(null);
        }

        holder.viewDetailsButton.setOnClickListener(v -> {
            // The order is fixed when the dialog opens, so its buttons act on the order shown even
            // if the row is removed or rebound while the dialog is open.
            int openedPosition = holder.getBindingAdapterPosition();
            if (openedPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // The delete and update calls address this document id; the text fields come from the
            // model bound to the row.
            String documentId = getSnapshots().getSnapshot(openedPosition).getId();
            Context context = v.getContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // A null parent is passed because the dialog supplies the container when it shows the
            // view.
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_order_details, null);
            builder.setView(dialogView);

            TextView title = dialogView.findViewById(R.id.textViewDialogTitle);
            TextView description = dialogView.findViewById(R.id.textViewDialogDescription);
            TextView status = dialogView.findViewById(R.id.textViewDialogStatus);
            TextView amountPaid = dialogView.findViewById(R.id.textViewDialogAmountPaid);
            TextView dueDate = dialogView.findViewById(R.id.textViewDialogDueDate);
            ImageView imageView = dialogView.findViewById(R.id.orderImg);
            ProgressBar progressBar = dialogView.findViewById(R.id.progressBar);
            ImageView closeBtn = dialogView.findViewById(R.id.btnCloseDialog);
            Button deleteButton = dialogView.findViewById(R.id.buttonDeleteOrder);
            Spinner spinnerStatus = dialogView.findViewById(R.id.spinnerStatusEdit);
            Button enableEditButton = dialogView.findViewById(R.id.buttonEnableEdit);
            Button updateStatusButton = dialogView.findViewById(R.id.buttonUpdateStatus);
            LinearLayout editSection = dialogView.findViewById(R.id.editSection);

            title.setText("Order Details");
            description.setText(model.getDescription());
            status.setText("Status: " + model.getStatus());

            // The spinner offers exactly these four labels. An update writes back the chosen label
            // text, so stored statuses match them letter for letter.
            String[] statusOptions = {"Pending", "In Progress", "Completed", "Delivered"};
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, statusOptions);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerStatus.setAdapter(spinnerAdapter);

            // getPosition looks up the stored status among the four labels, so the spinner starts
            // on the order's current value.
            int statusPosition = spinnerAdapter.getPosition(model.getStatus());
            spinnerStatus.setSelection(statusPosition);

            // The status editor stays hidden until asked for. The button then hides itself, so it
            // works once per dialog.
            enableEditButton.setOnClickListener(editView -> {
                editSection.setVisibility(View.VISIBLE);
                enableEditButton.setVisibility(View.GONE);
            });

            // Created before the delete and close handlers are wired, because their lambdas
            // dismiss this same dialog.
            AlertDialog alertDialog = builder.create();

            deleteButton.setOnClickListener(deleteView -> {
                new AlertDialog.Builder(context)
                        .setTitle("Delete Order")
                        .setMessage("Are you sure you want to delete this order?")
                        .setPositiveButton("Yes", (dialogInterface, which) -> {

                            // The delete runs only after Yes in the second confirmation dialog. On
                            // success the details dialog closes; on failure it stays open and the
                            // error is shown.
                            FirebaseFirestore db = FirebaseFirestore.getInstance();
                            db.collection("Users")
                                    .document(currentUserId)
                                    .collection("orders")
                                    .document(documentId)
                                    .delete()
                                    .addOnSuccessListener(deleteSuccess -> {
                                        Toast.makeText(context, "Order deleted", Toast.LENGTH_SHORT).show();
                                        alertDialog.dismiss();
                                    })
                                    .addOnFailureListener(e -> {
                                        Toast.makeText(context, "Failed to delete: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    });
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
            });


            // Amount paid uses the same en-NG currency format as the row price.
            amountPaid.setText("Amount Paid: " + NumberFormat.getCurrencyInstance(new Locale("en", "NG")).format(model.getAmountPaid()));

            if (model.getDueDate() != null) {
                // Two-digit day, full month name and four-digit year, with month names from the
                // device's default locale.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
                dueDate.setText("Due Date: " + sdf.format(model.getDueDate()));
            } else {
                dueDate.setText("Due Date: Not specified");
            }

            if (model.getStyleImageUrl() != null && !model.getStyleImageUrl().isEmpty()) {
                progressBar.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(model.getStyleImageUrl())
                        .placeholder(R.drawable.img_placeholder)
                        .into(imageView);
                progressBar.setVisibility(View.GONE);
            } else {
                imageView.setImageResource(R.drawable.img_placeholder);
            }

            closeBtn.setOnClickListener(closeView -> alertDialog.dismiss());

            alertDialog.setCanceledOnTouchOutside(true);
            // The update handler below is attached after show; it still works because it only
            // fires on a later tap.
            alertDialog.show();

            updateStatusButton.setOnClickListener(clickView -> {
                // getSelectedItem returns one of the statusOptions strings.
                String selectedStatus = spinnerStatus.getSelectedItem().toString();

                FirebaseFirestore db = FirebaseFirestore.getInstance();

                // Only the status field changes; the other order fields keep their stored values.
                // While the adapter is listening, the change comes back as a new snapshot and the
                // row rebinds with the new status.
                db.collection("Users")
                        .document(currentUserId)
                        .collection("orders")
                        .document(documentId)
                        .update("status", selectedStatus)
                        .addOnSuccessListener(aVoid -> {
                            Toast.makeText(context, "Order status updated", Toast.LENGTH_SHORT).show();
                            alertDialog.dismiss();
                        })
                        .addOnFailureListener(e -> {
                            Toast.makeText(context, "Failed to update: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        });
            });

        });
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item, parent, false);
        return new OrderViewHolder(view);
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView textViewPrice;
        TextView textViewStatus;
        ImageView imageViewStyle;

        TextView customerName;
        TextView viewDetailsButton;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewPrice = itemView.findViewById(R.id.textViewOrderPrice);
            textViewStatus = itemView.findViewById(R.id.textViewOrderStatus);
            imageViewStyle = itemView.findViewById(R.id.imageViewStyleThumbnail);
            customerName = itemView.findViewById(R.id.tvCustomerName);
            viewDetailsButton = itemView.findViewById(R.id.tvViewDetails);
            // Whole-row taps go to the optional listener with the current snapshot. Taps on the
            // thumbnail and the details link are consumed by their own listeners, set in
            // onBindViewHolder.
            itemView.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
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
     * Only one listener is held; a later call replaces it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
