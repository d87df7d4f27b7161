package query;

/**
 * Stand-in for the Realtime Database's QuerySpec, which LocalStore names; no member is called.
 */
public interface QuerySpec {
}
