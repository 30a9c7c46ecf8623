/*
 * Binds the standard toolbar layout in one concrete class. The static inflate methods create the
 * view tree and pass it to bind, which checks the root's tag before building the binding. The
 * constructor maps the two views and calls invalidateAll, which sets the only dirty bit, 0x2.
 * executeBindings then sets the toolbar background, colorizes its contents and applies fonts, all
 * from ColorConfigurator2's static getters. setColorConfig2 stores its value without setting a
 * flag.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ToolbarStandardBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are mapped by id alone; the two-slot array holds only the root AppBarLayout in
        // slot 0 and the toolbar in slot 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    private final android.support.design.widget.AppBarLayout mboundView0;
    // variables
    @Nullable
    private renredex.com.booj.config.ColorConfigurator2 mColorConfig2;

    public ToolbarStandardBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 observable field slots, since this layout observes no fields.
        super(bindingComponent, root, 0);
        // Mapping happens after the superclass constructor, so the final view fields are assigned
        // here in the subclass body.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.design.widget.AppBarLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so assigning it marks the whole
                // layout dirty.
                mDirtyFlags = 0x2L;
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
        // Only id 28 is accepted; any other id returns false and leaves the binding unchanged.
        if (28 == variableId) {
            setColorConfig2((renredex.com.booj.config.ColorConfigurator2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColorConfig2(@Nullable renredex.com.booj.config.ColorConfigurator2 ColorConfig2) {
        // Stores the value only; no dirty bit is set and no rebind is requested.
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable public renredex.com.booj.config.ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock keeps a concurrent invalidateAll from
            // being lost; its bit survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The color comes from the static getToolbarBG, not from mColorConfig2, so the stored
            // variable plays no part in this value.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, android.databinding.adapters.Converters.convertColorToDrawable(renredex.com.booj.config.ColorConfigurator2.getToolbarBG()));
            renredex.com.booj.config.ColorConfigurator2.colorizeToolbar(this.toolbar, renredex.com.booj.config.ColorConfigurator2.getToolbarContents());
            // Fonts follow the custom_fonts boolean resource as resolved through the toolbar's own
            // resources.
            renredex.com.booj.view.BindingHelper.toolbarFonts(this.toolbar, this.toolbar.getResources().getBoolean(R.bool.custom_fonts));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ToolbarStandardBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ToolbarStandardBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching. bind then rejects the root unless its tag
        // matches this layout.
        return bind(inflater.inflate(R.layout.toolbar_standard, null, false), bindingComponent);
    }
    @NonNull
    public static ToolbarStandardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ToolbarStandardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent given, the binding library inflates against that parent and attaches only
        // when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ToolbarStandardBinding>inflate(inflater, R.layout.toolbar_standard, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ToolbarStandardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ToolbarStandardBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Calling equals on the string literal means a null tag fails the check instead of
        // throwing a NullPointerException. Any other tag throws with the found tag in the message.
        if (!"layout/toolbar_standard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarStandardBinding(bindingComponent, view);
    }
}
