package results;

import com.google.android.gms.common.api.Status;

import credentials.UserCredentialInfo;

/**
 * Stand-in for Firebase Auth's failure result that carries a credential.
 */
public final class ResultHolder {
    public final Status status;
    public final UserCredentialInfo credential;
    public final String email;
    public final String tenantId;
    public final int type;

    public ResultHolder(Status status, UserCredentialInfo credential, String email, String tenantId, int type) {
        this.status = status;
        this.credential = credential;
        this.email = email;
        this.tenantId = tenantId;
        this.type = type;
    }
}
