/*
 * Binds the map filter and sort bar layout. It holds the bar container and three text views,
 * colours them from the static colour configuration, shows the map helper's FILTER_TEXT in the
 * filter label, and sends filter and sort clicks to the map helper. Each state change sets bits in
 * mDirtyFlags under a lock, and requestRebind schedules executeBindings. executeBindings takes and
 * clears those bits and updates only the views whose bits are set. Until a MapHelper is set,
 * clicks do nothing and the filter label receives null text.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.activity.MapHelper;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.view.CustomFontTextView;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class MapFilterorderbybarBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Both are null, so mapBindings has no included layouts and no id lookups and finds all four
     * views through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout filterBarContainer;
    @NonNull
    public final CustomFontTextView tvFilterText;
    @NonNull
    public final CustomFontTextView tvSaveSearch;
    @NonNull
    public final CustomFontTextView tvSortText;
    // variables
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    @Nullable
    private ObservableField<String> mFilterText;
    @Nullable
    private MapHelper mMapHelper;
    /**
     * Every bit is set at first, and the constructor's invalidateAll replaces this with 0x10, the
     * bit that applies colours and listeners on the first pass.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mSortClickListener;
    @Nullable
    private final android.view.View.OnClickListener mFilterClickListener;

    public MapFilterorderbybarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves two observable slots, matching onFieldChange: slot 0 for a FilterText field and
        // slot 1 for mapHelper.FILTER_TEXT.
        super(bindingComponent, root, 2);
        // Collects the four tagged views into an array indexed as bound in the layout, and each
        // binding tag is then cleared with setTag(null).
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.filterBarContainer = (LinearLayout) bindings[0];
        this.filterBarContainer.setTag(null);
        this.tvFilterText = (CustomFontTextView) bindings[1];
        this.tvFilterText.setTag(null);
        this.tvSaveSearch = (CustomFontTextView) bindings[3];
        this.tvSaveSearch.setTag(null);
        this.tvSortText = (CustomFontTextView) bindings[2];
        this.tvSortText.setTag(null);
        // Associates this binding with the root view so DataBindingUtil can find it again from
        // that view.
        setRootTag(root);
        // listeners
        mSortClickListener = new OnClickListener(this, 2);
        mFilterClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops other pending bits, but 0x10 alone still
                // covers them, because executeBindings also tests 0x10 inside the 0x1a mask.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id is routed to its typed setter, and any other id returns false to tell the
        // caller that this layout has no such variable.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else if (49 == variableId) {
            setFilterText((ObservableField<String>) variable);
        }
        else if (89 == variableId) {
            setMapHelper((MapHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }
    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }

    public void setFilterText(@Nullable ObservableField<String> FilterText) {
        this.mFilterText = FilterText;
    }
    @Nullable
    public ObservableField<String> getFilterText() {
        return mFilterText;
    }

    public void setMapHelper(@Nullable MapHelper MapHelper) {
        this.mMapHelper = MapHelper;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read FILTER_TEXT from the new helper and move the
            // slot 1 registration to it. notifyPropertyChanged then informs property listeners on
            // this binding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Nullable
    public MapHelper getMapHelper() {
        return mMapHelper;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and fieldId 0 means the whole
        // observable changed, as after a set() call.
        switch (localFieldId) {
            case 0 :
                return onChangeFilterText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeMapHelperFILTERTEXT((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilterText(ObservableField<String> FilterText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapHelperFILTERTEXT(ObservableField<String> mapHelperFILTERTEXT, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 lies inside the 0x1a mask, so a set() on the helper's FILTER_TEXT reruns
                    // only the text binding and skips the colour step.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits in one locked step means a change that arrives during
        // binding sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mapHelperFILTERTEXTGet = null;
        MapHelper mapHelper = mMapHelper;
        ObservableField<String> mapHelperFILTERTEXT = null;

        // 0x1a is 0x10 (full refresh), 0x8 (new helper) and 0x2 (FILTER_TEXT changed). Example:
        // setMapHelper gives 0x8, and 0x8 & 0x1a is 0x8, so this branch runs while the 0x10 colour
        // branch does not.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (mapHelper != null) {
                    // read mapHelper.FILTER_TEXT
                    mapHelperFILTERTEXT = mapHelper.FILTER_TEXT;
                }
                // Called even when the value is null, so a previous helper's FILTER_TEXT stops
                // being observed when the helper is removed or replaced.
                updateRegistration(1, mapHelperFILTERTEXT);
                if (mapHelperFILTERTEXT != null) {
                    // read mapHelper.FILTER_TEXT.get()
                    mapHelperFILTERTEXTGet = mapHelperFILTERTEXT.get();
                }
        }
        // Runs only on a full refresh, because the colours and listeners depend on no bound
        // variable.
        if ((dirtyFlags & 0x10L) != 0) {
            // colors come from the static color configuration
            ViewBindingAdapter.setBackground(this.filterBarContainer, ColorConfigurator2.getFilterBar());
            this.tvFilterText.setOnClickListener(mFilterClickListener);
            this.tvFilterText.setTextColor(ColorConfigurator2.getFilterBarText());
            this.tvSaveSearch.setTextColor(ColorConfigurator2.getFilterBarText());
            this.tvSortText.setOnClickListener(mSortClickListener);
            this.tvSortText.setTextColor(ColorConfigurator2.getFilterBarText());
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // When there is no helper or FILTER_TEXT is null, null is passed as the label text.
            TextViewBindingAdapter.setText(this.tvFilterText, mapHelperFILTERTEXTGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mapHelper
        MapHelper mapHelper = mMapHelper;
        // mapHelper != null
        boolean mapHelperJavaLangObjectNull = false;

        // Both ids call the same mapButtonClick with the clicked view, so MapHelper tells filter
        // from sort by the view. mMapHelper is read into a local first, so a concurrent
        // setMapHelper(null) cannot cause a call on null after the check, and a null helper means
        // the click is ignored.
        switch(sourceId) {
            case 2: {
                // mapHelper
                mapHelper = mMapHelper;
                // mapHelper != null
                mapHelperJavaLangObjectNull = (mapHelper) != (null);
                if (mapHelperJavaLangObjectNull) {
                    mapHelper.mapButtonClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // mapHelper
                mapHelper = mMapHelper;
                // mapHelper != null
                mapHelperJavaLangObjectNull = (mapHelper) != (null);
                if (mapHelperJavaLangObjectNull) {
                    mapHelper.mapButtonClick(callbackArg_0);
                }
                break;
            }
        }
    }
    @NonNull
    public static MapFilterorderbybarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default
        // DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MapFilterorderbybarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil with the given parent creates this binding for the
        // inflated root.
        return (MapFilterorderbybarBinding)DataBindingUtil.<MapFilterorderbybarBinding>inflate(inflater, R.layout.map_filterorderbybar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MapFilterorderbybarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MapFilterorderbybarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly, so the tag check in bind still applies.
        return bind(inflater.inflate(R.layout.map_filterorderbybar, null, false), bindingComponent);
    }
    @NonNull
    public static MapFilterorderbybarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MapFilterorderbybarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's layout tag identifies which layout it came from, and any other view is
        // rejected before a binding is constructed.
        if (!"layout/map_filterorderbybar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MapFilterorderbybarBinding(bindingComponent, view);
    }
}
