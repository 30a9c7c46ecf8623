/*
 * Gives calling code direct handles on the three TextViews of a nearby-place row without binding
 * any data itself. The constructor finds the root and the title, address and distance views
 * through mapBindings, and callers then set text on the public fields. setVariable accepts no
 * variable, and executeBindings only clears the dirty flags. inflate without a parent inflates the
 * layout and passes its root to bind, which checks the tag before constructing.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for R.layout.row_poi_candidate: name, address and distance of one place near a listing.
 */
public class RowPoiCandidateBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The id map places views that carry ids but no binding expression: index 1 title, 2
        // address, 3 distance, leaving 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.poi_title, 1);
        sViewsWithIds.put(R.id.poi_address, 2);
        sViewsWithIds.put(R.id.poi_distance, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView poiTitle;
    @NonNull
    public final TextView poiAddress;
    @NonNull
    public final TextView poiDistance;
    // variables

    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowPoiCandidateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 sizes the array to the root plus the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.poiTitle = (TextView) bindings[1];
        this.poiAddress = (TextView) bindings[2];
        this.poiDistance = (TextView) bindings[3];
        setRootTag(root);
        // The dirty flags only gate hasPendingBindings here, as executeBindings writes nothing to
        // the views.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The row exposes no variables, so every id is reported as not set and the value is
        // ignored.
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass, after which hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RowPoiCandidateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowPoiCandidateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which can attach the row to root when attachToRoot is
        // true.
        return (RowPoiCandidateBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.row_poi_candidate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowPoiCandidateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowPoiCandidateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so no parent layout params are applied and
        // the caller must add the view itself.
        return bind(inflater.inflate(R.layout.row_poi_candidate, null, false), bindingComponent);
    }
    @NonNull
    public static RowPoiCandidateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowPoiCandidateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view inflated from row_poi_candidate carries this tag; any other view throws.
        if (!"layout/row_poi_candidate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowPoiCandidateBinding(bindingComponent, view);
    }
}
