/*
 * Exercises the receipts list in MainActivity against the Realtime Database node
 * receipt_history/{uid} and a LocalCloudinaryServer that is started before and stopped after each
 * test. Receipts are written under keys r1, r2 and so on before launch, so rows appear in key
 * order. The helpers build ReceiptModel values, push real bytes through the configured Cloudinary
 * uploader, read a node back once, and probe an image URL's HTTP status. The tests cover row
 * states and clicks, sharing a downloaded copy through the FileProvider, deleting a receipt along
 * with its hosted image, and retrying an upload against a running and then a stopped server.
 */
package com.bf.sewflowmate;

import static com.bf.sewflowmate.TestSupport.idle;
import static com.bf.sewflowmate.TestSupport.launchMain;
import static com.bf.sewflowmate.TestSupport.list;
import static com.bf.sewflowmate.TestSupport.text;
import static com.bf.sewflowmate.TestSupport.uid;
import static com.bf.sewflowmate.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bf.sewflowmate.activity.MainActivity;
import com.bf.sewflowmate.model.ReceiptModel;
import com.cloudinary.android.MediaManager;
import com.cloudinary.utils.ObjectUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import localserver.LocalCloudinaryServer;

@RunWith(RobolectricTestRunner.class)
public class ReceiptsTest {
    /**
     * The share test compares the downloaded file to this array byte for byte.
     */
    private static final byte[] IMAGE = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};

    private LocalCloudinaryServer server;
    private DatabaseReference receipts;

    @Before
    public void startServer() throws Exception {
        // Each test gets a fresh server on the class's default port.
        server = new LocalCloudinaryServer(LocalCloudinaryServer.DEFAULT_PORT);
        // This is the same node MainActivity listens to for the signed-in user.
        receipts = FirebaseDatabase.getInstance().getReference("receipt_history").child(uid());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Only status, URL and public id vary, so every row shows Ada, 1 May 2026 and ₦5,000.
     */
    private static ReceiptModel receipt(String uploadStatus, String imageUrl, String publicId) {
        ReceiptModel receipt = new ReceiptModel(imageUrl, "1 May 2026", "Ada", "₦5,000", publicId);
        // uploadStatus is set after construction; null leaves the receipt pending.
        receipt.uploadStatus = uploadStatus;
        return receipt;
    }

    /** Stores an image through the configured Cloudinary API, as an upload by the app would. */
    private static Map<?, ?> upload() throws Exception {
        // The synchronous unsignedUpload returns Cloudinary's response map, from which the tests
        // take secure_url and public_id.
        return MediaManager.get().getCloudinary().uploader().unsignedUpload(IMAGE, "receipt_upload_preset", ObjectUtils.emptyMap());
    }

    /**
     * Reads one node by attaching a value listener, letting idle deliver the snapshot, and then
     * detaching it. A missing node yields null.
     */
    private ReceiptModel stored(String key) {
        // A one-element array lets the anonymous listener hand its result back.
        ReceiptModel[] value = new ReceiptModel[1];
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(ReceiptModel.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        receipts.child(key).addValueEventListener(listener);
        idle();
        receipts.child(key).removeEventListener(listener);
        return value[0];
    }

    private static int status(String url) throws Exception {
        // Returns 200 while the server holds the image and 404 once it is gone.
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    @Test
    public void rowsShowUploadStateAndOnlySyncedOnesOpen() {
        // The three keys cover three states: synced with a URL, failed, and a null status shown as
        // pending.
        receipts.child("r1").setValue(receipt("synced", "http://127.0.0.1:8765/sewflowmate/image/upload/a.jpg", "a"));
        receipts.child("r2").setValue(receipt("failed", null, null));
        receipts.child("r3").setValue(receipt(null, null, null));
        MainActivity activity = launchMain();
        View synced = list(activity, R.id.recyclerViewReceipts).getChildAt(0);
        View failed = list(activity, R.id.recyclerViewReceipts).getChildAt(1);
        View pending = list(activity, R.id.recyclerViewReceipts).getChildAt(2);
        assertEquals("Ada", text(synced, R.id.tvCustomer));
        assertEquals("1 May 2026", text(synced, R.id.tvDate));
        // The row prefixes the stored amount with Total:.
        assertEquals("Total: ₦5,000", text(synced, R.id.tvAmount));
        assertEquals(View.VISIBLE, synced.findViewById(R.id.ivReceiptImage).getVisibility());
        assertEquals(View.GONE, synced.findViewById(R.id.btnRetryUpload).getVisibility());
        assertEquals("Status: Upload Failed", text(failed, R.id.tvStatus));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.btnRetryUpload).getVisibility());
        assertEquals("Status: Pending Upload", text(pending, R.id.tvStatus));
        assertEquals(View.GONE, pending.findViewById(R.id.ivReceiptImage).getVisibility());

        // A pending row only toasts, while a synced row opens a preview dialog with share and
        // delete buttons.
        pending.performClick();
        assertEquals("This receipt has not been backed up yet.", ShadowToast.getTextOfLatestToast());
        synced.performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertTrue(preview.findViewById(R.id.btnShare).isShown());
        assertTrue(preview.findViewById(R.id.btnDelete).isShown());
    }

    @Test
    public void sharesDownloadedImageThroughFileProviderOrSaysWhyNot() throws Exception {
        // r1 points to an image that was really uploaded, and r2 to a URL the server does not
        // hold.
        Map<?, ?> uploaded = upload();
        receipts.child("r1").setValue(receipt("synced", (String) uploaded.get("secure_url"), (String) uploaded.get("public_id")));
        String missing = "http://127.0.0.1:8765/sewflowmate/image/upload/missing.jpg";
        receipts.child("r2").setValue(receipt("synced", missing, "missing"));
        MainActivity activity = launchMain();

        list(activity, R.id.recyclerViewReceipts).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnShare).performClick();
        Intent[] started = new Intent[1];
        // Sharing completes asynchronously, so waitFor polls until the chooser intent is started.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        assertEquals("Share Receipt", started[0].getStringExtra(Intent.EXTRA_TITLE));
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The read grant lets the receiving app open the FileProvider URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.bf.sewflowmate.fileprovider", uri.getAuthority());
        // The downloaded copy goes to cache/shared_receipts, and there is exactly one file because
        // only r1 has been shared so far.
        File[] shared = new File(activity.getCacheDir(), "shared_receipts").listFiles();
        assertEquals(1, shared.length);
        assertArrayEquals(IMAGE, Files.readAllBytes(shared[0].toPath()));

        list(activity, R.id.recyclerViewReceipts).getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnShare).performClick();
        // For a 404, HttpURLConnection throws FileNotFoundException carrying the URL, and the
        // toast appends that message.
        waitFor(() -> ("Failed to share: " + new FileNotFoundException(missing).getMessage()).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deletesReceiptAndItsCloudinaryImage() throws Exception {
        Map<?, ?> uploaded = upload();
        String url = (String) uploaded.get("secure_url");
        receipts.child("r1").setValue(receipt("synced", url, (String) uploaded.get("public_id")));
        MainActivity activity = launchMain();
        // Confirms the image is hosted before deletion, so the later 404 proves it was removed.
        assertEquals(200, status(url));

        list(activity, R.id.recyclerViewReceipts).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete Receipt?", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Receipt deleted", ShadowToast.getTextOfLatestToast());
        // Once idle has run, the database node is gone and the list is empty.
        assertEquals(null, stored("r1"));
        assertEquals(0, list(activity, R.id.recyclerViewReceipts).getChildCount());
        // The hosted image is removed asynchronously; connection errors count as not removed yet.
        waitFor(() -> {
            try {
                return status(url) == 404;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void retryUploadsLocalImageOrMarksItFailed() throws Exception {
        // Robolectric does not run the manifest's startup provider that starts WorkManager on a phone.
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        // The retry uploads from this local file, referenced through a file URI in localUri.
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "receipt.jpg");
        Files.write(image.toPath(), IMAGE);
        ReceiptModel pending = receipt(null, null, null);
        pending.localUri = Uri.fromFile(image).toString();
        receipts.child("r1").setValue(pending);
        MainActivity activity = launchMain();

        list(activity, R.id.recyclerViewReceipts).getChildAt(0).findViewById(R.id.btnRetryUpload).performClick();
        // retryUpload writes synced, imageUrl and publicId in one update, so polling the status is
        // enough.
        waitFor(() -> "synced".equals(stored("r1").uploadStatus));
        ReceiptModel synced = stored("r1");
        assertEquals(200, status(synced.imageUrl));
        // The hosted URL ends with the public id followed by .jpg.
        assertTrue(synced.imageUrl.endsWith("/" + synced.publicId + ".jpg"));
        assertEquals(View.VISIBLE, list(activity, R.id.recyclerViewReceipts).getChildAt(0).findViewById(R.id.ivReceiptImage).getVisibility());

        // With the server stopped, the same pending receipt stored under r2 fails, and its row
        // shows Upload Failed.
        server.stop();
        receipts.child("r2").setValue(pending);
        list(activity, R.id.recyclerViewReceipts).getChildAt(1).findViewById(R.id.btnRetryUpload).performClick();
        waitFor(() -> "failed".equals(stored("r2").uploadStatus));
        assertEquals("Status: Upload Failed", text(list(activity, R.id.recyclerViewReceipts).getChildAt(1), R.id.tvStatus));
        // Replaces the stopped server so that the stop in @After acts on a running one.
        server = new LocalCloudinaryServer(LocalCloudinaryServer.DEFAULT_PORT);
    }
}
