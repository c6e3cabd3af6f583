package com.amap.api.maps.model;

/**
 * Stand-in for AMap's map SDK (not served here): a point in degrees of latitude and longitude,
 * with the members NearestPointUtil uses.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
