/*
 * Holds the views of fragment_propertydetailspoi as public fields: a FrameLayout root, the inner
 * LinearLayout panel, two TextViews and a RecyclerView. The layout binds no variables and observes
 * nothing. Construction therefore only looks the views up, and each rebind just clears
 * mDirtyFlags. Callers write the title, the count text and the list contents through the fields
 * directly. Instances come from the inflate and bind methods, which all end in the constructor.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for R.layout.fragment_propertydetailspoi: a dimmed overlay (tapping it closes the panel)
 * with a panel of the places found for a point-of-interest category.
 */
public class FragmentPropertydetailspoiBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The four inner views have no binding tags and are found by id. Each number is that
        // view's slot in the array from mapBindings; the root holds slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.property_details_poi_frag, 1);
        sViewsWithIds.put(R.id.poi_title, 2);
        sViewsWithIds.put(R.id.poi_places_found, 3);
        sViewsWithIds.put(R.id.poi_candidates_rv, 4);
    }

    // views
    @NonNull
    public final FrameLayout poiContainer;
    @NonNull
    public final LinearLayout propertyDetailsPoiFrag;
    @NonNull
    public final TextView poiTitle;
    @NonNull
    public final TextView poiPlacesFound;
    @NonNull
    public final RecyclerView poiCandidatesRv;
    // variables

    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPropertydetailspoiBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.poiContainer = (FrameLayout) bindings[0];
        // Only the root had a binding tag to clear. Views found by id keep whatever tags they
        // have, so the other four fields are assigned without setTag.
        this.poiContainer.setTag(null);
        this.propertyDetailsPoiFrag = (LinearLayout) bindings[1];
        this.poiTitle = (TextView) bindings[2];
        this.poiPlacesFound = (TextView) bindings[3];
        this.poiCandidatesRv = (RecyclerView) bindings[4];
        setRootTag(root);
        // Leaves bit 0x1 set until the first executeBindings, so hasPendingBindings is true until
        // then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The only bit this class defines.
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
        // No layout variables exist, so no id is accepted.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observer slots (0 was passed to super), so nothing here marks the binding
        // dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags is the whole pass; no view is written by this binding.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPropertydetailspoiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPropertydetailspoiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates into root and returns the binding registered for
        // the layout id, cast here.
        return (FragmentPropertydetailspoiBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_propertydetailspoi, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPropertydetailspoiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPropertydetailspoiBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller adds the root view to a container itself.
        return bind(inflater.inflate(R.layout.fragment_propertydetailspoi, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPropertydetailspoiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPropertydetailspoiBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view inflated from fragment_propertydetailspoi carries this tag; any other view throws.
        if (!"layout/fragment_propertydetailspoi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPropertydetailspoiBinding(bindingComponent, view);
    }
}
