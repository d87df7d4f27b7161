package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for Firebase Auth's account lookup request, by token.
 */
public final class AccountLookupRequest {
    public final String accessToken;

    public AccountLookupRequest(String accessToken) {
        this.accessToken = accessToken;
    }
}
