/*
 * Gives typed access to the views of the activity_brokerage layout, either by inflating that
 * layout or by binding a view already inflated from it. The overloads without a
 * DataBindingComponent pass DataBindingUtil.getDefaultComponent() on to the overloads that take
 * one. Every path therefore ends in DataBindingUtil.inflate or the inherited bind, both keyed by
 * R.layout.activity_brokerage, and the result is cast to this abstract type.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class ActivityBrokerageBinding extends ViewDataBinding {

    /**
     * Marked nullable, unlike contentBoss, so callers must check it before use.
     */
    @Nullable
    public final FrameLayout contentBrokerage;
    @NonNull
    public final FrameLayout contentBoss;

    /**
     * Receives views that a subclass has already located; localFieldCount is handed unchanged to
     * ViewDataBinding.
     */
    protected ActivityBrokerageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FrameLayout contentBoss, FrameLayout contentBrokerage) {
        super(bindingComponent, root, localFieldCount);
        this.contentBoss = contentBoss;
        this.contentBrokerage = contentBrokerage;
    }
    @NonNull
    public static ActivityBrokerageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBrokerageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBrokerageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters. A null root is allowed.
     */
    @NonNull
    public static ActivityBrokerageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBrokerageBinding)DataBindingUtil.<ActivityBrokerageBinding>inflate(inflater, R.layout.activity_brokerage, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBrokerageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and attachToRoot false: the view comes back detached, with no parent layout
        // parameters applied.
        return (ActivityBrokerageBinding)DataBindingUtil.<ActivityBrokerageBinding>inflate(inflater, R.layout.activity_brokerage, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityBrokerageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects view to be the root of an activity_brokerage hierarchy, because the lookup is
        // keyed by that layout id.
        return (ActivityBrokerageBinding)bind(bindingComponent, view, R.layout.activity_brokerage);
    }
}
