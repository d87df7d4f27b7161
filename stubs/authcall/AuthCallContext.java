package authcall;

/**
 * Stand-in for Firebase Auth's sign-in call: the ProxyCallback that runs it and the result sender
 * that its result goes to.
 */
public final class AuthCallContext {
    public final Object runner;
    public final Object request;

    public AuthCallContext(Object runner, Object request) {
        this.runner = runner;
        this.request = request;
    }
}
