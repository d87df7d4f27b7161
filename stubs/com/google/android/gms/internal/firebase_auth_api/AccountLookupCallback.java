// Stand-in for a callback of Firebase Auth's account lookup.
package com.google.android.gms.internal.firebase_auth_api;

public final class AccountLookupCallback {
    /** The callback the answer goes to. */
    public com.google.android.gms.internal.firebase_auth_api.RequestCallback callback;

    public AccountLookupCallback(com.google.android.gms.internal.firebase_auth_api.RequestCallback callback) {
        this.callback = callback;
    }
}
