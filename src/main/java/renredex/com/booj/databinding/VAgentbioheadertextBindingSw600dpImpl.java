/*
 * Binds a broker header layout: it holds a root frame, the agent text views, a social-rows
 * container and seven icon image views, and fills them from a Broker and a click callback. The
 * setters store variables; the broker and callback setters also set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes a snapshot of those bits and updates only the
 * views that depend on them. Each icon gets a click wrapper that carries a source id, and
 * _internalCallbackOnClick maps that id to one social network name, looks up the broker's value
 * for it and hands it to the callback. Icon tint and office text color come from static
 * ColorConfigurator2 getters and are applied only on a full refresh.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.brokers.Broker;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.view.BindingHelper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import broker.BrokerSocialCallback;

public class VAgentbioheadertextBindingSw600dpImpl extends VAgentbioheadertextBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are declared, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id that has no binding tag to its slot in the bindings array, here slot 12, so
     * mapBindings can still place that view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(renredex.com.booj.R.id.layout_Top, 12);
    }
    // views
    @NonNull
    private final android.support.percent.PercentFrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * mboundView2 to mboundView8 are the seven social icons. In order they belong to facebook,
     * googleplus, instagram, linkedin, periscope, twitter and youtube, both for their visibility
     * and for their click source ids 1 to 7.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated view tree into an array of 13 slots, indices 0 to 12, which
     * the private constructor then casts into typed fields.
     */
    public VAgentbioheadertextBindingSw600dpImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indices must match the layout. Slots 1, 12, 9 and 11 go to the superclass constructor
     * in that order, and the zero is its count of observed fields; the other slots are kept here.
     */
    private VAgentbioheadertextBindingSw600dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.HorizontalScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        // Each bound view's tag is cleared after mapBindings has located it, so the tag values the
        // layout used for lookup do not stay on the views.
        this.layoutSocialRows.setTag(null);
        this.mboundView0 = (android.support.percent.PercentFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvAgentNameFull.setTag(null);
        this.tvAgentOffice.setTag(null);
        // Links the root view to this binding object so the binding can be found from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 5);
        // There is one wrapper per icon, each holding this object and a source id, and a click on
        // the view calls _internalCallbackOnClick with that id. Each field number is the id plus
        // ten; for example, mCallback15 carries id 5 and mCallback17 carries id 7.
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 7);
        // Sets the full-refresh bit so that the first executeBindings pass sets visibility, texts,
        // listeners and tints; this replaces the all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit. executeBindings treats it both as a broker change
                // (mask 0x48, which also covers 0x8) and as the trigger for the one-time listener
                // and color pass (mask 0x40).
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the callback bit 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a variable id to its setter and returns false for any id not listed here,
        // leaving all state unchanged. A value of the wrong type makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else if (17 == variableId) {
            setCallback((BrokerSocialCallback) variable);
        }
        else if (85 == variableId) {
            setListingImage((String[]) variable);
        }
        else if (15 == variableId) {
            setBroker((Broker) variable);
        }
        else if (122 == variableId) {
            setSocial((java.util.List<java.lang.String>) variable);
        }
        else if (80 == variableId) {
            setLetterHint((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        // Only stores the value: no dirty bit is set and no rebind is requested, so nothing is
        // redrawn by this call.
        this.mColorConfig2 = ColorConfig2;
    }
    @Override
    public void setCallback(@Nullable BrokerSocialCallback Callback) {
        // The callback is read again from mCallback when a click arrives, so storing it is enough
        // for clicks to reach it. Bit 0x2 is recorded and a rebind is requested, but
        // executeBindings tests only 0x8 and 0x40.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id that setVariable maps to this setter, so observers of the binding see
        // the change.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setListingImage(@Nullable String[] ListingImage) {
        this.mListingImage = ListingImage;
    }
    @Override
    public void setBroker(@Nullable Broker Broker) {
        // Bit 0x8 marks the broker as changed; executeBindings recomputes icon visibility and the
        // three broker text bindings when it sees 0x8 or 0x40.
        this.mBroker = Broker;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Property id 15 matches the id that setVariable routes to setBroker.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setSocial(@Nullable java.util.List<java.lang.String> Social) {
        this.mSocial = Social;
    }
    @Override
    public void setLetterHint(@Nullable java.lang.String LetterHint) {
        this.mLetterHint = LetterHint;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the superclass was given a count of zero), so no
        // field change ever needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the bits and clears them under the lock. A setter called during this pass sets
        // fresh bits in mDirtyFlags and asks for another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean mBrokerHasSocialMediaMethodJavaLangStringPeriscope = false;
        int mBrokerHasSocialMediaMethodJavaLangStringPeriscopeViewVISIBLEViewGONE = 0;
        boolean mBrokerHasSocialMediaMethodJavaLangStringLinkedin = false;
        int mBrokerHasSocialMediaMethodJavaLangStringLinkedinViewVISIBLEViewGONE = 0;
        boolean mBrokerHasSocialMediaMethodJavaLangStringYoutube = false;
        int mBrokerHasSocialMediaMethodJavaLangStringYoutubeViewVISIBLEViewGONE = 0;
        boolean mBrokerHasSocialMediaMethodJavaLangStringTwitter = false;
        int mBrokerHasSocialMediaMethodJavaLangStringTwitterViewVISIBLEViewGONE = 0;
        boolean mBrokerHasSocialMediaMethodJavaLangStringFacebook = false;
        int mBrokerHasSocialMediaMethodJavaLangStringFacebookViewVISIBLEViewGONE = 0;
        boolean mBrokerHasSocialMediaMethodJavaLangString = false;
        int mBrokerHasSocialMediaMethodJavaLangStringViewVISIBLEViewGONE = 0;
        BrokerSocialCallback callback = mCallback;
        boolean mBrokerHasSocialMediaMethodJavaLangStringInstagram = false;
        int mBrokerHasSocialMediaMethodJavaLangStringInstagramViewVISIBLEViewGONE = 0;
        boolean mBrokerHasSocialMediaMethodJavaLangStringGoogleplus = false;
        int mBrokerHasSocialMediaMethodJavaLangStringGoogleplusViewVISIBLEViewGONE = 0;
        // mBroker is read once into a local so every view in this pass is bound from the same
        // broker, even if setBroker runs at the same time.
        Broker broker = mBroker;

        // Runs on a broker change (0x8) or a full refresh (0x40). When broker is null every flag
        // stays false, so all seven icons and layoutSocialRows end up GONE.
        if ((dirtyFlags & 0x48L) != 0) {
            if (broker != null) {
                // read broker.hasSocialMediaMethod("periscope")
                mBrokerHasSocialMediaMethodJavaLangStringPeriscope = broker.hasSocialMediaMethod("periscope");
                // read broker.hasSocialMediaMethod("linkedin")
                mBrokerHasSocialMediaMethodJavaLangStringLinkedin = broker.hasSocialMediaMethod("linkedin");
                // read broker.hasSocialMediaMethod("youtube")
                mBrokerHasSocialMediaMethodJavaLangStringYoutube = broker.hasSocialMediaMethod("youtube");
                // read broker.hasSocialMediaMethod("twitter")
                mBrokerHasSocialMediaMethodJavaLangStringTwitter = broker.hasSocialMediaMethod("twitter");
                // read broker.hasSocialMediaMethod("facebook")
                mBrokerHasSocialMediaMethodJavaLangStringFacebook = broker.hasSocialMediaMethod("facebook");
                // read broker.hasSocialMediaMethod("instagram")
                mBrokerHasSocialMediaMethodJavaLangStringInstagram = broker.hasSocialMediaMethod("instagram");
                // read broker.hasSocialMediaMethod("")
                mBrokerHasSocialMediaMethodJavaLangString = broker.hasSocialMediaMethod("");
                // read broker.hasSocialMediaMethod("googleplus")
                mBrokerHasSocialMediaMethodJavaLangStringGoogleplus = broker.hasSocialMediaMethod("googleplus");
            }
        // Each of these tests records the branch it took as an extra bit in the local dirtyFlags
        // copy only; these bits are not written back to mDirtyFlags.
        if((dirtyFlags & 0x48L) != 0) {
            if(mBrokerHasSocialMediaMethodJavaLangStringPeriscope) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }
        if((dirtyFlags & 0x48L) != 0) {
            if(mBrokerHasSocialMediaMethodJavaLangStringLinkedin) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        if((dirtyFlags & 0x48L) != 0) {
            if(mBrokerHasSocialMediaMethodJavaLangStringYoutube) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        if((dirtyFlags & 0x48L) != 0) {
            if(mBrokerHasSocialMediaMethodJavaLangStringTwitter) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        if((dirtyFlags & 0x48L) != 0) {
            if(mBrokerHasSocialMediaMethodJavaLangStringFacebook) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
        }
        if((dirtyFlags & 0x48L) != 0) {
            if(mBrokerHasSocialMediaMethodJavaLangStringInstagram) {
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
            }
        }
        if((dirtyFlags & 0x48L) != 0) {
            if(mBrokerHasSocialMediaMethodJavaLangString) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
        }
        if((dirtyFlags & 0x48L) != 0) {
            if(mBrokerHasSocialMediaMethodJavaLangStringGoogleplus) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
        }
            // read broker.hasSocialMediaMethod("periscope") ? View.VISIBLE : View.GONE
            mBrokerHasSocialMediaMethodJavaLangStringPeriscopeViewVISIBLEViewGONE = ((mBrokerHasSocialMediaMethodJavaLangStringPeriscope) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read broker.hasSocialMediaMethod("linkedin") ? View.VISIBLE : View.GONE
            mBrokerHasSocialMediaMethodJavaLangStringLinkedinViewVISIBLEViewGONE = ((mBrokerHasSocialMediaMethodJavaLangStringLinkedin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read broker.hasSocialMediaMethod("youtube") ? View.VISIBLE : View.GONE
            mBrokerHasSocialMediaMethodJavaLangStringYoutubeViewVISIBLEViewGONE = ((mBrokerHasSocialMediaMethodJavaLangStringYoutube) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read broker.hasSocialMediaMethod("twitter") ? View.VISIBLE : View.GONE
            mBrokerHasSocialMediaMethodJavaLangStringTwitterViewVISIBLEViewGONE = ((mBrokerHasSocialMediaMethodJavaLangStringTwitter) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read broker.hasSocialMediaMethod("facebook") ? View.VISIBLE : View.GONE
            mBrokerHasSocialMediaMethodJavaLangStringFacebookViewVISIBLEViewGONE = ((mBrokerHasSocialMediaMethodJavaLangStringFacebook) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read broker.hasSocialMediaMethod("instagram") ? View.VISIBLE : View.GONE
            mBrokerHasSocialMediaMethodJavaLangStringInstagramViewVISIBLEViewGONE = ((mBrokerHasSocialMediaMethodJavaLangStringInstagram) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read broker.hasSocialMediaMethod("") ? View.VISIBLE : View.GONE
            mBrokerHasSocialMediaMethodJavaLangStringViewVISIBLEViewGONE = ((mBrokerHasSocialMediaMethodJavaLangString) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read broker.hasSocialMediaMethod("googleplus") ? View.VISIBLE : View.GONE
            mBrokerHasSocialMediaMethodJavaLangStringGoogleplusViewVISIBLEViewGONE = ((mBrokerHasSocialMediaMethodJavaLangStringGoogleplus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Example: a broker whose hasSocialMediaMethod returns true only for "twitter" leaves
        // mboundView7 VISIBLE and the other six icons GONE, while layoutSocialRows follows its own
        // separate query. The broker is handed to BindingHelper for the title, name and office
        // text even when it is null.
        if ((dirtyFlags & 0x48L) != 0) {
            this.layoutSocialRows.setVisibility(mBrokerHasSocialMediaMethodJavaLangStringViewVISIBLEViewGONE);
            BindingHelper.pvBindBrokerTitle(this.mboundView10, broker);
            this.mboundView2.setVisibility(mBrokerHasSocialMediaMethodJavaLangStringFacebookViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(mBrokerHasSocialMediaMethodJavaLangStringGoogleplusViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(mBrokerHasSocialMediaMethodJavaLangStringInstagramViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(mBrokerHasSocialMediaMethodJavaLangStringLinkedinViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(mBrokerHasSocialMediaMethodJavaLangStringPeriscopeViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(mBrokerHasSocialMediaMethodJavaLangStringTwitterViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(mBrokerHasSocialMediaMethodJavaLangStringYoutubeViewVISIBLEViewGONE);
            BindingHelper.bindBrokerName(this.tvAgentNameFull, broker);
            BindingHelper.pvBindAgentOffice(this.tvAgentOffice, broker);
        }
        // Runs only on a full refresh. The click wrappers never change, so they are attached once,
        // and because colors come from static getters a later color change appears only after
        // invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView2.setOnClickListener(mCallback11);
            this.mboundView3.setOnClickListener(mCallback12);
            this.mboundView4.setOnClickListener(mCallback13);
            this.mboundView5.setOnClickListener(mCallback14);
            this.mboundView6.setOnClickListener(mCallback15);
            this.mboundView7.setOnClickListener(mCallback16);
            this.mboundView8.setOnClickListener(mCallback17);
            // The office text color is set only here, so a broker change alone does not reapply
            // it.
            this.tvAgentOffice.setTextColor(ColorConfigurator2.getPrimary());
            // image tint lists need API 21
            if (getBuildSdkInt() >= 21) {

                // setImageTintList exists only from API 21, hence the guard; on older devices no
                // tint is set by this code. Every icon gets the same social-media icon color,
                // turned into a ColorStateList.
                this.mboundView2.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(ColorConfigurator2.getSocialMediaIconColor()));
                this.mboundView3.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(ColorConfigurator2.getSocialMediaIconColor()));
                this.mboundView4.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(ColorConfigurator2.getSocialMediaIconColor()));
                this.mboundView5.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(ColorConfigurator2.getSocialMediaIconColor()));
                this.mboundView6.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(ColorConfigurator2.getSocialMediaIconColor()));
                this.mboundView7.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(ColorConfigurator2.getSocialMediaIconColor()));
                this.mboundView8.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(ColorConfigurator2.getSocialMediaIconColor()));
            }
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id comes from the wrapper the click passed through, ids 1 to 7 as set in the
        // constructor; any other id falls through the switch and does nothing.
        switch(sourceId) {
            // mCallback and mBroker are read when the click happens, so the most recently set
            // values are used. If either is null the click is dropped silently; otherwise the
            // broker's value for "facebook" is passed to brokerSocialMethodClick as it is, even if
            // it is null.
            case 1: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // param0
                java.lang.String brokerGetSocialMediaMethodJavaLangStringFacebook = null;
                // callback
                BrokerSocialCallback callback = mCallback;
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                // broker
                Broker broker = mBroker;



                // The callback is checked before the broker, so getSocialMediaMethod is never
                // called while no callback is set.
                if (callbackJavaLangObjectNull) {


                    // broker != null
                    boolean brokerJavaLangObjectNull = false;
                    // broker != null
                    brokerJavaLangObjectNull = (broker) != (null);
                    if (brokerJavaLangObjectNull) {

                        // broker.getSocialMediaMethod("facebook")
                        brokerGetSocialMediaMethodJavaLangStringFacebook = broker.getSocialMediaMethod("facebook");


                        callback.brokerSocialMethodClick(brokerGetSocialMediaMethodJavaLangStringFacebook);
                    }
                }
                break;
            }
            // Same steps as case 1, for the googleplus icon mboundView3.
            case 2: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // param0
                java.lang.String brokerGetSocialMediaMethodJavaLangStringGoogleplus = null;
                // callback
                BrokerSocialCallback callback = mCallback;
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                // broker
                Broker broker = mBroker;



                if (callbackJavaLangObjectNull) {


                    // broker != null
                    boolean brokerJavaLangObjectNull = false;
                    // broker != null
                    brokerJavaLangObjectNull = (broker) != (null);
                    if (brokerJavaLangObjectNull) {

                        // broker.getSocialMediaMethod("googleplus")
                        brokerGetSocialMediaMethodJavaLangStringGoogleplus = broker.getSocialMediaMethod("googleplus");


                        callback.brokerSocialMethodClick(brokerGetSocialMediaMethodJavaLangStringGoogleplus);
                    }
                }
                break;
            }
            // Same steps as case 1, for the instagram icon mboundView4.
            case 3: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // param0
                java.lang.String brokerGetSocialMediaMethodJavaLangStringInstagram = null;
                // callback
                BrokerSocialCallback callback = mCallback;
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                // broker
                Broker broker = mBroker;



                if (callbackJavaLangObjectNull) {


                    // broker != null
                    boolean brokerJavaLangObjectNull = false;
                    // broker != null
                    brokerJavaLangObjectNull = (broker) != (null);
                    if (brokerJavaLangObjectNull) {

                        // broker.getSocialMediaMethod("instagram")
                        brokerGetSocialMediaMethodJavaLangStringInstagram = broker.getSocialMediaMethod("instagram");


                        callback.brokerSocialMethodClick(brokerGetSocialMediaMethodJavaLangStringInstagram);
                    }
                }
                break;
            }
            // Same steps as case 1, for the linkedin icon mboundView5.
            case 4: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // param0
                java.lang.String brokerGetSocialMediaMethodJavaLangStringLinkedin = null;
                // callback
                BrokerSocialCallback callback = mCallback;
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                // broker
                Broker broker = mBroker;



                if (callbackJavaLangObjectNull) {


                    // broker != null
                    boolean brokerJavaLangObjectNull = false;
                    // broker != null
                    brokerJavaLangObjectNull = (broker) != (null);
                    if (brokerJavaLangObjectNull) {

                        // broker.getSocialMediaMethod("linkedin")
                        brokerGetSocialMediaMethodJavaLangStringLinkedin = broker.getSocialMediaMethod("linkedin");


                        callback.brokerSocialMethodClick(brokerGetSocialMediaMethodJavaLangStringLinkedin);
                    }
                }
                break;
            }
            // Same steps as case 1, for the periscope icon mboundView6.
            case 5: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // param0
                java.lang.String brokerGetSocialMediaMethodJavaLangStringPeriscope = null;
                // callback
                BrokerSocialCallback callback = mCallback;
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                // broker
                Broker broker = mBroker;



                if (callbackJavaLangObjectNull) {


                    // broker != null
                    boolean brokerJavaLangObjectNull = false;
                    // broker != null
                    brokerJavaLangObjectNull = (broker) != (null);
                    if (brokerJavaLangObjectNull) {

                        // broker.getSocialMediaMethod("periscope")
                        brokerGetSocialMediaMethodJavaLangStringPeriscope = broker.getSocialMediaMethod("periscope");


                        callback.brokerSocialMethodClick(brokerGetSocialMediaMethodJavaLangStringPeriscope);
                    }
                }
                break;
            }
            // Same steps as case 1, for the twitter icon mboundView7.
            case 6: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // param0
                java.lang.String brokerGetSocialMediaMethodJavaLangStringTwitter = null;
                // callback
                BrokerSocialCallback callback = mCallback;
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                // broker
                Broker broker = mBroker;



                if (callbackJavaLangObjectNull) {


                    // broker != null
                    boolean brokerJavaLangObjectNull = false;
                    // broker != null
                    brokerJavaLangObjectNull = (broker) != (null);
                    if (brokerJavaLangObjectNull) {

                        // broker.getSocialMediaMethod("twitter")
                        brokerGetSocialMediaMethodJavaLangStringTwitter = broker.getSocialMediaMethod("twitter");


                        callback.brokerSocialMethodClick(brokerGetSocialMediaMethodJavaLangStringTwitter);
                    }
                }
                break;
            }
            // Same steps as case 1, for the youtube icon mboundView8, the last id handed out in
            // the constructor.
            case 7: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // param0
                java.lang.String brokerGetSocialMediaMethodJavaLangStringYoutube = null;
                // callback
                BrokerSocialCallback callback = mCallback;
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                // broker
                Broker broker = mBroker;



                if (callbackJavaLangObjectNull) {


                    // broker != null
                    boolean brokerJavaLangObjectNull = false;
                    // broker != null
                    brokerJavaLangObjectNull = (broker) != (null);
                    if (brokerJavaLangObjectNull) {

                        // broker.getSocialMediaMethod("youtube")
                        brokerGetSocialMediaMethodJavaLangStringYoutube = broker.getSocialMediaMethod("youtube");


                        callback.brokerSocialMethodClick(brokerGetSocialMediaMethodJavaLangStringYoutube);
                    }
                }
                break;
            }
        }
    }
}
