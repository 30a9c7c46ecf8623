/*
 * Binds the my-places layout variant that maps no cardListingsFragHolder view. None of its own
 * views carry expressions, so the work goes to the included toolbar binding: invalidateAll,
 * hasPendingBindings and executeBindings each pass through to toolbarView. A whole-object change
 * reported by that child sets bit 0x1 in mDirtyFlags. setTest only stores its value.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ActivityMyplacesBindingImpl extends ActivityMyplacesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses five slots: the root at 0, the LinearLayout that hosts the include at 1, the
        // toolbar binding at 2, and the two frames found by id at 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
            new String[] {"toolbar_standard"},
            new int[] {2},
            new int[] {R.layout.toolbar_standard});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fab_MyPlacesBoss, 3);
        sViewsWithIds.put(R.id.frame_list, 4);
    }

    private long mDirtyFlags = -1;

    // views
    @NonNull
    private final LinearLayout mboundView1;

    public ActivityMyplacesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityMyplacesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for toolbarView, matching the case in
        // onFieldChange. cardListingsFragHolder is null because this layout maps no view to it.
        super(bindingComponent, root, 1, null, (CoordinatorLayout) bindings[0], (FrameLayout) bindings[3], (FrameLayout) bindings[4], (ToolbarStandardBinding) bindings[2]);
        this.clayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 marks a full refresh. Bit 0x1 stays free to record changes reported by the
            // toolbar child.
            mDirtyFlags = 0x4L;
        }
        toolbarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding's own flags are clean, it reports pending work while the toolbar
        // still has unbound changes.
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (129 == variableId) {
            setTest((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTest(@Nullable String Test) {
        this.mTest = Test;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarView((ToolbarStandardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarView(ToolbarStandardBinding ToolbarView, int fieldId) {
        // fieldId 0 means the whole child object changed rather than one of its properties. Any
        // other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        // The flag snapshot is taken only to clear the flags. No view here reads a flag, so the
        // pass just runs the toolbar's bindings.
        executeBindingsOn(toolbarView);
    }
}
