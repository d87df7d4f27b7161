package com.google.android.gms.internal.firebase_auth_api;

import java.io.IOException;

/**
 * Stand-in for a protobuf message as Firebase Auth ships it: its serialized bytes.
 */
public final class fg {
    private final byte[] a;

    public fg(byte[] a) {
        this.a = a;
    }

    /** The serialized size. */
    public int zzs() {
        return a.length;
    }

    /** Writes the message. */
    public void i(c2_2 out) throws IOException {
        out.g(a);
    }
}
