/*
 * Binds the map footer layout of five floating action buttons. It tints the buttons from the
 * static colour configuration, shows the info button only when the has_maponics resource is true
 * and the info URL is non-empty, and forwards clicks on the info, location and polygon buttons to
 * the map helper. Setters and observed fields set bits in mDirtyFlags, and executeBindings takes
 * and clears them. It then derives extra local bits to decide whether the info URL must be read at
 * all. The info URL field is observed in slot 0, so its changes rerun only the visibility step.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.activity.MapHelper;
import renredex.com.booj.config.ColorConfigurator2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class MapFooterButtonsBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Maps R.id.bottomButtonsContainer to index 6, so mapBindings finds that view by id, while the
     * other six views are found by binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomButtonsContainer, 6);
    }
    // views
    @NonNull
    public final LinearLayout bottomButtonsContainer;
    @NonNull
    public final FloatingActionButton fabInfo;
    @NonNull
    public final FloatingActionButton fabLayers;
    @NonNull
    public final FloatingActionButton fabLocation;
    @NonNull
    public final FloatingActionButton fabPoly;
    @NonNull
    public final FloatingActionButton fabPropertyLocation;
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    @Nullable
    private ObservableField<String> mInfoUrl;
    @Nullable
    private ObservableInt mLocationLockState;
    @Nullable
    private ObservableInt mPolygonDrawState;
    @Nullable
    private MapHelper mMapHelper;
    /**
     * Every bit is set until the constructor's invalidateAll replaces this with 0x20, the
     * full-refresh bit.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mFabInfoClickListener;
    @Nullable
    private final android.view.View.OnClickListener mFabLocationClickListener;
    @Nullable
    private final android.view.View.OnClickListener mFabPolyClickListener;

    public MapFooterButtonsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves three observable slots, matching onFieldChange: 0 for the info URL, 1 for
        // polygon draw state and 2 for location lock state.
        super(bindingComponent, root, 3);
        // Collects seven views at indices 0 to 6: the root RelativeLayout at 0, the five buttons
        // at 1 to 5 and the container at 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // This view gets no setTag(null), because it was found by id and carries no binding tag.
        this.bottomButtonsContainer = (LinearLayout) bindings[6];
        this.fabInfo = (FloatingActionButton) bindings[2];
        this.fabInfo.setTag(null);
        this.fabLayers = (FloatingActionButton) bindings[1];
        this.fabLayers.setTag(null);
        this.fabLocation = (FloatingActionButton) bindings[3];
        this.fabLocation.setTag(null);
        this.fabPoly = (FloatingActionButton) bindings[4];
        this.fabPoly.setTag(null);
        this.fabPropertyLocation = (FloatingActionButton) bindings[5];
        this.fabPropertyLocation.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mFabInfoClickListener = new OnClickListener(this, 1);
        mFabLocationClickListener = new OnClickListener(this, 2);
        mFabPolyClickListener = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is also inside the 0x21 mask, so a full refresh recomputes the info
                // button's visibility as well as the tints.
                mDirtyFlags = 0x20L;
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
        // Each known id is routed to its typed setter, and any other id returns false.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else if (65 == variableId) {
            setInfoUrl((ObservableField<String>) variable);
        }
        else if (101 == variableId) {
            setPolygonDrawState((ObservableInt) variable);
        }
        else if (88 == variableId) {
            setLocationLockState((ObservableInt) variable);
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

    public void setInfoUrl(@Nullable ObservableField<String> InfoUrl) {
        // Registering first moves slot 0 from any previous field to this one, or clears it for
        // null, so later set() calls on the new field reach onChangeInfoUrl.
        updateRegistration(0, InfoUrl);
        this.mInfoUrl = InfoUrl;
        synchronized(this) {
            // 0x1 lies inside the 0x21 mask, so the next pass recomputes the info button's
            // visibility but skips the tints and listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Nullable
    public ObservableField<String> getInfoUrl() {
        return mInfoUrl;
    }

    public void setPolygonDrawState(@Nullable ObservableInt PolygonDrawState) {
        this.mPolygonDrawState = PolygonDrawState;
    }
    @Nullable
    public ObservableInt getPolygonDrawState() {
        return mPolygonDrawState;
    }

    public void setLocationLockState(@Nullable ObservableInt LocationLockState) {
        this.mLocationLockState = LocationLockState;
    }
    @Nullable
    public ObservableInt getLocationLockState() {
        return mLocationLockState;
    }

    public void setMapHelper(@Nullable MapHelper MapHelper) {
        this.mMapHelper = MapHelper;
        synchronized(this) {
            // No branch in executeBindings tests 0x10, because the helper is only read when a
            // button is clicked.
            mDirtyFlags |= 0x10L;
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
        // observable changed.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoUrl((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePolygonDrawState((ObservableInt) object, fieldId);
            case 2 :
                return onChangeLocationLockState((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoUrl(ObservableField<String> InfoUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A set() on the registered info URL field marks 0x1, which reruns the
                    // visibility step on the next pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePolygonDrawState(ObservableInt PolygonDrawState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocationLockState(ObservableInt LocationLockState, int fieldId) {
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
        synchronized(this) {
            // Reading and clearing the bits under one lock makes a change during binding schedule
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> infoUrl = mInfoUrl;
        int colorConfig2GetMapButtonSecondary = 0;
        boolean infoUrlNotEmpty = false;
        int infoUrlInVISIBLEInVISIBLEGONE = 0;
        MapHelper mapHelper = mMapHelper;
        int colorConfig2GetMapButtonPrimary = 0;
        String infoUrlGet = null;

        // The two colours are read only for the tint step, which runs on a full refresh alone.
        if ((dirtyFlags & 0x20L) != 0) {
                    // read ColorConfigurator2.getMapButtonSecondary()
                    colorConfig2GetMapButtonSecondary = ColorConfigurator2.getMapButtonSecondary();
                    // read ColorConfigurator2.getMapButtonPrimary()
                    colorConfig2GetMapButtonPrimary = ColorConfigurator2.getMapButtonPrimary();
        }
        // 0x21 is 0x20 (full refresh) or 0x1 (info URL replaced or changed), the only cases where
        // the info button's visibility can change.
        if ((dirtyFlags & 0x21L) != 0) {
            // read @bool/has_maponics
            boolean hasMaponics = this.fabInfo.getResources().getBoolean(R.bool.has_maponics);
            if ((dirtyFlags & 0x21L) != 0) {
                if (hasMaponics) {
                        // 0x200 is a local marker, so only when has_maponics is true is the info
                        // URL read below. Otherwise 0x100 is set and infoUrlGet stays null.
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
                    if (infoUrl != null) {
                        // read infoUrl.get()
                        infoUrlGet = infoUrl.get();
                    }
                    // read !TextUtils.isEmpty(infoUrl.get())
                    infoUrlNotEmpty = !TextUtils.isEmpty(infoUrlGet);
        }
        if ((dirtyFlags & 0x21L) != 0) {
                // the info button is only shown with maponics and a non-empty info url
                boolean showInfo;
                // Reads the same boolean resource again. Example: has_maponics true with a
                // non-empty URL gives VISIBLE, while has_maponics true with a null or empty URL,
                // or has_maponics false with any URL, gives GONE.
                if (this.fabInfo.getResources().getBoolean(R.bool.has_maponics)) {
                    showInfo = infoUrlNotEmpty;
                }
                else {
                    showInfo = false;
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (showInfo) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if (showInfo) {
                    infoUrlInVISIBLEInVISIBLEGONE = View.VISIBLE;
                }
                else {
                    infoUrlInVISIBLEInVISIBLEGONE = View.GONE;
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // Tints are applied only on API 21 and above, so on older builds the buttons keep
                // their default colours. fabInfo, fabLayers and fabLocation use the secondary
                // colour behind a primary icon, and fabPoly and fabPropertyLocation swap the two.
                if (getBuildSdkInt() >= 21) {
                    this.fabInfo.setBackgroundTintList(Converters.convertColorToColorStateList(colorConfig2GetMapButtonSecondary));
                    this.fabInfo.setImageTintList(Converters.convertColorToColorStateList(colorConfig2GetMapButtonPrimary));
                    this.fabLayers.setBackgroundTintList(Converters.convertColorToColorStateList(colorConfig2GetMapButtonSecondary));
                    this.fabLayers.setImageTintList(Converters.convertColorToColorStateList(colorConfig2GetMapButtonPrimary));
                    this.fabLocation.setBackgroundTintList(Converters.convertColorToColorStateList(colorConfig2GetMapButtonSecondary));
                    this.fabLocation.setImageTintList(Converters.convertColorToColorStateList(colorConfig2GetMapButtonPrimary));
                    this.fabPoly.setBackgroundTintList(Converters.convertColorToColorStateList(colorConfig2GetMapButtonPrimary));
                    this.fabPoly.setImageTintList(Converters.convertColorToColorStateList(colorConfig2GetMapButtonSecondary));
                    this.fabPropertyLocation.setBackgroundTintList(Converters.convertColorToColorStateList(colorConfig2GetMapButtonPrimary));
                    this.fabPropertyLocation.setImageTintList(Converters.convertColorToColorStateList(colorConfig2GetMapButtonSecondary));
                }

            // Listeners are attached once per full refresh, and fabLayers and fabPropertyLocation
            // get none here.
            this.fabInfo.setOnClickListener(mFabInfoClickListener);
            this.fabLocation.setOnClickListener(mFabLocationClickListener);
            this.fabPoly.setOnClickListener(mFabPolyClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
                // Applies the value computed above, and GONE also removes the button from layout
                // rather than only hiding it.
                this.fabInfo.setVisibility(infoUrlInVISIBLEInVISIBLEGONE);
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

        // All three ids call mapButtonClick with the clicked button, so MapHelper tells them apart
        // by the view. mMapHelper is read into a local before the null check, so a concurrent
        // change cannot slip a null in between, and with no helper the click is ignored.
        switch(sourceId) {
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
            case 3: {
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
    public static MapFooterButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default
        // DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MapFooterButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil with the given parent creates this binding for the
        // inflated root.
        return (MapFooterButtonsBinding)DataBindingUtil.<MapFooterButtonsBinding>inflate(inflater, R.layout.map_footer_buttons, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MapFooterButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MapFooterButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly, so the tag check in bind applies.
        return bind(inflater.inflate(R.layout.map_footer_buttons, null, false), bindingComponent);
    }
    @NonNull
    public static MapFooterButtonsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MapFooterButtonsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's layout tag identifies the footer layout, and any other view is rejected
        // before a binding is constructed.
        if (!"layout/map_footer_buttons_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MapFooterButtonsBinding(bindingComponent, view);
    }
}
