package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class NetworkClientFactory {
    public NetworkClient createNetworkClient(Context context, NetworkClient.ConnectivityListener listener) {
        // Without ACCESS_NETWORK_STATE, a client that does nothing is returned, because
        // connectivity cannot be queried.
        boolean usePermission = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED;
        return (NetworkClient) (usePermission ? new ConnectivityNetworkClient(context, listener) : new NoOpNetworkClient());
    }
}
