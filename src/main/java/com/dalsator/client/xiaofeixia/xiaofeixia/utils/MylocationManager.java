/*
 * Gets the device position once and hands longitude and latitude, as strings in that order, to a
 * MyLocationInterface callback. A lazily created singleton keeps the LocationManager from the
 * first context passed in. The network provider is preferred over GPS; a last known fix is
 * reported at once, otherwise a temporary listener is registered and removed 30 seconds later.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class MylocationManager {
    private LocationManager locationManager;
    private String provider;
    /**
     * Bound to the main looper, so the delayed listener removal runs on the main thread whatever
     * thread called in.
     */
    private Handler mDelivery;

    private MylocationManager(Context context) {
        locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        mDelivery = new Handler(Looper.getMainLooper());
    }

    private static MylocationManager mInstance;

    /**
     * Double-checked locking builds one instance; later calls ignore their context argument.
     */
    public static MylocationManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (MylocationManager.class) {
                if (mInstance == null) {
                    mInstance = new MylocationManager(context);
                }
            }
        }
        return mInstance;
    }

    public static void getLocation(Context context,MyLocationInterface myLocationInterface){
        getInstance(context).getCanUsedProviders(myLocationInterface);
    }

    private void getCanUsedProviders(final MyLocationInterface myLocationInterface) {

        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);

        for (int i = 0; i < providers.size(); i++) {
            L.d("------location is " + providers.get(i));
        }

        // Only enabled providers are considered, network first, then GPS.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络定位
            provider = LocationManager.NETWORK_PROVIDER;

        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS定位
            provider = LocationManager.GPS_PROVIDER;
        } else {
            // With no enabled provider the callback gets two nulls and no listener is registered.
            myLocationInterface.getLocation(null, null);
            return;
        }
        L.d("------location is 权限" + provider);
        Location loc = locationManager.getLastKnownLocation(provider);
        L.d("------location is 权限限" + (loc != null ? loc.getProvider() : null));
        if (loc != null) {
            String strLat = String.valueOf(loc.getLatitude());
            String strLon = String.valueOf(loc.getLongitude());
            L.d("------location is 经纬度" +strLat+"    "+strLon);
             // Argument order is longitude, then latitude, the same as the listener path below.
             myLocationInterface.getLocation(strLon,strLat);
        } else {
            LocationListener locationListener = new LocationListener() {
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }

                @Override
                public void onLocationChanged(Location location) {
                    L.d("------location is 经纬度度度度"+location.getLongitude()+location.getLatitude());
                    myLocationInterface.getLocation(location.getLongitude() + "", location.getLatitude() + "");
                }
            };
            // Updates come at most every 5000 ms or 1 m of movement, and each fix calls the
            // callback again, so it may fire several times before removal. This overload delivers
            // on the calling thread's Looper, so that thread must have one.
            locationManager.requestLocationUpdates(provider, 5000, 1,
                    locationListener);
            // After 30000 ms the listener is removed; if no fix arrived by then the callback is
            // never called.
            mDelivery.postDelayed(new Runnable() {
                @Override
                public void run() {
                    locationManager.removeUpdates(locationListener);
                }
            }, 30000);
        }
    }
}
