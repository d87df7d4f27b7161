package ipcerrors;

/**
 * Stand-in for Play services' messenger IPC failure.
 */
public final class RemoteCallException extends Exception {
    public RemoteCallException(String message, Throwable cause) {
        super(message, cause);
    }
}
