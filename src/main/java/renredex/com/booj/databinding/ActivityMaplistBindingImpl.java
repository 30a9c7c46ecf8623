/*
 * Binds the activity_maplist layout. The first entry of a header text array controls the filter
 * bar's visibility and label. A full rebind styles the toolbar and filter bar from static
 * ColorConfigurator2 values, sets the toolbar fonts and adds an icon to the filter text. No
 * observables are registered, so setHeaderText and invalidateAll are the only triggers here. Each
 * sets a bit in mDirtyFlags and requests a rebind; executeBindings then snapshots and clears the
 * bits and updates only the matching views.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.view.BindingHelper;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityMaplistBindingImpl extends ActivityMaplistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no others. Only id-only views are mapped, into slots 4
        // to 6.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarView, 4);
        sViewsWithIds.put(R.id.frame_mapContent, 5);
        sViewsWithIds.put(R.id.mapContent_Overlay, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout filterBarContainer;
    /**
     * Bit 0x4 is the header text and 0x8 a full rebind; bits 0x10 to 0x80 appear only in the local
     * copy inside executeBindings. Every bit is set until invalidateAll assigns 0x8.
     */
    private long mDirtyFlags = -1L;


    /**
     * Seven slots: 0 is the root, 1 to 3 the views with expressions, and 4 to 6 the id-only views
     * above.
     */
    public ActivityMaplistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMaplistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed. null is passed for cardListingsFragHolder
        // and headerSpacer.
        super(bindingComponent, root, 0
            , null
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[0]
            , null
            , (android.widget.FrameLayout) bindings[6]
            , (Toolbar) bindings[1]
            , (AppBarLayout) bindings[4]
            , (renredex.com.booj.view.CustomFontTextView) bindings[3]
            );
        this.frameMapListMain.setTag(null);
        this.filterBarContainer = (android.widget.LinearLayout) bindings[2];
        this.filterBarContainer.setTag(null);
        this.toolbar.setTag(null);
        this.tvFilterText.setTag(null);
        setRootTag(root);
        // Runs last, so the first scheduled pass finds every field assigned.
        invalidateAll();
    }

    /**
     * Assigning 0x8 is enough for a full pass: the 0xc masks include it, and the 0x20 bit that
     * controls reading the array is derived from it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * Ids 28, 57 and 58 route to the three setters. Any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (28 == variableId) {
                setColorConfig2((renredex.com.booj.config.ColorConfigurator2) variable);
            }
            else if (57 == variableId) {
                setHeaderIcons((android.graphics.drawable.Drawable[]) variable);
            }
            else if (58 == variableId) {
                setHeaderText((java.lang.String[]) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Only stores the value, with no dirty bit or rebind. executeBindings reads neither this field
     * nor the header icons.
     */
    @Override
    public void setColorConfig2(@Nullable renredex.com.booj.config.ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }
    @Override
    public void setHeaderIcons(@Nullable android.graphics.drawable.Drawable[] HeaderIcons) {
        this.mHeaderIcons = HeaderIcons;
    }
    /**
     * Sets 0x4 so the next pass recomputes the filter bar's visibility and label. Arrays are not
     * observed, so editing the same array's contents goes unnoticed until this is called again.
     */
    @Override
    public void setHeaderText(@Nullable java.lang.String[] HeaderText) {
        this.mHeaderText = HeaderText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * Always false, because no local fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so a change arriving during the pass schedules
     * another one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            java.lang.String headerTextNotNullHeaderText0 = null;
            java.lang.String[] headerText = mHeaderText;
            java.lang.String headerText0 = null;
            // headerText != null
            boolean headerTextNotNull = false;
            // headerText != null ? View.VISIBLE : View.GONE
            int headerTextNotNullViewVISIBLEViewGONE = 0;

        // 0xc is the header bit 0x4 plus the full-rebind bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
                headerTextNotNull = headerText != null;
            if ((dirtyFlags & 0xcL) != 0) {
                // 0x20 marks the non-null branch in the local copy and decides below whether
                // element 0 is read.
                if (headerTextNotNull) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
                if (headerTextNotNull) {
                    headerTextNotNullViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    headerTextNotNullViewVISIBLEViewGONE = android.view.View.GONE;
                }
        }
        // getFromArray returns null for an index outside the array, so an empty array yields a
        // null label instead of throwing.
        if ((dirtyFlags & 0x20L) != 0) {
                if (headerText!= null) {
                    headerText0 = getFromArray(headerText, 0);
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                if(headerTextNotNull) {
                    headerTextNotNullHeaderText0 = headerText0;
                } else {
                    headerTextNotNullHeaderText0 = null;
                }
        }

        // For example, {"A", "B"} shows the filter bar labelled A, while a null array hides the
        // bar and clears the text.
        if ((dirtyFlags & 0xcL) != 0) {
            this.filterBarContainer.setVisibility(headerTextNotNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvFilterText, headerTextNotNullHeaderText0);
        }
        // Applied only on a full rebind. These values come from static accessors and a boolean
        // resource, so no variable change reapplies them.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapter.setBackground(this.filterBarContainer, ColorConfigurator2.getFilterBar());
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(ColorConfigurator2.getToolbarBG()));
            ColorConfigurator2.colorizeToolbar(this.toolbar, ColorConfigurator2.getToolbarContents());
            BindingHelper.toolbarFonts(this.toolbar, this.toolbar.getResources().getBoolean(R.bool.custom_fonts));
            BindingHelper.doBindCompoundDrawable(this.tvFilterText, getDrawableFromResource(this.tvFilterText, R.drawable.ic_action_add), ColorConfigurator2.getFilterBarText(), true);
        }
    }
}
