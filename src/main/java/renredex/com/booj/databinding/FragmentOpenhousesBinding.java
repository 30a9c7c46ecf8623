/*
 * Binds the open houses layout: a LinearLayout root holding an included standard toolbar and a
 * RecyclerView. The layout declares no variables of its own, so its binding work is keeping the
 * included ToolbarStandardBinding in step. To do that, invalidateAll, hasPendingBindings and
 * executeBindings each pass through to the toolbar binding as well. The toolbar binding is
 * registered as observable local field 0, and a whole-binding change reported on it sets bit 0x1
 * here. Instances come from the inflate overloads or from bind, which all lead to the constructor.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.BR;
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

/**
 * Binding for R.layout.fragment_openhouses: the standard toolbar over every open house of a
 * listing.
 */
public class FragmentOpenhousesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are three slots in all. The include table says root slot 0 holds one include of
        // toolbar_standard, whose binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_standard"},
            new int[] {1},
            new int[] {R.layout.toolbar_standard});
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView has no binding expression, so it is found by its id and placed in slot
        // 2.
        sViewsWithIds.put(R.id.open_houses_rv, 2);
    }

    // views
    @NonNull
    public final LinearLayout openHouseContainer;
    @Nullable
    public final ToolbarStandardBinding toolbarView;
    @NonNull
    public final RecyclerView openHousesRv;
    // variables

    // dirty flags: 0x1 toolbarView, 0x2 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentOpenhousesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the number of observable local fields; the toolbar binding takes field 0, the only
        // case onFieldChange handles.
        super(bindingComponent, root, 1);
        // mapBindings builds the included toolbar binding for slot 1 instead of returning a plain
        // view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.openHouseContainer = (LinearLayout) bindings[0];
        this.openHouseContainer.setTag(null);
        this.toolbarView = (ToolbarStandardBinding) bindings[1];
        // Makes this binding the toolbar binding's container, so rebind requests from the toolbar
        // are routed through this binding.
        setContainedBinding(this.toolbarView);
        // The RecyclerView keeps its tag, because it was mapped through sViewsWithIds.
        this.openHousesRv = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all bit, and 0x1 is kept for changes reported by the toolbar
            // binding.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also reaches the toolbar's own views.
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
        // A pending change in the toolbar counts as pending here, even when this binding's own
        // flags are clear.
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the toolbar binding registered by the constructor; any other id
            // falls through to false.
            case 0 :
                return onChangeToolbarView((ToolbarStandardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarView(ToolbarStandardBinding ToolbarView, int fieldId) {
        // Only a whole-binding change sets the toolbar bit and returns true; a single-property id
        // returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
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
        // Runs the toolbar's pending bindings inside this pass, so one scheduled rebind of the
        // parent also refreshes the toolbar.
        executeBindingsOn(toolbarView);
    }

    @NonNull
    public static FragmentOpenhousesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil for both this binding and the included
        // toolbar.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOpenhousesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, builds this binding along with its included
        // toolbar, and attaches to root only when attachToRoot is true.
        return (FragmentOpenhousesBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_openhouses, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOpenhousesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOpenhousesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag in bind before building the binding.
        return bind(inflater.inflate(R.layout.fragment_openhouses, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentOpenhousesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOpenhousesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view inflated from fragment_openhouses carries this tag; any other view throws.
        if (!"layout/fragment_openhouses_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOpenhousesBinding(bindingComponent, view);
    }
}
