/*
 * Holds the most recent known location behind a lock and fetches one-shot updates on a dedicated
 * HandlerThread. The constructor seeds the value from the passive provider's last known location.
 * requestSingleUpdate starts the thread on first use and registers LocationCallback. The callback
 * stores each fix and calls stop, which unregisters the listener and ends the thread.
 */
package com.selrano.fantasydeportes.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.HandlerThread;
import android.util.Log;

public class LocationHelper {

  private static final String LOG_TAG = LocationHelper.class.getSimpleName();

  private Location lastLocation;

  // Guards lastLocation
  private final Object locationLock = new Object();
  private final LocationManager locationManager;
  private final LocationListener locationListener = new LocationCallback(this);

  private HandlerThread locationThread;

  public LocationHelper(Context context) {
    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

    // getSystemService may give null, so every later use checks locationManager. With no
    // permission the SecurityException is logged and lastLocation stays null; getLastKnownLocation
    // may itself return null, which is stored as is.
    if (locationManager != null) {
      try {
        Location last = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        storeLocation(last);
      } catch (SecurityException e) {
        Log.w(LOG_TAG, "User location is not available - missing location permission or authorization");
      }
    }
  }

  void storeLocation(Location location) {
    Log.d(LOG_TAG, "Location updated");
    synchronized (locationLock) {
      lastLocation = location;
    }
  }

  /**
   * Updates are delivered on locationThread's looper; the first request starts the thread, and
   * stop ends it.
   */
  synchronized void requestSingleUpdate(String provider) {
    if (locationManager == null) {
      Log.d(LOG_TAG, "No location manager, cannot get location");
    } else {
      // The thread is created lazily and reused for later requests until stop clears it.
      if (locationThread == null) {
        locationThread = new HandlerThread(LOG_TAG);
        locationThread.start();
      }
      try {
        // Passing the thread's looper makes the callback run on locationThread rather than the
        // caller's thread.
        locationManager.requestSingleUpdate(provider, locationListener, locationThread.getLooper());
      } catch (SecurityException e) {
        Log.w(LOG_TAG, "Cannot request location update, are we missing permissions?");
      }
    }
  }

  /**
   * Returns a copy so callers cannot change the stored instance, or null when nothing has been
   * stored.
   */
  public Location getLastLocation() {
    synchronized (locationLock) {
      if (lastLocation != null) {
        return new Location(lastLocation);
      }
    }
    return null;
  }

  /**
   * Unregisters the listener before quitting the looper, then clears the field so the next
   * requestSingleUpdate starts a fresh thread; it does nothing if no thread was started.
   */
  public void stop() {
    if (locationThread != null) {
      if (locationManager != null) {
        try {
          locationManager.removeUpdates(locationListener);
        } catch (SecurityException e) {
          // ignored
        }
      }
      locationThread.quit();
      locationThread = null;
    }
  }
}
