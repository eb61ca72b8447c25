package com.google.firebase.auth;

/** Part of the sign-in stand-in in stubs/: the signed-in user. */
public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
