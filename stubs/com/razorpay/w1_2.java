package com.razorpay;

/**
 * Stand-in for Razorpay's checkout settings.
 */
public final class w1_2 {
    private static final w1_2 INSTANCE = new w1_2();

    /** The name that downloaded checkout code is saved under, after its version. */
    public final String p = "checkout.js";

    public static w1_2 e() {
        return INSTANCE;
    }
}
