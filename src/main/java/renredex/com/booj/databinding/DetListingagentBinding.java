/*
 * Wraps the inflated listing-agent layout. It exposes the title, name, phone, call and info views
 * as public fields and binds only the small agent image from the broker variable. The static
 * factories inflate or validate a view and end in the constructor. The constructor maps the view
 * tree and requests a first pass. Each later setBroker sets a dirty bit and schedules another
 * pass. On that pass executeBindings takes and clears the bits under the lock, then hands the
 * image view and the current broker to BindingHelper.doBindAgentImage.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.view.BindingHelper;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import broker.BrokerLite;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for R.layout.det_listingagent, the details block for the listing's (or the user's
 * preferred) agent. broker feeds the small agent photo; the texts are set by
 * DetAgentListingFragment.
 */
public class DetListingagentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the array that mapBindings fills. Slots 0 and 1
        // are not listed because the root and the image view are found by their binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listing_agent_title, 2);
        sViewsWithIds.put(R.id.agent_name, 3);
        sViewsWithIds.put(R.id.agent_phone, 4);
        sViewsWithIds.put(R.id.call_agent, 5);
        sViewsWithIds.put(R.id.view_agent_info, 6);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView listingAgentTitle;
    @NonNull
    public final SimpleDraweeView ivAgentImageSmall;
    @NonNull
    public final TextView agentName;
    @NonNull
    public final TextView agentPhone;
    @NonNull
    public final TextView callAgent;
    @NonNull
    public final TextView viewAgentInfo;
    // variables
    @Nullable
    private BrokerLite mBroker;

    // dirty flags: 0x1 broker, 0x2 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DetListingagentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 covers slots 0 to 6, the highest index read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once mapping is done, the binding tag on each tagged view is cleared, which frees the
        // tag for other use.
        this.mboundView0.setTag(null);
        this.listingAgentTitle = (TextView) bindings[2];
        this.ivAgentImageSmall = (SimpleDraweeView) bindings[1];
        this.ivAgentImageSmall.setTag(null);
        this.agentName = (TextView) bindings[3];
        this.agentPhone = (TextView) bindings[4];
        this.callAgent = (TextView) bindings[5];
        this.viewAgentInfo = (TextView) bindings[6];
        // setRootTag stores this binding on the root, so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites the flags rather than ORing them in. The invalidate-all bit 0x2
            // alone already passes the 0x3 test in executeBindings, so a pending broker bit would
            // add nothing.
            mDirtyFlags = 0x2L;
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
        // 15 is also the id this class passes to notifyPropertyChanged for broker. Any other id
        // leaves the binding untouched and returns false.
        if (15 == variableId) {
            setBroker((BrokerLite) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBroker(@Nullable BrokerLite Broker) {
        // The field is stored before bit 0x1 is set, so the pass that requestRebind schedules
        // reads the new value. Several calls made before that pass merge into one image bind,
        // using the last broker.
        this.mBroker = Broker;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public BrokerLite getBroker() {
        return mBroker;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped out under the lock. A setBroker that arrives during the pass
            // then sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrokerLite broker = mBroker;
        // Example: after setBroker alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the image
        // is rebound. After invalidateAll the flags are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            // broker may be null here; BindingHelper then shows the company logo.
            BindingHelper.doBindAgentImage(this.ivAgentImageSmall, broker);
        }
    }

    @NonNull
    public static DetListingagentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetListingagentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DetListingagentBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.det_listingagent, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DetListingagentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetListingagentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.det_listingagent, null, false), bindingComponent);
    }
    @NonNull
    public static DetListingagentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetListingagentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view inflated from det_listingagent carries this tag; any other view throws.
        if (!"layout/det_listingagent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetListingagentBinding(bindingComponent, view);
    }
}
