// Stand-in for the ARCore location library's LocationMarker: a Node placed at a geographic
// position.
package uk.co.appoly.arcorelocation;

import com.google.ar.sceneform.Node;

public class LocationMarker {

    public double longitude;
    public double latitude;
    public Node node;

    public LocationMarker(double longitude, double latitude, Node node) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.node = node;
    }
}
