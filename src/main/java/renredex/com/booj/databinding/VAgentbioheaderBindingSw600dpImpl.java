/*
 * Binds the tablet (sw600dp) form of the broker bio header, with the same variables, setters and
 * dirty bits: 0x40 full refresh, 0x10 broker, 0x2 observable preferred flag and 0x1 included text
 * binding. Its layout adds an outer RelativeLayout, a button row, a loading wheel and a
 * ViewFlipper around the preferred button. executeBindings takes and clears the flags, then a
 * broker change sets the contact text, passes the broker to the included binding and binds the
 * image and preferred button. The flag picks the flipper child and clickability, a full refresh
 * applies backgrounds and flipper visibility, and the included binding runs last.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.config.ColorConfigurator2;

import android.databinding.adapters.Converters;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class VAgentbioheaderBindingSw600dpImpl extends VAgentbioheaderBinding  {

    /**
     * Eleven binding slots: the include sits under slot 1 (bioHeaderTop), and its nested binding
     * is stored in slot 7.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1, 
            new String[] {"v_agentbioheadertext"},
            new int[] {7},
            new int[] {R.layout.v_agentbioheadertext});
        // Views that have an id but no binding expression: the button row, the loading wheel and
        // the grid get slots 8, 9 and 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_BioButtons, 8);
        sViewsWithIds.put(R.id.pb_LoadingWheel, 9);
        sViewsWithIds.put(R.id.gridView, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout relativeLayout;
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public VAgentbioheaderBindingSw600dpImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-element array from the inflated root, using the slot numbers
        // declared above, and the private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VAgentbioheaderBindingSw600dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot count 2 again covers the included binding (0) and the ObservableBoolean (1). Here
        // all nine base views exist in the layout, so none is passed as null.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (renredex.com.booj.view.CustomFontButton) bindings[4]
            , (ui.AutoHeightGridView) bindings[10]
            , (renredex.com.booj.databinding.VAgentbioheadertextBinding) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ViewFlipper) bindings[5]
            , (renredex.com.booj.view.CustomFontTextView) bindings[6]
            );
        this.bioHeaderTop.setTag(null);
        this.btnBrokerContact.setTag(null);
        this.ivAgentMasterIfNull.setTag(null);
        // The root RelativeLayout and the framed container are kept only as fields of this class;
        // the framed container gets its background in executeBindings.
        this.relativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[2];
        this.frameLayout.setTag(null);
        this.preferredButtonViewFlipper.setTag(null);
        this.tvBrokerPreferred.setTag(null);
        setRootTag(root);
        // Starts the first full pass, so the flipper, backgrounds and text receive their initial
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to just 0x40; each block in executeBindings tests a mask that
                // includes that bit.
                mDirtyFlags = 0x40L;
        }
        // The nested binding has its own flags and must be invalidated as well.
        incAgentBioText.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending nested binding also counts, so waiting callers cover both layouts.
        if (incAgentBioText.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps known variable ids to their setters, for example 75 to setIsSettingPreferred.
        // Unknown ids return false.
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else if (85 == variableId) {
            setListingImage((String[]) variable);
        }
        else if (15 == variableId) {
            setBroker((Broker) variable);
        }
        else if (75 == variableId) {
            setIsSettingPreferred((android.databinding.ObservableBoolean) variable);
        }
        else if (80 == variableId) {
            setLetterHint((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorConfig2(@Nullable ColorConfigurator2 colorConfig2) {
        // Only stores the value: no dirty bit, no rebind, and executeBindings does not read it.
        // The same holds for setListingImage and setLetterHint.
        this.mColorConfig2 = colorConfig2;
    }
    @Override
    public void setListingImage(@Nullable String[] listingImage) {
        this.mListingImage = listingImage;
    }
    @Override
    public void setBroker(@Nullable Broker broker) {
        this.mBroker = broker;
        synchronized(this) {
            // Bit 0x10 enables the broker block (mask 0x50) in the next executeBindings pass,
            // which requestRebind only schedules.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setIsSettingPreferred(@Nullable android.databinding.ObservableBoolean isSettingPreferred) {
        // Registers this ObservableBoolean in local slot 1 and drops the listener on any earlier
        // one, so set() calls reach onFieldChange; null only unregisters.
        updateRegistration(1, isSettingPreferred);
        this.mIsSettingPreferred = isSettingPreferred;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setLetterHint(@Nullable String letterHint) {
        this.mLetterHint = letterHint;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included binding and slot 1 the preferred flag; returning true schedules a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncAgentBioText((renredex.com.booj.databinding.VAgentbioheadertextBinding) object, fieldId);
            case 1 :
                return onChangeIsSettingPreferred((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncAgentBioText(renredex.com.booj.databinding.VAgentbioheadertextBinding incAgentBioText, int fieldId) {
        // A whole-object change (fieldId 0) sets bit 0x1. No block tests that bit, but the nonzero
        // flags start a pass that ends by running the nested binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsSettingPreferred(android.databinding.ObservableBoolean isSettingPreferred, int fieldId) {
        // ObservableBoolean.set() notifies with field id 0, so a toggle sets 0x2 and the flipper
        // and clickability block reruns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a change made during the pass is kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int isSettingPreferredInt1_____BrokerPreferred____BrokerNoPref = 0;
        renredex.com.booj.brokers.Broker broker = mBroker;
        android.databinding.ObservableBoolean isSettingPreferred = mIsSettingPreferred;
        java.lang.String btnBrokerContactAndroidStringBioBtnTeamContactBrokerBindBrokerName1 = null;
        boolean isSettingPreferredGet = false;
        renredex.com.booj.account.ActiveAccountManager activeAccountManager = null;
        boolean brokerIsTeam = false;
        android.graphics.drawable.Drawable colorConfigColorConfig2BtnBGBtnAndroidColorConvertColorToDrawableBtnBGsActiveBrandColorColorConfigColorConfig2BtnBG = null;
        android.graphics.drawable.Drawable colorConfigColorConfig2BtnBGBtnAndroidColorConvertColorToDrawableBtnBGsActiveBrandColorColorConfigColorConfig2BtnBGColorConfigColorConfig2BtnBG = null;
        boolean isSettingPreferredInt1FalseBooleanFalse = false;
        int isSettingPreferredInt0_1 = 0;
        boolean isSettingPreferredInt1ViewVISIBLEViewGoneBooleanTrueViewVISIBLEViewGone = false;

        // Runs on a broker change or a full refresh. A null broker leaves brokerIsTeam false and
        // picks the agent label.
        if ((dirtyFlags & 0x50L) != 0) {
                if (broker != null) {
                    // read broker.is_team
                    brokerIsTeam = broker.is_team;
                }
            if((dirtyFlags & 0x50L) != 0) {
                if(brokerIsTeam) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // Example: a team broker (is_team true) shows bio_btnTeamContact on the contact
            // button; otherwise the button shows bio_btnAgentContact.
            if(brokerIsTeam) {
                    // read btnBrokerContact.getResources().getString(R.string.bio_btnTeamContact)
                    btnBrokerContactAndroidStringBioBtnTeamContactBrokerBindBrokerName1 = btnBrokerContact.getResources().getString(R.string.bio_btnTeamContact);
            }
            else {
                    // read btnBrokerContact.getResources().getString(R.string.bio_btnAgentContact)
                    btnBrokerContactAndroidStringBioBtnTeamContactBrokerBindBrokerName1 = btnBrokerContact.getResources().getString(R.string.bio_btnAgentContact);
            }
        }
        // Example: flag true gives flipper index 1 and a button that can't be clicked; flag false
        // or a null observable gives index 0 and a clickable button.
        if ((dirtyFlags & 0x42L) != 0) {
                if (isSettingPreferred != null) {
                    // read isSettingPreferred.get()
                    isSettingPreferredGet = isSettingPreferred.get();
                }
            if((dirtyFlags & 0x42L) != 0) {
                if(isSettingPreferredGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


            // read !isSettingPreferred.get()
            isSettingPreferredInt1FalseBooleanFalse = !(isSettingPreferredGet);
            // read isSettingPreferred.get() ? 1 : 0
            isSettingPreferredInt0_1 = ((isSettingPreferredGet) ? (1) : (0));
        }
        // Runs only on a full refresh. A branded app (a null manager counts as not branded) makes
        // the flipper GONE, otherwise VISIBLE. Both button backgrounds are converted separately
        // from the static getButtonBG(), so each view gets its own ColorDrawable.
        if ((dirtyFlags & 0x40L) != 0) {
            // read ActiveAccountManager.getInstance()
            activeAccountManager = renredex.com.booj.account.ActiveAccountManager.getInstance();

                // read ActiveAccountManager.getInstance()?.isBrandedApp()
                isSettingPreferredInt1ViewVISIBLEViewGoneBooleanTrueViewVISIBLEViewGone = (((activeAccountManager) != (null)) ? (activeAccountManager.isBrandedApp()) : (false));
            if((dirtyFlags & 0x40L) != 0) {
                if(isSettingPreferredInt1ViewVISIBLEViewGoneBooleanTrueViewVISIBLEViewGone) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


            // read ActiveAccountManager.getInstance()?.isBrandedApp() ? View.GONE : View.VISIBLE
            isSettingPreferredInt1_____BrokerPreferred____BrokerNoPref = ((isSettingPreferredInt1ViewVISIBLEViewGoneBooleanTrueViewVISIBLEViewGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));



                // read ColorConfigurator2.getButtonBG()
                colorConfigColorConfig2BtnBGBtnAndroidColorConvertColorToDrawableBtnBGsActiveBrandColorColorConfigColorConfig2BtnBG = Converters.convertColorToDrawable(ColorConfigurator2.getButtonBG());

                // read ColorConfigurator2.getButtonBG()
                colorConfigColorConfig2BtnBGBtnAndroidColorConvertColorToDrawableBtnBGsActiveBrandColorColorConfigColorConfig2BtnBGColorConfigColorConfig2BtnBG = Converters.convertColorToDrawable(ColorConfigurator2.getButtonBG());
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // The outline box is applied as the background of the frame held in slot 2.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnBrokerContact, colorConfigColorConfig2BtnBGBtnAndroidColorConvertColorToDrawableBtnBGsActiveBrandColorColorConfigColorConfig2BtnBG);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.frameLayout, ColorConfigurator2.getOutlineBox());
            // Here the whole flipper is hidden in branded apps, not only tvBrokerPreferred as in
            // the phone layout.
            this.preferredButtonViewFlipper.setVisibility(isSettingPreferredInt1_____BrokerPreferred____BrokerNoPref);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvBrokerPreferred, colorConfigColorConfig2BtnBGBtnAndroidColorConvertColorToDrawableBtnBGsActiveBrandColorColorConfigColorConfig2BtnBGColorConfigColorConfig2BtnBG);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // The label was chosen from is_team above, and the broker is then passed down to the
            // included binding and the helpers.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnBrokerContact, btnBrokerContactAndroidStringBioBtnTeamContactBrokerBindBrokerName1);
            this.incAgentBioText.setBroker(broker);
            renredex.com.booj.view.BindingHelper.doBindAgentImage(this.ivAgentMasterIfNull, broker);
            renredex.com.booj.view.BindingHelper.pvBindBrokerPreferredBtn(this.tvBrokerPreferred, broker);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // The 0 or 1 computed above goes to BindingHelper.bindViewFlipper; this layout sets no
            // alpha on the button.
            renredex.com.booj.view.BindingHelper.bindViewFlipper(this.preferredButtonViewFlipper, isSettingPreferredInt0_1);
            this.tvBrokerPreferred.setClickable(isSettingPreferredInt1FalseBooleanFalse);
        }
        // The nested binding runs last, after it has received the broker in this pass.
        executeBindingsOn(incAgentBioText);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
