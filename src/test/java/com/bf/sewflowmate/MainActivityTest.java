/*
 * Checks MainActivity under Robolectric. Stored customers and orders appear in their lists, and
 * tapping a customer or the add button starts AddCustomerActivity with or without an edit id. A
 * launch with no signed-in user closes the screen. Data is seeded into the test user's Firestore
 * collections before launch, so the adapters load it when they first start listening.
 */
package com.bf.sewflowmate;

import static com.bf.sewflowmate.TestSupport.collection;
import static com.bf.sewflowmate.TestSupport.launchMain;
import static com.bf.sewflowmate.TestSupport.list;
import static com.bf.sewflowmate.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bf.sewflowmate.activity.AddCustomerActivity;
import com.bf.sewflowmate.activity.MainActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void listsStoredCustomersAndOrdersAndOpensCustomerForEditing() {
        Map<String, Object> customer = new HashMap<>();
        customer.put("customer_name", "Ada");
        customer.put("phone_number", "0801");
        collection("customers").document("c1").set(customer);
        Map<String, Object> order = new HashMap<>();
        order.put("customer_name", "Ada");
        order.put("status", "Pending");
        collection("orders").document("o1").set(order);

        MainActivity activity = launchMain();
        // One stored order gives exactly one row. Only the count is checked here, since OrdersTest
        // covers row content.
        assertEquals(1, list(activity, R.id.recyclerViewAllOrders).getChildCount());
        assertEquals("Ada", text(list(activity, R.id.recyclerViewCustomers).getChildAt(0), R.id.textViewCustomerName));

        list(activity, R.id.recyclerViewCustomers).getChildAt(0).performClick();
        // getNextStartedActivity returns the intent the activity tried to start; Robolectric
        // records it without launching the target.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCustomerActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("c1", edit.getStringExtra("CUSTOMER_ID_TO_EDIT"));

        activity.findViewById(R.id.fabAddCustomer).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCustomerActivity.class.getName(), add.getComponent().getClassName());
        // The add path sends no CUSTOMER_ID_TO_EDIT at all, so the extra reads as null.
        assertNull(add.getStringExtra("CUSTOMER_ID_TO_EDIT"));
    }

    @Test
    public void closesWithoutSignedInUser() {
        FirebaseAuth.getInstance().signOut();
        // setup runs onCreate, which finishes at once. The onStart and onStop that setup also runs
        // then skip the null adapters.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("No authenticated user found. Please login again.", ShadowToast.getTextOfLatestToast());
    }
}
