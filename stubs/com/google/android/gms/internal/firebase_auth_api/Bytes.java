package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for Tink's Bytes as Firebase Auth ships it: an unchangeable copy of a byte array.
 */
public final class Bytes {
    private final byte[] bytes;

    private Bytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public static Bytes copyFrom(byte[] bytes) {
        return new Bytes(bytes.clone());
    }
}
