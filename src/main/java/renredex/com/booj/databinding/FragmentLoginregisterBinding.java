/*
 * Binds the login/register fragment layout to a toolbar, a tab strip, a view pager, an overlay
 * container and a progress bar, and keeps them in step with an observable authenticating flag and
 * the colors from ColorConfigurator2. The constructor maps the inflated views into fields and
 * calls invalidateAll, which marks a full refresh as pending and asks for a rebind. Setters and
 * observable callbacks record what changed as bits in mDirtyFlags under the object lock.
 * executeBindings later takes and clears those bits and applies only the matching view updates.
 * The static inflate and bind methods create instances.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.config.ColorConfigurator2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentLoginregisterBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(renredex.com.booj.R.id.login_register_vp, 5);
    }

    @NonNull
    public final android.support.design.widget.TabLayout loginRegisterTabs;

    @NonNull
    public final android.support.v4.view.ViewPager loginRegisterVp;

    @Nullable
    private ColorConfigurator2 mColorConfig2;

    @Nullable
    private boolean mToLogin;

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    @Nullable
    private ObservableBoolean mIsAuthenticating;

    @NonNull
    private final android.widget.RelativeLayout mboundView3;

    @NonNull
    private final android.widget.ProgressBar mboundView4;

    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    /**
     * Bit 0x1 means the authenticating flag changed and 0x8 means a full refresh. Starting at -1
     * makes every bit pending until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1;

    public FragmentLoginregisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, which setIsAuthenticating and onFieldChange use as
        // local field id 0.
        super(bindingComponent, root, 1);

        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.loginRegisterTabs = (android.support.design.widget.TabLayout) bindings[2];
        // Clearing the tag removes the marker mapBindings used to locate this view. The view pager
        // keeps its tag because it was found by id.
        this.loginRegisterTabs.setTag(null);
        this.loginRegisterVp = (android.support.v4.view.ViewPager) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is replaced. 0x8 still passes the
                // 0x9 test in executeBindings, so visibility is recomputed too.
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
        // Routes a variable by numeric id to its setter. An unknown id leaves everything untouched
        // and returns false, and a wrong object type for a known id fails at the cast.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else if (133 == variableId) {
            // The Boolean is unboxed here, so passing null for this id throws a
            // NullPointerException.
            setToLogin((Boolean) variable);
        }
        else if (67 == variableId) {
            setIsAuthenticating((ObservableBoolean) variable);
        }
        else {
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

    public void setToLogin(boolean ToLogin) {
        this.mToLogin = ToLogin;
    }

    public boolean getToLogin() {
        return mToLogin;
    }

    public void setIsAuthenticating(@Nullable ObservableBoolean IsAuthenticating) {
        // Moves the change listener from the previous observable to this one in slot 0, so later
        // set() calls on it reach onFieldChange.
        updateRegistration(0, IsAuthenticating);
        this.mIsAuthenticating = IsAuthenticating;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Nullable
    public ObservableBoolean getIsAuthenticating() {
        return mIsAuthenticating;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsAuthenticating((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsAuthenticating(ObservableBoolean IsAuthenticating, int fieldId) {
        // Only a whole-object change notification marks the flag dirty; any other field id is
        // ignored and reported as no change.
        if (fieldId == renredex.com.booj.BR._all) {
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
        // Snapshots and resets the bits under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorConfig2GetToolbarBG = 0;
        boolean isAuthenticatingGet = false;
        int isAuthenticatingViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean isAuthenticating = mIsAuthenticating;

        if ((dirtyFlags & 0x8L) != 0) {

            // read colorConfig2.getToolbarBG()
            colorConfig2GetToolbarBG = ColorConfigurator2.getToolbarBG();
        }
        // 0x9 matches either a full refresh (0x8) or an authenticating change (0x1).
        if ((dirtyFlags & 0x9L) != 0) {

            // With no observable set, isAuthenticatingGet stays false and both views below are
            // hidden.
            if (isAuthenticating != null) {
                // read isAuthenticating.get()
                isAuthenticatingGet = isAuthenticating.get();
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(isAuthenticatingGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read isAuthenticating.get() ? View.VISIBLE : View.GONE
                isAuthenticatingViewVISIBLEViewGONE = ((isAuthenticatingGet) ? (View.VISIBLE) : (View.GONE));
        }
        // Styling runs only on a full refresh, because an authenticating change leaves just the
        // 0x1 bit. The colors come from static ColorConfigurator2 getters.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.loginRegisterTabs, android.databinding.adapters.Converters.convertColorToDrawable(colorConfig2GetToolbarBG));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, ColorConfigurator2.getOutlineBox());
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, android.databinding.adapters.Converters.convertColorToDrawable(ColorConfigurator2.getToolbarBG()));
            renredex.com.booj.config.ColorConfigurator2.colorizeToolbar(this.toolbar, ColorConfigurator2.getToolbarContents());
            // Whether the toolbar gets custom fonts is read from the custom_fonts boolean
            // resource.
            renredex.com.booj.view.BindingHelper.toolbarFonts(this.toolbar, this.toolbar.getResources().getBoolean(renredex.com.booj.R.bool.custom_fonts));

        }
        // For example, set(true) on the observable leaves dirtyFlags at 0x1, so the overlay and
        // the progress bar both become VISIBLE while styling is skipped. set(false) makes both
        // GONE.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView3.setVisibility(isAuthenticatingViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(isAuthenticatingViewVISIBLEViewGONE);
        }
    }
    @NonNull
    public static renredex.com.booj.databinding.FragmentLoginregisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static renredex.com.booj.databinding.FragmentLoginregisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout into the given parent and return the binding it
        // creates.
        return (renredex.com.booj.databinding.FragmentLoginregisterBinding)DataBindingUtil.<FragmentLoginregisterBinding>inflate(inflater, renredex.com.booj.R.layout.fragment_loginregister, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static renredex.com.booj.databinding.FragmentLoginregisterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static renredex.com.booj.databinding.FragmentLoginregisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params are applied, then goes through
        // bind for the tag check.
        return bind(inflater.inflate(renredex.com.booj.R.layout.fragment_loginregister, null, false), bindingComponent);
    }
    @NonNull
    public static renredex.com.booj.databinding.FragmentLoginregisterBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static renredex.com.booj.databinding.FragmentLoginregisterBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A different or null tag throws rather than
        // binding the views of another layout.
        if (!"layout/fragment_loginregister_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new renredex.com.booj.databinding.FragmentLoginregisterBinding(bindingComponent, view);
    }
}
