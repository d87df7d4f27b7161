package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for Firebase Auth's account lookup request, by token.
 */
public final class j0_2 {
    public final String a;

    public j0_2(String a) {
        this.a = a;
    }
}
