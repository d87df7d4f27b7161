package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for Firebase Auth's token refresh request: the grant type and the refresh token.
 */
public final class TokenRefreshRequest {
    public final int a;
    public final String b;

    public TokenRefreshRequest(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
