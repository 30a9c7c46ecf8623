/*
 * Declares the shared surface of the list fragment binding: a ViewFlipper root, an included
 * loading binding, a RecyclerView and a doNotPadTop variable whose effect each concrete subclass
 * decides. The static inflate and bind factories pass the fragment_list layout id to the data
 * binding library and cast the binding it builds to this abstract type.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

public abstract class FragmentListBinding extends ViewDataBinding {

    // views
    @Nullable
    public final A111LoadingBinding loadingView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ViewFlipper viewFlipper;
    // variables
    protected boolean mDoNotPadTop;

    /**
     * Subclasses supply views that are already mapped, and the included loading binding is linked
     * as contained straight away.
     */
    protected FragmentListBinding(@Nullable DataBindingComponent _bindingComponent, @Nullable View _root, int _localFieldCount
        , A111LoadingBinding loadingView_, RecyclerView recyclerView_, ViewFlipper viewFlipper_) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView_;
        setContainedBinding(this.loadingView);
        this.recyclerView = recyclerView_;
        this.viewFlipper = viewFlipper_;
    }

    /**
     * Concrete subclasses differ here: one applies the value to the top padding, another only
     * stores it.
     */
    public abstract void setDoNotPadTop(boolean DoNotPadTop);
    public boolean getDoNotPadTop() {
        return this.mDoNotPadTop;
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library picks the concrete subclass for the layout, so the cast holds for whichever
        // one it returns.
        return (FragmentListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Same path as the overload above, with no parent and no attachment.
        return (FragmentListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_list, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding's static bind with the fragment_list layout id, which
        // decides the concrete subclass.
        return (FragmentListBinding)bind(bindingComponent, view, R.layout.fragment_list);
    }
}
