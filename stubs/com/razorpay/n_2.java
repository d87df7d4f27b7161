package com.razorpay;

import android.content.Context;

/**
 * Stand-in for the Razorpay checkout's preload call (a billing service that is not rebuilt here).
 * It does nothing and takes no payment: the order screens pay through the UPI app that their
 * payment intent picks, or place the order unpaid.
 */
public final class n_2 {

    /** Preloads the checkout for the given screen; nothing to load here. */
    public static void a(Context context) {
    }
}
