/*
 * Keeps a dialog's title TextView and the hint of its TextInputLayout in step with two String
 * variables, titleText and hintText. Each setter stores its value, sets that variable's bit in
 * mDirtyFlags under the object's lock and requests a rebind. The later executeBindings pass takes
 * all the bits at once and updates only the views whose masks they hit. The edit field is exposed
 * so callers can read its text, but nothing is bound to it. Instances come from the inflate
 * overloads or from bind, and each of these ends in the constructor.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for R.layout.dialog_textentry: a title over one text field whose hint comes from
 * hintText.
 */
public class DialogTextentryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with no binding expression are found by their id through this map rather than by a
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        // The edit field is placed in slot 3 of the array that mapBindings returns.
        sViewsWithIds.put(R.id.et_TextEntry, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView tvTitle;
    @NonNull
    public final TextInputLayout tilTextEntry;
    @NonNull
    public final TextInputEditText etTextEntry;
    // variables
    @Nullable
    private String mTitleText;
    @Nullable
    private String mHintText;

    // dirty flags: 0x1 titleText, 0x2 hintText, 0x4 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogTextentryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root, 1 the title, 2 the input layout and 3 the edit field.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tilTextEntry = (TextInputLayout) bindings[2];
        this.tilTextEntry.setTag(null);
        // The edit field's tag is left alone, because it was mapped through sViewsWithIds and not
        // through a binding tag.
        this.etTextEntry = (TextInputEditText) bindings[3];
        setRootTag(root);
        // Sets only the invalidate bit, which both masks in executeBindings include, so the first
        // pass sets the title and the hint.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 on its own is enough, since 0x6 and 0x5 both contain it and so every bound view
            // is refreshed.
            mDirtyFlags = 0x4L;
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
        // 132 is the id for titleText and 64 the id for hintText, the same ids the setters pass to
        // notifyPropertyChanged. A value that is not a String throws ClassCastException at the
        // cast.
        if (132 == variableId) {
            setTitleText((String) variable);
        }
        else if (64 == variableId) {
            setHintText((String) variable);
        }
        else {
            // Any other id is not declared in this layout and is reported as not set.
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitleText(@Nullable String TitleText) {
        // The value is stored before the bit is set under the lock, so a pass that takes the bit
        // also reads the new value.
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding hear about the change before the views are rebound.
        notifyPropertyChanged(132);
        // Several setter calls made before the scheduled pass fold into one executeBindings run.
        super.requestRebind();
    }

    @Nullable
    public String getTitleText() {
        return mTitleText;
    }

    public void setHintText(@Nullable String HintText) {
        this.mHintText = HintText;
        synchronized(this) {
            // Only the hint bit is set, so a pass caused by this call leaves the title text alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Nullable
    public String getHintText() {
        return mHintText;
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
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared, so a setter that runs now sets its bit
        // again and gets another pass.
        String titleText = mTitleText;
        String hintText = mHintText;
        // 0x6 covers hintText and invalidate-all. For example, after only setHintText the flags
        // are 0x2, and 0x2 & 0x6 = 0x2, so the hint is set.
        if ((dirtyFlags & 0x6L) != 0) {
            this.tilTextEntry.setHint(hintText);
        }
        // 0x5 covers titleText and invalidate-all. With the same flags, 0x2 & 0x5 = 0, so the
        // title is skipped, while 0x4 from invalidateAll hits both masks.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, titleText);
        }
    }

    @NonNull
    public static DialogTextentryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, so custom binding adapters are not used on this path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogTextentryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogTextentryBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_textentry, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogTextentryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogTextentryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through the tag check in bind before building
        // the binding.
        return bind(inflater.inflate(R.layout.dialog_textentry, null, false), bindingComponent);
    }
    @NonNull
    public static DialogTextentryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogTextentryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view inflated from dialog_textentry carries this tag; any other view throws.
        if (!"layout/dialog_textentry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogTextentryBinding(bindingComponent, view);
    }
}
