/*
 * Shows one brokerage office's details: a grid of contact rows, a remarks panel, a directions link
 * and a Google mini-map. newInstance stores the office in the arguments, onCreate reads it back
 * and onCreateView inflates the binding. On phones, onViewCreated then calls setOffice, which
 * binds the office, fills the grid and decides whether the mini-map is shown. When it is shown,
 * the map is created asynchronously the first time and setupMiniMap draws the markers.
 * setOfficesForDefault supplies officeMap, which holds the company's offices for markers and info
 * windows, and tMapView receives MapView lifecycle calls only after setOffice has assigned it.
 */
package renredex.com.booj.fragment;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.activity.HelperActivity;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.brokers.BrokerContactRowsAdapter;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.FragmentBrokerageBinding;
import renredex.com.booj.databinding.InfowindowBrokerBinding;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;

import broker.BrokerInteractionCallback;

import cfg.BoojGlobal;
import cfg.EntHelper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class BrokerageDetailsFragment extends Fragment implements Toolbar.OnMenuItemClickListener, View.OnClickListener,
        GoogleMap.OnInfoWindowCloseListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener,
        GoogleMap.InfoWindowAdapter, AdapterView.OnItemClickListener {

    /**
     * Builds the contact grid cells; its setBrokerContactMap returns the number of columns the
     * grid should use.
     */
    private BrokerContactRowsAdapter crAdapter;
    private MapView tMapView;
    private GoogleMap gMap;
    /**
     * Keyed by broker id, the same value addMarker stores as each marker's tag, so info windows
     * can find their broker; null until setOfficesForDefault is called.
     */
    private LinkedHashMap<Integer, Broker> officeMap;
    /**
     * Ids of brokers whose info window has already been re-shown after its photo loaded; this
     * stops the redraw in getInfoWindowView from repeating forever.
     */
    private HashMap<Integer, Marker> displayedMarkers = new HashMap<>();
    FragmentBrokerageBinding binding;
    private Broker office;
    /**
     * Set only when the host context implements the callback; while null, the contact menu item is
     * still consumed but does nothing.
     */
    private BrokerInteractionCallback mCallback;

    @Override
    public void onResume() {
        super.onResume();
        // tMapView stays null until setOffice shows the map, so the lifecycle forwarding is
        // skipped before then.
        if(tMapView != null)
            tMapView.onResume();
    }

    @Override
    public void onPause() {
        if(tMapView != null)
            tMapView.onPause();
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if(tMapView != null)
            tMapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        // tMapView can still be null here when the map was never shown; the call then throws, and
        // the exception is caught and logged.
        if(binding.mapView != null) {
            try {
                tMapView.onDestroy();
            }
            catch (NullPointerException ex) {
                LogUtils.debug(ContentValues.TAG, "Mapview on destroy no good");
            }
        }
        super.onDestroy();
    }

    /**
     * The office list is stored under "offices" only on phones and only when it is non-null.
     */
    public static BrokerageDetailsFragment newInstance(Broker office, ArrayList<Broker> brokerages) {
        final BrokerageDetailsFragment fragmentBrokerageDetails = new BrokerageDetailsFragment();
        final Bundle args = new Bundle();
        args.putParcelable("office", office);
        if(EntHelper.isPhone && brokerages != null)
            args.putParcelableArrayList("offices", brokerages);
        fragmentBrokerageDetails.setArguments(args);
        return fragmentBrokerageDetails;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof BrokerInteractionCallback)
            mCallback = (BrokerInteractionCallback) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // office stays null when the arguments lack the "office" key.
        if(args != null && args.containsKey("office"))
            office = getArguments().getParcelable("office");
        crAdapter = new BrokerContactRowsAdapter(getActivity());
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        // Passes false so the layout is not attached to the container; the fragment manager adds
        // the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_brokerage, container, false);
        binding.gridView.setOnItemClickListener(this);
        return binding.getRoot();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean consumed = false;
        if (item.getItemId() == R.id.action_contact) {
            if(mCallback != null)
                mCallback.showBrokerContactForm(office, -1);
            consumed = true;
        }
        return consumed;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        boolean consumed = false;
        // Returning false keeps the map's default behaviour of showing the info window. For a
        // company, the camera also pans to the marker; for a single office, returning true
        // suppresses both the info window and the default centring.
        if(office.getIsCompany())
           gMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        else
            consumed = true;
        return consumed;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        marker.hideInfoWindow();
    }

    @Override
    public View getInfoWindow(final Marker marker) {
        // Supplies the whole window, so getInfoContents, which returns null, is never consulted
        // while this returns a view.
        return getInfoWindowView(marker);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClose(Marker marker) {
        // Dropping the id lets the next opening re-show the window once its photo loads.
        displayedMarkers.remove(marker.getTag());
    }

    private View getInfoWindowView(final Marker marker){
        // Depends on officeMap containing the marker's tag id, which addMarker sets to the broker
        // id.
        final Broker infoWindowBroker = officeMap.get(marker.getTag());
        final InfowindowBrokerBinding infoBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                R.layout.infowindow_broker, binding.rlMiniMap, false);
        infoBinding.setBroker(infoWindowBroker);
        infoBinding.executePendingBindings();
        final String imageUrl = infoWindowBroker.getSquarePhoto(false, false);
        // Without a photo URL, the bound view is returned as is and no redraw is needed.
        if (imageUrl == null)
            return infoBinding.getRoot();
        else {
            // The map renders an info window once, as a snapshot, so a photo that finishes loading
            // later would not appear. The listener re-shows the window, which calls getInfoWindow
            // again and starts a second load. On the first load the id is added and the window
            // shown again; on the second load the id is already present, so the cycle stops.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequest.fromUri(imageUrl))
                    .setOldController(infoBinding.ivAgentImageSmall.getController())
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo,
                                                    Animatable anim) {
                            // Show the info window again once the image is loaded so it gets redrawn
                            if (!displayedMarkers.containsKey(infoWindowBroker.id)) {
                                displayedMarkers.put(infoWindowBroker.id, marker);
                                marker.showInfoWindow();
                            }
                        }
                    })
                    .build();
            infoBinding.ivAgentImageSmall.setController(controller);
            return infoBinding.getRoot();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_GetDirections:
                // Directions go from the device's current position to the office, so the link does
                // nothing until a current location is known.
                if(BoojGlobal.hasCurrentLatLng())
                    Utility.showDirections(getActivity(), null, null, BoojGlobal.currentLatLng, office.getPosition());
                break;
            case R.id.frame_Remarks:
                // The remarks open in a web view only when the office has a non-empty raw bio.
                if(office != null && !TextUtils.isEmpty(office.raw_bio))
                    HelperActivity.showWebView(getChildFragmentManager(), null, office.name, office.raw_bio, null, "d_webview", null);
                break;
            default:
                break;
        }
    }

    /**
     * The tag ties the marker to officeMap and displayedMarkers through the broker id.
     */
    public void addMarker(Broker place) {
        gMap.addMarker(new MarkerOptions()
                .position(place.getPosition())
                .title(place.name)
                .snippet(place.address_line_one)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_office_pin)))
                .setTag(place.id);
    }

    public void setOfficesForDefault(LinkedHashMap<Integer, Broker> brokers) {
        officeMap = brokers;
        // The map is revealed only for a company office that has at least one office to plot.
        // Passing null lets setupMiniMap fall back to the default centre when no office has a
        // position.
        if(office != null && office.getIsCompany() && officeMap != null && !officeMap.isEmpty()) {
            binding.rlMiniMap.setVisibility(View.VISIBLE);
            setupMiniMap(null);
        }
    }

    public void setOffice(Broker office) {
        // A null office is ignored, and an office with the same id that is already bound is not
        // bound again, so the scroll, grid animation and map stay as they are.
        if(office == null || (this.office != null && office.id == this.office.id && binding.getBrokerage() != null))
            return;
        this.office = office;
        // Scrolls back to the top so a newly selected office starts at its header.
        binding.scrollView.fullScroll(ScrollView.FOCUS_UP);
        binding.setBrokerage(this.office);
        int numColumns = crAdapter.setBrokerContactMap(this.office.contact);
        // The grid only gets the adapter when at least one column is reported.
        if(numColumns > 0) {
            binding.gridView.setNumColumns(numColumns);
            binding.gridView.setAdapter(crAdapter);
            crAdapter.notifyDataSetChanged();
        }
        binding.gridView.startLayoutAnimation();

        // The map is hidden for a company on a phone and for a single office with no position. In
        // every other case it is shown, for example a company on a tablet, even with no position
        // of its own.
        if(EntHelper.isPhone && this.office.getIsCompany())
            binding.rlMiniMap.setVisibility(View.GONE);
        else {
            LatLng latLng = this.office.getPosition();
            if(latLng == null && !this.office.getIsCompany())
                binding.rlMiniMap.setVisibility(View.GONE);
            else {
                binding.rlMiniMap.setVisibility(View.VISIBLE);
                // The first time, the MapView is created with no saved state and drawing waits for
                // the async callback; later calls reuse gMap directly.
                if (gMap == null) {
                    binding.mapView.onCreate(null);
                    tMapView = binding.mapView;
                    tMapView.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            googleMap.setOnMapClickListener(
                                    new GoogleMap.OnMapClickListener() {
                                        @Override
                                        public void onMapClick(LatLng latLng) {
                                        }
                                    }
                            );
                            googleMap.getUiSettings().setMapToolbarEnabled(false);
                            googleMap.getUiSettings().setScrollGesturesEnabled(true);
                            gMap = googleMap;
                            gMap.setInfoWindowAdapter(BrokerageDetailsFragment.this);
                            gMap.setOnInfoWindowClickListener(BrokerageDetailsFragment.this);
                            gMap.setOnInfoWindowCloseListener(BrokerageDetailsFragment.this);
                            gMap.setOnMarkerClickListener(BrokerageDetailsFragment.this);
                            // latLng is the position captured from the enclosing setOffice call.
                            setupMiniMap(latLng);
                        }
                    });
                } else
                    setupMiniMap(latLng);
            }
        }
    }

    public void setupMiniMap(LatLng latLng)
    {
        // The directions link appears only for a single office and only when the current location
        // is known.
        if(BoojGlobal.hasCurrentLatLng() && !office.getIsCompany()) {
            binding.tvGetDirections.setVisibility(View.VISIBLE);
            binding.tvGetDirections.setOnClickListener(this);
        }
        // Clears the previous office's markers before new ones are added.
        gMap.clear();
        if(office.getIsCompany() && officeMap != null) {
            final LatLngBounds.Builder latBuilder = new LatLngBounds.Builder();
            int count = 0;
            for (Broker office2: officeMap.values()) {
                final LatLng officePosition = office2.getPosition();
                if(officePosition != null) {
                    addMarker(office2);
                    latBuilder.include(officePosition);
                    count++;
                }
            }
            // Fits the camera with no padding around every positioned office. If no office has a
            // position, it falls through and centres on a single point instead.
            if(count > 0) {
                gMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latBuilder.build(), 0));
                return;
            }
        }
        else if(!office.getIsCompany())
            addMarker(office);
        // With a null latLng, for example a company whose offices all lack positions, the camera
        // centres on EntHelper.CLIENT.latLng.
        gMap.moveCamera(CameraUpdateFactory.newLatLng(latLng != null ? latLng : EntHelper.CLIENT.latLng));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Object viewTag = view.getTag();
        // A cell's tag holds its phone number string; tapping it opens the dialer, but only on
        // phones.
        if(EntHelper.isPhone && viewTag != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(String.format("tel:%s", (String) viewTag)));
            startActivity(intent);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarView.toolbar.setOnMenuItemClickListener(this);
        binding.toolbarView.toolbar.inflateMenu(R.menu.menu_contactonly);
        Utility.tintMenuItems(view.getContext(), binding.toolbarView.toolbar.getMenu());
        // On phones, the office from the arguments is bound as soon as the view exists; otherwise
        // the office arrives later through setOffice.
        if(EntHelper.isPhone) {
            if(office != null)
                setOffice(office);
            binding.toolbarView.toolbar.setNavigationIcon(Utility.tintAndReturnDrawable(view.getContext(), R.drawable.ic_arrow_back));
            binding.toolbarView.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
        binding.frameRemarks.setOnClickListener(this);
    }
}
