/*
 * Binds the wide-screen layout of the autocomplete screen, which maps four views: the root frame,
 * a blocker, a container and an extra view. A static id table fixes each view's slot in the
 * bindings array. The constructor then passes those slots to the base binding in the base
 * binding's own order. As in the phone layout, the colour configuration is only stored, and
 * executeBindings only clears the dirty flags.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentFrameLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wide-screen variant of activity_autocomplete: the search fragment sits in a centred container
 * over a dimming blocker that closes the screen when tapped.
 */
public class ActivityAutocompleteBindingSw600dpImpl extends ActivityAutocompleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because mapBindings puts the root, which has no entry in this
        // table, in slot 0.
        sViewsWithIds.put(R.id.viewBlocker, 1);
        sViewsWithIds.put(R.id.autocompleteContainer, 2);
        sViewsWithIds.put(R.id.extraView, 3);
    }



    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAutocompleteBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 must be one more than the highest slot in sViewsWithIds, so that slots 0 to 3 all
        // exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityAutocompleteBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is container (slot 2), extra view (slot 3), root frame (slot 0), then
        // blocker (slot 1). The casts follow the slot table, not the argument order.
        super(bindingComponent, root, 0
            , (PercentFrameLayout) bindings[2]
            , (View) bindings[3]
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[1]);
        this.frameAutocompleteParent.setTag(null);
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
        synchronized(this) {
            // Stays nonzero until executeBindings takes the flags, which happens on the rebind
            // that invalidateAll requested.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        // Stored only: no view reads it.
        this.mColorConfig2 = ColorConfig2;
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
            mDirtyFlags = 0;
        }
    }
}
