/*
 * Binds the det_propertydetails layout and colors its section header and view-all text from static
 * ColorConfigurator2 getters. It also exposes a RecyclerView and a view-all container that carry
 * no binding expressions. All inflate and bind paths reach the constructor, which maps five views,
 * sets dirty bit 2 and requests a rebind. executeBindings then takes and clears the flags under
 * the lock and applies the two colors only when bit 2 was set. mDirtyFlags is the only state
 * shared between invalidation and binding.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DetPropertydetailsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RecyclerView detailsRv;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final TextView viewAll;
    @NonNull
    public final RelativeLayout viewAllContainer;
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    /**
     * All bits start set, but the constructor's invalidateAll overwrites the field with 2, the
     * only bit tested.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.details_rv, 3);
        sViewsWithIds.put(R.id.viewAllContainer, 4);
    }

    public DetPropertydetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 is the root, 1 the header and 2 the view-all text, all found by tag; 3 and
        // 4 come from the id table. The count must reach index 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Views found through the id table carried no binding tag, so unlike the tagged views they
        // get no setTag(null).
        this.detailsRv = (RecyclerView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.viewAll = (TextView) bindings[2];
        this.viewAll.setTag(null);
        this.viewAllContainer = (RelativeLayout) bindings[4];
        this.setRootTag(root);
        // Ensures the colors are applied on the first pass without any variable being set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending;
            // After construction this reports true until executeBindings zeroes the flags.
            if (this.mDirtyFlags != 0L) {
                pending = true;
            } else {
                pending = false;
            }

            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 28 is handled. Other ids return false, and a value of the wrong type fails the
        // cast.
        if (28 == variableId) {
            this.setColorConfig2((ColorConfigurator2) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return this.mColorConfig2;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset under the lock keep an invalidateAll made during the updates
            // below from being lost; it sets the flag again for another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Example: dirtyFlags 2 gives 2 & 2 = 2, so both colors are set. Only these two text views
        // are colored; the list and container are left for callers to fill.
        if ((dirtyFlags & 2L) != 0L) {
            this.mboundView1.setTextColor(ColorConfigurator2.getPropertyDetailsSectionHeader());
            this.viewAll.setTextColor(ColorConfigurator2.getPropertyDetailsSectionAction());
        }
    }

    @NonNull
    public static DetPropertydetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetPropertydetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil choosing this class for the det_propertydetails
        // layout.
        return (DetPropertydetailsBinding) DataBindingUtil.inflate(inflater, R.layout.det_propertydetails, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DetPropertydetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetPropertydetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // still checked.
        return bind(inflater.inflate(R.layout.det_propertydetails, null, false), bindingComponent);
    }

    @NonNull
    public static DetPropertydetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetPropertydetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag does not match this layout, including an untagged view, throws instead
        // of being bound.
        if (!"layout/det_propertydetails_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DetPropertydetailsBinding(bindingComponent, view);
        }
    }
}
