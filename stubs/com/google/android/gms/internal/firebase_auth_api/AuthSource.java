package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for a source type of Firebase Auth; ProxyCallback only keeps it.
 */
public final class AuthSource {
}
