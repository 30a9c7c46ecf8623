// Stand-in for ARCore's CameraNotAvailableException: the camera could not be opened.
package com.google.ar.core.exceptions;

public class CameraNotAvailableException extends Exception {

    public CameraNotAvailableException() {
    }
}
