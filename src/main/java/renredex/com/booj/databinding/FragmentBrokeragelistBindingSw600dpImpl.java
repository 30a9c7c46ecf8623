/*
 * Binds the wide-screen variant of the brokerage list fragment layout, which holds a root
 * RelativeLayout, an included toolbar, an included loading view inside a frame, and a
 * RecyclerView. The layout declares no variables, so the dirty-flag word only tracks changes
 * reported by the two included bindings plus one full-rebind bit. executeBindings just forwards to
 * those includes. The constructor maps the view tree once, and its closing invalidateAll call
 * schedules the first pass.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class FragmentBrokeragelistBindingSw600dpImpl extends FragmentBrokeragelistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 5 to match the binding slots filled in the constructor. Each setIncludes call
        // gives a parent slot, the include name, the child slot and the layout id: the toolbar
        // goes to slot 2 under the root (slot 0), and the loading view goes to slot 3 under the
        // frame (slot 1).
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
            new String[] {"a_111_loading"},
            new int[] {3},
            new int[] {R.layout.a_111_loading});
        sIncludes.setIncludes(0,
            new String[] {"toolbar_standard"},
            new int[] {2},
            new int[] {R.layout.toolbar_standard});
        sViewsWithIds = new SparseIntArray();
        // lv_master carries an id but no expressions, so it gets slot 4 only so it can be handed
        // to the superclass as the RecyclerView.
        sViewsWithIds.put(R.id.lv_master, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts with every bit set, so the binding reports pending work before the first
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentBrokeragelistBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 5-element array indexed by slot, which the
        // private constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBrokeragelistBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: toolbar as id 0 and loading view as id 1,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[1]
            , (A111LoadingBinding) bindings[3]
            , (RecyclerView) bindings[4]
            , (ToolbarStandardBinding) bindings[2]
            , null);
        this.frameList.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of the full-rebind bit replaces any pending include bits,
                // because the includes are invalidated directly below.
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
        // Reports true for every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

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
    private boolean onChangeToolbarAgentListView(ToolbarStandardBinding ToolbarAgentListView, int fieldId) {
        // Only fieldId 0, a change to the whole included object, marks bit 0x1. Other field ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingView(A111LoadingBinding LoadingView, int fieldId) {
        if (fieldId == 0) {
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
            // Flags are copied and cleared under the lock, so changes that arrive while binding
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarAgentListView);
        executeBindingsOn(loadingView);
    }
    /* flag mapping
        flag 0 (0x1L): toolbarAgentListView
        flag 1 (0x2L): loadingView
        flag 2 (0x4L): null
    flag mapping end*/
}
