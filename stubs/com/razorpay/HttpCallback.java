package com.razorpay;

/**
 * Stand-in for Razorpay's callback of an HTTP request.
 */
public interface HttpCallback {
    void onResponse(HttpResponse response);
}
