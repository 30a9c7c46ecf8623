/*
 * Declares the public view fields of the brokerage-list layout and its static factories, leaving
 * the binding work to a subclass. The subclass constructor supplies views it has already found,
 * and this constructor registers the loading and toolbar includes as child bindings. The factories
 * resolve the concrete class from the layout id through DataBindingUtil, so callers receive
 * whichever implementation is mapped to fragment_brokeragelist.
 */
package renredex.com.booj.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class FragmentBrokeragelistBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frameList;
    @Nullable
    public final A111LoadingBinding loadingView;
    @NonNull
    public final android.support.v7.widget.RecyclerView lvMaster;
    @Nullable
    public final renredex.com.booj.databinding.ToolbarStandardBinding toolbarAgentListView;
    @Nullable
    public final android.widget.ViewFlipper viewFlipper;

    /**
     * localFieldCount tells the base class how many observable fields the subclass watches. The
     * views arrive as arguments because these final fields must be set here, before the subclass
     * constructor body runs.
     */
    protected FragmentBrokeragelistBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @Nullable android.view.View root, int localFieldCount
        , android.widget.FrameLayout frameList
        , A111LoadingBinding loadingView
        , android.support.v7.widget.RecyclerView lvMaster
        , ToolbarStandardBinding toolbarAgentListView
        , android.widget.ViewFlipper viewFlipper
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameList = frameList;
        this.loadingView = loadingView;
        // Each include is registered as a child binding right after it is assigned, so its rebinds
        // run through this binding.
        setContainedBinding(this.loadingView);
        this.lvMaster = lvMaster;
        this.toolbarAgentListView = toolbarAgentListView;
        setContainedBinding(this.toolbarAgentListView);
        this.viewFlipper = viewFlipper;
    }

    @NonNull
    public static FragmentBrokeragelistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBrokeragelistBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBrokeragelistBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBrokeragelistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The explicit type argument lets DataBindingUtil return the base type, and the cast then
        // relies on the layout mapping to this class.
        return (FragmentBrokeragelistBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, renredex.com.booj.R.layout.fragment_brokeragelist, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent and without attaching, unlike the overload that takes a root.
     */
    @NonNull
    public static FragmentBrokeragelistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentBrokeragelistBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, renredex.com.booj.R.layout.fragment_brokeragelist, null, false, bindingComponent);
    }
    /**
     * Uses ViewDataBinding's bind with the layout id to get the binding that matches the view; the
     * cast assumes that mapping.
     */
    @NonNull
    public static FragmentBrokeragelistBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentBrokeragelistBinding)bind(bindingComponent, view, renredex.com.booj.R.layout.fragment_brokeragelist);
    }
}
