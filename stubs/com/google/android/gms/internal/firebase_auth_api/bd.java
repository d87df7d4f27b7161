package com.google.android.gms.internal.firebase_auth_api;

import java.util.regex.Matcher;

/**
 * Stand-in for Guava's JdkMatcher as Firebase Auth ships it: finds the pattern's matches in a text.
 */
public final class bd {
    private final Matcher a;

    public bd(Matcher a) {
        this.a = a;
    }

    boolean find(int from) {
        return a.find(from);
    }

    int start() {
        return a.start();
    }

    int end() {
        return a.end();
    }
}
