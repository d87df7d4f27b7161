package com.google.android.gms.internal.firebase_auth_api;

import java.util.Iterator;
import java.util.NoSuchElementException;

import resources.SplitterConfig;

/**
 * Stand-in for Guava's SplittingIterator as Firebase Auth ships it: the parts of a text between
 * the matches of a separator.
 */
public final class SplittingIterator implements Iterator<String> {
    private final SplitterConfig splitter;
    private final CharSequence text;
    private final JdkMatcher separator;
    // where the next part starts; -1 once the last part is read
    private int offset;
    private String next;

    public SplittingIterator(SplitterConfig splitter, CharSequence text, JdkMatcher separator) {
        this.splitter = splitter;
        this.text = text;
        this.separator = separator;
    }

    @Override
    public boolean hasNext() {
        while (next == null && offset >= 0) {
            boolean found = separator.find(offset);
            // No trimmer or limit is applied here, unlike Guava, which applies the splitter's own.
            String part = text.subSequence(offset, found ? separator.start() : text.length()).toString();
            offset = found ? separator.end() : -1;
            if (!part.isEmpty() || !splitter.omitEmptyStrings) {
                next = part;
            }
        }
        return next != null;
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String part = next;
        next = null;
        return part;
    }
}
