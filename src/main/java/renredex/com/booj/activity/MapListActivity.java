/*
 * Sets up a map screen for a listing list. onCreate inflates the layout through data binding,
 * reads two dimension resources used as map padding, and asks the map fragment for its map. When
 * the map arrives, onMapReady pads it so markers stay clear of the top bar and of any list holder
 * laid over its right side, then stores it in gMap. gMap is null until then, so any code reading
 * it must run after onMapReady.
 */
package renredex.com.booj.activity;

import renredex.com.booj.R;
import renredex.com.booj.databinding.ActivityMaplistBinding;
import renredex.com.booj.map.MapActionCallback;
import renredex.com.booj.map.MapMarkerItem;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Set;

public class MapListActivity extends AppCompatActivity implements OnMapReadyCallback, MapActionCallback {
    public ActivityMaplistBinding binding;
    public GoogleMap gMap;
    /**
     * Pixel sizes read in onCreate; onMapReady and the layout listener both reuse them, so they
     * must be set before the map callback fires.
     */
    public int mapPaddingTop, mapPaddingRight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_maplist);
        mapPaddingRight = getResources().getDimensionPixelSize(R.dimen.spacing_medium);
        mapPaddingTop = getResources().getDimensionPixelSize(R.dimen.filtertext_bar_height);
        SupportMapFragment mf = (SupportMapFragment)getSupportFragmentManager()
                .findFragmentById(renredex.com.booj.R.id.mapFragment);
        // The map is delivered later through onMapReady; padding and gMap are not set before then.
        mf.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // On tablets the listing list overlays the map on the right, so keep markers clear of it
        View v = findViewById(renredex.com.booj.R.id.cardListingsFragHolder);
        // Null when the current layout has no list holder, which leaves only the fixed spacing on
        // the right.
        if (v != null) {
            // Right padding is the list holder's width plus the spacing; e.g. a 400px list with
            // 16px spacing gives 416px. The width is read when the map is ready and again on each
            // layout of the list holder.
            googleMap.setPadding(mapPaddingRight, mapPaddingTop, v.getWidth() + mapPaddingRight, 0);
            // A final copy lets the anonymous listener keep using this map after onMapReady
            // returns.
            final GoogleMap map = googleMap;
            v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Uses the view passed to the listener, so a resized or newly measured holder
                    // gives fresh padding; at the first ready call its width may still be 0.
                    map.setPadding(mapPaddingRight, mapPaddingTop, view.getWidth() + mapPaddingRight, 0);
                }
            });
        } else {
            // With no overlaying list the left and right padding are equal, and the bottom padding
            // is 0 in both branches.
            googleMap.setPadding(mapPaddingRight, mapPaddingTop, mapPaddingRight, 0);
        }
        this.gMap = googleMap;
    }

    @Override
    public void listingsChanged() {

    }

    @Override
    public void toggleMarkerSelected(int companyPropertyId, boolean doHighlight) {

    }

    @Override
    public void clusterClick(Set<Integer> set, @Nullable LatLngBounds bounds) {

    }

    @Override
    public void clusterItemClick(MapMarkerItem clusterItem) {

    }
}
