// Stand-in for ARCore's Camera: the device camera of a Frame, which always reports TRACKING.
package com.google.ar.core;

public class Camera {

    Camera() {
    }

    public TrackingState getTrackingState() {
        return TrackingState.TRACKING;
    }
}
