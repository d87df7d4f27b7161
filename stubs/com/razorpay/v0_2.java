package com.razorpay;

/**
 * Stand-in for Razorpay's HTTP response: its body, null when the request failed.
 */
public final class v0_2 {
    public final String b;

    public v0_2(String b) {
        this.b = b;
    }
}
