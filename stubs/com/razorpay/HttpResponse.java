package com.razorpay;

/**
 * Stand-in for Razorpay's HTTP response: its body, null when the request failed.
 */
public final class HttpResponse {
    public final String body;

    public HttpResponse(String body) {
        this.body = body;
    }
}
