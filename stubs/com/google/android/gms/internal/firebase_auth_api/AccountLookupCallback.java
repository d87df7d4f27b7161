package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for a callback of Firebase Auth's account lookup.
 */
public final class AccountLookupCallback {
    /** The callback the answer goes to. */
    public RequestCallback callback;

    public AccountLookupCallback(RequestCallback callback) {
        this.callback = callback;
    }
}
