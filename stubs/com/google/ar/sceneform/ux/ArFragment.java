// Stand-in for Sceneform UX's ArFragment: a support Fragment whose view is an ArSceneView. The
// session is set up by the fragment's user (setupSession) and the view is resumed and paused by
// it too; there is no instruction view.
package com.google.ar.sceneform.ux;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.ar.sceneform.ArSceneView;

public class ArFragment extends Fragment {

    private ArSceneView arSceneView;
    private final PlaneDiscoveryController planeDiscoveryController =
            new PlaneDiscoveryController(null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        arSceneView = new ArSceneView(inflater.getContext());
        return arSceneView;
    }

    public ArSceneView getArSceneView() {
        return arSceneView;
    }

    public PlaneDiscoveryController getPlaneDiscoveryController() {
        return planeDiscoveryController;
    }
}
