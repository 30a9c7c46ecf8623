/*
 * Binds the tablet (sw600dp) favourite-listings layout to a FavoritesViewModel and keeps the views
 * in step with its observable fields. Observable changes and setter calls set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose bits are set. It then runs the two included bindings (toolbar and loading view). A
 * click on tvResultStatus goes through mCallback19 to _internalCallbackOnClick, which asks the
 * view model to open its category dialog.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.activity.FavoriteListingsActivity;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.view.BindingHelper;
import renredex.com.booj.webdata.FavoritesViewModel;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityFavoritelistingsBindingSw600dpImpl extends ActivityFavoritelistingsBinding implements OnClickListener.Listener {

    /**
     * Describes the included layouts: slot 1 (the LinearLayout) holds toolbar_standard, whose
     * binding lands in slot 5, and slot 2 (the ViewFlipper) holds empty_loading_master, whose
     * binding lands in slot 6.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 13 is the total number of binding slots (0..12), the same length passed to
        // mapBindings in the public constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_standard"},
            new int[] {5},
            new int[] {renredex.com.booj.R.layout.toolbar_standard});
        sIncludes.setIncludes(2, 
            new String[] {"empty_loading_master"},
            new int[] {6},
            new int[] {renredex.com.booj.R.layout.empty_loading_master});
        // Views that have ids but no bound expressions are located by id into slots 7 to 12; for
        // example, R.id.list ends up in bindings[12] and is passed on as a RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_maplist, 7);
        sViewsWithIds.put(R.id.frame_map, 8);
        sViewsWithIds.put(R.id.cardListingsFragHolder, 9);
        sViewsWithIds.put(R.id.bottomSheet, 10);
        sViewsWithIds.put(R.id.tv_SelectedCategories, 11);
        sViewsWithIds.put(R.id.list, 12);
    }
    /**
     * Single click listener, created once in the constructor with source id 1, that forwards
     * clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityFavoritelistingsBindingSw600dpImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 13-slot array using sIncludes and
        // sViewsWithIds, and the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityFavoritelistingsBindingSw600dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observed local fields, which matches onFieldChange cases 0 to 5.
        // One view argument is passed as null, so that field stays null for this layout.
        super(bindingComponent, root, 6
            , (android.widget.ViewFlipper) bindings[2]
            , (android.view.View) bindings[10]
            , (android.support.v7.widget.CardView) bindings[9]
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[8]
            , null
            , (android.support.percent.PercentFrameLayout) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (renredex.com.booj.databinding.EmptyLoadingMasterBinding) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (renredex.com.booj.databinding.ToolbarStandardBinding) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        // Clearing the tags on bound views drops the binding markers that the layout left on them.
        // setRootTag then ties the root view to this binding object.
        this.baseViewFlipper.setTag(null);
        this.clayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        this.tvResultStatus.setTag(null);
        View view = root;
        setRootTag(view);
        // listeners
        mCallback19 = new OnClickListener(this, 1);
        // binding
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x80 alone instead of OR-ing into them. Every update mask in
     * executeBindings contains 0x80, so the next pass rewrites all views. Both included bindings
     * are invalidated too.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        toolbarView.invalidateAll();
        loadingView.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if any local dirty bit is set or if either included binding still
        // has pending bindings.
        synchronized(this) {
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

    /**
     * Routes a variable by id: 28 goes to setColorConfig2 and 138 goes to setViewModel. Any other
     * id returns false, meaning the variable does not belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        this.mColorConfig2 = ColorConfig2;
    }
    /**
     * Registering under local field 5 moves the change listener from the previous view model to
     * this one, so its later notifications reach onFieldChange case 5. Setting bit 0x20 makes the
     * next executeBindings re-read all three view-model fields.
     */
    public void setViewModel(@Nullable FavoritesViewModel ViewModel) {
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMLoadingStatus((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelMVisibleCategoryText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeToolbarView((renredex.com.booj.databinding.ToolbarStandardBinding) object, fieldId);
            case 3 :
                return onChangeLoadingView((renredex.com.booj.databinding.EmptyLoadingMasterBinding) object, fieldId);
            case 4 :
                return onChangeViewModelMFavoriteCategoryWrapper((android.databinding.ObservableField<renredex.com.booj.listings.FavoriteCategoryWrapper>) object, fieldId);
            case 5 :
                return onChangeViewModel((renredex.com.booj.webdata.FavoritesViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notification with fieldId 0 marks bit 0x1 and returns true. Any other fieldId returns
     * false and leaves the flags unchanged. The five handlers below follow the same pattern with
     * their own bits.
     */
    private boolean onChangeViewModelMLoadingStatus(android.databinding.ObservableInt ViewModelMLoadingStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMVisibleCategoryText(android.databinding.ObservableField<java.lang.String> ViewModelMVisibleCategoryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarView(renredex.com.booj.databinding.ToolbarStandardBinding ToolbarView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingView(renredex.com.booj.databinding.EmptyLoadingMasterBinding LoadingView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMFavoriteCategoryWrapper(android.databinding.ObservableField<renredex.com.booj.listings.FavoriteCategoryWrapper> ViewModelMFavoriteCategoryWrapper, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(renredex.com.booj.webdata.FavoritesViewModel ViewModel, int fieldId) {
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
        // The flags are copied and zeroed under the lock, so a change that arrives while views are
        // being written sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMLoadingStatusGet = 0;
        java.lang.String viewModelMVisibleCategoryTextGet = null;
        android.databinding.ObservableInt viewModelMLoadingStatus = null;
        android.databinding.ObservableField<java.lang.String> viewModelMVisibleCategoryText = null;
        renredex.com.booj.webdata.FavoritesViewModel viewModel = mViewModel;
        renredex.com.booj.listings.FavoriteCategoryWrapper viewModelMFavoriteCategoryWrapperGet = null;
        android.databinding.ObservableField<renredex.com.booj.listings.FavoriteCategoryWrapper> viewModelMFavoriteCategoryWrapper = null;

        // Mask 0xa1 is full rebind (0x80), view model (0x20) or loading status (0x1). For example,
        // if only bit 0x1 is set, only this block and the setViewState write run, while the 0xa2
        // and 0xb0 blocks are skipped.
        if ((dirtyFlags & 0xa1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mLoadingStatus
                    viewModelMLoadingStatus = viewModel.mLoadingStatus;
                }
                // Called even when viewModelMLoadingStatus is null, which removes the listener
                // from a previous observable. With a null view model, the value stays 0 and
                // setViewState(0) is applied.
                updateRegistration(0, viewModelMLoadingStatus);


                if (viewModelMLoadingStatus != null) {
                    // read viewModel.mLoadingStatus.get()
                    viewModelMLoadingStatusGet = viewModelMLoadingStatus.get();
                }
        }
        if ((dirtyFlags & 0xa2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mVisibleCategoryText
                    viewModelMVisibleCategoryText = viewModel.mVisibleCategoryText;
                }
                updateRegistration(1, viewModelMVisibleCategoryText);


                if (viewModelMVisibleCategoryText != null) {
                    // read viewModel.mVisibleCategoryText.get()
                    viewModelMVisibleCategoryTextGet = viewModelMVisibleCategoryText.get();
                }
        }
        // Mask 0xb0 is full rebind, view model, or the favourite-category wrapper (0x10). A null
        // view model or wrapper passes null to FavoriteListingsActivity.setItems.
        if ((dirtyFlags & 0xb0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mFavoriteCategoryWrapper
                    viewModelMFavoriteCategoryWrapper = viewModel.mFavoriteCategoryWrapper;
                }
                updateRegistration(4, viewModelMFavoriteCategoryWrapper);


                if (viewModelMFavoriteCategoryWrapper != null) {
                    // read viewModel.mFavoriteCategoryWrapper.get()
                    viewModelMFavoriteCategoryWrapperGet = viewModelMFavoriteCategoryWrapper.get();
                }
        }
        // View writes come only after all reads, and each write is guarded by the same mask as its
        // read, so a value is never written without first being read in the same pass.
        if ((dirtyFlags & 0xa1L) != 0) {

            this.loadingView.setViewState(viewModelMLoadingStatusGet);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            FavoriteListingsActivity.setItems(this.recyclerView, viewModelMFavoriteCategoryWrapperGet);
        }
        // Text color, click listener and arrow drawable depend on no observable, so they are set
        // only on a full rebind. The drawable is tinted with the same filter-bar color as the
        // text.
        if ((dirtyFlags & 0x80L) != 0) {

                ((android.widget.TextView) this.tvResultStatus).setTextColor((ColorConfigurator2.getFilterBarText()));
                ((android.widget.TextView) this.tvResultStatus).setOnClickListener(mCallback19);
                BindingHelper.doBindCompoundDrawable((android.widget.TextView) this.tvResultStatus, getDrawableFromResource(tvResultStatus, renredex.com.booj.R.drawable.ic_keyboard_arrow_down), (ColorConfigurator2.getFilterBarText()), false);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            TextViewBindingAdapter.setText((android.widget.TextView) this.tvResultStatus, viewModelMVisibleCategoryTextGet);
        }
        // Included bindings are executed last, after this layout's own views are written.
        executeBindingsOn(toolbarView);
        executeBindingsOn(loadingView);
    }
    /**
     * sourceId is not checked because mCallback19 is the only callback. With no view model set,
     * the click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        renredex.com.booj.webdata.FavoritesViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.launchVisibleCategoryDialog();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mLoadingStatus
        flag 1 (0x2L): viewModel.mVisibleCategoryText
        flag 2 (0x4L): toolbarView
        flag 3 (0x8L): loadingView
        flag 4 (0x10L): viewModel.mFavoriteCategoryWrapper
        flag 5 (0x20L): viewModel
        flag 7 (0x80L): full rebind
    flag mapping end*/
}
