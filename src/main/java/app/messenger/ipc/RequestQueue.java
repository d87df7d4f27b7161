package app.messenger.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;

import ipcerrors.RemoteCallException;

/**
 * One connection of the client to the service: binds with the first request, sends the requests
 * through the service's Messenger once bound, and completes each from its reply. It unbinds when
 * nothing is pending and then takes no more requests.
 */
public final class RequestQueue implements ServiceConnection {
    /**
     * States only move forward: IDLE to BINDING with the first request, BINDING to BOUND on
     * connect, any to CLOSED; a closed queue rejects new requests.
     */
    private static final int IDLE = 0;
    private static final int BINDING = 1;
    private static final int BOUND = 2;
    private static final int CLOSED = 3;

    private final MessengerIpcClient client;
    /**
     * Replies are handled on the main looper, and handleReply locks this queue like every other
     * state change.
     */
    private final Messenger replyTo = new Messenger(new Handler(Looper.getMainLooper(), this::handleReply));
    private final ArrayDeque<MessengerRequest<?>> waiting = new ArrayDeque<>();
    /**
     * Sent requests by id, until a reply, their timeout or close takes them out.
     */
    private final SparseArray<MessengerRequest<?>> sent = new SparseArray<>();
    private int state = IDLE;
    private RemoteCallHolder service;

    public RequestQueue(MessengerIpcClient client) {
        this.client = client;
    }

    /**
     * Takes the request to send, unless this connection is closed.
     * @return whether the request was taken
     */
    public synchronized boolean enqueue(MessengerRequest<?> request) {
        if (state == CLOSED) {
            return false;
        }
        waiting.add(request);
        if (state == IDLE) {
            state = BINDING;
            Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms");
            // On a false return no connection callback comes, so the queue closes at once and
            // fails the request just added.
            if (!client.appContext.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                state = CLOSED;
                failAll(new RemoteCallException("Unable to bind to service", null));
            }
        } else if (state == BOUND) {
            // While BINDING, the request waits until onServiceConnected sends it.
            sendWaiting();
        }
        return true;
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            // If RemoteCallHolder rejects the binder, the queue closes and fails everything
            // waiting.
            service = new RemoteCallHolder(binder);
        } catch (RemoteException e) {
            close(new RemoteCallException("Invalid service connection", e));
            return;
        }
        state = BOUND;
        sendWaiting();
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        close(new RemoteCallException("Service disconnected", null));
    }

    private void sendWaiting() {
        while (!waiting.isEmpty()) {
            MessengerRequest<?> request = waiting.poll();
            sent.put(request.id, request);
            // Each request gets its own 30-second timer; if the reply comes first, timeOut finds
            // nothing and does nothing.
            client.executor.schedule(() -> timeOut(request.id), 30, TimeUnit.SECONDS);
            Message message = Message.obtain();
            message.what = request.type;
            // The reply names its request by arg1, which handleReply looks up.
            message.arg1 = request.id;
            message.replyTo = replyTo;
            Bundle data = new Bundle();
            data.putBoolean("oneWay", request.expectsNoData());
            data.putString("pkg", client.appContext.getPackageName());
            data.putBundle("data", request.data);
            message.setData(data);
            try {
                // RemoteCallHolder holds the one transport that the binder speaks.
                if (service.primary != null) {
                    ((Messenger) service.primary).send(message);
                } else {
                    ((MessengerCompat) service.secondary).send(message);
                }
            } catch (RemoteException e) {
                // The request is already in sent, so close fails it together with the rest.
                close(new RemoteCallException("Failed to send request", e));
                return;
            }
        }
    }

    private synchronized boolean handleReply(Message message) {
        MessengerRequest<?> request = sent.get(message.arg1);
        if (request == null) {
            Log.w("MessengerIpcClient", "Received response for unknown request: " + message.arg1);
            return true;
        }
        // Removed before unbinding, so the last reply closes the queue; close then finds nothing
        // to fail and handleResponse still runs.
        sent.remove(message.arg1);
        unbindIfIdle();
        Bundle data = message.getData();
        // A reply flagged "unsupported" fails the request instead of completing it.
        if (data.getBoolean("unsupported", false)) {
            request.fail(new RemoteCallException("Not supported by GmsCore", null));
        } else {
            request.handleResponse(data);
        }
        return true;
    }

    private synchronized void timeOut(int id) {
        MessengerRequest<?> request = sent.get(id);
        if (request != null) {
            sent.remove(id);
            request.fail(new RemoteCallException("Timed out waiting for response", null));
            unbindIfIdle();
        }
    }

    private void unbindIfIdle() {
        // Only while BOUND; during BINDING the requests are still waiting.
        if (state == BOUND && waiting.isEmpty() && sent.size() == 0) {
            close(null);
        }
    }

    /**
     * error is null only from unbindIfIdle, when nothing is left to fail.
     */
    private void close(RemoteCallException error) {
        // Unbinds only after a successful bindService; a failed bind sets CLOSED without coming
        // here.
        if (state == BINDING || state == BOUND) {
            client.appContext.unbindService(this);
        }
        state = CLOSED;
        failAll(error);
    }

    private void failAll(RemoteCallException error) {
        for (MessengerRequest<?> request : waiting) {
            request.fail(error);
        }
        waiting.clear();
        for (int i = 0; i < sent.size(); i++) {
            sent.valueAt(i).fail(error);
        }
        sent.clear();
    }
}
