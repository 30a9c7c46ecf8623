/*
 * Connects the autocomplete layout to two inputs: an ObservableBoolean that shows or hides the
 * creatingNewPlace frame, and an AutocompleteViewModel whose adapter is placed on the
 * RecyclerView. Setters and observer callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits and updates only the views whose inputs
 * changed, then runs the included toolbar binding. The static inflate and bind factories either
 * inflate the layout or check an existing view's root tag, then build the binding, whose
 * constructor pulls each view out of a fixed slot in a seven-element array.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentAutocompleteBinding extends android.databinding.ViewDataBinding {

    /**
     * Declares that the root view at index 0 includes toolbar_autocomplete, whose binding ends up
     * in slot 3 of the bindings array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_autocomplete"},
            new int[] {3},
            new int[] {R.layout.toolbar_autocomplete});
        // Views found by id alone go to slots 4 to 6; unlike slots 0 to 2, the constructor does
        // not clear their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewFlipper, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.progressBar2, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout creatingNewPlace;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.ProgressBar progressBar2;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @Nullable
    public final renredex.com.booj.databinding.ToolbarAutocompleteBinding toolbarAutocomplete;
    @NonNull
    public final android.widget.ViewFlipper viewFlipper;
    // variables
    @Nullable
    private android.databinding.ObservableBoolean mIsCreatingNewPlace;
    @Nullable
    private renredex.com.booj.webdata.AutocompleteViewModel mViewModel;

    public FragmentAutocompleteBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots, 0 to 2, used by updateRegistration and
        // dispatched in onFieldChange.
        super(bindingComponent, root, 3);
        // Fills seven slots: 0 to 2 for tagged views, 3 for the included toolbar, and 4 to 6 from
        // sViewsWithIds, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.creatingNewPlace = (android.widget.FrameLayout) bindings[2];
        this.creatingNewPlace.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[5];
        this.progressBar2 = (android.widget.ProgressBar) bindings[6];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarAutocomplete = (renredex.com.booj.databinding.ToolbarAutocompleteBinding) bindings[3];
        // Links the toolbar binding to this one; executeBindings ends by running it through
        // executeBindingsOn.
        setContainedBinding(this.toolbarAutocomplete);
        this.viewFlipper = (android.widget.ViewFlipper) bindings[4];
        setRootTag(root);
        // Forces the first pass of executeBindings to compute the visibility and the adapter even
        // if neither setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 lies inside both masks 0xa and 0xc, so the next
                // pass recomputes everything.
                mDirtyFlags = 0x8L;
        }
        toolbarAutocomplete.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is still pending when the included toolbar has its own dirty state, even if this
        // binding's flags are zero.
        if (toolbarAutocomplete.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged. Any other id returns
        // false and changes nothing, and an object of the wrong type fails at the cast.
        if (68 == variableId) {
            setIsCreatingNewPlace((android.databinding.ObservableBoolean) variable);
        }
        else if (138 == variableId) {
            setViewModel((renredex.com.booj.webdata.AutocompleteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsCreatingNewPlace(@Nullable android.databinding.ObservableBoolean IsCreatingNewPlace) {
        // Registering in slot 1 means later set() calls on this ObservableBoolean reach
        // onFieldChange case 1 and mark bit 0x2 again.
        updateRegistration(1, IsCreatingNewPlace);
        this.mIsCreatingNewPlace = IsCreatingNewPlace;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        // Only schedules a rebind. The view changes later in executeBindings, not during this
        // call.
        super.requestRebind();
    }
    @Nullable
    public android.databinding.ObservableBoolean getIsCreatingNewPlace() {
        return mIsCreatingNewPlace;
    }
    public void setViewModel(@Nullable renredex.com.booj.webdata.AutocompleteViewModel ViewModel) {
        // Slot 2 routes change notifications from the view model to onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }
    @Nullable
    public renredex.com.booj.webdata.AutocompleteViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot given at registration. Unknown slots return false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarAutocomplete((renredex.com.booj.databinding.ToolbarAutocompleteBinding) object, fieldId);
            case 1 :
                return onChangeIsCreatingNewPlace((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((renredex.com.booj.webdata.AutocompleteViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarAutocomplete(renredex.com.booj.databinding.ToolbarAutocompleteBinding ToolbarAutocomplete, int fieldId) {
        // Only field id 0 sets the bit and returns true. Any other field id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsCreatingNewPlace(android.databinding.ObservableBoolean IsCreatingNewPlace, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(renredex.com.booj.webdata.AutocompleteViewModel ViewModel, int fieldId) {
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
            // Reads and clears the flags under the lock, so a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isCreatingNewPlaceGet = false;
        renredex.com.booj.adapters.AutocompleteAdapter viewModelAdapter = null;
        renredex.com.booj.webdata.AutocompleteViewModel viewModel = mViewModel;
        int creatingNewPlaceViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean isCreatingNewPlace = mIsCreatingNewPlace;

        // 0xa is 0x8 or 0x2: this runs after invalidateAll or after the boolean is set or changes.
        // If the observable is null, the value stays false.
        if ((dirtyFlags & 0xaL) != 0) {

                if (isCreatingNewPlace != null) {
                    // read isCreatingNewPlace.get()
                    isCreatingNewPlaceGet = isCreatingNewPlace.get();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(isCreatingNewPlaceGet) {
                        // These bits are set only on the local copy and are cleared from
                        // mDirtyFlags for this pass.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // 0xc is 0x8 or 0x4. If viewModel is null, viewModelAdapter stays null.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                }
        }
        // Example: flags 0x2 with get() true gives VISIBLE here, and because 0x2 and 0xc share no
        // bit, the adapter block below is skipped.
        if ((dirtyFlags & 0xaL) != 0) {

                if (isCreatingNewPlaceGet) {
                        creatingNewPlaceViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                else {
                        creatingNewPlaceViewVISIBLEViewGONE = android.view.View.GONE;
                }
        }

        if ((dirtyFlags & 0xaL) != 0) {

            // When the observable is null, the frame is set to GONE.
            this.creatingNewPlace.setVisibility(creatingNewPlaceViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs even when viewModelAdapter is null, which clears any adapter the RecyclerView
            // had before.
            this.recyclerView.setAdapter(viewModelAdapter);
        }
        // Runs after this layout's own views so the included toolbar can apply its pending changes
        // too.
        executeBindingsOn(toolbarAutocomplete);
    }

    @NonNull
    public static FragmentAutocompleteBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and defers to DataBindingUtil, which honours root
        // and attachToRoot.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAutocompleteBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentAutocompleteBinding>inflate(inflater, R.layout.fragment_autocomplete, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAutocompleteBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAutocompleteBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.fragment_autocomplete, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAutocompleteBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAutocompleteBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag. A view from another layout, or one with no tag,
        // throws a RuntimeException that names the tag it found.
        if (!"layout/fragment_autocomplete_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAutocompleteBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarAutocomplete
        flag 1 (0x2L): isCreatingNewPlace
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): isCreatingNewPlace.get() is false
        flag 5 (0x20L): isCreatingNewPlace.get() is true
    flag mapping end*/
}
