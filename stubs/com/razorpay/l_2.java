package com.razorpay;

/**
 * Stand-in for Razorpay's callback of an HTTP request.
 */
public interface l_2 {
    void d(v0_2 response);
}
