/*
 * Binds the property-details category section, a LinearLayout with a category-name text and a
 * RecyclerView, and colors the name text from static ColorConfigurator2 state. No setter marks
 * anything dirty, so the only bit ever set is the full-refresh bit 2 from invalidateAll, which the
 * constructor calls once. executeBindings then applies the header color if that bit is pending.
 * Callers reach the views through the public fields, filling the RecyclerView themselves, and
 * create instances through the static inflate or bind methods.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.view.CustomFontTextView;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class VPropertydetailscategoriesBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView categoriesRV;
    @NonNull
    public final CustomFontTextView categoryName;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is found by id into slot 2, so its tag is left unchanged; the name text
        // and root are found by binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.categoriesRV, 2);
    }

    public VPropertydetailscategoriesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Three slots: 0 root layout, 1 category name, 2 RecyclerView.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.categoriesRV = (RecyclerView) bindings[2];
        this.categoryName = (CustomFontTextView) bindings[1];
        this.categoryName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overrides the -1 start value with bit 2 so the first pass sets the header color.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only id 28 is handled; any other id returns false so the caller knows the variable does not
     * belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 28:
                setColorConfig2((ColorConfigurator2) variable);
                return true;
            default:
                return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the reference without setting a dirty bit or requesting a rebind; executeBindings
     * does not read this field.
     */
    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return this.mColorConfig2;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags under the lock keeps an invalidateAll that arrives
            // mid-pass for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 2 is set only by invalidateAll, so the header color is read again only on a full
        // refresh; a changed configuration value shows only after another invalidateAll.
        if ((dirtyFlags & 2) != 0) {
            this.categoryName.setTextColor(ColorConfigurator2.getPropertyDetailsHeader());
        }
    }

    @NonNull
    public static VPropertydetailscategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VPropertydetailscategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (VPropertydetailscategoriesBinding) DataBindingUtil.inflate(inflater, R.layout.v_propertydetailscategories, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VPropertydetailscategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VPropertydetailscategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.v_propertydetailscategories, null, false), bindingComponent);
    }

    @NonNull
    public static VPropertydetailscategoriesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VPropertydetailscategoriesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's marker tag, or is null, makes bind throw
        // instead of wrapping the wrong layout.
        if ("layout/v_propertydetailscategories_0".equals(view.getTag())) {
            return new VPropertydetailscategoriesBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
