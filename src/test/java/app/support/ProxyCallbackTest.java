package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiClientState;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.firebase_auth_api.AccountLookupCallback;
import com.google.android.gms.internal.firebase_auth_api.AccountLookupRequest;
import com.google.android.gms.internal.firebase_auth_api.AuthBackend;
import com.google.android.gms.internal.firebase_auth_api.AuthResultCallbacks;
import com.google.android.gms.internal.firebase_auth_api.AuthResultSender;
import com.google.android.gms.internal.firebase_auth_api.JdkPattern;
import com.google.android.gms.internal.firebase_auth_api.ProtoMessage;
import com.google.android.gms.internal.firebase_auth_api.RequestCallback;
import com.google.android.gms.internal.firebase_auth_api.SignInResponse;
import com.google.android.gms.internal.firebase_auth_api.TokenRefreshRequest;
import com.google.android.gms.internal.firebase_auth_api.TokenResponse;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import resources.SplitterConfig;

import results.ResultHolder;

import service.ServiceClient;

import tokens.TokenResult;

import values.Defaults;

/**
 * ProxyCallback takes a different role depending on the type of its constructor argument. Each
 * test covers one such role.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyCallbackTest {

    /** Keeps what the result sender hands over. */
    private static final class Results implements AuthResultCallbacks {
        /**
         * Each field keeps only the last value handed over; earlier values are overwritten.
         */
        Status status;
        ResultHolder failure;
        TokenResponse token;

        @Override
        public void onFailure(Status status) {
            this.status = status;
        }

        @Override
        public void onFailureWithCredential(ResultHolder failure) {
            this.failure = failure;
        }

        @Override
        public void onToken(TokenResponse token) {
            this.token = token;
        }
    }

    /** The sign-in backend: keeps the last refresh request and its callback. */
    private static final class Backend implements AuthBackend {
        TokenRefreshRequest refresh;
        RequestCallback refreshCallback;

        /**
         * Does nothing, so a lookup answer never arrives in these tests.
         */
        @Override
        public void lookupAccount(AccountLookupRequest request, AccountLookupCallback callback) {
        }

        @Override
        public void refreshToken(TokenRefreshRequest request, RequestCallback callback) {
            // Kept instead of answered, so the test decides when and with what the refresh
            // completes.
            refresh = request;
            refreshCallback = callback;
        }
    }

    /** Keeps each write's size; fails them when asked. */
    private static final class RecordingStream extends OutputStream {
        final List<Integer> writes = new ArrayList<>();
        boolean fail;
        boolean closed;

        @Override
        public void write(int b) throws IOException {
            // Single bytes go through the array write so that every write is recorded in one
            // place.
            write(new byte[] {(byte) b}, 0, 1);
        }

        @Override
        public void write(byte[] bytes, int offset, int length) throws IOException {
            // When fail is set, every write throws, so a test can check that the stream is closed
            // on failure too.
            if (fail) {
                throw new IOException("disk full");
            }
            writes.add(length);
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    private final Results results = new Results();
    /**
     * JUnit builds a new test object for each test method, so every test gets its own Results and
     * sender.
     */
    private final AuthResultSender sender = new AuthResultSender(results, new Logger("ProxyCallbackTest"));

    @Test
    public void intConstructorPicksItsValueAndTheCounterCounts() {
        // Code 11 yields the shared Defaults.EMPTY instance itself, code 3 a new ArrayDeque, and
        // code 12 an AtomicLong that increment adds to.
        assertSame(Defaults.EMPTY, new ProxyCallback(11).value);
        assertTrue(new ProxyCallback(3).value instanceof ArrayDeque);
        ProxyCallback counter = new ProxyCallback(12);
        counter.increment();
        counter.increment();
        assertEquals(2L, ((AtomicLong) counter.value).get());
    }

    @Test
    public void converterWrapsABitmapAsADrawable() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Resource converted = new ProxyCallback(resources).transcode(BitmapResource.obtain(bitmap, new BitmapPoolAdapter()), new Options());
        // The drawable must wrap the same Bitmap instance, not a copy.
        assertSame(bitmap, ((BitmapDrawable) converted.get()).getBitmap());
        // A null resource gives null instead of throwing.
        assertNull(new ProxyCallback(resources).transcode(null, new Options()));
    }

    @Test
    public void connectedOnlyWithASuccessfulResult() {
        ApiClientState client = new ApiClientState();
        ProxyCallback check = new ProxyCallback(client);
        // A client with no connection result counts as not connected, and so does an error result.
        // Only SUCCESS counts as connected.
        assertFalse(check.isConnected());
        client.connectionResult = new ConnectionResult(ConnectionResult.NETWORK_ERROR);
        assertFalse(check.isConnected());
        client.connectionResult = new ConnectionResult(ConnectionResult.SUCCESS);
        assertTrue(check.isConnected());
    }

    @Test
    public void remoteCallCompletesTheTaskWithTheServiceAnswer() {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        // The cast to Object selects this constructor over the typed ones. The fake service
        // answers at once, so the task is already complete when it is read.
        new ProxyCallback((Object) null).accept(new ServiceClient(callback -> callback.onResult(Status.RESULT_SUCCESS, "answer")), source);
        assertEquals("answer", source.getTask().getResult());
    }

    @Test
    public void tokenAndErrorGoToTheResultSender() {
        ProxyCallback proxy = new ProxyCallback(sender);
        TokenResponse token = new TokenResponse("access", "refresh", 3600L, "Bearer");
        proxy.onResponse(token);
        assertSame(token, results.token);
        // The text is split at " : ". The part before it selects the status code and the part
        // after it becomes the status message.
        proxy.zza("EMAIL_NOT_FOUND : no such user");
        assertEquals(17011, results.status.getStatusCode());
        assertEquals("no such user", results.status.getStatusMessage());
    }

    @Test
    public void appCheckTokenGoesInTheRedirectFragment() {
        Uri redirect = Uri.parse("tfp://auth/handler");
        ProxyCallback continuation = new ProxyCallback(redirect);
        // The token goes into the fragment as fac=token. A result that carries an error still uses
        // its token; only a failed task leaves the redirect unchanged.
        assertEquals("fac=token-1", ((Uri) continuation.then(Tasks.forResult(new TokenResult("token-1", null)))).getFragment());
        TokenResult placeholder = new TokenResult("placeholder", new IllegalStateException("throttled"));
        assertEquals("fac=placeholder", ((Uri) continuation.then(Tasks.forResult(placeholder))).getFragment());
        assertEquals(redirect, continuation.then(Tasks.forException(new IllegalStateException("no app check"))));
    }

    @Test
    public void messageIsWrittenThroughABufferOfAtMost4096BytesAndTheStreamClosed() throws IOException {
        RecordingStream out = new RecordingStream();
        new ProxyCallback(out).writeTo(new ProtoMessage(new byte[10000]));
        // 10000 bytes through a 4096-byte buffer give two full writes and 10000 - 8192 = 1808
        // bytes left over.
        assertEquals(List.of(4096, 4096, 1808), out.writes);
        assertTrue(out.closed);

        RecordingStream failing = new RecordingStream();
        failing.fail = true;
        // A write failure comes out as IOException, and the stream is still closed.
        assertThrows(IOException.class, () -> new ProxyCallback(failing).writeTo(new ProtoMessage(new byte[100])));
        assertTrue(failing.closed);
    }

    @Test
    public void splitterSplitsAtEachMatch() {
        ProxyCallback splitter = new ProxyCallback(new JdkPattern(Pattern.compile("\\s*,\\s*")));
        List<Object> parts = new ArrayList<>();
        // The pattern absorbs the spaces around each comma. Empty parts are kept: ",," yields ""
        // between "b" and "c".
        splitter.split(new SplitterConfig(false), "a , b,,c").forEachRemaining(parts::add);
        assertEquals(List.of("a", "b", "", "c"), parts);
    }

    @Test
    public void signInRefreshesTheTokenOrFailsWithTheCredential() {
        Backend backend = new Backend();
        ProxyCallback proxy = new ProxyCallback(backend);
        ProxyCallback tokenCallback = new ProxyCallback(sender);
        SignInResponse response = new SignInResponse();
        response.refreshToken = "refresh-1";
        response.idToken = "id-1";
        response.expiresIn = 3600;
        response.email = "user@test.example";
        response.providerId = "google.com";
        // With no confirmation needed and no error, sign-in asks the backend to refresh using the
        // response's refresh token. The refreshed answer then reaches the sender.
        ProxyCallback.completeSignIn(proxy, response, sender, tokenCallback);
        assertEquals("refresh-1", backend.refresh.refreshToken);
        TokenResponse refreshed = new TokenResponse("id-2", "refresh-1", 3600L, "Bearer");
        backend.refreshCallback.onResponse(refreshed);
        assertSame(refreshed, results.token);

        // Cleared so the next checks can show that no refresh was requested.
        backend.refresh = null;
        response.needsConfirmation = true;
        // needsConfirmation fails with a credential carrying the provider and the email, instead
        // of refreshing.
        ProxyCallback.completeSignIn(proxy, response, sender, tokenCallback);
        assertNull(backend.refresh);
        assertEquals(17012, results.failure.status.getStatusCode());
        assertEquals("google.com", results.failure.credential.providerId);
        assertEquals("user@test.example", results.failure.email);

        response.needsConfirmation = false;
        response.errorMessage = "USER_DISABLED";
        // An error message also fails without refreshing, with a status code that differs from the
        // confirmation case.
        ProxyCallback.completeSignIn(proxy, response, sender, tokenCallback);
        assertNull(backend.refresh);
        assertEquals(17005, results.failure.status.getStatusCode());
    }
}
