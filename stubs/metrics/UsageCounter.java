package metrics;

/**
 * Stand-in for Guava's LongAddable: a counter.
 */
public interface UsageCounter {
    void increment();
}
