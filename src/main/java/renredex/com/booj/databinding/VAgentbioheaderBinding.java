/*
 * Declares the abstract binding for the agent bio header: view references, five bound variables,
 * and static entry points. Subclasses implement the variable setters and decide how each change is
 * flagged for rebinding. The protected constructor stores the views and registers the included
 * bio-text binding as contained in this one. The static inflate and bind methods let the binding
 * library pick the concrete subclass for the v_agentbioheader layout id, then cast the result.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class VAgentbioheaderBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.LinearLayout bioHeaderTop;
    @NonNull
    public final renredex.com.booj.view.CustomFontButton btnBrokerContact;
    @NonNull
    public final ui.AutoHeightGridView gridView;
    @Nullable
    public final renredex.com.booj.databinding.VAgentbioheadertextBinding incAgentBioText;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivAgentMasterIfNull;
    @Nullable
    public final android.widget.LinearLayout layoutBioButtons;
    @Nullable
    public final android.widget.ProgressBar pbLoadingWheel;
    @Nullable
    public final android.widget.ViewFlipper preferredButtonViewFlipper;
    @NonNull
    public final renredex.com.booj.view.CustomFontTextView tvBrokerPreferred;
    // variables
    protected renredex.com.booj.config.ColorConfigurator2 mColorConfig2;
    protected String mLetterHint;
    protected android.databinding.ObservableBoolean mIsSettingPreferred;
    protected renredex.com.booj.brokers.Broker mBroker;
    protected String[] mListingImage;

    /**
     * localFieldCount comes from the subclass and gives the number of observable slots it
     * registers.
     */
    protected VAgentbioheaderBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount
        , android.widget.LinearLayout bioHeaderTop
        , renredex.com.booj.view.CustomFontButton btnBrokerContact
        , ui.AutoHeightGridView gridView
        , renredex.com.booj.databinding.VAgentbioheadertextBinding incAgentBioText
        , com.facebook.drawee.view.SimpleDraweeView ivAgentMasterIfNull
        , android.widget.LinearLayout layoutBioButtons
        , android.widget.ProgressBar pbLoadingWheel
        , android.widget.ViewFlipper preferredButtonViewFlipper
        , renredex.com.booj.view.CustomFontTextView tvBrokerPreferred
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bioHeaderTop = bioHeaderTop;
        this.btnBrokerContact = btnBrokerContact;
        this.gridView = gridView;
        this.incAgentBioText = incAgentBioText;
        // Sets this binding as the container of the included text binding, so the included
        // binding's rebind requests pass through this one.
        setContainedBinding(this.incAgentBioText);
        this.ivAgentMasterIfNull = ivAgentMasterIfNull;
        this.layoutBioButtons = layoutBioButtons;
        this.pbLoadingWheel = pbLoadingWheel;
        this.preferredButtonViewFlipper = preferredButtonViewFlipper;
        this.tvBrokerPreferred = tvBrokerPreferred;
    }
    /**
     * Abstract, so each layout variant's subclass chooses which dirty bits the new value sets.
     */
    public abstract void setColorConfig2(@Nullable renredex.com.booj.config.ColorConfigurator2 ColorConfig2);
    @Nullable
    public renredex.com.booj.config.ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }
    public abstract void setLetterHint(@Nullable String LetterHint);
    @Nullable
    public String getLetterHint() {
        return mLetterHint;
    }
    public abstract void setIsSettingPreferred(@Nullable android.databinding.ObservableBoolean IsSettingPreferred);
    @Nullable
    public android.databinding.ObservableBoolean getIsSettingPreferred() {
        return mIsSettingPreferred;
    }
    public abstract void setBroker(@Nullable renredex.com.booj.brokers.Broker Broker);
    @Nullable
    public renredex.com.booj.brokers.Broker getBroker() {
        return mBroker;
    }
    public abstract void setListingImage(@Nullable String[] ListingImage);
    @Nullable
    public String[] getListingImage() {
        // Returns the stored array itself, so changes a caller makes to its elements change what
        // the binding holds.
        return mListingImage;
    }
    @NonNull
    public static VAgentbioheaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VAgentbioheaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VAgentbioheaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VAgentbioheaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The binding library picks the concrete class for v_agentbioheader, and it is cast to
        // this base type.
        return (VAgentbioheaderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.v_agentbioheader, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VAgentbioheaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching to one.
        return (VAgentbioheaderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.v_agentbioheader, null, false, bindingComponent);
    }
    @NonNull
    public static VAgentbioheaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Looks up the binding class by layout id for an already inflated view and casts it to
        // this base type.
        return (VAgentbioheaderBinding)bind(bindingComponent, view, R.layout.v_agentbioheader);
    }
}
