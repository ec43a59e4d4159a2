/*
 * Listener that LocationHelper registers for single updates. A delivered fix is stored in the
 * helper and then the helper is stopped, which removes this listener and quits the update thread.
 * Enabling the passive provider queues another single update; provider disabling and status
 * changes are ignored.
 */
package com.selrano.fantasydeportes.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

class LocationCallback implements LocationListener {
  final LocationHelper helper;

  LocationCallback(LocationHelper helper) {
    this.helper = helper;
  }

  /*
   * (non-Javadoc)
   * @see android.location.LocationListener#onLocationChanged(android.location.Location)
   */
  @Override
  public void onLocationChanged(Location loc) {
    // The fix is stored before stop, so getLastLocation already returns it once the thread is
    // gone.
    helper.storeLocation(loc);
    helper.stop();
  }

  /*
   * (non-Javadoc)
   * @see android.location.LocationListener#onProviderDisabled(java.lang.String)
   */
  @Override
  public void onProviderDisabled(String provider) {
  }

  /*
   * (non-Javadoc)
   * @see android.location.LocationListener#onProviderEnabled(java.lang.String)
   */
  @Override
  public void onProviderEnabled(String provider) {
    // Only the passive provider triggers a new request; the null check avoids calling equals on a
    // null name.
    if (provider != null && provider.equals(LocationManager.PASSIVE_PROVIDER)) {
      helper.requestSingleUpdate(provider);
    }
  }

  /*
   * (non-Javadoc)
   * @see android.location.LocationListener#onStatusChanged(java.lang.String, int, android.os.Bundle)
   */
  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {
  }
}
