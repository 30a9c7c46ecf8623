/*
 * Wraps the det_virtualtour layout and exposes the tour container row as a typed field, while the
 * root stays private. The inflate and bind methods all reach the constructor, which maps the two
 * views by id and marks the binding dirty. The layout has no variables, so a binding pass only
 * clears the dirty flags, and any click handling on the container is set by the caller.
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

/**
 * Binding for R.layout.det_virtualtour: a tappable row that opens the listing's virtual tour.
 */
public class DetVirtualtourBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Only virtual_tour_container has an id entry, and it maps to slot 1; the root is always slot
     * 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.virtual_tour_container, 1);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout virtualTourContainer;
    // variables

    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DetVirtualtourBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 2 is the root plus the single id-mapped container. A layout with more
        // id-mapped views would need a larger count here.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag means bind rejects this same view on a second call.
        this.mboundView0.setTag(null);
        this.virtualTourContainer = (LinearLayout) bindings[1];
        // setRootTag keys the binding onto the root, and invalidateAll then sets the flags to 0x1
        // and requests a rebind.
        setRootTag(root);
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
        // The flags stay nonzero from construction until executeBindings resets them, so this
        // returns true until the first binding pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No branch sets the flag back to true, so every call returns false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so the empty switch falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock ends the pending state; no view is updated because
            // nothing is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DetVirtualtourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetVirtualtourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The tree is attached to root only when attachToRoot is true.
        return (DetVirtualtourBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.det_virtualtour, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DetVirtualtourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetVirtualtourBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then applies the tag check in bind.
        return bind(inflater.inflate(R.layout.det_virtualtour, null, false), bindingComponent);
    }
    @NonNull
    public static DetVirtualtourBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetVirtualtourBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view inflated from det_virtualtour carries this tag; any other view throws.
        if (!"layout/det_virtualtour_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetVirtualtourBinding(bindingComponent, view);
    }
}
