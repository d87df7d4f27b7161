package com.google.android.gms.internal.firebase_auth_api;

import java.util.regex.Matcher;

/**
 * Stand-in for Guava's JdkMatcher as Firebase Auth ships it: finds the pattern's matches in a text.
 */
public final class JdkMatcher {
    private final Matcher matcher;

    public JdkMatcher(Matcher matcher) {
        this.matcher = matcher;
    }

    boolean find(int from) {
        return matcher.find(from);
    }

    int start() {
        return matcher.start();
    }

    int end() {
        return matcher.end();
    }
}
