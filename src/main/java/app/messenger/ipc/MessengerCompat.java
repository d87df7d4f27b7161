package app.messenger.ipc;

import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sends messages to a binder that speaks IMessengerCompat, Play services' older messenger interface.
 */
public final class MessengerCompat {
    private final IBinder binder;

    public MessengerCompat(IBinder binder) {
        this.binder = binder;
    }

    /** Sends the message one way, as IMessengerCompat's first transaction. */
    public void send(Message message) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.iid.IMessengerCompat");
            // The 1 marks the Message as present, as AIDL writes before the fields of a non-null
            // parcelable argument.
            data.writeInt(1);
            message.writeToParcel(data, 0);
            // One-way with no reply parcel, so the call returns without waiting for the service.
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
