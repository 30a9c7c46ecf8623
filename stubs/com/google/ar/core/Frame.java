// Stand-in for ARCore's Frame: one moment of the session, seen by a camera that is tracking.
package com.google.ar.core;

public class Frame {

    private final Camera camera = new Camera();

    Frame() {
    }

    public Camera getCamera() {
        return camera;
    }
}
