/*
 * A static flag, set after MediaManager.init completes, makes later init calls in the same process
 * do nothing.
 */
package com.bf.sewflowmate.util;

import android.content.Context;

import com.cloudinary.android.MediaManager;

public class CloudinaryManager {
    private static boolean isInitialized = false;

    public static void init(Context context) {
        if (!isInitialized) {
            MediaManager.init(context);
            isInitialized = true;
        }
    }
}
