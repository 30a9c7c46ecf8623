/*
 * Binds the wide-screen client details card: the same slot mapping and nub colouring as the phone
 * layout, plus a ViewPager filmstrip driven by the view model and a photo position. setViewModel
 * and setPhotoPosition each set a dirty bit, notify observers and request a rebind, and
 * setViewModel also registers the model in observation slot 3. executeBindings then swaps the
 * pager's page listener when the model bit 0x8 or the invalidate bit is set, and refreshes the
 * gallery when the model, position or invalidate bit is set. The bits are shared in mDirtyFlags
 * under synchronized(this), and mBoundPageListener remembers which model is attached to the pager.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.webdata.CalloutViewModel;
import renredex.com.booj.webdata.DetailsViewModel;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class CardClientdetailsBindingSw600dpImpl extends CardClientdetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 12 slots: 0 is the root frame, 1 the coordinator, 2 the percent layout hosting
        // two includes, 3 the filmstrip pager, 4 to 6 the nub views, 7 to 9 the included bindings,
        // and 10 and 11 the views that have ids only.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_custom"},
            new int[] {7},
            new int[] {renredex.com.booj.R.layout.toolbar_custom});
        // The detail content goes into slot 8 and the card into slot 9, following their order in
        // the layout.
        sIncludes.setIncludes(2, 
            new String[] {"det_contentview", "card_clientlisting"},
            new int[] {8, 9},
            new int[] {renredex.com.booj.R.layout.det_contentview,
                renredex.com.booj.R.layout.card_clientlisting});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(renredex.com.booj.R.id.frame_filmstrip, 10);
        sViewsWithIds.put(renredex.com.booj.R.id.frameParent, 11);
    }

    public CardClientdetailsBindingSw600dpImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-entry array whose indexes match the slots listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CardClientdetailsBindingSw600dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The nulls stand for the details frame and the nested scroll view, which this layout
        // lacks; the phone variant supplies them.
        super(bindingComponent, root, 4
            , (renredex.com.booj.databinding.CardClientlistingBinding) bindings[9]
            , (android.support.design.widget.CoordinatorLayout) bindings[1]
            , (renredex.com.booj.databinding.DetContentviewBinding) bindings[8]
            , null
            , (android.support.v4.view.ViewPager) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.support.percent.PercentRelativeLayout) bindings[10]
            , (android.support.percent.PercentRelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , null
            , (android.widget.TextView) bindings[6]
            , (renredex.com.booj.databinding.ToolbarCustomBinding) bindings[7]
            );
        // The binding tags are cleared once mapBindings has located the views.
        this.coordinator.setTag(null);
        this.filmstrip.setTag(null);
        this.frameCalloutDetailsMaster.setTag(null);
        this.frameMapListMain.setTag(null);
        this.frameNub.setTag(null);
        this.ivNub.setTag(null);
        this.textNub.setTag(null);
        setRootTag(root);
        // The first bind runs with bit 0x100, which satisfies all three masks in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x100 drops pending bits, because 0x100 alone triggers every block in
                // executeBindings.
                mDirtyFlags = 0x100L;
        }
        // The children are invalidated in the same order that executeBindings rebinds them:
        // toolbar, detail, card.
        toolbarView.invalidateAll();
        detail.invalidateAll();
        card.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; a pending child also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        if (detail.hasPendingBindings()) {
            return true;
        }
        if (card.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 99, 41 and 61 unbox the value, so passing null throws NullPointerException.
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else if (99 == variableId) {
            setPhotoPosition((Integer) variable);
        }
        else if (41 == variableId) {
            setElevate((Boolean) variable);
        }
        else if (61 == variableId) {
            setHideFooter((Boolean) variable);
        }
        else if (138 == variableId) {
            setViewModel((DetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        // Only stores the value; the nub colours come from static getters.
        this.mColorConfig2 = ColorConfig2;
    }
    @Override
    public void setPhotoPosition(int PhotoPosition) {
        // Setting bit 0x20 alone matches mask 0x128 but not 0x108. For example, dirty 0x20 gives
        // 0x20 & 0x128 = 0x20, so setCalloutGallery reruns while the page listener is left alone.
        this.mPhotoPosition = PhotoPosition;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setElevate(boolean Elevate) {
        this.mElevate = Elevate;
    }
    @Override
    public void setHideFooter(boolean HideFooter) {
        this.mHideFooter = HideFooter;
    }
    @Override
    public void setViewModel(@Nullable DetailsViewModel ViewModel) {
        // updateRegistration stops observing the previous model in slot 3 and starts observing
        // this one, so its whole-object changes reach onFieldChange case 3.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the registrations; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCard((CardClientlistingBinding) object, fieldId);
            case 1 :
                return onChangeDetail((DetContentviewBinding) object, fieldId);
            case 2 :
                return onChangeToolbarView((ToolbarCustomBinding) object, fieldId);
            case 3 :
                return onChangeViewModel((DetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCard(CardClientlistingBinding Card, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail(DetContentviewBinding Detail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarView(ToolbarCustomBinding ToolbarView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(DetailsViewModel ViewModel, int fieldId) {
        // Only a whole-object change (fieldId 0) marks the model dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing under the lock keeps changes made during binding for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final int androidxDatabindingViewDatabindingConvertersSdkInt = android.os.Build.VERSION.SDK_INT;
        int colorConfig2GetContactPillContents = 0;
        // The fields are read once into locals, so one pass uses a single consistent model and
        // position.
        int photoPosition = mPhotoPosition;
        android.graphics.drawable.Drawable colorConfig2GetContactPill = null;
        renredex.com.booj.webdata.DetailsViewModel viewModel = mViewModel;

        // The colours are fetched only on a full invalidate; otherwise they stay at 0 and null and
        // are never applied.
        if ((dirtyFlags & 0x100L) != 0) {
                // read colorConfig2.contactPillContents
                colorConfig2GetContactPillContents = ColorConfigurator2.getContactPillContents();
                // read colorConfig2.contactPill
                colorConfig2GetContactPill = ColorConfigurator2.getContactPill();
        }
        if ((dirtyFlags & 0x100L) != 0) {

                this.detail.setHideTopDetailsText(true);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.frameNub, colorConfig2GetContactPill);
            this.textNub.setTextColor(colorConfig2GetContactPillContents);
            if(androidxDatabindingViewDatabindingConvertersSdkInt >= 21) {
                this.ivNub.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(colorConfig2GetContactPillContents));
            }
        }
        // Mask 0x108 is the model bit or the invalidate bit. Removing the previously bound
        // listener before adding the new model keeps a single model attached to the pager.
        if ((dirtyFlags & 0x108L) != 0) {

                this.filmstrip.removeOnPageChangeListener(mBoundPageListener);
                this.filmstrip.addOnPageChangeListener(viewModel);
                mBoundPageListener = viewModel;
        }
        // Mask 0x128 is the position bit 0x20, the model bit 0x8 and the invalidate bit 0x100. For
        // example, setViewModel alone gives dirty 0x8, which matches both this mask and 0x108, so
        // the listener is swapped and the gallery is rebuilt.
        if ((dirtyFlags & 0x128L) != 0) {

                CalloutViewModel.setCalloutGallery(this.filmstrip, viewModel, photoPosition);
        }
        // The children rebind last, so the detail flag set above applies in this pass.
        executeBindingsOn(toolbarView);
        executeBindingsOn(detail);
        executeBindingsOn(card);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // The model currently added as page listener on filmstrip.
    private renredex.com.booj.webdata.DetailsViewModel mBoundPageListener;
    /* flag mapping
        flag 0 (0x1L): card
        flag 1 (0x2L): detail
        flag 2 (0x4L): toolbarView
        flag 3 (0x8L): viewModel
        flag 5 (0x20L): photoPosition
        flag 8 (0x100L): set by invalidateAll
    flag mapping end*/
}
