// Stand-in for the Realtime Database's ServerValue: a value that the database works out as it
// writes it, from what is stored there.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public final class ServerValue {
    private ServerValue() {
    }

    /** Adds delta to the number stored where this is written; anything else there counts as 0. */
    public static Object increment(long delta) {
        return Collections.singletonMap(".sv", Collections.singletonMap("increment", delta));
    }

    /** The value that writing value over current stores. */
    public static Object resolve(Object value, Object current) {
        if (!(value instanceof Map) || !(((Map<?, ?>) value).get(".sv") instanceof Map)) {
            return value;
        }
        long delta = ((Number) ((Map<?, ?>) ((Map<?, ?>) value).get(".sv")).get("increment")).longValue();
        return (current instanceof Number ? ((Number) current).longValue() : 0) + delta;
    }
}
