package unnamed;

import com.prividor.hst.module.bean.event.LocationEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands a new position on: stores it in AppConfig (longitude, latitude) and tells the screens with a LocationEvent.
 */
public class LocationNotifier {
    private static final LocationNotifier INSTANCE = new LocationNotifier();

    public static LocationNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyChanged() {
        BeidouManager manager = BeidouManager.getInstance();
        AppConfig.firstDouble = manager.getLongitude();
        AppConfig.secondDouble = manager.getLatitude();
        EventBus.getDefault().post(new LocationEvent());
    }
}
