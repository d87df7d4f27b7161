package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for Firebase Auth's account lookup request, by token.
 */
public final class AccountLookupRequest {
    public final String a;

    public AccountLookupRequest(String a) {
        this.a = a;
    }
}
