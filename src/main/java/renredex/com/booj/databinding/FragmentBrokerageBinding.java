/*
 * Binds a Broker to the brokerage screen. It shows or hides the title, bio, raw-bio, social and
 * loading sections, sizes the mini map, and hands gravity, social-media, office-name and bio work
 * to BindingHelper. Setters record what changed as bits in mDirtyFlags and request a rebind, and
 * executeBindings later takes those bits and updates only the views they cover. Bit 0x4 marks a
 * new brokerage, 0x8 a full invalidation that also reapplies the ColorConfigurator2 colors, and
 * 0x1 a change reported by the included toolbar. Instances come from the static inflate and bind
 * factories, which require the fragment_brokerage layout.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.brokers.Broker;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.view.BindingHelper;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

public class FragmentBrokerageBinding extends android.databinding.ViewDataBinding {

    /**
     * Describes the one included layout: toolbar_standard, nested in the root view (slot 0) and
     * stored at slot 14; the size 20 matches the slot count later passed to mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_standard"},
            new int[] {14},
            new int[] {renredex.com.booj.R.layout.toolbar_standard});
        // Views that have no binding expression are found by id rather than by tag, and each is
        // mapped to its slot, 15 to 19, in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(renredex.com.booj.R.id.scrollView, 15);
        sViewsWithIds.put(renredex.com.booj.R.id.layout_BrokerageDetails, 16);
        sViewsWithIds.put(renredex.com.booj.R.id.iv_OfficeImage, 17);
        sViewsWithIds.put(renredex.com.booj.R.id.content_map, 18);
        sViewsWithIds.put(renredex.com.booj.R.id.mapView, 19);
    }
    @NonNull
    public final android.widget.FrameLayout contentMap;
    @NonNull
    public final android.widget.FrameLayout frameRemarks;
    @NonNull
    public final ui.AutoHeightGridView gridView;
    @NonNull
    public final android.widget.ImageView ivOfficeImage;
    @NonNull
    public final android.widget.ImageView ivViewWithMyPlaces;
    @NonNull
    public final android.widget.LinearLayout layoutBrokerSocialItems;
    @NonNull
    public final android.widget.LinearLayout layoutBrokerageDetails;
    @NonNull
    public final android.widget.HorizontalScrollView layoutSocialRows;
    @NonNull
    public final android.widget.FrameLayout loadingFrame;
    @NonNull
    public final com.google.android.gms.maps.MapView mapView;
    /**
     * Views that are bound but have no id in the layout are kept private under their slot number;
     * for example, mboundView3 is slot 3 and shows the brokerage title.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.RelativeLayout rlMiniMap;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @Nullable
    public final ToolbarStandardBinding toolbarView;
    @NonNull
    public final android.widget.TextView tvAgentNameFull;
    @NonNull
    public final android.widget.TextView tvGetDirections;
    @NonNull
    public final android.widget.TextView tvOfficeRemarks;
    /**
     * Stored and returned by the getter, while executeBindings reads its colors through
     * ColorConfigurator2's static getters.
     */
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    /**
     * A null value means nothing is loaded yet, which executeBindings shows as a visible loading
     * frame with every text and social section hidden.
     */
    @Nullable
    private Broker mBrokerage;

    /**
     * Passes 1 as the count of observed local fields, slot 0 being the toolbar (see
     * onFieldChange). mapBindings walks the root once and fills 20 slots: tagged views at 0 to 13,
     * the toolbar binding at 14 and the id-mapped views at 15 to 19.
     */
    public FragmentBrokerageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.contentMap = (android.widget.FrameLayout) bindings[18];
        this.frameRemarks = (android.widget.FrameLayout) bindings[10];
        // Each tagged view in slots 0 to 13 has its tag cleared once it is captured, while the
        // id-mapped views in slots 15 to 19 are left untouched.
        this.frameRemarks.setTag(null);
        this.gridView = (ui.AutoHeightGridView) bindings[6];
        this.gridView.setTag(null);
        this.ivOfficeImage = (android.widget.ImageView) bindings[17];
        this.ivViewWithMyPlaces = (android.widget.ImageView) bindings[9];
        this.ivViewWithMyPlaces.setTag(null);
        this.layoutBrokerSocialItems = (android.widget.LinearLayout) bindings[5];
        this.layoutBrokerSocialItems.setTag(null);
        this.layoutBrokerageDetails = (android.widget.LinearLayout) bindings[16];
        this.layoutSocialRows = (android.widget.HorizontalScrollView) bindings[4];
        this.layoutSocialRows.setTag(null);
        this.loadingFrame = (android.widget.FrameLayout) bindings[13];
        this.loadingFrame.setTag(null);
        this.mapView = (com.google.android.gms.maps.MapView) bindings[19];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rlMiniMap = (android.widget.RelativeLayout) bindings[7];
        this.rlMiniMap.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[15];
        this.toolbarView = (ToolbarStandardBinding) bindings[14];
        // Registers the toolbar as a child binding of this one; executeBindings binds it through
        // executeBindingsOn.
        setContainedBinding(this.toolbarView);
        this.tvAgentNameFull = (android.widget.TextView) bindings[2];
        this.tvAgentNameFull.setTag(null);
        this.tvGetDirections = (android.widget.TextView) bindings[8];
        this.tvGetDirections.setTag(null);
        this.tvOfficeRemarks = (android.widget.TextView) bindings[11];
        this.tvOfficeRemarks.setTag(null);
        // Ties this binding to the root view. The invalidateAll call then overwrites the all-ones
        // field initializer with 0x8, so the first pass sets every view, colors included.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8 instead of ORing them in, so the next pass runs both the
     * brokerage block (mask 0xc) and the color block (mask 0x8); it also invalidates the toolbar
     * before scheduling the rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        toolbarView.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own flags under the lock first, then the included toolbar; if either
     * has pending work the answer is true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its setter: 28 goes to the color config and 16 to the brokerage. Any
     * other id returns false to signal that this layout has no such variable, and a value of the
     * wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (28 == variableId) {
                setColorConfig2((ColorConfigurator2) variable);
            }
            else if (16 == variableId) {
                setBrokerage((Broker) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }
    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }
    /**
     * Stores the model and sets 0x4 under the lock, so a pass already running keeps the bit for
     * the next pass. It then notifies observers of id 16 and schedules a rebind; the views change
     * only when executeBindings runs.
     */
    public void setBrokerage(@Nullable Broker Brokerage) {
        this.mBrokerage = Brokerage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public Broker getBrokerage() {
        return mBrokerage;
    }

    /**
     * Slot 0, the toolbar, is the only observed field; any other slot returns false, which means
     * no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarView((ToolbarStandardBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 on the toolbar sets 0x1 and returns true so that a rebind follows; all other
     * field ids are ignored.
     */
    private boolean onChangeToolbarView(ToolbarStandardBinding ToolbarView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and clears the flags in one locked step, so bits set while binding runs stay for the
     * next pass. For example, after setBrokerage alone the snapshot is 0x4: it passes the 0xc test
     * and refreshes the brokerage views, but fails the 0x8 test and leaves the colors as they
     * were.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int brokerageBioVisibility = 0;
        int brokerageRawBioVisibility = 0;
        java.lang.String brokerageTitle = null;
        java.lang.String brokerageBio = null;
        int loadingVisibility = 0;
        boolean brokerageHasSocialMedia = false;
        boolean brokerageIsCompany = false;
        int brokerageTitleVisibility = 0;
        float miniMapHeight = 0;
        // Read once, so the whole pass works on a single brokerage even if setBrokerage runs
        // meanwhile.
        Broker brokerage = mBrokerage;
        java.lang.String brokerageRawBio = null;
        int socialRowsVisibility = 0;

        // 0x4: brokerage changed, 0x8: full rebind
        if ((dirtyFlags & 0xcL) != 0) {
                boolean brokerageNull = brokerage == null;
                if ((dirtyFlags & 0xcL) != 0) {
                    if (brokerageNull) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // With a null brokerage these locals keep their defaults of null strings and false
                // flags. Those defaults later hide the title, bio, raw-bio and social sections and
                // select the non-company map height.
                if (brokerage != null) {
                    brokerageTitle = brokerage.title;
                    brokerageBio = brokerage.bio;
                    brokerageHasSocialMedia = brokerage.hasSocialMediaMethod("");
                    brokerageIsCompany = brokerage.getIsCompany();
                    brokerageRawBio = brokerage.raw_bio;
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(brokerageHasSocialMedia) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(brokerageIsCompany) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // the loading frame is shown while no brokerage is bound
                loadingVisibility = brokerageNull ? View.VISIBLE : View.GONE;
                // TextUtils.isEmpty is true for both null and zero-length text, so a missing title
                // and a blank title are treated alike.
                boolean brokerageTitleIsEmpty = TextUtils.isEmpty(brokerageTitle);
                boolean brokerageBioIsEmpty = TextUtils.isEmpty(brokerageBio);
                socialRowsVisibility = brokerageHasSocialMedia ? View.VISIBLE : View.GONE;
                // Company brokerages get the brokerage_company_map_height dimension and all
                // others, including a null brokerage, get brokerage_mini_map_height; getDimension
                // returns the value in pixels for the current display.
                if (brokerageIsCompany) {
                    miniMapHeight = this.rlMiniMap.getResources().getDimension(renredex.com.booj.R.dimen.brokerage_company_map_height);
                } else {
                    miniMapHeight = this.rlMiniMap.getResources().getDimension(renredex.com.booj.R.dimen.brokerage_mini_map_height);
                }
                boolean brokerageRawBioIsEmpty = TextUtils.isEmpty(brokerageRawBio);

                if((dirtyFlags & 0xcL) != 0) {
                    if(brokerageTitleIsEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(brokerageBioIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(brokerageRawBioIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // Example: a non-empty title gives VISIBLE for the title view, while a null or
                // empty bio gives GONE for frameRemarks.
                brokerageTitleVisibility = brokerageTitleIsEmpty ? View.GONE : View.VISIBLE;
                brokerageBioVisibility = brokerageBioIsEmpty ? View.GONE : View.VISIBLE;
                brokerageRawBioVisibility = brokerageRawBioIsEmpty ? View.GONE : View.VISIBLE;
        }
        // Uses the same 0xc test as the block above, so on a null brokerage the BindingHelper
        // calls still run and receive null.
        if ((dirtyFlags & 0xcL) != 0) {
            this.frameRemarks.setVisibility(brokerageBioVisibility);
            BindingHelper.setAutoHeightGridviewGravity(this.gridView, brokerage);
            BindingHelper.pvBindSocialMedia(this.layoutBrokerSocialItems, brokerage);
            this.layoutSocialRows.setVisibility(socialRowsVisibility);
            this.loadingFrame.setVisibility(loadingVisibility);
            BindingHelper.setBrokerageParentGravity(this.mboundView1, brokerage);
            // mboundView12's visibility depends only on raw_bio and mboundView3's only on the
            // title; the title text is set even when the view is hidden.
            this.mboundView12.setVisibility(brokerageRawBioVisibility);
            this.mboundView3.setVisibility(brokerageTitleVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, brokerageTitle);
            // The height chosen above goes to the mini map's container, not to the MapView itself.
            BindingHelper.setLayoutHeight(this.rlMiniMap, miniMapHeight);
            BindingHelper.pvBindOfficeName(this.tvAgentNameFull, brokerage);
            BindingHelper.pvBindBrokerBio(this.tvOfficeRemarks, brokerage);
        }
        // Only a full invalidation (0x8) reapplies the outline backgrounds and the primary text
        // color.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapter.setBackground(this.ivViewWithMyPlaces, ColorConfigurator2.getOutlineBox());
            this.mboundView12.setTextColor(ColorConfigurator2.getPrimary());
            ViewBindingAdapter.setBackground(this.tvGetDirections, ColorConfigurator2.getOutlineBox());
        }
        // The included toolbar is bound last on every pass, whatever the flags hold.
        executeBindingsOn(toolbarView);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x8 before the
     * first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * These overloads fill in the default DataBindingComponent and delegate to the fuller ones.
     */
    @NonNull
    public static FragmentBrokerageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates fragment_brokerage through DataBindingUtil and attaches it to root when asked; the
     * cast fails if that layout maps to another binding class.
     */
    @NonNull
    public static FragmentBrokerageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentBrokerageBinding)android.databinding.DataBindingUtil.inflate(inflater, renredex.com.booj.R.layout.fragment_brokerage, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBrokerageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no parent layout params are applied, then binds the result
     * through bind, which checks the root tag.
     */
    @NonNull
    public static FragmentBrokerageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(renredex.com.booj.R.layout.fragment_brokerage, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentBrokerageBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Any view whose tag is not the layout/fragment_brokerage_0 marker is rejected with a
     * RuntimeException that includes the actual tag, so only a root inflated from this layout gets
     * bound.
     */
    @NonNull
    public static FragmentBrokerageBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_brokerage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBrokerageBinding(bindingComponent, view);
    }
}
