/*
 * Binds the broker bio fragment layout. It maps 23 views and three included bindings (toolbar, bio
 * header, loading/error), and pushes its variables into them. Each tracked setter stores its
 * value, sets its own dirty bit, notifies the property id and requests a rebind. executeBindings
 * takes a snapshot of the bits and clears them, recomputes only the value groups whose bits are
 * set, applies those groups, then runs the included bindings. Bit 0x100, set by invalidateAll,
 * forces every group and is the only bit that applies theme colors and spacer visibility. Static
 * inflate and bind helpers build instances, and bind rejects views without the expected layout
 * tag.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.view.BindingHelper;

import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;

import cfg.EntHelper;

public class FragmentBrokerbioBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each setIncludes call maps a parent slot to an include name, child slot and layout:
        // toolbar to slot 17 under slot 1, bio header to slot 18 under slot 3, and loading/error
        // to slot 19 under slot 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_standard"},
            new int[] {17},
            new int[] {renredex.com.booj.R.layout.toolbar_standard});
        sIncludes.setIncludes(3, 
            new String[] {"v_agentbioheader"},
            new int[] {18},
            new int[] {renredex.com.booj.R.layout.v_agentbioheader});
        sIncludes.setIncludes(4, 
            new String[] {"loading_error_view"},
            new int[] {19},
            new int[] {renredex.com.booj.R.layout.loading_error_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have ids but no expressions, so slots 20 to 22 exist only to expose them as
        // public fields.
        sViewsWithIds.put(R.id.nestedScrollView, 20);
        sViewsWithIds.put(R.id.rl_TabbedContent, 21);
        sViewsWithIds.put(R.id.recyclerView, 22);
    }
    // views
    @NonNull
    public final android.widget.TextView btnActiveListings;
    @NonNull
    public final android.widget.TextView btnSoldListings;
    @NonNull
    public final android.widget.TextView btnTestimonials;
    @NonNull
    public final android.widget.FrameLayout dummy;
    @NonNull
    public final android.widget.FrameLayout frameRemarks;
    @Nullable
    public final renredex.com.booj.databinding.VAgentbioheaderBinding incAgentBioHeader;
    @NonNull
    public final android.widget.FrameLayout layoutBrokerDetails;
    @NonNull
    public final android.widget.FrameLayout loadingFrame;
    @Nullable
    public final renredex.com.booj.databinding.LoadingErrorViewBinding loadingView;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.view.View mboundView13;
    @NonNull
    private final Space mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    @NonNull
    public final android.widget.ScrollView nestedScrollView;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout rlTabbedContent;
    @Nullable
    public final renredex.com.booj.databinding.ToolbarStandardBinding toolbarAgentListView;
    @NonNull
    public final android.widget.TextView tvRemarks;
    @NonNull
    public final android.widget.TextView tvTabContentTitle;
    // variables
    @Nullable
    private renredex.com.booj.brokers.Broker mBroker;
    @Nullable
    private renredex.com.booj.config.ColorConfigurator2 mColorConfig2;
    @Nullable
    private boolean mDoTabTitleCompound;
    @Nullable
    private boolean mIsAlone;
    @Nullable
    private boolean mLoadingOrError;
    /**
     * All bits are set at start, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentBrokerbioBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observed local fields: toolbar as 0, bio header as 1 and loading
        // view as 2, matching onFieldChange.
        super(bindingComponent, root, 3);
        // mapBindings fills a 23-slot array in one walk of root. Each field below is cast from its
        // slot, so a slot index must match the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.btnActiveListings = (android.widget.TextView) bindings[10];
        this.btnActiveListings.setTag(null);
        this.btnSoldListings = (android.widget.TextView) bindings[12];
        this.btnSoldListings.setTag(null);
        this.btnTestimonials = (android.widget.TextView) bindings[14];
        this.btnTestimonials.setTag(null);
        this.dummy = (android.widget.FrameLayout) bindings[8];
        this.dummy.setTag(null);
        this.frameRemarks = (android.widget.FrameLayout) bindings[5];
        this.frameRemarks.setTag(null);
        this.incAgentBioHeader = (renredex.com.booj.databinding.VAgentbioheaderBinding) bindings[18];
        // Registers the included binding as a child of this one, so it shares this binding's
        // rebinding.
        setContainedBinding(this.incAgentBioHeader);
        this.layoutBrokerDetails = (android.widget.FrameLayout) bindings[0];
        this.layoutBrokerDetails.setTag(null);
        this.loadingFrame = (android.widget.FrameLayout) bindings[16];
        this.loadingFrame.setTag(null);
        this.loadingView = (renredex.com.booj.databinding.LoadingErrorViewBinding) bindings[19];
        setContainedBinding(this.loadingView);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (Space) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.nestedScrollView = (android.widget.ScrollView) bindings[20];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[22];
        this.rlTabbedContent = (android.widget.RelativeLayout) bindings[21];
        this.toolbarAgentListView = (renredex.com.booj.databinding.ToolbarStandardBinding) bindings[17];
        setContainedBinding(this.toolbarAgentListView);
        this.tvRemarks = (android.widget.TextView) bindings[6];
        this.tvRemarks.setTag(null);
        this.tvTabContentTitle = (android.widget.TextView) bindings[15];
        this.tvTabContentTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning only the full-rebind bit makes the next pass recompute every group.
                // The includes are invalidated separately below.
                mDirtyFlags = 0x100L;
        }
        toolbarAgentListView.invalidateAll();
        incAgentBioHeader.invalidateAll();
        loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarAgentListView.hasPendingBindings()) {
            return true;
        }
        if (incAgentBioHeader.hasPendingBindings()) {
            return true;
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known variable id casts and delegates to its setter. An unknown id returns false.
        // Boolean variables must be non-null, because unboxing a null throws NullPointerException.
        if (28 == variableId) {
            setColorConfig2((renredex.com.booj.config.ColorConfigurator2) variable);
        }
        else if (37 == variableId) {
            setDoTabTitleCompound((Boolean) variable);
        }
        else if (15 == variableId) {
            setBroker((renredex.com.booj.brokers.Broker) variable);
        }
        else if (86 == variableId) {
            setLoadingOrError((Boolean) variable);
        }
        else if (66 == variableId) {
            setIsAlone((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColorConfig2(@Nullable renredex.com.booj.config.ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }
    @Nullable
    public renredex.com.booj.config.ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }
    /**
     * Sets bit 0x10 and notifies id 37, then requestRebind schedules executeBindings. There is no
     * comparison with the old value, so setting the same value still causes a rebind.
     */
    public void setDoTabTitleCompound(boolean DoTabTitleCompound) {
        this.mDoTabTitleCompound = DoTabTitleCompound;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public boolean getDoTabTitleCompound() {
        return mDoTabTitleCompound;
    }
    /**
     * Marks bit 0x20. In the next pass this drives the bio text, remarks visibility, loading-frame
     * visibility and the header's broker.
     */
    public void setBroker(@Nullable renredex.com.booj.brokers.Broker Broker) {
        this.mBroker = Broker;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public renredex.com.booj.brokers.Broker getBroker() {
        return mBroker;
    }
    /**
     * Marks bit 0x40, which forwards the flag to the loading/error include.
     */
    public void setLoadingOrError(boolean LoadingOrError) {
        this.mLoadingOrError = LoadingOrError;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    public boolean getLoadingOrError() {
        return mLoadingOrError;
    }
    /**
     * Marks bit 0x80, which recomputes the dummy frame's padding.
     */
    public void setIsAlone(boolean isAlone) {
        this.mIsAlone = isAlone;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    public boolean getIsAlone() {
        return mIsAlone;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given when the include was registered. Each handler records a
        // change in its own low bit.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarAgentListView((renredex.com.booj.databinding.ToolbarStandardBinding) object, fieldId);
            case 1 :
                return onChangeIncAgentBioHeader((renredex.com.booj.databinding.VAgentbioheaderBinding) object, fieldId);
            case 2 :
                return onChangeLoadingView((renredex.com.booj.databinding.LoadingErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarAgentListView(renredex.com.booj.databinding.ToolbarStandardBinding ToolbarAgentListView, int fieldId) {
        // Only fieldId 0, a change of the whole included object, sets a bit and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncAgentBioHeader(renredex.com.booj.databinding.VAgentbioheaderBinding IncAgentBioHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingView(renredex.com.booj.databinding.LoadingErrorViewBinding LoadingView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clearing happen under the lock, so setters called during this pass set
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean doTabTitleCompound = mDoTabTitleCompound;
        boolean brokerIsNull = false;
        Drawable tvTabContentTitleDrawable = null;
        Broker broker = mBroker;
        int frameRemarksVisibility = 0;
        String brokerBio = null;
        boolean loadingOrError = mLoadingOrError;
        int spaceVisibility = 0;
        int loadingFrameVisibility = 0;
        float dummyPadding = 0;
        boolean isAlone = mIsAlone;
        boolean notPhone = false;

        // 0x110 covers the tab-title bit 0x10 and the full bit 0x100, so either one recomputes the
        // drawable. The bits OR'ed in only mark the branch taken, in the local copy.
        if ((dirtyFlags & 0x110L) != 0) {
            if ((dirtyFlags & 0x110L) != 0) {
                if (doTabTitleCompound) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // When the flag is true, the title gets a right-arrow drawable. Otherwise null goes to
            // doBindCompoundDrawable.
            if (doTabTitleCompound) {
                tvTabContentTitleDrawable = getDrawableFromResource(tvTabContentTitle, R.drawable.ic_keyboard_arrow_right);
            }
            else {
                tvTabContentTitleDrawable = null;
            }
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // isPhone comes from the static EntHelper on every pass, not from a variable. Only the
            // broker bit or the full bit re-reads it.
            boolean isPhone = EntHelper.isPhone;
            if ((dirtyFlags & 0x100L) != 0) {
                if (isPhone) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if (broker != null) {
                brokerBio = broker.bio;
            }
            notPhone = !isPhone;
            if ((dirtyFlags & 0x120L) != 0) {
                if (notPhone) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // Example: on a tablet with a broker whose bio is "", bioEmpty is true, so
            // frameRemarks gets GONE. A null broker leaves brokerBio null, which also counts as
            // empty.
            boolean bioEmpty = TextUtils.isEmpty(brokerBio);
            if ((dirtyFlags & 0x120L) != 0) {
                if (bioEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            frameRemarksVisibility = bioEmpty ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x100L) != 0) {
                // The spacer visibility is only computed on a full pass. On a broker-only pass it
                // stays 0, but it is also only applied under 0x100.
                spaceVisibility = isPhone ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {
            if ((dirtyFlags & 0x180L) != 0) {
                if (isAlone) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if (isAlone) {
                // getDimension returns the activity_horizontal_margin dimension in pixels as a
                // float, used for both the start and end padding.
                dummyPadding = dummy.getResources().getDimension(R.dimen.activity_horizontal_margin);
            }
            else {
                dummyPadding = dummy.getResources().getDimension(R.dimen.activity_horizontal_margin);
            }
        }
        // 0x1000 is only set above when the device is not a phone
        if ((dirtyFlags & 0x1000L) != 0) {
            // Without bit 0x1000, brokerIsNull stays false, which makes showLoadingFrame false
            // below.
            brokerIsNull = broker == null;
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // Example: a tablet with a null broker gives notPhone true and brokerIsNull true, so
            // the loading frame is VISIBLE. On a phone, notPhone is false, so the frame is always
            // GONE.
            boolean showLoadingFrame = notPhone ? brokerIsNull : false;
            if ((dirtyFlags & 0x120L) != 0) {
                if (showLoadingFrame) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            loadingFrameVisibility = showLoadingFrame ? View.VISIBLE : View.GONE;
        }
        // Theme values come from static ColorConfigurator2 calls. They style three tab buttons,
        // two divider views, one text color and an outline background, and are applied only on a
        // full pass.
        if ((dirtyFlags & 0x100L) != 0) {
            ColorConfigurator2.setBioTabSelector(this.btnActiveListings, ColorConfigurator2.getPrimary());
            ColorConfigurator2.setBioTabSelector(this.btnSoldListings, ColorConfigurator2.getPrimary());
            ColorConfigurator2.setBioTabSelector(this.btnTestimonials, ColorConfigurator2.getPrimary());
            ViewBindingAdapter.setBackground(this.mboundView11, Converters.convertColorToDrawable(ColorConfigurator2.getPrimary()));
            ViewBindingAdapter.setBackground(this.mboundView13, Converters.convertColorToDrawable(ColorConfigurator2.getPrimary()));
            this.mboundView2.setVisibility(spaceVisibility);
            this.mboundView7.setTextColor(ColorConfigurator2.getPrimary());
            ViewBindingAdapter.setBackground(this.mboundView9, ColorConfigurator2.getOutlineBox());
        }
        // The same padding goes to both start and end, so the dummy frame stays symmetric.
        if ((dirtyFlags & 0x180L) != 0) {
            ViewBindingAdapter.setPaddingEnd(this.dummy, dummyPadding);
            ViewBindingAdapter.setPaddingStart(this.dummy, dummyPadding);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.frameRemarks.setVisibility(frameRemarksVisibility);
            // Hands the broker to the bio header include, whose own executeBindings at the end of
            // this pass applies it.
            this.incAgentBioHeader.setBroker(broker);
            this.loadingFrame.setVisibility(loadingFrameVisibility);
            // BindingHelper gets the whole broker, even when it is null, and fills the remarks
            // text itself.
            BindingHelper.pvBindBrokerBio(this.tvRemarks, broker);
        }
        // 0x140 covers the loadingOrError bit and the full bit.
        if ((dirtyFlags & 0x140L) != 0) {
            this.loadingView.setLoadingOrError(loadingOrError);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            // The drawable gets the fifty-four gray color from resources. The last argument,
            // false, is passed through to BindingHelper unchanged.
            BindingHelper.doBindCompoundDrawable(this.tvTabContentTitle, tvTabContentTitleDrawable, getColorFromResource(tvTabContentTitle, R.color.material_gray_fiftyfour), false);
        }
        // The includes run last, so values pushed into them above (broker, loadingOrError) are
        // flushed in the same pass.
        android.databinding.ViewDataBinding.executeBindingsOn(toolbarAgentListView);
        android.databinding.ViewDataBinding.executeBindingsOn(incAgentBioHeader);
        android.databinding.ViewDataBinding.executeBindingsOn(loadingView);
    }
    @NonNull
    public static FragmentBrokerbioBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBrokerbioBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_brokerbio under root and returns its binding,
        // attaching only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<FragmentBrokerbioBinding>inflate(inflater, renredex.com.booj.R.layout.fragment_brokerbio, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBrokerbioBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBrokerbioBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then goes through the tag check in bind.
        return bind(inflater.inflate(renredex.com.booj.R.layout.fragment_brokerbio, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentBrokerbioBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBrokerbioBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. Any other view, including one with a null
        // tag, throws RuntimeException.
        if (!"layout/fragment_brokerbio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBrokerbioBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): toolbarAgentListView
        flag 1 (0x2L): incAgentBioHeader
        flag 2 (0x4L): loadingView
        flag 4 (0x10L): doTabTitleCompound
        flag 5 (0x20L): broker
        flag 6 (0x40L): loadingOrError
        flag 7 (0x80L): isAlone
        flag 8 (0x100L): null
    flag mapping end*/
}
