/*
 * Declares the saved-searches views that both layout variants share and exposes factories that
 * build a binding from the layout. Each variant's constructor maps its own slots and passes them
 * here. This constructor stores them and registers the loading and toolbar bindings as children,
 * so those children rebind within this binding's passes. Unlike the single-layout bindings, bind
 * does no tag check of its own: it gives the view and layout id to the library, which returns the
 * matching variant.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

/**
 * Binding for R.layout.activity_savedsearches. ActivitySavedsearchesBindingImpl (default) and
 * ActivitySavedsearchesBindingSw600dpImpl (wide screens, list on a centred card) fill the same
 * views: the flipper shows the loading view as child 0 and the list as child 1.
 */
public abstract class ActivitySavedsearchesBinding extends ViewDataBinding {

    @NonNull
    public final ViewFlipper baseViewFlipper;
    @NonNull
    public final CoordinatorLayout clayout;
    @NonNull
    public final FloatingActionButton fab;
    /**
     * The included loading layout, held as its binding object rather than as a view.
     */
    @Nullable
    public final EmptyLoadingMasterBinding loadingView;
    @NonNull
    public final RecyclerView lvMaster;
    /**
     * The included toolbar, also held as a binding so that its own values can be set.
     */
    @Nullable
    public final ToolbarStandardBinding toolbarView;
    // variables

    protected ActivitySavedsearchesBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount
            , ViewFlipper baseViewFlipper
            , CoordinatorLayout clayout
            , FloatingActionButton fab
            , EmptyLoadingMasterBinding loadingView
            , RecyclerView lvMaster
            , ToolbarStandardBinding toolbarView) {
        // localFieldCount comes from the variant and sizes the table of fields it observes. Both
        // variants pass 2: the toolbar at 0 and loading at 1.
        super(bindingComponent, root, localFieldCount);
        this.baseViewFlipper = baseViewFlipper;
        this.clayout = clayout;
        this.fab = fab;
        this.loadingView = loadingView;
        // Registers the loading binding as a child, so the parent's executeBindingsOn can run its
        // pending work.
        setContainedBinding(this.loadingView);
        this.lvMaster = lvMaster;
        this.toolbarView = toolbarView;
        // The toolbar is registered the same way. The children are registered before the variant
        // constructor calls invalidateAll on them.
        setContainedBinding(this.toolbarView);
    }

    @NonNull
    public static ActivitySavedsearchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySavedsearchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySavedsearchesBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_savedsearches, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySavedsearchesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySavedsearchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Both inflate paths go through DataBindingUtil, so the library chooses the layout variant
        // on either path.
        return (ActivitySavedsearchesBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_savedsearches, null, false, bindingComponent);
    }
    @NonNull
    public static ActivitySavedsearchesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The returned object is either variant, and the cast holds because both extend this class.
     */
    @NonNull
    public static ActivitySavedsearchesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag picks the variant class in DataBinderMapper.
        return (ActivitySavedsearchesBinding) bind(bindingComponent, view, R.layout.activity_savedsearches);
    }
}
