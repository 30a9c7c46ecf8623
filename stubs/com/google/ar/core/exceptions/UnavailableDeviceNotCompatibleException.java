// Stand-in for ARCore's UnavailableDeviceNotCompatibleException: the device does not support AR.
package com.google.ar.core.exceptions;

public class UnavailableDeviceNotCompatibleException extends UnavailableException {

    public UnavailableDeviceNotCompatibleException() {
    }
}
