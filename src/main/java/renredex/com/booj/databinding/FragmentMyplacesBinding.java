/*
 * Binds the My Places fragment layout and exposes its views: the coordinator root, a view flipper,
 * a frame, a recycler view, a floating action button and an included empty_loading_master binding.
 * It holds no model variables, so its only dynamic part is the loading child. A change in that
 * child sets bit 1 in mDirtyFlags and invalidateAll sets bit 2. executeBindings clears the mask
 * and runs the child's pass.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

public class FragmentMyplacesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The loading layout is included under slot 1, the view flipper, and its binding fills
        // slot 2 of the 6 slots.
        int[] loadingIndexes = new int[]{2};
        int[] loadingLayouts = new int[]{R.layout.empty_loading_master};
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"empty_loading_master"}, loadingIndexes, loadingLayouts);
        // The frame, recycler view and button are found by id in slots 3 to 5 and keep their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_MyPlacesChild, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.fab, 5);
    }

    @NonNull
    public final ViewFlipper baseViewFlipper;
    @NonNull
    public final CoordinatorLayout clayout;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final FrameLayout frameMyPlacesChild;
    @Nullable
    public final EmptyLoadingMasterBinding loadingView;
    /**
     * Bit 1 marks the loading child changed and bit 2 a full refresh. It starts at -1 until the
     * constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentMyplacesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the loading binding, which arrives as id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.baseViewFlipper = (ViewFlipper) bindings[1];
        // Tags are cleared only on views found by binding tag; fab, frameMyPlacesChild and
        // recyclerView were found by id and keep theirs.
        this.baseViewFlipper.setTag((Object) null);
        this.clayout = (CoordinatorLayout) bindings[0];
        this.clayout.setTag((Object) null);
        this.fab = (FloatingActionButton) bindings[5];
        this.frameMyPlacesChild = (FrameLayout) bindings[3];
        this.loadingView = (EmptyLoadingMasterBinding) bindings[2];
        this.setContainedBinding(this.loadingView);
        this.recyclerView = (RecyclerView) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static FragmentMyplacesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyplacesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root that lacks this layout's tag with a RuntimeException.
        if (!"layout/fragment_myplaces_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new FragmentMyplacesBinding(bindingComponent, view);
        }
    }

    @NonNull
    public static FragmentMyplacesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyplacesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_myplaces, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMyplacesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyplacesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMyplacesBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_myplaces, root, attachToRoot, bindingComponent);
    }

    /**
     * Only field id 0 sets bit 1 and reports a change; any other id returns false.
     */
    private boolean onChangeLoadingView(EmptyLoadingMasterBinding loadingView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * True if any bit is set here or the loading child has work pending.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.loadingView.hasPendingBindings() ? true : false;
    }

    /**
     * No bit in the snapshot is tested. Clearing the mask is what lets hasPendingBindings report
     * false afterwards, and the child runs on every pass.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        this.executeBindingsOn(this.loadingView);
    }

    /**
     * Assigns bit 2, discarding other pending bits, then invalidates the child and schedules a
     * pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.loadingView.invalidateAll();
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Case 0 falls through into default, which returns its result; any other id returns false.
        switch (localFieldId) {
            case 0:
                changed = onChangeLoadingView((EmptyLoadingMasterBinding) object, fieldId);
            default:
                return changed;
        }
    }

    /**
     * Accepts any id and value, stores nothing and returns true; this class holds no variable
     * fields.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
