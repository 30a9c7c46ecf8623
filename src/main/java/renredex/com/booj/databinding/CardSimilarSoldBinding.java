/*
 * Wraps an inflated card layout and pushes listing data into its views: the card itself, a gallery
 * image, and an included listing-text binding nested inside a linear layout. Most setters store
 * their value, OR a bit into a shared dirty mask under the object lock, and ask for a rebind.
 * executeBindings later takes and clears that mask and updates only the views whose bits are set.
 * The full-refresh bit 0x40 makes every view update, including the address colors, which are read
 * from static ColorConfigurator2 getters. The observed client listing and the included binding
 * report their changes through onFieldChange, which sets their bits as well.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.view.BindingHelper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class CardSimilarSoldBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        // The included listing-text layout sits inside the view at slot 1, and its binding is
        // stored at slot 3. The four slots are therefore the root card at 0, the callout layout at
        // 1, the image at 2 and the included binding at 3.
        sIncludes.setIncludes(1, 
            new String[] {"similar_listingtext"},
            new int[] {3},
            new int[] {renredex.com.booj.R.layout.similar_listingtext});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.support.v7.widget.CardView cardview;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivGalleryChild;
    @NonNull
    public final android.widget.LinearLayout layoutCalloutContents;
    @Nullable
    public final renredex.com.booj.databinding.SimilarListingtextBinding similarListingtext;
    // variables
    @Nullable
    private renredex.com.booj.config.ColorConfigurator2 mColorConfig2;
    @Nullable
    private String mListingImage;
    @Nullable
    private String mPagePosition;
    /**
     * Being a primitive, it starts as false until setElevate runs; setVariable unboxes a Boolean
     * for it, so passing null there throws NullPointerException.
     */
    @Nullable
    private boolean mElevate;
    @Nullable
    private renredex.com.booj.listings.ClientListing mClientListing;

    // runtime flag data
    private long mDirtyFlags = -1;

    public CardSimilarSoldBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: slot 0 for the included binding and slot 1 for the client listing,
        // matching the two cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cardview = (android.support.v7.widget.CardView) bindings[0];
        this.cardview.setTag(null);
        this.ivGalleryChild = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.ivGalleryChild.setTag(null);
        this.layoutCalloutContents = (android.widget.LinearLayout) bindings[1];
        this.layoutCalloutContents.setTag(null);
        this.similarListingtext = (renredex.com.booj.databinding.SimilarListingtextBinding) bindings[3];
        setContainedBinding(this.similarListingtext);
        setRootTag(root);
        // Replaces the initial -1 mask with only the full-refresh bit, so the first
        // executeBindings pass sets every view.
        invalidateAll();
    }

    /**
     * Also invalidates the included binding, so both bindings refresh on the next pass.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        similarListingtext.invalidateAll();
        requestRebind();
    }

    /**
     * True while this mask or the included binding still holds changes that have not been applied.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (similarListingtext.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter; any unknown id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((renredex.com.booj.config.ColorConfigurator2) variable);
        }
        else if (85 == variableId) {
            setListingImage((String) variable);
        }
        else if (98 == variableId) {
            setPagePosition((String) variable);
        }
        else if (41 == variableId) {
            setElevate((Boolean) variable);
        }
        else if (26 == variableId) {
            setClientListing((renredex.com.booj.listings.ClientListing) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set and no rebind is requested, and executeBindings
     * reads the colors from static getters rather than from this field.
     */
    public void setColorConfig2(@Nullable renredex.com.booj.config.ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }
    @Nullable
    public renredex.com.booj.config.ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }
    public void setListingImage(@Nullable String ListingImage) {
        this.mListingImage = ListingImage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Nullable
    public String getListingImage() {
        return mListingImage;
    }
    /**
     * Only stores the value; nothing in this binding reads it apart from the getter.
     */
    public void setPagePosition(@Nullable String PagePosition) {
        this.mPagePosition = PagePosition;
    }
    @Nullable
    public String getPagePosition() {
        return mPagePosition;
    }
    public void setElevate(boolean Elevate) {
        this.mElevate = Elevate;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public boolean getElevate() {
        return mElevate;
    }
    public void setClientListing(@Nullable renredex.com.booj.listings.ClientListing ClientListing) {
        // Moves observation from any previous listing to this one in slot 1, so later changes to
        // it come back through onChangeClientListing.
        updateRegistration(1, ClientListing);
        this.mClientListing = ClientListing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Nullable
    public renredex.com.booj.listings.ClientListing getClientListing() {
        return mClientListing;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSimilarListingtext((renredex.com.booj.databinding.SimilarListingtextBinding) object, fieldId);
            case 1 :
                return onChangeClientListing((renredex.com.booj.listings.ClientListing) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSimilarListingtext(renredex.com.booj.databinding.SimilarListingtextBinding SimilarListingtext, int fieldId) {
        // Only a whole-object change (fieldId 0) marks the bit; any other field id returns false
        // and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClientListing(renredex.com.booj.listings.ClientListing ClientListing, int fieldId) {
        // As with the included binding, only fieldId 0 sets bit 0x2, the same bit setClientListing
        // sets.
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
        int colorConfig2AddressLabelTextBottom = 0;
        java.lang.String listingImage = null;
        int colorConfig2AddressLabelTextTop = 0;
        boolean elevate = false;
        renredex.com.booj.listings.ClientListing clientListing = null;
        float booleanelevateCardviewResourcesGetDimensionRcardviewUseDefaultGone = 0f;
        float booleanelevateCardviewResourcesGetDimensionRspacing_zero1cardviewUseDefaultGoneCardviewResourcesGetDimensionRspacing_zero = 0f;

        // Takes and clears the mask atomically, so a setter running during this pass sets fresh
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        listingImage = mListingImage;
        elevate = mElevate;
        clientListing = mClientListing;

        // Runs when elevate or a full refresh is dirty. For example, setElevate(true) leaves the
        // mask at 0x20, so the card gets the corner radius and the small elevation, while 0x20 &
        // 0x48 is 0 and the image is not rebound.
        if ((dirtyFlags & 0x60L) != 0) {
            // expression: elevate ? @dimen/cardCornerRadius : @dimen/spacing_zero  fallBack:  0f
            booleanelevateCardviewResourcesGetDimensionRcardviewUseDefaultGone = (elevate ? (cardview.getResources().getDimension(renredex.com.booj.R.dimen.cardCornerRadius)) : (cardview.getResources().getDimension(renredex.com.booj.R.dimen.spacing_zero)));
            // expression: elevate ? @dimen/spacing_small : @dimen/spacing_zero  fallBack:  0f
            booleanelevateCardviewResourcesGetDimensionRspacing_zero1cardviewUseDefaultGoneCardviewResourcesGetDimensionRspacing_zero = (elevate ? (cardview.getResources().getDimension(renredex.com.booj.R.dimen.spacing_small)) : (cardview.getResources().getDimension(renredex.com.booj.R.dimen.spacing_zero)));
        }
        // The colors are read only on a full refresh, so they stay fixed after the first pass
        // unless invalidateAll runs again.
        if ((dirtyFlags & 0x40L) != 0) {

                // Read colorConfig2.addressLabelTextBottom
                colorConfig2AddressLabelTextBottom = ColorConfigurator2.getAddressLabelTextBottom();
                // Read colorConfig2.addressLabelTextTop
                colorConfig2AddressLabelTextTop = ColorConfigurator2.getAddressLabelTextTop();
        }

        if ((dirtyFlags & 0x60L) != 0) {
            this.cardview.setRadius(booleanelevateCardviewResourcesGetDimensionRcardviewUseDefaultGone);
            this.cardview.setCardElevation(booleanelevateCardviewResourcesGetDimensionRspacing_zero1cardviewUseDefaultGoneCardviewResourcesGetDimensionRspacing_zero);
            this.cardview.setUseCompatPadding(elevate);
        }
        // Rebinds the image when its own bit or a full refresh is set; the URL string is passed to
        // BindingHelper as is, including null.
        if ((dirtyFlags & 0x48L) != 0) {
            BindingHelper.doBindGalleryListingImage(this.ivGalleryChild, listingImage);
        }
        // Hands the listing to the included binding when bit 0x2 is set, either by
        // setClientListing or by an observed change to the listing.
        if ((dirtyFlags & 0x42L) != 0) {
            this.similarListingtext.setClientListing(clientListing);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            this.similarListingtext.setAddressLine1Color(colorConfig2AddressLabelTextTop);
            this.similarListingtext.setAddressLine2Color(colorConfig2AddressLabelTextBottom);
        }
        // Runs the included binding's pending work now, after the values above have been pushed
        // into it.
        executeBindingsOn(similarListingtext);
    }

    @NonNull
    public static CardSimilarSoldBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardSimilarSoldBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CardSimilarSoldBinding>inflate(inflater, renredex.com.booj.R.layout.card_similar_sold, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CardSimilarSoldBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardSimilarSoldBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag through bind.
        return bind(inflater.inflate(renredex.com.booj.R.layout.card_similar_sold, null, false), bindingComponent);
    }




    @NonNull
    public static CardSimilarSoldBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardSimilarSoldBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag does not match this layout, for example a view inflated
        // from a different layout.
        if (!"layout/card_similar_sold_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CardSimilarSoldBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): similarListingtext
        flag 1 (0x2L): clientListing
        flag 3 (0x8L): listingImage
        flag 5 (0x20L): elevate
        flag 6 (0x40L): null
    flag mapping end*/
}
