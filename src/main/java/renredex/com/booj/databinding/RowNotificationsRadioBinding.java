/*
 * Binds a single radio-button row: a title text, a checked state, a view tag and a click listener
 * set by the caller, plus a text color read from ColorConfigurator2. Setters store a value, set a
 * dirty bit and request a rebind, and executeBindings clears the bits under the lock and writes
 * only the affected properties. The checked state is bound both ways. On a full pass an inverse
 * listener is attached, and when the user toggles the button it feeds isChecked back through
 * setCheckState, so getCheckState matches the screen. The static inflate and bind helpers all end
 * in the constructor after the layout tag check.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

public class RowNotificationsRadioBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final AppCompatRadioButton radioButton;
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    @Nullable
    private String mTitle;
    @Nullable
    private boolean mCheckState;
    @Nullable
    private String mTag;
    @Nullable
    private View.OnClickListener mOnClick;
    /**
     * Bits are 0x2 for the title, 0x4 for the checked state, 0x8 for the tag, 0x10 for the click
     * listener and 0x20 for a full refresh. invalidateAll in the constructor replaces this
     * all-ones start value with 0x20.
     */
    private long mDirtyFlags = -1L;
    /**
     * Attached to the button in executeBindings. Each toggle calls setCheckState with the button's
     * current state, which sets bit 0x4 and schedules a rebind that writes the same value back.
     */
    private InverseBindingListener radioButtonandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = radioButton.isChecked();

            boolean temp = RowNotificationsRadioBinding.this.mCheckState;
            if (((RowNotificationsRadioBinding) RowNotificationsRadioBinding.this) != null) {
                ((RowNotificationsRadioBinding) RowNotificationsRadioBinding.this).setCheckState(callbackArg_0);
            }
        }
    };

    public RowNotificationsRadioBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only one view is mapped, the radio button at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.radioButton = (AppCompatRadioButton) bindings[0];
        this.radioButton.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for ids this binding does not handle. A null check state is cast to Boolean
     * and then unboxed, so it throws.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        } else if (131 == variableId) {
            setTitle((String) variable);
        } else if (24 == variableId) {
            setCheckState((Boolean) variable);
        } else if (128 == variableId) {
            setTag((String) variable);
        } else if (95 == variableId) {
            setOnClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference only, with no dirty bit or rebind; the text color comes from a static
     * ColorConfigurator2 member instead.
     */
    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public void setCheckState(boolean CheckState) {
        this.mCheckState = CheckState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public boolean getCheckState() {
        return mCheckState;
    }

    /**
     * This binding variable is separate from the row's own tag; executeBindings copies it onto the
     * radio button with View.setTag.
     */
    public void setTag(@Nullable String Tag) {
        this.mTag = Tag;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }

    @Nullable
    public String getTag() {
        return mTag;
    }

    public void setOnClick(@Nullable View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        boolean checkState = mCheckState;
        String tag = mTag;
        View.OnClickListener onClick = mOnClick;
        int colorConfig2BlackText = 0;

        // Color and listeners are written only on a full refresh, so the inverse listener is
        // attached once per invalidateAll rather than on every change. Passing a null
        // OnCheckedChangeListener means only the inverse listener is called back.
        if ((dirtyFlags & 0x20L) != 0) {
            colorConfig2BlackText = ColorConfigurator2.black_text;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.radioButton.setTextColor(colorConfig2BlackText);
            CompoundButtonBindingAdapter.setListeners(this.radioButton, (CompoundButton.OnCheckedChangeListener) null, radioButtonandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.radioButton, title);
        }
        // The adapter skips the call when the button already has that state, which ends the cycle
        // started by the inverse listener. For example, a tap makes onChange set mCheckState to
        // true with flags 0x4; 0x24 matches, and setChecked finds the button already checked.
        if ((dirtyFlags & 0x24L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, checkState);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.radioButton.setTag(tag);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // A null listener replaces any previous one, so setOnClick(null) removes click
            // handling.
            this.radioButton.setOnClickListener(onClick);
        }
    }

    @NonNull
    public static RowNotificationsRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowNotificationsRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowNotificationsRadioBinding>inflate(inflater, R.layout.row_notifications_radio, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowNotificationsRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowNotificationsRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_notifications_radio, null, false), bindingComponent);
    }

    @NonNull
    public static RowNotificationsRadioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowNotificationsRadioBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view that was not inflated from this layout and names the tag it found.
        if (!"layout/row_notifications_radio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowNotificationsRadioBinding(bindingComponent, view);
    }
}
