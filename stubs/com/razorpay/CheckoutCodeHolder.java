package com.razorpay;

import android.content.Context;

/**
 * Stand-in for Razorpay's holder of its downloaded checkout code: the app's context and the code.
 */
public final class CheckoutCodeHolder {
    public final Context context;
    public String code;

    public CheckoutCodeHolder(Context context) {
        this.context = context;
    }
}
