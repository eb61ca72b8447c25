package com.bf.sewflowmate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bf.sewflowmate.activity.MainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** What the tests share: the user's collections, the main screen, its rows, and waiting. */
final class TestSupport {
    private TestSupport() {
    }

    static String uid() {
        // Throws after signOut(), because there is then no current user.
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    static CollectionReference collection(String name) {
        // Path Users/<uid>/<name>, so each test sees only the signed-in user's data.
        return FirebaseFirestore.getInstance().collection("Users").document(uid()).collection(name);
    }

    static MainActivity launchMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs only tasks already due on the main looper; work still running on other threads
        // needs waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds, for work done on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 300 tries of 50 ms each, so a condition gets at least 15 seconds before the test
        // fails.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 300);
            idle();
            Thread.sleep(50);
        }
    }

    /** Lays the list out, so that its rows are bound to the latest data, and returns it. */
    static RecyclerView list(Activity activity, int listId) {
        idle();
        RecyclerView list = activity.findViewById(listId);
        // A fixed 1080 by 1920 screen; only the rows that fit in it are bound, so later rows are
        // not.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static String text(View view, int id) {
        // Throws ClassCastException when the id belongs to a view that is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
