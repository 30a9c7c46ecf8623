// Stand-in for Sceneform UX's PlaneDiscoveryController: shows and hides the view that tells the
// user how to find a plane.
package com.google.ar.sceneform.ux;

import android.view.View;

public class PlaneDiscoveryController {

    private View instructionView;

    public PlaneDiscoveryController(View instructionView) {
        this.instructionView = instructionView;
    }

    public void setInstructionView(View view) {
        instructionView = view;
    }

    public void hide() {
        if (instructionView != null) {
            instructionView.setVisibility(View.GONE);
        }
    }
}
