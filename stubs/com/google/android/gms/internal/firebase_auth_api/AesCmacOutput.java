package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for the output of Firebase Auth's AES-CMAC; ProxyCallback only keeps it.
 */
public final class AesCmacOutput {
}
