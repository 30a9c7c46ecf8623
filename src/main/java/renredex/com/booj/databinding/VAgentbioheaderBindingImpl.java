/*
 * Binds a broker bio header layout through Android data binding. Setters store values, set bits in
 * mDirtyFlags and request a rebind, and executeBindings later reads and clears those bits to
 * decide which views to write. Bit 0x40 means a full refresh, 0x10 the broker, 0x2 the observable
 * preferred flag and 0x1 the included text binding. A broker change sets the contact button text,
 * passes the broker to the included binding and binds the agent image and the preferred button.
 * The flag sets that button's alpha and clickability, and a full refresh also applies backgrounds
 * and hides the button in branded apps.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.config.ColorConfigurator2;

import android.databinding.adapters.Converters;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class VAgentbioheaderBindingImpl extends VAgentbioheaderBinding  {

    /**
     * Seven binding slots in all: the layout at slot 0 (the root LinearLayout) includes
     * v_agentbioheadertext, and that nested binding is stored in slot 5.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
    /**
     * Views that have an id but no binding expression; gridView is put in slot 6 so the
     * constructor can cast it from the array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, 
            new String[] {"v_agentbioheadertext"},
            new int[] {5},
            new int[] {R.layout.v_agentbioheadertext});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gridView, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    /**
     * mapBindings walks the inflated root once and fills a 7-element array indexed as sIncludes
     * and sViewsWithIds declare; the private constructor then unpacks that array.
     */
    public VAgentbioheaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VAgentbioheaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local field slots: 0 for the included binding and 1 for
        // the ObservableBoolean, matching onFieldChange. The button row, loading wheel and flipper
        // have no slot in this layout and are passed as null.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (renredex.com.booj.view.CustomFontButton) bindings[3]
            , (ui.AutoHeightGridView) bindings[6]
            , (renredex.com.booj.databinding.VAgentbioheadertextBinding) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.LinearLayout) null
            , (android.widget.ProgressBar) null
            , (android.widget.ViewFlipper) null
            , (renredex.com.booj.view.CustomFontTextView) bindings[4]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views in the
        // hierarchy.
        this.bioHeaderTop.setTag(null);
        this.btnBrokerContact.setTag(null);
        this.ivAgentMasterIfNull.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.tvBrokerPreferred.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass, so every bound view gets its initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the full-refresh bit. Every block in
                // executeBindings tests a mask that includes 0x40, so all of them run.
                mDirtyFlags = 0x40L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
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
        // Pending work in the included layout also counts, so a caller waiting on this binding
        // also waits for the nested one.
        if (incAgentBioText.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps each known variable id to its setter, for example 15 to setBroker. Any other id
        // returns false, which tells the caller the variable was not taken.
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
        // Only stores the value: no dirty bit is set, no rebind is requested and executeBindings
        // does not read it. setListingImage and setLetterHint behave the same way.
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
            // Bit 0x10 selects the broker block (mask 0x50) in executeBindings. requestRebind only
            // schedules that pass and does not run it now.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setIsSettingPreferred(@Nullable android.databinding.ObservableBoolean isSettingPreferred) {
        // Moves the change listener in local slot 1 from any earlier ObservableBoolean to this
        // one, so later set() calls reach onFieldChange. Passing null only unregisters.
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
        // Routes change callbacks by local field slot: 0 is the included text binding and 1 the
        // preferred flag. Returning true makes the framework schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncAgentBioText((renredex.com.booj.databinding.VAgentbioheadertextBinding) object, fieldId);
            case 1 :
                return onChangeIsSettingPreferred((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncAgentBioText(renredex.com.booj.databinding.VAgentbioheadertextBinding incAgentBioText, int fieldId) {
        // Only fieldId 0, a whole-object change, counts. Bit 0x1 matches no block in
        // executeBindings, but nonzero flags still start a pass, and that pass ends in
        // executeBindingsOn(incAgentBioText).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsSettingPreferred(android.databinding.ObservableBoolean isSettingPreferred, int fieldId) {
        // ObservableBoolean.set() notifies with field id 0, so a toggle sets bit 0x2 and the alpha
        // and clickability block runs again.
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
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // during the pass then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once, so every block in this pass sees the same broker and the same
        // flag.
        renredex.com.booj.brokers.Broker broker = mBroker;
        android.databinding.ObservableBoolean isSettingPreferred = mIsSettingPreferred;
        java.lang.String btnBrokerContactAndroidStringBioBtnTeamContactBrokerBindBrokerName1 = null;
        int isSettingPreferredInt1ViewVISIBLEViewGONE = 0;
        renredex.com.booj.account.ActiveAccountManager activeAccountManager = null;
        boolean isSettingPreferredGet = false;
        boolean brokerIsTeam = false;
        boolean isSettingPreferredInt1ViewVISIBLEViewGoneBooleanTrueViewVISIBLEViewGone = false;
        float isSettingPreferredInt8AlphaAlpha1f = 0;
        android.graphics.drawable.Drawable colorConfigColorConfig2BtnBGBtnAndroidColorConvertColorToDrawableBtnBGsActiveBrandColorColorConfigColorConfig2BtnBG = null;
        android.graphics.drawable.Drawable colorConfigColorConfig2BtnBGBtnAndroidColorConvertColorToDrawableBtnBGsActiveBrandColorColorConfigColorConfig2BtnBGColorConfigColorConfig2BtnBG = null;

        // Runs on a broker change (0x10) or a full refresh (0x40). A null broker leaves
        // brokerIsTeam false.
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
            // Example: a broker with is_team true gets the bio_btnTeamContact label; a broker with
            // is_team false, or a null broker, gets bio_btnAgentContact.
            if(brokerIsTeam) {
                    // read btnBrokerContact.getResources().getString(R.string.bio_btnTeamContact)
                    btnBrokerContactAndroidStringBioBtnTeamContactBrokerBindBrokerName1 = btnBrokerContact.getResources().getString(R.string.bio_btnTeamContact);
            }
            else {
                    // read btnBrokerContact.getResources().getString(R.string.bio_btnAgentContact)
                    btnBrokerContactAndroidStringBioBtnTeamContactBrokerBindBrokerName1 = btnBrokerContact.getResources().getString(R.string.bio_btnAgentContact);
            }
        }
        // The branded-app state is read only on a full refresh, so a change to it shows only after
        // invalidateAll. A null manager counts as not branded, which leaves the preferred button
        // VISIBLE.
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
            isSettingPreferredInt1ViewVISIBLEViewGONE = ((isSettingPreferredInt1ViewVISIBLEViewGoneBooleanTrueViewVISIBLEViewGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs on a flag change or a full refresh. Example: flag true gives alpha 0.3 and a button
        // that can't be clicked; flag false or a null observable gives alpha 1.0 and a clickable
        // button.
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


            // read isSettingPreferred.get() ? 0.3f : 1.0f
            isSettingPreferredInt8AlphaAlpha1f = ((isSettingPreferredGet) ? (0.3f) : (1.0f));
        }
        // Both drawables come from the static ColorConfigurator2.getButtonBG(), not from
        // mColorConfig2. They are converted separately, so each view gets its own ColorDrawable.
        if ((dirtyFlags & 0x40L) != 0) {



                // read ColorConfigurator2.getButtonBG()
                colorConfigColorConfig2BtnBGBtnAndroidColorConvertColorToDrawableBtnBGsActiveBrandColorColorConfigColorConfig2BtnBG = Converters.convertColorToDrawable(ColorConfigurator2.getButtonBG());

                // read ColorConfigurator2.getButtonBG()
                colorConfigColorConfig2BtnBGBtnAndroidColorConvertColorToDrawableBtnBGsActiveBrandColorColorConfigColorConfig2BtnBGColorConfigColorConfig2BtnBG = Converters.convertColorToDrawable(ColorConfigurator2.getButtonBG());
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // These writes happen only on a full refresh. The outline box from ColorConfigurator2
            // is passed directly as the frame's background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnBrokerContact, colorConfigColorConfig2BtnBGBtnAndroidColorConvertColorToDrawableBtnBGsActiveBrandColorColorConfigColorConfig2BtnBG);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.frameLayout, ColorConfigurator2.getOutlineBox());
            this.tvBrokerPreferred.setVisibility(isSettingPreferredInt1ViewVISIBLEViewGONE);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvBrokerPreferred, colorConfigColorConfig2BtnBGBtnAndroidColorConvertColorToDrawableBtnBGsActiveBrandColorColorConfigColorConfig2BtnBGColorConfigColorConfig2BtnBG);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnBrokerContact, btnBrokerContactAndroidStringBioBtnTeamContactBrokerBindBrokerName1);
            // Passing the broker to the included binding marks it dirty there. Its views update
            // when executeBindingsOn runs at the end of this method.
            this.incAgentBioText.setBroker(broker);
            renredex.com.booj.view.BindingHelper.doBindAgentImage(this.ivAgentMasterIfNull, broker);
            renredex.com.booj.view.BindingHelper.pvBindBrokerPreferredBtn(this.tvBrokerPreferred, broker);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // api target 11

            if(getBuildSdkInt() >= 11) {
                // View.setAlpha exists only from API 11 on, so older platforms keep full opacity
                // and change only clickability.
                this.tvBrokerPreferred.setAlpha(isSettingPreferredInt8AlphaAlpha1f);
            }
            this.tvBrokerPreferred.setClickable(!isSettingPreferredGet);
        }
        // The included layout's pending bindings run last, after it has received the broker above.
        executeBindingsOn(incAgentBioText);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
