package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import auth.UserIdentity;


import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestoreException;

import components.OptionalValueProvider;

import core.ClientRuntime;
import core.OnlineStatus;
import core.SyncCoordinator;

import deferred.ValueProvider;

import events.EventDispatcher;

import executors.DelegatingFuture;
import executors.LimitedExecutor;

import io.grpc.Metadata;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import local.LocalCache;

import model.EntryKey;

import mutation.Write;
import mutation.WriteBatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import remote.ReachabilityMonitor.Reachability;
import remote.RemoteConnector;
import remote.StreamBase;

import worker.BoundedExecutor;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {

    /** Keeps the tasks handed to it until the test runs them. */
    private static final class ManualExecutor implements Executor {
        final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

        @Override
        public void execute(Runnable task) {
            tasks.add(task);
        }

        void runNext() {
            tasks.poll().run();
        }
    }

    private final List<Object> seen = new ArrayList<>();

    @Test
    public void serialQueueMovesOnWhenATaskThrows() {
        ManualExecutor backing = new ManualExecutor();
        ExecutorSupport.SerialExecutor serial = new ExecutorSupport.SerialExecutor(backing);
        serial.execute(() -> {
            throw new IllegalStateException("first");
        });
        serial.execute(() -> seen.add("second"));
        // Only the first task reaches the backing executor; the second waits until the first has
        // finished.
        assertEquals(1, backing.tasks.size());
        // The exception escapes to the backing executor, yet the second task is still handed on,
        // so the queue does not stall.
        assertThrows(IllegalStateException.class, backing::runNext);
        backing.runNext();
        assertEquals(List.of("second"), seen);
    }

    @Test
    public void fontIsDelivered() {
        ResourcesCompat.FontCallback callback = new ResourcesCompat.FontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface) {
                seen.add(typeface);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
            }
        };
        // The first argument selects the action. Code 1 delivers the typeface to the font
        // callback.
        new TaskRunnable(1, callback, Typeface.MONOSPACE).run();
        assertEquals(List.of(Typeface.MONOSPACE), seen);
    }

    @Test
    public void jobIsFinishedWithoutReschedule() {
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        // Code 2 finishes the job without asking for a reschedule.
        new TaskRunnable(2, service, null).run();
        assertTrue(shadowOf(service).getIsJobFinished());
        assertEquals(false, shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void valueIsProvidedOnceAndRefusedASecondTime() {
        OptionalValueProvider<String> optional = new OptionalValueProvider<>(seen::add);
        ValueProvider<String> first = () -> "first";
        new TaskRunnable(3, optional, first).run();
        // The listener receives the provider itself, not its value.
        assertEquals(List.of(first), seen);
        // A second provider is refused with IllegalStateException, and the first value stays in
        // place.
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(3, optional, (ValueProvider<String>) () -> "second").run());
        assertEquals("first", optional.get());
    }

    @Test
    public void failureGoesToTheCompleterAndIsRethrown() {
        DelegatingFuture.CompleterImpl<Object> completer = new DelegatingFuture.CompleterImpl<>();
        IllegalStateException failure = new IllegalStateException("task failed");
        TaskRunnable task = new TaskRunnable(() -> {
            throw failure;
        }, completer);
        // The same exception object reaches both the caller and the future; get wraps it only in
        // ExecutionException.
        assertSame(failure, assertThrows(IllegalStateException.class, task::run));
        assertSame(failure, assertThrows(ExecutionException.class, completer.future::get).getCause());
    }

    @Test
    public void finishedTaskReleasesItsPermitToTheNext() {
        ManualExecutor delegate = new ManualExecutor();
        LimitedExecutor limited = new LimitedExecutor(delegate, 1);
        limited.execute(() -> seen.add("a"));
        limited.execute(() -> seen.add("b"));
        // With one permit, the second task waits inside the LimitedExecutor. Running the first
        // task hands the second one to the delegate and then returns the permit.
        assertEquals(1, delegate.tasks.size());
        delegate.runNext();
        delegate.runNext();
        assertEquals(List.of("a", "b"), seen);
        assertEquals(1, limited.permits.availablePermits());
    }

    @Test
    public void eventIsDelivered() {
        // The cast selects the listener overload. Code 6 hands the event straight to the listener.
        new TaskRunnable(6, (EventDispatcher.Listener) seen::add, "signed-in").run();
        assertEquals(List.of("signed-in"), seen);
    }

    @Test
    public void stopCallbacksShareOneFragmentAndRunAtStop() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        new TaskRunnable(7, activity, (Runnable) () -> seen.add("first")).run();
        // Stop callbacks are held by a headless fragment under this tag. The second registration
        // must reuse that fragment rather than add another.
        Fragment fragment = activity.getFragmentManager().findFragmentByTag("FirestoreOnStopObserverFragment");
        new TaskRunnable(7, activity, (Runnable) () -> seen.add("second")).run();
        assertSame(fragment, activity.getFragmentManager().findFragmentByTag("FirestoreOnStopObserverFragment"));
        controller.pause().stop();
        // Both callbacks run at stop, in the order they were registered.
        assertEquals(List.of("first", "second"), seen);
    }

    @Test
    public void userChangeFailsOldPendingWritesAndReEmitsBothUsersDocuments() {
        UserIdentity alice = new UserIdentity("alice");
        UserIdentity bob = new UserIdentity("bob");
        LocalCache cache = new LocalCache(alice);
        // Each user has separate pending batches. The emitted keys below cover the batches of both
        // users.
        cache.persistence.batches.put(alice, List.of(batch("Users/alice")));
        cache.persistence.batches.put(bob, List.of(batch("Users/bob"), batch("Cart/bob")));
        cache.documents.stored.put(new EntryKey("Users/alice"), "alice's document");
        cache.mutationQueue.start();
        SyncCoordinator sync = new SyncCoordinator(alice, cache, new RemoteConnector());
        sync.listener = seen::add;
        TaskCompletionSource<Void> pending = new TaskCompletionSource<>();
        // A write task for batch 1, which must be cancelled when the user changes.
        sync.pendingWriteTasks.put(1, new ArrayList<>(List.of(pending)));
        ClientRuntime client = new ClientRuntime();
        client.syncEngine = sync;

        new TaskRunnable(8, client, bob).run();
        // The old user's pending writes fail with CANCELLED, and the map is emptied.
        assertEquals(FirebaseFirestoreException.Code.CANCELLED, ((FirebaseFirestoreException) pending.getTask().getException()).getCode());
        assertTrue(sync.pendingWriteTasks.isEmpty());
        assertEquals(1, seen.size());
        Map<?, ?> emitted = (Map<?, ?>) seen.get(0);
        // A single emission with the keys of both users' batches in sorted order, filled with
        // stored documents where the cache holds them.
        assertEquals("[Cart/bob, Users/alice, Users/bob]", emitted.keySet().toString());
        assertEquals("alice's document", emitted.get(new EntryKey("Users/alice")));

        // the same user again swaps nothing
        new TaskRunnable(8, client, new UserIdentity("bob")).run();
        assertEquals(1, seen.size());
    }

    private static WriteBatch batch(String path) {
        return new WriteBatch(Collections.singletonList(new Write(new EntryKey(path))));
    }

    private static Metadata headers(String... namesAndValues) {
        Metadata headers = new Metadata();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            // Headers use the ASCII marshaller and are given in name and value pairs, as in
            // TestSupport.fields.
            headers.put(Metadata.Key.of(namesAndValues[i], Metadata.ASCII_STRING_MARSHALLER), namesAndValues[i + 1]);
        }
        return headers;
    }

    @Test
    public void onlyListedHeadersAreLogged() {
        StreamBase.StreamCallback callback = new StreamBase.StreamCallback(new StreamBase());
        new TaskRunnable(9, callback, headers("authorization", "Bearer secret")).run();
        // Headers with only unlisted names log nothing at all, not even an empty map.
        assertTrue(ShadowLog.getLogsForTag("StreamBase").isEmpty());
        new TaskRunnable(9, callback, headers("date", "Tue", "authorization", "Bearer secret")).run();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("StreamBase");
        assertEquals(1, logs.size());
        // Only date is logged; authorization is left out. endsWith is used because the log line
        // may carry a prefix.
        assertTrue(logs.get(0).msg, logs.get(0).msg.endsWith("Stream received headers: {date=Tue}"));
    }

    @Test
    public void streamsRestartOnlyOnARealReachabilityChange() {
        RemoteConnector connector = new RemoteConnector();
        connector.networkEnabled = true;
        connector.onlineTracker.status = OnlineStatus.ONLINE;
        // Reachable while already online changes nothing. Becoming unreachable then turns ONLINE
        // into UNKNOWN.
        new TaskRunnable(10, connector, Reachability.REACHABLE).run();
        assertEquals(OnlineStatus.ONLINE, connector.onlineTracker.status);
        new TaskRunnable(10, connector, Reachability.UNREACHABLE).run();
        assertEquals(OnlineStatus.UNKNOWN, connector.onlineTracker.status);

        connector.onlineTracker.status = OnlineStatus.OFFLINE;
        // OFFLINE stays as it is when the network becomes unreachable. With the network disabled,
        // becoming reachable changes nothing either.
        new TaskRunnable(10, connector, Reachability.UNREACHABLE).run();
        assertEquals(OnlineStatus.OFFLINE, connector.onlineTracker.status);
        connector.networkEnabled = false;
        new TaskRunnable(10, connector, Reachability.REACHABLE).run();
        assertEquals(OnlineStatus.OFFLINE, connector.onlineTracker.status);
    }

    @Test
    public void forwardedCommandRunsAndReleasesItsPermit() {
        ManualExecutor delegate = new ManualExecutor();
        BoundedExecutor bounded = new BoundedExecutor(delegate, 1);
        // With one permit, the first command is forwarded to the delegate. The second finds no
        // free permit and runs inline on the caller at once.
        bounded.execute(() -> seen.add("forwarded"));
        bounded.execute(() -> seen.add("inline"));
        assertEquals(List.of("inline"), seen);
        delegate.runNext();
        assertEquals(List.of("inline", "forwarded"), seen);
        // The permit is back once the forwarded command has run.
        assertEquals(1, bounded.permits.availablePermits());
    }
}
