package com.bf.sewflowmate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bf.sewflowmate.activity.AddCustomerActivity;
import com.bf.sewflowmate.activity.MainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void listsCustomersAndOpensOneForEditing() {
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> customer = new HashMap<>();
        customer.put("customer_name", "Ada");
        customer.put("phone_number", "0801");
        FirebaseFirestore.getInstance().collection("Users").document(uid).collection("customers").document("c1").set(customer);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView customers = activity.findViewById(R.id.recyclerViewCustomers);
        assertEquals(1, customers.getAdapter().getItemCount());
        customers.measure(0, 0);
        customers.layout(0, 0, 1000, 1000);
        android.view.View row = customers.getChildAt(0);
        assertEquals("Ada", ((TextView) row.findViewById(R.id.textViewCustomerName)).getText().toString());
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCustomerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("CUSTOMER_ID_TO_EDIT"));
    }
}
