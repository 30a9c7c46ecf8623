// Stand-in for Sceneform's Node: an object in the scene, shown by its renderable, with a listener
// for taps on it. Nothing is drawn; the renderable is kept so a run can read it.
package com.google.ar.sceneform;

import android.view.MotionEvent;

import com.google.ar.sceneform.rendering.ViewRenderable;

public class Node {

    private ViewRenderable renderable;
    private OnTapListener onTapListener;

    public Node() {
    }

    public void setRenderable(ViewRenderable renderable) {
        this.renderable = renderable;
    }

    public ViewRenderable getRenderable() {
        return renderable;
    }

    public void setOnTapListener(OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }

    public interface OnTapListener {
        void onTap(HitTestResult hitTestResult, MotionEvent motionEvent);
    }
}
