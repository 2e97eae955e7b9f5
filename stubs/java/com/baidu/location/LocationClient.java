package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK (not served). Baidu's own positioning service is not
 * rebuilt; this client takes its fixes from the device's LocationManager instead:
 * <ul>
 * <li>start() posts one result at once: the newest last known fix of the GPS and network providers,
 * or a result without a fix (TypeCriteriaException) when there is none, no provider or no
 * permission. After that every fix the providers report is passed on (each provider is asked
 * for at most one per scan span); with a span below 1000 ms the client stops asking after the
 * first fix.</li>
 * <li>A fix from the GPS provider is TypeGpsLocation, any other TypeNetWorkLocation. The
 * coordinates are the device's own, not converted to the coordinate type asked for.</li>
 * <li>With setIsNeedAddress(true) the city is looked up through android.location.Geocoder when
 * one is present; otherwise getCity() is null.</li>
 * </ul>
 * Results reach the listeners on the main thread.
 */
public class LocationClient {

    private static final String TAG = "LocationClient";
    /** Spans below this locate only once, as in the real SDK. */
    private static final int MIN_SCAN_SPAN = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private LocationManager locationManager;
    private boolean started;
    private boolean requestingUpdates;

    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!started) {
                return;
            }
            if (option.getScanSpan() < MIN_SCAN_SPAN) {
                stopUpdates();
            }
            deliver(fromDevice(location));
        }
    };

    private final Runnable firstResult = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            Location last = lastKnownLocation();
            if (last != null) {
                if (option.getScanSpan() < MIN_SCAN_SPAN) {
                    stopUpdates();
                }
                deliver(fromDevice(last));
            } else {
                deliver(BDLocation.noFix());
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Takes effect at once when the client is running.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
        if (started) {
            stopUpdates();
            requestUpdates();
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        requestUpdates();
        handler.post(firstResult);
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        handler.removeCallbacks(firstResult);
        stopUpdates();
    }

    public boolean isStarted() {
        return started;
    }

    private List<String> providers() {
        List<String> wanted = new ArrayList<String>();
        wanted.add(LocationManager.GPS_PROVIDER);
        wanted.add(LocationManager.NETWORK_PROVIDER);
        LocationManager manager = locationManager();
        if (manager == null) {
            wanted.clear();
        } else {
            wanted.retainAll(manager.getAllProviders());
        }
        return wanted;
    }

    private void requestUpdates() {
        LocationManager manager = locationManager();
        if (manager == null) {
            return;
        }
        long minTime = Math.max(option.getScanSpan(), 0);
        for (String provider : providers()) {
            try {
                manager.requestLocationUpdates(provider, minTime, 0f, deviceListener, Looper.getMainLooper());
                requestingUpdates = true;
            } catch (SecurityException e) {
                Log.w(TAG, "no permission for provider " + provider);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "provider " + provider + " unavailable");
            }
        }
    }

    private void stopUpdates() {
        if (requestingUpdates && locationManager != null) {
            locationManager.removeUpdates(deviceListener);
        }
        requestingUpdates = false;
    }

    private Location lastKnownLocation() {
        LocationManager manager = locationManager();
        Location newest = null;
        if (manager == null) {
            return null;
        }
        for (String provider : providers()) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (newest == null || l.getTime() > newest.getTime())) {
                    newest = l;
                }
            } catch (SecurityException e) {
                Log.w(TAG, "no permission for provider " + provider);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "provider " + provider + " unavailable");
            }
        }
        return newest;
    }

    private LocationManager locationManager() {
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        return locationManager;
    }

    private BDLocation fromDevice(Location location) {
        int type = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        String city = option.isNeedAddress() ? lookUpCity(location) : null;
        return new BDLocation(type, location.getLatitude(), location.getLongitude(), city);
    }

    @SuppressWarnings("deprecation")
    private String lookUpCity(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getLocality();
            }
        } catch (IOException e) {
            Log.w(TAG, "city lookup failed: " + e.getMessage());
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "city lookup failed: " + e.getMessage());
        }
        return null;
    }

    private void deliver(BDLocation location) {
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
