/*
 * Client-side binder proxy that packs an `invoke` call into a Parcel and sends it one way over
 * `remote`. The parcel holds the interface token, then a presence flag and the `DataBuffer`, then
 * the callback's binder. If `transact` reports that the call was not handled, the same arguments
 * go to `PushManager.getDefaultImpl()` when one exists.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

public final class PushServiceProxy implements IPushInvoke {
    public static IPushInvoke defaultImpl;

    public IBinder remote;

    public PushServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void invoke(DataBuffer dataBuffer, PushCallback pushCallback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("cn.asus.push.IAIDLInvoke");
            if (dataBuffer != null) {
                // The 1/0 flag tells the receiver whether a `DataBuffer` follows, so a null buffer
                // can be sent.
                obtain.writeInt(1);
                dataBuffer.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            obtain.writeStrongBinder(pushCallback != null ? pushCallback.asBinder() : null);
            // Fall back to the default implementation when the one-way transaction is not handled
            if (!this.remote.transact(2, obtain, null, 1)) {
                IPushInvoke fallback;
                fallback = PushManager.getDefaultImpl();
                if (fallback != null) {
                    fallback.invoke(dataBuffer, pushCallback);
                }
            }
        } finally {
            // Recycling in finally returns the parcel to the pool even if writing or `transact`
            // throws.
            obtain.recycle();
        }
    }
}
