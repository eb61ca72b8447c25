/*
 * Lets the signed-in user create or edit a customer record (name and phone) stored under
 * Users/{uid}/customers in Firestore. onCreate closes the screen at once if no user is signed in;
 * otherwise a non-empty CUSTOMER_ID_TO_EDIT extra switches it to edit mode, where loadCustomerData
 * fills the fields from the stored document. On save, edit mode overwrites that document directly,
 * while add mode first queries for a customer with the same phone and either offers to overwrite
 * it or adds a new document. setLoading swaps the save button for the progress bar around each
 * asynchronous call, and each successful write closes the screen.
 */
package com.bf.sewflowmate.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bf.sewflowmate.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

public class AddCustomerActivity extends AppCompatActivity {

    private EditText editTextName, editTextPhone;
    private Button buttonSave;
    private TextView textViewTitle;
    private ProgressBar progressBar;

    private FirebaseFirestore db;
    private FirebaseAuth mAuth;
    private String currentUserId;

    /**
     * Null or empty means add mode; onCreate and saveCustomer test it the same way, so both checks
     * must stay in step.
     */
    private String customerIdToEdit; // To store the ID if we are in "edit" mode

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer);

        db = FirebaseFirestore.getInstance();
        mAuth = FirebaseAuth.getInstance();

        // Checked before the uid is read, since every Firestore path below is built from
        // currentUserId; the return keeps view setup and the listener from running on a finishing
        // activity.
        if (mAuth.getCurrentUser() == null) {
            Toast.makeText(this, "No authenticated user found. Please login again.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        currentUserId = mAuth.getCurrentUser().getUid();

        // Must come before the mode check, because the title and edit fields it binds are used by
        // setText and loadCustomerData.
        initializeViews();

        // Check if we are in "Edit" mode
        customerIdToEdit = getIntent().getStringExtra("CUSTOMER_ID_TO_EDIT");
        // Only the title text and the preloaded fields differ between modes; the save button is
        // wired the same way in both.
        if (customerIdToEdit != null && !customerIdToEdit.isEmpty()) {
            // This is an EDIT operation
            textViewTitle.setText("Edit Customer");
            loadCustomerData();
        } else {
            // This is an ADD operation
            textViewTitle.setText("Add New Customer");
        }

        buttonSave.setOnClickListener(v -> saveCustomer());
    }

    private void initializeViews() {
        editTextName = findViewById(R.id.editTextCustomerName);
        editTextPhone = findViewById(R.id.editTextCustomerPhone);
        buttonSave = findViewById(R.id.buttonSaveCustomer);
        progressBar = findViewById(R.id.progressBarCustomer);
        textViewTitle = findViewById(R.id.textViewCustomerTitle);
    }

    // Loads existing data when in "Edit" mode
    private void loadCustomerData() {
        // Hiding the save button here means a save cannot start before the stored values arrive
        // and overwrite what the user sees.
        setLoading(true);
        db.collection("Users").document(currentUserId).collection("customers").document(customerIdToEdit)
                .get()
                .addOnSuccessListener(documentSnapshot -> {
                    if (documentSnapshot.exists()) {
                        editTextName.setText(documentSnapshot.getString("customer_name"));
                        editTextPhone.setText(documentSnapshot.getString("phone_number"));
                    } else {
                        Toast.makeText(this, "Customer not found.", Toast.LENGTH_SHORT).show();
                        // A missing document closes the screen instead of letting a later save
                        // recreate it through set.
                        finish(); // Close if customer doesn't exist
                    }
                    setLoading(false);
                })
                .addOnFailureListener(e -> {
                    Toast.makeText(this, "Failed to load data: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    setLoading(false);
                    finish();
                });
    }

    /**
     * Both values are trimmed, so " 123 " and "123" match in the duplicate query, and
     * whitespace-only input is rejected as empty.
     */
    private void saveCustomer() {
        String name = editTextName.getText().toString().trim();
        String phone = editTextPhone.getText().toString().trim();

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "Please fill all fields.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Loading stays on until a callback ends it; the duplicate branch hands that to the
        // dialog, which turns it off before showing.
        setLoading(true);

        // If we are already editing a specific customer, we just update it.
        if (customerIdToEdit != null && !customerIdToEdit.isEmpty()) {
            updateCustomer(customerIdToEdit, name, phone);
            return;
        }

        // If we are adding a new customer, check for a duplicate phone number first.
        db.collection("Users").document(currentUserId).collection("customers")
                .whereEqualTo("phone_number", phone)
                .limit(1)
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    // The query is limited to one result, so when several customers share the
                    // phone, only the single returned document is offered for overwrite.
                    if (!queryDocumentSnapshots.isEmpty()) {
                        // DUPLICATE FOUND! Ask the user what to do.
                        String existingCustomerId = queryDocumentSnapshots.getDocuments().get(0).getId();
                        showUpdateConfirmationDialog(existingCustomerId, name, phone);
                    } else {
                        // NO DUPLICATE FOUND. Proceed to add a new customer.
                        addNewCustomer(name, phone);
                    }
                })
                .addOnFailureListener(e -> {
                    Toast.makeText(this, "Error checking for customer: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    setLoading(false);
                });
    }

    // Dialog for duplicate phone number handling
    private void showUpdateConfirmationDialog(String customerId, String name, String phone) {
        // Cancel only dismisses, leaving the form open with the save button visible so the user
        // can change the phone and retry.
        setLoading(false); // Turn off loading while dialog is open
        new AlertDialog.Builder(this)
                .setTitle("Customer Exists")
                .setMessage("A customer with this phone number already exists. Do you want to update it? This will overwrite the existing data.")
                .setPositiveButton("Update", (dialog, which) -> {
                    setLoading(true);
                    updateCustomer(customerId, name, phone);
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * add lets Firestore generate the document id; only the two fields are written, matching the
     * keys loadCustomerData reads.
     */
    private void addNewCustomer(String name, String phone) {
        Map<String, Object> customer = new HashMap<>();
        customer.put("customer_name", name);
        customer.put("phone_number", phone);

        db.collection("Users").document(currentUserId).collection("customers")
                .add(customer)
                .addOnSuccessListener(documentReference -> {
                    Toast.makeText(AddCustomerActivity.this, "Customer added!", Toast.LENGTH_SHORT).show();
                    setLoading(false);
                    finish();
                })
                .addOnFailureListener(e -> {
                    Toast.makeText(AddCustomerActivity.this, "Error adding customer: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    setLoading(false);
                });
    }

    /**
     * set without merge options replaces the whole document, so any other fields stored on that
     * customer are dropped; on success the screen closes like an add.
     */
    private void updateCustomer(String customerId, String name, String phone) {
        Map<String, Object> customer = new HashMap<>();
        customer.put("customer_name", name);
        customer.put("phone_number", phone);

        db.collection("Users").document(currentUserId).collection("customers")
                .document(customerId)
                .set(customer) // .set() will overwrite the existing document
                .addOnSuccessListener(aVoid -> {
                    Toast.makeText(AddCustomerActivity.this, "Customer updated!", Toast.LENGTH_SHORT).show();
                    setLoading(false);
                    finish();
                })
                .addOnFailureListener(e -> {
                    Toast.makeText(AddCustomerActivity.this, "Error updating customer: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    setLoading(false);
                });
    }

    /**
     * The button and progress bar are toggled together so exactly one of them is visible at a
     * time.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            buttonSave.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            buttonSave.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }
}
