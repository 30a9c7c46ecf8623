/*
 * Binds the saved-search tab layout, which is a coordinator root with a view flipper, an included
 * loading/empty layout and a recycler view, and exposes them as fields. Construction maps the
 * views into a four-slot array, links the include and invalidates everything. A change in the
 * include sets a dirty bit, and executeBindings clears the bits and passes the rebind on to the
 * include. The color config is the only variable that can be set.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

public class TabSavedSearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ViewFlipper baseViewFlipper;
    @NonNull
    public final CoordinatorLayout clayout;
    @Nullable
    public final EmptyLoadingMasterBinding loadingView;
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    /**
     * Bit 1 marks a change in the included loading binding and bit 4 a full invalidate. Zero means
     * no work is pending.
     */
    private long mDirtyFlags;
    @NonNull
    public final RecyclerView recyclerView;

    static {
        sIncludes = new IncludedLayouts(4);
        // The include sits inside slot 1, the flipper, and fills slot 2.
        sIncludes.setIncludes(1, new String[]{"empty_loading_master"}, new int[]{2}, new int[]{R.layout.empty_loading_master});
        sViewsWithIds = new SparseIntArray();
        // The recycler view is located by id and stored in slot 3.
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public TabSavedSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, index 0, which is the loading binding.
        super(bindingComponent, root, 1);
        // Overwritten by invalidateAll, which leaves only bit 4 set.
        this.mDirtyFlags = -1;
        Object[] bindings = TabSavedSearchBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.baseViewFlipper = (ViewFlipper) bindings[1];
        this.baseViewFlipper.setTag(null);
        this.clayout = (CoordinatorLayout) bindings[0];
        this.clayout.setTag(null);
        this.loadingView = (EmptyLoadingMasterBinding) bindings[2];
        // Attaches the include to this binding before the first rebind is requested.
        setContainedBinding(this.loadingView);
        this.recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // Passes the full invalidate on to the loading layout.
        this.loadingView.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding has dirty bits; when it has none, the include's pending state
     * decides.
     */
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (!this.loadingView.hasPendingBindings()) {
            z = false;
        }
        return z;
    }

    /**
     * Only id 28 is accepted. Every other id returns false and leaves the fields unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 colorConfig2) {
        this.mColorConfig2 = colorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return this.mColorConfig2;
    }

    /**
     * Local field 0 is the only one; any other index returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingView((EmptyLoadingMasterBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLoadingView(EmptyLoadingMasterBinding loadingView, int fieldId) {
        // Only fieldId 0 sets bit 1, and other field ids report no change.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        // The snapshot and the reset happen together under the lock, so a concurrent change is not
        // lost.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the include's pending bindings; this layout binds nothing of its own.
        executeBindingsOn(this.loadingView);
    }

    @NonNull
    public static TabSavedSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TabSavedSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TabSavedSearchBinding) DataBindingUtil.inflate(inflater, R.layout.tab_saved_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TabSavedSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TabSavedSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked by bind.
        return bind(inflater.inflate(R.layout.tab_saved_search, null, false), bindingComponent);
    }

    @NonNull
    public static TabSavedSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TabSavedSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag, for example one inflated from tab_favorite, throws
        // RuntimeException.
        if ("layout/tab_saved_search_0".equals(view.getTag())) {
            return new TabSavedSearchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
