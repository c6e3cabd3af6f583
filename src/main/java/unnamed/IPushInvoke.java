package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

/**
 * The push service's call interface, descriptor "cn.asus.push.IAIDLInvoke" (PushServiceProxy).
 */
public interface IPushInvoke extends IInterface {
    void invoke(DataBuffer dataBuffer, PushCallback pushCallback) throws RemoteException;
}
