/*
 * Packages one deferred action as a Runnable whose run() branches on an integer chosen at
 * construction, casting target and argument to whatever that branch expects. The actions cover
 * serial and limited executor chaining, font and job callbacks, a one-time value provider, and
 * future completion. They also cover Activity stop observers, a credential change in a sync
 * client, logging of stream headers and network reachability changes. Any other integer falls to
 * the default branch, which runs a command and then returns a permit to a bounded executor.
 */
package app.support;

import android.app.Activity;
import android.app.job.JobParameters;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import auth.UserIdentity;

import base.Diagnostics;

import collection.SortedKeySet;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestoreException;

import components.OptionalValueProvider;

import core.ActivityLifecycleScope;
import core.ClientRuntime;
import core.OnlineStatus;
import core.SyncCoordinator;

import deferred.DeferredValue;
import deferred.ValueProvider;

import events.EventDispatcher;

import io.grpc.Metadata;

import executors.DelegatingFuture;
import executors.LimitedExecutor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Semaphore;

import local.LocalCache;
import local.LocalStoreStep;

import model.EntryKey;

import mutation.Write;
import mutation.WriteBatch;

import remote.HeaderPolicy;
import remote.OnlineStatusTracker;
import remote.ReachabilityMonitor;
import remote.RemoteConnector;
import remote.StreamBase;

import worker.BoundedExecutor;

// kind selects which action run() performs on target and argument
public final class TaskRunnable implements Runnable {

