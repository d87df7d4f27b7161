package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for Firebase Auth's request callback: the response, or the backend's error code.
 */
public interface x_2 {
    void g(p_2 response);

    void zza(String error);
}
