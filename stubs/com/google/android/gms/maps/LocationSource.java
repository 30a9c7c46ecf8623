// Stand-in for Google Play services' LocationSource (Maps SDK): a provider of the map's
// my-location fixes; the map activates it when my-location is enabled.
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
