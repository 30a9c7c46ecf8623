/*
 * Declares the views and the one variable that both implementations of the my-places layout share,
 * along with static factories. Each inflate and bind overload fills in the default
 * DataBindingComponent where none is given, then ends in DataBindingUtil with
 * R.layout.activity_myplaces and casts the result to this type. Subclasses map the views and
 * forward their binding work to the included toolbar.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

@SuppressWarnings("unchecked")
public abstract class ActivityMyplacesBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout clayout;
    @NonNull
    public final FrameLayout fabMyPlacesBoss;
    @NonNull
    public final FrameLayout frameList;
    @Nullable
    public final ToolbarStandardBinding toolbarView;
    /**
     * Only the sw600dp implementation maps a view here. The other implementation passes null, so a
     * caller has to check this field before using it.
     */
    @Nullable
    public final CardView cardListingsFragHolder;
    // variables
    protected String mTest;

    protected ActivityMyplacesBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount
        , CardView cardListingsFragHolder, CoordinatorLayout clayout, FrameLayout fabMyPlacesBoss
        , FrameLayout frameList, ToolbarStandardBinding toolbarView) {
        super(bindingComponent, root, localFieldCount);
        this.cardListingsFragHolder = cardListingsFragHolder;
        this.clayout = clayout;
        this.fabMyPlacesBoss = fabMyPlacesBoss;
        this.frameList = frameList;
        this.toolbarView = toolbarView;
        // Registers the included toolbar binding as a child of this one. Subclasses then forward
        // invalidateAll, the pending-bindings check and executeBindings to that child.
        setContainedBinding(this.toolbarView);
    }
    /**
     * Both implementations only store the value in mTest; no view of this layout is bound to it.
     */
    public abstract void setTest(@Nullable String Test);
    @Nullable
    public String getTest() {
        return mTest;
    }
    @NonNull
    public static ActivityMyplacesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyplacesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyplacesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyplacesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast succeeds only if the binding that DataBindingUtil returns for this layout
        // extends this class.
        return (ActivityMyplacesBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_myplaces, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyplacesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root is neither attached nor given layout params by a
        // parent.
        return (ActivityMyplacesBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_myplaces, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityMyplacesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMyplacesBinding)bind(bindingComponent, view, R.layout.activity_myplaces);
    }
}
