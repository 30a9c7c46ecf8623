/*
 * Binds one office row: a LinearLayout root whose background and click handling depend on whether
 * the row is a header and whether its office is the selected one, plus a TextView for the office
 * name. Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose inputs changed. The selected office id is an ObservableInt watched in observer slot 0, so
 * setting its value marks the row dirty without any setter being called. Clicks reach
 * _internalCallbackOnClick through a generated listener, which hands the current office to the
 * callback.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.view.BindingHelper;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import broker.BrokerInteractionCallback;

/**
 * Implements the listener interface so the OnClickListener built in the constructor with source id
 * 1 can route root clicks back into _internalCallbackOnClick.
 */
public class RowOfficeBinding extends ViewDataBinding  implements OnClickListener.Listener {
    
    //region Variables
    
    //region Placeholder Variables
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Both statics are null, so mapBindings gets no included layouts and no extra id-to-index
     * entries beyond the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    //endregion
    
    //region Local Variables
    
    private long mDirtyFlags = -1L;

    //endregion
    
    //region UI Variables
    
    @NonNull
    public final TextView tvOfficeName;
    
    /**
     * Root of the row; executeBindings sets its background color and its click listener and
     * clickability.
     */
    @NonNull
    private final LinearLayout mboundView0;
    
    /**
     * Built once in the constructor and handed to the root in executeBindings together with the
     * clickable flag.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    
    //endregion
    
    //region Binding Variables
    
    @Nullable
    private BrokerInteractionCallback mCallback;
    
    /**
     * A header row gets the smoke background and button height, and is not clickable.
     */
    @Nullable
    private boolean mIsHeader;
    
    @Nullable
    private Broker mOffice;
    
    /**
     * Its value is compared with the office's id to pick the selection color, and it is registered
     * so that value changes trigger a rebind.
     */
    @Nullable
    private ObservableInt mSelectedOfficeId;
    
    //endregion
    
    //endregion
    
