/*
 * Builds the launcher screen for the signed-in user. onCreate wires up three lists and the billing
 * connection: customers and orders come from Firestore adapters, and receipts come from a Realtime
 * Database listener. The Firestore adapters only receive data between onStart and onStop. The
 * receipt listener stays attached from onCreate until onDestroy removes it. Retry clicks on
 * receipt rows reach retryUpload, which uploads the local image to Cloudinary again and writes the
 * outcome under the same receipt key; that write fires the listener, which refreshes the list.
 * Without a signed-in user, onCreate returns early, so every field stays null and the lifecycle
 * methods skip their work.
 */
package com.bf.sewflowmate.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bf.sewflowmate.R;
import com.bf.sewflowmate.model.Customer;
import com.bf.sewflowmate.model.CustomerAdapter;
import com.bf.sewflowmate.model.Order;
import com.bf.sewflowmate.model.OrderAdapter;
import com.bf.sewflowmate.model.ReceiptAdapter;
import com.bf.sewflowmate.model.ReceiptModel;
import com.bf.sewflowmate.util.BillingManager;
import com.cloudinary.android.MediaManager;
import com.cloudinary.android.callback.ErrorInfo;
import com.cloudinary.android.callback.UploadCallback;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher: the signed-in user's customers and orders (Firestore, Users/{uid}) and receipts
 * (Realtime Database, receipt_history/{uid}), each list kept up to date while the screen is shown.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Null when onCreate returned early for a missing user; onStart and onStop test it before
     * touching either adapter.
     */
    private CustomerAdapter customerAdapter;
    private OrderAdapter orderAdapter;
    /**
     * Points at receipt_history/{uid}. retryUpload resolves receipt keys under it, and onDestroy
     * uses it to detach receiptsListener.
     */
    private DatabaseReference receiptsRef;
    private ValueEventListener receiptsListener;
    private BillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        // Checked before getUid is called on the user. finish plus return leaves all five fields
        // unset, and the lifecycle methods rely on that.
        if (mAuth.getCurrentUser() == null) {
            Toast.makeText(this, "No authenticated user found. Please login again.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        String currentUserId = mAuth.getCurrentUser().getUid();
        DocumentReference userDocument = FirebaseFirestore.getInstance().collection("Users").document(currentUserId);

        // The options map each document of Users/{uid}/customers to a Customer. The adapter shows
        // nothing until startListening runs in onStart.
        customerAdapter = new CustomerAdapter(new FirestoreRecyclerOptions.Builder<Customer>()
                .setQuery(userDocument.collection("customers"), Customer.class).build());
        // The clicked document's id goes in CUSTOMER_ID_TO_EDIT, so AddCustomerActivity loads that
        // customer for editing. The add button below sends no extra and gets the add form instead.
        customerAdapter.setOnItemClickListener((documentSnapshot, position) ->
                startActivity(new Intent(this, AddCustomerActivity.class)
                        .putExtra("CUSTOMER_ID_TO_EDIT", documentSnapshot.getId())));
        ((RecyclerView) findViewById(R.id.recyclerViewCustomers)).setAdapter(customerAdapter);
        findViewById(R.id.fabAddCustomer).setOnClickListener(v ->
                startActivity(new Intent(this, AddCustomerActivity.class)));

        orderAdapter = new OrderAdapter(new FirestoreRecyclerOptions.Builder<Order>()
                .setQuery(userDocument.collection("orders"), Order.class).build(), currentUserId);
        ((RecyclerView) findViewById(R.id.recyclerViewAllOrders)).setAdapter(orderAdapter);

        // The listener clears and refills these same list objects and then notifies the adapter.
        // They are therefore shared with the adapter rather than rebuilt on each change.
        List<ReceiptModel> receipts = new ArrayList<>();
        List<String> receiptKeys = new ArrayList<>();
        ReceiptAdapter receiptAdapter = new ReceiptAdapter(receipts, this);
        receiptAdapter.setReceiptKeys(receiptKeys);
        // Retry clicks hand back both the receipt and its key, which is the pair retryUpload needs
        // to find the database child.
        receiptAdapter.setOnRetryClickListener(this::retryUpload);
        ((RecyclerView) findViewById(R.id.recyclerViewReceipts)).setAdapter(receiptAdapter);

        receiptsRef = FirebaseDatabase.getInstance().getReference("receipt_history").child(currentUserId);
        // addValueEventListener returns the listener it was given, kept so onDestroy can detach
        // exactly this one.
        receiptsListener = receiptsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The keys stay index for index with the receipts, as ReceiptAdapter requires.
                receipts.clear();
                receiptKeys.clear();
                // Without an orderBy, children arrive in key order, so receipts stored under r1,
                // r2 and r3 become rows 0, 1 and 2.
                for (DataSnapshot child : snapshot.getChildren()) {
                    receipts.add(child.getValue(ReceiptModel.class));
                    receiptKeys.add(child.getKey());
                }
                // Each snapshot replaces both lists wholesale, so every row is rebound rather than
                // single items.
                receiptAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(MainActivity.this, "Failed to load receipts: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // The subscription check is requested right after the connection starts. AppTest has to
        // wait for it to write isPremium into MyAppPrefs, so the result arrives asynchronously.
        billingManager = new BillingManager(this);
        billingManager.startConnection();
        billingManager.checkSubscriptionStatus();
    }

    /**
     * Uploads the receipt's local image again (unsigned, with the app's preset) and records the
     * outcome on the receipt, which updates its row.
     */
    private void retryUpload(ReceiptModel receipt, String receiptKey) {
        // Resolved from the key before the upload starts, so both callbacks write to this
        // receipt's node even if the list refreshes in the meantime.
        DatabaseReference receiptRef = receiptsRef.child(receiptKey);
        // An unsigned upload names only the preset from resources, so no API secret is needed on
        // the device.
        MediaManager.get().upload(Uri.parse(receipt.localUri))
                .unsigned(getString(R.string.receipt_upload_preset))
                .callback(new UploadCallback() {
                    // onStart, onProgress and onReschedule do nothing. The stored status therefore
                    // changes only on success or error.
                    @Override
                    public void onStart(String requestId) {
                    }

                    @Override
                    public void onProgress(String requestId, long bytes, long totalBytes) {
                    }

                    @Override
                    public void onSuccess(String requestId, Map resultData) {
                        Map<String, Object> update = new HashMap<>();
                        // secure_url and public_id from Cloudinary's response become imageUrl and
                        // publicId. The status turns synced in the same updateChildren call, so
                        // the row's fields change together in one listener event.
                        update.put("imageUrl", resultData.get("secure_url"));
                        update.put("publicId", resultData.get("public_id"));
                        update.put("uploadStatus", "synced");
                        receiptRef.updateChildren(update);
                    }

                    @Override
                    public void onError(String requestId, ErrorInfo error) {
                        // Only the status changes on failure. localUri stays in place, so the
                        // failed row can be retried again.
                        receiptRef.child("uploadStatus").setValue("failed");
                    }

                    @Override
                    public void onReschedule(String requestId, ErrorInfo error) {
                    }
                })
                .startNow(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // customerAdapter is null only after the early return, and orderAdapter is set alongside
        // it, so one check covers both.
        if (customerAdapter != null) {
            customerAdapter.startListening();
            orderAdapter.startListening();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (customerAdapter != null) {
            customerAdapter.stopListening();
            orderAdapter.stopListening();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiptsRef and billingManager are both set once onCreate passes the user check, so this
        // one check also guards the billing connection.
        if (receiptsRef != null) {
            receiptsRef.removeEventListener(receiptsListener);
            billingManager.endConnection();
        }
    }
}
