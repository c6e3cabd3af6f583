/*
 * Covers the home screen's location path. The first test follows the permission request with code
 * 100, the PosService started once it is granted, and one NMEA sentence fed through the shadow
 * LocationManager, which must reach the page as a javascript:functionLocation call. The second
 * test drives the page's getLocation bridge handler: it asks only when LoginStore reports a login,
 * and shows its explanation dialog only the first time. The GpsStatusKept shadow applies to the
 * whole class, and close() reuses MainActivitiesTest's teardown because MainActivitiesTest.open
 * starts the activity.
 */
package com.telbelia.satellite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Looper;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.prividor.hst.R;
import com.prividor.hst.StartApp;
import com.prividor.hst.module.MainActivities;
import com.prividor.hst.module.MainActivitiesTest;
import com.prividor.hst.module.util.SharePreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import unnamed.LoginStore;

@RunWith(StartApp.Runner.class)
@Config(shadows = PosServiceTest.GpsStatusKept.class)
public class PosServiceTest {

    /** The platform keeps GpsStatus listeners for apps targeting SDK 29 or lower (this one targets 28); Robolectric's SDK 35 refuses them. */
    @Implements(LocationManager.class)
    public static class GpsStatusKept extends ShadowLocationManager {
        @Implementation
        protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
            // Returns true without keeping the listener, so the registration succeeds. The test's
            // position arrives as an NMEA message, not as a status event.
            return true;
        }
    }

    @After
    public void close() {
        new MainActivitiesTest().close();
    }

    @Test
    public void aGrantedLocationRequestStartsTheReceiverWhoseFixReachesThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivities home = MainActivitiesTest.open(1, true).get();

        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        // Permissions are granted on the shadow application before the result callback runs, so
        // later permission checks agree with the reported grant.
        shadowOf(app).grantPermissions(asked);
        // There is one grant result for each requested permission, which assumes exactly two were
        // asked for.
        home.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent started = shadowOf(home).getNextStartedService();
        // Other services may be queued first, so intents are drained until PosService's appears.
        // Null means it was never started.
        while (started != null && !PosService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(home).getNextStartedService();
        }
        assertTrue(started != null);

        // Builds the service from the captured intent and runs onStartCommand with flags 0 and
        // start id 1.
        Robolectric.buildService(PosService.class, started).create().startCommand(0, 1);
        // the GNSS receiver is a stand-in: one NMEA sentence through the location service
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // NMEA gives degrees followed by minutes. Latitude is 39 + 54.7320/60 = 39.9122 and
        // longitude is 116 + 23.3040/60 = 116.3884, hence the 39.91 and 116.38 checked below.
        shadowOf(locations).simulateNmeaMessage("$GPGGA,092750.000,3954.7320,N,11623.3040,E,1,8,1.03,61.7,M,55.3,M,,*76", 0);
        // Delivers the posted location callbacks and the resulting page call.
        shadowOf(Looper.getMainLooper()).idle();

        String call = shadowOf(home.mainsWebview).getLastLoadedUrl();
        // The URL doubles as the failure message, so a mismatch shows what the page received.
        assertTrue(call, call.startsWith("javascript:functionLocation({\"code\":200") && call.contains("\"lat\":39.91") && call.contains("\"lon\":116.38"));
    }

    @Test
    public void thePagesLocationCallAsksOnlyWhenLoggedInAndExplainsWhyTheFirstTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivities home = MainActivitiesTest.open(1, false).get();
        // Dismisses the dialog shown on opening. It stays in the shown-dialog list, so counts
        // below start at one.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_button).performClick();
        BridgeHandler getLocation = home.mainsWebview.messageHandlers.get("getLocation");

        // While logged out, no permission is requested and the count of shown dialogs stays at
        // one.
        getLocation.handler("{}", answer -> { });
        assertTrue(shadowOf(home).getLastRequestedPermission() == null && ShadowDialog.getShownDialogs().size() == 1);

        LoginStore.setLoggedIn(true);
        // The first logged-in call stores state 1 and shows the explanation dialog.
        getLocation.handler("{}", answer -> { });
        assertEquals("1", SharePreferenceUtils.getString(app, "SP_LOCATION_PERMISSION_STATE", null));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Its positive button leads to the request with code 100 once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);

        getLocation.handler("{}", answer -> { });
        // The third call shows no new dialog; the two shown are the opening one and the
        // explanation.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
