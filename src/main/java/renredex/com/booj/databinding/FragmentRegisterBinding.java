/*
 * Binds the registration form layout to typed fields and colors its two labels and two buttons
 * from ColorConfigurator2. The constructor maps the tree into 19 slots and calls invalidateAll,
 * which sets flag 2 and schedules a rebind. executeBindings then takes and clears the flags under
 * the lock and applies the colors only when bit 2 is set. There are no child bindings or observed
 * fields, so the flags change only through invalidateAll and executeBindings. The inflate and bind
 * factory methods create instances for this layout.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.view.CustomFontButton;
import renredex.com.booj.view.CustomFontEditText;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class FragmentRegisterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CustomFontEditText etEmail;
    @NonNull
    public final CustomFontEditText etFirstName;
    @NonNull
    public final CustomFontEditText etLastName;
    @NonNull
    public final CustomFontEditText etPassword;
    @NonNull
    public final CustomFontEditText etPhone;
    @NonNull
    public final LinearLayout facebookSignIn;
    @NonNull
    public final LinearLayout googleSignIn;
    /**
     * mboundView0, 3 and 4 are tagged views without a public field name; 3 and 4 are the labels
     * that get the white text color.
     */
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final CustomFontButton registerBtn;
    @NonNull
    public final CustomFontButton registerContinue;
    @NonNull
    public final LinearLayout registerPt1Container;
    @NonNull
    public final LinearLayout registerPt2Container;
    @NonNull
    public final TextInputLayout tilEmail;
    @NonNull
    public final TextInputLayout tilFirstName;
    @NonNull
    public final TextInputLayout tilLastName;
    @NonNull
    public final TextInputLayout tilPassword;
    @NonNull
    public final TextInputLayout tilPhone;
    /**
     * After construction only bit 2 is ever set; zero means nothing is pending.
     */
    private long mDirtyFlags;
    @Nullable
    private ColorConfigurator2 mColorConfig2;

    public FragmentRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which is why onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Tagged views take slots 0 to 4 and the id-only views from sViewsWithIds take slots 5 to
        // 18.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.etEmail = (CustomFontEditText) bindings[7];
        this.etFirstName = (CustomFontEditText) bindings[12];
        this.etLastName = (CustomFontEditText) bindings[14];
        this.etPassword = (CustomFontEditText) bindings[9];
        this.etPhone = (CustomFontEditText) bindings[16];
        this.facebookSignIn = (LinearLayout) bindings[17];
        this.googleSignIn = (LinearLayout) bindings[18];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.registerBtn = (CustomFontButton) bindings[2];
        // Both buttons are tagged because executeBindings restyles them; the containers, input
        // layouts and edit fields are reached only through sViewsWithIds.
        this.registerBtn.setTag(null);
        this.registerContinue = (CustomFontButton) bindings[1];
        this.registerContinue.setTag(null);
        this.registerPt1Container = (LinearLayout) bindings[5];
        this.registerPt2Container = (LinearLayout) bindings[10];
        this.tilEmail = (TextInputLayout) bindings[6];
        this.tilFirstName = (TextInputLayout) bindings[11];
        this.tilLastName = (TextInputLayout) bindings[13];
        this.tilPassword = (TextInputLayout) bindings[8];
        this.tilPhone = (TextInputLayout) bindings[15];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 2 also drops the all-ones value set in the constructor.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no child bindings, the result depends only on this object's flags, read under the
        // same lock executeBindings uses.
        synchronized (this) {
            boolean pending;
            if (this.mDirtyFlags != 0L) {
                pending = true;
            } else {
                pending = false;
            }

            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 28 is routed to setColorConfig2; every other id returns false.
        if (28 == variableId) {
            this.setColorConfig2((ColorConfigurator2) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 colorConfig2) {
        this.mColorConfig2 = colorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return this.mColorConfig2;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and reset together so flags set during the pass wait for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int colorConfig2White = 0;
        // Example: after invalidateAll the flags are 2, and 2 & 2 is nonzero, so white is read and
        // applied. With flags at 0 the local stays 0 and no view is touched.
        if ((dirtyFlags & 2L) != 0L) {
            colorConfig2White = ColorConfigurator2.white;
        }

        if ((dirtyFlags & 2L) != 0L) {
            this.mboundView3.setTextColor(colorConfig2White);
            this.mboundView4.setTextColor(colorConfig2White);
            // The background color is wrapped as a drawable before it is set. The same getters
            // style registerContinue just below, so the two buttons get the same background and
            // text colors.
            ViewBindingAdapter.setBackground(this.registerBtn, Converters.convertColorToDrawable(ColorConfigurator2.getRegisterButtonBg()));
            this.registerBtn.setTextColor(ColorConfigurator2.getRegisterButtonText());
            ViewBindingAdapter.setBackground(this.registerContinue, Converters.convertColorToDrawable(ColorConfigurator2.getRegisterButtonBg()));
            this.registerContinue.setTextColor(ColorConfigurator2.getRegisterButtonText());
        }

    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRegisterBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then validated and wrapped by bind.
        return bind(inflater.inflate(R.layout.fragment_register, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a null tag fails the check and throws this exception
        // instead of a NullPointerException.
        if (!"layout/fragment_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new FragmentRegisterBinding(bindingComponent, view);
        }
    }

    static {
        // The layout has no included layouts, so mapBindings receives a null include table.
        sIncludes = null;
        // Each entry maps a view id to the slot mapBindings fills, numbered from 5 right after the
        // tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.register_pt1_container, 5);
        sViewsWithIds.put(R.id.til_Email, 6);
        sViewsWithIds.put(R.id.et_Email, 7);
        sViewsWithIds.put(R.id.til_Password, 8);
        sViewsWithIds.put(R.id.et_Password, 9);
        sViewsWithIds.put(R.id.register_pt2_container, 10);
        sViewsWithIds.put(R.id.til_FirstName, 11);
        sViewsWithIds.put(R.id.et_FirstName, 12);
        sViewsWithIds.put(R.id.til_LastName, 13);
        sViewsWithIds.put(R.id.et_LastName, 14);
        sViewsWithIds.put(R.id.til_Phone, 15);
        sViewsWithIds.put(R.id.et_Phone, 16);
        sViewsWithIds.put(R.id.facebook_sign_in, 17);
        sViewsWithIds.put(R.id.google_sign_in, 18);
    }
}
