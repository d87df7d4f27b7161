package credentials;

/**
 * Stand-in for Firebase Auth's OAuth credential: the provider and its token.
 */
public final class UserCredentialInfo {
    public final String providerId;
    public final String idToken;

    public UserCredentialInfo(String providerId, String idToken) {
        this.providerId = providerId;
        this.idToken = idToken;
    }
}
