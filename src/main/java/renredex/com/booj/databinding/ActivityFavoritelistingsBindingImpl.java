/*
 * Binds the favourites screen. It finds the layout's views once, listens to the view model's
 * observable loading status, category text and category wrapper, and copies their values into the
 * views when a rebind runs. A setter or an observable callback sets a bit in mDirtyFlags under the
 * object lock, and the binding is then rebound. executeBindings takes and clears those bits and
 * refreshes only the views whose mask matches. The 0x80 bit forces every branch, including
 * one-time setup of the result-status view's click handler and drawable, whose clicks open the
 * view model's category dialog.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.listings.FavoriteCategoryWrapper;
import renredex.com.booj.webdata.FavoritesViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityFavoritelistingsBindingImpl extends ActivityFavoritelistingsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 is the number of binding slots, 0 through 10, and matches the count passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // toolbar_standard, included inside view slot 1, lands in binding slot 5;
        // empty_loading_master, inside slot 3, lands in slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_standard"},
            new int[] {5},
            new int[] {R.layout.toolbar_standard});
        sIncludes.setIncludes(3, 
            new String[] {"empty_loading_master"},
            new int[] {6},
            new int[] {R.layout.empty_loading_master});
        // Views found by resource id take the last four slots, 7 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frame_mapAndList, 7);
        sViewsWithIds.put(R.id.frame_map, 8);
        sViewsWithIds.put(R.id.bottomSheet, 9);
        sViewsWithIds.put(R.id.list, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    /**
     * mapBindings walks root once and fills an 11-entry array, which the private constructor casts
     * into fields.
     */
    public ActivityFavoritelistingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityFavoritelistingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, ids 0 to 5 in onFieldChange. The slot numbers
        // follow sIncludes and sViewsWithIds; for example, slot 0 is the root CoordinatorLayout
        // and slot 10 is the list RecyclerView. cardListingsFragHolder, frameMaplist and
        // tvSelectedCategories are passed as null, so in this class they are always null.
        super(bindingComponent, root, 6
            , (android.widget.ViewFlipper) bindings[3]
            , (android.view.View) bindings[9]
            , null
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , null
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (renredex.com.booj.databinding.EmptyLoadingMasterBinding) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (renredex.com.booj.databinding.ToolbarStandardBinding) bindings[5]
            , (android.view.View) bindings[2]
            , null
            );
        // Clears the tags that mapBindings used to find these views.
        this.baseViewFlipper.setTag(null);
        this.clayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        this.tvResultStatus.setTag(null);
        // Tags the root with this binding, so a later lookup on the same view finds it.
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Comes last, after every field and mCallback are set, because the first pass reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value of mDirtyFlags with only the full-refresh
                // bit. Every mask in executeBindings includes that bit, so the next pass rewrites
                // every bound view.
                mDirtyFlags = 0x80L;
        }
        // Included bindings keep their own dirty state, so each is invalidated separately.
        toolbarView.invalidateAll();
        loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first, then each included binding; pending work in any of them
            // counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id routes to its typed setter, and 138 is also the id setViewModel notifies. An
        // unknown id returns false and leaves both variables unchanged.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else if (138 == variableId) {
            setViewModel((FavoritesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        // Only stores the value. No dirty bit or rebind follows, and executeBindings reads the
        // colour from the static ColorConfigurator2.getFilterBarText() instead of this field.
        this.mColorConfig2 = ColorConfig2;
    }
    @Override
    public void setViewModel(@Nullable FavoritesViewModel ViewModel) {
        // Moves local field 5's listener from the old view model to the new one before storing it.
        // After that, changes on the old object no longer mark this binding dirty.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every data mask of executeBindings, so a new view model refreshes the
            // loading state, the category text and the list.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(138);
        // Schedules a later executeBindings pass instead of updating views now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that was given to updateRegistration; an unknown id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingStatus((ObservableInt) object, fieldId);
            case 1 :
                return onChangeVisibleCategoryText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeToolbarView((ToolbarStandardBinding) object, fieldId);
            case 3 :
                return onChangeLoadingView((EmptyLoadingMasterBinding) object, fieldId);
            case 4 :
                return onChangeFavoriteCategoryWrapper((ObservableField<FavoriteCategoryWrapper>) object, fieldId);
            case 5 :
                return onChangeViewModel((FavoritesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingStatus(ObservableInt LoadingStatus, int fieldId) {
        // Only a notification with field id 0 sets the bit. Other ids return false, so no rebind
        // is requested for them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleCategoryText(ObservableField<String> VisibleCategoryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarView(ToolbarStandardBinding ToolbarView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingView(EmptyLoadingMasterBinding LoadingView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFavoriteCategoryWrapper(ObservableField<FavoriteCategoryWrapper> FavoriteCategoryWrapper, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(FavoritesViewModel ViewModel, int fieldId) {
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
        // Flags are copied and zeroed under the lock. A change that arrives while views are being
        // updated then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVisibleCategoryTextGet = null;
        renredex.com.booj.listings.FavoriteCategoryWrapper viewModelFavoriteCategoryWrapperGet = null;
        int loadingStatusGet = 0;
        renredex.com.booj.webdata.FavoritesViewModel viewModel = mViewModel;
        android.databinding.ObservableInt loadingStatus = null;
        android.databinding.ObservableField<java.lang.String> viewModelVisibleCategoryText = null;
        android.databinding.ObservableField<renredex.com.booj.listings.FavoriteCategoryWrapper> viewModelFavoriteCategoryWrapper = null;

        // 0xb3 is the union of the three read masks below. When only the toolbarView or
        // loadingView bits are set, nothing is read from the view model.
        if ((dirtyFlags & 0xb3L) != 0) {

            // 0xa1 combines full refresh 0x80, view model 0x20 and loading status 0x1. Example: a
            // loading-status change sets 0x1, so this block and the setViewState call run while
            // the text and list branches are skipped.
            if ((dirtyFlags & 0xa1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mLoadingStatus
                    loadingStatus = viewModel.mLoadingStatus;
                }
                // Registers again on each pass, so the listener follows whichever ObservableInt
                // the current view model holds. With a null view model the registration gets null
                // and loadingStatusGet stays 0.
                updateRegistration(0, loadingStatus);

                if (loadingStatus != null) {
                    // read viewModel.mLoadingStatus.get()
                    loadingStatusGet = loadingStatus.get();
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mVisibleCategoryText
                    viewModelVisibleCategoryText = viewModel.mVisibleCategoryText;
                }
                // Same pattern for the text; a null view model or field leaves the text null, and
                // that null is then set on tvResultStatus.
                updateRegistration(1, viewModelVisibleCategoryText);


                if (viewModelVisibleCategoryText != null) {
                    // read viewModel.mVisibleCategoryText.get()
                    viewModelVisibleCategoryTextGet = viewModelVisibleCategoryText.get();
                }
            }
            // 0xb0 adds the category-wrapper bit 0x10 to the full-refresh and view-model bits.
            if ((dirtyFlags & 0xb0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mFavoriteCategoryWrapper
                    viewModelFavoriteCategoryWrapper = viewModel.mFavoriteCategoryWrapper;
                }
                updateRegistration(4, viewModelFavoriteCategoryWrapper);


                if (viewModelFavoriteCategoryWrapper != null) {
                    // read viewModel.mFavoriteCategoryWrapper.get()
                    viewModelFavoriteCategoryWrapperGet = viewModelFavoriteCategoryWrapper.get();
                }
            }
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.loadingView.setViewState(loadingStatusGet);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // The wrapper passed here can be null, when the view model, its field or the field's
            // value is null.
            renredex.com.booj.activity.FavoriteListingsActivity.setItems(this.recyclerView, viewModelFavoriteCategoryWrapperGet);
        }
        // Runs only on a full refresh. Because the drawable is tinted only here, a later colour
        // change shows only after invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {

            this.tvResultStatus.setOnClickListener(mCallback);
            // tvResultStatus is typed as View but cast here to CustomFontTextView, so the layout
            // must supply that type.
            renredex.com.booj.view.BindingHelper.doBindCompoundDrawable((renredex.com.booj.view.CustomFontTextView)this.tvResultStatus, getDrawableFromResource(tvResultStatus, R.drawable.ic_keyboard_arrow_down), renredex.com.booj.config.ColorConfigurator2.getFilterBarText(), false);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // Runs when the text bit 0x2, the view-model bit 0x20 or the full-refresh bit 0x80 is
            // set.
            android.databinding.adapters.TextViewBindingAdapter.setText((android.widget.TextView) this.tvResultStatus, viewModelVisibleCategoryTextGet);
        }
        // Included bindings are executed on every pass, after this binding's own views, whatever
        // bits were set.
        executeBindingsOn(toolbarView);
        executeBindingsOn(loadingView);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        renredex.com.booj.webdata.FavoritesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is not checked, since mCallback, created with id 1, is the only listener. With
        // no view model the click is ignored.
        if (viewModelJavaLangObjectNull) {


            viewModel.launchVisibleCategoryDialog();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingStatus
        flag 1 (0x2L): visibleCategoryText
        flag 2 (0x4L): toolbarView
        flag 3 (0x8L): loadingView
        flag 4 (0x10L): favoriteCategoryWrapper
        flag 5 (0x20L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
