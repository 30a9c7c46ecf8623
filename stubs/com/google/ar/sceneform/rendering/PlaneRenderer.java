// Stand-in for Sceneform's PlaneRenderer: draws the detected planes when enabled. Nothing is
// drawn here; only the setting is kept.
package com.google.ar.sceneform.rendering;

public class PlaneRenderer {

    private boolean enabled = true;

    public PlaneRenderer() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
