package tokens;

/**
 * Stand-in for Firebase App Check's token result: a token, or a placeholder token with the error.
 */
public final class TokenResult {
    private final String token;
    private final Exception error;

    public TokenResult(String token, Exception error) {
        this.token = token;
        this.error = error;
    }

    public String getToken() {
        return token;
    }

    public Exception getError() {
        return error;
    }
}
