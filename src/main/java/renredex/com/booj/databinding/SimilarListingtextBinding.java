/*
 * Binds a ClientListing and a few display settings to the views of the similar_listingtext layout:
 * price, two address lines, a status callout, callout cells and a courtesy-of attribution text.
 * Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits and updates only the views whose inputs changed. The
 * ClientListing is registered as an observed object, so its own change notices set the same bit as
 * setClientListing, and instances come from the static inflate and bind methods, which check the
 * root view's layout tag first.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.view.CustomFontTextView;
import renredex.com.booj.webdata.CalloutViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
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

public class SimilarListingtextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvHeader, 8);
        sViewsWithIds.put(R.id.tv_Address, 9);
        sViewsWithIds.put(R.id.preview_IvAttributions2, 10);
    }
    @NonNull
    public final CustomFontTextView calloutStatusLabel;
    /**
     * Observed through local field slot 0, so changes made inside the listing also reach
     * onFieldChange.
     */
    private ClientListing mClientListing;
    @NonNull
    public final View headerBackground;
    private boolean mHideStatus;
    @NonNull
    public final LinearLayout layoutCalloutCells;
    @NonNull
    public final LinearLayout layoutListingTextParent;
    @NonNull
    public final ImageView previewIvAttributions2;
    @NonNull
    public final LinearLayout tvAddress;
    @NonNull
    public final CustomFontTextView tvAddress1;
    private int mAddressLine1Color;
    @NonNull
    public final CustomFontTextView tvAddress2;
    private int mAddressLine2Color;
    @NonNull
    public final RelativeLayout tvHeader;
    @NonNull
    public final CustomFontTextView tvListingCourtesyOf;
    private ColorConfigurator2 mColorConfig2;
    @NonNull
    public final CustomFontTextView tvPrice1;

    public SimilarListingtextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observable local fields, and the ClientListing alone uses it, at
        // slot 0.
        super(bindingComponent, root, 1);
        // Slots 0 to 7 hold views the layout tagged for expressions, slots 8 to 10 come from
        // sViewsWithIds, so 11 slots in all.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.calloutStatusLabel = (CustomFontTextView) bindings[5];
        // Clears the tag the binding used to find this view, and each bound view gets the same
        // treatment; layoutCalloutCells later receives the listing id as its tag.
        this.calloutStatusLabel.setTag(null);
        this.headerBackground = (View) bindings[1];
        this.headerBackground.setTag(null);
        this.layoutCalloutCells = (LinearLayout) bindings[6];
        this.layoutCalloutCells.setTag(null);
        this.layoutListingTextParent = (LinearLayout) bindings[0];
        this.layoutListingTextParent.setTag(null);
        // Views found only by id keep their tags, since no expression targets them.
        this.previewIvAttributions2 = (ImageView) bindings[10];
        this.tvAddress = (LinearLayout) bindings[9];
        this.tvAddress1 = (CustomFontTextView) bindings[2];
        this.tvAddress1.setTag(null);
        this.tvAddress2 = (CustomFontTextView) bindings[3];
        this.tvAddress2.setTag(null);
        this.tvHeader = (RelativeLayout) bindings[8];
        this.tvListingCourtesyOf = (CustomFontTextView) bindings[7];
        this.tvListingCourtesyOf.setTag(null);
        this.tvPrice1 = (CustomFontTextView) bindings[4];
        this.tvPrice1.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones starting value with the
                // single 0x20 bit. Every block in executeBindings is reached from that bit,
                // directly or through the branch bits it sets, so a full rebind still updates
                // every view.
                mDirtyFlags = 0x20l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps variable ids to setters: 28 color config, 62 hide status, 6 and 5 the address line
        // colors, 26 the listing. Any other id returns false and changes nothing, and a null for
        // 62, 6 or 5 throws NullPointerException when it is unboxed.
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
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
        else if (26 == variableId) {
            setClientListing((ClientListing) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: it sets no dirty bit, and executeBindings reads its colors from
     * static ColorConfigurator2 getters.
     */
    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }
    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }
    public void setHideStatus(boolean HideStatus) {
        this.mHideStatus = HideStatus;
        synchronized(this) {
            // Bit 0x4 feeds only the status-visibility blocks tested with 0x25.
            mDirtyFlags |= 0x4l;
        }
        // Tells listeners on this binding that variable 62 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public boolean getHideStatus() {
        return mHideStatus;
    }
    public void setAddressLine2Color(int AddressLine2Color) {
        this.mAddressLine2Color = AddressLine2Color;
        synchronized(this) {
            // Bit 0x8 is tested only by the 0x28 block that colors tvAddress2.
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public int getAddressLine2Color() {
        return mAddressLine2Color;
    }
    public void setAddressLine1Color(int AddressLine1Color) {
        this.mAddressLine1Color = AddressLine1Color;
        synchronized(this) {
            // Bit 0x10 is tested only by the 0x30 block that colors tvAddress1.
            mDirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public int getAddressLine1Color() {
        return mAddressLine1Color;
    }
    public void setClientListing(@Nullable ClientListing ClientListing) {
        // Moves the listener in local slot 0 to the new listing, so later notices from it come
        // through onFieldChange with localFieldId 0.
        updateRegistration(0, ClientListing);
        this.mClientListing = ClientListing;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread every listing value and redo status visibility.
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Nullable
    public ClientListing getClientListing() {
        return mClientListing;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other id returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeClientListing((ClientListing) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClientListing(ClientListing ClientListing, int fieldId) {
        // Only field id 0 marks the listing dirty and returns true to ask for a rebind. Other
        // field ids return false and change no view.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a setter that runs during this pass
            // sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorConfig2Toolbar = 0;
        boolean clientListingIsSold = false;
        int colorConfig2ListedByText = 0;
        java.lang.String clientListingListingAttributions2String = null;
        java.lang.String joinedListingAttributions = null;
        java.lang.String calloutStatusLabelClientListingPropertyStatus = null;
        java.lang.String clientListingAddressLineOne = null;
        java.lang.String clientListingPropertyStatus = null;
        java.lang.String clientListingSalePricePrice = null;
        java.lang.String[] clientListingListingAttributions = null;
        boolean clientListingListingAttributionsNull = false;
        boolean clientListingListingAttributionsEmpty = false;
        boolean clientListingListingAttributionsNullOrEmpty = false;
        boolean clientListingPropertyStatusEmpty = false;
        boolean hideStatusOrPropertyStatusEmpty = false;
        int statusVisibility = 0;
        int courtesyOfVisibility = 0;
        boolean hideStatus = mHideStatus;
        java.lang.String clientListingListPricePrice = null;
        int clientListingId = 0;
        int clientListingListingAttributionsLength = 0;
        int colorConfig2PriceLabelText = 0;
        int addressLine2Color = mAddressLine2Color;
        java.lang.String clientListingAddressLineTwo = null;
        java.lang.String pricePrice = null;
        int addressLine1Color = mAddressLine1Color;
        ClientListing clientListing = mClientListing;

        // Bit 0x20 is set only by invalidateAll, so these static colors are read on a full rebind
        // only.
        if ((dirtyFlags & 0x20l) != 0) {

                // read ColorConfigurator2.getToolbarBG()
                colorConfig2Toolbar = ColorConfigurator2.getToolbarBG();
                // read ColorConfigurator2.getListedByText()
                colorConfig2ListedByText = ColorConfigurator2.getListedByText();
                // read ColorConfigurator2.getPriceLabelText()
                colorConfig2PriceLabelText = ColorConfigurator2.getPriceLabelText();
        }
        // Branch bits record the choice for later blocks: 0x200 when hidden, 0x100 otherwise. Only
        // 0x100 leads to reading propertyStatus, so a hidden status skips the empty check.
        if ((dirtyFlags & 0x25l) != 0) {

                if ((dirtyFlags & 0x25l) != 0) {
                    if(hideStatus) {
                            dirtyFlags |= 0x200l;
                    }
                    else {
                            dirtyFlags |= 0x100l;
                    }
                }
        }
        if ((dirtyFlags & 0x21l) != 0) {

                // With no listing the defaults stay: isSold false, id 0, every string and the
                // attributions array null. So price text is null, status text is null and the
                // courtesy line is hidden.
                if (clientListing != null) {
                    // read clientListing.isSold
                    clientListingIsSold = clientListing.isSold;
                    // read clientListing.propertyStatus
                    calloutStatusLabelClientListingPropertyStatus = clientListing.propertyStatus;
                    // read clientListing.addressLineOne
                    clientListingAddressLineOne = clientListing.addressLineOne;
                    // read clientListing.listing_attributions
                    clientListingListingAttributions = clientListing.listing_attributions;
                    // read clientListing.id
                    clientListingId = clientListing.getId();
                    // read clientListing.addressLineTwo
                    clientListingAddressLineTwo = clientListing.addressLineTwo;
                }
            if ((dirtyFlags & 0x21l) != 0) {
                // Chooses which price to read later: 0x20000 for salePrice when sold, 0x10000 for
                // listPrice otherwise.
                if(clientListingIsSold) {
                        dirtyFlags |= 0x20000l;
                }
                else {
                        dirtyFlags |= 0x10000l;
                }
            }

                // read clientListing.listing_attributions == null
                clientListingListingAttributionsNull = clientListingListingAttributions == null;
            if ((dirtyFlags & 0x21l) != 0) {
                // A null array sets 0x2000 and skips the length check; a non-null array sets
                // 0x1000 so its length is read.
                if(clientListingListingAttributionsNull) {
                        dirtyFlags |= 0x2000l;
                }
                else {
                        dirtyFlags |= 0x1000l;
                }
            }
        }
        // Length starts at 0, so the check below counts a zero-length array as empty.
        if ((dirtyFlags & 0x1000l) != 0) {

                if (clientListingListingAttributions != null) {
                    // read clientListing.listing_attributions.length
                    clientListingListingAttributionsLength = clientListingListingAttributions.length;
                }


                // read clientListing.listing_attributions.length < 1
                clientListingListingAttributionsEmpty = clientListingListingAttributionsLength < 1;
        }
        // 0x30100 joins three branch bits; each inner block reads its single value only when its
        // own branch was chosen.
        if ((dirtyFlags & 0x30100l) != 0) {

            if ((dirtyFlags & 0x100l) != 0) {

                    if (clientListing != null) {
                        // read clientListing.propertyStatus
                        clientListingPropertyStatus = clientListing.propertyStatus;
                    }


                    // read TextUtils.isEmpty(clientListing.propertyStatus)
                    clientListingPropertyStatusEmpty = TextUtils.isEmpty(clientListingPropertyStatus);
            }
            if((dirtyFlags & 0x20000l) != 0) {

                    if (clientListing != null) {
                        // read clientListing.salePrice
                        clientListingSalePricePrice = clientListing.salePrice;
                    }
            }
            if((dirtyFlags & 0x10000l) != 0) {

                    if (clientListing != null) {
                        // read clientListing.listPrice
                        clientListingListPricePrice = clientListing.listPrice;
                    }
            }
        }
        if ((dirtyFlags & 0x25l) != 0) {

                // Example: hideStatus false with propertyStatus "" gives INVISIBLE; hideStatus
                // true gives INVISIBLE without reading the status; a non-empty status with
                // hideStatus false gives VISIBLE. INVISIBLE keeps the label's space in the layout.
                if(hideStatus) {
                        hideStatusOrPropertyStatusEmpty = true;
                }
                else {
                        hideStatusOrPropertyStatusEmpty = clientListingPropertyStatusEmpty;
                }
            if((dirtyFlags & 0x25l) != 0) {

                    if(hideStatusOrPropertyStatusEmpty) {
                            dirtyFlags |= 0x8000l;
                    }
                    else {
                            dirtyFlags |= 0x4000l;
                    }
            }

                // read hideStatus || TextUtils.isEmpty(clientListing.propertyStatus) ? View.INVISIBLE : View.VISIBLE
                statusVisibility = ((hideStatusOrPropertyStatusEmpty) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x21l) != 0) {

                // Null short-circuits to true, so the length result is needed only for a non-null
                // array.
                if(clientListingListingAttributionsNull) {
                        clientListingListingAttributionsNullOrEmpty = true;
                }
                else {
                        clientListingListingAttributionsNullOrEmpty = clientListingListingAttributionsEmpty;
                }

                // read clientListing.isSold ? clientListing.salePrice : clientListing.listPrice
                pricePrice = ((clientListingIsSold) ? (clientListingSalePricePrice) : (clientListingListPricePrice));
            // Non-empty attributions set 0x40, which lets the join below run; null or empty
            // attributions set 0x80 and skip it. Price follows isSold: a sold listing shows
            // salePrice, any other shows listPrice.
            if ((dirtyFlags & 0x21l) != 0) {
                if(clientListingListingAttributionsNullOrEmpty) {
                        dirtyFlags |= 0x80l;
                        dirtyFlags |= 0x800l;
                }
                else {
                        dirtyFlags |= 0x40l;
                        dirtyFlags |= 0x400l;
                }
            }

                // read clientListing.listing_attributions == null || clientListing.listing_attributions.length < 1 ? View.GONE : View.VISIBLE
                courtesyOfVisibility = ((clientListingListingAttributionsNullOrEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Example: attributions {"X", "Y"} join to "X\nY", shown on two lines.
        if ((dirtyFlags & 0x40l) != 0) {

                // read TextUtils.join("\n", clientListing.listing_attributions)
                joinedListingAttributions = TextUtils.join("\n", clientListingListingAttributions);
        }
        // Null or empty attributions give null text along with GONE, so the courtesy line takes no
        // space.
        if ((dirtyFlags & 0x21l) != 0) {

                // read clientListing.listing_attributions == null || clientListing.listing_attributions.length < 1 ? null : TextUtils.join("\n", clientListing.listing_attributions)
                clientListingListingAttributions2String = ((clientListingListingAttributionsNullOrEmpty) ? ((java.lang.String) null) : (joinedListingAttributions));
        }
        // All listing-derived text is written together whenever the listing changed or a full
        // rebind runs.
        if ((dirtyFlags & 0x21l) != 0) {

            TextViewBindingAdapter.setText(this.calloutStatusLabel, calloutStatusLabelClientListingPropertyStatus);
            // Fills the callout cells from the listing, which is null when none is set.
            CalloutViewModel.setCalloutFields(this.layoutCalloutCells, clientListing);
            // The tag is the listing id, boxed, and 0 when no listing is set.
            this.layoutCalloutCells.setTag(clientListingId);
            TextViewBindingAdapter.setText(this.tvAddress1, clientListingAddressLineOne);
            TextViewBindingAdapter.setText(this.tvAddress2, clientListingAddressLineTwo);
            TextViewBindingAdapter.setText(this.tvListingCourtesyOf, clientListingListingAttributions2String);
            this.tvListingCourtesyOf.setVisibility(courtesyOfVisibility);
            TextViewBindingAdapter.setText(this.tvPrice1, pricePrice);
        }
        // Status visibility depends on both hideStatus and the listing, hence the joined 0x25
        // mask.
        if ((dirtyFlags & 0x25l) != 0) {

            this.calloutStatusLabel.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x20l) != 0) {

            // The toolbar color becomes a drawable for the header background.
            ViewBindingAdapter.setBackground(this.headerBackground, Converters.convertColorToDrawable(colorConfig2Toolbar));
            this.tvListingCourtesyOf.setTextColor(colorConfig2ListedByText);
            this.tvPrice1.setTextColor(colorConfig2PriceLabelText);
        }
        if ((dirtyFlags & 0x30l) != 0) {

            this.tvAddress1.setTextColor(addressLine1Color);
        }
        if ((dirtyFlags & 0x28l) != 0) {

            this.tvAddress2.setTextColor(addressLine2Color);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffl;
    @NonNull
    public static SimilarListingtextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SimilarListingtextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding for it, so the cast matches
        // this layout.
        return (SimilarListingtextBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.similar_listingtext, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SimilarListingtextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SimilarListingtextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the layout tag
        // is checked.
        return bind(inflater.inflate(R.layout.similar_listingtext, null, false), bindingComponent);
    }
    @NonNull
    public static SimilarListingtextBinding bind(@NonNull View view) {
        // Uses the app-wide default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SimilarListingtextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag "layout/similar_listingtext_0" marks a view inflated from this layout. Any
        // other view throws a RuntimeException that names the tag it found.
        if (!"layout/similar_listingtext_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SimilarListingtextBinding(bindingComponent, view);
    }
}
