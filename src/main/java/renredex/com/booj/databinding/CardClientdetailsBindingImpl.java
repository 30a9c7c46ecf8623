/*
 * Binds the phone-size client details card: it maps the inflated view tree into 11 numbered slots,
 * passes typed views and three included child bindings to the base class, and on each full rebind
 * paints the contact nub from static colour getters before rebinding the children. All binding
 * state lives in mDirtyFlags, guarded by synchronized(this): invalidateAll and the change
 * callbacks set bits, and executeBindings takes a snapshot and clears them. The variable setters
 * here only store fields, and the view work runs only when the invalidate bit 0x100 is set.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.webdata.DetailsViewModel;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class CardClientdetailsBindingImpl extends CardClientdetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 11 slots: 0 is the root frame, 1 the coordinator, 2 the inner LinearLayout, 3
        // to 5 the nub RelativeLayout, ImageView and TextView, 6 to 8 the included bindings, and 9
        // and 10 the views that have ids only.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Slot 1 hosts the toolbar_custom include, and its child binding goes into slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_custom"},
            new int[] {6},
            new int[] {renredex.com.booj.R.layout.toolbar_custom});
        // The LinearLayout in slot 2 hosts two includes, the card in slot 7 and the detail content
        // in slot 8; the wide-screen variant lists them in the opposite order.
        sIncludes.setIncludes(2, 
            new String[] {"card_clientlisting", "det_contentview"},
            new int[] {7, 8},
            new int[] {renredex.com.booj.R.layout.card_clientlisting,
                renredex.com.booj.R.layout.det_contentview});
        // These views have ids but no expressions, so they get fixed slots that the base class can
        // expose as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(renredex.com.booj.R.id.nested_scroll_view, 9);
        sViewsWithIds.put(renredex.com.booj.R.id.details_frame, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public CardClientdetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an 11-entry array indexed by the slot numbers
        // above; the private constructor then casts each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CardClientdetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields and matches onFieldChange cases 0 to 3.
        // Each null stands for a view this layout does not have, such as the filmstrip pager and
        // percent layouts, which the wide-screen variant supplies.
        super(bindingComponent, root, 4
            , (renredex.com.booj.databinding.CardClientlistingBinding) bindings[7]
            , (android.support.design.widget.CoordinatorLayout) bindings[1]
            , (renredex.com.booj.databinding.DetContentviewBinding) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , null
            , (android.widget.FrameLayout) bindings[0]
            , null
            , null
            , (android.widget.RelativeLayout) bindings[3]
            , null
            , (android.widget.ImageView) bindings[4]
            , (android.support.v4.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (renredex.com.booj.databinding.ToolbarCustomBinding) bindings[6]
            );
        // mapBindings found these views through their binding tags, so clearing the tags
        // afterwards leaves them free for other use.
        this.coordinator.setTag(null);
        this.frameCalloutDetailsMaster.setTag(null);
        this.frameNub.setTag(null);
        this.ivNub.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.textNub.setTag(null);
        // Links root to this binding so it can be looked up again from the view.
        setRootTag(root);
        // Schedules the first bind, so the nub colours and the detail flag are applied once with
        // bit 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x100 rather than OR-ing it drops any pending field bits, because the
                // full pass covers them.
                mDirtyFlags = 0x100L;
        }
        // The children are invalidated as well, so executeBindingsOn rebinds them in the same
        // pass.
        toolbarView.invalidateAll();
        card.invalidateAll();
        detail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock, and the children are checked outside it; any
        // pending child makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        if (card.hasPendingBindings()) {
            return true;
        }
        if (detail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false. Ids 99, 41 and 61 are unboxed from Integer or Boolean, so a
        // null value throws NullPointerException.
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
        this.mColorConfig2 = ColorConfig2;
    }
    @Override
    public void setPhotoPosition(int PhotoPosition) {
        this.mPhotoPosition = PhotoPosition;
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
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot (0 card, 1 detail, 2 toolbar, 3 view model); any
        // other id returns false, so no rebind is requested.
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
        // Only fieldId 0, meaning a change to the whole object, marks the card dirty; a change to
        // a specific property returns false.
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
        // Taking a snapshot and clearing under the lock means a change that arrives during binding
        // sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The SDK level is read once to guard setImageTintList, which exists only from API 21.
        final int androidxDatabindingViewDatabindingConvertersSdkInt = android.os.Build.VERSION.SDK_INT;
        int colorConfig2GetContactPillContents = 0;
        android.graphics.drawable.Drawable colorConfig2GetContactPill = null;

        // Both colours come from static getters and are fetched only when a full invalidate is
        // pending; otherwise they keep their defaults of 0 and null, which are never applied.
        if ((dirtyFlags & 0x100L) != 0) {
                // read colorConfig2.contactPillContents
                colorConfig2GetContactPillContents = ColorConfigurator2.getContactPillContents();
                // read colorConfig2.contactPill
                colorConfig2GetContactPill = ColorConfigurator2.getContactPill();
        }
        if ((dirtyFlags & 0x100L) != 0) {

                // Tells the detail child to hide its top text on every full pass; the child
                // applies this when it is rebound below.
                this.detail.setHideTopDetailsText(true);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.frameNub, colorConfig2GetContactPill);
            this.textNub.setTextColor(colorConfig2GetContactPillContents);
            // Below API 21 the nub icon keeps its untinted image.
            if(androidxDatabindingViewDatabindingConvertersSdkInt >= 21) {
                this.ivNub.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(colorConfig2GetContactPillContents));
            }
        }
        // The children bind after the parent, so values pushed to them earlier in this pass take
        // effect now.
        executeBindingsOn(toolbarView);
        executeBindingsOn(card);
        executeBindingsOn(detail);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): card
        flag 1 (0x2L): detail
        flag 2 (0x4L): toolbarView
        flag 3 (0x8L): viewModel
        flag 8 (0x100L): set by invalidateAll
    flag mapping end*/
}
