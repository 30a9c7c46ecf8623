/*
 * Binds the fragment_live_view_disabled layout, whose root is a RelativeLayout, and carries one
 * ColorConfigurator2 variable. Setting that variable only stores the reference and marks nothing
 * dirty. executeBindings takes and clears whatever flags are pending, which is the only
 * full-refresh bit ever set, and updates no view. Instances come from the static inflate and bind
 * factories, and bind throws when the root view's tag is not layout/fragment_live_view_disabled_0.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class FragmentLiveViewDisabledBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private ColorConfigurator2 mColorConfig2;
    /**
     * The only bit ever set here is 0x2, the full-refresh bit from invalidateAll. The
     * constructor's invalidateAll replaces the -1 start value with it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentLiveViewDisabledBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A single slot holds the root, since no view is mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tag was only needed to find the root, so it is cleared once the view is captured.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules an initial pass. After it runs, hasPendingBindings stays false until
        // invalidateAll is called again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 28 is the only one handled, and its value must be a ColorConfigurator2 or null. Every
        // other id yields false.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference only. Because no bit is set and no rebind is requested, changing it
     * never reaches a view.
     */
    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock clears the pending state, and this pass does
        // nothing more.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentLiveViewDisabledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLiveViewDisabledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_live_view_disabled, optionally attaching it to root,
        // and returns the binding it creates for that layout.
        return (FragmentLiveViewDisabledBinding)DataBindingUtil.<FragmentLiveViewDisabledBinding>inflate(inflater, R.layout.fragment_live_view_disabled, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLiveViewDisabledBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLiveViewDisabledBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then routes the view through bind so the
        // tag check applies.
        return bind(inflater.inflate(R.layout.fragment_live_view_disabled, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentLiveViewDisabledBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLiveViewDisabledBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without exactly this tag raises a RuntimeException that reports the tag actually
        // found.
        if (!"layout/fragment_live_view_disabled_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLiveViewDisabledBinding(bindingComponent, view);
    }

}
