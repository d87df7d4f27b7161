package com.razorpay;

import android.content.Context;

/**
 * Stand-in for Razorpay's holder of its downloaded checkout code: the app's context and the code.
 */
public final class a2_2 {
    public final Context a;
    public String b;

    public a2_2(Context a) {
        this.a = a;
    }
}
