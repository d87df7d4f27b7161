package values;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Auth's shared empty value.
 */
public final class Defaults {
    public static final List<Object> EMPTY = Collections.emptyList();

    private Defaults() {
    }
}
