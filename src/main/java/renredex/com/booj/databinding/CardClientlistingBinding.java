/*
 * Binds a listing callout card layout to a CalloutViewModel plus four extra values: elevate,
 * photoPosition, hideBanner and revealXButton. Setters and observed-field callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots those bits and only recomputes
 * and pushes the values whose bits are set. It covers card elevation and corner radius, the
 * gallery position text and its visibility, the pager's page-change listener, and the included
 * listing-text binding. Clicks on the card and on the pager both call into the view model's
 * launchListingDetails.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Implements the click listener stub interface so both click callbacks funnel into
 * _internalCallbackOnClick, keyed by a source id.
 */
public class CardClientlistingBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view at index 1 (layoutCalloutContents) contains an included det_listingtext layout,
        // whose binding is placed at index 4 of the nine-slot bindings array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"det_listingtext"},
            new int[] {4},
            new int[] {R.layout.det_listingtext});
        // Maps layout ids to binding-array slots 5 to 8 for views that have ids but carry no bound
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frame_GalleryParent, 5);
        sViewsWithIds.put(R.id.frame_GalleryScaled, 6);
        sViewsWithIds.put(R.id.back_btn, 7);
        sViewsWithIds.put(R.id.bannerTextRV, 8);
    }
    // views
    @NonNull
    public final android.widget.ImageView backBtn;
    @NonNull
    public final android.support.v7.widget.RecyclerView bannerTextRV;
    @NonNull
    public final android.support.v7.widget.CardView cardview;
    @Nullable
    public final renredex.com.booj.databinding.DetListingtextBinding dtListingtext;
    @NonNull
    public final android.support.percent.PercentFrameLayout frameGalleryParent;
    @NonNull
    public final android.widget.FrameLayout frameGalleryScaled;
    @NonNull
    public final android.widget.LinearLayout layoutCalloutContents;
    @NonNull
    public final renredex.com.booj.view.CustomFontTextView tvGalleryPosition;
    @NonNull
    public final android.support.v4.view.ViewPager viewpager;
    // variables
    @Nullable
    private renredex.com.booj.webdata.CalloutViewModel mViewModel;
    @Nullable
    private boolean mElevate;
    @Nullable
    private int mPhotoPosition;
    @Nullable
    private boolean mHideBanner;
    @Nullable
    private boolean mRevealXButton;
    @Nullable
    private renredex.com.booj.webdata.CalloutViewModel mPageChangeViewModel;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public CardClientlistingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 3 is the number of observable local fields this binding can watch; ids 0, 1 and 2
        // are dispatched in onFieldChange.
        super(bindingComponent, root, 3);
        // Walks the inflated hierarchy once and returns the views and included bindings indexed as
        // declared by sIncludes and sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.backBtn = (android.widget.ImageView) bindings[7];
        this.bannerTextRV = (android.support.v7.widget.RecyclerView) bindings[8];
        this.cardview = (android.support.v7.widget.CardView) bindings[0];
        this.cardview.setTag(null);
        this.dtListingtext = (renredex.com.booj.databinding.DetListingtextBinding) bindings[4];
        // Registers the included binding so its pending changes are flushed by executeBindingsOn
        // at the end of executeBindings.
        setContainedBinding(this.dtListingtext);
        this.frameGalleryParent = (android.support.percent.PercentFrameLayout) bindings[5];
        this.frameGalleryScaled = (android.widget.FrameLayout) bindings[6];
        this.layoutCalloutContents = (android.widget.LinearLayout) bindings[1];
        this.layoutCalloutContents.setTag(null);
        this.tvGalleryPosition = (renredex.com.booj.view.CustomFontTextView) bindings[3];
        this.tvGalleryPosition.setTag(null);
        this.viewpager = (android.support.v4.view.ViewPager) bindings[2];
        this.viewpager.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs after every view field is assigned, because the rebind it schedules reads those
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting only the 0x80 bit forces a full rebind, because every mask tested in
        // executeBindings includes 0x80.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        dtListingtext.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has dirty bits or the included listing-text binding
        // has its own pending bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dtListingtext.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter, and returns false for any other id so the
        // caller knows nothing was applied. A null passed for the int or boolean ids fails on
        // unboxing, and a value of the wrong type fails on the cast.
        boolean variableSet = true;
        if (99 == variableId) {
            setPhotoPosition((int) variable);
        }
        else if (41 == variableId) {
            setElevate((boolean) variable);
        }
        else if (59 == variableId) {
            setHideBanner((boolean) variable);
        }
        else if (114 == variableId) {
            setRevealXButton((boolean) variable);
        }
        else if (138 == variableId) {
            setViewModel((renredex.com.booj.webdata.CalloutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x8, so the next pass only re-runs the 0x8c block. For example, changing the
     * position from 2 to 5 alone calls setCalloutGallery again with 5 and leaves the text and
     * elevation untouched.
     */
    public void setPhotoPosition(int PhotoPosition) {
        this.mPhotoPosition = PhotoPosition;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    public int getPhotoPosition() {
        return mPhotoPosition;
    }
    /**
     * Bit 0x10 drives only the 0x90 blocks, which recompute the card radius, elevation and compat
     * padding.
     */
    public void setElevate(boolean Elevate) {
        this.mElevate = Elevate;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public boolean getElevate() {
        return mElevate;
    }
    /**
     * Only stores the value; it marks no dirty bit and requests no rebind.
     */
    public void setHideBanner(boolean HideBanner) {
        this.mHideBanner = HideBanner;
    }
    public boolean getHideBanner() {
        return mHideBanner;
    }
    public void setRevealXButton(boolean RevealXButton) {
        this.mRevealXButton = RevealXButton;
    }
    public boolean getRevealXButton() {
        return mRevealXButton;
    }
    public void setViewModel(@Nullable renredex.com.booj.webdata.CalloutViewModel ViewModel) {
        // Stops observing the previous view model and starts observing this one as local field 2,
        // so its property changes reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }
    @Nullable
    public renredex.com.booj.webdata.CalloutViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for photoTextField, 1 for the
        // included binding and 2 for the view model. Unknown slots return false, which means no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePhotoTextField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDtListingtext((renredex.com.booj.databinding.DetListingtextBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((renredex.com.booj.webdata.CalloutViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhotoTextField(android.databinding.ObservableField<java.lang.String> PhotoTextField, int fieldId) {
        // Only field id 0 counts as a change here; for other ids nothing is marked and false is
        // returned.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDtListingtext(renredex.com.booj.databinding.DetListingtextBinding DtListingtext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(renredex.com.booj.webdata.CalloutViewModel ViewModel, int fieldId) {
        // Field id 0 is treated as a whole-object change, so the view model's dirty bit 0x4 is set
        // again and every block that depends on it is recomputed.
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
        // Copying and clearing the flags under the lock means any change made while this pass runs
        // sets fresh bits and is picked up on a later pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float cardviewAndroidCardCornerRadiusCardviewAndroidElevationSpacingZeroCardviewAndroidElevationSpacingSmall = 0;
        java.lang.String photoTextFieldGet = null;
        android.databinding.ObservableField<java.lang.String> photoTextField = null;
        int viewModelHasClientListingViewVISIBLEViewGONE = 0;
        boolean elevate = mElevate;
        renredex.com.booj.webdata.CalloutViewModel viewModel = mViewModel;
        int photoPosition = mPhotoPosition;
        float cardviewAndroidCardCornerRadiusCardviewAndroidElevationSpacingZero = 0;
        boolean viewModelHasClientListing = false;
        boolean photoTextFieldJavaLangObjectNull = false;

        // 0x90 is elevate or a full rebind.
        if ((dirtyFlags & 0x90L) != 0) {

            if((dirtyFlags & 0x90L) != 0) {
                // The bits set here go only into the local copy and are cleared in the next pass,
                // so they only mark which branch of the elevate choice was taken.
                if(elevate) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
            }


                // read elevate ? @dimen/spacing_small : @dimen/spacing_zero
                cardviewAndroidCardCornerRadiusCardviewAndroidElevationSpacingZeroCardviewAndroidElevationSpacingSmall = elevate ? cardview.getResources().getDimension(R.dimen.spacing_small) : cardview.getResources().getDimension(R.dimen.spacing_zero);
                // read elevate ? @dimen/cardCornerRadius : @dimen/spacing_zero
                cardviewAndroidCardCornerRadiusCardviewAndroidElevationSpacingZero = elevate ? cardview.getResources().getDimension(R.dimen.cardCornerRadius) : cardview.getResources().getDimension(R.dimen.spacing_zero);
        }
        // 0x8d is the view model, its photo text field, the photo position or a full rebind; the
        // inner 0x85 check leaves out a position-only change.
        if ((dirtyFlags & 0x8dL) != 0) {
            if ((dirtyFlags & 0x85L) != 0) {

                // With a null view model, photoTextField stays null and hasClientListing stays
                // false, so the position text is hidden further down.
                if (viewModel != null) {
                    // read viewModel.photoTextField
                    photoTextField = viewModel.photoTextField;
                    // read viewModel.hasClientListing()
                    viewModelHasClientListing = viewModel.hasClientListing();
                }
                // Re-points the slot-0 observation at the current view model's photoTextField, so
                // later edits to that field trigger onChangePhotoTextField and a rebind.
                updateRegistration(0, photoTextField);
                if((dirtyFlags & 0x85L) != 0) {
                    if(viewModelHasClientListing) {
                            // Bit 0x8000 marks that a client listing exists, which is the only
                            // case where the text's null check below is evaluated.
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                if (photoTextField != null) {
                    // read photoTextField.get()
                    photoTextFieldGet = photoTextField.get();
                }
            }
        }
        // When there is no client listing, this check is skipped and
        // photoTextFieldJavaLangObjectNull stays false.
        if ((dirtyFlags & 0x8000L) != 0) {

                    // read photoTextField.get() != null
                    photoTextFieldJavaLangObjectNull = (photoTextFieldGet) != (null);
        }
        // The text is VISIBLE only when the view model has a client listing and the field's value
        // is non-null. For example, a listing with text "3/10" shows "3/10", while a listing with
        // a null value or no listing gives GONE.
        if ((dirtyFlags & 0x85L) != 0) {

                // read viewModel.hasClientListing() ? photoTextField.get() != null : false
                boolean viewModelHasClientListingPhotoTextFieldJavaLangObjectNullBooleanFalse = viewModelHasClientListing ? photoTextFieldJavaLangObjectNull : false;
            if((dirtyFlags & 0x85L) != 0) {
                if(viewModelHasClientListingPhotoTextFieldJavaLangObjectNullBooleanFalse) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read (viewModel.hasClientListing() ? photoTextField.get() != null : false) ? View.VISIBLE : View.GONE
                viewModelHasClientListingViewVISIBLEViewGONE = viewModelHasClientListingPhotoTextFieldJavaLangObjectNullBooleanFalse ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Click listeners are attached only on a full rebind, because the callbacks never change
        // and read mViewModel at click time.
        if ((dirtyFlags & 0x80L) != 0) {
            this.cardview.setOnClickListener(mCallback1);
            this.viewpager.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.cardview.setRadius(cardviewAndroidCardCornerRadiusCardviewAndroidElevationSpacingZero);
            this.cardview.setCardElevation(cardviewAndroidCardCornerRadiusCardviewAndroidElevationSpacingZeroCardviewAndroidElevationSpacingSmall);
            // Compat padding follows elevate, so the card only reserves room for its shadow when
            // it is elevated.
            this.cardview.setUseCompatPadding(elevate);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // 0x84 is a view-model change or a full rebind; the included layout gets the same view
            // model.
            dtListingtext.setViewModel(viewModel);
            // Removes the listener added on the previous pass before adding the new one, so at
            // most one view model listens to page changes, and mPageChangeViewModel remembers
            // which one that is.
            if (mPageChangeViewModel != null) {
                this.viewpager.removeOnPageChangeListener(mPageChangeViewModel);
            }
            if (viewModel != null) {
                this.viewpager.addOnPageChangeListener(viewModel);
            }
            mPageChangeViewModel = viewModel;
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // Text and visibility are updated together, so a null text is also hidden.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGalleryPosition, photoTextFieldGet);
            this.tvGalleryPosition.setVisibility(viewModelHasClientListingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            // Reruns whenever the view model or the photo position changes, passing both to the
            // static gallery setup.
            renredex.com.booj.webdata.CalloutViewModel.setCalloutGallery(this.viewpager, viewModel, photoPosition);
        }
        // Flushes the included listing-text binding after its view model was set above.
        executeBindingsOn(dtListingtext);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both sources run the same action. A click while no view model is set does nothing;
        // otherwise the view model's client listing is fetched at click time and passed with the
        // clicked view to launchListingDetails.
        switch(sourceId) {
            case 1: {
                renredex.com.booj.webdata.CalloutViewModel viewModel = mViewModel;

                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    {
                        renredex.com.booj.listings.ClientListing viewModelClientListing = viewModel.getClientListing();

                        viewModel.launchListingDetails(callbackArg_0, viewModelClientListing);
                    }
                }
                break;
            }
            case 2: {
                renredex.com.booj.webdata.CalloutViewModel viewModel = mViewModel;

                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    {
                        renredex.com.booj.listings.ClientListing viewModelClientListing = viewModel.getClientListing();

                        viewModel.launchListingDetails(callbackArg_0, viewModelClientListing);
                    }
                }
                break;
            }
        }
    }

    /**
     * Inflates card_clientlisting with the default binding component, optionally attaching it to
     * the given parent.
     */
    @NonNull
    public static CardClientlistingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardClientlistingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CardClientlistingBinding>inflate(inflater, R.layout.card_clientlisting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CardClientlistingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardClientlistingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root view.
        return bind(inflater.inflate(R.layout.card_clientlisting, null, false), bindingComponent);
    }
    @NonNull
    public static CardClientlistingBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardClientlistingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag, so a view from another layout is rejected with
        // a RuntimeException instead of being cast wrongly.
        if (!"layout/card_clientlisting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CardClientlistingBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.photoTextField
        flag 1 (0x2L): dtListingtext
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): photoPosition
        flag 4 (0x10L): elevate
        flag 7 (0x80L): null
        flag 8 (0x100L): elevate ? @dimen/spacing_small : @dimen/spacing_zero
        flag 9 (0x200L): elevate ? @dimen/spacing_small : @dimen/spacing_zero
        flag 10 (0x400L): (viewModel.hasClientListing() ? photoTextField.get() != null : false) ? View.VISIBLE : View.GONE
        flag 11 (0x800L): (viewModel.hasClientListing() ? photoTextField.get() != null : false) ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): elevate ? @dimen/cardCornerRadius : @dimen/spacing_zero
        flag 13 (0x2000L): elevate ? @dimen/cardCornerRadius : @dimen/spacing_zero
        flag 14 (0x4000L): viewModel.hasClientListing() ? photoTextField.get() != null : false
        flag 15 (0x8000L): viewModel.hasClientListing() ? photoTextField.get() != null : false
    flag mapping end*/
}
