// Stand-in for Sceneform's ArSceneView: the view that shows the camera image and the scene. It
// draws nothing; while resumed with a session it takes a Frame from the session every
// FRAME_INTERVAL_MS (a camera's 30 frames a second) on the main thread and then calls the Scene's
// update listener.
package com.google.ar.sceneform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.ar.core.Frame;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.sceneform.rendering.PlaneRenderer;

public class ArSceneView extends SurfaceView {

    private static final long FRAME_INTERVAL_MS = 33;

    private final Scene scene = new Scene();
    private final PlaneRenderer planeRenderer = new PlaneRenderer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frameRunnable = this::doFrame;
    private Session session;
    private Frame arFrame;
    private boolean resumed;

    public ArSceneView(Context context) {
        super(context);
    }

    public void setupSession(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    public Scene getScene() {
        return scene;
    }

    public PlaneRenderer getPlaneRenderer() {
        return planeRenderer;
    }

    /** The frame of the latest update, or null before the first. */
    public Frame getArFrame() {
        return arFrame;
    }

    public void resume() throws CameraNotAvailableException {
        if (session != null) {
            session.resume();
        }
        if (!resumed) {
            resumed = true;
            handler.postDelayed(frameRunnable, FRAME_INTERVAL_MS);
        }
    }

    public void pause() {
        resumed = false;
        handler.removeCallbacks(frameRunnable);
        if (session != null) {
            session.pause();
        }
    }

    private void doFrame() {
        if (!resumed) {
            return;
        }
        if (session != null) {
            arFrame = session.update();
            scene.dispatchUpdate(new FrameTime());
        }
        handler.postDelayed(frameRunnable, FRAME_INTERVAL_MS);
    }
}
