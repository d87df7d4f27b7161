package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for an interface of Firebase Auth that ProxyCallback takes on; no member of it is called.
 */
public interface ChunkedMac {
}
