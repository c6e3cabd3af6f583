/*
 * A bound service that posts a port-check event on the RxBus every 3 seconds and an update-check
 * event every 30 seconds, each starting 10 seconds after a restart call. Clients bind, cast the
 * binder to LocalBinder, call getService, and then call restartTimers or one of the two restart
 * methods. The two Timer fields are the only state. Each restart cancels and replaces its own
 * timer so one schedule of each kind runs, and unbinding cancels both. onCreate and onStartCommand
 * schedule nothing, so no events flow until a restart call.
 */
package com.prividor.hst;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.prividor.hst.module.bean.event.CheckPortEvent;
import com.prividor.hst.module.bean.event.CheckUpdateEvent;
import com.prividor.hst.module.util.RxBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 后台检测更新
 */

public class CheckUpdateService extends Service {
    /**
     * Created empty so onUnbind can cancel it even if no restart ever ran; a cancelled Timer
     * cannot schedule again, which is why each restart builds a new one.
     */
    public Timer updateTimer = new Timer();
    public Timer portTimer = new Timer();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
       // Each bind returns a new LocalBinder whose getService hands back this service instance to
       // callers in the same process.
       return new LocalBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // After unbinding, the service posts nothing until a client calls a restart method, which
        // builds fresh timers.
        if (updateTimer != null) {
            updateTimer.cancel();
        }

        if (portTimer != null) {
            portTimer.cancel();
        }
        return super.onUnbind(intent);
    }

    public class LocalBinder extends Binder {
        public CheckUpdateService getService() {
            return CheckUpdateService.this;
        }
    }

    public void restartTimers() {
        restartPortTimer();
        restartUpdateTimer();
    }

    public void restartPortTimer() {
        if (portTimer != null) {
            portTimer.cancel();
            portTimer = null;
        }
        portTimer = new Timer();
        // The first CheckPortEvent fires 10000 ms after this call, then every 3000 ms, posted from
        // the Timer's background thread.
        portTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                RxBus.get().post(new CheckPortEvent());
                Log.i("CheckUpdateService", "CheckPortEvent");
            }
        }, 10000, 3000);
    }

    public void restartUpdateTimer() {
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
        updateTimer = new Timer();
        // Same pattern with a 30000 ms period: events at 10 s, 40 s, 70 s and so on after the
        // call.
        updateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                RxBus.get().post(new CheckUpdateEvent());
            }
        }, 10000, 30000);
    }
}
