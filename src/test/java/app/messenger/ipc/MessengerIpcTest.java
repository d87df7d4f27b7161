package app.messenger.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import ipcerrors.RemoteCallException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessengerIpcTest {
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private final List<Message> received = new ArrayList<>();
    private MessengerIpcClient client;
    /** What the service answers each request with. */
    private Bundle reply = new Bundle();

    @Before
    public void bindTheService() {
        Application app = RuntimeEnvironment.getApplication();
        // Records a copy of each message, because the original is recycled once handled. Answers
        // with the same arg1 and whatever reply holds at that moment.
        Messenger service = new Messenger(new Handler(Looper.getMainLooper(), message -> {
            received.add(Message.obtain(message));
            Message answer = Message.obtain();
            answer.arg1 = message.arg1;
            answer.setData(reply);
            try {
                message.replyTo.send(answer);
            } catch (RemoteException e) {
                throw new AssertionError(e);
            }
            return true;
        }));
        // Binding with this intent hands back this handler's binder, so the client reaches it
        // through the normal bind path.
        Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.google.android.gms", "Register"), service.getBinder());
        // The client gets the test's timer, so the timeouts it schedules are stopped in
        // stopTheTimer.
        client = new MessengerIpcClient(app, timer);
    }

    @After
    public void stopTheTimer() {
        // shutdownNow cancels any timeouts still scheduled, so no timer thread outlives the test.
        timer.shutdownNow();
    }

    private <T> Task<T> send(MessengerRequest<T> request) {
        Task<T> task = client.send(request);
        // Idling the main looper delivers the request and its answer before the caller reads the
        // task.
        shadowOf(Looper.getMainLooper()).idle();
        return task;
    }

    @Test
    public void bundleRequestIsAnsweredWithTheReplysDataOrAnEmptyBundle() {
        Bundle data = new Bundle();
        data.putString("token", "t-1");
        reply.putBundle("data", data);
        Bundle request = new Bundle();
        request.putString("scope", "*");
        assertEquals("t-1", send(new BundleRequest(1, request)).getResult().getString("token"));
        Message sent = received.get(0);
        assertEquals(1, sent.what);
        assertEquals("*", sent.getData().getBundle("data").getString("scope"));
        assertFalse(sent.getData().getBoolean("oneWay"));

        // The handler reads the reply field on every message, so a fresh bundle changes later
        // answers. A reply without a data bundle must give an empty result.
        reply = new Bundle();
        assertTrue(send(new BundleRequest(2, new Bundle())).getResult().isEmpty());
    }

    @Test
    public void oneWayRequestSucceedsOnlyWhenAcknowledged() {
        reply.putBoolean("ack", true);
        assertTrue(send(new OneWayRequest(1, new Bundle())).isSuccessful());
        assertTrue(received.get(0).getData().getBoolean("oneWay"));

        // A reply without ack must fail the one-way request with RemoteCallException.
        reply = new Bundle();
        assertTrue(send(new OneWayRequest(2, new Bundle())).getException() instanceof RemoteCallException);
    }

    @Test
    public void requestRefusedByAClosedQueueGoesToAFreshOne() {
        reply.putBoolean("ack", true);
        send(new OneWayRequest(1, new Bundle()));
        // The queue in use now, kept to compare with the one the next send ends up on.
        RequestQueue first = client.queue;
        // with nothing pending the queue has let the service go
        assertFalse(first.enqueue(new OneWayRequest(9, new Bundle())));

        assertTrue(send(new OneWayRequest(2, new Bundle())).isSuccessful());
        assertNotSame(first, client.queue);
        assertEquals(2, received.size());
    }

    @Test
    public void completedRequestLeavesNoTimeoutBehind() {
        RequestManager manager = new RequestManager();
        TaskCompletionSource<Bundle> source = new TaskCompletionSource<>();
        manager.requests.put("request-1", source);
        // A 30-second task that never fires during the test; only its cancellation is checked.
        ScheduledFuture<?> timeout = timer.schedule(() -> { }, 30, TimeUnit.SECONDS);
        source.getTask().addOnCompleteListener(new TimeoutCleanupListener(manager, "request-1", timeout));
        // Completion listeners run on the main looper, hence the idle before the asserts.
        source.setResult(Bundle.EMPTY);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.requests.containsKey("request-1"));
        assertTrue(timeout.isCancelled());
    }
}
