/*
 * Binds a bottom prompt dialog layout to five nullable strings: a title, a description, checkbox
 * text, cancel text and ok text. Each setter stores its string, sets one bit in mDirtyFlags under
 * the object's lock, and requests a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose bits are set. A null title, description, checkbox text or cancel
 * text hides its view with GONE, while the ok text is only ever set as text. Instances come from
 * the inflate and bind factories, which require the root view to carry this layout's tag.
 */
package renredex.com.booj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogBottompromptBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnOk;
    @NonNull
    public final CheckBox checkboxPrompt;
    @Nullable
    private String mCancelText;
    /**
     * Bit map of stale views: 0x1 ok text, 0x2 checkbox text, 0x4 title, 0x8 description, 0x10
     * cancel text, 0x20 everything. Starts with all bits set (-1) until the constructor's
     * invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private String mCheckboxText;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private String mDescription;
    @Nullable
    private String mOkText;
    @Nullable
    private String mTitle;

    public DialogBottompromptBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the six tagged views into an array indexed 0 to 5, and each field reads its
        // fixed slot: for example, index 4 is the cancel button and index 5 the ok button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnCancel = (TextView) bindings[4];
        // Each mapped view's tag is cleared once it has been found.
        this.btnCancel.setTag(null);
        this.btnOk = (TextView) bindings[5];
        this.btnOk.setTag(null);
        this.checkboxPrompt = (CheckBox) bindings[3];
        this.checkboxPrompt.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules a first full bind; with every string still null, the checkbox, title,
        // description and cancel views all start out GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every mask tested in executeBindings includes
                // 0x20, so this bit alone refreshes every view.
                mDirtyFlags = 0x20L;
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
        // Dispatches on the variable id, and each branch calls the setter that notifies the same
        // id. An unknown id returns false and changes nothing, while a non-String value for a
        // known id throws ClassCastException.
        boolean variableSet = true;
        if (94 == variableId) {
            setOkText((String) variable);
        }
        else if (25 == variableId) {
            setCheckboxText((String) variable);
        }
        else if (131 == variableId) {
            setTitle((String) variable);
        }
        else if (30 == variableId) {
            setDescription((String) variable);
        }
        else if (19 == variableId) {
            setCancelText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOkText(@Nullable String OkText) {
        this.mOkText = OkText;
        // The lock guards mDirtyFlags against executeBindings, which reads and clears it; the
        // string field itself is written outside the lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about the change right away, while the views only update on the scheduled
        // rebind.
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Nullable
    public String getOkText() {
        return mOkText;
    }
    public void setCheckboxText(@Nullable String CheckboxText) {
        this.mCheckboxText = CheckboxText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public String getCheckboxText() {
        return mCheckboxText;
    }
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Nullable
    public String getDescription() {
        return mDescription;
    }
    public void setCancelText(@Nullable String CancelText) {
        this.mCancelText = CancelText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public String getCancelText() {
        return mCancelText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears the flags under the lock. A setter that runs after this point
            // sets fresh bits and schedules another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String okText = mOkText;
        java.lang.String checkboxText = mCheckboxText;
        java.lang.String title = mTitle;
        // Visibilities default to 0, which is View.VISIBLE, and switch to GONE only when the
        // matching string is null.
        int checkboxTextVisibility = 0;
        int titleVisibility = 0;
        int descriptionVisibility = 0;
        int cancelTextVisibility = 0;
        java.lang.String description = mDescription;
        java.lang.String cancelText = mCancelText;

        // Mask 0x22 is the checkbox bit plus the full-invalidate bit. Example: setTitle("Hi")
        // alone leaves dirtyFlags at 0x4, so only the 0x24 blocks run and the checkbox keeps its
        // current state.
        if ((dirtyFlags & 0x22L) != 0) {
            if(checkboxText == 
                            null) {

                    // read checkboxText == null
                    checkboxTextVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            if(title == null) {

                    // read title == null
                    titleVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            if(description == null) {

                    // read description == null
                    descriptionVisibility = View.GONE;
            }
        }
        // The cancel visibility is computed and applied under the same 0x30 mask, so the button's
        // visibility and text always change together.
        if ((dirtyFlags & 0x30L) != 0) {
            if(cancelText == null) {

                    // read cancelText == null
                    cancelTextVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.btnCancel.setVisibility(cancelTextVisibility);
            TextViewBindingAdapter.setText(this.btnCancel, cancelText);
        }
        // The ok button has no null check, so its visibility is never changed here, whatever
        // okText holds.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.btnOk, okText);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.checkboxPrompt.setVisibility(checkboxTextVisibility);
            TextViewBindingAdapter.setText(this.checkboxPrompt, checkboxText);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView1.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, description);
            this.mboundView2.setVisibility(descriptionVisibility);
        }
    }
    @NonNull
    public static DialogBottompromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBottompromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding; with attachToRoot false,
        // the root only supplies layout parameters.
        return (DialogBottompromptBinding)DataBindingUtil
            .<DialogBottompromptBinding>inflate(inflater, renredex.com.booj.R.layout.dialog_bottomprompt, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogBottompromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBottompromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check below applies.
        return bind(inflater.inflate(renredex.com.booj.R.layout.dialog_bottomprompt, null, false), bindingComponent);
    }
    @NonNull
    public static DialogBottompromptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBottompromptBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, or one with a null tag, throws a
        // RuntimeException instead of mapping the wrong views.
        if (!"layout/dialog_bottomprompt_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBottompromptBinding(bindingComponent, view);
    }
}
