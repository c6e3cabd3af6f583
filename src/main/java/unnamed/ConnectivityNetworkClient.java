/*
 * Implements Glide's ConnectivityMonitor. While started, a broadcast receiver listens for
 * connectivity changes, and the listener is told only when the connected state flips. onStart
 * samples the state and registers once, each broadcast re-reads the active network and compares,
 * onStop unregisters, and onDestroy does nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bumptech.glide.manager.ConnectivityMonitor;

/**
 * Tells the listener each time the device goes on or off line, between onStart and onStop
 * (NetworkClientFactory, with ACCESS_NETWORK_STATE granted).
 */
public class ConnectivityNetworkClient implements ConnectivityMonitor {
    private final Context context;
    private final ConnectivityListener listener;
    /**
     * Last seen state; repeated broadcasts with no change stay silent because of this comparison.
     */
    private boolean connected;
    /**
     * Keeps onStart from registering twice and onStop from unregistering a receiver that is not
     * registered, which would throw IllegalArgumentException.
     */
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean was = connected;
            connected = isConnected();
            if (was != connected) {
                listener.onConnectivityChanged(connected);
            }
        }
    };

    public ConnectivityNetworkClient(Context context, ConnectivityListener listener) {
        // The application context keeps the monitor from holding an activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    private boolean isConnected() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network counts as offline.
        return info != null && info.isConnected();
    }

    @Override
    public void onStart() {
        if (!registered) {
            // Sampled before registering, so the first broadcast compares against the real state.
            // E.g. online at start and still online at the first broadcast sends nothing.
            connected = isConnected();
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    @Override
    public void onStop() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    @Override
    public void onDestroy() {
    }
}