    /**
     * Fixed at construction; a target or argument of the wrong type shows up only as a
     * ClassCastException once run() executes.
     */
    public final int kind;
    public final Object argument;
    public final Object target;

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public TaskRunnable(Runnable argument, DelegatingFuture.Completer target) {
        // Always kind 4, so run() executes the Runnable and records any Exception it throws on the
        // completer.
        this.kind = 4;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ExecutorSupport.SerialExecutor serialExecutor = (ExecutorSupport.SerialExecutor) target;
                try {
                    ((Runnable) argument).run();
                } finally {
                    // scheduleNext runs in finally, so a task that throws still lets the serial
                    // executor move on to its next task.
                    serialExecutor.scheduleNext();
                }
                break;
            case 1:
                ((ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) argument);
                break;
            case 2:
                JobInfoSchedulerService service = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                service.jobFinished(jobParameters, false);
                break;
            case 3:
                OptionalValueProvider optionalProvider = (OptionalValueProvider) target;
                ValueProvider componentDeferredValue = (ValueProvider) argument;
                // A second call fails, because delegate stops being NOT_PROVIDED once this branch
                // has run.
                if (optionalProvider.delegate != OptionalValueProvider.NOT_PROVIDED) {
                    throw new IllegalStateException("provide() can be called only once.");
                } else {
                    DeferredValue.Handler handler;
                    // Swapping out the handler and setting the delegate happen together under the
                    // provider's lock; the handler is then called outside the lock with the new
                    // value.
                    synchronized (optionalProvider) {
                        handler = optionalProvider.handler;
                        optionalProvider.handler = null;
                        optionalProvider.delegate = componentDeferredValue;
                    }
                    handler.handle(componentDeferredValue);
                    break;
                }
            case 4:
                Runnable task = (Runnable) argument;
                DelegatingFuture.Completer completer = (DelegatingFuture.Completer) target;
                try {
                    task.run();
                } catch (Exception e) {
                    ((DelegatingFuture.CompleterImpl) completer).setException(e);
                    // Runnable.run can throw only unchecked exceptions, so the caught Exception is
                    // rethrown as it is after being recorded; Errors pass through without being
                    // recorded.
                    throw e;
                }
                break;
            case 5:
                LimitedExecutor limitedExecutor = (LimitedExecutor) target;
                Semaphore permits = limitedExecutor.permits;
                try {
                    ((Runnable) argument).run();
                } finally {
                    // The permit is released before scheduleNext, so it is already free when
                    // scheduleNext runs, even when the task threw.
                    permits.release();
                    limitedExecutor.scheduleNext();
                }
                break;
            case 6:
                ((EventDispatcher.Listener) target).onEvent((String) argument);
                break;
            case 7:
                ActivityLifecycleScope.StopObserverFragment fragment = ActivityLifecycleScope.castFragment(ActivityLifecycleScope.StopObserverFragment.class, ((Activity) target).getFragmentManager().findFragmentByTag("FirestoreOnStopObserverFragment"), "FirestoreOnStopObserverFragment");
                // A missing fragment, or one being removed, is replaced. commitAllowingStateLoss
                // lets the add go through even after state was saved, and
                // executePendingTransactions attaches the fragment at once, before its callbacks
                // are used.
                if (fragment == null || fragment.isRemoving()) {
                    fragment = new ActivityLifecycleScope.StopObserverFragment();
                    ((Activity) target).getFragmentManager().beginTransaction().add(fragment, "FirestoreOnStopObserverFragment").commitAllowingStateLoss();
                    ((Activity) target).getFragmentManager().executePendingTransactions();
                }
                ActivityLifecycleScope.StopCallbacks onStopObservers = fragment.callbacks;
                Runnable callback = (Runnable) argument;
                // The runnable list is guarded by its own lock while the callback is added.
                synchronized (onStopObservers) {
                    onStopObservers.runnables.add(callback);
                }
                break;
            case 8: {
                ClientRuntime client = (ClientRuntime) target;
                UserIdentity user = (UserIdentity) argument;
                // Fails through Diagnostics.check when the sync engine has not been set yet.
                Diagnostics.check(client.syncEngine != null, "SyncEngine not yet initialized");
                Diagnostics.log(1, "FirestoreClient", "Credential changed. Current user: %s", user.uid);
                SyncCoordinator syncEngine = client.syncEngine;
                // Compared before currentUser is overwritten; the stream restart below happens
                // even when the user is unchanged.
                boolean userChanged = !syncEngine.currentUser.equals(user);
                syncEngine.currentUser = user;
                if (userChanged) {
                    // fail every pending waitForPendingWrites task of the previous user
                    HashMap pendingWrites = syncEngine.pendingWriteTasks;
                    Iterator entries = pendingWrites.entrySet().iterator();
                    while (entries.hasNext()) {
                        for (TaskCompletionSource source : (List<TaskCompletionSource>) ((Map.Entry) entries.next()).getValue()) {
                            source.setException(new FirebaseFirestoreException("'waitForPendingWrites' task is cancelled due to User change.",
                                    FirebaseFirestoreException.Code.CANCELLED));
                        }
                    }
                    // Emptied only after each task in it has failed, so no task is failed twice.
                    pendingWrites.clear();
                    LocalCache localCache = syncEngine.localCache;
                    // Batches are read before switchUser and again after the two start
                    // transactions, so the key set covers writes of both the old and the new user.
                    List<WriteBatch> oldBatches = localCache.mutationQueue.allBatches();
                    localCache.switchUser(user);
                    LocalStoreStep startIndexManager = new LocalStoreStep(localCache, 8);
                    localCache.persistence.runTransaction("Start IndexManager", startIndexManager);
                    DispatchRunnable startMutationQueue = new DispatchRunnable(localCache, 4);
                    localCache.persistence.runTransaction("Start MutationQueue", startMutationQueue);
                    List<WriteBatch> newBatches = localCache.mutationQueue.allBatches();
                    // keys touched by the batches of either user
                    SortedKeySet changedKeys = EntryKey.EMPTY_SET;
                    for (Iterator batchLists = Arrays.asList(new List[]{oldBatches, newBatches}).iterator(); batchLists.hasNext();) {
                        List batchList = (List) batchLists.next();
                        Iterator batches = batchList.iterator();
                        while (batches.hasNext()) {
                            for (Write write : ((WriteBatch) batches.next()).writes) {
                                changedKeys = changedKeys.insert(write.key);
                            }
                        }
                    }
                    // Documents for every key touched by either user's batches are emitted again,
                    // with null as the second argument.
                    syncEngine.emitChanges(localCache.documents.documentsFor(changedKeys), null);
                }
                RemoteConnector remoteStore = syncEngine.remoteConnector;
                // Streams restart only while the network is enabled.
                if (remoteStore.networkEnabled) {
                    Diagnostics.log(1, "RemoteStore", "Restarting streams for new credential.");
                    remoteStore.restartNetwork();
                }
                break;
            }
            case 9: {
                StreamBase.StreamCallback streamCallback = (StreamBase.StreamCallback) target;
                Metadata headers = (Metadata) argument;
                HashMap<String, String> loggedHeaders = new HashMap<>();
                for (String key : headers.keys()) {
                    // Header names are matched in lowercase against LOGGED_HEADERS, but each value
                    // is read using the name as received.
                    if (HeaderPolicy.LOGGED_HEADERS.contains(key.toLowerCase(Locale.ENGLISH))) {
                        loggedHeaders.put(key, headers.get(Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER)));
                    }
                }
                // Nothing is logged when no header matches; otherwise the tag is the stream's
                // class name, and the stream is identified by its identity hash in hex.
                if (!loggedHeaders.isEmpty()) {
                    StreamBase stream = streamCallback.owner;
                    Diagnostics.log(1, stream.getClass().getSimpleName(), "(%x) Stream received headers: %s",
                            System.identityHashCode(stream), loggedHeaders);
                }
                break;
            }
            case 10:
                RemoteConnector connector = (RemoteConnector) target;
                ReachabilityMonitor.Reachability reachability = (ReachabilityMonitor.Reachability) argument;
                boolean reachable = reachability.equals(ReachabilityMonitor.Reachability.REACHABLE);
                OnlineStatusTracker tracker = connector.onlineTracker;
                // Restarts unless the state already matches, so REACHABLE while ONLINE and
                // UNREACHABLE while OFFLINE are skipped, as is any change while the network is
                // disabled; for example, REACHABLE while OFFLINE restarts.
                if ((!reachable || !tracker.status.equals(OnlineStatus.ONLINE))
                        && ((!reachability.equals(ReachabilityMonitor.Reachability.UNREACHABLE) || !tracker.status.equals(OnlineStatus.OFFLINE)) && connector.networkEnabled)) {
                    Diagnostics.log(1, "RemoteStore", "Restarting streams for network reachability change.");
                    connector.restartNetwork();
                }
                break;
            default:
                // Any kind outside 0 to 10 lands here, so target must be a BoundedExecutor and
                // argument a Runnable.
                BoundedExecutor persistenceExecutor = (BoundedExecutor) target;
                Runnable command = (Runnable) argument;
                // The permit is released after the command returns or throws.
                try {
                    command.run();
                } finally {
                    persistenceExecutor.permits.release();
                }
                break;
        }
    }
}
