package com.razorpay;

/**
 * Stand-in for Razorpay's checkout settings.
 */
public final class CheckoutConfig {
    private static final CheckoutConfig INSTANCE = new CheckoutConfig();

    /** The name that downloaded checkout code is saved under, after its version. */
    public final String codeFileName = "checkout.js";

    public static CheckoutConfig getInstance() {
        return INSTANCE;
    }
}
