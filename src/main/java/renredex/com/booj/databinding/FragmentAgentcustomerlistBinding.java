/*
 * Binds the agent customer list screen: a root LinearLayout, a RecyclerView and an included
 * standard toolbar, plus a colour configuration object settable by id. Construction looks up the
 * views once with mapBindings and the static tables, registers the toolbar binding as a child,
 * tags the root and invalidates everything. Dirty bits in mDirtyFlags are guarded by
 * synchronized(this). Toolbar changes and invalidateAll set these bits, and executeBindings takes
 * and zeroes them before running the toolbar's bindings. The static inflate overloads all end in
 * DataBindingUtil or in bind, and bind refuses a view whose layout tag does not match.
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

public class FragmentAgentcustomerlistBinding extends ViewDataBinding {

    /**
     * Tells mapBindings that the root (slot 0) includes toolbar_standard, whose binding is placed
     * at bindings index 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_standard"},
            new int[] {1},
            new int[] {R.layout.toolbar_standard});
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView id maps to bindings index 2; the root occupies index 0.
        sViewsWithIds.put(R.id.customer_list_rv, 2);
    }
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView customerListRv;
    /**
     * Kept private; the constructor uses it only to clear the root's layout tag.
     */
    @NonNull
    private final android.widget.LinearLayout customerListLayout;
    /**
     * Child binding for the included toolbar; it takes part in invalidation, pending checks and
     * execution alongside this binding.
     */
    @Nullable
    public final renredex.com.booj.databinding.ToolbarStandardBinding toolbarAgentDashboard;
    // variables
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    /**
     * Starts with all bits set so any check before the first invalidateAll sees pending work.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAgentcustomerlistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the toolbar binding, which onFieldChange handles as id 0.
        super(bindingComponent, root, 1);
        // Returns an array of 3: [0] root layout, [1] toolbar binding, [2] RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.customerListRv = (android.support.v7.widget.RecyclerView) bindings[2];
        this.customerListLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag checked in bind so setRootTag can then tag the root with this
        // binding.
        this.customerListLayout.setTag(null);
        this.toolbarAgentDashboard = (renredex.com.booj.databinding.ToolbarStandardBinding) bindings[1];
        setContainedBinding(this.toolbarAgentDashboard);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with the nonzero value 0x4, so the binding stays
                // pending until executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        // Cascades to the included toolbar so both bindings rebind together after requestRebind.
        toolbarAgentDashboard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Defers to the toolbar, so a pending toolbar makes this binding pending too.
        if (toolbarAgentDashboard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 28 is the only one handled; others return false, and a value that is not a
        // ColorConfigurator2 throws ClassCastException on the cast (null passes).
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }
    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding registered through setContainedBinding;
                // there are no other cases, so any other id returns false.
                return onChangeToolbarAgentDashboard((renredex.com.booj.databinding.ToolbarStandardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarAgentDashboard(renredex.com.booj.databinding.ToolbarStandardBinding ToolbarAgentDashboard, int fieldId) {
        // A toolbar change with field id 0 ORs in bit 0x1 and reports true; other field ids leave
        // the flags alone.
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
            // The snapshot and reset are one step under the lock, so no flag set concurrently is
            // lost between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Executes the toolbar's pending bindings within this binding's pass.
        executeBindingsOn(toolbarAgentDashboard);
    }

    @NonNull
    public static FragmentAgentcustomerlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAgentcustomerlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout, optionally attached to root, and return this
        // binding type.
        return (FragmentAgentcustomerlistBinding)DataBindingUtil.<FragmentAgentcustomerlistBinding>inflate(inflater, renredex.com.booj.R.layout.fragment_agentcustomerlist, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAgentcustomerlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAgentcustomerlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the view is inflated detached; bind then checks its tag.
        return bind(inflater.inflate(renredex.com.booj.R.layout.fragment_agentcustomerlist, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAgentcustomerlistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAgentcustomerlistBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other tag, or none, raises a
        // RuntimeException naming the tag it found.
        if (!"layout/fragment_agentcustomerlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAgentcustomerlistBinding(bindingComponent, view);
    }
}
