/*
 * Wires the main map screen's layout to its state, dispatching clicks on the search-progress box
 * to a MapHelper. An integer searching state picks the visibility of that box and of a progress
 * bar, the MapHelper is passed to two included child bindings, and static color getters set two
 * backgrounds. Setters and observable-change callbacks set bits in one dirty mask under this
 * object's lock and then request a rebind. executeBindings later takes and clears that mask,
 * applies only the parts whose bits are set, and then runs the three included child bindings. The
 * constructor must map the views before invalidateAll forces the first full pass.
 */
package renredex.com.booj.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Also acts as the click-callback target, so the one listener built in the constructor can route
 * clicks back through _internalCallbackOnClick.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Describes which layouts are included inside which mapped views, so mapBindings can place
     * each child binding in its slot of the bindings array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding tag to their slots in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 11 matches the 11 slots that the public constructor asks mapBindings to fill.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        // The view in slot 2 includes the footer-button layout, whose binding goes to slot 7.
        sIncludes.setIncludes(2, 
            new String[] {"map_footer_buttons"},
            new int[] {7},
            new int[] {renredex.com.booj.R.layout.map_footer_buttons});
        // The view in slot 1 includes two layouts: the toolbar goes to slot 6 and the filter/order
        // bar goes to slot 8.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_main","map_filterorderbybar"},
            new int[] {6, 8},
            new int[] {renredex.com.booj.R.layout.toolbar_main,
                renredex.com.booj.R.layout.map_filterorderbybar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(renredex.com.booj.R.id.content_boss, 9);
        sViewsWithIds.put(renredex.com.booj.R.id.nav_view, 10);
    }
    // views
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    /**
     * Built once in the constructor with source id 1 and reused on every full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    /**
     * Walks the root view with the include and id tables and collects the found views and child
     * bindings into an 11-element array for the private constructor.
     */
    public ActivityMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 6 equals the number of local field ids (0 to 5) that onFieldChange handles.
        super(bindingComponent, root, 6
            , (android.support.design.widget.BottomNavigationView) bindings[5]
            , null
            , (android.support.design.widget.CoordinatorLayout) bindings[1]
            , (android.view.View) bindings[9]
            , (renredex.com.booj.view.CustomDrawerLayout) bindings[0]
            , (renredex.com.booj.databinding.MapFilterorderbybarBinding) bindings[8]
            , null
            , (renredex.com.booj.databinding.MapFooterButtonsBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.support.design.widget.NavigationView) bindings[10]
            , null
            , (android.widget.RelativeLayout) bindings[3]
            , (renredex.com.booj.databinding.ToolbarMainBinding) bindings[6]
            );
        // Tags used only to locate views during mapping are cleared so the views carry no leftover
        // binding tags.
        this.bottomNavBar.setTag(null);
        this.clayoutBoss.setTag(null);
        this.drawerLayout.setTag(null);
        this.mapOverlay.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.rlSearchProgress.setTag(null);
        setRootTag(root);
        // listeners
        mCallback42 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Starts the first full bind; without it nothing would be applied until a setter or a
        // change callback fired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the invalidate-all bit; every mask that
                // executeBindings tests includes 0x100, so one bit makes every section run.
                mDirtyFlags = 0x100L;
        }
        // Child bindings are invalidated too, so a full rebind also refreshes the included
        // layouts.
        toolbarMain.invalidateAll();
        mapFooterButtons.invalidateAll();
        filterOrderByBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is held only while reading the mask; the children are then asked in order, and
        // the first true ends the check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarMain.hasPendingBindings()) {
            return true;
        }
        if (mapFooterButtons.hasPendingBindings()) {
            return true;
        }
        if (filterOrderByBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts true and becomes false only when the id matches none of the five handled
        // variables, which tells the caller that this binding does not take that variable.
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((renredex.com.booj.config.ColorConfigurator2) variable);
        }
        else if (101 == variableId) {
            setPolygonDrawState((android.databinding.ObservableInt) variable);
        }
        else if (88 == variableId) {
            setLocationLockState((android.databinding.ObservableInt) variable);
        }
        else if (89 == variableId) {
            setMapHelper((renredex.com.booj.activity.MapHelper) variable);
        }
        else if (118 == variableId) {
            setSearchingState((android.databinding.ObservableInt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorConfig2(@Nullable renredex.com.booj.config.ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }
    @Override
    public void setPolygonDrawState(@Nullable android.databinding.ObservableInt PolygonDrawState) {
        this.mPolygonDrawState = PolygonDrawState;
    }
    @Override
    public void setLocationLockState(@Nullable android.databinding.ObservableInt LocationLockState) {
        this.mLocationLockState = LocationLockState;
    }
    @Override
    public void setMapHelper(@Nullable renredex.com.booj.activity.MapHelper MapHelper) {
        // Setting the reference alone would not update the views; bit 0x80 makes the next
        // executeBindings pass the helper on to the two child bindings.
        this.mMapHelper = MapHelper;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setSearchingState(@Nullable android.databinding.ObservableInt SearchingState) {
        // Registers this binding as a listener on the observable under local id 2, so later value
        // changes arrive in onFieldChange case 2.
        updateRegistration(2, SearchingState);
        this.mSearchingState = SearchingState;
        synchronized(this) {
            // Bit 0x4 is part of mask 0x104, which recomputes both visibilities from the new
            // observable.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the local id used when that object was registered; an unknown id
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangePolygonDrawState((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeLocationLockState((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeSearchingState((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeToolbarMain((renredex.com.booj.databinding.ToolbarMainBinding) object, fieldId);
            case 4 :
                return onChangeMapFooterButtons((renredex.com.booj.databinding.MapFooterButtonsBinding) object, fieldId);
            case 5 :
                return onChangeFilterOrderByBar((renredex.com.booj.databinding.MapFilterorderbybarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePolygonDrawState(android.databinding.ObservableInt PolygonDrawState, int fieldId) {
        // Only field id 0, the whole-value change, marks the bit; any other field id returns false
        // and leaves the mask unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocationLockState(android.databinding.ObservableInt LocationLockState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchingState(android.databinding.ObservableInt SearchingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarMain(renredex.com.booj.databinding.ToolbarMainBinding ToolbarMain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapFooterButtons(renredex.com.booj.databinding.MapFooterButtonsBinding MapFooterButtons, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFilterOrderByBar(renredex.com.booj.databinding.MapFilterorderbybarBinding FilterOrderByBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step, so any change made while binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorConfig2GetFooterBarBG = 0;
        renredex.com.booj.activity.MapHelper mapHelper = mMapHelper;
        int searchingStateGet = 0;
        android.databinding.ObservableInt searchingState = mSearchingState;
        boolean searchingStateInt0 = false;
        int stateValue = 0;
        int searchingStateInt0ViewGONEViewVISIBLE = 0;
        boolean searchingStateInt1 = false;
        int searchingStateInt1ViewVISIBLEViewGONE = 0;

        // The footer color is read only on a full invalidation; a change to searchingState or the
        // MapHelper alone does not reread it.
        if ((dirtyFlags & 0x100L) != 0) {
            colorConfig2GetFooterBarBG = renredex.com.booj.config.ColorConfigurator2.getFooterBarBG();
        }
        // Mask 0x104 is set when either invalidate-all or searchingState is dirty.
        if ((dirtyFlags & 0x104L) != 0) {


            // With a null observable the value stays 0, which hides both the progress bar and the
            // clickable box.
            if (searchingState != null) {
                // read searchingState.get()
                searchingStateGet = searchingState.get();
            }


            stateValue = searchingStateGet;
            // read searchingState.get() == 0 ? View.GONE : View.VISIBLE
        searchingStateInt0ViewGONEViewVISIBLE = 0;
        // read searchingState.get() == 0
        searchingStateInt0 = (stateValue) == (0);
        // These bits only go into the local copy of the mask; the visibilities themselves are set
        // further down under the same 0x104 test.
        if((dirtyFlags & 0x104L) != 0) {
            if(searchingStateInt0) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
            // read searchingState.get() == 1 ? View.VISIBLE : View.GONE
        searchingStateInt1ViewVISIBLEViewGONE = 0;
        // read searchingState.get() == 1
        searchingStateInt1 = (stateValue) == (1);
        if((dirtyFlags & 0x104L) != 0) {
            if(searchingStateInt1) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        // Example: value 1 gives the box VISIBLE and the progress bar VISIBLE; value 0 gives both
        // GONE; value 2 gives the box VISIBLE and the bar GONE.
        if((dirtyFlags & 0x104L) != 0) {

            searchingStateInt0ViewGONEViewVISIBLE = ((searchingStateInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            searchingStateInt1ViewVISIBLEViewGONE = ((searchingStateInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        }
        // The click listener is attached only on a full invalidation, which covers the first bind,
        // so later partial rebinds do not set it again.
        if ((dirtyFlags & 0x100L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.bottomNavBar, android.databinding.adapters.Converters.convertColorToDrawable(colorConfig2GetFooterBarBG));
            this.rlSearchProgress.setOnClickListener(mCallback42);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rlSearchProgress, renredex.com.booj.config.ColorConfigurator2.getOutlineBox());
        }
        // Mask 0x180 is set when either invalidate-all or the MapHelper bit is dirty, so both
        // children get the helper on the first bind and after each setMapHelper.
        if ((dirtyFlags & 0x180L) != 0) {

            this.filterOrderByBar.setMapHelper(mapHelper);
            this.mapFooterButtons.setMapHelper(mapHelper);
        }
        // The progress bar follows the value 1 test, and the clickable box follows the value 0
        // test.
        if ((dirtyFlags & 0x104L) != 0) {

            this.mboundView4.setVisibility(searchingStateInt1ViewVISIBLEViewGONE);
            this.rlSearchProgress.setVisibility(searchingStateInt0ViewGONEViewVISIBLE);
        }
        // The children run after this binding has passed the helper down, so their pending changes
        // are applied in this same pass.
        executeBindingsOn(toolbarMain);
        executeBindingsOn(mapFooterButtons);
        executeBindingsOn(filterOrderByBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        renredex.com.booj.activity.MapHelper mapHelper = mMapHelper;
        // mapHelper != null
        boolean mapHelperJavaLangObjectNull = false;



        // sourceId is not checked; the one listener built here uses id 1, so every click arriving
        // here comes from the search-progress box.
        mapHelperJavaLangObjectNull = (mapHelper) != (null);
        if (mapHelperJavaLangObjectNull) {


            // The clicked view is passed through; when no helper has been set, the click is
            // ignored.
            mapHelper.mapButtonClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): polygonDrawState
        flag 1 (0x2L): locationLockState
        flag 2 (0x4L): searchingState
        flag 3 (0x8L): toolbarMain
        flag 4 (0x10L): mapFooterButtons
        flag 5 (0x20L): filterOrderByBar
        flag 7 (0x80L): mapHelper
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): searchingState.get() == 0 is false
        flag 10 (0x400L): searchingState.get() == 0 is true
        flag 11 (0x800L): searchingState.get() == 1 is false
        flag 12 (0x1000L): searchingState.get() == 1 is true
    flag mapping end*/
}
