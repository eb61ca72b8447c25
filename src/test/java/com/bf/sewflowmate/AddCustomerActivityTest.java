/*
 * Drives AddCustomerActivity under Robolectric against the signed-in test user's Firestore
 * customers. The tests cover validation, adding, the duplicate-phone confirmation, editing by id
 * and the exit when no user is signed in. Helpers open the screen with or without
 * CUSTOMER_ID_TO_EDIT, fill and submit the form, and read the customers collection back. Each
 * action is followed by TestSupport.idle before the asserts read state. Where MainActivity is
 * launched first, its customer list is checked too, showing that saved documents reach its live
 * Firestore adapter.
 */
package com.bf.sewflowmate;

import static com.bf.sewflowmate.TestSupport.collection;
import static com.bf.sewflowmate.TestSupport.idle;
import static com.bf.sewflowmate.TestSupport.launchMain;
import static com.bf.sewflowmate.TestSupport.list;
import static com.bf.sewflowmate.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.bf.sewflowmate.activity.AddCustomerActivity;
import com.bf.sewflowmate.activity.MainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddCustomerActivityTest {

    /**
     * A null id leaves the extra out entirely; an empty-string id is tested separately.
     */
    private static AddCustomerActivity open(String customerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCustomerActivity.class);
        if (customerId != null) {
            intent.putExtra("CUSTOMER_ID_TO_EDIT", customerId);
        }
        // setup runs create, start and resume, so onCreate's auth check and any loading start
        // before idle.
        AddCustomerActivity activity = Robolectric.buildActivity(AddCustomerActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Fills both fields and clicks save, so every call goes through the activity's own validation.
     */
    private static void save(AddCustomerActivity activity, String name, String phone) {
        ((EditText) activity.findViewById(R.id.editTextCustomerName)).setText(name);
        ((EditText) activity.findViewById(R.id.editTextCustomerPhone)).setText(phone);
        activity.findViewById(R.id.buttonSaveCustomer).performClick();
        idle();
    }

    /**
     * Returns the stored customer documents as they are at this moment, used for counts and field
     * checks.
     */
    private static List<DocumentSnapshot> customers() {
        return collection("customers").get().getResult().getDocuments();
    }

    @Test
    public void rejectsEmptyOrBlankFields() {
        AddCustomerActivity activity = open(null);
        assertEquals("Add New Customer", text(activity.getWindow().getDecorView(), R.id.textViewCustomerTitle));
        // An empty phone and a whitespace-only name get the same toast, so the name is trimmed
        // before the emptiness check.
        save(activity, "Ada", "");
        assertEquals("Please fill all fields.", ShadowToast.getTextOfLatestToast());
        save(activity, "   ", "0801");
        assertEquals("Please fill all fields.", ShadowToast.getTextOfLatestToast());
        // After either rejection the screen stays open and nothing has been written.
        assertFalse(activity.isFinishing());
        assertTrue(customers().isEmpty());
    }

    @Test
    public void addsNewCustomerAndAsksBeforeOverwritingSamePhone() {
        MainActivity main = launchMain();
        AddCustomerActivity activity = open(null);
        // Padded input is stored as Ada and 0801, showing both fields are trimmed before saving.
        save(activity, " Ada ", " 0801 ");
        assertEquals("Customer added!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(1, customers().size());
        assertEquals("Ada", customers().get(0).getString("customer_name"));
        assertEquals("0801", customers().get(0).getString("phone_number"));
        // The MainActivity launched earlier shows the new customer through its listening adapter
        // without being recreated.
        assertEquals("Ada", text(list(main, R.id.recyclerViewCustomers).getChildAt(0), R.id.textViewCustomerName));

        activity = open(null);
        // Phone 0801 already exists, so saving a new name brings up the Customer Exists dialog
        // instead of writing a second document.
        save(activity, "Ada Obi", "0801");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Customer Exists", shadowOf(dialog).getTitle().toString());
        // The negative button cancels: the screen stays open and the stored name is still Ada.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        assertEquals("Ada", customers().get(0).getString("customer_name"));

        // The id is kept to prove that the confirmed overwrite updates this document rather than
        // adding another.
        String id = customers().get(0).getId();
        // The fields still hold Ada Obi and 0801, so clicking save again brings the dialog back.
        activity.findViewById(R.id.buttonSaveCustomer).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Customer updated!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(1, customers().size());
        assertEquals(id, customers().get(0).getId());
        assertEquals("Ada Obi", customers().get(0).getString("customer_name"));
    }

    @Test
    public void emptyEditIdAddsNewCustomer() {
        // An empty edit id is treated like no id: the title reads Add New Customer and saving
        // creates a document.
        AddCustomerActivity activity = open("");
        assertEquals("Add New Customer", text(activity.getWindow().getDecorView(), R.id.textViewCustomerTitle));
        save(activity, "Ada", "0801");
        assertEquals("Customer added!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, customers().size());
    }

    @Test
    public void editsStoredCustomerAndClosesOnUnknownId() {
        Map<String, Object> customer = new HashMap<>();
        customer.put("customer_name", "Ada");
        customer.put("phone_number", "0801");
        // Seeds document c1 directly so that edit mode has something to load.
        collection("customers").document("c1").set(customer);
        MainActivity main = launchMain();

        AddCustomerActivity activity = open("c1");
        assertEquals("Edit Customer", text(activity.getWindow().getDecorView(), R.id.textViewCustomerTitle));
        assertEquals("Ada", text(activity.getWindow().getDecorView(), R.id.editTextCustomerName));
        assertEquals("0801", text(activity.getWindow().getDecorView(), R.id.editTextCustomerPhone));
        save(activity, "Ada Obi", "0802");
        assertEquals("Customer updated!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("0802", collection("customers").document("c1").get().getResult().getString("phone_number"));
        assertEquals("Ada Obi", text(list(main, R.id.recyclerViewCustomers).getChildAt(0), R.id.textViewCustomerName));

        // An id with no stored document toasts Customer not found. and closes the screen.
        activity = open("missing");
        assertEquals("Customer not found.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesWithoutSignedInUser() {
        // Signing out before launch makes onCreate toast and finish.
        FirebaseAuth.getInstance().signOut();
        AddCustomerActivity activity = open(null);
        assertEquals("No authenticated user found. Please login again.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
