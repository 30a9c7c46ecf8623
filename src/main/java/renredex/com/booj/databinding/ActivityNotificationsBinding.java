/*
 * Holds the notifications screen's views: a root LinearLayout, an included standard toolbar with
 * its own binding, the tabs and the view pager. It has no variables, and its only observed field
 * is the toolbar binding. A full change in the toolbar therefore marks this binding dirty, and
 * every executeBindings pass forwards to the toolbar. The static factories either inflate through
 * DataBindingUtil or inflate directly and hand the root to bind. bind checks the root's tag before
 * building the binding.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.BR;
import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for R.layout.activity_notifications: the standard toolbar over tabs and a pager of the
 * account's alert settings (favorites, saved searches).
 */
public class ActivityNotificationsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots. The toolbar_standard include sits inside slot 0 (the root), and its binding
        // lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_standard"},
            new int[] {1},
            new int[] {R.layout.toolbar_standard});
        // tabs takes slot 2 and viewpager takes slot 3. Both are found by id because code uses
        // them directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The included toolbar is held as its own binding object, not as a view.
     */
    @Nullable
    public final ToolbarStandardBinding toolbarView;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager viewpager;
    // variables

    // dirty flags: 0x1 toolbarView, 0x2 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityNotificationsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Local field count 1: field 0 is the toolbar binding, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarView = (ToolbarStandardBinding) bindings[1];
        // Registers the toolbar as a child binding, so its work runs within this binding's passes.
        setContainedBinding(this.toolbarView);
        this.tabs = (TabLayout) bindings[2];
        this.viewpager = (ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all bit. 0x1 is kept for toolbar changes.
            mDirtyFlags = 0x2L;
        }
        // Also invalidates the toolbar, so both bindings report pending work after this call.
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
        // Pending work in the included toolbar counts as pending for the whole screen.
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
            case 0 :
                // Local field 0 is the toolbar binding registered in the constructor. Any other id
                // returns false and schedules nothing.
                return onChangeToolbarView((ToolbarStandardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarView(ToolbarStandardBinding ToolbarView, int fieldId) {
        // Only a change of all properties (BR._all) sets bit 0x1 and returns true to request a
        // rebind. A change to a single property returns false.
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
        // The screen has no bound values of its own, so a pass only runs the toolbar's pending
        // bindings.
        executeBindingsOn(toolbarView);
    }

    @NonNull
    public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityNotificationsBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_notifications, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, and then checks and binds
        // the new root.
        return bind(inflater.inflate(R.layout.activity_notifications, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityNotificationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNotificationsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view inflated from activity_notifications carries this tag; any other view throws.
        if (!"layout/activity_notifications_0".equals(view.getTag())) {
            // Raised for a view whose tag is missing or belongs to another layout, including a
            // null tag.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNotificationsBinding(bindingComponent, view);
    }
}
