/*
 * Binds the smallest-width-600dp variant of the map-and-list layout. The public constructor finds
 * the views by tag and by id and passes them to ActivityMaplistBinding, and invalidateAll then
 * marks the whole binding dirty and requests a rebind. Changes are kept as bits in mDirtyFlags
 * under the object's lock: setHeaderText sets its bit and asks for a rebind, and executeBindings
 * takes the bits, clears them and updates only the views those bits cover. The header bar's
 * visibility and text follow mHeaderText, while backgrounds, toolbar colours, fonts and the filter
 * icon are reapplied only after a full invalidate.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityMaplistBindingSw600dpImpl extends ActivityMaplistBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 4 to 7 of the bindings array. Slots 0 to 3 are the views found by
     * their binding tags, which is why mapBindings is asked for 8 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbarView, 4);
        sViewsWithIds.put(R.id.frame_mapContent, 5);
        sViewsWithIds.put(R.id.headerSpacer, 6);
        sViewsWithIds.put(R.id.cardListingsFragHolder, 7);
    }

    /**
     * Bit 0x4 marks a header text change and bit 0x8 marks a full invalidate. Starting at -1 keeps
     * every bit set until the constructor's invalidateAll narrows the value to 0x8.
     */
    private long mDirtyFlags = -1;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityMaplistBindingSw600dpImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityMaplistBindingSw600dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast matches the slot that mapBindings filled: the root is slot 0, the toolbar slot
        // 1, the filter text slot 3 and the app bar slot 4. A local field count of 0 means no
        // observable field is watched, which is why onFieldChange returns false.
        super(bindingComponent, root, 0, (android.support.v7.widget.CardView) bindings[7], (android.widget.FrameLayout) bindings[5], (View) bindings[0], (View) bindings[6], null, (android.support.v7.widget.Toolbar) bindings[1], (android.support.design.widget.AppBarLayout) bindings[4], (renredex.com.booj.view.CustomFontTextView) bindings[3]);
        this.frameMapListMain.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.toolbar.setTag(null);
        this.tvFilterText.setTag(null);
        setRootTag(root);
        // Comes last so that the first binding pass sees every view already assigned and gives
        // each one its initial state.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that the variable does not belong to
        // this layout.
        if (28 == variableId) {
            setColorConfig2((renredex.com.booj.config.ColorConfigurator2) variable);
        }
        else if (57 == variableId) {
            setHeaderIcons((Drawable[]) variable);
        }
        else if (58 == variableId) {
            setHeaderText((String[]) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference and schedules nothing. executeBindings reads colours through the
     * static ColorConfigurator2 getters, not through this field.
     */
    @Override
    public void setColorConfig2(@Nullable renredex.com.booj.config.ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }
    /**
     * Only stores the array; executeBindings does not read it.
     */
    @Override
    public void setHeaderIcons(@Nullable Drawable[] HeaderIcons) {
        this.mHeaderIcons = HeaderIcons;
    }
    @Override
    public void setHeaderText(@Nullable String[] HeaderText) {
        this.mHeaderText = HeaderText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // requestRebind schedules executeBindings rather than running it, so the views change on
        // the next binding pass.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // therefore sets its bit on the fresh zero and gets another pass, instead of its change
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int headerTextVisibility = 0;
        java.lang.String[] headerText = mHeaderText;
        java.lang.String visibleFirstHeaderText = null;
        boolean hasHeaderText = false;

        // Mask 0xc covers both a header text change and a full invalidate. Bits 0x10 to 0x80 only
        // record which branch was taken, and of these only 0x20, which is set when text exists, is
        // read below.
        if ((dirtyFlags & 0xcL) != 0) {
                    hasHeaderText = (headerText) != (null);
            if ((dirtyFlags & 0xcL) != 0) {
                if(hasHeaderText) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                }
                else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                }
            }

                headerTextVisibility = (hasHeaderText) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                    // getFromArray returns null for an index outside the array, so an empty array
                    // leaves the bar visible but with no text. For example, {"Price", "Beds"}
                    // shows "Price".
                    visibleFirstHeaderText = ((headerText) == (null)) ? (null) : (getFromArray(headerText, 0));
        }
        if ((dirtyFlags & 0xcL) != 0) {
                    visibleFirstHeaderText = (hasHeaderText) ? (visibleFirstHeaderText) : (null);
        }
        // Trace: after setHeaderText(null), dirtyFlags is 0x4 and hasHeaderText is false.
        // mboundView2 goes GONE and tvFilterText is cleared, while the 0x8 block below is skipped.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView2.setVisibility(headerTextVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFilterText, visibleFirstHeaderText);
        }
        // Only a full invalidate reaches this block. Colours changed through ColorConfigurator2
        // therefore appear after invalidateAll, not after setHeaderText.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, renredex.com.booj.config.ColorConfigurator2.getFilterBar());
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, android.databinding.adapters.Converters.convertColorToDrawable(renredex.com.booj.config.ColorConfigurator2.getToolbarBG()));
            renredex.com.booj.config.ColorConfigurator2.colorizeToolbar(this.toolbar, renredex.com.booj.config.ColorConfigurator2.getToolbarContents());
            renredex.com.booj.view.BindingHelper.toolbarFonts(this.toolbar, this.toolbar.getResources().getBoolean(R.bool.custom_fonts));
            renredex.com.booj.view.BindingHelper.doBindCompoundDrawable(this.tvFilterText, getDrawableFromResource(this.tvFilterText, R.drawable.ic_action_add), renredex.com.booj.config.ColorConfigurator2.getFilterBarText(), true);
        }
    }
}
