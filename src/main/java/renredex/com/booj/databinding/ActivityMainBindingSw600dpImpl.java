/*
 * Connects a screen layout's views and three included sub-layouts to bound variables. It turns a
 * searching-state integer into the visibility of the search progress, message, result and box
 * views, and forwards clicks on the search box to a MapHelper. Setters and observable callbacks
 * record changes as bits in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits and updates only the views whose mask matches. The MapHelper is passed on to
 * the filter bar and footer button bindings. The three included bindings are invalidated, checked
 * for pending work and executed along with this one.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Implements the click callback interface so that mCallback routes clicks back into
 * _internalCallbackOnClick with source id 1.
 */
public class ActivityMainBindingSw600dpImpl extends ActivityMainBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots, matching the bindings array that mapBindings builds in the constructor.
        // Each setIncludes call names the index of the view holding an include, then the slot that
        // receives that layout's binding. For example, toolbar_main under view 1 lands in slot 8,
        // which the constructor passes on as the ToolbarMainBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(2, 
            new String[] {"map_filterorderbybar"},
            new int[] {10},
            new int[] {R.layout.map_filterorderbybar});
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_main"},
            new int[] {8},
            new int[] {R.layout.toolbar_main});
        sIncludes.setIncludes(3, 
            new String[] {"map_footer_buttons"},
            new int[] {9},
            new int[] {R.layout.map_footer_buttons});
        // Views with an id but no expression of their own, so mapBindings still stores them.
        // content_boss goes to slot 11, passed to the superclass as a plain View, and nav_view
        // goes to slot 15, passed as the NavigationView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_boss, 11);
        sViewsWithIds.put(R.id.cardListingsFragHolder, 12);
        sViewsWithIds.put(R.id.map_Overlay, 13);
        sViewsWithIds.put(R.id.result_text, 14);
        sViewsWithIds.put(R.id.nav_view, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout searchContainer;
    /**
     * Visible only while the searching state is 1.
     */
    @NonNull
    private final android.widget.ProgressBar searchProgress;
    /**
     * Visible only while the searching state is 2.
     */
    @NonNull
    private final android.widget.TextView searchText;
    /**
     * Visible only while the searching state is 0, always the opposite of rlSearchProgress.
     */
    @NonNull
    private final android.widget.RelativeLayout searchResultContainer;
    /**
     * Single listener, created in the constructor and attached to rlSearchProgress only during a
     * full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    /**
     * Pending-change bits, guarded by synchronized(this). 0x1, 0x2 and 0x4 are the three
     * observable ints, 0x8, 0x10 and 0x20 the included bindings, 0x80 the MapHelper and 0x100 a
     * full rebind. Every bit is set until invalidateAll assigns 0x100.
     */
    private long mDirtyFlags = -1L;


    /**
     * Resolves the root's view tree into the 16-slot array using the include and id tables above,
     * then hands that array to the private constructor.
     */
    public ActivityMainBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six local fields match the six slots handled in onFieldChange. In the array, slot 0
        // is the root, cast to CustomDrawerLayout; 1 to 7 are views with expressions, 8 to 10 the
        // included bindings and 11 to 15 the id-only views.
        super(bindingComponent, root, 6
            , null
            , (android.support.v7.widget.CardView) bindings[12]
            , (android.support.design.widget.CoordinatorLayout) bindings[2]
            , (android.view.View) bindings[11]
            , (renredex.com.booj.view.CustomDrawerLayout) bindings[0]
            , (renredex.com.booj.databinding.MapFilterorderbybarBinding) bindings[10]
            , (android.widget.FrameLayout) bindings[3]
            , (renredex.com.booj.databinding.MapFooterButtonsBinding) bindings[9]
            , (android.widget.FrameLayout) bindings[13]
            , (android.support.design.widget.NavigationView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[4]
            , (renredex.com.booj.databinding.ToolbarMainBinding) bindings[8]
            );
        // Clears the tags that identified these views to mapBindings; the views stay reachable
        // through the fields.
        this.clayoutBoss.setTag(null);
        this.drawerLayout.setTag(null);
        this.frameMapFooter.setTag(null);
        this.searchContainer = (android.widget.LinearLayout) bindings[1];
        this.searchContainer.setTag(null);
        this.searchProgress = (android.widget.ProgressBar) bindings[5];
        this.searchProgress.setTag(null);
        this.searchText = (android.widget.TextView) bindings[6];
        this.searchText.setTag(null);
        this.searchResultContainer = (android.widget.RelativeLayout) bindings[7];
        this.searchResultContainer.setTag(null);
        this.rlSearchProgress.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Must come after every field is assigned, because it schedules the first pass, which
        // reads those views.
        invalidateAll();
    }

    /**
     * Assigning 0x100 rather than ORing is enough, because every mask in executeBindings includes
     * that bit, so a single pass covers all views. The included bindings are invalidated here too
     * so that executeBindingsOn applies them fully in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        toolbarMain.invalidateAll();
        mapFooterButtons.invalidateAll();
        filterOrderByBar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or any of its three included bindings has unapplied changes.
     * The lock covers only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Routes a variable id to its typed setter; for example, id 118 goes to setSearchingState. Any
     * other id returns false and changes nothing. A value of the wrong type fails at the cast with
     * a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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

    /**
     * Only stores the reference. No dirty bit or rebind follows, and executeBindings does not read
     * this field.
     */
    @Override
    public void setColorConfig2(@Nullable renredex.com.booj.config.ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }
    /**
     * Only stores the observable. It is not registered for change callbacks here and no rebind is
     * requested.
     */
    @Override
    public void setPolygonDrawState(@Nullable android.databinding.ObservableInt PolygonDrawState) {
        this.mPolygonDrawState = PolygonDrawState;
    }
    /**
     * Same as setPolygonDrawState: the observable is stored without registration, dirty bit or
     * rebind.
     */
    @Override
    public void setLocationLockState(@Nullable android.databinding.ObservableInt LocationLockState) {
        this.mLocationLockState = LocationLockState;
    }
    /**
     * Sets bit 0x80 so the next pass pushes the helper into the filter bar and footer button
     * bindings. The click callback reads the field directly, so it sees the new helper even before
     * that pass.
     */
    @Override
    public void setMapHelper(@Nullable renredex.com.booj.activity.MapHelper MapHelper) {
        this.mMapHelper = MapHelper;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    /**
     * Registers the observable in local slot 2, so later changes to it arrive in onFieldChange and
     * set 0x4 again. Bit 0x4 makes the next pass recompute all four search visibilities.
     */
    @Override
    public void setSearchingState(@Nullable android.databinding.ObservableInt SearchingState) {
        updateRegistration(2, SearchingState);
        this.mSearchingState = SearchingState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    /**
     * Dispatches a change callback by the slot it was registered in, 0 to 5; any other slot
     * returns false. Returning true tells the base class this binding is dirty and needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /**
     * Only fieldId 0, the id sent when the whole value changes (as with ObservableInt.set), marks
     * the slot dirty; other ids return false and trigger no rebind. The other five handlers follow
     * the same pattern, each with its own bit.
     */
    private boolean onChangePolygonDrawState(android.databinding.ObservableInt PolygonDrawState, int fieldId) {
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

    /**
     * Copies and clears mDirtyFlags under the lock, so a change arriving during the pass sets
     * fresh bits and triggers another pass instead of being lost. Each mask combines one change
     * bit with 0x100, so a full rebind reaches every branch.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            int searchingStateInt0ViewVISIBLEViewGONE = 0;
            renredex.com.booj.activity.MapHelper mapHelper = mMapHelper;
            int searchingStateInt2ViewVISIBLEViewGONE = 0;
            int searchingStateGet = 0;
            android.databinding.ObservableInt searchingState = mSearchingState;
            int searchingStateInt0ViewGONEViewVISIBLE = 0;
            int searchingStateInt1ViewVISIBLEViewGONE = 0;
            boolean searchingStateInt2 = false;
            boolean searchingStateInt0 = false;
            boolean searchingStateInt1 = false;

        // 0x180 is the MapHelper bit 0x80 plus the full-rebind bit 0x100.
        if ((dirtyFlags & 0x180L) != 0) {
            filterOrderByBar.setMapHelper(mapHelper);
            mapFooterButtons.setMapHelper(mapHelper);
        }
        // 0x104 is the searching-state bit 0x4 plus 0x100. A null observable leaves the value at
        // 0, so it is displayed like state 0.
        if ((dirtyFlags & 0x104L) != 0) {
            if (searchingState != null) {
                searchingStateGet = searchingState.get();
            }
            searchingStateInt0 = searchingStateGet == 0;
            searchingStateInt2 = searchingStateGet == 2;
            searchingStateInt1 = searchingStateGet == 1;
            // These branch bits go only into the local copy, so they do not change mDirtyFlags or
            // any later pass.
            if((dirtyFlags & 0x104L) != 0) {
                if(searchingStateInt0) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x104L) != 0) {
                if(searchingStateInt2) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x104L) != 0) {
                if(searchingStateInt1) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // Worked cases: state 0 shows searchResultContainer only. State 1 shows
                // searchProgress and rlSearchProgress. State 2 shows searchText and
                // rlSearchProgress. Any other value, such as 3, shows rlSearchProgress alone.
                if(searchingStateInt0) {
                    searchingStateInt0ViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    searchingStateInt0ViewVISIBLEViewGONE = android.view.View.GONE;
                }
                if(searchingStateInt0) {
                    searchingStateInt0ViewGONEViewVISIBLE = android.view.View.GONE;
                } else {
                    searchingStateInt0ViewGONEViewVISIBLE = android.view.View.VISIBLE;
                }
                if(searchingStateInt2) {
                    searchingStateInt2ViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    searchingStateInt2ViewVISIBLEViewGONE = android.view.View.GONE;
                }
                if(searchingStateInt1) {
                    searchingStateInt1ViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    searchingStateInt1ViewVISIBLEViewGONE = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.searchProgress.setVisibility(searchingStateInt1ViewVISIBLEViewGONE);
            this.searchText.setVisibility(searchingStateInt2ViewVISIBLEViewGONE);
            this.searchResultContainer.setVisibility(searchingStateInt0ViewVISIBLEViewGONE);
            this.rlSearchProgress.setVisibility(searchingStateInt0ViewGONEViewVISIBLE);
        }
        // Runs only on a full rebind, since the listener and the outline background come from
        // fixed sources and no variable changes them.
        if ((dirtyFlags & 0x100L) != 0) {
            this.rlSearchProgress.setOnClickListener(mCallback);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rlSearchProgress, renredex.com.booj.config.ColorConfigurator2.getOutlineBox());
        }
        // Applies pending work in the included bindings after this one, so a MapHelper just handed
        // to them takes effect in the same pass.
        executeBindingsOn(toolbarMain);
        executeBindingsOn(mapFooterButtons);
        executeBindingsOn(filterOrderByBar);
    }

    /**
     * Copies mMapHelper into a local first, so a concurrent setMapHelper cannot null it between
     * the check and the call. With no helper set, the click is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        renredex.com.booj.activity.MapHelper mapHelper = mMapHelper;
        boolean mapHelperNotNull = false;

        mapHelperNotNull = (mapHelper) != (null);
        if (mapHelperNotNull) {
            mapHelper.mapButtonClick(callbackArg_0);
        }
    }
}
