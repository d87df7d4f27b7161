package checks;

/**
 * Stand-in for Play services' internal connection check.
 */
public interface ConnectionCheck {
    boolean isConnected();
}
