package com.razorpay;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for Razorpay's utilities for the checkout code it downloads.
 */
public final class CheckoutCodeUtils {
    private CheckoutCodeUtils() {
    }

    /** The code that a Base64 payload carries, or null when the payload is not Base64. */
    public static String decode(String payload) {
        try {
            return new String(Base64.getDecoder().decode(payload.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The file name of a version's code. */
    public static String fileName(String version, String name) {
        return version + "_" + name;
    }

    /** Saves the payload in the app's files under the name; false when it cannot be written. */
    public static boolean save(Context context, String fileName, String payload) {
        try (OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(payload.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
