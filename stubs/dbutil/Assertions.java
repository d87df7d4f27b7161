package dbutil;

/**
 * Stand-in for the Realtime Database's hard assertions.
 */
public final class Assertions {
    private Assertions() {
    }

    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new AssertionError("hardAssert failed: " + message);
        }
    }
}
