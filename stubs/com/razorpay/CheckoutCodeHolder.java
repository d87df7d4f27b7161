package com.razorpay;

import android.content.Context;

/**
 * Stand-in for Razorpay's holder of its downloaded checkout code: the app's context and the code.
 */
public final class CheckoutCodeHolder {
    public final Context a;
    public String b;

    public CheckoutCodeHolder(Context a) {
        this.a = a;
    }
}
