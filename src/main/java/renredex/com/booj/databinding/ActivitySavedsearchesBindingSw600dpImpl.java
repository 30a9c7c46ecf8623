/*
 * Builds the wide-screen saved-searches binding, where the list sits on a centred card. Its slot
 * numbering matches the default variant, so the same seven slots fill the same base-class fields.
 * It observes the toolbar binding as field 0 and the loading binding as field 1, and a full change
 * in either sets its own bit. Invalidation, pending checks and binding passes each go through this
 * binding and then both children.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.BR;
import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

/**
 * Binding for R.layout.activity_savedsearches.
 */
public class ActivitySavedsearchesBindingSw600dpImpl extends ActivitySavedsearchesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 is the coordinator, 1 the LinearLayout, 2 the flipper, 5 the list and 6
        // the fab. The toolbar include inside slot 1 lands in slot 3, and the loading include
        // inside slot 2 lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2,
            new String[] {"empty_loading_master"},
            new int[] {4},
            new int[] {R.layout.empty_loading_master});
        sIncludes.setIncludes(1,
            new String[] {"toolbar_standard"},
            new int[] {3},
            new int[] {R.layout.toolbar_standard});
        // The list and the fab are found by id. The views that carry binding tags fill the
        // remaining slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_master, 5);
        sViewsWithIds.put(R.id.fab, 6);
    }

    // views
    @NonNull
    private final LinearLayout mboundView1;

    // dirty flags: 0x1 toolbarView, 0x2 loadingView, 0x4 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySavedsearchesBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must cover the highest slot used (6), so it is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivitySavedsearchesBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot positions must match the default variant, so the base-class fields mean the
        // same thing in both layouts.
        super(bindingComponent, root, 2
            , (ViewFlipper) bindings[2]
            , (CoordinatorLayout) bindings[0]
            , (FloatingActionButton) bindings[6]
            , (EmptyLoadingMasterBinding) bindings[4]
            , (RecyclerView) bindings[5]
            , (ToolbarStandardBinding) bindings[3]);
        // Clears the binding marker tags that lookup used on these views.
        this.baseViewFlipper.setTag(null);
        this.clayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything pending from the start, including both included bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 means invalidate all. The child bits 0x1 and 0x2 are set only by field changes.
            mDirtyFlags = 0x4L;
        }
        toolbarView.invalidateAll();
        // Invalidates both children, so each one reports pending work on its own as well.
        loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is checked before the loading binding. Either one with pending work makes
        // the screen pending.
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The field ids follow the localFieldCount of 2 passed to the base class.
                return onChangeToolbarView((ToolbarStandardBinding) object, fieldId);
            case 1 :
                return onChangeLoadingView((EmptyLoadingMasterBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarView(ToolbarStandardBinding ToolbarView, int fieldId) {
        // A full change (BR._all) in the toolbar ORs in 0x1 and returns true to request a rebind.
        // Other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingView(EmptyLoadingMasterBinding LoadingView, int fieldId) {
        // A full change in the loading binding ORs in 0x2, for example taking flags from 0 to 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are taken and zeroed together under the lock, so no change is lost between
            // reading and clearing.
            mDirtyFlags = 0;
        }
        // The layout binds no values of its own, so a pass consists of the two child passes.
        executeBindingsOn(toolbarView);
        executeBindingsOn(loadingView);
    }
}
