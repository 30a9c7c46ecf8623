/*
 * Concrete list fragment binding that turns doNotPadTop into the ViewFlipper's top padding.
 * setDoNotPadTop stores the value, sets dirty bit 0x2 and requests a rebind. executeBindings takes
 * a snapshot of the bits and clears them, picks one of two dimension resources and applies it,
 * then runs the loading binding's own bindings. A change reported by the loading binding sets bit
 * 0x1, which triggers a pass without touching the padding.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

public class FragmentListBindingImpl extends FragmentListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: 0 is the root ViewFlipper, 1 receives the included a_111_loading
        // binding and 2 is the RecyclerView found by id.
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

    public FragmentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs inside the delegating call, so the views exist before the super
        // constructor takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (A111LoadingBinding) bindings[1]
            , (RecyclerView) bindings[2]
            , (ViewFlipper) bindings[0]
            );
        // Clears the mapping tag on the root.
        this.viewFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and lies in the 0x6 mask, so the first pass applies
                // the padding.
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
        // 35 is the id that setDoNotPadTop announces, and a null value fails when it is unboxed.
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
        this.mDoNotPadTop = DoNotPadTop;
        synchronized(this) {
            // Bit 0x2 marks the padding input as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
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
            synchronized(this) {
                    // Bit 0x1 is outside the 0x6 mask, so a change in the loading view does not
                    // recompute the padding.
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
            // Snapshot and clear happen under the lock, so bits set during the pass are kept for
            // the next one.
            mDirtyFlags = 0;
        }
        boolean doNotPadTop = false;
        float doNotPadTopPadding = 0;

        doNotPadTop = mDoNotPadTop;
        // 0x6 covers setDoNotPadTop (0x2) and full refresh (0x4). When the flag is true,
        // spacing_zero is read; when it is false, listings_frag_top_margin is read; getDimension
        // returns pixels.
        if ((dirtyFlags & 0x6L) != 0) {
            // doNotPadTop ? @dimen/spacing_zero : @dimen/listings_frag_top_margin
            doNotPadTopPadding = ((doNotPadTop) ? (viewFlipper.getResources().getDimension(R.dimen.spacing_zero)) : (viewFlipper.getResources().getDimension(R.dimen.listings_frag_top_margin)));
            // 0x10 and 0x8 only record the branch taken in this pass and are not kept.
            if((dirtyFlags & 0x6L) != 0) {
                if(doNotPadTop) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The padding is applied only when the mask matched, so passes caused only by the
            // loading view leave it as it is.
            ViewBindingAdapter.setPaddingTop(this.viewFlipper, doNotPadTopPadding);
        }
        executeBindingsOn(loadingView);
    }
}
