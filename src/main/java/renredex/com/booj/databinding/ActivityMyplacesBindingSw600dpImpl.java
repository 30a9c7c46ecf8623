/*
 * Binds the sw600dp variant of the my-places layout. It differs from the other implementation only
 * in its view map: a cardListingsFragHolder CardView sits in slot 4 and the list frame moves to
 * slot 5. Otherwise the behaviour is the same. The included toolbar binding receives
 * invalidateAll, the pending check and executeBindings, its whole-object changes set bit 0x1, and
 * setTest only stores its value.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;

public class ActivityMyplacesBindingSw600dpImpl extends ActivityMyplacesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Uses six slots: the root at 0, the include host at 1, the toolbar binding at 2, and the
        // views found by id at 3 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
            new String[] {"toolbar_standard"},
            new int[] {2},
            new int[] {R.layout.toolbar_standard});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fab_MyPlacesBoss, 3);
        sViewsWithIds.put(R.id.cardListingsFragHolder, 4);
        sViewsWithIds.put(R.id.frame_list, 5);
    }

    private long mDirtyFlags = -1;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityMyplacesBindingSw600dpImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityMyplacesBindingSw600dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 supplies the CardView that the other implementation leaves null. The local field
        // count of 1 again covers only the toolbar child.
        super(bindingComponent, root, 1, (CardView) bindings[4], (android.support.design.widget.CoordinatorLayout) bindings[0], (android.widget.FrameLayout) bindings[3], (android.widget.FrameLayout) bindings[5], (ToolbarStandardBinding) bindings[2]);
        this.clayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full refresh; bit 0x1 records changes from the toolbar child.
                mDirtyFlags = 0x4L;
        }
            // The child is also marked dirty, so the next executeBindingsOn call rebinds it fully.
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
        // Pending toolbar changes count as pending work even when this binding's own flags are
        // zero.
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 129 is accepted. Any other id returns false so that the caller knows the
        // variable belongs to another layout.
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
        // Only a whole-object change (fieldId 0) is recorded; property-level ids are ignored.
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
        // Clearing the flags is the only effect of the snapshot. The pass consists of running the
        // toolbar child's bindings.
        executeBindingsOn(toolbarView);
    }
}