    //region Interface Overrides
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x10 rather than ORing it in, and 0x10 is part of every mask in
                // executeBindings (0x1d, 0x14, 0x18), so the next pass recomputes all views; bits
                // 0x1, 0x2, 0x4 and 0x8 belong to selectedOfficeId, callback, isHeader and office.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings clears the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id goes to its setter; any other id returns false, telling the caller that
        // this layout does not use the variable.
        if (17 == variableId) {
            setCallback((BrokerInteractionCallback) variable);
        }
        else if (70 == variableId) {
            setIsHeader((Boolean) variable);
        }
        else if (93 == variableId) {
            setOffice((Broker) variable);
        }
        else if (120 == variableId) {
            setSelectedOfficeId((ObservableInt) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }
    
    //endregion
    
    //region Property Accessors
    
    //region Callback
    
    public void setCallback(@Nullable BrokerInteractionCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x2 is in none of the executeBindings masks, so a new callback changes no view;
            // the callback is only read when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    
    @Nullable
    public BrokerInteractionCallback getCallback() {
        return mCallback;
    }
    
    //endregion
    
    //region IsHeader
    
    public void setIsHeader(boolean IsHeader) {
        this.mIsHeader = IsHeader;
        synchronized(this) {
            // Bit 0x4 is in masks 0x1d and 0x14, so it drives the background, row height and
            // clickability.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    
    public boolean getIsHeader() {
        return mIsHeader;
    }
    
    //endregion
    
    //region Office
    
    public void setOffice(@Nullable Broker Office) {
        this.mOffice = Office;
        synchronized(this) {
            // Bit 0x8 is in mask 0x18, which rebinds the name, and in mask 0x1d, which recomputes
            // the selection background.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    
    @Nullable
    public Broker getOffice() {
        return mOffice;
    }
    
    //endregion
    
    //region SelectedOfficeId
    
    public void setSelectedOfficeId(@Nullable ObservableInt SelectedOfficeId) {
        // Moves observer slot 0 from the old ObservableInt to the new one before storing it, so
        // onFieldChange hears changes to the instance that is now bound.
        updateRegistration(0, SelectedOfficeId);
        this.mSelectedOfficeId = SelectedOfficeId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    
    @Nullable
    public ObservableInt getSelectedOfficeId() {
        return mSelectedOfficeId;
    }
    
    //endregion
    
    //endregion
    
    //region Constructors
    
    /**
     * Constructor for a new RowOfficeBinding.
     */
    public RowOfficeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observer slot, used by selectedOfficeId; mapBindings fills two view
        // slots, with the root at index 0 and the name text at 1.
        super(bindingComponent, root, 1);
        
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvOfficeName = (TextView) bindings[1];
        this.tvOfficeName.setTag(null);
        
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        // Marks everything dirty so the first pass fills in every view.
        invalidateAll();
    }
    
    //endregion

    //region Binding Handlers
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedOfficeId((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelectedOfficeId(ObservableInt selectedOfficeId, int fieldId) {
        // An ObservableInt reports field id 0 when its value is set; this sets bit 0x1, and
        // returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    //endregion
    
    //region Binding
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock means a setter that runs during this
            // pass marks a new batch instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrokerInteractionCallback callback = this.mCallback;
        int officeId = 0;
        float tvOfficeNameAndroidDimenButtonHeight = 0.0f;
        boolean isHeader = mIsHeader;
        Broker office = mOffice;
        boolean clickable = false;
        ObservableInt selectedOfficeId = mSelectedOfficeId;
        int mboundView0DarkerGrayMboundView0WhiteAndroidRColorSmokeColor = 0;
        int selectedOfficeIdValue = 0;
        int selectionColor = 0;

        // Example: after setOffice alone the flags are 0x8. 0x8 & 0x1d is nonzero but 0x8 & 0x14
        // is zero, so height and clickability are not touched, while a non-header row gets 0x80
        // and has its background and name rebound.
        if ((dirtyFlags & 0x1dL) != 0) {
                if ((dirtyFlags & 0x14L) != 0) {
                        if (isHeader) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                }
                if ((dirtyFlags & 0x1dL) != 0) {
                        // 0x80 marks that the selection color is needed (non-header row)
                        if (isHeader) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                }
                if ((dirtyFlags & 0x14L) != 0) {
                        if (isHeader) {
                                // Header rows take the button height and are not clickable; other
                                // rows take the row height and accept clicks.
                                tvOfficeNameAndroidDimenButtonHeight = tvOfficeName.getResources().getDimension(R.dimen.standard_button_height);
                        }
                        else {
                                tvOfficeNameAndroidDimenButtonHeight = tvOfficeName.getResources().getDimension(R.dimen.standard_row_height);
                        }
                        if (!isHeader) {
                                clickable = true;
                        }
                        else {
                                clickable = false;
                        }
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {
                // A null office or a null selectedOfficeId leaves its value at 0, so with both
                // null the row compares 0 with 0 and counts as selected.
                if (office != null) {
                        // read office.id
                        officeId = office.id;
                }
                if (selectedOfficeId != null) {
                        // read selectedOfficeId.get()
                        selectedOfficeIdValue = selectedOfficeId.get();
                }

                // read selectedOfficeId.get() == office.id
                boolean isSelected = selectedOfficeIdValue == officeId;
                if ((dirtyFlags & 0x80L) != 0) {
                        if (isSelected) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                }
                // Example: selectedOfficeId holding 7 against office.id 7 gives darker_gray, while
                // 8 against 7 gives white.
                if (isSelected) {
                        selectionColor = getColorFromResource(mboundView0, android.R.color.darker_gray);
                }
                else {
                        selectionColor = getColorFromResource(mboundView0, android.R.color.white);
                }
        }
        if ((dirtyFlags & 0x1dL) != 0) {
                // A header never sets 0x80, so selectionColor stays 0 for it; the header takes
                // smokeColor instead.
                if (isHeader) {
                        mboundView0DarkerGrayMboundView0WhiteAndroidRColorSmokeColor = getColorFromResource(mboundView0, R.color.smokeColor);
                }
                else {
                        mboundView0DarkerGrayMboundView0WhiteAndroidRColorSmokeColor = selectionColor;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1dL) != 0) {
            // The chosen color int becomes a color drawable for the root's background.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(mboundView0DarkerGrayMboundView0WhiteAndroidRColorSmokeColor));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBindingAdapter.setOnClick(this.mboundView0, this.clickListener, clickable);
            BindingHelper.setLayoutHeight(this.tvOfficeName, tvOfficeNameAndroidDimenButtonHeight);
        }
        // The name is rebound only when office changed or after invalidateAll.
        if ((dirtyFlags & 0x18L) != 0) {

                BindingHelper.pvBindOfficeName(this.tvOfficeName, office);
        }
    }
    
    //endregion
    
    //region Callback
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        BrokerInteractionCallback callback = mCallback;
        Broker office = mOffice;
        boolean callbackNotNull = callback != null;

        // The fields are read at click time, so the callback and office set most recently are used
        // even if no rebind has run since; with no callback the click is dropped.
        if (callbackNotNull) {
            callback.brokerRowClicked(callbackArg_0, office);
        }
    }
    //endregion
    //region Instance Creation
    
    /**
     * Inflates a View and binds to it.
     * 
     * @return the binding
     */
    @NonNull
    public static RowOfficeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a View and binds to it.
     * 
     * @return the binding
     */
    @NonNull
    public static RowOfficeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowOfficeBinding) DataBindingUtil.inflate(inflater, R.layout.row_office, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates a View and binds to it.
     * 
     * @return the binding
     */
    @NonNull
    public static RowOfficeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a View and binds to it.
     * 
     * @return the binding
     */
    @NonNull
    public static RowOfficeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.row_office, null, false), bindingComponent);
    }

    /**
     * Given a View, binds to it and returns the binding.
     * 
     * @return the binding
     */
    @NonNull
    public static RowOfficeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Given a View, binds to it and returns the binding.
     * 
     * @return the binding
     */
    @NonNull
    public static RowOfficeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as the root of row_office can be bound; any other tag, including
        // null, throws.
        if (!"layout/row_office_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowOfficeBinding(bindingComponent, view);
    }
    //endregion
}
