package com.google.android.gms.internal.firebase_auth_api;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for protobuf's OutputStreamEncoder as Firebase Auth ships it: collects bytes in a
 * buffer and writes the buffer to the stream whenever it is full.
 */
public final class OutputStreamEncoder extends CodedOutputStream {
    private final OutputStream out;
    private final byte[] buffer;
    /** Bytes in the buffer that the stream has not had yet. */
    public int position;

    public OutputStreamEncoder(OutputStream out, int bufferSize) {
        this.out = out;
        this.buffer = new byte[bufferSize];
    }

    void write(byte[] bytes) throws IOException {
        for (byte b : bytes) {
            if (position == buffer.length) {
                flush();
            }
            buffer[position++] = b;
        }
    }

    /** Writes the buffered bytes to the stream. */
    public void flush() throws IOException {
        out.write(buffer, 0, position);
        position = 0;
    }
}
