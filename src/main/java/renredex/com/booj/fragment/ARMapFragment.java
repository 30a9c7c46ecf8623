/*
 * Shows a small Google map that follows the device. onLocationChanged frames a square reaching
 * OFFSET degrees each way around the given position, rotates the icon by a smoothed bearing, and
 * then makes the mini map visible. The map arrives asynchronously in createMapFragment, which also
 * builds the ClusterM and ClientClusterManager. setLocations and onLocationChanged use these
 * objects, so they work only after onMapReady has run. The fragment forwards its resume, pause,
 * low-memory and destroy calls to the MapView, and marker taps go to the ARMapClickHandler given
 * by setHandler.
 */
package renredex.com.booj.fragment;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.callbacks.ARMapClickHandler;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.databinding.FragmentArMapBinding;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.map.ClientClusterManager;
import renredex.com.booj.map.ClusterM;

import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.LinkedHashMap;

public class ARMapFragment extends Fragment implements GoogleMap.OnMarkerClickListener {
    private final String LOG_TAG = ARMapFragment.class.getSimpleName();

    /**
     * Half the side of the framed square, in degrees; 0.00289 degrees of latitude is about 320 m.
     */
    public static final float OFFSET = 0.00289f;

    private FragmentArMapBinding binding;

    private GoogleMap gMap;
    private MapView mapView;
    private ClusterM mClusterManager;
    private ClientClusterManager clientClusterManager;

    private ARMapClickHandler handler;

    /**
     * Both start at 0; avgBearing is the mean of the last two differing sensor angles and is the
     * rotation applied to the icon.
     */
    private float prevBearing, avgBearing;

    /**
     * Pixel size of R.dimen.unit, refreshed on each onCreateView; the icon rotates about the point
     * 12 units from its top-left corner on both axes.
     */
    private static float unit;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentArMapBinding.inflate(inflater, container, false);
        configureView();
        unit = getResources().getDimension(R.dimen.unit);
        return binding.getRoot();
    }

    private void configureView(){
        if(gMap == null){
            createMapFragment();
        }
    }

    //Create map source for google maps
    private void createMapFragment() {
        // The mini map is hidden until the first onLocationChanged has framed it, so no
        // unpositioned map is ever shown.
        binding.rlMiniMap.setVisibility(View.INVISIBLE);

        // No saved state is passed, so camera and map state are rebuilt from scratch each time the
        // view is created.
        binding.mapView.onCreate(null);
        mapView = binding.mapView;

        binding.icon.setColorFilter(ColorConfigurator2.getPrimary());

        //Setup map with google client
        binding.mapView.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {

                    }
                });
                googleMap.getUiSettings().setMapToolbarEnabled(false);

                gMap = googleMap;
                // The device dot stays off; the current position is shown by framing the camera
                // instead.
                gMap.setMyLocationEnabled(false);

                mClusterManager = new ClusterM(getContext(), gMap);
                mClusterManager.setupMyPlacesMarkers(getContext());

                // Marker taps come to onMarkerClick on this fragment, while info-window taps go to
                // the ClusterM.
                gMap.setOnMarkerClickListener(ARMapFragment.this);
                gMap.setOnInfoWindowClickListener(mClusterManager);

                clientClusterManager = new ClientClusterManager(getContext(), gMap, mClusterManager, 4);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onDestroyView() {
        // The map goes with its view, so a view made again (back from the back stack) gets a new
        // map.
        if (mapView != null) {
            mapView.onDestroy();
        }
        mapView = null;
        gMap = null;
        super.onDestroyView();
    }

    /**
     * onDestroyView normally nulls mapView first, so this call runs only if that step did not
     * happen; a NullPointerException from it is logged and ignored.
     */
    @Override
    public void onDestroy() {
        if (mapView != null) {
            try{
                mapView.onDestroy();
            } catch(NullPointerException e){
                LogUtils.debug(LOG_TAG, "Map view already null on destroy");
            }
        }
        super.onDestroy();
    }

    /**
     * Needs gMap to be set by onMapReady, and the map to be laid out before newLatLngBounds with
     * padding 0 can be applied.
     */
    public void onLocationChanged(LatLng currentLocation, float currentAngle) {
        double lat = currentLocation.latitude;
        double lng = currentLocation.longitude;

        // E.g. at (40.0, -105.0) the bounds run from (39.99711, -105.00289) to (40.00289,
        // -104.99711).
        LatLng top = new LatLng(lat + OFFSET, lng + OFFSET);
        LatLng bottom = new LatLng(lat - OFFSET, lng - OFFSET);

        LatLngBounds llb = new LatLngBounds(bottom, top);

        gMap.moveCamera(CameraUpdateFactory.newLatLngBounds(llb, 0));

        // E.g. prev 10 and current 30 give avgBearing 20, and prev becomes 30; a repeated angle
        // leaves the average unchanged.
        if(prevBearing != currentAngle){
            avgBearing = (prevBearing+currentAngle)/2;
            prevBearing = currentAngle;
        }

        //Rotation matrix based on current sensor bearing
        Matrix m = new Matrix();
        m.postRotate(avgBearing, 12f*unit, 12f*unit);
        binding.icon.setImageMatrix(m);

        binding.rlMiniMap.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces every client marker with the given listings; clientClusterManager exists only after
     * onMapReady.
     */
    public void setLocations(LinkedHashMap<Integer, ClientListing> propertyListings) {
        clientClusterManager.clearMarkers();
        clientClusterManager.addListings(propertyListings);
    }

    public void setHandler(ARMapClickHandler handler) {
        this.handler = handler;
    }

    /**
     * Returning true consumes the tap, so the map does not open an info window or move the camera.
     * setHandler must have been called before any marker is tapped.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        handler.handleMapClick(marker.getPosition());
        return true;
    }
}
