/*
 * Shows a listing's similar and sold comparable properties in a swipeable pager under SIMILAR and
 * SOLD tabs, next to a mini map that pins the subject property and puts a dot on each comparable.
 * onCreateView reads the listing from the arguments, and configureView starts the map, asks
 * SearchHandler for both lists and wires up the tabs. The lists arrive through
 * setSimilarProperties and setSoldProperties. Switching tabs swaps the adapter's data, redraws the
 * dots and returns to the page last seen in that tab. The page listener highlights dot i when page
 * i is selected, so the order of the dots has to match the order of the pages.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.LogUtils;
import renredex.com.booj.adapters.propertyDetails.SimilarSoldAdapter;
import renredex.com.booj.callbacks.SimilarSoldClientListingsCallback;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.DetSimilarsoldlistingsBinding;
import renredex.com.booj.dialogs.SimSoldInfoDialog;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.search.SearchHandler;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class DetSimilarSoldListingsFragment extends Fragment implements SimilarSoldClientListingsCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

     /**
      * Half-width in degrees of the fallback camera box that addSimilarSoldMarkers uses when every
      * plotted point is at the same spot.
      */
     public static final float OFFSET = 0.00289f;

    private final String TAG = DetSimilarSoldListingsFragment.class.getSimpleName();
    /**
     * Tab indices, in the order configureView adds the SIMILAR and SOLD tabs.
     */
    private final int SIMILAR_POS = 0;
    private final int SOLD_POS = 1;

    /**
     * Null until the matching SearchHandler callback delivers the list.
     */
    private LinkedHashMap<Integer, ClientListing> similarListings;
    private LinkedHashMap<Integer, ClientListing> soldListings;
    private ViewPager viewPager;
    private SimilarSoldAdapter adapter;
    private GoogleMap gMap;
    protected GoogleApiClient mGoogleApiClient;
    private MapView mapView;
    /**
     * Last selected page for each tab, so switching back returns to it; currentTab starts at 0,
     * which is SIMILAR_POS, and decides which of the two fields the page listener writes.
     */
    private int currentSimilar;
    private int currentSold;
    private int currentTab;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Holds only the comparable dots, in the key order of the list they came from.
     * setCurrentMarker treats index i as the dot for page i, and the subject property's pin is
     * never stored here.
     */
    ArrayList<Marker> similarSoldMarkers = new ArrayList<>();

    DetSimilarsoldlistingsBinding binding;
    ClientListing clientListing;

    /**
     * Held per instance rather than in the Bundle: set by newInstance, and in onAttach to the
     * callout this block sits in. The adapter reads it in configureView.
     */
    private BottomFragmentCallout bottomCallout;
    public static DetSimilarSoldListingsFragment newInstance(BottomFragmentCallout callout, ClientListing listing) {
        // The listing goes into the arguments bundle, and onCreateView reads it back under the
        // same key.
        DetSimilarSoldListingsFragment fragment = new DetSimilarSoldListingsFragment();
        fragment.bottomCallout = callout;
        Bundle b = new Bundle();
        b.putParcelable("CLIENT_LISTING", listing);
        fragment.setArguments(b);
        return fragment;
    }

    /*
    Constructor
    */
    public DetSimilarSoldListingsFragment(){}

    @Override
    public void onAttach(Context context) {
        // The loop keeps going after a match, so the outermost ancestor that is a
        // BottomFragmentCallout is the one kept; if there is none, the value from newInstance
        // stays.
        super.onAttach(context);
        // The callout this block sits in wins over newInstance's, which a fragment that the system
        // made again lacks or holds from the screen before.
        for (Fragment f = getParentFragment(); f != null; f = f.getParentFragment())
            if (f instanceof BottomFragmentCallout) bottomCallout = (BottomFragmentCallout) f;
    }

    @Override
    public  View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetSimilarsoldlistingsBinding.inflate(inflater, container, false);
        // Assumes the arguments set by newInstance; without them this line throws a
        // NullPointerException.
        clientListing = (ClientListing)getArguments().getParcelable("CLIENT_LISTING");
        configureView();
        return binding.getRoot();
    }

    private void configureView(){
        // A map is built the first time, and again whenever the binding holds a different MapView
        // from the one last set up, for example after the view is inflated again.
        if(gMap == null || mapView != binding.mapView){
            createMapFragment();
        }

        // The client is built with callbacks but is not connected in this method; only
        // onConnectionSuspended calls connect.
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        // Both requests report back through this fragment's callbacks. The adapter below starts
        // with whatever similarListings holds at that moment, which may still be null.
        initSimilarSoldListings();

        viewPager = binding.listingpager;
        adapter = new SimilarSoldAdapter(getContext(), bottomCallout, similarListings, viewPager);
        updateSimSoldView();

        binding.similarSoldTabs.addTab( binding.similarSoldTabs.newTab().setText("SIMILAR") );
        binding.similarSoldTabs.addTab( binding.similarSoldTabs.newTab().setText("SOLD") );
        binding.similarSoldTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // currentTab must be set before the updates, because setting the adapter and the
                // current item can fire onPageSelected, which files the position under currentTab.
                currentTab = tab.getPosition();
                if(tab.getPosition() == SIMILAR_POS){
                    updateToSimilarListings();
                    // Returns without animation to the page last viewed in this tab; if the page
                    // changes, the page listener moves the highlight to its dot.
                    viewPager.setCurrentItem(currentSimilar, false);
                }else{
                    updateToSoldListings();
                    viewPager.setCurrentItem(currentSold, false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //Set info dialog info button click
        binding.simSoldInfo.setOnClickListener((V)->{
            SimSoldInfoDialog dialog = SimSoldInfoDialog.newInstance();
            dialog.show(getChildFragmentManager(), "simSoldInfoDialog");
        });

    }

    /**
     * Creates the mini map
     */
    private void createMapFragment(){

        // For a listing that is not plottable, no map is made and mapView stays as it was, null on
        // first use, so the lifecycle forwards skip it.
        if(clientListing.isPlottable) {

            // if map fragment is null and location is plottable, show it
            binding.rlMiniMap.setVisibility(View.VISIBLE);
            // Clearing gMap keeps drawing off the old map while the new one loads;
            // addSimilarSoldMarkers returns early until the callback below sets it.
            gMap = null;
            mapView = binding.mapView;
            // MapView needs onCreate before getMapAsync; the null Bundle gives it no saved state.
            mapView.onCreate(null);
            mapView.getMapAsync(googleMap -> {

                googleMap.setOnMapClickListener((LatLng)-> {
                });
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                gMap = googleMap;

                // add current property to the map
                BitmapDescriptor propertyMarker = Utility.getPinIcon(getContext(), ColorConfigurator2.getPrimary());
                // The subject pin is added once, here, and is not in similarSoldMarkers, so
                // clearing the dots leaves it on the map.
                gMap.addMarker(new MarkerOptions().position(clientListing.getPosition()).icon(propertyMarker));

                // Lists that arrived before the map was ready are drawn now, for whichever tab is
                // selected at that moment.
                LinkedHashMap<Integer, ClientListing> shown =
                        binding.similarSoldTabs.getSelectedTabPosition() == SOLD_POS ? soldListings : similarListings;
                if(shown != null) {
                    addSimilarSoldMarkers(shown);
                }
            });
        }
    }

    private void initSimilarSoldListings(){

        HashMap<String, String> similarMap = clientListing.similar_listings_url;
        HashMap<String, String> soldMap = clientListing.sold_listings_url;

        // true goes with the similar request and false with the sold one.
        SearchHandler.getInstance()
            .searchSimilarSoldClientListings(this, similarMap, true);
        SearchHandler.getInstance()
                .searchSimilarSoldClientListings(this, soldMap, false);
    }

    private void updateToSimilarListings(){

        if(similarListings != null) {
            addSimilarSoldMarkers(similarListings);
        }

        // The adapter gets the list even when it is null; updateSimSoldView then picks the pager
        // or the empty layout from adapter.getCount().
        adapter.setClientListings(similarListings);
        updateSimSoldView();
    }

    private void updateToSoldListings(){

        if(soldListings != null) {
            addSimilarSoldMarkers(soldListings);
        }

        adapter.setClientListings(soldListings);
        updateSimSoldView();
    }

    private void updateSimSoldView(){

        if(adapter.getCount() >  0) {
            //Have listings
            viewPager.setVisibility(View.VISIBLE);
            binding.noSimsoldLayout.setVisibility(View.GONE);
            binding.rlMiniMap.setVisibility(View.VISIBLE);
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(3);
            viewPager.setClipToPadding(false);
            // With clipToPadding off, the 40 px right padding leaves room for the next page to
            // show at the edge.
            viewPager.setPadding(0, 0, 40, 0);

            // The old listener is removed before the new one is added, so repeated calls never
            // stack listeners and one page change causes one highlight.
            viewPager.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = getPageChangeListener();
            viewPager.addOnPageChangeListener(pageChangeListener);

        }else{

            //No listings
            viewPager.setVisibility(View.GONE);
            binding.rlMiniMap.setVisibility(View.GONE);
            binding.noSimsoldLayout.setVisibility(View.VISIBLE);
        }

    }

    private void addSimilarSoldMarkers(LinkedHashMap<Integer, ClientListing> similarSoldListings){

        // Old dots are cleared before the early return, so similarSoldMarkers is empty whenever
        // the map or the context is missing.
        removeSimilarSoldMarkers();
        if(getContext() == null || gMap == null){
            return;
        }

        BitmapDescriptor dotMarker = Utility.getPoiMarker(getContext(), 2, ColorConfigurator2.grey_search_icon);

        LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();
        Marker similarMarker;

        // The subject property is always inside the bounds, so the camera frames it together with
        // every comparable.
        latLngBuilder.include(clientListing.getPosition());
        for(Integer key : similarSoldListings.keySet()){
            ClientListing listing = similarSoldListings.get(key);
            similarMarker = gMap.addMarker(new MarkerOptions().position(listing.getPosition()).icon(dotMarker));
            similarSoldMarkers.add(similarMarker);

            latLngBuilder.include(listing.getPosition());
        }

        if(similarSoldListings.size() > 0) {
            // The first dot starts highlighted, to go with the pager's first page.
            setCurrentMarker(0);
        }

        LatLngBounds bounds = latLngBuilder.build();

        //Widen the bounds around the current listing when it is the only point
        if(bounds.northeast.equals(bounds.southwest)){
            // This covers a list with no comparables, or one where all of them sit at the
            // subject's exact position. For example, at 40.0, -105.0 the box runs from 39.99711,
            // -105.00289 to 40.00289, -104.99711.
            LatLng ne = new LatLng(clientListing.latitude + OFFSET, clientListing.longitude + OFFSET);
            LatLng sw = new LatLng(clientListing.latitude - OFFSET,clientListing.longitude - OFFSET);
            bounds = new LatLngBounds(sw, ne);
        }

        int padding = 10;
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        gMap.animateCamera(cu);
    }

    private void removeSimilarSoldMarkers(){
        // Each marker is taken out of the list and off the map, so the list ends up empty.
        while(similarSoldMarkers.size() > 0){
            Marker poiMarker = similarSoldMarkers.remove(0);
            poiMarker.remove();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs these lifecycle calls forwarded to it, and mapView is null for a
        // listing that is not plottable, hence the checks.
        if(mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if(mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if(mapView != null) {
            mapView.onLowMemory();
        }

    }

    @Override
    public void onDestroy() {
        if(mapView != null) {
            // A NullPointerException from the map view is only logged, so super.onDestroy still
            // runs.
            try{
                mapView.onDestroy();
            }catch (NullPointerException e) {
                LogUtils.debug(TAG, "Map view already null on destroy");
            }
        }

        super.onDestroy();

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void setSimilarProperties(LinkedHashMap<Integer, ClientListing> listings) {

        similarListings = listings;
        // When SOLD is selected, only the data is stored, and it is shown once the SIMILAR tab is
        // picked.
        if(binding.similarSoldTabs.getSelectedTabPosition() != SOLD_POS) {
            updateToSimilarListings();
            // The update runs again 300 ms later unless SOLD is selected by then.
            // addSimilarSoldMarkers draws nothing while gMap is null, so if the map became ready
            // in between, this second pass puts the dots on it.
            new Handler().postDelayed(() -> {
                if(binding.similarSoldTabs.getSelectedTabPosition() != SOLD_POS) {
                    updateToSimilarListings();
                }
            }, 300);
        }
    }

    @Override
    public void setSoldProperties(LinkedHashMap<Integer, ClientListing> listings) {

        // Only stored; the list is shown and plotted when the SOLD tab is selected.
        soldListings = listings;
    }



    @NonNull
    private ViewPager.OnPageChangeListener getPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {

                // The position is filed under the current tab and read back on the next switch to
                // it.
                if(currentTab == SIMILAR_POS) {
                    currentSimilar = position;
                }else{
                    currentSold = position;
                }

                // Every dot goes back to grey at z-index 0, then the selected one turns to the
                // primary colour at z-index 1 so it draws above any overlapping dots.
                resetMarkers();
                setCurrentMarker(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        };
    }

    private void setCurrentMarker(int pos){

        // Nothing is highlighted when pos is not below the marker count, for example before the map is ready.
        if(pos >= similarSoldMarkers.size()){
            return;
        }
        Marker marker = similarSoldMarkers.get(pos);
        marker.setZIndex(1);
        BitmapDescriptor dotMarker = Utility.getPoiMarker(getContext(), 2, ColorConfigurator2.getPrimary());
        marker.setIcon(dotMarker);

    }

    private void resetMarkers(){

        for(int i = 0; i < similarSoldMarkers.size(); i++) {
            BitmapDescriptor dotMarker = Utility.getPoiMarker(getContext(), 2, ColorConfigurator2.grey_search_icon);
            Marker marker = similarSoldMarkers.get(i);
            marker.setIcon(dotMarker);
            marker.setZIndex(0);
        }
    }
}
