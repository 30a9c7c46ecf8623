/*
 * Binds row_openhouse_date. Two TextViews show the first two entries of stringTimes, and an
 * add-date TextView's visibility follows forDriveTime. Setters record dirty bits and request a
 * rebind. executeBindings applies the texts under mask 0x18 and the visibility under 0x12. Clicks
 * on the add-date view go through mCallback1, which calls _internalCallbackOnClick with source id
 * 1, and that method reads callback and openHouseDate at tap time. So bits 0x1 and 0x4, set by
 * those two setters, are tested by no mask, and changing either value updates no view.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.callbacks.ClientListingDetailsCallback;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import listings.OpenHouseDate;

/**
 * Binding for R.layout.row_openhouse_date, one row of open house dates or of drive times:
 * stringTimes gives the two texts (date and time, or place and duration). Open house rows also
 * show an add-to-calendar button that hands openHouseDate to callback; drive time rows hide it.
 */
public class RowOpenhouseDateBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView tvAddDate;
    // variables
    @Nullable
    private ClientListingDetailsCallback mCallback;
    private boolean mForDriveTime;
    @Nullable
    private OpenHouseDate mOpenHouseDate;
    @Nullable
    private String[] mStringTimes;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;

    // dirty flags: 0x1 callback, 0x2 forDriveTime, 0x4 openHouseDate, 0x8 stringTimes, 0x10 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowOpenhouseDateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots (the root, the two text views and tvAddDate), all found by binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvAddDate = (TextView) bindings[3];
        this.tvAddDate.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is part of every mask below, so the first pass sets the texts, the visibility
            // and the click listener.
            mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // Ids 17, 51, 96 and 124 go to the four setters; any other id returns false. A null value
        // for 51 throws NullPointerException on unboxing.
        if (17 == variableId) {
            setCallback((ClientListingDetailsCallback) variable);
        }
        else if (51 == variableId) {
            setForDriveTime((boolean) variable);
        }
        else if (96 == variableId) {
            setOpenHouseDate((OpenHouseDate) variable);
        }
        else if (124 == variableId) {
            setStringTimes((String[]) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCallback(@Nullable ClientListingDetailsCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public ClientListingDetailsCallback getCallback() {
        return mCallback;
    }

    public void setForDriveTime(boolean ForDriveTime) {
        this.mForDriveTime = ForDriveTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public boolean getForDriveTime() {
        return mForDriveTime;
    }

    public void setOpenHouseDate(@Nullable OpenHouseDate OpenHouseDate) {
        this.mOpenHouseDate = OpenHouseDate;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Nullable
    public OpenHouseDate getOpenHouseDate() {
        return mOpenHouseDate;
    }

    /**
     * Only the reference is stored. Changing the array's entries later updates no view until
     * setStringTimes or invalidateAll runs again.
     */
    public void setStringTimes(@Nullable String[] StringTimes) {
        this.mStringTimes = StringTimes;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Nullable
    public String[] getStringTimes() {
        return mStringTimes;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        String[] stringTimes = mStringTimes;
        boolean forDriveTime = mForDriveTime;
        String stringTimes0 = null;
        String stringTimes1 = null;
        int forDriveTimeViewGONEViewVISIBLE = 0;
        // 0x18 is stringTimes plus invalidate-all. Example: setting a two-entry array marks 0x8,
        // and 0x8 & 0x18 is nonzero, so entry 0 goes to the first text view and entry 1 to the
        // second. A one-entry array leaves the second text null.
        if ((dirtyFlags & 0x18L) != 0) {
            // getFromArray gives null for a null array or a missing entry.
            stringTimes0 = getFromArray(stringTimes, 0);
            stringTimes1 = getFromArray(stringTimes, 1);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Example: setForDriveTime(true) marks 0x2, and 0x2 & 0x12 is nonzero, so tvAddDate
            // becomes GONE. Setting it back to false makes it VISIBLE again.
            forDriveTimeViewGONEViewVISIBLE = ((forDriveTime) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, stringTimes0);
            TextViewBindingAdapter.setText(this.mboundView2, stringTimes1);
        }
        // Only a full invalidation installs the listener, because mCallback1 is final and never
        // changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.tvAddDate.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.tvAddDate.setVisibility(forDriveTimeViewGONEViewVISIBLE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // A click with no callback set is dropped.
                ClientListingDetailsCallback callback = mCallback;
                // Both fields are read at the moment of the tap, so the latest setCallback and
                // setOpenHouseDate values apply without a rebind. A null openHouseDate is passed
                // through as is.
                OpenHouseDate openHouseDate = mOpenHouseDate;
                boolean callbackNotNull = (callback) != (null);
                if (callbackNotNull) {
                    callback.addOpenHouseDate(openHouseDate);
                }
                break;
            }
        }
    }

    @NonNull
    public static RowOpenhouseDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowOpenhouseDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id and inflates into root when
        // one is given.
        return (RowOpenhouseDateBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.row_openhouse_date, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowOpenhouseDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowOpenhouseDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller attaches the returned root itself.
        return bind(inflater.inflate(R.layout.row_openhouse_date, null, false), bindingComponent);
    }
    @NonNull
    public static RowOpenhouseDateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowOpenhouseDateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view inflated from row_openhouse_date carries this tag; any other view throws.
        if (!"layout/row_openhouse_date_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowOpenhouseDateBinding(bindingComponent, view);
    }
}
