package auth;

/**
 * Stand-in for Firestore's User: the signed-in user that local writes belong to, equal by uid.
 */
public final class UserIdentity {
    public final String uid;

    public UserIdentity(String uid) {
        this.uid = uid;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UserIdentity && ((UserIdentity) other).uid.equals(uid);
    }

    @Override
    public int hashCode() {
        return uid.hashCode();
    }
}
