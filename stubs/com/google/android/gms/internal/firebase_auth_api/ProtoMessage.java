package com.google.android.gms.internal.firebase_auth_api;

import java.io.IOException;

/**
 * Stand-in for a protobuf message as Firebase Auth ships it: its serialized bytes.
 */
public final class ProtoMessage {
    private final byte[] bytes;

    public ProtoMessage(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The serialized size. */
    public int zzs() {
        return bytes.length;
    }

    /** Writes the message. */
    public void writeTo(OutputStreamEncoder out) throws IOException {
        out.write(bytes);
    }
}
