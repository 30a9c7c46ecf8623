/*
 * Implements the brokerage-list binding, which has no variables of its own, so each pass only
 * forwards to the included toolbar and loading bindings. Static tables tell mapBindings where the
 * two includes and the two id-only views sit among six slots. The constructor hands the resulting
 * views to the base class. Dirty bits record which include changed (0x1 toolbar, 0x2 loading) or a
 * full invalidation (0x4), and executeBindings clears them before binding both includes.
 */
package renredex.com.booj.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentBrokeragelistBindingImpl extends FragmentBrokeragelistBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 is frameList, 2 is the toolbar include inside the root, 3 is
        // the loading include inside frameList, and 4 and 5 are looked up by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_standard"},
            new int[] {2},
            new int[] {renredex.com.booj.R.layout.toolbar_standard});
        sIncludes.setIncludes(1, 
            new String[] {"a_111_loading"},
            new int[] {3},
            new int[] {renredex.com.booj.R.layout.a_111_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(renredex.com.booj.R.id.viewFlipper, 4);
        sViewsWithIds.put(renredex.com.booj.R.id.lv_master, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings must run before super, and Java allows that only inside an argument expression,
     * so this constructor computes the array and passes it to the private one.
     */
    public FragmentBrokeragelistBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBrokeragelistBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers slot 0 for the toolbar and slot 1 for the loading view,
        // matching onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[1]
            , (renredex.com.booj.databinding.A111LoadingBinding) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (renredex.com.booj.databinding.ToolbarStandardBinding) bindings[2]
            , (android.widget.ViewFlipper) bindings[4]
            );
        // Only the tagged views, slots 0 and 1, have their tags cleared; the includes and the
        // id-mapped views are left as found.
        this.frameList.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 0x4 and invalidates both includes, so every part rebinds on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        toolbarAgentListView.invalidateAll();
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
        if (toolbarAgentListView.hasPendingBindings()) {
            return true;
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Slot 0 goes to the toolbar handler and slot 1 to the loading handler; any other slot reports
     * no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarAgentListView((ToolbarStandardBinding) object, fieldId);
            case 1 :
                return onChangeLoadingView((A111LoadingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets the toolbar's bit and returns true so that a rebind follows; other field ids
     * are ignored.
     */
    private boolean onChangeToolbarAgentListView(ToolbarStandardBinding ToolbarAgentListView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field id 0 sets the loading view's bit and returns true; other field ids are ignored.
     */
    private boolean onChangeLoadingView(A111LoadingBinding LoadingView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes and clears the flags under the lock, then has the toolbar and then the loading view
     * run their own pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarAgentListView);
        executeBindingsOn(loadingView);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarAgentListView
        flag 1 (0x2L): loadingView
        flag 2 (0x4L): null
    flag mapping end*/
}
