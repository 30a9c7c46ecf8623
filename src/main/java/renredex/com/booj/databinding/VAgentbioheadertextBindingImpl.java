/*
 * Binds a broker header layout: it shows the broker's name, title and office, and it shows or
 * hides seven social-media icons and a row container according to which social methods the broker
 * has. Taps on an icon are passed to a social callback. The broker and callback setters record
 * dirty bits and ask for a rebind; executeBindings later reads and clears those bits under the
 * object's lock and touches only the views those bits cover. The 0x40 bit, set by invalidateAll
 * from the constructor, forces a full pass that also attaches click listeners and tints the icons.
 * Clicks reach one switch by a numeric source id, and that switch reads the current broker and
 * callback at tap time.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.List;

/**
 * Serves as the target of seven per-icon listener objects; each one hands its own source id back
 * to _internalCallbackOnClick.
 */
public class VAgentbioheadertextBindingImpl extends VAgentbioheadertextBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout includes no other layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the one view located by its id, rather than by a tag, to its slot in the bindings
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The id-located view takes slot 12, the highest of the 13 slots requested in the public
        // constructor.
        sViewsWithIds.put(R.id.layout_Top, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The ImageView fields in slots 5 to 11 are the facebook, googleplus, instagram, linkedin,
     * periscope, twitter and youtube icons, in that order, as shown by the visibility and listener
     * each one receives in executeBindings.
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    /**
     * Receives the broker title through BindingHelper.pvBindBrokerTitle.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * The field numbers run three above the source ids: mCallback4 has id 1 and this field has id
     * 7, the youtube case.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction; the
     * constructor's invalidateAll then narrows the value to 0x40. Bits in use: 0x2 means the
     * callback changed, 0x8 means the broker changed, 0x40 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public VAgentbioheadertextBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 13-slot array (slots 0 to 12) holding the root's views, found by
        // tag or by the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private VAgentbioheadertextBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange has nothing to handle; slots 4, 12, 1 and 3 go to the base class as its
        // typed view fields.
        super(bindingComponent, root, 0
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears each view's tag once the view has been located, so no mapping tags stay on the
        // views.
        this.layoutSocialRows.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvAgentNameFull.setTag(null);
        this.tvAgentOffice.setTag(null);
        // Tags the root with this binding so the binding can later be found from the root view.
        setRootTag(root);
        // listeners
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 6);
        // Each source id ties a listener to one switch case: 1 facebook, 2 googleplus, 3
        // instagram, 4 linkedin, 5 periscope, 6 twitter, 7 youtube.
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 7);
        // Must come after every view field and listener is assigned, because the pass it schedules
        // reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. It replaces any pending bits with the single
                // full-rebind bit, which executeBindings treats as covering both the broker-driven
                // views and the listener and tint setup.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings through the base class instead of calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone 0x2 left by setCallback.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches the numeric id to one of six setters and returns false for any other id. A value
     * whose class does not match the cast throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((renredex.com.booj.config.ColorConfigurator2) variable);
        }
        else if (17 == variableId) {
            setCallback((broker.BrokerSocialCallback) variable);
        }
        else if (85 == variableId) {
            setListingImage((java.lang.String[]) variable);
        }
        else if (15 == variableId) {
            setBroker((renredex.com.booj.brokers.Broker) variable);
        }
        else if (122 == variableId) {
            setSocial((List<java.lang.String>) variable);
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
    public void setColorConfig2(@Nullable renredex.com.booj.config.ColorConfigurator2 ColorConfig2) {
        // Only stores the value; it sets no dirty bit and requests no rebind. The icon tint reads
        // the static ColorConfigurator2.getSocialMediaIconColor, not this field.
        this.mColorConfig2 = ColorConfig2;
    }
    @Override
    public void setCallback(@Nullable broker.BrokerSocialCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Sets bit 0x2, but executeBindings updates no view for it. The click cases read
            // mCallback at the moment of the tap, so a new callback takes effect on the next tap.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers that property 17 changed, the id that setVariable routes here.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setListingImage(@Nullable java.lang.String[] ListingImage) {
        // Only stores the value, like setColorConfig2, with no dirty bit or rebind.
        this.mListingImage = ListingImage;
    }
    @Override
    public void setBroker(@Nullable renredex.com.booj.brokers.Broker Broker) {
        this.mBroker = Broker;
        synchronized(this) {
            // Bit 0x8 falls inside the 0x48 mask, so the next pass recomputes every icon's
            // visibility and rebinds the name, title and office text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setSocial(@Nullable List<java.lang.String> Social) {
        // Only stores the list; no view in this layout reads it during binding.
        this.mSocial = Social;
    }
    @Override
    public void setLetterHint(@Nullable java.lang.String LetterHint) {
        // Only stores the value, with no dirty bit or rebind.
        this.mLetterHint = LetterHint;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no field change can
        // trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then clears the bits under the same lock the setters use. A setter that
            // runs during this pass therefore sets fresh bits for the next pass instead of having
            // them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each visibility starts at 0, which equals View.VISIBLE. These starting values never
        // reach a view, because setVisibility runs only when the 0x48 branch has computed real
        // values.
        int broker_hasSocialMediaMethod_twitterMBrokerAccvilandroidGoneViewVISIBLE = 0;
        int broker_hasSocialMediaMethod_youtubeMBrokerAccvilandroidGoneViewVISIBLE = 0;
        broker.BrokerSocialCallback callback = mCallback;
        int broker_hasSocialMediaMethod_periscopeMBrokerAccvilandroidGoneViewVISIBLE = 0;
        boolean broker_hasSocialMediaMethod_periscopeMBrokerAccv = false;
        // Reads the field once into a local, so the eight checks and three text binders all see
        // the same broker even if setBroker runs meanwhile.
        renredex.com.booj.brokers.Broker broker = mBroker;
        boolean broker_hasSocialMediaMethod_googleplusMBrokerAccv = false;
        boolean broker_hasSocialMediaMethod_twitterMBrokerAccv = false;
        int broker_hasSocialMediaMethod_googleplusMBrokerAccvilandroidGoneViewVISIBLE = 0;
        int broker_hasSocialMediaMethod_facebookMBrokerAccvilandroidGoneViewVISIBLE = 0;
        boolean broker_hasSocialMediaMethod_instagramMBrokerAccv = false;
        int broker_hasSocialMediaMethod_instagramMBrokerAccvilandroidGoneViewVISIBLE = 0;
        boolean broker_hasSocialMediaMethod_MBrokerAccv = false;
        boolean broker_hasSocialMediaMethod_youtubeMBrokerAccv = false;
        boolean broker_hasSocialMediaMethod_linkedinMBrokerAccv = false;
        int broker_hasSocialMediaMethod_linkedinMBrokerAccvilandroidGoneViewVISIBLE = 0;
        boolean broker_hasSocialMediaMethod_facebookMBrokerAccv = false;
        int broker_hasSocialMediaMethod_MBrokerAccvilandroidGoneViewVISIBLE = 0;

        // Runs on a broker change (0x8) or a full rebind (0x40). Since 0x48 & 0x08 is nonzero, a
        // setBroker call alone is enough.
        if ((dirtyFlags & 0x48L) != 0) {

                // With a null broker every flag stays false, so all seven icons and the social row
                // end up GONE.
                if (broker != null) {
                    broker_hasSocialMediaMethod_periscopeMBrokerAccv = broker.hasSocialMediaMethod("periscope");
                    broker_hasSocialMediaMethod_linkedinMBrokerAccv = broker.hasSocialMediaMethod("linkedin");
                    broker_hasSocialMediaMethod_youtubeMBrokerAccv = broker.hasSocialMediaMethod("youtube");
                    broker_hasSocialMediaMethod_twitterMBrokerAccv = broker.hasSocialMediaMethod("twitter");
                    broker_hasSocialMediaMethod_facebookMBrokerAccv = broker.hasSocialMediaMethod("facebook");
                    broker_hasSocialMediaMethod_instagramMBrokerAccv = broker.hasSocialMediaMethod("instagram");
                    // The row container's visibility follows this query made with an empty name,
                    // not any of the seven named checks.
                    broker_hasSocialMediaMethod_MBrokerAccv = broker.hasSocialMediaMethod("");
                    broker_hasSocialMediaMethod_googleplusMBrokerAccv = broker.hasSocialMediaMethod("googleplus");
                }
            // Each pair of bits records, in the local copy only, which way one check went. For
            // example, 0x4000 is set when periscope is present and 0x2000 when it is not. The
            // shared field was already cleared and does not receive these bits.
            if((dirtyFlags & 0x48L) != 0) {
                if(broker_hasSocialMediaMethod_periscopeMBrokerAccv) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x48L) != 0) {
                if(broker_hasSocialMediaMethod_linkedinMBrokerAccv) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x48L) != 0) {
                if(broker_hasSocialMediaMethod_youtubeMBrokerAccv) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x48L) != 0) {
                if(broker_hasSocialMediaMethod_twitterMBrokerAccv) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x48L) != 0) {
                if(broker_hasSocialMediaMethod_facebookMBrokerAccv) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x48L) != 0) {
                if(broker_hasSocialMediaMethod_instagramMBrokerAccv) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x48L) != 0) {
                if(broker_hasSocialMediaMethod_MBrokerAccv) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x48L) != 0) {
                if(broker_hasSocialMediaMethod_googleplusMBrokerAccv) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // each icon is shown only when the broker has that social media method
                broker_hasSocialMediaMethod_periscopeMBrokerAccvilandroidGoneViewVISIBLE = ((broker_hasSocialMediaMethod_periscopeMBrokerAccv) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Worked example: a broker with only facebook and twitter gives VISIBLE for those
                // two and GONE for the other five. mboundView5 and mboundView10 then show, while
                // the other icons collapse and take no space.
                broker_hasSocialMediaMethod_linkedinMBrokerAccvilandroidGoneViewVISIBLE = ((broker_hasSocialMediaMethod_linkedinMBrokerAccv) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                broker_hasSocialMediaMethod_youtubeMBrokerAccvilandroidGoneViewVISIBLE = ((broker_hasSocialMediaMethod_youtubeMBrokerAccv) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                broker_hasSocialMediaMethod_twitterMBrokerAccvilandroidGoneViewVISIBLE = ((broker_hasSocialMediaMethod_twitterMBrokerAccv) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                broker_hasSocialMediaMethod_facebookMBrokerAccvilandroidGoneViewVISIBLE = ((broker_hasSocialMediaMethod_facebookMBrokerAccv) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                broker_hasSocialMediaMethod_instagramMBrokerAccvilandroidGoneViewVISIBLE = ((broker_hasSocialMediaMethod_instagramMBrokerAccv) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                broker_hasSocialMediaMethod_MBrokerAccvilandroidGoneViewVISIBLE = ((broker_hasSocialMediaMethod_MBrokerAccv) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                broker_hasSocialMediaMethod_googleplusMBrokerAccvilandroidGoneViewVISIBLE = ((broker_hasSocialMediaMethod_googleplusMBrokerAccv) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Uses the same mask as the computation above, so views are written only in passes where
        // their values were computed.
        if ((dirtyFlags & 0x48L) != 0) {

            // The row container is shown or hidden separately from the icons. It can be GONE while
            // some icons are set VISIBLE, and the reverse.
            this.layoutSocialRows.setVisibility(broker_hasSocialMediaMethod_MBrokerAccvilandroidGoneViewVISIBLE);
            this.mboundView10.setVisibility(broker_hasSocialMediaMethod_twitterMBrokerAccvilandroidGoneViewVISIBLE);
            this.mboundView11.setVisibility(broker_hasSocialMediaMethod_youtubeMBrokerAccvilandroidGoneViewVISIBLE);
            // Title, name and office text are rebound together with the icons on every broker
            // change, and each binder receives the broker even when it is null.
            renredex.com.booj.view.BindingHelper.pvBindBrokerTitle(this.mboundView2, broker);
            this.mboundView5.setVisibility(broker_hasSocialMediaMethod_facebookMBrokerAccvilandroidGoneViewVISIBLE);
            this.mboundView6.setVisibility(broker_hasSocialMediaMethod_googleplusMBrokerAccvilandroidGoneViewVISIBLE);
            this.mboundView7.setVisibility(broker_hasSocialMediaMethod_instagramMBrokerAccvilandroidGoneViewVISIBLE);
            this.mboundView8.setVisibility(broker_hasSocialMediaMethod_linkedinMBrokerAccvilandroidGoneViewVISIBLE);
            this.mboundView9.setVisibility(broker_hasSocialMediaMethod_periscopeMBrokerAccvilandroidGoneViewVISIBLE);
            renredex.com.booj.view.BindingHelper.bindBrokerName(this.tvAgentNameFull, broker);
            renredex.com.booj.view.BindingHelper.pvBindAgentOffice(this.tvAgentOffice, broker);
        }
        // Runs only on a full rebind. Listeners and tints do not depend on the broker or callback,
        // so they are set on the first pass and on later invalidateAll calls, not on each
        // setBroker.
        if ((dirtyFlags & 0x40L) != 0) {

            // Each icon gets the listener whose source id names the same network as its visibility
            // check. For example, mboundView10, shown for twitter, gets mCallback9 with id 6, the
            // twitter case.
            this.mboundView10.setOnClickListener(mCallback9);
            this.mboundView11.setOnClickListener(mCallback10);
            this.mboundView5.setOnClickListener(mCallback4);
            this.mboundView6.setOnClickListener(mCallback5);
            this.mboundView7.setOnClickListener(mCallback6);
            this.mboundView8.setOnClickListener(mCallback7);
            this.mboundView9.setOnClickListener(mCallback8);
            // setImageTintList exists only from API level 21, so on older devices the icons keep
            // their untinted images.
            if (getBuildSdkInt() >= 21) {

                // All seven icons get the same colour, converted to a ColorStateList, which is
                // read from the static getSocialMediaIconColor on each full pass.
                this.mboundView10.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(renredex.com.booj.config.ColorConfigurator2.getSocialMediaIconColor()));
                this.mboundView11.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(renredex.com.booj.config.ColorConfigurator2.getSocialMediaIconColor()));
                this.mboundView5.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(renredex.com.booj.config.ColorConfigurator2.getSocialMediaIconColor()));
                this.mboundView6.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(renredex.com.booj.config.ColorConfigurator2.getSocialMediaIconColor()));
                this.mboundView7.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(renredex.com.booj.config.ColorConfigurator2.getSocialMediaIconColor()));
                this.mboundView8.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(renredex.com.booj.config.ColorConfigurator2.getSocialMediaIconColor()));
                this.mboundView9.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(renredex.com.booj.config.ColorConfigurator2.getSocialMediaIconColor()));
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the id fixed when the listener was built; the clicked view argument is not
        // used.
        switch(sourceId) {
            // Case 1 is the facebook icon, mboundView5.
            case 1: {
                // localize variables for thread safety
                // callback
                broker.BrokerSocialCallback callback = mCallback;
                // broker
                renredex.com.booj.brokers.Broker broker = mBroker;
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // broker != null
                boolean brokerJavaLangObjectNull = false;

                // A tap before any callback is set does nothing and raises no exception.
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    // The broker must also be set, because the tapped network's method is looked
                    // up on it at tap time.
                    brokerJavaLangObjectNull = (broker) != (null);
                    if (brokerJavaLangObjectNull) {

                        // Passes whatever getSocialMediaMethod returns for the current broker.
                        // This can differ from what the icons show if setBroker ran after the last
                        // pass.
                        callback.brokerSocialMethodClick((broker).getSocialMediaMethod("facebook"));
                    }
                }
                break;
            }
            // Case 2 is the googleplus icon, mboundView6, with the same two null checks as case 1.
            case 2: {
                // localize variables for thread safety
                // callback
                broker.BrokerSocialCallback callback = mCallback;
                // broker
                renredex.com.booj.brokers.Broker broker = mBroker;
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // broker != null
                boolean brokerJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    brokerJavaLangObjectNull = (broker) != (null);
                    if (brokerJavaLangObjectNull) {

                        callback.brokerSocialMethodClick((broker).getSocialMediaMethod("googleplus"));
                    }
                }
                break;
            }
            // Case 3 is the instagram icon, mboundView7; a null callback or broker makes the tap a
            // no-op.
            case 3: {
                // localize variables for thread safety
                // callback
                broker.BrokerSocialCallback callback = mCallback;
                // broker
                renredex.com.booj.brokers.Broker broker = mBroker;
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // broker != null
                boolean brokerJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    brokerJavaLangObjectNull = (broker) != (null);
                    if (brokerJavaLangObjectNull) {

                        callback.brokerSocialMethodClick((broker).getSocialMediaMethod("instagram"));
                    }
                }
                break;
            }
            // Case 4 is the linkedin icon, mboundView8, guarded the same way.
            case 4: {
                // localize variables for thread safety
                // callback
                broker.BrokerSocialCallback callback = mCallback;
                // broker
                renredex.com.booj.brokers.Broker broker = mBroker;
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // broker != null
                boolean brokerJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    brokerJavaLangObjectNull = (broker) != (null);
                    if (brokerJavaLangObjectNull) {

                        callback.brokerSocialMethodClick((broker).getSocialMediaMethod("linkedin"));
                    }
                }
                break;
            }
            // Case 5 is the periscope icon, mboundView9, guarded the same way.
            case 5: {
                // localize variables for thread safety
                // callback
                broker.BrokerSocialCallback callback = mCallback;
                // broker
                renredex.com.booj.brokers.Broker broker = mBroker;
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // broker != null
                boolean brokerJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    brokerJavaLangObjectNull = (broker) != (null);
                    if (brokerJavaLangObjectNull) {

                        callback.brokerSocialMethodClick((broker).getSocialMediaMethod("periscope"));
                    }
                }
                break;
            }
            // Case 6 is the twitter icon, mboundView10, whose listener is stored in mCallback9.
            case 6: {
                // localize variables for thread safety
                // callback
                broker.BrokerSocialCallback callback = mCallback;
                // broker
                renredex.com.booj.brokers.Broker broker = mBroker;
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // broker != null
                boolean brokerJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    brokerJavaLangObjectNull = (broker) != (null);
                    if (brokerJavaLangObjectNull) {

                        callback.brokerSocialMethodClick((broker).getSocialMediaMethod("twitter"));
                    }
                }
                break;
            }
            // Case 7 is the youtube icon, mboundView11, whose listener is stored in mCallback10.
            case 7: {
                // localize variables for thread safety
                // callback
                broker.BrokerSocialCallback callback = mCallback;
                // broker
                renredex.com.booj.brokers.Broker broker = mBroker;
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // broker != null
                boolean brokerJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    brokerJavaLangObjectNull = (broker) != (null);
                    if (brokerJavaLangObjectNull) {

                        callback.brokerSocialMethodClick((broker).getSocialMediaMethod("youtube"));
                    }
                }
                break;
            }
            // Any id outside 1 to 7 is ignored; the constructor creates listeners only with ids 1
            // to 7.
            default:
                break;
        }
    }
}
