// Stand-in for Sceneform's Scene: holds the update listener, which its ArSceneView calls once per
// frame.
package com.google.ar.sceneform;

public class Scene {

    private OnUpdateListener onUpdateListener;

    Scene() {
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    void dispatchUpdate(FrameTime frameTime) {
        if (onUpdateListener != null) {
            onUpdateListener.onUpdate(frameTime);
        }
    }

    public interface OnUpdateListener {
        void onUpdate(FrameTime frameTime);
    }
}
