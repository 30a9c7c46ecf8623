/*
 * Binds the det_contentview layout to a DetailsViewModel. It locates the layout's views, passes
 * the view model on to an included DetListingtextBinding, hides or shows that included section,
 * and drives a ViewFlipper from the view model's observable isLoading flag. Setters and observable
 * callbacks record what changed as bits in mDirtyFlags and request a rebind. executeBindings then
 * consumes those bits in one pass and applies only the affected view updates. The included binding
 * is invalidated, checked for pending work and executed together with this one, so both stay in
 * step. Instances come from the static inflate or bind methods, which require the root view to
 * carry this layout's tag.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.callbacks.ClientListingDetailsCallback;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.view.BindingHelper;
import renredex.com.booj.webdata.DetailsViewModel;

import android.app.Activity;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class DetContentviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits of pending updates: 1 means the included binding changed, 2 that isLoading changed, 4
     * that the view model was replaced or changed, 256 that the hide flag was set, and 2048 a full
     * invalidation. Every read and write happens under synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    public final FrameLayout detailsContainer;
    @Nullable
    public final DetListingtextBinding detviewTopText;
    @NonNull
    public final FrameLayout layoutAllDetailsContent;
    @NonNull
    public final LinearLayout layoutDetailsContent;
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    @Nullable
    private ClientListingDetailsCallback mDetCallback;
    @Nullable
    private FragmentManager mFragManager;
    @Nullable
    private boolean mHasAreaStats;
    @Nullable
    private boolean mHasDisclaimer;
    @Nullable
    private boolean mHasMortgageCalculator;
    @Nullable
    private boolean mHideTopDetailsText;
    @Nullable
    private Activity mActivity;
    @Nullable
    private DetailsViewModel mViewModel;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final NestedScrollView svListingContent;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final ViewFlipper viewFlipper;

    static {
        // Eight bound views in all; the view in slot 1 includes det_listingtext, and that included
        // binding takes slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"det_listingtext"}, new int[]{3}, new int[]{R.layout.det_listingtext});
        // Views reached only by id, mapped to slots 4 to 7 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_ListingContent, 4);
        sViewsWithIds.put(R.id.pb_Loading, 5);
        sViewsWithIds.put(R.id.tv_Status, 6);
        sViewsWithIds.put(R.id.details_container, 7);
    }

    public DetContentviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 reserves listener slots for the observables that onFieldChange handles: 0 is the
        // included binding, 1 is viewModel.isLoading and 2 is the view model.
        super(bindingComponent, root, 3);
        this.mDirtyFlags = -1L;
        // Returns one entry per slot; the casts below depend on the slot indices declared in the
        // static block.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.detailsContainer = (FrameLayout) bindings[7];
        this.detviewTopText = (DetListingtextBinding) bindings[3];
        // Registering the included binding lets its changes reach this binding as listener slot 0.
        setContainedBinding(this.detviewTopText);
        this.layoutAllDetailsContent = (FrameLayout) bindings[0];
        this.layoutAllDetailsContent.setTag(null);
        this.layoutDetailsContent = (LinearLayout) bindings[1];
        this.layoutDetailsContent.setTag(null);
        this.pbLoading = (ProgressBar) bindings[5];
        this.svListingContent = (NestedScrollView) bindings[4];
        this.tvStatus = (TextView) bindings[6];
        this.viewFlipper = (ViewFlipper) bindings[2];
        this.viewFlipper.setTag(null);
        // Marks the root view as belonging to this binding.
        setRootTag(root);
        // Forces a first full bind, which also calls setHideButtons(true) on the included binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                        // Assigns rather than ORs: 2048 alone makes every guarded block in
                        // executeBindings run, because each mask checked there (2304, 2054, 2052,
                        // 2048) contains 2048.
                        this.mDirtyFlags = 2048L;
        }
        // Invalidates the included binding too, so its views are fully rebound in the same pass.
        this.detviewTopText.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included binding counts as well, since executeBindings runs it
        // through executeBindingsOn.
        if (this.detviewTopText.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Dispatches a variable id to its typed setter and returns false for ids this layout does not
     * declare. The Boolean casts unbox, so passing null for those ids throws NullPointerException;
     * a value of the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2)variable);
        } else if (31 == variableId) {
            setDetCallback((ClientListingDetailsCallback)variable);
        } else if (56 == variableId) {
            setHasMortgageCalculator((Boolean)variable);
        } else if (3 == variableId) {
            setActivity((Activity)variable);
        } else if (54 == variableId) {
            setHasAreaStats((Boolean)variable);
        } else if (63 == variableId) {
            setHideTopDetailsText((Boolean)variable);
        } else if (55 == variableId) {
            setHasDisclaimer((Boolean)variable);
        } else if (53 == variableId) {
            setFragManager((FragmentManager)variable);
        } else if (138 == variableId) {
            setViewModel((DetailsViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the value only. Like the other plain setters here, it sets no dirty bit and requests
     * no rebind.
     */
    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return this.mColorConfig2;
    }

    public void setDetCallback(@Nullable ClientListingDetailsCallback DetCallback) {
        this.mDetCallback = DetCallback;
    }

    @Nullable
    public ClientListingDetailsCallback getDetCallback() {
        return this.mDetCallback;
    }

    public void setHasMortgageCalculator(boolean HasMortgageCalculator) {
        this.mHasMortgageCalculator = HasMortgageCalculator;
    }

    public boolean getHasMortgageCalculator() {
        return this.mHasMortgageCalculator;
    }

    public void setActivity(@Nullable Activity Activity) {
        this.mActivity = Activity;
    }

    @Nullable
    public Activity getActivity() {
        return this.mActivity;
    }

    public void setHasAreaStats(boolean HasAreaStats) {
        this.mHasAreaStats = HasAreaStats;
    }

    public boolean getHasAreaStats() {
        return this.mHasAreaStats;
    }

    public void setHideTopDetailsText(boolean HideTopDetailsText) {
        this.mHideTopDetailsText = HideTopDetailsText;
        synchronized(this) {
                        // Bit 256 makes executeBindings recompute the visibility of the included
                        // section.
                        this.mDirtyFlags |= 256L;
        }
        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    public boolean getHideTopDetailsText() {
        return this.mHideTopDetailsText;
    }

    public void setHasDisclaimer(boolean HasDisclaimer) {
        this.mHasDisclaimer = HasDisclaimer;
    }

    public boolean getHasDisclaimer() {
        return this.mHasDisclaimer;
    }

    public void setFragManager(@Nullable FragmentManager FragManager) {
        this.mFragManager = FragManager;
    }

    @Nullable
    public FragmentManager getFragManager() {
        return this.mFragManager;
    }

    public void setViewModel(@Nullable DetailsViewModel ViewModel) {
        // Moves listener slot 2 from the old view model to the new one, or clears it for null, so
        // later changes in the model set bit 4 through onChangeViewModel.
        this.updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
                        // Bit 4 makes executeBindings pass the model to the included binding again
                        // and re-read isLoading.
                        this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Nullable
    public DetailsViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Receives the listener slot that fired; the return value reports whether a dirty bit was set.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeDetviewTopText((DetListingtextBinding)object, fieldId);
        case 1:
            return this.onChangeViewModelIsLoading((ObservableBoolean)object, fieldId);
        case 2:
            return this.onChangeViewModel((DetailsViewModel)object, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeDetviewTopText(DetListingtextBinding DetviewTopText, int fieldId) {
        // Only field id 0 marks anything dirty; any other id from the included binding is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                                // Bit 2 makes executeBindings re-read isLoading.get() and update
                                // the flipper.
                                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(DetailsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                                // As in the other handlers, only field id 0 sets bit 4.
                                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean HideTopDetailsText = this.mHideTopDetailsText;
        int HideTopDetailsTextViewGONEViewVISIBLE = 0;
        ObservableBoolean ViewModelIsLoading = null;
        boolean ViewModelIsLoadingGet = false;
        int ViewModelIsLoadingInt0Int1 = 0;
        // 2304 = 2048 | 256: a full invalidation or a new hide flag.
        if ((dirtyFlags & 2304L) != 0L) {
            if ((dirtyFlags & 2304L) != 0L) {
                if (HideTopDetailsText) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }

            // 8 and 0 are View.GONE and View.VISIBLE. For example, HideTopDetailsText true gives
            // 8, which takes the included section out of the layout.
            if (HideTopDetailsText) {
                HideTopDetailsTextViewGONEViewVISIBLE = 8;
            } else {
                HideTopDetailsTextViewGONEViewVISIBLE = 0;
            }
        }
        DetailsViewModel ViewModel = mViewModel;
        // 2054 = 2048 | 4 | 2: a full invalidation, a new or changed view model, or a change of
        // isLoading.
        if ((dirtyFlags & 2054L) != 0L) {
                        if (ViewModel != null) 
            {
                // read viewModel.isLoading
                ViewModelIsLoading = ViewModel.isLoading;
            }
            // Re-registers slot 1 on the current isLoading observable, or clears it when the model
            // is null, so an observable from a replaced model no longer marks this binding dirty.
            updateRegistration(1, ViewModelIsLoading);

                        // A null model or a null observable leaves ViewModelIsLoadingGet false,
                        // which yields 1 below.
                        if (ViewModelIsLoading != null) 
            {
                // read viewModel.isLoading.get()
                ViewModelIsLoadingGet = ViewModelIsLoading.get();
            }
if ((dirtyFlags & 2054L) != 0L) {
                if (ViewModelIsLoadingGet) {
                    dirtyFlags |= 32768L;
                } else {
                    dirtyFlags |= 16384L;
                }
            }

            // Loading maps to 0 and not loading to 1. For example, isLoading true passes 0 to
            // bindViewFlipper.
            if (ViewModelIsLoadingGet) {
                ViewModelIsLoadingInt0Int1 = 0;
            } else {
                ViewModelIsLoadingInt0Int1 = 1;
            }
        }

        if ((dirtyFlags & 2304L) != 0L) {
            this.detviewTopText.getRoot().setVisibility(HideTopDetailsTextViewGONEViewVISIBLE);
        }

        // Runs only on a full invalidation (bit 2048), so the buttons are set hidden once per
        // invalidateAll and not on every change.
        if ((dirtyFlags & 2048L) != 0L) {
            this.detviewTopText.setHideButtons(true);
        }

        // 2052 = 2048 | 4: the model is passed on after a full invalidation or when it was
        // replaced or changed.
        if ((dirtyFlags & 2052L) != 0L) {
            this.detviewTopText.setViewModel(ViewModel);
        }

        if ((dirtyFlags & 2054L) != 0L) {
                        BindingHelper.bindViewFlipper(this.viewFlipper, ViewModelIsLoadingInt0Int1);
        }

        // Executes the included binding's pending work in this same pass, after its inputs were
        // set above.
        this.executeBindingsOn(this.detviewTopText);
    }

    @NonNull
    public static DetContentviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetContentviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DetContentviewBinding)DataBindingUtil.inflate(inflater, R.layout.det_contentview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DetContentviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetContentviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the resulting root's layout tag.
        return bind(inflater.inflate(R.layout.det_contentview, null, false), bindingComponent);
    }

    @NonNull
    public static DetContentviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetContentviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's, throwing with the actual tag in the
        // message.
        if (!"layout/det_contentview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DetContentviewBinding(bindingComponent, view);
        }
    }
}
