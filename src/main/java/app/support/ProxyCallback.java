/*
 * Adapts one object to several callback and strategy interfaces used for authentication, image
 * transcoding, connection checks, remote service calls, message writing and text splitting. Each
 * instance holds a single value, and each interface method casts that value to the type it needs.
 * Only the methods that match the constructor used can therefore run without a ClassCastException.
 * The sign-in paths share one flow: completeSignIn either reports a failure through the result
 * sender, or builds a token and calls sendRefreshRequest. sendRefreshRequest hands a refresh
 * request to the backend held in value, together with a callback that carries the sign-in details.
 */
package app.support;

import android.content.res.Resources;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import checks.ConnectionCheck;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiClientState;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.AccountLookupCallback;
import com.google.android.gms.internal.firebase_auth_api.AccountLookupRequest;
import com.google.android.gms.internal.firebase_auth_api.AesCmacOutput;
import com.google.android.gms.internal.firebase_auth_api.AuthBackend;
import com.google.android.gms.internal.firebase_auth_api.ChunkedMac;
import com.google.android.gms.internal.firebase_auth_api.CodedOutputStream;
import com.google.android.gms.internal.firebase_auth_api.JdkMatcher;
import com.google.android.gms.internal.firebase_auth_api.JdkPattern;
import com.google.android.gms.internal.firebase_auth_api.OutputStreamEncoder;
import com.google.android.gms.internal.firebase_auth_api.ProtoMessage;
import com.google.android.gms.internal.firebase_auth_api.RequestCallback;
import com.google.android.gms.internal.firebase_auth_api.SignInRefreshCallback;
import com.google.android.gms.internal.firebase_auth_api.SignInResponse;
import com.google.android.gms.internal.firebase_auth_api.SplittingIterator;
import com.google.android.gms.internal.firebase_auth_api.TokenRefreshRequest;
import com.google.android.gms.internal.firebase_auth_api.TokenResponse;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.internal.GenericIdpActivity;

import credentials.UserCredentialInfo;

import errors.StatusMapper;

import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

import metrics.UsageCounter;

import resources.SplitterConfig;

import results.ResultHolder;

import service.ServiceClient;
import service.ServiceInterface;
import service.TaskCallback;

import tokens.TokenResult;

import values.Defaults;

/**
 * An instance has no fixed role: one built from Resources serves transcode, one built with type 12
 * serves increment, and one built from a result sender serves onResponse and zza.
 */
