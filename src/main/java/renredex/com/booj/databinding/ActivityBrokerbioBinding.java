/*
 * Gives typed access to the container views of the activity_brokerbio layout: a CoordinatorLayout
 * and two FrameLayouts. Each static factory either inflates the layout or binds an existing view.
 * Overloads without a DataBindingComponent fill in DataBindingUtil's default component and forward
 * to the overloads that take one, and the result is cast to this abstract type.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class ActivityBrokerbioBinding extends ViewDataBinding {

    /**
     * clayout and frameAgentBio are marked nullable and need a check before use; only
     * frameAgentList is marked non-null.
     */
    @Nullable
    public final CoordinatorLayout clayout;
    @Nullable
    public final FrameLayout frameAgentBio;
    @NonNull
    public final FrameLayout frameAgentList;

    /**
     * The subclass passes in views it has already found; localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected ActivityBrokerbioBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            CoordinatorLayout clayout, FrameLayout frameAgentBio, FrameLayout frameAgentList) {
        super(bindingComponent, root, localFieldCount);
        this.clayout = clayout;
        this.frameAgentBio = frameAgentBio;
        this.frameAgentList = frameAgentList;
    }
    @NonNull
    public static ActivityBrokerbioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBrokerbioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBrokerbioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot decides whether the new view is added to root or root only lends layout
     * parameters; root may be null.
     */
    @NonNull
    public static ActivityBrokerbioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBrokerbioBinding)DataBindingUtil.<ActivityBrokerbioBinding>inflate(inflater, R.layout.activity_brokerbio, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBrokerbioBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root view is detached and has no parent layout
        // parameters.
        return (ActivityBrokerbioBinding)DataBindingUtil.<ActivityBrokerbioBinding>inflate(inflater, R.layout.activity_brokerbio, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityBrokerbioBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an activity_brokerbio hierarchy, since the inherited bind
        // is keyed by that layout id.
        return (ActivityBrokerbioBinding)bind(bindingComponent, view, R.layout.activity_brokerbio);
    }
}
