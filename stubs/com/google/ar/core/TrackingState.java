// Stand-in for ARCore's TrackingState: whether the camera is tracking.
package com.google.ar.core;

public enum TrackingState {
    TRACKING
}
