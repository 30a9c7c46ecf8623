/*
 * Binds the det_listingtext layout to a CalloutViewModel and a few display settings, so that a
 * listing's status, address, price, attributions and action buttons follow the view model's state.
 * Setters and observable change handlers only record what changed as bits in two dirty-flag words
 * and request a rebind. executeBindings later takes a snapshot of those bits, reads just the model
 * fields the set bits call for, and pushes the results into the views. Observables met while
 * reading are registered in ten numbered slots, and their changes come back through onFieldChange
 * as more dirty bits. Clicks on the favorite star and hide buttons return through
 * _internalCallbackOnClick, which forwards them to the current view model.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.view.CustomFontTextView;
import renredex.com.booj.webdata.CalloutViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Implements OnClickListener.Listener so that the two click listeners created in the constructor
 * report back to this binding with a numeric source id.
 */
public class DetListingtextBinding extends ViewDataBinding implements OnClickListener.Listener  {

    /**
     * The layout has no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view ids to binding slots 11 to 13; these views have an id but no binding
     * expression, while slots 0 to 10 are found through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvHeader, 11);
        sViewsWithIds.put(R.id.tv_Address, 12);
        sViewsWithIds.put(R.id.preview_IvAttributions2, 13);
    }
    // views
    @NonNull
    public final CustomFontTextView calloutStatusLabel;
    @NonNull
    public final View headerBackground;
    @NonNull
    public final LinearLayout layoutCalloutCells;
    @NonNull
    public final LinearLayout layoutListingTextParent;
    @NonNull
    public final ImageView previewIvAttributions2;
    @NonNull
    public final ImageView previewIvFavoriteStar;
    @NonNull
    public final ImageView previewIvHideListing;
    @NonNull
    public final ImageView previewIvShare;
    @NonNull
    public final LinearLayout tvAddress;
    @NonNull
    public final CustomFontTextView tvAddress1;
    @NonNull
    public final CustomFontTextView tvAddress2;
    @NonNull
    public final RelativeLayout tvHeader;
    @NonNull
    public final CustomFontTextView tvListingCourtesyOf;
    @NonNull
    public final CustomFontTextView tvPrice1;
    // variables
    @Nullable
    private int mAddressLine1Color;
    @Nullable
    private int mAddressLine2Color;
    @Nullable
    private int mColor;
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    @Nullable
    private boolean mHideButtons;
    @Nullable
    private boolean mHideStatus;
    @Nullable
    private ObservableBoolean mIsTogglingFavorite;
    @Nullable
    private CalloutViewModel mViewModel;
    @Nullable
    private int mVisibility;
    // dirty flags
    private long mDirtyFlags = -1L;
    /**
     * Second dirty word; only its two low bits are used, marking whether the observed listing's
     * attribution array is null (0x2) or not (0x1). Both words start with every bit set, but the
     * constructor's invalidateAll call replaces them before any pass runs.
     */
    private long mDirtyFlags_1 = -1L;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback28;
    /**
     * Listener ids 1 and 2 tell _internalCallbackOnClick whether the favorite star or the hide
     * button was pressed.
     */
    @Nullable
    private final View.OnClickListener mCallback29;

