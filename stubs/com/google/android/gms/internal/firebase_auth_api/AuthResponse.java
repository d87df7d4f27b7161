package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for Firebase Auth's response type: what the backend answers a request with.
 */
public interface AuthResponse {
}
