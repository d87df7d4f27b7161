package com.google.android.gms.internal.firebase_auth_api;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for protobuf's OutputStreamEncoder as Firebase Auth ships it: collects bytes in a
 * buffer and writes the buffer to the stream whenever it is full.
 */
public final class c2_2 extends d2_2 {
    private final OutputStream out;
    private final byte[] buffer;
    /** Bytes in the buffer that the stream has not had yet. */
    public int f;

    public c2_2(OutputStream out, int bufferSize) {
        this.out = out;
        this.buffer = new byte[bufferSize];
    }

    void g(byte[] bytes) throws IOException {
        for (byte b : bytes) {
            if (f == buffer.length) {
                H();
            }
            buffer[f++] = b;
        }
    }

    /** Writes the buffered bytes to the stream. */
    public void H() throws IOException {
        out.write(buffer, 0, f);
        f = 0;
    }
}
