/*
 * Checks the orders list in MainActivity and the details dialog each row opens. The tests cover
 * formatting, the style thumbnail, status edits, deletion, and what the dialog buttons act on once
 * their row is gone. Before each test, two orders are seeded: o1 with every field and a style
 * image, and o2 with only name, price and status. The activity is then launched. The rows sit at
 * positions 0 and 1 in that order, which row and openDetails rely on.
 */
package com.bf.sewflowmate;

import static com.bf.sewflowmate.TestSupport.collection;
import static com.bf.sewflowmate.TestSupport.idle;
import static com.bf.sewflowmate.TestSupport.launchMain;
import static com.bf.sewflowmate.TestSupport.list;
import static com.bf.sewflowmate.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.bf.sewflowmate.activity.FullImageActivity;
import com.bf.sewflowmate.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * The same string must come back unchanged as the image_url extra of the full-image intent.
     */
    private static final String STYLE_URL = "http://127.0.0.1:8765/sewflowmate/image/upload/style.jpg";

    private MainActivity activity;

    @Before
    public void storeOrdersAndLaunch() {
        Map<String, Object> withImage = new HashMap<>();
        withImage.put("customer_name", "Ada");
        withImage.put("description", "Blue agbada");
        // price is stored as an integer and amountPaid as a double, so the row and the dialog
        // format both kinds of number.
        withImage.put("price", 12500);
        withImage.put("amountPaid", 5000.5);
        withImage.put("status", "In Progress");
        // Month index 2 in GregorianCalendar is March, which the dialog shows as 05 March 2026.
        withImage.put("dueDate", new GregorianCalendar(2026, 2, 5).getTime());
        withImage.put("styleImageUrl", STYLE_URL);
        collection("orders").document("o1").set(withImage);
        Map<String, Object> plain = new HashMap<>();
        plain.put("customer_name", "Bola");
        plain.put("price", 800);
        plain.put("status", "Pending");
        // o2 has no dueDate, description or styleImageUrl, which exercises the fallback paths.
        collection("orders").document("o2").set(plain);
        activity = launchMain();
    }

    /**
     * Firestore returns documents ordered by id, so o1 is row 0 and o2 is row 1.
     */
    private View row(int position) {
        return list(activity, R.id.recyclerViewAllOrders).getChildAt(position);
    }

    /**
     * The latest dialog is the one the details link just showed.
     */
    private Dialog openDetails(int position) {
        row(position).findViewById(R.id.tvViewDetails).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rowShowsOrderAndThumbnailOpensFullImage() {
        assertEquals("In Progress", text(row(0), R.id.textViewOrderStatus));
        // 12500 is shown after the naira sign with grouping and two decimals: ₦12,500.00.
        assertEquals("₦12,500.00", text(row(0), R.id.textViewOrderPrice));
        assertEquals("Ada", text(row(0), R.id.tvCustomerName));

        row(0).findViewById(R.id.imageViewStyleThumbnail).performClick();
        Intent fullImage = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), fullImage.getComponent().getClassName());
        assertEquals(STYLE_URL, fullImage.getStringExtra("image_url"));
        FullImageActivity screen = Robolectric.buildActivity(FullImageActivity.class, fullImage).setup().get();
        // A non-null drawable shows Glide set either the image or the placeholder.
        assertNotNull(((ImageView) screen.findViewById(R.id.fullImageView)).getDrawable());

        // o2 has no style URL but still shows a drawable, and clicking it starts no activity.
        ImageView placeholder = row(1).findViewById(R.id.imageViewStyleThumbnail);
        assertNotNull(placeholder.getDrawable());
        placeholder.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void detailsShowOrderWithAndWithoutDueDate() {
        Dialog dialog = openDetails(0);
        View details = dialog.getWindow().getDecorView();
        assertEquals("Order Details", text(details, R.id.textViewDialogTitle));
        assertEquals("Blue agbada", text(details, R.id.textViewDialogDescription));
        assertEquals("Status: In Progress", text(details, R.id.textViewDialogStatus));
        // 5000.5 is padded to two decimals and grouped: ₦5,000.50.
        assertEquals("Amount Paid: ₦5,000.50", text(details, R.id.textViewDialogAmountPaid));
        assertEquals("Due Date: 05 March 2026", text(details, R.id.textViewDialogDueDate));
        assertNotNull(((ImageView) dialog.findViewById(R.id.orderImg)).getDrawable());
        dialog.findViewById(R.id.btnCloseDialog).performClick();
        assertFalse(dialog.isShowing());

        dialog = openDetails(1);
        // With no dueDate, the dialog prints Not specified instead of a date, and its image view
        // still gets a drawable.
        assertEquals("Due Date: Not specified", text(dialog.getWindow().getDecorView(), R.id.textViewDialogDueDate));
        assertNotNull(((ImageView) dialog.findViewById(R.id.orderImg)).getDrawable());
    }

    @Test
    public void updatesStatusFromEditSection() {
        Dialog dialog = openDetails(0);
        // The edit section appears only after the enable button is clicked, with the spinner
        // preselected to the order's current status.
        dialog.findViewById(R.id.buttonEnableEdit).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.editSection).getVisibility());
        Spinner spinner = dialog.findViewById(R.id.spinnerStatusEdit);
        assertEquals("In Progress", spinner.getSelectedItem());
        // Spinner index 2 is Completed, as the stored value and the row text confirm below.
        spinner.setSelection(2);
        dialog.findViewById(R.id.buttonUpdateStatus).performClick();
        idle();
        assertEquals("Order status updated", ShadowToast.getTextOfLatestToast());
        // A successful update toasts and dismisses the dialog, and the adapter then refreshes row
        // 0.
        assertFalse(dialog.isShowing());
        assertEquals("Completed", collection("orders").document("o1").get().getResult().getString("status"));
        assertEquals("Completed", text(row(0), R.id.textViewOrderStatus));
    }

    @Test
    public void deletesOrderOnlyWhenConfirmed() {
        Dialog dialog = openDetails(0);
        dialog.findViewById(R.id.buttonDeleteOrder).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete Order", shadowOf(confirm).getTitle().toString());
        // Cancelling the confirmation leaves o1 in place.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(collection("orders").document("o1").get().getResult().exists());

        dialog.findViewById(R.id.buttonDeleteOrder).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Order deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertFalse(collection("orders").document("o1").get().getResult().exists());
        // After the deletion, Bola's order moves up to position 0 as the only row.
        assertEquals(1, list(activity, R.id.recyclerViewAllOrders).getChildCount());
        assertEquals("Bola", text(row(0), R.id.tvCustomerName));
    }

    @Test
    public void detailsButtonsActOnShownOrderAfterItsRowIsRemoved() {
        Dialog dialog = openDetails(0);
        // o1 is deleted behind the open dialog, so the adapter now shows Bola at row 0.
        collection("orders").document("o1").delete();
        idle();
        assertEquals("Bola", text(row(0), R.id.tvCustomerName));
        // The update still targets o1, which no longer exists, so Firestore fails with NOT_FOUND
        // and o2 keeps Pending. The dialog acts on the order it was opened for, not on whatever
        // now sits in its row.
        dialog.findViewById(R.id.buttonUpdateStatus).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to update: NOT_FOUND"));
        assertEquals("Pending", collection("orders").document("o2").get().getResult().getString("status"));
        // Firestore reports success when deleting a missing document, so the toast still says
        // deleted while o2 survives.
        dialog.findViewById(R.id.buttonDeleteOrder).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Order deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(collection("orders").document("o2").get().getResult().exists());
    }
}
