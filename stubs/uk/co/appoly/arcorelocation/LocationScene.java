// Stand-in for the ARCore location library's LocationScene: places LocationMarkers in an
// ArSceneView around the device's location. Nothing is drawn: the markers stay in
// mLocationMarkers, where a run can read them, and the device location in deviceLocation.
package uk.co.appoly.arcorelocation;

import android.app.Activity;
import android.content.Context;

import com.google.ar.core.Frame;
import com.google.ar.sceneform.ArSceneView;

import java.util.ArrayList;

import uk.co.appoly.arcorelocation.sensor.DeviceLocation;

public class LocationScene {

    public ArrayList<LocationMarker> mLocationMarkers = new ArrayList<>();
    public DeviceLocation deviceLocation;

    public LocationScene(Context context, Activity activity, ArSceneView arSceneView) {
        deviceLocation = new DeviceLocation(context);
    }

    /** Places the markers for this frame; with no renderer there is nothing to place. */
    public void processFrame(Frame frame) {
    }

    public void clearMarkers() {
        mLocationMarkers.clear();
    }

    public void resume() {
        deviceLocation.resume();
    }

    public void pause() {
        deviceLocation.pause();
    }
}
