// Stand-in for Google Play services' ConnectionResult: the outcome of reaching Play services.
// The stand-in services are always there, so only SUCCESS is ever given.
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
