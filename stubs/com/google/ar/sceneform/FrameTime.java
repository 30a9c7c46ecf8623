// Stand-in for Sceneform's FrameTime: the time of a frame, passed to the Scene's update listener.
package com.google.ar.sceneform;

public class FrameTime {

    FrameTime() {
    }
}
