package base;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

/**
 * Stand-in for gRPC's Metadata: header names and values as bytes, read through typed keys.
 */
public final class Headers {
    /** Parses a header value. */
    public interface Marshaller<T> {
        T parse(byte[] value);
    }

    public static final Marshaller<String> ASCII_MARSHALLER = value -> new String(value, StandardCharsets.US_ASCII);

    /** A header name with the marshaller that reads its value. */
    public static final class Key<T> {
        final byte[] name;
        final Marshaller<T> marshaller;

        public Key(String name, Marshaller<T> marshaller) {
            this.name = name.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.US_ASCII);
            this.marshaller = marshaller;
        }
    }

    /** The number of headers. */
    public final int size;
    private final byte[][] namesAndValues;

    /** Headers from names and values given in turn. */
    public Headers(String... namesAndValues) {
        this.size = namesAndValues.length / 2;
        this.namesAndValues = new byte[namesAndValues.length][];
        for (int i = 0; i < namesAndValues.length; i++) {
            this.namesAndValues[i] = namesAndValues[i].getBytes(StandardCharsets.US_ASCII);
        }
    }

    /** The name of header i. */
    public byte[] name(int i) {
        return namesAndValues[2 * i];
    }

    /** The last value under the key's name, or null. */
    public <T> T get(Key<T> key) {
        for (int i = size - 1; i >= 0; i--) {
            if (Arrays.equals(key.name, name(i))) {
                return key.marshaller.parse(namesAndValues[2 * i + 1]);
            }
        }
        return null;
    }
}
