/*
 * Binds the account screen: a coordinator root, an inner relative layout, a logout button, three
 * edit texts for first name, last name and email, their input layouts, and an included toolbar.
 * Setting an ActiveAccount sets dirty bit 4, a full refresh sets 8, and a toolbar change reported
 * through onFieldChange sets 1. When bit 4 or 8 is set, executeBindings copies the account's name
 * fields and getEmail() into the edit texts. It paints the logout button background only on a full
 * refresh, and it runs the toolbar binding on every pass. inflate and bind check the layout tag
 * before constructing.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccount;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.view.CustomFontButton;
import renredex.com.booj.view.CustomFontEditText;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class FragmentAccountBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CustomFontButton btnLogout;
    @NonNull
    public final CoordinatorLayout clayoutBf;
    @NonNull
    public final CustomFontEditText etEmail;
    @NonNull
    public final CustomFontEditText etFirstName;
    @NonNull
    public final CustomFontEditText etLastName;
    @NonNull
    public final RelativeLayout frameAccountMaster;
    @NonNull
    public final TextInputLayout tilEmail;
    @NonNull
    public final TextInputLayout tilFirstName;
    @NonNull
    public final TextInputLayout tilLastName;
    @Nullable
    public final ToolbarStandardBinding toolbarView;
    private long mDirtyFlags;
    @Nullable
    private ActiveAccount mAccount;
    @Nullable
    private ColorConfigurator2 mColorConfig2;

    static {
        // Ten slots. Include group 1 is frameAccountMaster, and its toolbar include fills slot 6.
        IncludedLayouts includedLayouts = new IncludedLayouts(10);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"toolbar_standard"}, new int[]{6}, new int[]{R.layout.toolbar_standard});
        // The three text input layouts are found by id, at slots 7, 8 and 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_FirstName, 7);
        sViewsWithIds.put(R.id.til_LastName, 8);
        sViewsWithIds.put(R.id.til_Email, 9);
    }

    public FragmentAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the toolbar, handled as local id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Slot 0 is the coordinator root, 1 the relative layout, 2 the logout button, 3 to 5 the
        // edit texts and 6 the toolbar.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnLogout = (CustomFontButton) bindings[2];
        this.btnLogout.setTag(null);
        this.clayoutBf = (CoordinatorLayout) bindings[0];
        this.clayoutBf.setTag(null);
        this.etEmail = (CustomFontEditText) bindings[5];
        this.etEmail.setTag(null);
        this.etFirstName = (CustomFontEditText) bindings[3];
        this.etFirstName.setTag(null);
        this.etLastName = (CustomFontEditText) bindings[4];
        this.etLastName.setTag(null);
        this.frameAccountMaster = (RelativeLayout) bindings[1];
        this.frameAccountMaster.setTag(null);
        this.tilEmail = (TextInputLayout) bindings[9];
        this.tilFirstName = (TextInputLayout) bindings[7];
        this.tilLastName = (TextInputLayout) bindings[8];
        this.toolbarView = (ToolbarStandardBinding) bindings[6];
        // Makes the toolbar a child, so its changes report here and it is rebound after this
        // screen.
        setContainedBinding(this.toolbarView);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 starts a full pass: button colour plus all three text fields.
            this.mDirtyFlags = 8;
        }
        // The toolbar keeps its own dirty state, so it is invalidated as well.
        this.toolbarView.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With no own flags, the screen is still pending while the toolbar has work queued.
        return this.toolbarView.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 28 takes the colour config and id 1 the account; any other id returns false.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
            return true;
        } else if (1 != variableId) {
            return false;
        } else {
            setAccount((ActiveAccount) variable);
            return true;
        }
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return this.mColorConfig2;
    }

    public void setAccount(@Nullable ActiveAccount Account) {
        // Stores the account, sets bit 4 under the lock, then notifies listeners and requests a
        // rebind.
        this.mAccount = Account;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ActiveAccount getAccount() {
        return this.mAccount;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the toolbar; no other local ids are observed.
        switch (localFieldId) {
            case 0:
                return onChangeToolbarView((ToolbarStandardBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarView(ToolbarStandardBinding ToolbarView, int fieldId) {
        // Only field id 0 marks the screen dirty; other field ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String firstName;
        String lastName;
        String email;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and reset together, so changes during this pass are kept for the next one.
            this.mDirtyFlags = 0;
        }
        // These stay null when the account is null. Example: setAccount(null) sets bit 4, so all
        // three edit texts are set to null and cleared.
        firstName = null;
        lastName = null;
        email = null;
        ActiveAccount account = this.mAccount;
        // 12 is bits 4 and 8: either a new account or a full refresh reloads the texts.
        if ((12 & dirtyFlags) != 0 && account != null) {
            firstName = account.first_name;
            lastName = account.last_name;
            email = account.getEmail();
        }
        // The button background is set only on a full refresh (bit 8), not when only the account
        // changes.
        if ((8 & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.btnLogout, Converters.convertColorToDrawable(ColorConfigurator2.getButtonBG()));
        }
        // The same 12 mask as above, so the texts are written exactly when the values were just
        // read.
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.etEmail, email);
            TextViewBindingAdapter.setText(this.etFirstName, firstName);
            TextViewBindingAdapter.setText(this.etLastName, lastName);
        }
        // The toolbar runs every pass and checks its own flags.
        executeBindingsOn(this.toolbarView);
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentAccountBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_account, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds through the tag check below.
        return bind(inflater.inflate(R.layout.fragment_account, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout throws a RuntimeException that names its tag.
        if ("layout/fragment_account_0".equals(view.getTag())) {
            return new FragmentAccountBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