    /**
     * The 10 passed to the superclass is the number of observable registration slots (0 to 9) used
     * by updateRegistration and onFieldChange. The 14 given to mapBindings is the number of view
     * slots filled into the bindings array.
     */
    public DetListingtextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 10);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.calloutStatusLabel = (CustomFontTextView) bindings[8];
        // Clearing the tag removes the binding marker that mapBindings used to find this view, so
        // the tag is free again; layoutCalloutCells later gets the listing id as its tag.
        this.calloutStatusLabel.setTag(null);
        this.headerBackground = (View) bindings[1];
        this.headerBackground.setTag(null);
        this.layoutCalloutCells = (LinearLayout) bindings[9];
        this.layoutCalloutCells.setTag(null);
        this.layoutListingTextParent = (LinearLayout) bindings[0];
        this.layoutListingTextParent.setTag(null);
        // Slots 11 to 13 were found by id, not by a binding tag, so their tags are left as they
        // are.
        this.previewIvAttributions2 = (ImageView) bindings[13];
        this.previewIvFavoriteStar = (ImageView) bindings[4];
        this.previewIvFavoriteStar.setTag(null);
        this.previewIvHideListing = (ImageView) bindings[5];
        this.previewIvHideListing.setTag(null);
        this.previewIvShare = (ImageView) bindings[6];
        this.previewIvShare.setTag(null);
        this.tvAddress = (LinearLayout) bindings[12];
        this.tvAddress1 = (CustomFontTextView) bindings[2];
        this.tvAddress1.setTag(null);
        this.tvAddress2 = (CustomFontTextView) bindings[3];
        this.tvAddress2.setTag(null);
        this.tvHeader = (RelativeLayout) bindings[11];
        this.tvListingCourtesyOf = (CustomFontTextView) bindings[10];
        this.tvListingCourtesyOf.setTag(null);
        this.tvPrice1 = (CustomFontTextView) bindings[7];
        this.tvPrice1.setTag(null);
        // Links the root view to this binding so that DataBindingUtil can find the binding from
        // the view later.
        setRootTag(root);
        // listeners
        mCallback28 = new OnClickListener(this, 1);
        // Listeners are created after every view field is assigned and before invalidateAll, so
        // the first binding pass can attach them.
        mCallback29 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20000 is the full-refresh bit: every mask that guards a view update in
            // executeBindings includes it, so the pass after this call rewrites every bound
            // property. Bits 0x1 to 0x200 belong to the ten observable slots, and 0x400, 0x800,
            // 0x1000, 0x2000, 0x4000 and 0x10000 belong to the variable setters.
            mDirtyFlags = 0x20000L;
            mDirtyFlags_1 = 0L;
        }
        // Schedules a binding pass rather than running executeBindings at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock that the setters and change handlers hold when they set bits, so a
        // bit set on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0 || mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (60 == variableId) {
            setHideButtons((Boolean) variable);
        }
        else if (140 == variableId) {
            setVisibility((Integer) variable);
        }
        else if (62 == variableId) {
            setHideStatus((Boolean) variable);
        }
        else if (6 == variableId) {
            setAddressLine2Color((Integer) variable);
        }
        else if (5 == variableId) {
            setAddressLine1Color((Integer) variable);
        }
        else if (138 == variableId) {
            setViewModel((CalloutViewModel) variable);
        }
        else if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else if (27 == variableId) {
            setColor((Integer) variable);
        }
        else if (78 == variableId) {
            setIsTogglingFavorite((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each variable setter follows the same order: store the value, set its own dirty bit under
     * the lock, notify listeners using the same id that setVariable uses, then request a rebind.
     * Here bit 0x400 drives the visibility of the star, hide and share buttons.
     */
    public void setHideButtons(boolean HideButtons) {
        this.mHideButtons = HideButtons;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public boolean getHideButtons() {
        return mHideButtons;
    }
    /**
     * Bit 0x800 affects only the parent layout, which receives this value through setVisibility
     * unchanged.
     */
    public void setVisibility(int Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }
    public int getVisibility() {
        return mVisibility;
    }
    /**
     * Bit 0x1000 feeds the status label's visibility together with whether the status text is
     * empty.
     */
    public void setHideStatus(boolean HideStatus) {
        this.mHideStatus = HideStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public boolean getHideStatus() {
        return mHideStatus;
    }
    /**
     * Bit 0x2000 only sets the text colour of the second address line.
     */
    public void setAddressLine2Color(int AddressLine2Color) {
        this.mAddressLine2Color = AddressLine2Color;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public int getAddressLine2Color() {
        return mAddressLine2Color;
    }
    /**
     * Bit 0x4000 only sets the text colour of the first address line.
     */
    public void setAddressLine1Color(int AddressLine1Color) {
        this.mAddressLine1Color = AddressLine1Color;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public int getAddressLine1Color() {
        return mAddressLine1Color;
    }
    /**
     * Registers the new view model in slot 5 before storing it, so that property changes it raises
     * arrive in onChangeViewModel. Passing null drops that registration, and the next pass reads
     * no fields from a view model, leaving every derived value at its default.
     */
    public void setViewModel(@Nullable CalloutViewModel ViewModel) {
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }
    @Nullable
    public CalloutViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Only stores the reference; no dirty bit is set and no rebind is requested, and
     * executeBindings takes its colours from ColorConfigurator2's static members.
     */
    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }
    public @Nullable ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }
    /**
     * Bit 0x10000 is part of the 0x30000, 0x30022 and 0x30074 masks, so a new colour re-tints the
     * share button and recomputes the two tint choices that fall back to it.
     */
    public void setColor(int Color) {
        this.mColor = Color;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public int getColor() {
        return mColor;
    }
    public void setIsTogglingFavorite(@Nullable ObservableBoolean IsTogglingFavorite) {
        this.mIsTogglingFavorite = IsTogglingFavorite;
    }
    public @Nullable ObservableBoolean getIsTogglingFavorite() {
        return mIsTogglingFavorite;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMFavoriteToggleInProgress((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelGetClientListing((ClientListing) object, fieldId);
            case 2 :
                return onChangeViewModelClientListingObservableFieldGet((ClientListing) object, fieldId);
            case 3 :
                return onChangeViewModelGetClientListingIsListingFavorite((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelClientListingObservableFieldIsListingFavorite((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModel((CalloutViewModel) object, fieldId);
            case 6 :
                return onChangeViewModelClientListingObservableField((ObservableField<ClientListing>) object, fieldId);
            case 7 :
                return onChangeViewModelMDismissedToggleInProgress((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelGetClientListing1((ClientListing) object, fieldId);
            case 9 :
                return onChangeIsTogglingFavorite((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Slot handlers react only to fieldId 0, the id an ObservableBoolean or ObservableField
     * reports when its value is set; any other property id is ignored and returns false.
     */
    private boolean onChangeViewModelMFavoriteToggleInProgress(ObservableBoolean MFavoriteToggleInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetClientListing(ClientListing GetClientListing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClientListingObservableFieldGet(ClientListing ClientListingObservableFieldGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetClientListingIsListingFavorite(ObservableBoolean GetClientListingIsListingFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClientListingObservableFieldIsListingFavorite(ObservableBoolean ClientListingObservableFieldIsListingFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property id 26 on the view model is treated as a change of its client listing and sets bit
     * 0x2, which recomputes only what depends on getClientListing(). fieldId 0 sets 0x20, which
     * recomputes everything read from the view model.
     */
    private boolean onChangeViewModel(CalloutViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClientListingObservableField(ObservableField<ClientListing> ClientListingObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMDismissedToggleInProgress(ObservableBoolean MDismissedToggleInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetClientListing1(ClientListing GetClientListing1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsTogglingFavorite(ObservableBoolean IsTogglingFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears both dirty words under the lock first, so a change that arrives while
     * views are being updated sets fresh bits and causes another pass instead of being lost. After
     * the snapshot, bits above 0x20000 are set only in the local copy. Each one records which side
     * of a conditional expression was taken, so that later blocks read only the model fields that
     * side will use.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        int attributionsVisibility = 0;
        boolean notSold = false;
        String propertyStatus = null;
        boolean favoriteClickEnabled = false;
        ObservableBoolean favoriteToggleInProgress = null;
        String salePrice = null;
        int attributionsLength = 0;
        boolean listingIsFavoriteGet = false;
        String listingAddressLineTwo = null;
        int priceBackgroundColor = 0;
        int listedByTextColor = 0;
        int dismissedTintColor = 0;
        boolean hideButtons = mHideButtons;
        boolean propertyStatusEmpty = false;
        ClientListing clientListing = null;
        boolean notFavoriteToggleInProgress = false;
        int visibility = mVisibility;
        String listPrice = null;
        int buttonDisabledColor = 0;
        ClientListing observedListing = null;
        ObservableBoolean listingIsListingFavorite = null;
        boolean hideStatus = mHideStatus;
        int courtesyOfBackgroundColor = 0;
        int addressLineTwoVisibility = 0;
        int priceLabelTextColor = 0;
        boolean favoriteToggleHasListingNotSold = false;
        int addressLine2Color = mAddressLine2Color;
        ObservableBoolean observedIsListingFavorite = null;
        int addressLine1Color = mAddressLine1Color;
        boolean hideEnabledNotFavorite = false;
        String addressLineOne = null;
        boolean observedIsListingFavoriteGet = false;
        String courtesyOfText = null;
        CalloutViewModel viewModel = mViewModel;
        int toolbarBackgroundColor = 0;
        boolean isDismissed = false;
        boolean addressLineTwoEmpty = false;
        int listPriceVisibility = 0;
        ObservableField<ClientListing> clientListingField = null;
        int listingId = 0;
        boolean attributionsEmpty = false;
        int statusVisibility = 0;
        boolean isSold = false;
        boolean hasClientListing = false;
        String observedAddressLineTwo = null;
        String joinedAttributions = null;
        ObservableBoolean dismissedToggleInProgress = null;
        boolean favoriteToggleHasListing = false;
        boolean listPriceEmpty = false;
        boolean notListingFavorite = false;
        int addressLineOneVisibility = 0;
        int buttonsVisibility = 0;
        int color = mColor;
        boolean notDismissedToggleInProgress = false;
        boolean attributionsNull = false;
        ClientListing clientListingForAddress = null;
        boolean dismissedToggleInProgressGet = false;
        String[] attributions = null;
        String priceText = null;
        boolean favoriteToggleInProgressGet = false;
        Drawable favoriteStarDrawable = null;
        int favoriteTintColor = 0;
        Drawable hideListingDrawable = null;
        boolean addressLineOneEmpty = false;
        boolean hideClickEnabled = false;
        boolean noAttributions = false;
        // Static colours are read only on a full refresh, because nothing else marks them dirty.
        if ((dirtyFlags & 0x20000L) != 0) {
            listedByTextColor = ColorConfigurator2.getListedByText();
            priceLabelTextColor = ColorConfigurator2.getPriceLabelText();
            toolbarBackgroundColor = ColorConfigurator2.getToolbarBG();
        }
        if ((dirtyFlags & 0x20400L) != 0) {
            if ((dirtyFlags & 0x20400L) != 0) {
                if (hideButtons) {
                        dirtyFlags |= 0x20000000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000000L;
                }
            }
            // read HideButtons ? View.GONE : View.VISIBLE
            buttonsVisibility = (hideButtons) ? View.GONE : View.VISIBLE;
        }
        // Records which side hideStatus takes: only the false side (0x100000000000) makes a later
        // block read propertyStatus and test it for emptiness.
        if ((dirtyFlags & 0x21064L) != 0) {
            if ((dirtyFlags & 0x21064L) != 0) {
                if (hideStatus) {
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000L;
                }
            }
        }
        // Outer gate for everything read from the view model; its mask combines the bits of all
        // view-model-related slots with the full-refresh bit.
        if ((dirtyFlags & 0x301ffL) != 0) {
            if ((dirtyFlags & 0x200efL) != 0) {
                if (viewModel != null) {
                    // read ViewModel.mFavoriteToggleInProgress
                    favoriteToggleInProgress = viewModel.mFavoriteToggleInProgress;
                }
                // Registering slot 0 even with null replaces whatever observable was there before,
                // so a toggle flag from an earlier view model stops causing rebinds.
                updateRegistration(0, favoriteToggleInProgress);
                if (favoriteToggleInProgress != null) {
                    favoriteToggleInProgressGet = favoriteToggleInProgress.get();
                }
                notFavoriteToggleInProgress = !favoriteToggleInProgressGet;
                // Branch bits 0x800000000 and 0x800000000000 make the later blocks read the
                // listing's favorite flag and hasClientListing only when no favorite toggle is in
                // progress, because both conditions that use them give false otherwise.
                if ((dirtyFlags & 0x200abL) != 0) {
                    if (notFavoriteToggleInProgress) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0x200e5L) != 0) {
                    if (notFavoriteToggleInProgress) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }
            }
            // getClientListing() sits in slot 1; its isDismissed flag chooses the hide button icon
            // and one tint colour, and the listing itself is handed to the callout cells.
            if ((dirtyFlags & 0x30022L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.getClientListing()
                    clientListing = viewModel.getClientListing();
                }
                updateRegistration(1, clientListing);
                if (clientListing != null) {
                    isDismissed = clientListing.getIsDismissed();
                }
                if ((dirtyFlags & 0x30022L) != 0) {
                    if (isDismissed) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x20022L) != 0) {
                    if (isDismissed) {
                            dirtyFlags |= 0x2000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000000L;
                    }
                }
                if ((dirtyFlags & 0x20022L) != 0) {
                    if (isDismissed) {
                        // A dismissed listing shows the visibility icon; one that is not
                        // dismissed, or a missing listing, shows the visibility-off icon.
                        hideListingDrawable = getDrawableFromResource(previewIvHideListing, R.drawable.ic_visibility);
                    }
                    else {
                        hideListingDrawable = getDrawableFromResource(previewIvHideListing, R.drawable.ic_visibility_off);
                    }
                }
                // listingId stays 0 when there is no listing, and it becomes the callout layout's
                // tag.
                if ((dirtyFlags & 0x20022L) != 0 && clientListing != null) {
                    listingId = clientListing.getId();
                }
            }
            if ((dirtyFlags & 0x30074L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.clientListingObservableField
                    clientListingField = viewModel.clientListingObservableField;
                }
                // Two registrations: slot 6 watches the ObservableField itself and slot 2 watches
                // the listing it currently holds, so both replacing the listing and a change
                // reported by the listing cause a rebind.
                updateRegistration(6, clientListingField);
                if (clientListingField != null) {
                    observedListing = clientListingField.get();
                }
                updateRegistration(2, observedListing);
                if ((dirtyFlags & 0x20064L) != 0) {
                    if (observedListing != null) {
                        propertyStatus = observedListing.propertyStatus;
                        addressLineOne = observedListing.addressLineOne;
                        isSold = observedListing.isSold;
                        attributions = observedListing.listing_attributions;
                    }
                    if ((dirtyFlags & 0x20064L) != 0) {
                        // The isSold branch bits decide later whether salePrice or listPrice is
                        // read from the listing.
                        if (isSold) {
                                dirtyFlags |= 0x80000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000000000L;
                        }
                    }
                    attributionsNull = (attributions == null);
                    // The non-null branch (0x1 in the second word) is the only one that reads the
                    // array length, so a null array is never dereferenced.
                    if ((dirtyFlags & 0x20064L) != 0) {
                        if (attributionsNull) {
                                dirtyFlags_1 |= 0x2L;
                        }
                        else {
                                dirtyFlags_1 |= 0x1L;
                        }
                    }
                }
                if (observedListing != null) {
                    // The observed listing's isListingFavorite, in slot 4, chooses the star icon
                    // and, through bit 0x800000000000000, whether buttonDisabledColor must be read
                    // for a tint.
                    observedIsListingFavorite = observedListing.isListingFavorite;
                }
                updateRegistration(4, observedIsListingFavorite);
                if (observedIsListingFavorite != null) {
                    observedIsListingFavoriteGet = observedIsListingFavorite.get();
                }
                if ((dirtyFlags & 0x20074L) != 0) {
                    if (observedIsListingFavoriteGet) {
                            dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000000L;
                    }
                }
                if ((dirtyFlags & 0x30074L) != 0) {
                    if (observedIsListingFavoriteGet) {
                            dirtyFlags |= 0x800000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000000L;
                    }
                }
                if ((dirtyFlags & 0x20074L) != 0) {
                    if (observedIsListingFavoriteGet) {
                        favoriteStarDrawable = getDrawableFromResource(previewIvFavoriteStar, R.drawable.ic_favorite);
                    }
                    else {
                        favoriteStarDrawable = getDrawableFromResource(previewIvFavoriteStar, R.drawable.ic_favorite_border);
                    }
                }
            }
            if ((dirtyFlags & 0x20064L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.hasClientListing()
                    hasClientListing = viewModel.hasClientListing();
                }
                if ((dirtyFlags & 0x20020L) != 0) {
                    if (hasClientListing) {
                            dirtyFlags |= 0x800000L | 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L | 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x20064L) != 0) {
                    if (hasClientListing) {
                            dirtyFlags |= 0x80000000L | 0x20000000000L | 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L | 0x10000000000L | 0x4000000000000L;
                    }
                }
                if ((dirtyFlags & 0x20020L) != 0) {
                    if (hasClientListing) {
                        // Price and courtesy text get white backgrounds when a listing is present
                        // and the divider grey otherwise.
                        priceBackgroundColor = getColorFromResource(tvPrice1, android.R.color.white);
                    }
                    else {
                        priceBackgroundColor = getColorFromResource(tvPrice1, R.color.material_gray_divider);
                    }
                    if (hasClientListing) {
                        courtesyOfBackgroundColor = getColorFromResource(tvListingCourtesyOf, android.R.color.white);
                    }
                    else {
                        courtesyOfBackgroundColor = getColorFromResource(tvListingCourtesyOf, R.color.material_gray_divider);
                    }
                }
            }
            if ((dirtyFlags & 0x20120L) != 0) {
                if (viewModel != null) {
                    // Address line two comes from getClientListing(), registered in slot 8, while
                    // address line one comes from the observable field's listing.
                    clientListingForAddress = viewModel.getClientListing();
                }
                updateRegistration(8, clientListingForAddress);
                if (clientListingForAddress != null) {
                    listingAddressLineTwo = clientListingForAddress.addressLineTwo;
                }
            }
        }
        if ((dirtyFlags_1 & 0x1L) != 0) {
            if (attributions != null) {
                attributionsLength = attributions.length;
            }
            // An empty array gives length 0, so attributionsEmpty becomes true; the length is only
            // read when the array is non-null.
            attributionsEmpty = attributionsLength < 1;
        }
        // Read only when a later conditional will actually pick it: the observed listing is
        // favorited (0x800000000000000) or the client listing is dismissed (0x2000000).
        if ((dirtyFlags & 0x800000002000000L) != 0) {
            buttonDisabledColor = ColorConfigurator2.button_disabled;
        }
        // Performs reads put off by branch bits set above: the favorite flag of getClientListing()
        // and hasClientListing when no favorite toggle is running, and the status text when
        // hideStatus is false.
        if ((dirtyFlags & 0x900800000000L) != 0) {
            if ((dirtyFlags & 0x800000000L) != 0) {
                if (viewModel != null) {
                    clientListing = viewModel.getClientListing();
                }
                updateRegistration(1, clientListing);
                if (clientListing != null) {
                    listingIsListingFavorite = clientListing.isListingFavorite;
                }
                updateRegistration(3, listingIsListingFavorite);
                if (listingIsListingFavorite != null) {
                    listingIsFavoriteGet = listingIsListingFavorite.get();
                }
                // When this block is skipped, notListingFavorite stays false, but then the
                // conditional that reads it returns false without using it.
                notListingFavorite = !listingIsFavoriteGet;
            }
            if ((dirtyFlags & 0x100000000000L) != 0) {
                if (viewModel != null) {
                    clientListingField = viewModel.clientListingObservableField;
                }
                updateRegistration(6, clientListingField);
                if (clientListingField != null) {
                    observedListing = clientListingField.get();
                }
                updateRegistration(2, observedListing);
                if (observedListing != null) {
                    propertyStatus = observedListing.propertyStatus;
                }
                propertyStatusEmpty = TextUtils.isEmpty(propertyStatus);
            }
            if ((dirtyFlags & 0x800000000000L) != 0) {
                if (viewModel != null) {
                    hasClientListing = viewModel.hasClientListing();
                }
                if ((dirtyFlags & 0x20020L) != 0) {
                    if (hasClientListing) {
                            dirtyFlags |= 0x800000L | 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L | 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x20064L) != 0) {
                    if (hasClientListing) {
                            dirtyFlags |= 0x80000000L | 0x20000000000L | 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L | 0x10000000000L | 0x4000000000000L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x30022L) != 0) {
            // read ViewModel.getClientListing().getIsDismissed() ? ColorConfigurator2.button_disabled : Color
            dismissedTintColor = (isDismissed) ? buttonDisabledColor : color;
        }
        if ((dirtyFlags & 0x200abL) != 0) {
            // True only when no favorite toggle is in progress and getClientListing() is not
            // marked favorite; its true branch (0x8000000000000000) makes the dismissed-toggle
            // flag get read below.
            hideEnabledNotFavorite = (notFavoriteToggleInProgress) ? notListingFavorite : false;
            if ((dirtyFlags & 0x200abL) != 0) {
                if (hideEnabledNotFavorite) {
                        dirtyFlags |= 0x8000000000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x21064L) != 0) {
            // Example: hideStatus true gives true without reading the status; hideStatus false
            // with an empty or null status also gives true, and the label becomes INVISIBLE, so it
            // keeps its space in the layout.
            boolean hideStatusOrNoStatus = (hideStatus) ? true : propertyStatusEmpty;
            if ((dirtyFlags & 0x21064L) != 0) {
                if (hideStatusOrNoStatus) {
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000L;
                }
            }
            statusVisibility = (hideStatusOrNoStatus) ? View.INVISIBLE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x200e5L) != 0) {
            // First link of the favorite-click chain: false while a favorite toggle runs,
            // otherwise whether the view model has a client listing; its true branch lets isSold
            // be read below.
            favoriteToggleHasListing = (notFavoriteToggleInProgress) ? hasClientListing : false;
            if ((dirtyFlags & 0x200e5L) != 0) {
                if (favoriteToggleHasListing) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
        }
        if ((dirtyFlags & 0x30074L) != 0) {
            favoriteTintColor = (observedIsListingFavoriteGet) ? buttonDisabledColor : color;
        }
        if ((dirtyFlags & 0x20064L) != 0) {
            // A null array and an empty array both count as having no attributions, which hides
            // the courtesy text and skips joining.
            noAttributions = (attributionsNull) ? true : attributionsEmpty;
            if ((dirtyFlags & 0x20064L) != 0) {
                if (noAttributions) {
                        dirtyFlags |= 0x80000L | 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x40000L | 0x1000000000L;
                }
            }
            attributionsVisibility = (noAttributions) ? View.GONE : View.VISIBLE;
        }
        // Reads further values from the observed listing: list price and address line two when a
        // client listing exists, and isSold when the favorite chain needs it. The registrations
        // repeat with the same objects, so they stay in place.
        if ((dirtyFlags & 0x20280000000L) != 0) {
            if (viewModel != null) {
                clientListingField = viewModel.clientListingObservableField;
            }
            updateRegistration(6, clientListingField);
            if (clientListingField != null) {
                observedListing = clientListingField.get();
            }
            updateRegistration(2, observedListing);
            if ((dirtyFlags & 0x20000000000L) != 0) {
                if (observedListing != null) {
                    listPrice = observedListing.listPrice;
                }
                listPriceEmpty = TextUtils.isEmpty(listPrice);
            }
            if ((dirtyFlags & 0x200000000L) != 0) {
                if (observedListing != null) {
                    isSold = observedListing.isSold;
                }
                if ((dirtyFlags & 0x20064L) != 0) {
                    if (isSold) {
                            dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000000L;
                    }
                }
                notSold = !isSold;
            }
            if ((dirtyFlags & 0x80000000L) != 0) {
                if (observedListing != null) {
                    observedAddressLineTwo = observedListing.addressLineTwo;
                }
                addressLineTwoEmpty = TextUtils.isEmpty(observedAddressLineTwo);
            }
        }
        if ((dirtyFlags & 0x1000000000L) != 0) {
            // Example: attributions {"A", "B"} become the two-line text "A\nB"; this only runs
            // when the array is non-null and non-empty.
            joinedAttributions = TextUtils.join("\n", attributions);
        }
        if ((dirtyFlags & 0x8000000000000000L) != 0) {
            // The dismissed-toggle flag is read here only for the hide button's chain, after its
            // favorite checks have passed.
            if (viewModel != null) {
                // read ViewModel.mDismissedToggleInProgress
                dismissedToggleInProgress = viewModel.mDismissedToggleInProgress;
            }
            updateRegistration(7, dismissedToggleInProgress);
            if (dismissedToggleInProgress != null) {
                dismissedToggleInProgressGet = dismissedToggleInProgress.get();
            }
            notDismissedToggleInProgress = !dismissedToggleInProgressGet;
        }
        if ((dirtyFlags & 0x8000000000000L) != 0) {
            addressLineOneEmpty = TextUtils.isEmpty(addressLineOne);
        }
        if ((dirtyFlags & 0x20064L) != 0) {
            // Each hide flag is false when there is no client listing, so that line stays visible.
            // With a listing, an empty addressLineTwo, for example, makes hideAddressLineTwo true
            // and the second address line GONE.
            boolean hideAddressLineTwo = (hasClientListing) ? addressLineTwoEmpty : false;
            courtesyOfText = (noAttributions) ? null : joinedAttributions;
            boolean hidePrice = (hasClientListing) ? listPriceEmpty : false;
            boolean hideAddressLineOne = (hasClientListing) ? addressLineOneEmpty : false;
            if ((dirtyFlags & 0x20064L) != 0) {
                if (hideAddressLineTwo) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x20064L) != 0) {
                if (hidePrice) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x20064L) != 0) {
                if (hideAddressLineOne) {
                        dirtyFlags |= 0x2000000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000000L;
                }
            }
            addressLineTwoVisibility = (hideAddressLineTwo) ? View.GONE : View.VISIBLE;
            listPriceVisibility = (hidePrice) ? View.GONE : View.VISIBLE;
            addressLineOneVisibility = (hideAddressLineOne) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x200e5L) != 0) {
            // Second link of the favorite-click chain: a listing exists and no toggle runs, and
            // now the observed listing must not be sold; the true branch (0x200000) triggers the
            // read of the dismissed-toggle flag.
            favoriteToggleHasListingNotSold = (favoriteToggleHasListing) ? notSold : false;
            if ((dirtyFlags & 0x200e5L) != 0) {
                if (favoriteToggleHasListingNotSold) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        if ((dirtyFlags & 0x200abL) != 0) {
            hideClickEnabled = (hideEnabledNotFavorite) ? notDismissedToggleInProgress : false;
        }
        // Only one of salePrice and listPrice is read, chosen by the isSold branch bits set
        // earlier.
        if ((dirtyFlags & 0x80000000000000L) != 0 && observedListing != null) {
            salePrice = observedListing.salePrice;
        }
        if ((dirtyFlags & 0x40000000000000L) != 0 && observedListing != null) {
            listPrice = observedListing.listPrice;
        }
        if ((dirtyFlags & 0x200000L) != 0) {
            if (viewModel != null) {
                // Same read as for the hide button, reached here through the favorite chain's
                // branch bit 0x200000.
                dismissedToggleInProgress = viewModel.mDismissedToggleInProgress;
            }
            updateRegistration(7, dismissedToggleInProgress);
            if (dismissedToggleInProgress != null) {
                dismissedToggleInProgressGet = dismissedToggleInProgress.get();
            }
            notDismissedToggleInProgress = !dismissedToggleInProgressGet;
        }
        if ((dirtyFlags & 0x200e5L) != 0) {
            // Taken together, the star is clickable only when no favorite toggle runs, a client
            // listing exists, the observed listing is not sold and no dismiss toggle runs; if any
            // of these fails, setOnClick receives false.
            favoriteClickEnabled = (favoriteToggleHasListingNotSold) ? notDismissedToggleInProgress : false;
        }
        if ((dirtyFlags & 0x20064L) != 0) {
            // read isSold ? salePrice : listPrice
            priceText = (isSold) ? salePrice : listPrice;
        }
        // batch finished
        if ((dirtyFlags & 0x20064L) != 0) {
            // Text and visibility for the status, first address line, courtesy text and price are
            // written together, since all of them come from the observed listing or from
            // hasClientListing.
            TextViewBindingAdapter.setText(this.calloutStatusLabel, propertyStatus);
            TextViewBindingAdapter.setText(this.tvAddress1, addressLineOne);
            this.tvAddress1.setVisibility(addressLineOneVisibility);
            this.tvAddress2.setVisibility(addressLineTwoVisibility);
            TextViewBindingAdapter.setText(this.tvListingCourtesyOf, courtesyOfText);
            this.tvListingCourtesyOf.setVisibility(attributionsVisibility);
            TextViewBindingAdapter.setText(this.tvPrice1, priceText);
            this.tvPrice1.setVisibility(listPriceVisibility);
        }
        if ((dirtyFlags & 0x21064L) != 0) {
            this.calloutStatusLabel.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            ViewBindingAdapter.setBackground(this.headerBackground, Converters.convertColorToDrawable(toolbarBackgroundColor));
            this.tvListingCourtesyOf.setTextColor(listedByTextColor);
            this.tvPrice1.setTextColor(priceLabelTextColor);
        }
        if ((dirtyFlags & 0x20022L) != 0) {
            // Hands the callout cell container and getClientListing()'s listing, which may be
            // null, to the static setCalloutFields helper.
            CalloutViewModel.setCalloutFields(this.layoutCalloutCells, clientListing);
            // Tags the container with the listing id, which is 0 when there is no listing.
            this.layoutCalloutCells.setTag(Integer.valueOf(listingId));
            ImageViewBindingAdapter.setImageDrawable(this.previewIvHideListing, hideListingDrawable);
        }
        if ((dirtyFlags & 0x20800L) != 0) {
            this.layoutListingTextParent.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x20074L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.previewIvFavoriteStar, favoriteStarDrawable);
        }
        if ((dirtyFlags & 0x30022L) != 0) {
            // api target 21
            if(getBuildSdkInt() >= 21) {
                this.previewIvFavoriteStar.setImageTintList(Converters.convertColorToColorStateList(dismissedTintColor));
            }
        }
        if ((dirtyFlags & 0x20400L) != 0) {
            this.previewIvFavoriteStar.setVisibility(buttonsVisibility);
            this.previewIvHideListing.setVisibility(buttonsVisibility);
            this.previewIvShare.setVisibility(buttonsVisibility);
        }
        if ((dirtyFlags & 0x200e5L) != 0) {
            // Attaches the star's listener together with its clickable state, so a disabled star
            // ignores taps.
            ViewBindingAdapter.setOnClick(this.previewIvFavoriteStar, mCallback28, favoriteClickEnabled);
        }
        if ((dirtyFlags & 0x30074L) != 0) {
            // api target 21
            if(getBuildSdkInt() >= 21) {
                this.previewIvHideListing.setImageTintList(Converters.convertColorToColorStateList(favoriteTintColor));
            }
        }
        if ((dirtyFlags & 0x200abL) != 0) {
            // The hide button's listener and clickable state come from the hide chain worked out
            // above.
            ViewBindingAdapter.setOnClick(this.previewIvHideListing, mCallback29, hideClickEnabled);
        }
        if ((dirtyFlags & 0x30000L) != 0) {
            // api target 21
            if(getBuildSdkInt() >= 21) {
                this.previewIvShare.setImageTintList(Converters.convertColorToColorStateList(color));
            }
        }
        if ((dirtyFlags & 0x24000L) != 0) {
            this.tvAddress1.setTextColor(addressLine1Color);
        }
        if ((dirtyFlags & 0x20120L) != 0) {
            // Text for the second address line comes from slot 8's listing; its visibility is
            // decided separately from the observed listing.
            TextViewBindingAdapter.setText(this.tvAddress2, listingAddressLineTwo);
        }
        if ((dirtyFlags & 0x22000L) != 0) {
            this.tvAddress2.setTextColor(addressLine2Color);
        }
        if ((dirtyFlags & 0x20020L) != 0) {
            ViewBindingAdapter.setBackground(this.tvListingCourtesyOf, Converters.convertColorToDrawable(courtesyOfBackgroundColor));
            ViewBindingAdapter.setBackground(this.tvPrice1, Converters.convertColorToDrawable(priceBackgroundColor));
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel
                CalloutViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getClientListing()
                ClientListing viewModelGetClientListing = null;

                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModelGetClientListing = viewModel.getClientListing();

                    if (viewModelGetClientListing != null) {
                        // The current favorite state of getClientListing() decides the action: a
                        // favorite is removed, otherwise the category dialog is launched. Nothing
                        // happens when there is no listing.
                        if(viewModelGetClientListing.getIsFavorite()) {
                            viewModel.removeFavorite();
                        }
                        else {
                            viewModel.launchVisibleCategoryDialog();
                        }
                    }
                }
                break;
            }
            case 2: {
                // viewModel
                CalloutViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    ClientListing viewModelGetClientListing = viewModel.getClientListing();

                    // hideListing receives whatever getClientListing() returns, including null.
                    viewModel.hideListing(viewModelGetClientListing);
                }
                break;
            }
        }
    }
    @NonNull
    public static DetListingtextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; DataBindingUtil inflates the layout and builds
        // this binding for it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetListingtextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to root only when attachToRoot is true; the cast holds because
        // R.layout.det_listingtext maps to this binding class.
        return (DetListingtextBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.det_listingtext, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DetListingtextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetListingtextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root stays unattached and gets no layout params from a
        // parent, then binds it.
        return bind(inflater.inflate(R.layout.det_listingtext, null, false), bindingComponent);
    }
    @NonNull
    public static DetListingtextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetListingtextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must be the layout marker for det_listingtext. A view from another
        // layout, or one whose tag was already cleared by an earlier binding, fails here with the
        // tag in the message.
        if (!"layout/det_listingtext_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetListingtextBinding(bindingComponent, view);
    }
}
