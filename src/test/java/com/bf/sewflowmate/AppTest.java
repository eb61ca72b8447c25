/*
 * Checks application-wide setup under Robolectric: the premium flag written by the billing check,
 * Firebase persistence and the Cloudinary configuration made at app start, and two platform
 * forwarders. Every test uses the application Robolectric builds from the manifest, which the
 * second test confirms is SewFlowMateApp.
 */
package com.bf.sewflowmate;

import static com.bf.sewflowmate.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.media.MediaMuxer;

import com.bf.sewflowmate.model.SewFlowMateApp;
import com.bf.sewflowmate.util.BillingManager;
import com.bf.sewflowmate.util.CloudinaryManager;
import com.cloudinary.Configuration;
import com.cloudinary.android.MediaManager;
import com.google.firebase.ApiLevelForwarders;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void subscriptionIsNotPremiumWithoutStorePurchase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("MyAppPrefs", Application.MODE_PRIVATE);
        BillingManager billingManager = new BillingManager(app);
        billingManager.startConnection();
        billingManager.checkSubscriptionStatus();
        // The subscription check finishes asynchronously, so waitFor polls until isPremium has
        // been written before its value is read.
        waitFor(() -> prefs.contains("isPremium"));
        // With a default of true, this passes only on an explicitly stored false.
        assertFalse(prefs.getBoolean("isPremium", true));
        billingManager.endConnection();
    }

    @Test
    public void appStartEnablesPersistenceAndConfiguresCloudinaryOnce() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SewFlowMateApp);
        assertTrue(FirebaseDatabase.getInstance().isPersistenceEnabled());
        MediaManager mediaManager = MediaManager.get();
        Configuration config = mediaManager.getCloudinary().config;
        assertEquals("sewflowmate", config.cloudName);
        // Uploads are directed to this local address instead of the public Cloudinary API.
        assertEquals("http://127.0.0.1:8765", config.uploadPrefix);
        // A second init must keep the existing MediaManager, so calling it again is a no-op.
        CloudinaryManager.init(app);
        assertSame(mediaManager, MediaManager.get());
    }

    @Test
    public void apiLevelForwardersCallPlatform() throws Exception {
        // Each forwarder only has to return a live platform object. The muxer is released inside
        // the try, so the file's descriptor closes after it.
        assertNotNull(ApiLevelForwarders.newResourcesLoader());
        File output = File.createTempFile("muxer", ".mp4");
        try (RandomAccessFile file = new RandomAccessFile(output, "rw")) {
            MediaMuxer muxer = ApiLevelForwarders.newMediaMuxer(file.getFD(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            assertNotNull(muxer);
            muxer.release();
        }
    }
}
