/*
 * Wraps the det_ratings layout so callers reach its score list and view-more button as typed
 * fields instead of looking views up by id. Every inflate and bind path ends in the constructor,
 * which maps the view tree once into a three-slot array and then marks the binding dirty. The
 * layout has no variables and no observed fields, so a binding pass only reads and clears the
 * dirty flags. The class therefore serves view lookup and the pending-binding state the data
 * binding library polls.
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
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for R.layout.det_ratings: the area score rows and a button for the full area stats.
 */
public class DetRatingsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Gives each id its slot in the array built by mapBindings: area_scores_rv goes to slot 1 and
     * view_more to slot 2, while slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.area_scores_rv, 1);
        sViewsWithIds.put(R.id.view_more, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView areaScoresRv;
    @NonNull
    public final TextView viewMore;
    // variables

    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The count 3 passed to mapBindings must equal the root plus the two id-mapped views, or the
     * casts below index past the array.
     */
    public DetRatingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the layout tag means a second bind call on this same root view fails the tag
        // check in bind and throws.
        this.mboundView0.setTag(null);
        this.areaScoresRv = (RecyclerView) bindings[1];
        this.viewMore = (TextView) bindings[2];
        // setRootTag stores this binding on the root view, and invalidateAll then leaves a rebind
        // pending.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist for this layout, so every id is rejected and the method always returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock ends the pending state that
        // hasPendingBindings reports; nothing else is bound.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DetRatingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetRatingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DetRatingsBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.det_ratings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DetRatingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetRatingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent leaves the root unattached, and its layout parameters are
        // not resolved against any parent.
        return bind(inflater.inflate(R.layout.det_ratings, null, false), bindingComponent);
    }
    @NonNull
    public static DetRatingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetRatingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view inflated from det_ratings carries this tag; any other view throws.
        if (!"layout/det_ratings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetRatingsBinding(bindingComponent, view);
    }
}
