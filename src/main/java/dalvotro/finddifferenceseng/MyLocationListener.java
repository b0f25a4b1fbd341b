/*
 * Reads the network provider's last known fix once, in the constructor, into two public fields; no
 * updates are requested, so the values never change after construction.
 */
package dalvotro.finddifferenceseng;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known location, for ad targeting. Both fields stay 0 when there is none.
 */
public class MyLocationListener {
	public double latitude;
	public double longitude;

	public MyLocationListener(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			// getLastKnownLocation returns null when the provider has no cached fix.
			if (location != null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
			}
		} catch (SecurityException e) {
			// The location permission was not granted: no location.
		}
	}
}
