/*
 * Shows the brokerage's offices as a scrolling list and, on phones, also as markers on a Google
 * Map that a toolbar action view switches to. Office data arrives through setBrokerageList, which
 * stores the id-to-broker map and an ordered id array that the adapters, the marker code and the
 * info windows all read. Markers are added once, after both the map has loaded and the offices are
 * present; whichever of onMapLoaded and setBrokerageList runs second adds them, using the
 * mapLoaded and addedMarkers flags. Each marker's tag holds its office id, which is used to look
 * up the Broker for info windows and clicks. On tablets a sectioned adapter puts a company info
 * row above the office rows.
 */
package renredex.com.booj.fragment;

import renredex.com.booj.R;
import renredex.com.booj.activity.BrokerageActivity;
import renredex.com.booj.adapters.SectionedRecyclerAdapter;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.FragmentBrokeragelistBinding;
import renredex.com.booj.databinding.InfowindowBrokerBinding;
import renredex.com.booj.databinding.RowOfficeBinding;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import broker.BrokerInteractionCallback;

import cfg.EntHelper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.LinkedHashMap;

import ui.RecyclerViewDivider;

public class BrokerageListFragment extends Fragment implements Toolbar.OnMenuItemClickListener,
        GoogleMap.OnMapLoadedCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener,
        GoogleMap.InfoWindowAdapter, GoogleMap.OnInfoWindowCloseListener

