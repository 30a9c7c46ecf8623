/*
 * Binds row_notifications_switch: a title TextView and a SwitchCompat inside a LinearLayout,
 * driven by three variables (title, switchState and onClick). Each setter stores its value, ORs
 * its own bit into mDirtyFlags under the lock, notifies its property id and requests a rebind.
 * executeBindings later takes and clears the flags, and pushes only the values whose bits, or the
 * invalidate-all bit 0x8, are set. setVariable maps ids 131, 127 and 95 to those setters for
 * callers that bind by id.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for R.layout.row_notifications_switch: a notification setting row with a title and an
 * on/off switch.
 */
public class RowNotificationsSwitchBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final SwitchCompat mboundView2;
    // variables
    @Nullable
    private String mTitle;
    /**
     * Defaults to false, so the switch is bound unchecked unless setSwitchState runs before the
     * first rebind.
     */
    private boolean mSwitchState;
    @Nullable
    private View.OnClickListener mOnClick;

    // dirty flags: 0x1 title, 0x2 switchState, 0x4 onClick, 0x8 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowNotificationsSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots (root, title text and switch), all found by binding tags, since no ids are
        // mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (SwitchCompat) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 appears in every mask in executeBindings, so one full pass applies all three
            // values.
            mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (131 == variableId) {
            setTitle((String) variable);
        }
        else if (127 == variableId) {
            // Unboxing a null variable here throws NullPointerException.
            setSwitchState((boolean) variable);
        }
        else if (95 == variableId) {
            setOnClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No equality check: setting the same title again still marks it dirty and rebinds.
     */
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public void setSwitchState(boolean SwitchState) {
        this.mSwitchState = SwitchState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    public boolean getSwitchState() {
        return mSwitchState;
    }

    public void setOnClick(@Nullable View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are taken and zeroed inside the lock, a setter that runs during
            // this pass leaves its bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        // A setter that runs after these reads sets its bit again, so a newer value is applied on
        // the following pass.
        String title = mTitle;
        boolean switchState = mSwitchState;
        View.OnClickListener onClick = mOnClick;
        // 0x9 is title plus invalidate-all. Example: after only setSwitchState(true) the flags are
        // 0x2. Then 0x2 & 0x9 and 0x2 & 0xc are zero, so only the 0xa branch runs.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The adapter changes the switch only when its checked state differs from switchState.
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, switchState);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The listener goes on the switch, not on the row. A null onClick removes any earlier
            // listener.
            this.mboundView2.setOnClickListener(onClick);
        }
    }

    @NonNull
    public static RowNotificationsSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowNotificationsSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates into root and returns the binding for this
        // layout id, cast here.
        return (RowNotificationsSwitchBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.row_notifications_switch, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowNotificationsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowNotificationsSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and passes through bind's tag check.
        return bind(inflater.inflate(R.layout.row_notifications_switch, null, false), bindingComponent);
    }
    @NonNull
    public static RowNotificationsSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowNotificationsSwitchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view inflated from row_notifications_switch carries this tag; any other view throws.
        if (!"layout/row_notifications_switch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowNotificationsSwitchBinding(bindingComponent, view);
    }
}
