/*
 * Binds the favorites tab layout, which is a coordinator root holding a view flipper, an included
 * loading/empty layout and a linear layout, and exposes those views as fields. The constructor
 * locates the views through mapBindings, links the included binding and marks everything dirty.
 * Changes from the included binding or the view model set bits in mDirtyFlags, and executeBindings
 * clears those bits and passes the rebind on to the included layout. bind reaches the constructor
 * only when the root view carries this layout's tag.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.webdata.FavoritesViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

public class TabFavoriteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ViewFlipper baseViewFlipper;
    @NonNull
    public final CoordinatorLayout clayout;
    @NonNull
    public final LinearLayout linearLayout;
    @Nullable
    public final EmptyLoadingMasterBinding loadingView;
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    /**
     * Bit set of pending work: 1 means the included loading binding changed, 2 means the view
     * model changed, and 8 is the full-invalidate bit set by invalidateAll. Zero means nothing is
     * pending.
     */
    private long mDirtyFlags;
    @Nullable
    private FavoritesViewModel mViewModel;

    static {
        // Slot 1, the view flipper, contains one include, which is placed in slot 2 of the
        // bindings array and inflated from empty_loading_master.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"empty_loading_master"}, new int[]{2}, new int[]{R.layout.empty_loading_master});
        sViewsWithIds = new SparseIntArray();
        // The linear layout is found by id and stored in slot 3, and the array size of 4 covers
        // slots 0 to 3.
        sViewsWithIds.put(R.id.linearLayout, 3);
    }

    public TabFavoriteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields: index 0 is the loading binding and index 1 is the view model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // All bits are set first, and invalidateAll at the end of the constructor replaces this
        // value with 8.
        this.mDirtyFlags = -1;
        // Slot 0 is the root coordinator layout, slot 1 the flipper, slot 2 the included binding
        // and slot 3 the linear layout.
        Object[] bindings = TabFavoriteBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.baseViewFlipper = (ViewFlipper) bindings[1];
        // Clears the tag the view was found by, now that the view is held in a field.
        this.baseViewFlipper.setTag(null);
        this.clayout = (CoordinatorLayout) bindings[0];
        this.clayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[3];
        this.loadingView = (EmptyLoadingMasterBinding) bindings[2];
        // Registers the include as a child of this binding.
        setContainedBinding(this.loadingView);
        setRootTag(root);
        // Forces the first executeBindings pass, which also rebinds the include.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        // The include is invalidated too, so a full rebind of this tab also refreshes the loading
        // layout.
        this.loadingView.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit; otherwise the answer comes from the included
     * loading binding.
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
     * Variable id 28 goes to the color config and id 138 to the view model. Any other id returns
     * false, which tells the caller the variable was not taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        } else if (138 == variableId) {
            setViewModel((FavoritesViewModel) variable);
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

    public void setViewModel(@Nullable FavoritesViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public FavoritesViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Each local field reports here by its index. Only fieldId 0 marks a bit; any other field id
     * is ignored and returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingView((EmptyLoadingMasterBinding) object, fieldId);
            case 1:
                return onChangeViewModel((FavoritesViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLoadingView(EmptyLoadingMasterBinding loadingView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 records the included layout's change, and executeBindings reads it back
                // and clears it.
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(FavoritesViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 records a view model change.
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        // The flags are taken and reset under the lock, so a change arriving during the rebind
        // sets fresh bits for the next pass.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only the included layout has bindings to run here, and its own dirty state decides what
        // it updates.
        executeBindingsOn(this.loadingView);
    }

    @NonNull
    public static TabFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TabFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TabFavoriteBinding) DataBindingUtil.inflate(inflater, R.layout.tab_favorite, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TabFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TabFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the result is unattached and must pass the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.tab_favorite, null, false), bindingComponent);
    }

    @NonNull
    public static TabFavoriteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TabFavoriteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout throws, with its
        // actual tag in the message.
        if ("layout/tab_favorite_0".equals(view.getTag())) {
            return new TabFavoriteBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
