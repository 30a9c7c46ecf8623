/*
 * Binds the full activity_brand layout: it resolves fifteen views, tracks which bindable inputs
 * changed in a bit mask, and applies them to the views on the next binding pass. Setters and
 * observable callbacks only set bits in mDirtyFlags and ask for a rebind; executeBindings later
 * snapshots and clears the mask under the lock and runs only the view updates whose bits are set.
 * Bit 0x1 is isLoading, 0x2 isLoggedIn, 0x8 broker and 0x20 a full refresh, which alone applies
 * the static colors and strings from ColorConfigurator2 and PropertyConfigurator.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.config.PropertyConfigurator;
import renredex.com.booj.view.BindingHelper;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class ActivityBrandBindingImpl extends ActivityBrandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without a binding expression are found by id; the values are their slots in the
        // 15-entry array that mapBindings fills, after the bound views at slots 0 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_CompanyLogo, 12);
        sViewsWithIds.put(R.id.layout_AlreadyHaveAccount, 13);
        sViewsWithIds.put(R.id.pb_Loading, 14);
    }

    /**
     * Views used only inside this binding, so ActivityBrandBinding has no public field for them.
     */
    @NonNull
    private final LinearLayout layoutSignIn;
    @NonNull
    private final TextView tvAlreadyHave;
    @NonNull
    private final TextView tvSignIn;
    @NonNull
    private final FrameLayout frameLoading;

    /**
     * Starts with every bit set; the constructor replaces it with 0x20 through invalidateAll
     * before any binding pass.
     */
    private long mDirtyFlags = -1;

    public ActivityBrandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an array of 15 entries, indexed as the
        // private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityBrandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: slot 0 for isLoading and slot 1 for isLoggedIn,
        // matching the updateRegistration calls in the setters.
        super(bindingComponent, root, 2
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (FrameLayout) bindings[10]
                , (SimpleDraweeView) bindings[11]
                , (ImageView) bindings[12]
                , (LinearLayout) bindings[13]
                , (CoordinatorLayout) bindings[0]
                , (ProgressBar) bindings[14]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[1]
        );
        // Clears the tags mapBindings matched on, leaving each bound view's tag free once it has
        // been resolved.
        this.btnJumpToMap.setTag(null);
        this.btnLoginRegister.setTag(null);
        this.frameBrandingAgentPhoto.setTag(null);
        this.ivBrandingAgentPhoto.setTag(null);
        this.layoutBrandingBase.setTag(null);
        this.layoutSignIn = (LinearLayout) bindings[4];
        this.layoutSignIn.setTag(null);
        this.tvAlreadyHave = (TextView) bindings[6];
        this.tvAlreadyHave.setTag(null);
        this.tvSignIn = (TextView) bindings[7];
        this.tvSignIn.setTag(null);
        this.frameLoading = (FrameLayout) bindings[9];
        this.frameLoading.setTag(null);
        this.tvAgentName.setTag(null);
        this.tvBrandingMessage.setTag(null);
        this.viewColor.setTag(null);
        // Ties this binding to the root view so the library can find it from that view, then
        // schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so pending per-variable bits are dropped; 0x20 alone is
            // enough because every mask executeBindings tests includes 0x20.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        } else if (72 == variableId) {
            setIsLoading((ObservableBoolean) variable);
        } else if (73 == variableId) {
            setIsLoggedIn((ObservableBoolean) variable);
        } else if (15 == variableId) {
            setBroker((Broker) variable);
        } else if (107 == variableId) {
            setPropConfig((PropertyConfigurator) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit and requests no rebind, and executeBindings
     * reads ColorConfigurator2's static getters rather than this instance.
     */
    @Override
    public void setColorConfig2(@Nullable ColorConfigurator2 colorConfig2) {
        this.mColorConfig2 = colorConfig2;
    }

    @Override
    public void setIsLoading(@Nullable ObservableBoolean isLoading) {
        // Moves the slot 0 listener to the new observable, or removes it when given null, before
        // storing it, so later set() calls on that observable reach onFieldChange.
        updateRegistration(0, isLoading);
        this.mIsLoading = isLoading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setIsLoggedIn(@Nullable ObservableBoolean isLoggedIn) {
        updateRegistration(1, isLoggedIn);
        this.mIsLoggedIn = isLoggedIn;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setBroker(@Nullable Broker broker) {
        this.mBroker = broker;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Stored only, like colorConfig2; executeBindings uses PropertyConfigurator's static getters
     * instead.
     */
    @Override
    public void setPropConfig(@Nullable PropertyConfigurator propConfig) {
        this.mPropConfig = propConfig;
    }

    /**
     * Called when a registered observable fires; localFieldId is the slot given to
     * updateRegistration, and returning true makes the library schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeIsLoggedIn((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsLoading(ObservableBoolean IsLoading, int fieldId) {
        // fieldId 0 is what an ObservableBoolean reports for a change of its whole value; any
        // other id leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsLoggedIn(ObservableBoolean IsLoggedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen together under the lock, so a change that arrives while
            // the views update sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLoggedInGet = false;
        android.databinding.ObservableBoolean isLoading = mIsLoading;
        android.databinding.ObservableBoolean isLoggedIn = mIsLoggedIn;
        int isLoadingViewVISIBLEViewGONE = 0;
        renredex.com.booj.brokers.Broker broker = mBroker;
        int isLoggedInViewGONEViewVISIBLE = 0;
        boolean isLoadingGet = false;

        // 0x21 means the isLoading bit or a full refresh. A null observable reads as false, which
        // hides the loading frame. Example: setIsLoading with a value holding true leaves flags at
        // 0x1, giving VISIBLE, while the 0x20 and 0x28 blocks are skipped.
        if ((dirtyFlags & 0x21L) != 0) {


            if (isLoading != null) {
                // read isLoading.get()
                isLoadingGet = isLoading.get();
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if (isLoadingGet) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


                // read isLoading.get() ? View.VISIBLE : View.GONE
            isLoadingViewVISIBLEViewGONE = ((isLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The inverse of the loading case: logged in gives GONE for layoutSignIn, and a null or
        // false value gives VISIBLE.
        if ((dirtyFlags & 0x22L) != 0) {


            if (isLoggedIn != null) {
                // read isLoggedIn.get()
                isLoggedInGet = isLoggedIn.get();
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (isLoggedInGet) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }


                // read isLoggedIn.get() ? View.GONE : View.VISIBLE
            isLoggedInViewGONEViewVISIBLE = ((isLoggedInGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs only on a full refresh; colors and strings come from static getters, so a later
        // change to them shows only after the next invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

                ViewBindingAdapter.setBackground(this.btnJumpToMap, Converters.convertColorToDrawable(ColorConfigurator2.getJumpToMapBgColor()));
                    TextViewBindingAdapter.setText(this.btnJumpToMap, PropertyConfigurator.getJumpToMapString());

                ViewBindingAdapter.setBackground(this.btnLoginRegister, Converters.convertColorToDrawable(ColorConfigurator2.getSignUpButtonBgColor()));
                    TextViewBindingAdapter.setText(this.btnLoginRegister, PropertyConfigurator.getSignUpButtonString());
                    this.btnLoginRegister.setTextColor(ColorConfigurator2.getSignUpButtonTextColor());

                ViewBindingAdapter.setBackground(this.frameBrandingAgentPhoto, Converters.convertColorToDrawable(ColorConfigurator2.getAgentBrandedBgColor()));
                    TextViewBindingAdapter.setText(this.tvAlreadyHave, PropertyConfigurator.getAlreadyHaveString());
                    this.tvAlreadyHave.setTextColor(ColorConfigurator2.getAlreadyHaveTextColor());
                    TextViewBindingAdapter.setText(this.tvSignIn, PropertyConfigurator.getSignInString());
                    this.tvSignIn.setTextColor(ColorConfigurator2.getSignInTextColor());


                    this.tvAgentName.setTextColor(ColorConfigurator2.getRealtorNameTextColor());
                    TextViewBindingAdapter.setText(this.tvBrandingMessage, PropertyConfigurator.getDreamHomeString());
                    this.tvBrandingMessage.setTextColor(ColorConfigurator2.getDreamHomeTextColor());

                ViewBindingAdapter.setBackground(this.viewColor, Converters.convertColorToDrawable(ColorConfigurator2.getAgentBrandedBgColor()));
        }
        // 0x28 is the broker bit or a full refresh; both BindingHelper calls receive broker even
        // when it is null.
        if ((dirtyFlags & 0x28L) != 0) {

            BindingHelper.doBindAgentImage(this.ivBrandingAgentPhoto, broker);
                BindingHelper.bindBrokerName(this.tvAgentName, broker);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.layoutSignIn.setVisibility(isLoggedInViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.frameLoading.setVisibility(isLoadingViewVISIBLEViewGONE);
        }
    }
}
