/*
 * Wraps the det_similarsoldlistings layout and exposes its info text, similar and sold tabs,
 * mini-map container, map, listing pager and empty-state layout as typed fields. The inflate and
 * bind paths end in the constructor, which maps the seven views by id into an array and then marks
 * the binding dirty. The layout has no variables or observed fields, so the binding never sets
 * view state. Tab selection, map setup and pager content are left to the code that holds this
 * binding.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;

/**
 * Binding for R.layout.det_similarsoldlistings: similar and sold tabs over a mini map (hidden
 * until the listing can be plotted), a pager of listing cards and an empty-state message.
 */
public class DetSimilarsoldlistingsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps the six ids to slots 1 to 6 in order: info text, tabs, mini-map container, map, pager
     * and empty-state layout, with the root in slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sim_sold_info, 1);
        sViewsWithIds.put(R.id.similar_sold_tabs, 2);
        sViewsWithIds.put(R.id.rl_mini_map, 3);
        sViewsWithIds.put(R.id.mapView, 4);
        sViewsWithIds.put(R.id.listingpager, 5);
        sViewsWithIds.put(R.id.no_simsold_layout, 6);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView simSoldInfo;
    @NonNull
    public final TabLayout similarSoldTabs;
    @NonNull
    public final RelativeLayout rlMiniMap;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final ViewPager listingpager;
    @NonNull
    public final LinearLayout noSimsoldLayout;
    // variables

    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DetSimilarsoldlistingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 7 is the root plus the six id-mapped views, and it fixes the array that the
        // seven casts below read.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // With its layout tag cleared, this root view fails the tag check in bind on any later
        // bind call.
        this.mboundView0.setTag(null);
        this.simSoldInfo = (TextView) bindings[1];
        this.similarSoldTabs = (TabLayout) bindings[2];
        this.rlMiniMap = (RelativeLayout) bindings[3];
        // Only the MapView reference is held here; the binding forwards none of the MapView
        // lifecycle calls that the Maps SDK requires, so the owner must make them.
        this.mapView = (MapView) bindings[4];
        this.listingpager = (ViewPager) bindings[5];
        this.noSimsoldLayout = (LinearLayout) bindings[6];
        setRootTag(root);
        // Leaves the flags at 0x1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending; the field starts at all ones and invalidateAll
            // sets it to 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables in this layout, every variable id is refused and the result is always
        // false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to zero under the lock is the only effect of a binding pass,
            // since no view depends on a variable.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DetSimilarsoldlistingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetSimilarsoldlistingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Casts whatever DataBindingUtil returns for det_similarsoldlistings; when attachToRoot is
        // true the tree is added to root.
        return (DetSimilarsoldlistingsBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.det_similarsoldlistings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DetSimilarsoldlistingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetSimilarsoldlistingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and sends the view through bind, so the same tag check
        // applies.
        return bind(inflater.inflate(R.layout.det_similarsoldlistings, null, false), bindingComponent);
    }
    @NonNull
    public static DetSimilarsoldlistingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetSimilarsoldlistingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view inflated from det_similarsoldlistings carries this tag; any other view throws.
        if (!"layout/det_similarsoldlistings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetSimilarsoldlistingsBinding(bindingComponent, view);
    }
}