public final class ProxyCallback implements ResourceTranscoder, ConnectionCheck, RemoteCall<Api.AnyClient, TaskCompletionSource>, ChunkedMac, RequestCallback,
        com.google.android.gms.internal.firebase_auth_api.SplitStrategy, Continuation, UsageCounter {

    /**
     * The only state of the instance; its runtime type decides which interface methods can be
     * called.
     */
    public Object value;

    public ProxyCallback(Resources resources) {
        this.value = resources;
    }

    public ProxyCallback(int type) {
        // Maps the type code to the initial value: 11 gives Defaults.EMPTY, 12 gives a new
        // AtomicLong at zero, and any other code gives a new empty ArrayDeque.
        this.value = type != 11 ? type != 12 ? new ArrayDeque() : new AtomicLong() : Defaults.EMPTY;
    }

    public ProxyCallback(com.google.android.gms.internal.firebase_auth_api.AuthResultSender value) {
        this.value = value;
    }

    public ProxyCallback(Object value) {
        // Stores any object unchecked; the caller must match its type to the methods that will
        // later be called.
        this.value = value;
    }

    public ProxyCallback(AesCmacOutput output) throws GeneralSecurityException {
        // When FipsUtil.isCompatible(1) returns false, construction fails with
        // GeneralSecurityException, so no instance is created.
        if (!com.google.android.gms.internal.firebase_auth_api.FipsUtil.isCompatible(1)) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
        this.value = output;
    }

    public ProxyCallback(com.google.android.gms.internal.firebase_auth_api.AuthSource source) {
        this.value = source;
    }

    public static void forwardCredential(ProxyCallback proxy, com.google.android.gms.internal.firebase_auth_api.AuthResultSender resultSender, RequestCallback tokenCallback, TokenResponse token, Boolean isNewUser, String detailValue) {
        // Forwards with no provider value and no user credential info; the token, the new-user
        // flag and the detail value pass through unchanged.
        proxy.sendRefreshRequest(token, null, detailValue, isNewUser, null, resultSender, tokenCallback);
    }

    public static void completeSignIn(ProxyCallback proxy, SignInResponse response, com.google.android.gms.internal.firebase_auth_api.AuthResultSender resultSender, RequestCallback tokenCallback) {
        // A set needsConfirmation or a non-empty errorMessage ends here with a failure result and no token
        // refresh.
        if (response.needsConfirmation || !TextUtils.isEmpty(response.errorMessage)) {
            // report the failure together with the credential instead of refreshing the token
            UserCredentialInfo credentialInfo = response.credential();
            String primaryValue = response.email;
            String secondaryValue = response.tenantId;
            // response.needsConfirmation takes precedence: status 17012 is used even when errorMessage
            // also holds an error.
            Status status = response.needsConfirmation ? new Status(17012, null, null) : StatusMapper.toStatus(response.errorMessage);
            ResultHolder failure = new ResultHolder(status, credentialInfo, primaryValue, secondaryValue, 3);
            try {
                resultSender.callbacks.onFailureWithCredential(failure);
            } catch (RemoteException e) {
                // A RemoteException is only logged; the method still returns without refreshing
                // the token.
                resultSender.logger.e("RemoteException when sending failure result with credential", e);
            }
            return;
        }
        // The token is built with type "Bearer" and response.expiresIn boxed as a Long.
        proxy.sendRefreshRequest(new TokenResponse(response.idToken, response.refreshToken, Long.valueOf(response.expiresIn), "Bearer"), response.providerId, response.rawUserInfo, response.isNewUser, response.credential(), resultSender, tokenCallback);
    }

    @Override
    public final void onResponse(com.google.android.gms.internal.firebase_auth_api.AuthResponse response) {
        // The response must be a TokenResponse; any other AuthResponse type fails here with
        // ClassCastException.
        TokenResponse token = (TokenResponse) response;
        com.google.android.gms.internal.firebase_auth_api.AuthResultSender resultSender = (com.google.android.gms.internal.firebase_auth_api.AuthResultSender) value;
        try {
            // A failed delivery is logged and swallowed, so the caller never sees the
            // RemoteException.
            resultSender.callbacks.onToken(token);
        } catch (RemoteException e) {
            resultSender.logger.e("RemoteException when sending token result.", e);
        }
    }

    public final void lookupCredential(String token, RequestCallback callback) {
        // Rejects a null or empty token before it is parsed.
        Preconditions.checkNotEmpty(token);
        TokenResponse parsedToken = TokenResponse.fromJson(token);
        // When isValid() holds for the parsed token, it goes straight to the callback and no lookup
        // request is made.
        if (parsedToken.isValid()) {
            callback.onResponse(parsedToken);
            return;
        }

        String accessToken = parsedToken.accessToken;

        // Otherwise the account is looked up by the parsed access token, and AccountLookupCallback
        // wraps the callback so that the lookup result reaches it.
        AccountLookupRequest lookupRequest = new AccountLookupRequest(accessToken);
        ((AuthBackend) value).lookupAccount(lookupRequest, new AccountLookupCallback(callback));
    }

    public final void sendRefreshRequest(TokenResponse credential, String extraValue, String detailValue, Boolean isNewUser, UserCredentialInfo userInfo, com.google.android.gms.internal.firebase_auth_api.AuthResultSender resultSender, RequestCallback tokenCallback) {
        // Both callbacks are checked before any request is built, so a null one fails before the
        // backend is contacted; credential is not checked and must be non-null, because its
        // refresh token is read next.
        Preconditions.checkNotNull(tokenCallback);
        Preconditions.checkNotNull(resultSender);
        // Only the refresh token goes into the request; the other sign-in details travel in
        // SignInRefreshCallback, ready for when the backend answers.
        TokenRefreshRequest refreshRequest = new TokenRefreshRequest(0, credential.refreshToken);
        ((AuthBackend) value).refreshToken(refreshRequest, new SignInRefreshCallback(resultSender, tokenCallback, credential, userInfo, isNewUser, detailValue, extraValue));
    }

    @Override
    public final Object then(Task task) {
        Uri appRedirectUri = (Uri) value;

        com.google.android.gms.common.logging.Logger activityLogger = GenericIdpActivity.LOGGER;
        Uri.Builder builder = appRedirectUri.buildUpon();
        // On success the token goes into the fragment as fac=<token> even when the result carries
        // an error, which is only logged; fragment() replaces any fragment the Uri had. On failure
        // the builder is left untouched, so the original Uri is returned.
        if (task.isSuccessful()) {
            TokenResult result = (TokenResult) task.getResult();
            if (result.getError() != null) {
                Log.w("GenericIdpActivity", "Error getting App Check token; using placeholder token instead. Error: ".concat(String.valueOf(result.getError())));
            }
            builder.fragment("fac=".concat(String.valueOf(result.getToken())));
        } else {
            Log.e("GenericIdpActivity", "Unexpected error getting App Check token: ".concat(String.valueOf(task.getException().getMessage())));
        }
        return builder.build();
    }

    @Override
    public final void zza(String errorMessage) {
        // StatusMapper turns the message into a Status, which is delivered as a failure through
        // the result sender held in value.
        Status status = StatusMapper.toStatus(errorMessage);
        ((com.google.android.gms.internal.firebase_auth_api.AuthResultSender) value).sendFailure(status);
    }

    @Override
    public final void increment() {
        AtomicLong activeConnections = (AtomicLong) value;
        // The add is atomic, so concurrent callers each add exactly one; this works only on an
        // instance built with type 12.
        activeConnections.getAndAdd(1L);
    }

    public final void writeTo(ProtoMessage message) throws IOException {
        // The stream in value is closed in finally whether writing succeeds or throws, so it is
        // done after one call.
        try {
            OutputStream out = (OutputStream) this.value;
            // The buffer takes the message's reported size, capped at 4096 bytes: a size of 10000
            // gives a 4096-byte buffer, and a size of 100 gives 100.
            int bufferSize = message.zzs();
            Logger logger = CodedOutputStream.LOGGER;

            if (bufferSize > 4096) {
                bufferSize = 4096;
            }

            OutputStreamEncoder output = new OutputStreamEncoder(out, bufferSize);

            message.writeTo(output);

            // Bytes still held in the encoder's buffer reach the stream only through this flush.
            if (output.position > 0) {
                output.flush();
            }

        } finally {
            ((OutputStream) this.value).close();
        }
    }

    @Override
    public final boolean isConnected() {
        ConnectionResult connectionResult = ((ApiClientState) value).connectionResult;
        // A missing connection result counts as not connected.
        return connectionResult != null && connectionResult.isSuccess();
    }

    /**
     * The client must be a ServiceClient; its service gets a request whose TaskCallback completes
     * the given completion source.
     */
    @Override
    public final void accept(Api.AnyClient baseClient, TaskCompletionSource completionSource) {
        ((ServiceInterface) ((ServiceClient) baseClient).getService()).request(new TaskCallback(completionSource));
    }

    @Override
    public final Resource transcode(Resource resource, Options options) {
        Resources resources = (Resources) this.value;
        // A null resource yields null; otherwise LazyBitmapDrawableResource.obtain wraps it using
        // the Resources held in value.
        return resource == null ? null : LazyBitmapDrawableResource.obtain(resources, resource);
    }

    @Override
    public final Iterator split(SplitterConfig splitter, CharSequence text) {

        JdkPattern pattern = (JdkPattern) value;

        // A new matcher is built on each call, so separate split calls share no matcher state.
        JdkMatcher frame = new JdkMatcher(pattern.pattern.matcher(text));

        return new SplittingIterator(splitter, text, frame);

    }

}
