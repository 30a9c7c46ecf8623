/*
 * Binds a notification-settings row: a RelativeLayout root, a title TextView, and two CheckBoxes,
 * one for push and one for email. Each checkbox has its own checked state, visibility, tag and
 * click listener, and the whole row has its own visibility. Each setter stores its value, sets one
 * bit in mDirtyFlags under the object's lock, and requests a rebind. executeBindings takes and
 * clears the flags, then updates only the views whose mask matches a set bit. Bit 2048 is the full
 * refresh that invalidateAll sets in the constructor. The inverse listeners at the end feed user
 * taps back into the same state setters.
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
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Exposes the two checkboxes as public fields, while the root and title views stay private.
 */
public class RowNotificationsCheckboxBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The email checkbox, taken from mapped index 3; callers can reach it directly.
     */
    @NonNull
    public final CheckBox emailCheck;
    @Nullable
    private String mTitle;
    @Nullable
    private String mPushTag;
    @Nullable
    private int mEmailVisibility;
    @Nullable
    private View.OnClickListener mPushOnClick;
    @Nullable
    private boolean mEmailState;
    @Nullable
    private View.OnClickListener mEmailOnClick;
    @NonNull
    public final CheckBox pushCheck;
    /**
     * Bits: 2 row visibility, 4 title, 8 push click, 16 email click, 32 email state, 64 push tag,
     * 128 push visibility, 256 push state, 512 email tag, 1024 email visibility, 2048 full
     * refresh. The field is -1 until the constructor's invalidateAll sets it to 2048.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private ColorConfigurator2 mColorConfig2;
    @Nullable
    private String mEmailTag;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private int mVisibility;
    @Nullable
    private int mPushVisibility;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private boolean mPushState;

    public RowNotificationsCheckboxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four tagged views: index 0 is the root, 1 the title, 2 the push checkbox and 3 the email
        // checkbox.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emailCheck = (CheckBox) bindings[3];
        this.emailCheck.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.pushCheck = (CheckBox) bindings[2];
        this.pushCheck.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2048 is left, but every mask tested in executeBindings contains 2048, so a
            // full pass still refreshes each view and installs the listeners.
            this.mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * The Integer and Boolean values are unboxed into int and boolean setters. So a null value for
     * ids 140, 112, 45, 43 or 110 throws NullPointerException, and a wrong type throws
     * ClassCastException. Unknown ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        } else if (140 == variableId) {
            setVisibility((Integer) variable);
        } else if (131 == variableId) {
            setTitle((String) variable);
        } else if (109 == variableId) {
            setPushOnClick((View.OnClickListener) variable);
        } else if (42 == variableId) {
            setEmailOnClick((View.OnClickListener) variable);
        } else if (43 == variableId) {
            setEmailState((Boolean) variable);
        } else if (111 == variableId) {
            setPushTag((String) variable);
        } else if (112 == variableId) {
            setPushVisibility((Integer) variable);
        } else if (110 == variableId) {
            setPushState((Boolean) variable);
        } else if (44 == variableId) {
            setEmailTag((String) variable);
        } else if (45 == variableId) {
            setEmailVisibility((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value with no dirty bit or rebind; the title colour in executeBindings comes
     * from the static ColorConfigurator2.black_text instead.
     */
    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return this.mColorConfig2;
    }

    /**
     * Applied to the root RelativeLayout through mask 2050, so it shows or hides the whole row.
     * The int goes to View.setVisibility unchanged.
     */
    public void setVisibility(int Visibility) {
        this.mVisibility = Visibility;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }

    public int getVisibility() {
        return this.mVisibility;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return this.mTitle;
    }

    public void setPushOnClick(@Nullable View.OnClickListener PushOnClick) {
        this.mPushOnClick = PushOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getPushOnClick() {
        return this.mPushOnClick;
    }

    public void setEmailOnClick(@Nullable View.OnClickListener EmailOnClick) {
        this.mEmailOnClick = EmailOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getEmailOnClick() {
        return this.mEmailOnClick;
    }

    /**
     * Also called by the email inverse listener, so a user tap sets bit 32 and the next pass calls
     * setChecked with the value the box already shows.
     */
    public void setEmailState(boolean EmailState) {
        this.mEmailState = EmailState;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    public boolean getEmailState() {
        return this.mEmailState;
    }

    /**
     * Stored on pushCheck with View.setTag through mask 2112. This works because the constructor
     * cleared that view's binding tag.
     */
    public void setPushTag(@Nullable String PushTag) {
        this.mPushTag = PushTag;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Nullable
    public String getPushTag() {
        return this.mPushTag;
    }

    public void setPushVisibility(int PushVisibility) {
        this.mPushVisibility = PushVisibility;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    public int getPushVisibility() {
        return this.mPushVisibility;
    }

    /**
     * Also reached from the push inverse listener whenever the push checkbox changes.
     */
    public void setPushState(boolean PushState) {
        this.mPushState = PushState;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    public boolean getPushState() {
        return this.mPushState;
    }

    public void setEmailTag(@Nullable String EmailTag) {
        this.mEmailTag = EmailTag;
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Nullable
    public String getEmailTag() {
        return this.mEmailTag;
    }

    public void setEmailVisibility(int EmailVisibility) {
        this.mEmailVisibility = EmailVisibility;
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    public int getEmailVisibility() {
        return this.mEmailVisibility;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: setPushState(true) then setPushVisibility(8) give flags 256 | 128 = 384. Then 384 &
     * 2304 and 384 & 2176 are nonzero, so pushCheck is checked and hidden (8). Every other mask,
     * such as 2052 for the title, gives zero, so those views are left as they are.
     */
    protected void executeBindings() {
        long dirtyFlags;
        int colorConfig2Black_text = 0;
        boolean emailStateAndroidCheckedBoolean;
        String pushTagJavaLangObjectNull;
        int emailVisibilityInteger;
        String emailTagJavaLangObjectNull;
        View.OnClickListener emailOnClickAndroidViewViewOnClickListener;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // All fields are copied to locals after the flags are cleared, so every view update below
        // uses one snapshot of values.
        int visibility = this.mVisibility;
        String Title = this.mTitle;
        View.OnClickListener pushOnClick = this.mPushOnClick;
        emailOnClickAndroidViewViewOnClickListener = this.mEmailOnClick;
        emailStateAndroidCheckedBoolean = this.mEmailState;
        pushTagJavaLangObjectNull = this.mPushTag;
        int pushVisibility = this.mPushVisibility;
        boolean pushStateAndroidCheckedBoolean = this.mPushState;
        emailTagJavaLangObjectNull = this.mEmailTag;
        emailVisibilityInteger = this.mEmailVisibility;
        // mColorConfig2 is not consulted; the colour is read from a static field of
        // ColorConfigurator2.
        if ((dirtyFlags & 2048L) != 0) {
            colorConfig2Black_text = ColorConfigurator2.black_text;
        }
        if ((dirtyFlags & 2080L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.emailCheck, emailStateAndroidCheckedBoolean);
        }
        if ((dirtyFlags & 3072L) != 0) {
            this.emailCheck.setVisibility(emailVisibilityInteger);
        }
        // A null email tag clears the checkbox's tag.
        if ((dirtyFlags & 2560L) != 0) {
            this.emailCheck.setTag(emailTagJavaLangObjectNull);
        }
        if ((dirtyFlags & 2064L) != 0) {
            this.emailCheck.setOnClickListener(emailOnClickAndroidViewViewOnClickListener);
        }
        // Listeners and text color are only set on a full rebind
        if ((dirtyFlags & 2048L) != 0) {
            // Passing null as the OnCheckedChangeListener leaves the inverse listener as the only
            // one notified of checked changes.
            CompoundButtonBindingAdapter.setListeners(this.emailCheck, (CompoundButton.OnCheckedChangeListener) null, this.emailCheckandroidCheckedAttrChanged);
            this.mboundView1.setTextColor(colorConfig2Black_text);
            CompoundButtonBindingAdapter.setListeners(this.pushCheck, (CompoundButton.OnCheckedChangeListener) null, this.pushCheckandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 2050L) != 0) {
            // A row whose visibility was never set gets 0, the int default, which equals
            // View.VISIBLE.
            this.mboundView0.setVisibility(visibility);
        }
        if ((dirtyFlags & 2052L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, Title);
        }
        if ((dirtyFlags & 2304L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.pushCheck, pushStateAndroidCheckedBoolean);
        }
        if ((dirtyFlags & 2176L) != 0) {
            this.pushCheck.setVisibility(pushVisibility);
        }
        if ((dirtyFlags & 2112L) != 0) {
            this.pushCheck.setTag(pushTagJavaLangObjectNull);
        }
        if ((dirtyFlags & 2056L) != 0) {
            // A null pushOnClick removes any click handler set on an earlier pass.
            this.pushCheck.setOnClickListener(pushOnClick);
        }
    }

    @NonNull
    public static RowNotificationsCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowNotificationsCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowNotificationsCheckboxBinding) DataBindingUtil.inflate(inflater, R.layout.row_notifications_checkbox, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowNotificationsCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowNotificationsCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root's tag is
        // checked.
        return bind(inflater.inflate(R.layout.row_notifications_checkbox, null, false), bindingComponent);
    }

    @NonNull
    public static RowNotificationsCheckboxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowNotificationsCheckboxBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this layout's marker string is accepted; any other tag,
        // including null, throws RuntimeException.
        if ("layout/row_notifications_checkbox_0".equals(view.getTag())) {
            return new RowNotificationsCheckboxBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    // Two-way binding: copy the checkbox state back into the bound variables
    private InverseBindingListener emailCheckandroidCheckedAttrChanged = new InverseBindingListener() {
        // Reads the box's current state and routes it through setEmailState, which sets bit 32,
        // notifies observers and requests another rebind.
        public void onChange() {
            boolean callbackArg_0 = emailCheck.isChecked();
            RowNotificationsCheckboxBinding.this.setEmailState(callbackArg_0);
        }
    };
    /**
     * Same as the email listener but for the push checkbox: it reads pushCheck and calls
     * setPushState, which sets bit 256.
     */
    private InverseBindingListener pushCheckandroidCheckedAttrChanged = new InverseBindingListener() {
        public void onChange() {
            boolean callbackArg_0 = pushCheck.isChecked();
            RowNotificationsCheckboxBinding.this.setPushState(callbackArg_0);
        }
    };

}
