/*
 * Binds the autocomplete toolbar layout and colors it. The layout is an app bar root holding a
 * toolbar, a search icon, a remove button, a search text field and a relative layout. No
 * observable fields are watched, so the only dirty bit comes from invalidateAll. executeBindings
 * then reads colors from static members of ColorConfigurator2 and applies tints, text color,
 * background, toolbar colorizing and fonts once per invalidate. The inflate and bind helpers build
 * the binding, and bind accepts only a root tagged with this layout.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.view.BindingHelper;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ToolbarAutocompleteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root view, kept private, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final AppBarLayout appBarLayout;
    @NonNull
    public final ImageView removeSearchBtn;
    @NonNull
    public final EditText searchEt;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final Toolbar toolbar;
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    /**
     * Only bit 2 is used: invalidateAll sets it and executeBindings clears it.
     */
    private long mDirtyFlags;
    @NonNull
    public final RelativeLayout view;

    static {
        sViewsWithIds = new SparseIntArray();
        // The relative layout is found by id and stored in slot 5. With no includes, slots 0 to 4
        // come from the layout's tagged views.
        sViewsWithIds.put(R.id.view, 5);
        sIncludes = null;
    }

    public ToolbarAutocompleteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0);
        // Replaced by 2 when invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1;
        Object[] bindings = ToolbarAutocompleteBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[0];
        this.appBarLayout.setTag(null);
        this.removeSearchBtn = (ImageView) bindings[3];
        this.removeSearchBtn.setTag(null);
        this.searchEt = (EditText) bindings[4];
        this.searchEt.setTag(null);
        this.searchIcon = (ImageView) bindings[2];
        this.searchIcon.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        // This view is held by id, so its tag is left as it is.
        this.view = (RelativeLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * With no included bindings, pending work depends only on this binding's flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Id 28 stores the color config. The colors applied in executeBindings are read from static
     * members of ColorConfigurator2, not from this stored instance.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 colorConfig2) {
        this.mColorConfig2 = colorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return this.mColorConfig2;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These zero defaults are never applied, because the block below runs under the same bit-2
        // test that loads the real values.
        int colorConfig2GetToolbarBG = 0;
        int colorConfig2GetToolbarContents = 0;
        int colorConfig2GreySearchIcon = 0;
        int colorConfig2BlackText = 0;
        // Example: after invalidateAll the flags are 2, so 2 & 2 is nonzero and all four colors
        // are read. On a later pass with flags 0, nothing is read or set.
        if ((dirtyFlags & 2) != 0) {
            colorConfig2GetToolbarBG = ColorConfigurator2.getToolbarBG();
            colorConfig2GetToolbarContents = ColorConfigurator2.getToolbarContents();
            colorConfig2GreySearchIcon = ColorConfigurator2.grey_search_icon;
            colorConfig2BlackText = ColorConfigurator2.black_text;
        }
        if ((dirtyFlags & 2) != 0) {
            // setImageTintList exists only from API 21, so older devices keep the icons' untinted
            // images.
            if (this.getBuildSdkInt() >= 21) {
                // The remove button is tinted with the toolbar background color and the search
                // icon with the grey search color.
                this.removeSearchBtn.setImageTintList(Converters.convertColorToColorStateList(colorConfig2GetToolbarBG));
                this.searchIcon.setImageTintList(Converters.convertColorToColorStateList(colorConfig2GreySearchIcon));
            }
            this.searchEt.setTextColor(colorConfig2BlackText);
            // The toolbar background becomes a color drawable, and then its contents are colored
            // with the contents color.
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(colorConfig2GetToolbarBG));
            ColorConfigurator2.colorizeToolbar(this.toolbar, colorConfig2GetToolbarContents);
            // Fonts are applied according to the custom_fonts boolean resource.
            BindingHelper.toolbarFonts(this.toolbar, this.toolbar.getResources().getBoolean(R.bool.custom_fonts));
        }
    }

    @NonNull
    public static ToolbarAutocompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarAutocompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ToolbarAutocompleteBinding) DataBindingUtil.inflate(inflater, R.layout.toolbar_autocomplete, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ToolbarAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarAutocompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and unattached, then passed through bind's tag check.
        return bind(inflater.inflate(R.layout.toolbar_autocomplete, null, false), bindingComponent);
    }

    @NonNull
    public static ToolbarAutocompleteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarAutocompleteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag differs from this layout's throws, with the tag it found in the
        // message.
        if ("layout/toolbar_autocomplete_0".equals(view.getTag())) {
            return new ToolbarAutocompleteBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
