/*
 * Binds the sort-customers dialog layout: a root LinearLayout, one TextView and two included row
 * bindings, one for first-name sort and one for last-name sort. A single dirty-flag mask tracks
 * pending work: value 1 or 2 records a change reported by the last-name or first-name row, and 8
 * means a full refresh. executeBindings clears the mask, recolours the TextView from
 * ColorConfigurator2.black_text only on a full refresh, and then runs both row bindings. Instances
 * are made through inflate or bind, which check the root view's layout tag before constructing.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;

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
import android.widget.TextView;

public class DialogSortagentcustomersBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    public final VDialogagentcustomerrowBinding sortFirstName;
    @Nullable
    public final VDialogagentcustomerrowBinding sortLastName;
    /**
     * Pending-work mask guarded by synchronizing on this: 1 last-name row changed, 2 first-name
     * row changed, 8 full rebind.
     */
    private long mDirtyFlags;
    @Nullable
    private ColorConfigurator2 mColorConfig2;

    public DialogSortagentcustomersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 matches the two local field ids, 0 and 1, handled in onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        // Fills a 4-slot array: slot 0 the root layout, 1 the TextView, 2 and 3 the included rows
        // as declared in sIncludes.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.sortFirstName = (VDialogagentcustomerrowBinding) bindings[2];
        // Registers the row as a child, so its changes reach onFieldChange and it is rebound from
        // executeBindings.
        setContainedBinding(this.sortFirstName);
        this.sortLastName = (VDialogagentcustomerrowBinding) bindings[3];
        setContainedBinding(this.sortLastName);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 instead of OR-ing drops any pending row bits; that is harmless because a
            // full pass rebinds both rows anyway.
            this.mDirtyFlags = 8;
        }
        // The rows keep their own dirty state, so they are invalidated separately.
        this.sortFirstName.invalidateAll();
        this.sortLastName.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With no own flags, the dialog is still pending if either row has work queued.
        return (this.sortFirstName.hasPendingBindings() || this.sortLastName.hasPendingBindings()) ? true : false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 28 is accepted; any other id returns false.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
            return true;
        }
        return false;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return this.mColorConfig2;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the last-name row and 1 the first-name row, the reverse of their slot
        // order in the bindings array.
        switch (localFieldId) {
            case 0:
                return onChangeSortLastName((VDialogagentcustomerrowBinding) object, fieldId);
            case 1:
                return onChangeSortFirstName((VDialogagentcustomerrowBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSortLastName(VDialogagentcustomerrowBinding SortLastName, int fieldId) {
        // Only field id 0 marks the dialog dirty; any other field id returns false and changes
        // nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSortFirstName(VDialogagentcustomerrowBinding SortFirstName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes that arrive during this pass set fresh
            // flags for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int androidColorBlack = 0;
        // Example: after invalidateAll the mask is 8, so the TextView gets black_text; after only
        // a row change (mask 1 or 2) the colour is left alone.
        if ((dirtyFlags & 8) != 0) {
            androidColorBlack = ColorConfigurator2.black_text;
        }
        if ((dirtyFlags & 8) != 0) {
            this.mboundView1.setTextColor(androidColorBlack);
        }
        // The rows run every time, whatever the mask; each one checks its own flags.
        executeBindingsOn(this.sortFirstName);
        executeBindingsOn(this.sortLastName);
    }

    @NonNull
    public static DialogSortagentcustomersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSortagentcustomersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogSortagentcustomersBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_sortagentcustomers, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogSortagentcustomersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSortagentcustomersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds the new view through the tag check below.
        return bind(inflater.inflate(R.layout.dialog_sortagentcustomers, null, false), bindingComponent);
    }

    @NonNull
    public static DialogSortagentcustomersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSortagentcustomersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout throws a RuntimeException that names its actual tag.
        if ("layout/dialog_sortagentcustomers_0".equals(view.getTag())) {
            return new DialogSortagentcustomersBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds = null;
        IncludedLayouts includedLayouts = new IncludedLayouts(4);
        sIncludes = includedLayouts;
        // Include group 0 is the root LinearLayout, which holds both row includes, at slots 2 and
        // 3.
        includedLayouts.setIncludes(0, new String[]{"v_dialogagentcustomerrow", "v_dialogagentcustomerrow"}, new int[]{2, 3}, new int[]{R.layout.v_dialogagentcustomerrow, R.layout.v_dialogagentcustomerrow});
    }
}
