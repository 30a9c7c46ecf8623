/*
 * Binds a map-pin layout to an ObservableInt holding the selected property id and a ClientListing,
 * and uses ActiveAccountManager to pick the pin's background and whether its favourite star shows.
 * Both inputs are registered as observed fields (local ids 0 and 1), so either a setter or a
 * change notification from the object sets a dirty bit (0x1 or 0x2) and requests a rebind.
 * executeBindings then reads and clears the bits and compares the selected id with the listing's
 * companyPropertyId. It passes the pin type and that selection to BindingHelper.setPinBackground.
 * Instances come from the inflate and bind factories, which check the root tag.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class PinFrameBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views are found by their resource ids rather than by binding tags, at slots 2
        // and 3, which is why the constructor leaves their tags untouched.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pin_nested_frame, 2);
        sViewsWithIds.put(R.id.amu_text, 3);
    }
    // views
    @NonNull
    public final android.widget.TextView amuText;
    @NonNull
    public final android.widget.ImageView ivFavoriteStar;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout pinNestedFrame;
    // variables
    @Nullable
    private android.databinding.ObservableInt mSelectedId;
    private boolean mIsSelected;
    @Nullable
    private renredex.com.booj.listings.ClientListing mClientListing;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PinFrameBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observed-field slots, used by updateRegistration for selectedId (0)
        // and clientListing (1).
        super(bindingComponent, root, 2);
        // Four slots: 0 the root frame, 1 the star, 2 and 3 the id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.amuText = (android.widget.TextView) bindings[3];
        this.ivFavoriteStar = (android.widget.ImageView) bindings[1];
        this.ivFavoriteStar.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pinNestedFrame = (android.widget.FrameLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls within both masks 0xb and 0xa, so the first pass sets the star's
                // visibility and the pin background.
                mDirtyFlags = 0x8L;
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
        switch(variableId) {
            // Maps three layout variable ids to setters; unknown ids return false. The Boolean for
            // id 74 is unboxed when passed to setIsSelected, so a null there throws
            // NullPointerException.
            case 119 :
                setSelectedId((android.databinding.ObservableInt) variable);
                return true;
            case 74 :
                setIsSelected((Boolean) variable);
                return true;
            case 26 :
                setClientListing((renredex.com.booj.listings.ClientListing) variable);
                return true;
        }
        return false;
    }

    public void setSelectedId(@Nullable android.databinding.ObservableInt SelectedId) {
        // Moves observation from any previous ObservableInt to this one under slot 0, so its later
        // changes reach onChangeSelectedId.
        updateRegistration(0, SelectedId);
        this.mSelectedId = SelectedId;
        synchronized(this) {
            // 0x1 is in mask 0xb but not 0xa: a new selected id redraws the pin background only,
            // not the star.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    @Nullable
    public android.databinding.ObservableInt getSelectedId() {
        return mSelectedId;
    }
    /**
     * Only stores the value; no dirty bit is set and no rebind follows.
     */
    public void setIsSelected(boolean IsSelected) {
        this.mIsSelected = IsSelected;
    }
    public boolean getIsSelected() {
        return mIsSelected;
    }
    public void setClientListing(@Nullable renredex.com.booj.listings.ClientListing ClientListing) {
        updateRegistration(1, ClientListing);
        this.mClientListing = ClientListing;
        synchronized(this) {
            // 0x2 is in both masks, so a new listing refreshes the star and the background.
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
        // Routes a notification from an observed object by its slot, 0 for selectedId and 1 for
        // clientListing; returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedId((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeClientListing((renredex.com.booj.listings.ClientListing) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedId(android.databinding.ObservableInt SelectedId, int fieldId) {
        // Only fieldId 0, the library's id for a whole-object change, marks the pin dirty;
        // notifications for single properties return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClientListing(renredex.com.booj.listings.ClientListing ClientListing, int fieldId) {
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
        // Copies and clears the flags under the lock, so changes made while binding set new bits
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // selectedId.get()
        int selectedIdGet = 0;
        // renredex.com.booj.account.ActiveAccountManager.getInstance()
        renredex.com.booj.account.ActiveAccountManager activeAccountManagerGetInstance = null;
        // isSelected
        boolean isSelected = false;
        // selectedId
        android.databinding.ObservableInt selectedId = mSelectedId;
        // clientListing.companyPropertyId
        int clientListingCompanyPropertyId = 0;
        // activeAccountManager.isFavorite(clientListing) ? View.VISIBLE : View.GONE
        int clientListingIsFavoriteViewVISIBLEViewGONE = 0;
        // activeAccountManager != null ? activeAccountManager.getPropertyPinType(clientListing) : 0
        int activeAccountManagerNullActiveAccountManagerGetPropertyPinTypeClientListing0 = 0;
        // activeAccountManager != null ? activeAccountManager.isFavorite(clientListing) : false
        boolean activeAccountManagerNullActiveAccountManagerIsFavoriteClientListing0 = false;
        // clientListing
        renredex.com.booj.listings.ClientListing clientListing = mClientListing;

        // The manager is fetched under mask 0xb; since mask 0xa is a subset of it, the instance is
        // always present when the favourite check below runs.
        if ((dirtyFlags & 0xbL) != 0) {



                // read activeAccountManager.getInstance()
                activeAccountManagerGetInstance = renredex.com.booj.account.ActiveAccountManager.getInstance();
        }
        if ((dirtyFlags & 0xbL) != 0) {

                // Registers both current objects on each pass, keeping observation on whatever the
                // fields now hold.
                updateRegistration(0, selectedId);
                updateRegistration(1, clientListing);

                // A null selectedId or clientListing leaves its side at 0. So selected id 42 with
                // companyPropertyId 42 counts as selected, and with both inputs null, 0 == 0 also
                // counts as selected.
                if (selectedId != null) {
                    // read selectedId.get()
                    selectedIdGet = selectedId.get();
                }
                if (clientListing != null) {
                    // read clientListing.companyPropertyId
                    clientListingCompanyPropertyId = clientListing.companyPropertyId;
                }
                // If getInstance() returns null, the pin type stays 0.
                if (activeAccountManagerGetInstance != null) {
                    // read activeAccountManager.getPropertyPinType(clientListing)
                    activeAccountManagerNullActiveAccountManagerGetPropertyPinTypeClientListing0 = activeAccountManagerGetInstance.getPropertyPinType(clientListing);
                }


                // read (selectedId.get()) == (clientListing.companyPropertyId)
                isSelected = (selectedIdGet) == (clientListingCompanyPropertyId);
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // read activeAccountManager != null ? activeAccountManager.isFavorite(clientListing) : false
                activeAccountManagerNullActiveAccountManagerIsFavoriteClientListing0 = false;
                // isFavorite is asked only when the listing changed or everything was invalidated;
                // with no manager the star stays hidden (GONE).
                if (activeAccountManagerGetInstance != null) {
                    // read activeAccountManager.isFavorite(clientListing)
                    activeAccountManagerNullActiveAccountManagerIsFavoriteClientListing0 = activeAccountManagerGetInstance.isFavorite(clientListing);
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                if(activeAccountManagerNullActiveAccountManagerIsFavoriteClientListing0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read activeAccountManagerNullActiveAccountManagerIsFavoriteClientListing0 ? View.VISIBLE : View.GONE
                clientListingIsFavoriteViewVISIBLEViewGONE = ((activeAccountManagerNullActiveAccountManagerIsFavoriteClientListing0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            this.ivFavoriteStar.setVisibility(clientListingIsFavoriteViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Runs when any bit in 0xb is set, handing the pin type and the computed selection to
            // BindingHelper, which styles the root frame.
            renredex.com.booj.view.BindingHelper.setPinBackground(this.mboundView0, activeAccountManagerNullActiveAccountManagerGetPropertyPinTypeClientListing0, isSelected);
        }
    }

    @NonNull
    public static PinFrameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PinFrameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (PinFrameBinding)android.databinding.DataBindingUtil.<PinFrameBinding>inflate(inflater, R.layout.pin_frame, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PinFrameBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PinFrameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false before binding.
        return bind(inflater.inflate(R.layout.pin_frame, null, false), bindingComponent);
    }
    @NonNull
    public static PinFrameBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PinFrameBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag isn't layout/pin_frame_0 with a RuntimeException.
        if (!"layout/pin_frame_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PinFrameBinding(bindingComponent, view);
    }
}
