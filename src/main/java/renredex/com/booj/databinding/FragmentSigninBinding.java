/*
 * Binds the sign-in layout's views to public fields and paints the sign-in button and three text
 * views with colors read through static calls on ColorConfigurator2. The constructor maps the
 * inflated hierarchy into an 11-slot array and caches the views it needs. It then calls
 * invalidateAll, which sets the single dirty bit 0x2 and requests a rebind. executeBindings later
 * consumes that bit and applies the colors. The stored colorConfig2 variable is not what
 * executeBindings reads; it calls the class's static members instead.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.view.CustomFontButton;
import renredex.com.booj.view.CustomFontEditText;
import renredex.com.booj.view.CustomFontTextView;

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

public class FragmentSigninBinding extends ViewDataBinding {

    /**
     * The layout contains no included sub-layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 5 to 10 of the bindings array, so those views are found by id. Slots
     * 0 to 4 are not listed here, and the constructor clears the tags of those views after
     * mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.til_Email, 5);
        sViewsWithIds.put(R.id.et_Email, 6);
        sViewsWithIds.put(R.id.til_Password, 7);
        sViewsWithIds.put(R.id.et_Password, 8);
        sViewsWithIds.put(R.id.facebook_sign_in, 9);
        sViewsWithIds.put(R.id.google_sign_in, 10);
    }

    @NonNull
    public final CustomFontButton btnSignin;
    @NonNull
    public final CustomFontEditText etEmail;
    @NonNull
    public final CustomFontEditText etPassword;
    @NonNull
    public final LinearLayout facebookSignIn;
    @NonNull
    public final CustomFontTextView forgotPasswordTv;
    @NonNull
    public final LinearLayout googleSignIn;
    /**
     * Holds whatever setVariable passes for id 28; nothing in executeBindings reads it.
     */
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final TextInputLayout tilEmail;
    @NonNull
    public final TextInputLayout tilPassword;


    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentSigninBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the count of observed local fields; none are registered here, which
        // is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Fills an 11-element array indexed 0 to 10; each cast below must match the view type at
        // that slot in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnSignin = (CustomFontButton) bindings[1];
        // Clears the tag that mapBindings used to locate this view, so the view is left with no
        // tag.
        this.btnSignin.setTag(null);
        this.etEmail = (CustomFontEditText) bindings[6];
        this.etPassword = (CustomFontEditText) bindings[8];
        this.facebookSignIn = (LinearLayout) bindings[9];
        this.forgotPasswordTv = (CustomFontTextView) bindings[2];
        this.forgotPasswordTv.setTag(null);
        this.googleSignIn = (LinearLayout) bindings[10];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tilEmail = (TextInputLayout) bindings[5];
        this.tilPassword = (TextInputLayout) bindings[7];
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag this binding tests. It is assigned rather than ORed, so the
            // flag word becomes exactly 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings holds while it clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 28 is the id for colorConfig2; any other id returns false so the caller knows the
        // variable was not taken.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorConfig2White = 0;
        int forgotPasswordTextColor = 0;
        // True only after invalidateAll, for example on the first pass after construction.
        if ((dirtyFlags & 0x2L) != 0) {
            colorConfig2White = ColorConfigurator2.white;
            forgotPasswordTextColor = ColorConfigurator2.getForgotPasswordText();
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The button background color int is wrapped in a drawable before it is set as the
            // background.
            ViewBindingAdapter.setBackground(this.btnSignin, Converters.convertColorToDrawable(ColorConfigurator2.getRegisterButtonBg()));
            this.btnSignin.setTextColor(ColorConfigurator2.getRegisterButtonText());
            this.forgotPasswordTv.setTextColor(forgotPasswordTextColor);
            // Both plain text views get the same white value captured above.
            this.mboundView3.setTextColor(colorConfig2White);
            this.mboundView4.setTextColor(colorConfig2White);
        }
    }

    @NonNull
    public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and attach flag, and casts the
        // binding it returns.
        return (FragmentSigninBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_signin, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then validates the tag
        // in bind.
        return bind(inflater.inflate(R.layout.fragment_signin, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSigninBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSigninBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal's equals also handles a null tag, so a view with no tag, or one from another
        // layout, throws with the tag it found.
        if (!"layout/fragment_signin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSigninBinding(bindingComponent, view);
    }
}
