/*
 * Binds the broker list layout to a BrokerListViewModel. The constructor maps the inflated view
 * tree into fields. setViewModel and change callbacks set bits in a shared dirty mask, and
 * executeBindings reads that mask to give the RecyclerView the view model's adapter and to set one
 * view's visibility from EntHelper.isPhone. The included loading layout has its own binding, which
 * is invalidated, checked for pending work and executed along with this one. The static inflate
 * and bind methods build the binding from a layout or an existing root view.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.webdata.BrokerListViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cfg.EntHelper;

public class FragmentBrokerlistBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots. Slot 1 (frameTest) hosts the included empty_loading_master layout,
        // whose binding lands in slot 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
            new String[] {"empty_loading_master"},
            new int[] {4},
            new int[] {renredex.com.booj.R.layout.empty_loading_master});
        sViewsWithIds = new android.util.SparseIntArray();
        // The app bar and search view have ids but no expressions, so they get slots 5 and 6 only
        // so that mapBindings can locate them.
        sViewsWithIds.put(renredex.com.booj.R.id.appBarLayout, 5);
        sViewsWithIds.put(renredex.com.booj.R.id.searchViewAuto, 6);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.FrameLayout frameTest;
    @Nullable
    public final EmptyLoadingMasterBinding loadingView;
    @NonNull
    public final android.support.v7.widget.RecyclerView lvMaster;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    public final android.support.v7.widget.SearchView searchViewAuto;
    // variables
    @Nullable
    private BrokerListViewModel mViewModel;

    public FragmentBrokerlistBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed slots: 0 for loadingView and 1 for the view model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // The casts below depend on the slot indices fixed in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[5];
        this.frameTest = (android.widget.FrameLayout) bindings[1];
        this.frameTest.setTag(null);
        this.loadingView = (EmptyLoadingMasterBinding) bindings[4];
        // Registers the included binding as part of this one.
        setContainedBinding(this.loadingView);
        this.lvMaster = (android.support.v7.widget.RecyclerView) bindings[2];
        this.lvMaster.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.searchViewAuto = (android.support.v7.widget.SearchView) bindings[6];
        setRootTag(root);
        // Marks everything dirty, so the first pass sets both the adapter and the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces the mask rather than OR-ing into it. Bit 0x4 falls under both the 0x6
            // and the 0x4 tests in executeBindings, so one pass refreshes everything.
            mDirtyFlags = 0x4L;
        }
        loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are pending if either this mask or the included binding has work left.
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 138 is accepted. Any other id returns false so the caller knows the variable
        // isn't used here.
        if (138 == variableId) {
            setViewModel((BrokerListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BrokerListViewModel viewModel) {
        // Slot 1 observes the new view model, so its change notifications reach onFieldChange case
        // 1.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Sets bit 0x2 under the lock, because executeBindings reads and clears the mask under
            // the same lock.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }
    @Nullable
    public BrokerListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingView((EmptyLoadingMasterBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((BrokerListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingView(EmptyLoadingMasterBinding LoadingView, int fieldId) {
        // Only fieldId 0 marks this binding dirty. Other field ids return false and leave the mask
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(BrokerListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and clearing the mask together means changes that arrive mid-pass set
            // fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsPhoneViewGone = 0;
        renredex.com.booj.brokers.BrokerListAdapter viewModelAdapter = null;
        renredex.com.booj.webdata.BrokerListViewModel viewModel = mViewModel;
        boolean viewModelIsPhone = false;

        // Runs on a view model change or a full refresh. Example: after setViewModel the mask is
        // 0x2; 0x2 & 0x6 is nonzero, so the adapter is read again, while 0x2 & 0x4 is 0, so
        // visibility is left alone. A null view model gives the RecyclerView a null adapter.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                }
        }

        // EntHelper.isPhone is a static field that nothing observes. It is read only on a full
        // refresh, so later changes to it appear only after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

                    // read EntHelper.isPhone
                    viewModelIsPhone = EntHelper.isPhone;
                if((dirtyFlags & 0x4L) != 0) {
                    if(viewModelIsPhone) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            // On a phone mboundView3 is GONE; otherwise it is VISIBLE.
            if(viewModelIsPhone) {
                    viewModelIsPhoneViewGone = android.view.View.GONE;
            } else {
                    viewModelIsPhoneViewGone = android.view.View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.lvMaster.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView3.setVisibility(viewModelIsPhoneViewGone);
        }
        // The included binding is executed on every pass, whatever bits were set.
        executeBindingsOn(loadingView);
    }

    @NonNull
    public static FragmentBrokerlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBrokerlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentBrokerlistBinding>inflate(inflater, R.layout.fragment_brokerlist, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBrokerlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBrokerlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.fragment_brokerlist, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentBrokerlistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBrokerlistBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout root carries this tag. Passing any other view throws here.
        if (!"layout/fragment_brokerlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBrokerlistBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
