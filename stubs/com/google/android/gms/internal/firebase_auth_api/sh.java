package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for Tink's Bytes as Firebase Auth ships it: an unchangeable copy of a byte array.
 */
public final class sh {
    private final byte[] bytes;

    private sh(byte[] bytes) {
        this.bytes = bytes;
    }

    public static sh a(byte[] bytes) {
        return new sh(bytes.clone());
    }
}
