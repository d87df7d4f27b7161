package resources;

/**
 * Stand-in for Guava's Splitter: how a text is split.
 */
public final class SplitterConfig {
    /** Whether empty parts are left out. */
    public final boolean omitEmptyStrings;

    public SplitterConfig(boolean omitEmptyStrings) {
        this.omitEmptyStrings = omitEmptyStrings;
    }
}
