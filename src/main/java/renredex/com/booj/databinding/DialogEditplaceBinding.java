/*
 * Binds the edit-place dialog layout, which includes a standard toolbar, to a MyPlace object and
 * an addressOnly flag. Setters, and change notifications from the place, set bits in mDirtyFlags
 * under the lock. executeBindings takes those bits, reads only the place properties whose bits are
 * set, and pushes them to the name and address fields, the drive-time switch and a start-time
 * label. addressOnly switches three views between VISIBLE and GONE and changes the name field's
 * top padding. The included toolbar binding is invalidated, checked and executed together with
 * this one.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.view.CustomFontEditText;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.Space;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextSwitcher;
import android.widget.TextView;

import places.MyPlace;

public class DialogEditplaceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout btnDaysOfWeek;
    @NonNull
    public final LinearLayout btnDuration;
    @NonNull
    public final LinearLayout btnStartTime;
    @NonNull
    public final CoordinatorLayout clayoutBf;
    @NonNull
    public final CustomFontEditText etPlaceAddress;
    @NonNull
    public final CustomFontEditText etPlaceName;
    @NonNull
    public final ImageView ivDriveTime;
    @NonNull
    public final LinearLayout layoutDriveTime;
    /**
     * Bits: 0x1 toolbar, 0x2 whole place, 0x4 addressOnly, 0x8 and 0x10 single place properties,
     * 0x20 everything.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private boolean mAddressOnly;
    @NonNull
    private final Space mboundView2;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final TextView mboundView8;
    @Nullable
    private MyPlace mPlace;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final Switch switchDrivetimeEnabled;
    @NonNull
    public final Switch switchSavetoplaces;
    @NonNull
    public final TextInputLayout tilPlaceAddress;
    @NonNull
    public final TextInputLayout tilPlaceName;
    @Nullable
    public final ToolbarStandardBinding toolbarView;
    @NonNull
    public final TextSwitcher tsDaysOfWeek;
    @NonNull
    public final TextSwitcher tsDriveTime;
    @NonNull
    public final TextView tvDays1;
    @NonNull
    public final TextView tvDays2;

    static {
        // 21 views in total; the root at index 0 includes the toolbar_standard layout, whose
        // binding lands at index 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_standard"},
            new int[] {9},
            new int[] {renredex.com.booj.R.layout.toolbar_standard});
        // Views with an id but no binding expression map to indices 10 to 20, so the constructor
        // can reach them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(renredex.com.booj.R.id.nestedScrollView, 10);
        sViewsWithIds.put(renredex.com.booj.R.id.til_PlaceAddress, 11);
        sViewsWithIds.put(renredex.com.booj.R.id.iv_DriveTime, 12);
        sViewsWithIds.put(renredex.com.booj.R.id.layout_DriveTime, 13);
        sViewsWithIds.put(renredex.com.booj.R.id.btn_DaysOfWeek, 14);
        sViewsWithIds.put(renredex.com.booj.R.id.ts_DaysOfWeek, 15);
        sViewsWithIds.put(renredex.com.booj.R.id.tv_Days1, 16);
        sViewsWithIds.put(renredex.com.booj.R.id.tv_Days2, 17);
        sViewsWithIds.put(renredex.com.booj.R.id.btn_StartTime, 18);
        sViewsWithIds.put(renredex.com.booj.R.id.btn_Duration, 19);
        sViewsWithIds.put(renredex.com.booj.R.id.ts_DriveTime, 20);
    }

    public DialogEditplaceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable local fields: 0 for the toolbar and 1 for the place, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        // Id-only views are read without touching their tags; views found by binding tag have
        // those tags cleared below.
        this.btnDaysOfWeek = (LinearLayout) bindings[14];
        this.btnDuration = (LinearLayout) bindings[19];
        this.btnStartTime = (LinearLayout) bindings[18];
        this.clayoutBf = (CoordinatorLayout) bindings[0];
        this.clayoutBf.setTag(null);
        this.etPlaceAddress = (CustomFontEditText) bindings[1];
        this.etPlaceAddress.setTag(null);
        this.etPlaceName = (CustomFontEditText) bindings[5];
        this.etPlaceName.setTag(null);
        this.ivDriveTime = (ImageView) bindings[12];
        this.layoutDriveTime = (LinearLayout) bindings[13];
        this.mboundView2 = (Space) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.nestedScrollView = (NestedScrollView) bindings[10];
        this.switchDrivetimeEnabled = (Switch) bindings[7];
        this.switchDrivetimeEnabled.setTag(null);
        this.switchSavetoplaces = (Switch) bindings[3];
        this.switchSavetoplaces.setTag(null);
        this.tilPlaceAddress = (TextInputLayout) bindings[11];
        this.tilPlaceName = (TextInputLayout) bindings[4];
        // Instead of being cleared, this view's tag is set to the err_EnterFirstName string, so
        // code that reads tilPlaceName's tag gets that text.
        this.tilPlaceName.setTag(this.tilPlaceName.getResources().getString(renredex.com.booj.R.string.err_EnterFirstName));
        this.toolbarView = (ToolbarStandardBinding) bindings[9];
        setContainedBinding(this.toolbarView);
        this.tsDaysOfWeek = (TextSwitcher) bindings[15];
        this.tsDriveTime = (TextSwitcher) bindings[20];
        this.tvDays1 = (TextView) bindings[16];
        this.tvDays2 = (TextView) bindings[17];
        setRootTag(root);
        // First full bind: with no place and addressOnly false, the name, address and start-time
        // views get null text, the drive-time switch is unchecked, and the addressOnly views take
        // their false state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The toolbar's own flags are reset too, so a full invalidate also reaches the included
        // layout.
        toolbarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, even when this binding's own flags are
        // clear.
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A null variable for id 7 throws NullPointerException when it is unboxed into
        // setAddressOnly's primitive parameter. A value of the wrong type for either id throws
        // ClassCastException.
        if (7 == variableId) {
            setAddressOnly((Boolean) variable);
        }
        else if (100 == variableId) {
            setPlace((MyPlace) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddressOnly(boolean AddressOnly) {
        this.mAddressOnly = AddressOnly;
        synchronized(this) {
            // Bit 0x4 drives everything addressOnly controls: the top padding and three
            // visibilities.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public boolean getAddressOnly() {
        return mAddressOnly;
    }
    public void setPlace(@Nullable MyPlace Place) {
        // Registers Place as local field 1, so its property notifications reach onFieldChange with
        // localFieldId 1.
        updateRegistration(1, Place);
        this.mPlace = Place;
        synchronized(this) {
            // 0x2 stands for the whole place and is contained in every place mask (0x22, 0x2a,
            // 0x32), so every view that shows place data is refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    @Nullable
    public MyPlace getPlace() {
        return mPlace;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field, with 0 for the toolbar and 1 for the place. Returning true means
        // a dirty bit was set and a rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarView((ToolbarStandardBinding) object, fieldId);
            case 1 :
                return onChangePlace((MyPlace) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarView(ToolbarStandardBinding ToolbarView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlace(MyPlace Place, int fieldId) {
        // Field id 0 marks the whole place dirty, while ids 4 and 123 mark single properties so
        // only the views that use them refresh. Example: id 123 sets 0x10, which only mask 0x32
        // contains, so only the start-time label is rewritten. Any other id returns false and
        // changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Place values default to null and false, so when place is null the text views get null
        // text and the drive-time switch is unchecked.
        java.lang.String placeAddress = null;
        boolean addressOnly = mAddressOnly;
        int addressOnlyGONEVISIBLE = 0;
        java.lang.String placeStartTime = null;
        float tilPlaceNameAddressOnlyZeroMediumDimension = 0f;
        int addressOnlyVISIBLEGONE = 0;
        boolean placedtEnabled = false;
        java.lang.String placedescription = null;
        MyPlace place = mPlace;


        // Mask 0x24 means addressOnly changed or a full invalidate. Example: addressOnly true
        // yields top padding spacing_medium, with the space and the save-to-places switch VISIBLE
        // and mboundView6 GONE; false yields the reverse, with spacing_zero.
        if ((dirtyFlags & 0x24L) != 0) {
            if((dirtyFlags & 0x24L) != 0) {
                if(addressOnly) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            // read addressOnly ? @dimen/spacing_medium : @dimen/spacing_zero
            tilPlaceNameAddressOnlyZeroMediumDimension = ((addressOnly) ? (tilPlaceName.getResources().getDimension(renredex.com.booj.R.dimen.spacing_medium)) : (tilPlaceName.getResources().getDimension(renredex.com.booj.R.dimen.spacing_zero)));
            // read addressOnly ? View.GONE : View.VISIBLE
            addressOnlyGONEVISIBLE = ((addressOnly) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read addressOnly ? View.VISIBLE : View.GONE
            addressOnlyVISIBLEGONE = ((addressOnly) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x2a covers the whole place (0x2), its single address bit (0x8) or a full
        // invalidate.
        if ((dirtyFlags & 0x2aL) != 0) {
                if (place != null) {
                    // read Place.address
                    placeAddress = place.getAddress();
                }
        }
        // Description and dtEnabled are read straight from fields and have no bit of their own, so
        // they refresh only on 0x2 or 0x20.
        if ((dirtyFlags & 0x22L) != 0) {
                if (place != null) {
                    // read Place.description
                    placedescription = place.description;
                    // read Place.dtEnabled
                    placedtEnabled = place.dtEnabled;
                }
        }
        // Mask 0x32 adds bit 0x10, which onChangePlace sets for field id 123.
        if ((dirtyFlags & 0x32L) != 0) {
                if (place != null) {
                    // read Place.startTime
                    placeStartTime = place.getStartTime();
                }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            TextViewBindingAdapter.setText(this.etPlaceAddress, placeAddress);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.etPlaceName, placedescription);
            CompoundButtonBindingAdapter.setChecked(this.switchDrivetimeEnabled, placedtEnabled);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // mboundView2 and the save switch share one visibility and mboundView6 takes the
            // opposite one, so exactly one of the two groups shows.
            this.mboundView2.setVisibility(addressOnlyVISIBLEGONE);
            this.mboundView6.setVisibility(addressOnlyGONEVISIBLE);
            this.switchSavetoplaces.setVisibility(addressOnlyVISIBLEGONE);
            // getDimension returns the size in pixels as a float, which becomes the name field's
            // top padding.
            ViewBindingAdapter.setPaddingTop(this.tilPlaceName, tilPlaceNameAddressOnlyZeroMediumDimension);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, placeStartTime);
        }
        // Runs the included toolbar's pending bindings after this layout's own, on every pass.
        executeBindingsOn(toolbarView);
    }
    @NonNull
    public static DialogEditplaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogEditplaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding; with attachToRoot false,
        // the root only supplies layout parameters.
        return (DialogEditplaceBinding)DataBindingUtil
            .<DialogEditplaceBinding>inflate(inflater, renredex.com.booj.R.layout.dialog_editplace, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogEditplaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogEditplaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check below applies.
        return bind(inflater.inflate(renredex.com.booj.R.layout.dialog_editplace, null, false), bindingComponent);
    }
    @NonNull
    public static DialogEditplaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogEditplaceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, or one with a null tag, throws a
        // RuntimeException before any views are mapped.
        if (!"layout/dialog_editplace_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogEditplaceBinding(bindingComponent, view);
    }
}
