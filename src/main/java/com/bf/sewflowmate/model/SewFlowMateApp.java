/*
 * Application subclass run once at process start; it turns on Firebase disk persistence, then sets
 * up the Cloudinary media manager.
 */
package com.bf.sewflowmate.model;

import android.app.Application;

import com.bf.sewflowmate.util.CloudinaryManager;
import com.google.firebase.database.FirebaseDatabase;

public class SewFlowMateApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Инициализация настроек Firebase
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Firebase requires this call before any other use of this database instance, or it
        // throws.
        database.setPersistenceEnabled(true);  // Включить оффлайн-кеширование

        CloudinaryManager.init(this);
    }
}
