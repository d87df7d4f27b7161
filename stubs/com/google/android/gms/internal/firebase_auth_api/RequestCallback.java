package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for Firebase Auth's request callback: the response, or the backend's error code.
 */
public interface RequestCallback {
    void onResponse(AuthResponse response);

    void zza(String error);
}
