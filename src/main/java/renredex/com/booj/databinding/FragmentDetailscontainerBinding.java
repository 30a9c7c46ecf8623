/*
 * Wraps the LinearLayout root of the details container layout in a binding that declares no
 * variables and binds no expressions. The container is a public field so callers can reach it
 * directly. The inflate overloads and bind all end in the constructor, which finds the root by its
 * tag and schedules a first rebind. From then on, invalidateAll and executeBindings only set and
 * clear one flag, which hasPendingBindings reports.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for R.layout.fragment_detailscontainer: the vertical list that DetailsContainerFragment
 * fills with one frame per details block.
 */
public class FragmentDetailscontainerBinding extends ViewDataBinding {

    /**
     * Null: no layouts are included, so mapBindings relies only on binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No id map is needed, since the root list is the only view kept.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final LinearLayout detailsContainer;
    // variables

    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDetailscontainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 1 slot, and slot 0 is the root list.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.detailsContainer = (LinearLayout) bindings[0];
        // Once the layout tag is cleared, calling bind on this view again throws from the tag
        // check.
        this.detailsContainer.setTag(null);
        // Attaches the binding to its root so it can be looked up from the view.
        setRootTag(root);
        // Resets the all-ones initial flags to the single invalidate flag and requests the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is this binding's only flag, meaning refresh everything.
            mDirtyFlags = 0x1L;
        }
        // The pass runs later, so the flag stays visible to hasPendingBindings until then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is set, which holds from construction to the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables are declared for this layout, so false is returned for every id.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields to super, so there is no case to match.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pass only takes and zeroes the flags under the lock, because the layout binds no
            // values.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentDetailscontainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component kept by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDetailscontainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation and builds the binding, attaching to root only when
        // attachToRoot is true.
        return (FragmentDetailscontainerBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_detailscontainer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDetailscontainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDetailscontainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes the root through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_detailscontainer, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDetailscontainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDetailscontainerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view inflated from fragment_detailscontainer carries this tag; any other view throws.
        if (!"layout/fragment_detailscontainer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDetailscontainerBinding(bindingComponent, view);
    }
}
