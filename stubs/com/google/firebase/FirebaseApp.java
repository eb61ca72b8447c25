package com.google.firebase;

import android.app.ActivityThread;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Stand-in for Firebase's FirebaseApp (not served here): the default app of the running process. It
 * holds one instance of each Firebase replacement in stubs/ (Firestore, Realtime Database, Auth), so
 * their in-memory data lives as long as the app does and a new app start begins empty and signed in.
 */
public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Application application;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Application application) {
        this.application = application;
    }

    public static synchronized FirebaseApp getInstance() {
        Application current = ActivityThread.currentApplication();
        // Made on demand per Application; Firebase throws until initializeApp has run.
        if (defaultApp == null || defaultApp.application != current) {
            defaultApp = new FirebaseApp(current);
        }
        return defaultApp;
    }

    public synchronized <T> T get(Class<T> type, Supplier<T> factory) {
        return type.cast(components.computeIfAbsent(type, key -> factory.get()));
    }
}
