package service;

/**
 * Stand-in for a Play services binder interface: a request answered through a callback.
 */
public interface ServiceInterface {
    void request(TaskCallback callback);
}
