package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

/**
 * Stand-in for Firebase Authentication (a sign-in service, not rebuilt here): each app start is
 * signed in as one local user until signOut().
 */
public class FirebaseAuth {
    private FirebaseUser currentUser = new FirebaseUser("local-user");

    public static FirebaseAuth getInstance() {
        return FirebaseApp.getInstance().get(FirebaseAuth.class, FirebaseAuth::new);
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
