package errors;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Auth's error mapping: a backend error "CODE" or "CODE : detail" as the
 * Status with the FirebaseAuth error code; codes it does not know are internal errors (17499).
 */
public final class StatusMapper {
    /**
     * Only these codes are known; the Firebase Auth mapping knows many more, which here become
     * 17499.
     */
    private static final Map<String, Integer> CODES = new HashMap<>();

    static {
        CODES.put("USER_DISABLED", 17005);
        CODES.put("OPERATION_NOT_ALLOWED", 17006);
        CODES.put("EMAIL_EXISTS", 17007);
        CODES.put("INVALID_EMAIL", 17008);
        CODES.put("INVALID_PASSWORD", 17009);
        CODES.put("TOO_MANY_ATTEMPTS_TRY_LATER", 17010);
        CODES.put("EMAIL_NOT_FOUND", 17011);
        CODES.put("USER_NOT_FOUND", 17011);
        CODES.put("CREDENTIAL_TOO_OLD_LOGIN_AGAIN", 17014);
        CODES.put("INVALID_ID_TOKEN", 17017);
        CODES.put("TOKEN_EXPIRED", 17021);
        CODES.put("WEAK_PASSWORD", 17026);
    }

    private StatusMapper() {
    }

    public static Status toStatus(String error) {
        String code = error == null ? "" : error;
        String detail = null;
        int colon = code.indexOf(':');
        if (colon >= 0) {
            detail = code.substring(colon + 1).trim();
            code = code.substring(0, colon);
        }
        Integer status = CODES.get(code.trim());
        return new Status(status != null ? status : 17499, detail != null ? detail : error);
    }
}
