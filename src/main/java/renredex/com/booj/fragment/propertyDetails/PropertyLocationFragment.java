/*
 * Shows a map around one listing, with a pin at the listing and optional point-of-interest markers
 * for a category chosen in the layers dialog. The chosen category comes back through
 * updateSelectedPOICategory. Schools are drawn straight from the listing; other categories start a
 * search on the shared SearchHandler, whose results arrive in handleFinished and become markers.
 * Camera movement cancels a running search, and an idle camera starts a new one unless the idle
 * follows the fragment's own fit-to-markers animation. A footer card sums up the category or the
 * tapped marker, and opens a child list fragment over the map.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.callbacks.POICallback;
import renredex.com.booj.callbacks.PropertyLocationPOICallback;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.FragmentPropertylocationBinding;
import renredex.com.booj.dialogs.LayersDialog;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.models.POICandidate;
import renredex.com.booj.models.POICategory;
import renredex.com.booj.search.SearchHandler;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cfg.EntHelper;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import listings.School;

import search.MapSearchCallback;

/**
 * Acts as the map's ready, camera and marker listener, as the SearchHandler and LayersDialog
 * callback, and as the PropertyLocationPOICallback that the child list fragment reads from.
 */
public class PropertyLocationFragment extends DialogFragment implements OnMapReadyCallback, POICallback, MapSearchCallback, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener,
        PropertyLocationPOICallback, GoogleMap.OnMarkerClickListener {

    /**
     * Key for the bundle nested inside the fragment's saved state that holds the MapView's own
     * state.
     */
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";

    private FragmentPropertylocationBinding binding;
    private MapView mapView;
    /**
     * Null until onMapReady runs, and the footer location button and marker methods dereference
     * it, so they assume the map has loaded.
     */
    public GoogleMap gMap;

    private ClientListing clientListing;
    /**
     * The host activity's category list, read in onCreate; selectedPOICategory is an index into
     * it.
     */
    ArrayList<POICategory> poiCategories;
    /**
     * Markers for the current POI set, added in the same order as poiCandidates or the listing's
     * schools. onMarkerClick relies on that order to map a tapped marker back to its data. The
     * listing pin is never added here.
     */
    public ArrayList<Marker> poiMarkers = new ArrayList<>();

    /**
     * A position in poiCategories, not a category id; updatePOIContainer treats 0 as nothing
     * chosen yet.
     */
    public int selectedPOICategory = 0;
    public ArrayList<POICandidate> poiCandidates = new ArrayList<>();;

    /**
     * One-shot flag: set false just before a fit-to-markers animation so the idle event after it
     * skips a search, and that idle sets it back to true.
     */
    public boolean updatePOICandidates = true;

    /**
     * The listing goes into the arguments so onCreate can read it back after the fragment is
     * recreated.
     */
    public static PropertyLocationFragment newInstance(ClientListing clientListing) {
        PropertyLocationFragment fragment = new PropertyLocationFragment();
        Bundle b = new Bundle();
        b.putParcelable("CLIENT_LISTING", clientListing);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clientListing = getArguments().getParcelable("CLIENT_LISTING");

        // On phones the dialog uses the full-screen style; elsewhere the default dialog style
        // stays.
        if (EntHelper.isPhone) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
        }

        // The cast assumes the host is MainActivity, and any other host throws a
        // ClassCastException.
        poiCategories = ((MainActivity) getContext()).poiCategories;

        setShowsDialog(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the dialog's content from a fresh binding; onCreateView does the same, and both
        // run configureView on the binding they create.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_propertylocation, null, false);
        Dialog d = super.onCreateDialog(savedInstanceState);
        configureView();

        d.setContentView(binding.getRoot());
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_propertylocation, null, false);
        binding.propertyLocationLayout.setFitsSystemWindows(true); // Make room for status bar
        configureView();

        return binding.getRoot();
    }

    private void configureView() {
        createMapFragment();

        binding.toolbarView.toolbar.setTitle("Nearby");
        binding.toolbarView.toolbar.setNavigationIcon(Utility.tintAndReturnDrawable(getContext(), R.drawable.ic_arrow_back));
        // The hardware back key gets the same two-step handling in the key listener set in
        // onResume.
        binding.toolbarView.toolbar.setNavigationOnClickListener(view -> {
            // Handle the POI Fragment showing. Close only it, not DialogFrag
            if (getPropertyLocationPOIFrag() != null)
                removePropertyLocationPOIFrag();
            else
                dismiss();
        });

        // Only the property-location and layers buttons are used on this screen.
        binding.mapFooterButtons.fabPoly.setVisibility(View.GONE);
        binding.mapFooterButtons.fabLocation.setVisibility(View.GONE);
        binding.mapFooterButtons.fabPropertyLocation.setVisibility(View.VISIBLE);

        binding.mapFooterButtons.fabLayers.setOnClickListener(v -> showLayersDialog());
        // moveCamera jumps without animation, and because updatePOICandidates is normally true,
        // the idle after this jump starts a new POI search.
        binding.mapFooterButtons.fabPropertyLocation.setOnClickListener(v -> // Move map to listing when pressed
                gMap.moveCamera(CameraUpdateFactory.newLatLng(clientListing.getPosition())));

        // Starts the footer in summary mode. The clear button returns to summary mode but leaves
        // the markers on the map.
        updatePOIContainer(null, null);
        binding.poiClear.setOnClickListener(v -> updatePOIContainer(null, null));
    }

    /**
     * Configures the POI Map fragment.
     */
    private void createMapFragment() {
        Bundle mapViewBundle = null;
        // The MapView has to get onCreate before getMapAsync and before the lifecycle calls
        // forwarded from this fragment.
        binding.map.onCreate(mapViewBundle);

        // When configureView runs again, the earlier map view is destroyed before being replaced,
        // so only one map view receives the forwarded lifecycle calls.
        if (mapView != null)
            mapView.onDestroy();
        mapView = binding.map;
        // onMapReady is called back later, not during this call.
        binding.map.getMapAsync(this);
    }

    /**
     * Shows the dialog for choosing a POI category.
     */
    private void showLayersDialog() {
        // Passes this fragment as the callback, so the dialog's choice comes back through
        // updateSelectedPOICategory; the last argument tells the dialog whether the listing has
        // any schools.
        LayersDialog layerDialog = LayersDialog.newInstance(this, poiCategories, selectedPOICategory, isValidSchoolPoi());
        layerDialog.show(getFragmentManager(), "layersDialog");
    }

    /**
     * Make sure school category has at least one school.
     *
     * @return True if it has valid values, false if not.
     */
    private boolean isValidSchoolPoi() {
        // The && stops before getSchoolsDictionary when schools is null.
        return this.clientListing.schools != null && clientListing.getSchoolsDictionary().size() > 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reuses the nested bundle if one is already in outState, otherwise creates it and
        // attaches it first, so the MapView writes into the bundle that is actually saved.
        Bundle mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY);

        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
        }

        mapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The fragment receives search callbacks only between onResume and onPause.
        SearchHandler.getInstance().addCallback(this);
        mapView.onResume();

        // Set on each resume, replacing the listener from the previous resume.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // Handles back button. First call is from here.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Fragment propLocationPOIFrag = getPropertyLocationPOIFrag();

                if (propLocationPOIFrag != null) {
                    removePropertyLocationPOIFrag();
                    // Consumes the key only when it closed the child list; returning false lets
                    // the dialog's default back handling run.
                    return true;
                }
            }

            return false;
        });
    }

    /**
     * Returns the property location POI fragment if it exists. null if not.
     */
    private Fragment getPropertyLocationPOIFrag() {
        return getChildFragmentManager().findFragmentByTag("prop_location_poi");
    }

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) getActivity()).removeMapSearchHandlerCallback();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.setOnMapClickListener(latLng -> {
        });
        // Hides the map toolbar that the map can show for a tapped marker.
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        gMap = googleMap;
        gMap.setOnCameraIdleListener(this);
        gMap.setOnCameraMoveListener(this);
        gMap.setOnMarkerClickListener(this);

        BitmapDescriptor flagIcon = Utility.getPinIcon(getContext(), ColorConfigurator2.getPrimary());

        // The listing pin is not stored in poiMarkers, so removePOIMarkers never takes it off the
        // map.
        gMap.addMarker(new MarkerOptions().position(clientListing.getPosition())).setIcon(flagIcon);
        // updatePOICandidates starts true, so the first idle after this move runs a search.
        gMap.moveCamera(CameraUpdateFactory.newLatLng(clientListing.getPosition()));
    }

    @Override
    public void onPause() {
        // Pauses the map before unregistering and calling super, the reverse of the order in
        // onResume.
        mapView.onPause();
        SearchHandler.getInstance().removeCallback(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Restores the activity callback that onStart removed.
        mapView.onDestroy();
        ((MainActivity) getActivity()).addMapSearchHandlerCallback();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }


    //region SEARCH CALLBACKS /////////////////////////////
    //////////////////////////////////////////////////////

    // Handles when LayersDialog is submitted
    @Override
    public void updateSelectedPOICategory(int selectedPoiCat) {
        // Stored before branching because addSchoolMarkers, addPOIMarkers and updatePOIContainer
        // all read this field.
        selectedPOICategory = selectedPoiCat;
        POICategory poiCategory = poiCategories.get(selectedPOICategory);

        // Clear POI view
        if (poiCategory.id == -1) {
            // A category id of -1 removes the markers and resets the footer to summary mode.
            removePOIMarkers();
            updatePOIContainer(null, null);
        }
        // Schools already loaded, just put them up
        else if (poiCategory.id == 69) {
            // The category with id 69 takes its points from the listing's schools, so no search is
            // run.
            addSchoolMarkers();
            updatePOIContainer(null, null);
        }
        // All other POIs
        else {
            // Results arrive later through startSearchState and handleFinished.
            SearchHandler.getInstance().searchPoiCandidateListings(this);
        }
    }

    @Override
    public GoogleMap getGoogleMap() {
        return gMap;
    }

    @Override
    public int getSelectedPOICategory() {
        return selectedPOICategory;
    }

    @Override
    public ArrayList<POICandidate> getPOICandidates() {
        return poiCandidates;
    }

    @Override
    public void removePropertyLocationPOIFrag() {
        // Assumes the child exists: the toolbar and back handlers check for it first, and the
        // child fragment calls this only while it is attached.
        getChildFragmentManager().beginTransaction().remove(getPropertyLocationPOIFrag()).commit();
    }

    @Override
    public void startSearchState() {
        // The progress overlay stays visible until handleFinished hides it.
        binding.rlSearchProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleFinished(int reason, int result, int total) {
        // Remove the loading image
        binding.rlSearchProgress.setVisibility(View.GONE);

        // Add in the markers to the map
        poiCandidates = SearchHandler.getInstance().getPoiCandidates();
        // reason, result and total are ignored: whatever SearchHandler now holds replaces the
        // markers.
        addPOIMarkers();
        updatePOIContainer(null, null);
    }

    @Override
    public void handleListingChanged(int listingId) {

    }

    @Override
    public void handleBoundary(LatLngBounds bounds, boolean hasSearchPolygon) {

    }
    //////////////////////////////////////////////////////
    //endregion



    //region POI METHODS //////////////////////////
    ///////////////////////////////////////////////

    /**
     * Replaces the POI markers with the current POI candidates and fits the camera to them.
     */
    private void addPOIMarkers() {
        // Clears the old set first, so poiMarkers lines up index by index with poiCandidates.
        removePOIMarkers();

        // Create the icon
        POICategory poiCategory = poiCategories.get(selectedPOICategory);
        BitmapDescriptor dotMarker = Utility.getPoiMarker(getContext(), poiCategory.id, ColorConfigurator2.grey_search_icon);

        // So that we center on the property listing location
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Including the listing means the bounds are never empty. With no candidates they shrink
        // to the listing point; with 3 candidates they cover 4 points.
        builder.include(clientListing.getPosition());

        // Add the markers to the map
        for (int i = 0; i < poiCandidates.size(); i++) {
            POICandidate poiCandidate = poiCandidates.get(i);

            // Markers
            poiMarkers.add(gMap.addMarker(new MarkerOptions()
                    .position(poiCandidate.getLatLng())
                    .icon(dotMarker)));

            // Bounds
            builder.include(poiCandidate.getLatLng());
        }
        LatLngBounds bounds = builder.build();
        // getDimension gives pixels as a float and the cast truncates, so 40.5 becomes 40;
        // newLatLngBounds takes that value as padding in pixels.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, (int) getResources().getDimension(R.dimen.map_buffer));

        // Cleared before animating, so the idle that follows this animation skips a search.
        updatePOICandidates = false;
        gMap.animateCamera(cu);
    }

    /**
     * Replaces the POI markers with the listing's schools and fits the camera to them.
     */
    private void addSchoolMarkers() {
        // Same as addPOIMarkers, but the points come from clientListing.schools, which must not be
        // null here.
        removePOIMarkers();

        // Create the icon
        POICategory poiCategory = poiCategories.get(selectedPOICategory);
        BitmapDescriptor schoolIcon = Utility.getPoiMarker(getContext(), poiCategory.id, ColorConfigurator2.grey_search_icon);

        // So that we center on the property listing location
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(clientListing.getPosition());

        // Add the markers to the map
        List<School> schools = clientListing.schools.getSchoolsDict();
        for (int i = 0; i < schools.size(); i++) {
            School school = schools.get(i);

            // Markers
            poiMarkers.add(gMap.addMarker(new MarkerOptions()
                    .position(school.getLatLng())
                    .icon(schoolIcon)));

            // Bounds
            builder.include(school.getLatLng());
        }
        LatLngBounds bounds = builder.build();
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, (int) getResources().getDimension(R.dimen.map_buffer));

        updatePOICandidates = false;
        gMap.animateCamera(cu);
    }

    /**
     * Removes all POIMarkers.
     */
    private void removePOIMarkers() {
        // Removes from the front of the list and takes each marker off the map until the list is
        // empty.
        while (poiMarkers.size() > 0) {
            Marker poiMarker = poiMarkers.remove(0);
            poiMarker.remove();
        }
    }

    /**
     * Cancels the running POI search when the map is moved.
     */
    @Override
    public void onCameraMove() {
        // Any camera motion cancels the current search, whoever moved the camera.
        SearchHandler.getInstance().cancelCurrentSearch();
    }

    /**
     * Handles when camera has stopped moving to redraw POIs.
     */
    @Override
    public void onCameraIdle() {
        // Determine whether to update POIs for this map
        if (updatePOICandidates) {
            // Starts a new search with this fragment as callback; the results come back through
            // handleFinished.
            SearchHandler.getInstance().searchPoiCandidateListings(this);
        } else {
            updatePOICandidates = true;
        }
    }

    /**
     * When an individual POI Marker is clicked on the map.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Recolors every marker, the tapped one in the primary color and the rest grey, so at most
        // one is highlighted. A tap on the listing pin matches no entry, so all markers turn grey
        // and the footer stays as it was.
        for (int i = 0; i < poiMarkers.size(); i++) {
            boolean isSelected = poiMarkers.get(i).equals(marker);
            int resource = isSelected ? ColorConfigurator2.getPrimary() : ColorConfigurator2.grey_search_icon;

            // Get updates candidate info, if it was selected
            if (isSelected) {
                // Not school
                if (poiCategories.get(selectedPOICategory).id != 69) {
                    // The index into poiCandidates or schools is valid only because both lists
                    // were built in the same order as poiMarkers.
                    POICandidate poiCandidate = poiCandidates.get(i);
                    updatePOIContainer(poiCandidate, null);
                }
                // School
                else {
                    List<School> schools = clientListing.schools.getSchoolsDict();
                    School school = schools.get(i);
                    updatePOIContainer(null, school);
                }
            }

            BitmapDescriptor newIcon = Utility.getPoiMarker(getContext(), poiCategories.get(selectedPOICategory).id, resource);
            poiMarkers.get(i).setIcon(newIcon);
        }
        
        // Returning true marks the tap as handled, so the map skips its default marker behavior.
        return true;
    }

    /**
     * Updates the interior of the POI container view based on whether user has selected marker, or
     * just clearing the overlay.
     */
    public void updatePOIContainer(@Nullable POICandidate poiCandidate, @Nullable School school) {
        // If both arguments are given, the candidate wins; if both are null, the card shows the
        // category summary.
        if (poiCandidate != null) {
            binding.poiDistance.setVisibility(View.VISIBLE);
            binding.poiExpand.setVisibility(View.GONE);
            binding.poiClear.setVisibility(View.VISIBLE);

            binding.poiTitle.setText(poiCandidate.getName());
            binding.poiPlacesFound.setText(poiCandidate.getAddress());

            // The distance is printed with Double.toString, so a result of 1.25 reads "1.25 miles
            // away".
            String distance = Double.toString(Utility.calculateDistance(poiCandidate.getLatLng(), clientListing.getPosition()));
            binding.poiDistance.setText(String.format("%s miles away", distance));

            // Replaces the summary-mode listener, so a tap on the card does nothing while it shows
            // one place.
            binding.poiContainer.setOnClickListener(v -> {
            });
        }

        else if (school != null) {
            binding.poiDistance.setVisibility(View.VISIBLE);
            binding.poiExpand.setVisibility(View.GONE);
            binding.poiClear.setVisibility(View.VISIBLE);

            binding.poiTitle.setText(school.getName());
            binding.poiPlacesFound.setText(school.getAddress());

            String distance = Double.toString(Utility.calculateDistance(school.getLatLng(), clientListing.getPosition()));
            binding.poiDistance.setText(String.format("%s miles away", distance));

            binding.poiContainer.setOnClickListener(v -> {
            });
        }

        // Update to show no summary info
        else {
            binding.poiDistance.setVisibility(View.GONE);
            binding.poiExpand.setVisibility(View.VISIBLE);
            binding.poiClear.setVisibility(View.GONE);

            String title;
            String placesFound;
            // Index 0 counts as no selection and shows a prompt with no count.
            if (selectedPOICategory == 0) {
                title = "Select a Points of Interest";
                placesFound = "";
            } else {
                title = poiCategories.get(selectedPOICategory).name;

                int resultsFound;
                // Not schools
                if (poiCategories.get(selectedPOICategory).id != 69) {
                    resultsFound = poiCandidates.size();
                }
                // School
                else {
                    resultsFound = clientListing.schools.getSchoolsDict().size();
                }

                // A count of 1 gives "1 place found"; 0 or 4 give "0 places found" or "4 places
                // found".
                placesFound = resultsFound == 1 ? Integer.toString(resultsFound) + " place found" : Integer.toString(resultsFound) + " places found";
            }

            binding.poiTitle.setText(title);
            binding.poiPlacesFound.setText(placesFound);

            binding.poiContainer.setOnClickListener(view -> {
                if (selectedPOICategory == 0) {
                    // With no category chosen, tapping the card opens the layers dialog instead of
                    // the list.
                    showLayersDialog();

                } else {
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    boolean isSchools = poiCategories.get(selectedPOICategory).id == 69;
                    PropertyLocationPOIFragment potLocationPOIFragment = PropertyLocationPOIFragment.newInstance(this, clientListing, isSchools);
                    // The tag is the one getPropertyLocationPOIFrag looks up, so back and toolbar
                    // navigation close this overlay before the dialog.
                    ft.replace(binding.poiOverlay.getId(), potLocationPOIFragment, "prop_location_poi").commit();

                }
            });
        }
    }
    //////////////////////////////////////////////////////
    //endregion
}
