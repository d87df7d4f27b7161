package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for Firebase Auth's token refresh request: the grant type and the refresh token.
 */
public final class TokenRefreshRequest {
    public final int grantType;
    public final String refreshToken;

    public TokenRefreshRequest(int grantType, String refreshToken) {
        this.grantType = grantType;
        this.refreshToken = refreshToken;
    }
}
