package remote;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Firestore's Datastore header list: the response headers that may be logged.
 */
public final class HeaderPolicy {
    public static final Set<String> LOGGED_HEADERS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "date", "x-google-backends", "x-google-netmon-label", "x-google-service", "x-google-gfe-request-trace")));

    private HeaderPolicy() {
    }
}
