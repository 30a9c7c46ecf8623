/*
 * A variant of the list fragment binding with the same views and included loading binding but no
 * expression of its own. setDoNotPadTop only stores the value, and executeBindings clears the bits
 * and forwards to the loading binding. Passes therefore come only from invalidateAll and from
 * field 0 of the loading binding.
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
import android.widget.ViewFlipper;

public class FragmentListBindingSw600dpImpl extends FragmentListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Same slot layout as the other list binding: root ViewFlipper 0, loading binding 1,
        // RecyclerView 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"a_111_loading"},
            new int[] {1},
            new int[] {R.layout.a_111_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentListBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs inside the delegating call, so the views exist before the super
        // constructor takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentListBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (A111LoadingBinding) bindings[1]
            , (RecyclerView) bindings[2]
            , (ViewFlipper) bindings[0]
            );
        this.viewFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 makes hasPendingBindings report work until the first pass clears it.
                mDirtyFlags = 0x4L;
        }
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
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 35 is still accepted, so a caller that sets the variable gets true even though nothing
        // here is bound to it.
        if (35 == variableId) {
            setDoNotPadTop((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDoNotPadTop(boolean DoNotPadTop) {
        // No dirty bit, notification or rebind follows, and no later pass reads this field.
        this.mDoNotPadTop = DoNotPadTop;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingView((A111LoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingView(A111LoadingBinding loadingView, int fieldId) {
        if (fieldId == 0) {
            // Marks this binding dirty so that a pass is due; executeBindings does not test which
            // bit was set.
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
            // Clears every bit, since nothing here depends on which bits were set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The whole pass consists of the loading binding's own bindings.
        executeBindingsOn(loadingView);
    }
}