{

    /**
     * Reuses the office row layout with the header flag set; the sectioned adapter fills only its
     * tvOfficeName text.
     */
    class CategoryHeaderViewHolder extends RecyclerView.ViewHolder {
        private RowOfficeBinding mBinding;


        private CategoryHeaderViewHolder(RowOfficeBinding binding) {
            super(binding.getRoot());
            binding.setIsHeader(true);
            mBinding = binding;
        }

    }

    /**
     * No instance of this holder is created, since hasFooterInSection is false for every section.
     */
    class ListingFooterRowHolder extends RecyclerView.ViewHolder {
        public ListingFooterRowHolder(View itemView) {
            super(itemView);
        }
    }

    class RowHolder extends RecyclerView.ViewHolder {
        private RowOfficeBinding mBinding;


        /**
         * Every row is bound to the same callback and the same selectedOfficeId ObservableInt, so
         * a change to the selection updates all bound rows. mCallback is read here, so it has to
         * be set in onAttach before rows are created.
         */
        private RowHolder(RowOfficeBinding binding) {
            super(binding.getRoot());
            binding.setCallback(mCallback);
            binding.setSelectedOfficeId(selectedOfficeId);
            mBinding = binding;
        }

    }


    /**
     * Phone adapter: one row per office, in officeIds order, which follows the insertion order of
     * the LinkedHashMap.
     */
    private class BrokerageListAdapter extends RecyclerView.Adapter<RowHolder> {

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(RowOfficeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            holder.mBinding.setOffice(officeMap.get(officeIds[position]));
        }

        @Override
        public int getItemCount() {
            // officeIds stays null until setBrokerageList receives data, so the list is empty
            // before then.
            return officeIds == null ? 0 : officeIds.length;
        }
    }


    /**
     * Tablet adapter: section 0 holds one row for the company broker, taken from the host
     * activity, and section 1 holds one row per office.
     */
    private class BrokerageListSectionedAdapter extends SectionedRecyclerAdapter<CategoryHeaderViewHolder, RowHolder, ListingFooterRowHolder> {

        @Override
        protected int getSectionCount() {
            return 2;
        }

        @Override
        protected int getItemCountForSection(int section) {
            // For example, with 5 offices section 0 reports 1 item and section 1 reports 5; before
            // data arrives section 1 reports 0.
            return section == 0 ? 1 : officeIds == null ? 0 : officeIds.length;
        }

        @Override
        protected boolean hasFooterInSection(int section) {
            return false;
        }

        @Override
        protected CategoryHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
            return new CategoryHeaderViewHolder(RowOfficeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        protected ListingFooterRowHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        protected RowHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(RowOfficeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        protected void onBindSectionHeaderViewHolder(CategoryHeaderViewHolder holder, int section) {
            holder.mBinding.tvOfficeName.setText(section == 0 ? getString(R.string.header_brokerage_info) : getString(R.string.header_brokerage_offices));
        }

        @Override
        protected void onBindSectionFooterViewHolder(ListingFooterRowHolder holder, int section) {

        }

        @Override
        protected void onBindItemViewHolder(RowHolder holder, int section, int position) {
            if (section == 0) {
                // Requires the fragment to be hosted by BrokerageActivity; in section 1, position
                // indexes officeIds directly.
                holder.mBinding.setOffice(((BrokerageActivity) getActivity()).companyBroker);
            } else if (officeIds != null) {
                holder.mBinding.setOffice(officeMap.get(officeIds[position]));
            }
        }
    }


    private FragmentBrokeragelistBinding binding;
    /**
     * Maps office id to Broker; officeIds is a snapshot of its keys, in the same order, so a list
     * position can be turned into a map lookup.
     */
    private LinkedHashMap<Integer, Broker> officeMap;
    private Integer[] officeIds;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView.Adapter adapter;
    private MenuItem mnListMap;
    /**
     * Starts at -1 and is passed to every row binding, so all rows share one selection value.
     */
    public ObservableInt selectedOfficeId = new ObservableInt(-1);
    private BrokerInteractionCallback mCallback;
    /**
     * mapLoaded and addedMarkers together make sure markers are added exactly once, whether the
     * map or the data is ready first.
     */
    private boolean mapLoaded = false;
    private boolean addedMarkers = false;
    /**
     * Keyed by office id; holds markers whose info window was shown again after its photo loaded.
     * It is created only on phones.
     */
    private SparseArray<Marker> displayedMarkers = null;
    private GoogleMap gMap;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BrokerInteractionCallback) {
            mCallback = (BrokerInteractionCallback) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps officeMap, officeIds and the flags across configuration
        // changes, which onViewCreated relies on to hide the loading view.
        setRetainInstance(true);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_brokeragelist, container, false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (linearLayoutManager != null) {
            // Saved under "llm" and restored in onViewCreated when the view is recreated.
            outState.putParcelable("llm", linearLayoutManager.onSaveInstanceState());
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default marker behaviour, which opens the info window,
        // in addition to this camera animation.
        gMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        marker.hideInfoWindow();
        if (mCallback != null) {
            // The tag is the office id set in addMarker; no row view exists here, so null is
            // passed in its place.
            mCallback.brokerRowClicked(null, officeMap.get(((Integer) marker.getTag())));
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // Returning a full view from getInfoWindow means getInfoContents is not used for the
        // window.
        return getInfoWindowView(marker);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClose(Marker marker) {
        // Removing the entry lets a later photo load show this marker's window again.
        int index = displayedMarkers.indexOfValue(marker);

        if (index >= 0) {
            displayedMarkers.removeAt(index);
        }
    }

    /**
     * The map draws info windows as a static snapshot, so a photo that finishes loading after the
     * snapshot is taken only appears if the window is shown again.
     */
    private View getInfoWindowView(final Marker marker) {
        final View view;
        final Broker infoWindowBroker = officeMap.get(((Integer) marker.getTag()));
        InfowindowBrokerBinding infoBinding =
                DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.infowindow_broker, null, false);

        infoBinding.setBroker(infoWindowBroker);
        infoBinding.executePendingBindings();


        String imageUrl = infoWindowBroker.getSquarePhoto(false, false);
        if (imageUrl == null) {
            view = infoBinding.getRoot();

        } else {

            // Re-show the info window once the photo has loaded, since the map renders it as a static snapshot
            ControllerListener<ImageInfo> listener =
                    new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            // showInfoWindow calls getInfoWindow again, which starts a second
                            // load; when that load finishes the id is already present, so the
                            // window is not shown a third time and the cycle stops.
                            if (displayedMarkers.indexOfKey(infoWindowBroker.id) < 0) {
                                displayedMarkers.put(infoWindowBroker.id, marker);
                                marker.showInfoWindow();

                            }
                        }
                    };

            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequest.fromUri(imageUrl))
                    .setOldController(infoBinding.ivAgentImageSmall.getController())
                    .setControllerListener(listener)
                    .build();
            infoBinding.ivAgentImageSmall.setController(controller);
            view = infoBinding.getRoot();
        }
        return view;
    }

    /**
     * Returns the office's position, or null when it has none, in which case no marker is added.
     * The caller uses the returned positions to compute the camera bounds.
     */
    public LatLng addMarker(Context context, Broker place) {
        LatLng latLng = place.getPosition();
        if (latLng == null) {
            latLng = null;
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_flag);
            // Draws the flag into a new bitmap of the same size through a MULTIPLY colour filter,
            // which tints it with enterpriseRed.
            Bitmap b = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

            Canvas canvas = new Canvas(b);

            Paint paint = new Paint();
            paint.setAntiAlias(true);

            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.enterpriseRed), PorterDuff.Mode.MULTIPLY));

            canvas.drawBitmap(bitmap, 0, 0, paint);

            Marker marker = gMap.addMarker(new MarkerOptions().position(place.getPosition()).title(place.name)
                    .snippet(place.address_line_one)
                    .icon(BitmapDescriptorFactory.fromBitmap(b)));
            // The id tag links the marker back to officeMap for info windows and clicks.
            marker.setTag(place.id);
        }


        return latLng;
    }

    @Override
    public void onMapLoaded() {
        mapLoaded = true;
        // Adds markers here only if the offices arrived before the map finished loading.
        if (!addedMarkers && officeIds != null) {
            addedMarkers = true;
            addAllMarkers();

        }
    }

    /**
     * Fits the camera to the markers that were added; offices without a position are left out of
     * the bounds.
     */
    private void addAllMarkers() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int count = 0;
        for (Broker broker : officeMap.values()) {
            LatLng officePosition = addMarker(getActivity(), broker);

            if (officePosition != null) {
                builder.include(officePosition);
                ++count;
            }
        }

        // LatLngBounds.Builder.build throws when no point has been included, so the count guards
        // that call. The padding is 0 because the map already has padding set in onMapReady.
        if (count > 0) {
            gMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0));
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // No menu item is handled here; the list/map switch works through the click listener on
        // its action view.
        return false;
    }

    /**
     * Ignored unless the fragment is attached and not being removed. A null map is treated as a
     * failed load and shows an error message in the loading view.
     */
    public void setBrokerageList(LinkedHashMap<Integer, Broker> offices) {
        if (isAdded() && !isRemoving()) {
            if (offices != null) {
                officeMap = offices;
                officeIds = offices.keySet().toArray(new Integer[offices.size()]);
                // officeIds is rebuilt before notifyDataSetChanged so that both adapters read the
                // new size and order.
                adapter.notifyDataSetChanged();

                if (EntHelper.isPhone) {
                    // Enables the list/map toggle, which onViewCreated leaves half transparent and
                    // not clickable until data arrives.
                    mnListMap.getActionView().setAlpha(1f);
                    mnListMap.getActionView().setClickable(true);

                    // If the map loaded first, the markers are added now.
                    if (mapLoaded && !addedMarkers) {
                        addedMarkers = true;
                        addAllMarkers();
                    }
                }

                binding.loadingView.getRoot().setVisibility(View.GONE);
            } else {
                binding.loadingView.setLoadingText(null);
                binding.loadingView.setDisplayText(getString(R.string.snackbar_generalerror));
                binding.loadingView.setDisplayImage(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning));
            }
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.loadingView.setLoadingText(getString(R.string.list_loading_brokerages));
        // The layout manager is kept in a field so its scroll state can be saved and restored.
        binding.lvMaster.setLayoutManager(linearLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        binding.lvMaster.addItemDecoration(new RecyclerViewDivider(view.getContext()));


        if (EntHelper.isPhone) {
            binding.lvMaster.setAdapter(adapter = new BrokerageListAdapter());
        } else {
            binding.lvMaster.setAdapter(adapter = new BrokerageListSectionedAdapter());
        }


        if (EntHelper.isPhone) {
            displayedMarkers = new SparseArray<>();
            binding.toolbarAgentListView.toolbar.setOnMenuItemClickListener(this);
            binding.toolbarAgentListView.toolbar.inflateMenu(R.menu.menu_listmap);
            Utility.tintMenuItems(view.getContext(), binding.toolbarAgentListView.toolbar.getMenu());

            mnListMap = binding.toolbarAgentListView.toolbar.getMenu().findItem(R.id.action_list);
            final int mapPadding = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);

            SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.map);
            // gMap stays null until this callback runs. The load callback that adds markers is
            // registered only here, so addMarker never runs before gMap is assigned.
            supportMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    googleMap.setOnMarkerClickListener(BrokerageListFragment.this);
                    googleMap.setInfoWindowAdapter(BrokerageListFragment.this);
                    googleMap.setOnInfoWindowClickListener(BrokerageListFragment.this);
                    googleMap.setOnInfoWindowCloseListener(BrokerageListFragment.this);
                    googleMap.setOnMapLoadedCallback(BrokerageListFragment.this);
                    googleMap.setPadding(mapPadding, mapPadding, mapPadding, mapPadding);
                    gMap = googleMap;
                    gMap.getUiSettings().setMapToolbarEnabled(false);
                    gMap.getUiSettings().setMyLocationButtonEnabled(false);
                }
            });
            ImageView image = new ImageView(getActivity());
            image.setColorFilter(ColorConfigurator2.getToolbarContents());
            image.setLayoutParams(new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT));

            int dpPix = getResources().getDimensionPixelSize(R.dimen.spacing_large);

            image.setPadding(dpPix, 0, dpPix, 0);
            image.setImageResource(R.drawable.list_map_selector);
            // Selected means the list, child 0, is shown; each click toggles the state, and
            // unselected shows child 1, the map.
            image.setSelected(true);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                    binding.viewFlipper.setDisplayedChild(!v.isSelected() ? 1 : 0);

                }
            });

            image.setAlpha(0.5f);
            image.setClickable(false);
            mnListMap.setActionView(image);
        }


        binding.toolbarAgentListView.toolbar.setNavigationIcon(Utility.tintAndReturnDrawable(view.getContext(), R.drawable.ic_arrow_back));
        binding.toolbarAgentListView.toolbar.setTitle("Our offices");
        binding.toolbarAgentListView.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        // On recreation the loading view is hidden if offices are already loaded, and the list
        // scroll position is restored from the "llm" entry.
        if (savedInstanceState != null) {
            // Because the instance is retained, officeIds survives recreation, so a loaded list
            // does not show the loading view again.
            if (officeIds != null) {
                binding.loadingView.getRoot().setVisibility(View.GONE);
            }
            linearLayoutManager.onRestoreInstanceState(savedInstanceState.getParcelable("llm"));
        }
    }


}
