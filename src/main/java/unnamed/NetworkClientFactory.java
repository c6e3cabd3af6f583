/*
 * Chooses a ConnectivityMonitor: when the app holds ACCESS_NETWORK_STATE it builds a
 * ConnectivityNetworkClient bound to the listener, otherwise a NoOpNetworkClient that never
 * receives the listener.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bumptech.glide.manager.ConnectivityMonitor;

public class NetworkClientFactory {
    public ConnectivityMonitor createNetworkClient(Context context, ConnectivityMonitor.ConnectivityListener listener) {
        boolean usePermission = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED;
        return (ConnectivityMonitor) (usePermission ? new ConnectivityNetworkClient(context, listener) : new NoOpNetworkClient());
    }
}
