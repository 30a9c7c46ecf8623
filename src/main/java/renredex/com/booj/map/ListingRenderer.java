/*
 * Renders map items for ClusterM: single listings become pins drawn from a data-bound layout, and
 * larger groups become circular count badges. The constructor builds both icon generators and
 * registers itself as the manager's renderer. Listing data comes from SearchHandler or, with
 * forFavoriteView, from hardClientListingsMap, and selectedMarkerId feeds the pin layout so icons
 * made after a change show the new selection.
 */
package renredex.com.booj.map;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.databinding.PinFrameBinding;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.search.SearchHandler;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.google.maps.android.ui.SquareTextView;

public class ListingRenderer extends DefaultClusterRenderer<MapMarkerItem> {
    private final IconGenerator mIconGenerator;
    private final IconGenerator mClusterIconGenerator;
    private ShapeDrawable mColoredCircleBackground;
    private SparseArray<BitmapDescriptor> mIcons = new SparseArray<>();
    private Context mContext;

    public SparseArray<ClientListing> hardClientListingsMap;
    public boolean neverCluster = false;
    public boolean forFavoriteView = false;
    /**
     * Bound into the pin layout; starts at -9, before any updateListingId call.
     */
    public ObservableInt selectedMarkerId = new ObservableInt(-9);
    /**
     * One binding is reused for every pin, rebound before each icon is drawn.
     */
    private PinFrameBinding pinBinding;

    ListingRenderer(Context context, GoogleMap map, ClusterM clusterManager) {
        super(context, map, clusterManager);
        mContext = context;
        final float density = context.getResources().getDisplayMetrics().density;
        pinBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.pin_frame, null, false);
        pinBinding.setSelectedId(selectedMarkerId);
        mIconGenerator = new IconGenerator(context);
        mClusterIconGenerator = new IconGenerator(context);
        mIconGenerator.setBackground(null);
        mIconGenerator.setContentView(pinBinding.getRoot());
        SquareTextView squareTextView = new SquareTextView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        squareTextView.setLayoutParams(layoutParams);
        // IconGenerator writes makeIcon's text into the view with id amu_text, so the cluster
        // count appears in this view.
        squareTextView.setId(R.id.amu_text);
        int twelveDpi = (int) (6 * density);
        squareTextView.setPadding(twelveDpi, twelveDpi, twelveDpi, twelveDpi);
        mClusterIconGenerator.setContentView(squareTextView);
        mColoredCircleBackground = new ShapeDrawable(new OvalShape());
        ShapeDrawable outline = new ShapeDrawable(new OvalShape());
        outline.getPaint().setColor(ColorConfigurator2.getClusterBorder());
        // Outline circle under the fill circle; the fill is inset by 2 dp, leaving a border ring,
        // e.g. 6 px wide at density 3.
        LayerDrawable background = new LayerDrawable(new Drawable[]{outline, mColoredCircleBackground});
        int strokeWidth = (int) (density * 2);
        background.setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        mClusterIconGenerator.setBackground(background);
        mClusterIconGenerator.setTextAppearance(R.style.ClusterText);
        // Set after setTextAppearance so white overrides any color from ClusterText.
        squareTextView.setTextColor(Color.WHITE);


        clusterManager.setRenderer(this);
    }

    @Override
    protected void onBeforeClusterItemRendered(MapMarkerItem item, MarkerOptions markerOptions) {
        ClientListing mClientListing;
        if (forFavoriteView)
            mClientListing = hardClientListingsMap.get(item.markerId);
        else
            mClientListing = SearchHandler.getInstance().getListing(item.markerId);

        // With no listing found, the options keep their defaults.
        if (mClientListing != null) {

            pinBinding.setClientListing(mClientListing);
            // Flushes bindings now so the pin view shows this listing before makeIcon draws it to
            // a bitmap.
            pinBinding.executePendingBindings();
            BitmapDescriptor markerDescriptor = BitmapDescriptorFactory.fromBitmap(mIconGenerator.makeIcon(mClientListing.getPinPrice()));
            // Title carries the property id; no snippet is set here, so ClusterM.onMarkerClick
            // sends these clicks to the cluster manager.
            markerOptions.icon(markerDescriptor).title(String.valueOf(mClientListing.companyPropertyId));
            if (item.isSelectedMarker)
                markerOptions.zIndex(1);
        }

    }

    @Override
    protected void onBeforeClusterRendered(Cluster<MapMarkerItem> cluster, MarkerOptions markerOptions) {
        // Cluster icons are cached per bucket.
        int bucket = getBucket(cluster);
        BitmapDescriptor descriptor = mIcons.get(bucket);
        if (descriptor == null) {
            // The background color is read only when a bucket's icon is first built, so later
            // color changes don't reach cached icons.
            mColoredCircleBackground.getPaint().setColor(ColorConfigurator2.getClusterBG());
            descriptor = BitmapDescriptorFactory.fromBitmap(mClusterIconGenerator.makeIcon(getClusterText(bucket)));
            mIcons.put(bucket, descriptor);
        }
        markerOptions.icon(descriptor);
    }

    /**
     * E.g. four items form a cluster, while three are drawn as separate pins.
     */
    @Override
    protected boolean shouldRenderAsCluster(Cluster<MapMarkerItem> cluster) {

        // Render clusters of more than 3 items, unless clustering is disabled.
        return !neverCluster && cluster.getSize() > 3;
    }

    @Override
    protected int getColor(int clusterSize) {

        return Color.CYAN;
    }

    /**
     * Only icons built after this call pick up the new id; existing marker bitmaps are not redrawn
     * here.
     */
    public void updateListingId(int markerId) {
        selectedMarkerId.set(markerId);
    }

}
