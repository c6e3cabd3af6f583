package unnamed;

import com.bumptech.glide.manager.ConnectivityMonitor;

/**
 * Watches nothing: NetworkClientFactory's client when connectivity can't be queried.
 */
public class NoOpNetworkClient implements ConnectivityMonitor {
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
