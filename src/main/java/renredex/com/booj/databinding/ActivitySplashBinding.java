/*
 * Holds three views of the splash screen: the root frame, the flipper and the message text. With
 * no variables and no observed fields, the binding's only state is one invalidate-all dirty bit.
 * The constructor sets that bit, and the first executeBindings clears it without changing any
 * view. The static factories inflate activity_splash and pass the root to bind, whose tag check
 * rejects views from any other layout.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Binding for R.layout.activity_splash, inflated only when the terms of use must be accepted on
 * first launch. The root frame is where the phone layout adds the terms page; the flipper moves
 * from the prompt to the thank-you page once the terms are accepted.
 */
public class ActivitySplashBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The flipper takes slot 1 and the message text slot 2. The root frame fills slot 0 from
        // its layout tag.
        sViewsWithIds.put(R.id.viewFlipper, 1);
        sViewsWithIds.put(R.id.tv_TOUSplashMessage, 2);
    }

    // views
    @NonNull
    public final FrameLayout frameSplash;
    @NonNull
    public final ViewFlipper viewFlipper;
    @NonNull
    public final TextView tvTOUSplashMessage;
    // variables

    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Local field count 0, because nothing is observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.frameSplash = (FrameLayout) bindings[0];
        // Only the root's tag is cleared. The other two views were found by id and carried no
        // binding marker.
        this.frameSplash.setTag(null);
        this.viewFlipper = (ViewFlipper) bindings[1];
        this.tvTOUSplashMessage = (TextView) bindings[2];
        setRootTag(root);
        // Leaves a first pass pending, so hasPendingBindings is true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single bit is written under the same lock that executeBindings uses to read it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no child bindings, the dirty bit alone decides the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the bit together, so a later invalidateAll still produces a fresh
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which attaches the view to root only when attachToRoot is
        // true.
        return (ActivitySplashBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_splash, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params apply, and then checks the
        // root's tag.
        return bind(inflater.inflate(R.layout.activity_splash, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view inflated from activity_splash carries this tag; any other view throws.
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            // Thrown for any view whose tag is not the splash layout's root tag, including a null
            // tag.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(bindingComponent, view);
    }
}
