/*
 * Binds the main toolbar layout's views and paints them with colors read from static members of
 * ColorConfigurator2. The constructor maps the inflated tree into a six-slot array and passes the
 * views to the parent class. It then clears their tags and calls invalidateAll, which sets the
 * single dirty bit 0x4 and schedules a rebind. executeBindings takes and clears the flags under
 * the lock. When 0x4 is set, it tints the icons, colors the text and background, colorizes the
 * toolbar contents and applies fonts. Both variable setters only store their value, so neither
 * schedules a rebind.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ToolbarMainBindingImpl extends ToolbarMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.view gets no binding expression in executeBindings; it is found by id and placed in
        // slot 5 of the bindings array.
        sViewsWithIds.put(R.id.view, 5);
    }
    // views
    @NonNull
    private final android.support.design.widget.AppBarLayout mboundView0;

    public ToolbarMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the array so slots 0 to 5 exist, and the private constructor reads
        // every one of them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolbarMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable field slots. The null arguments stand in for the filter bar, spacer
        // and three filter texts, which the sw600dp variant supplies and this layout lacks.
        super(bindingComponent, root, 0
            , null
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , null
            , (android.support.v7.widget.Toolbar) bindings[1]
            , null
            , null
            , null
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.support.design.widget.AppBarLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.removeSearchBtn.setTag(null);
        this.searchIcon.setTag(null);
        this.searchTv.setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root view, so a later lookup on that root returns this
        // instance.
        setRootTag(root);
        // Replaces the all-ones starting flags with just 0x4, so the first executeBindings pass
        // runs the color block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this class tests, so assigning it, rather than OR-ing it in,
                // marks everything dirty.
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
        // Id 28 goes to the color config and 89 to the map helper. Any other id returns false, so
        // the caller knows the layout has no such variable.
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((renredex.com.booj.config.ColorConfigurator2) variable);
        }
        else if (89 == variableId) {
            setMapHelper((renredex.com.booj.activity.MapHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorConfig2(@Nullable renredex.com.booj.config.ColorConfigurator2 ColorConfig2) {
        // Only stores the value and sets no dirty bit; executeBindings reads colors from static
        // members of ColorConfigurator2, not from this field.
        this.mColorConfig2 = ColorConfig2;
    }

    @Override
    public void setMapHelper(@Nullable renredex.com.booj.activity.MapHelper MapHelper) {
        this.mMapHelper = MapHelper;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable slots, nothing is registered, so no field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the same lock the setters use. A change that
            // arrives mid-pass sets fresh bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorConfig2GetToolbarBG = 0;
        int colorConfig2GetToolbarContents = 0;
        int colorConfig2GreySearchIcon = 0;
        int colorConfig2BlackText = 0;
        if ((dirtyFlags & 0x4L) != 0) {
            colorConfig2GetToolbarBG = renredex.com.booj.config.ColorConfigurator2.getToolbarBG();
            colorConfig2GetToolbarContents = renredex.com.booj.config.ColorConfigurator2.getToolbarContents();
            colorConfig2GreySearchIcon = renredex.com.booj.config.ColorConfigurator2.grey_search_icon;
            colorConfig2BlackText = renredex.com.booj.config.ColorConfigurator2.black_text;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // image tints need API 21
            if (getBuildSdkInt() >= 21) {
                this.removeSearchBtn.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(colorConfig2GetToolbarBG));
                this.searchIcon.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(colorConfig2GreySearchIcon));
            }
            this.searchTv.setTextColor(colorConfig2BlackText);
            // The toolbar background uses the same color that tints removeSearchBtn.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, android.databinding.adapters.Converters.convertColorToDrawable(colorConfig2GetToolbarBG));
            renredex.com.booj.config.ColorConfigurator2.colorizeToolbar(this.toolbar, colorConfig2GetToolbarContents);
            // Passes the custom_fonts boolean resource as read through the toolbar's resources, so
            // resource qualifiers decide whether custom fonts apply.
            renredex.com.booj.view.BindingHelper.toolbarFonts(this.toolbar, this.toolbar.getResources().getBoolean(R.bool.custom_fonts));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
