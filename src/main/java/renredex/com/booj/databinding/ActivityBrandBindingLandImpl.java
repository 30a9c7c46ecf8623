/*
 * Binds the activity_brand layout variant that has no agent-name text or color strip, so
 * tvAgentName and viewColor are null here. It uses the same dirty-bit scheme as
 * ActivityBrandBindingImpl: setters and observable callbacks set bits in mDirtyFlags and request a
 * rebind, and executeBindings consumes the bits to update only the affected views. There are only
 * three updates: the agent photo from broker, sign-in visibility from isLoggedIn and loading-frame
 * visibility from isLoading. No colors or strings are applied.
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

public class ActivityBrandBindingLandImpl extends ActivityBrandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Seven views are found by id at slots 4 to 10 of the 11-entry array; slots 0 to 3 hold
        // the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_BrandingAgentPhoto, 4);
        sViewsWithIds.put(R.id.iv_CompanyLogo, 5);
        sViewsWithIds.put(R.id.tv_BrandingMessage, 6);
        sViewsWithIds.put(R.id.btn_LoginRegister, 7);
        sViewsWithIds.put(R.id.layout_AlreadyHaveAccount, 8);
        sViewsWithIds.put(R.id.btn_JumpToMap, 9);
        sViewsWithIds.put(R.id.pb_Loading, 10);
    }

    @NonNull
    private final LinearLayout layoutSignIn;
    @NonNull
    private final FrameLayout frameLoading;

    /**
     * Starts with every bit set; the constructor replaces it with 0x20 through invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityBrandBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 11 entries here, indexed as the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityBrandBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nulls go to tvAgentName and viewColor, which this layout lacks; any code reading those
        // base fields must handle null.
        super(bindingComponent, root, 2
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (FrameLayout) bindings[4]
                , (SimpleDraweeView) bindings[1]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[8]
                , (CoordinatorLayout) bindings[0]
                , (ProgressBar) bindings[10]
                , null
                , (TextView) bindings[6]
                , null
        );
        // Only the four bound views had tags for mapBindings to match, so only they are cleared.
        this.ivBrandingAgentPhoto.setTag(null);
        this.layoutBrandingBase.setTag(null);
        this.layoutSignIn = (LinearLayout) bindings[2];
        this.layoutSignIn.setTag(null);
        this.frameLoading = (FrameLayout) bindings[3];
        this.frameLoading.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-refresh bit; each mask tested in executeBindings includes 0x20, so every block
            // runs on the next pass.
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

    @Override
    public void setColorConfig2(@Nullable ColorConfigurator2 colorConfig2) {
        this.mColorConfig2 = colorConfig2;
    }

    @Override
    public void setIsLoading(@Nullable ObservableBoolean isLoading) {
        // Moves the slot 0 listener to the new observable, or removes it on null, so its later
        // changes reach onFieldChange.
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

    @Override
    public void setPropConfig(@Nullable PropertyConfigurator propConfig) {
        // Stored only, like colorConfig2.
        this.mPropConfig = propConfig;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 map back to the two updateRegistration calls; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeIsLoggedIn((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsLoading(ObservableBoolean IsLoading, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableBoolean reports; other ids return
        // false.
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
            // Snapshot and clear under the lock, so changes made during this pass set fresh bits
            // for the next one.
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

        // isLoading bit or full refresh; a null observable reads as false, giving GONE, so the
        // loading frame starts hidden until a true value is bound.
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
        // Logged in hides layoutSignIn; a null or false value shows it.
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

        // Broker bit or full refresh; only the photo is bound here because this layout has no
        // tvAgentName.
        if ((dirtyFlags & 0x28L) != 0) {

            BindingHelper.doBindAgentImage(this.ivBrandingAgentPhoto, broker);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.layoutSignIn.setVisibility(isLoggedInViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.frameLoading.setVisibility(isLoadingViewVISIBLEViewGONE);
        }
    }
}
