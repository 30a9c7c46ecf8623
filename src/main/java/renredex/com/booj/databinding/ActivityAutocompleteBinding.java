/*
 * Declares the shared shape of the activity_autocomplete binding: four view references and a color
 * configuration, with the concrete setter left to subclasses. A subclass constructor passes in the
 * views it has mapped. The static inflate and bind methods go through DataBindingUtil or
 * ViewDataBinding.bind with this layout's id and cast the result to this type. Every view field is
 * marked @Nullable, so callers should not assume a given view is present.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentFrameLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class ActivityAutocompleteBinding extends ViewDataBinding {
    @Nullable
    public final FrameLayout viewBlocker;
    // variables
    protected ColorConfigurator2 mColorConfig2;
   @Nullable
    public final View extraView;

    @Nullable
    public final PercentFrameLayout autocompleteContainer;
    @Nullable
    public final FrameLayout frameAutocompleteParent;

    protected ActivityAutocompleteBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root,
            int localFieldCount
                , PercentFrameLayout autocompleteContainer
        
                , View extraView
        
                , FrameLayout frameAutocompleteParent
        
                , FrameLayout viewBlocker
        ) {
        // The local field count comes from the subclass and is passed on unchanged.
        super(bindingComponent, root, localFieldCount);
            this.autocompleteContainer = autocompleteContainer;
        
            this.extraView = extraView;
        
            this.frameAutocompleteParent = frameAutocompleteParent;
        
            this.viewBlocker = viewBlocker;
        
    }
    /**
     * Implemented by subclasses, which decide whether storing the value also schedules a rebind.
     */
    public abstract void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2);

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return this.mColorConfig2;
    }

    @NonNull
    public static ActivityAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
                 @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAutocompleteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Casts what DataBindingUtil returns for this layout id, so a binding of any other type
        // would fail the cast.
        return (ActivityAutocompleteBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_autocomplete, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable DataBindingComponent bindingComponent) {
        // Same as the overload above, but with no parent and no attaching.
        return (ActivityAutocompleteBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_autocomplete, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityAutocompleteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind builds the binding for this layout id from the given view, and the
        // result is cast to this type.
        return (ActivityAutocompleteBinding) bind(bindingComponent, view, R.layout.activity_autocomplete);
    }

}
