package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for Firebase Auth's token refresh request: the grant type and the refresh token.
 */
public final class k0_2 {
    public final int a;
    public final String b;

    public k0_2(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
