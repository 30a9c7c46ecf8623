/*
 * Binds the map layout's views: a root RelativeLayout holding a FrameLayout, a MapView and an
 * ImageView, with no included layouts. It stores two variables, a colour configuration object and
 * a Matrix, each routed by its own id through setVariable. No fields are observed, so
 * onFieldChange never marks anything dirty, and dirty state changes only through invalidateAll and
 * executeBindings. executeBindings only snapshots and zeroes the flags. Instances come from the
 * static inflate and bind methods, which check the root view's layout tag.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.MapView;

public class FragmentArMapBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so mapBindings gets a null include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Fixes the bindings indexes: content_map 1, mapView 2, icon 3, with the root at 0.
        sViewsWithIds.put(R.id.content_map, 1);
        sViewsWithIds.put(R.id.mapView, 2);
        sViewsWithIds.put(R.id.icon, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout contentMap;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final com.google.android.gms.maps.MapView mapView;
    @NonNull
    public final android.widget.RelativeLayout rlMiniMap;
    // variables
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    @Nullable
    private android.graphics.Matrix mMatrix;
    /**
     * All bits set at first, so the binding counts as pending before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentArMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        // Builds a 4-entry array from sViewsWithIds; index 0 is the RelativeLayout root.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.contentMap = (android.widget.FrameLayout) bindings[1];
        this.icon = (android.widget.ImageView) bindings[3];
        this.mapView = (com.google.android.gms.maps.MapView) bindings[2];
        this.rlMiniMap = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag checked in bind before setRootTag tags the root with this binding.
        this.rlMiniMap.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to 0x4, dropping earlier bits; being nonzero, it keeps
                // hasPendingBindings true until executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 28 goes to setColorConfig2 and id 90 to setMatrix; any other id returns false, and a
        // value of the wrong type throws ClassCastException.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else if (90 == variableId) {
            // Stores the Matrix reference; getMatrix returns the same object.
            setMatrix((android.graphics.Matrix) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }
    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }
    public void setMatrix(@Nullable android.graphics.Matrix Matrix) {
        this.mMatrix = Matrix;
    }
    @Nullable
    public android.graphics.Matrix getMatrix() {
        return mMatrix;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases exist because no fields are observed, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock is the whole pass, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentArMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentArMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, optionally attached to root, and returns this binding
        // type.
        return (FragmentArMapBinding)DataBindingUtil.<FragmentArMapBinding>inflate(inflater, renredex.com.booj.R.layout.fragment_ar_map, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentArMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentArMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then bind checks the tag before wrapping the view.
        return bind(inflater.inflate(renredex.com.booj.R.layout.fragment_ar_map, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentArMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentArMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag, including one with a null tag, throws a
        // RuntimeException that shows the tag found.
        if (!"layout/fragment_ar_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentArMapBinding(bindingComponent, view);
    }
}
