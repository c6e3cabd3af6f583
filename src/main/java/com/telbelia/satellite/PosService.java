/*
 * Android service that, once started with GPS on and fine location permission granted, registers
 * for GPS location updates, GPS status callbacks and, on API 24 and later, raw NMEA sentences.
 * Each NMEA sentence goes through processNmea, which routes it by the protocol value in
 * DriveStatus: protocol 0 hands it to NmeaParser for parsing or display, and protocol 1 posts it
 * on EventBus2 as an NmeaEvent and then processes it. Under protocol 1, GPS status changes copy
 * the latest fix into the BeidouManager singleton and post a bitmask event. onDestroy undoes the
 * registrations made in onStartCommand.
 */
package com.telbelia.satellite;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.Date;
import java.util.Iterator;

import unnamed.BeidouManager;
import unnamed.DriveStatus;
import unnamed.EventBus2;
import unnamed.LocationNotifier;
import unnamed.NmeaEvent;
import unnamed.NmeaParser;

public class PosService extends Service implements
		LocationListener, GpsStatus.Listener {
	public LocationManager locationManager;
	public LocationManager gpsLocationManager;
	public String serviceId = "serviceid";
	public String serviceName = "servicename";
	private OnNmeaMessageListener nmeaListener;

	/**
	 * Runs on every sentence the NMEA listener delivers. A protocol value other than 0 or 1 drops
	 * the sentence, and under protocol 1 the event is posted before NmeaParser processes the
	 * sentence.
	 */
	public final void processNmea(String message) {
		Log.d("satellite","nmea");
		if (DriveStatus.getProtocol() == 0) {
			if (DriveStatus.isNmeaParseEnabled() || DriveStatus.isNmeaDisplayEnabled()) {
				NmeaParser.parseNmea(message, PosService.this);
			}
		} else if (DriveStatus.getProtocol() == 1) {
			if (!DriveStatus.isReportingSuspended()) {
				// 转发所有语句，或只转发支持的语句
				if (DriveStatus.nmeaForwardMode == 1
						|| NmeaParser.isSupportedSentence(message)) {
					NmeaEvent nmeaEvent = new NmeaEvent(0, 4, message);
					EventBus2.getInstance().post(nmeaEvent);
					NmeaParser.processSentence(message, PosService.this);
				}
			}
		}
	}
	/**
	 * Needs an array of at least three elements, or indexing throws; elements past index 2 are
	 * ignored. Bits 1, 2 and 8 map to elements 0, 1 and 2, so {true, true, true, false} gives 1 |
	 * 2 | 8 = 11, and bit 4 is never set here.
	 */
	public final void sendStatusFlags(boolean[] sessions) {
		// 按位组合状态标志
		int supportFlags = 0;
		if (sessions[0]) {
			supportFlags |= 1;
		}
		if (sessions[1]) {
			supportFlags |= 2;
		}

		if (sessions[2]) {
			supportFlags |= 8;
		}

		NmeaEvent supportFlagsEvent = new NmeaEvent(0,
				supportFlags, "");
		EventBus2.getInstance().post(supportFlagsEvent);
	}



	/**
	 * Reads the last known GPS position rather than the one passed to onLocationChanged. With a
	 * position, the fix state is 1 and the fix time is the position's timestamp. Without one, the
	 * fix state is 0 and the fix time is now, while earlier coordinates stay in BeidouManager.
	 */
	public final void refreshGpsState() { // 刷新gpstatus
		Location location = gpsLocationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);

		if (location != null) {
			long gpsTime = location.getTime();
			// 定位成功
			Date date = new Date(gpsTime);
			BeidouManager.getInstance().setFixState(1);
			BeidouManager.getInstance().setFixTime(date);
			BeidouManager.getInstance().setLatitude(location.getLatitude());
			BeidouManager.getInstance().setLongitude(location.getLongitude());
			BeidouManager.getInstance().setAltitude(location.getAltitude());
			BeidouManager.getInstance().setSpeed(location.getSpeed());
			BeidouManager.getInstance().setBearing(location.getBearing());
			BeidouManager.getInstance().setMagneticVariation(0);
		} else {
			// 定位失败
			Date date = new Date(System.currentTimeMillis());
			BeidouManager.getInstance().setFixTime(date);
			BeidouManager.getInstance().setFixState(0);
		}

		int count = 0;
		// gpsLocationManager is assigned only in onStartCommand after the provider and permission
		// checks pass. The status listener that calls this method is registered in that same step.
		GpsStatus gpsStatus = gpsLocationManager.getGpsStatus(null);
		int maxSatellites = gpsStatus.getMaxSatellites();
		Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
		while (iters.hasNext() && count <= maxSatellites) {
			GpsSatellite gpsSatellite = iters.next();
			count++;
		}
		BeidouManager.getInstance().setGpsStatus(gpsStatus);
		// Listeners are told only after the fix data and the satellite status have both been
		// stored.
		LocationNotifier.getInstance().notifyChanged();
	}


	@Override
	public void onCreate() {
		super.onCreate();
	}
	// 结束onCreate

	@Override
	public void onDestroy() {
		// The null check is needed because onStartCommand returns early without assigning
		// gpsLocationManager when GPS is off or permission is missing.
		if (gpsLocationManager != null) {
			gpsLocationManager.removeUpdates(this);
			gpsLocationManager.removeGpsStatusListener(this);
		}
		// Uses the same API-level condition as the registration, so removeNmeaListener is never
		// reached on older platforms. Clearing the field lets a later start register again.
		if (locationManager != null && nmeaListener != null
				&& android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
			locationManager.removeNmeaListener(nmeaListener);
			nmeaListener = null;
		}
		super.onDestroy();
	}
	// 结束onDestroy

	@Override
	public IBinder onBind(Intent arg0) {
		// Binding is not supported, so the service can only be run through start commands.
		return null;
	}
	// 结束onBind

	@Override
	@SuppressLint("NewApi")
	public void onGpsStatusChanged(int event) {
		Log.i("Location5", "onGpsStatusChanged: "+event);
		//监听gps状态
		if(DriveStatus.getProtocol()==1){
			if (DriveStatus.isReportingSuspended()) {
				return;

			}
			refreshGpsState();
			// Always posts the flag value 11 (bits 1, 2 and 8).
			sendStatusFlags(new boolean[]{true, true, true, false});
		}
	}
	// 结束onGpsStatusChanged

	@SuppressLint("MissingPermission")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 注册GPS
		// GPS未开启或没有定位权限时不注册
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// When GPS is off, nothing is registered. Each later start command repeats the checks, so
		// registration can still happen later.
		if (!locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			return super.onStartCommand(intent, flags, startId);
		}
		if (ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return super.onStartCommand(intent, flags, startId);
		} else {
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			gpsLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			// Requests updates no more often than every 1000 ms and every 1 m of movement.
			gpsLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, this);
			// 添加GPS状态监听
			gpsLocationManager.addGpsStatusListener(this);
			// The null check keeps repeated start commands from adding a second NMEA listener.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N && nmeaListener == null){
				nmeaListener = new OnNmeaMessageListener() {
					@Override
					public void onNmeaMessage(String message, long timestamp) {
						processNmea(message);
					}
				};
				locationManager.addNmeaListener(nmeaListener);
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Positions are read through getLastKnownLocation in refreshGpsState, so this callback has
	 * nothing to do.
	 */
	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}
}
