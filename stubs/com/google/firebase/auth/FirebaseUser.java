// Stand-in for Firebase Auth's FirebaseUser: a signed-up account.
package com.google.firebase.auth;

/**
 * An account of the sign-in service.
 */
public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    /** The user's id. */
    public String getUid() {
        return uid;
    }
}
