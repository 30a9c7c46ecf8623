/*
 * Binds a navigation header layout to a Broker and a NavigationHeaderCallbacks object. The
 * constructor pulls nine views out of the inflated layout and wires four click listeners. Setters
 * record which input changed as bits in mDirtyFlags and request a rebind, and executeBindings
 * later reads and clears those bits to push broker-derived text, visibility and images into the
 * views. A full invalidation (bit 0x8) also installs the click listeners and backgrounds, while a
 * broker change (0x4) refreshes only the broker-dependent views. Every click, whatever view it
 * comes from, goes to _internalCallbackOnClick and on to the current callback's headerViewClicked.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implements the Listener interface so the four OnClickListener objects built in the constructor
 * can call back into _internalCallbackOnClick, each with its own source id.
 */
public class NavHeaderMainBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings finds all nine views through
        // their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ImageView navHeaderImage;
    @NonNull
    public final renredex.com.booj.view.CustomFontButton tvBrokerContactMe;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivAgentMasterIfNull;
    @NonNull
    public final android.widget.TextView navHeaderPhone;
    @NonNull
    public final android.widget.TextView tvAgentNameFull;
    @NonNull
    public final android.widget.FrameLayout navHeaderImageFrame;
    @NonNull
    public final android.widget.TextView tvNavHeaderAgentTitle;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The ViewFlipper whose shown child is chosen in executeBindings from whether a broker is set.
     */
    @NonNull
    private final android.widget.ViewFlipper mboundView1;
    // variables
    @Nullable
    private renredex.com.booj.config.ColorConfigurator2 mColorConfig2;
    @Nullable
    private renredex.com.booj.callbacks.NavigationHeaderCallbacks mCallback;
    @Nullable
    private renredex.com.booj.brokers.Broker mBroker;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mNavHeaderImageFrameClickListener;
    @Nullable
    private final android.view.View.OnClickListener mNavHeaderPhoneClickListener;
    @Nullable
    private final android.view.View.OnClickListener mTvBrokerContactMeClickListener;
    @Nullable
    private final android.view.View.OnClickListener mNavHeaderImageClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Takes the nine views from root by their slot in the layout (0 to 8) and clears each one's
     * tag once captured. It then creates one click listener per clickable view with source ids 1
     * to 4 and schedules a full first bind. The field's all-ones start value is replaced by
     * invalidateAll's 0x8 here.
     */
    public NavHeaderMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 says no observable fields are tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivAgentMasterIfNull = (com.facebook.drawee.view.SimpleDraweeView) bindings[8];
        this.ivAgentMasterIfNull.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ViewFlipper) bindings[1];
        this.mboundView1.setTag(null);
        this.navHeaderImage = (android.widget.ImageView) bindings[2];
        this.navHeaderImage.setTag(null);
        this.navHeaderImageFrame = (android.widget.FrameLayout) bindings[7];
        this.navHeaderImageFrame.setTag(null);
        this.navHeaderPhone = (android.widget.TextView) bindings[5];
        this.navHeaderPhone.setTag(null);
        this.tvAgentNameFull = (android.widget.TextView) bindings[3];
        this.tvAgentNameFull.setTag(null);
        this.tvBrokerContactMe = (renredex.com.booj.view.CustomFontButton) bindings[6];
        this.tvBrokerContactMe.setTag(null);
        this.tvNavHeaderAgentTitle = (android.widget.TextView) bindings[4];
        this.tvNavHeaderAgentTitle.setTag(null);
        setRootTag(root);
        // listeners
        mNavHeaderImageFrameClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        mNavHeaderPhoneClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        mTvBrokerContactMeClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        mNavHeaderImageClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Without this call the views would stay empty and no listener would be attached, since
        // only a pass with bit 0x8 installs listeners and the setters never set that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone passes both the 0xc and 0x8 checks in
                // executeBindings, so every view is refreshed and earlier 0x2 or 0x4 bits add
                // nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has copied and cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps the three layout variable ids to their typed setters; an unknown id returns false
        // so the caller knows the variable isn't part of this layout. A value of the wrong type
        // fails with ClassCastException at the cast.
        switch(variableId) {
            case 28 :
                setColorConfig2((renredex.com.booj.config.ColorConfigurator2) variable);
                return true;
            case 17 :
                setCallback((renredex.com.booj.callbacks.NavigationHeaderCallbacks) variable);
                return true;
            case 15 :
                setBroker((renredex.com.booj.brokers.Broker) variable);
                return true;
        }
        return false;
    }

    /**
     * Only stores the value: no dirty bit is set and no rebind is requested, and executeBindings
     * reads ColorConfigurator2's static getters rather than this field.
     */
    public void setColorConfig2(@Nullable renredex.com.booj.config.ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }
    @Nullable
    public renredex.com.booj.config.ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }
    public void setCallback(@Nullable renredex.com.booj.callbacks.NavigationHeaderCallbacks Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings, so a new callback redraws nothing;
            // clicks read mCallback at the moment they happen, so the new callback takes effect at
            // once.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public renredex.com.booj.callbacks.NavigationHeaderCallbacks getCallback() {
        return mCallback;
    }
    public void setBroker(@Nullable renredex.com.booj.brokers.Broker Broker) {
        this.mBroker = Broker;
        synchronized(this) {
            // Bit 0x4 is part of mask 0xc, so a new broker, or null, refreshes the seven
            // broker-dependent views on the next pass but leaves listeners and backgrounds alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public renredex.com.booj.brokers.Broker getBroker() {
        return mBroker;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable inputs are registered (the constructor passes 0), so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter running during this pass sets
        // fresh bits that trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // callback
        renredex.com.booj.callbacks.NavigationHeaderCallbacks callback = mCallback;
        // broker == null
        boolean brokerNull = false;
        // broker.is_team
        boolean brokerIsTeam = false;
        // broker.getNavHeaderPhoneNumber()
        String brokerGetNavHeaderPhoneNumber = null;
        // broker == null ? View.VISIBLE : View.GONE
        int brokerNullViewVISIBLEViewGONE = 0;
        String androidStringBioBtnTeamContactAndroidStringBioBtnAgentContact = null;
        // broker
        renredex.com.booj.brokers.Broker broker = mBroker;
        // broker == null ? 0 : 1
        int brokerNullInt0Int1 = 0;

        if ((dirtyFlags & 0xcL) != 0) {



                // With a null broker, is_team stays false and the phone text stays null.
                if (broker != null) {
                    // read broker.is_team
                    brokerIsTeam = broker.is_team;
                    // read broker.getNavHeaderPhoneNumber()
                    brokerGetNavHeaderPhoneNumber = broker.getNavHeaderPhoneNumber();
                }
        }
        // Derives display values from the broker. For example, a non-null broker with is_team true
        // gives flipper child 1, the header image GONE and the bio_btnTeamContact text. A null
        // broker gives child 0, the image VISIBLE and the bio_btnAgentContact text.
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(brokerIsTeam) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read broker == null
                brokerNull = (broker) == (null);
            if((dirtyFlags & 0xcL) != 0) {
                if(brokerNull) {
                        dirtyFlags |= 0x40L;
                                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                                        dirtyFlags |= 0x200L;
                }
            }
                // read brokerIsTeam ? @string/bio_btnTeamContact : @string/bio_btnAgentContact
                androidStringBioBtnTeamContactAndroidStringBioBtnAgentContact = brokerIsTeam ? tvBrokerContactMe.getResources().getString(R.string.bio_btnTeamContact) : tvBrokerContactMe.getResources().getString(R.string.bio_btnAgentContact);
                // read brokerNull ? View.VISIBLE : View.GONE
                brokerNullViewVISIBLEViewGONE = brokerNull ? View.VISIBLE : View.GONE;
                // read brokerNull ? 0 : 1
                brokerNullInt0Int1 = brokerNull ? 0 : 1;
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // The broker itself, possibly null, is handed to BindingHelper for the agent image,
            // name and title, so those helpers decide how a missing broker is shown.
            renredex.com.booj.view.BindingHelper.doBindAgentImage(this.ivAgentMasterIfNull, broker);
            renredex.com.booj.view.BindingHelper.bindViewFlipper(this.mboundView1, brokerNullInt0Int1);
            this.navHeaderImage.setVisibility(brokerNullViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.navHeaderPhone, brokerGetNavHeaderPhoneNumber);
            renredex.com.booj.view.BindingHelper.bindBrokerName(this.tvAgentNameFull, broker);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBrokerContactMe, androidStringBioBtnTeamContactAndroidStringBioBtnAgentContact);
            renredex.com.booj.view.BindingHelper.pvBindBrokerTitle(this.tvNavHeaderAgentTitle, broker);
        }
        // Runs only on a full invalidation (0x8), so listeners and backgrounds are set after
        // construction or invalidateAll, not on each broker change. The backgrounds come from
        // ColorConfigurator2's static getters.
        if ((dirtyFlags & 0x8L) != 0) {
            this.navHeaderImage.setOnClickListener(mNavHeaderImageClickListener);
            this.navHeaderImageFrame.setOnClickListener(mNavHeaderImageFrameClickListener);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.navHeaderImageFrame, renredex.com.booj.config.ColorConfigurator2.getOutlineBox());
            this.navHeaderPhone.setOnClickListener(mNavHeaderPhoneClickListener);
            // getButtonBG's value is turned into a drawable by Converters.convertColorToDrawable
            // before being set as the button background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvBrokerContactMe, android.databinding.adapters.Converters.convertColorToDrawable(renredex.com.booj.config.ColorConfigurator2.getButtonBG()));
            this.tvBrokerContactMe.setOnClickListener(mTvBrokerContactMeClickListener);
        }
    }
    // callback methods
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each listener in the constructor: 1 for the header
        // image, 2 for the phone text, 3 for the contact button, 4 for the image frame. Every case
        // makes the same call, so the callback can tell the sources apart only by the View passed
        // in.
        switch(sourceId) {
            case 1: {
                // callback.headerViewClicked(view)
                boolean callbackNotNull = false;
                renredex.com.booj.callbacks.NavigationHeaderCallbacks callback = mCallback;
                // Reads mCallback once and skips the call when it is null, so clicks before
                // setCallback, or after setting null, do nothing.
                callbackNotNull = (callback) != (null);
                if (callbackNotNull) {
                    callback.headerViewClicked(callbackArg_0);
                }
                break;
            }
            case 4: {
                // callback.headerViewClicked(view)
                boolean callbackNotNull = false;
                renredex.com.booj.callbacks.NavigationHeaderCallbacks callback = mCallback;
                callbackNotNull = (callback) != (null);
                if (callbackNotNull) {
                    callback.headerViewClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                // callback.headerViewClicked(view)
                boolean callbackNotNull = false;
                renredex.com.booj.callbacks.NavigationHeaderCallbacks callback = mCallback;
                callbackNotNull = (callback) != (null);
                if (callbackNotNull) {
                    callback.headerViewClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // callback.headerViewClicked(view)
                boolean callbackNotNull = false;
                renredex.com.booj.callbacks.NavigationHeaderCallbacks callback = mCallback;
                callbackNotNull = (callback) != (null);
                if (callbackNotNull) {
                    callback.headerViewClicked(callbackArg_0);
                }
                break;
            }
        }
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument form inflates
        // R.layout.nav_header_main through DataBindingUtil, optionally attaching it to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (NavHeaderMainBinding)android.databinding.DataBindingUtil.<NavHeaderMainBinding>inflate(inflater, R.layout.nav_header_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root has no parent until
        // the caller adds it.
        return bind(inflater.inflate(R.layout.nav_header_main, null, false), bindingComponent);
    }
    @NonNull
    public static NavHeaderMainBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavHeaderMainBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag isn't layout/nav_header_main_0, including one with a null
        // tag, with a RuntimeException before the constructor runs.
        if (!"layout/nav_header_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NavHeaderMainBinding(bindingComponent, view);
    }
}
