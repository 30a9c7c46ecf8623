/*
 * Binds the tablet toolbar, which adds filter, sort and save-search texts to the plain toolbar. It
 * keeps three dirty bits: 0x1 when mapHelper.FILTER_TEXT changes, 0x4 when a new helper is set,
 * and 0x8 for a full refresh. setMapHelper and onFieldChange set their bits and lead to
 * executeBindings. That method re-reads the filter text when any of the three bits is set, but
 * recolors views and installs click listeners only on 0x8. Clicks on the filter and sort texts
 * reach _internalCallbackOnClick through two listener objects and are forwarded to the current
 * helper.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ToolbarMainBindingSw600dpImpl extends ToolbarMainBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views get no binding expressions and are looked up by id; they take slots 8
        // to 10 of the eleven-slot array.
        sViewsWithIds.put(R.id.view, 8);
        sViewsWithIds.put(R.id.spacer, 9);
        sViewsWithIds.put(R.id.filterOrderByBar, 10);
    }
    // views
    @NonNull
    private final android.support.design.widget.AppBarLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public ToolbarMainBindingSw600dpImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ToolbarMainBindingSw600dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 1 observable slot; local field 0 holds mapHelper.FILTER_TEXT in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Space) bindings[9]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (renredex.com.booj.view.CustomFontTextView) bindings[5]
            , (renredex.com.booj.view.CustomFontTextView) bindings[7]
            , (renredex.com.booj.view.CustomFontTextView) bindings[6]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.support.design.widget.AppBarLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.removeSearchBtn.setTag(null);
        this.searchIcon.setTag(null);
        this.searchTv.setTag(null);
        this.toolbar.setTag(null);
        this.tvFilterText.setTag(null);
        this.tvSaveSearch.setTag(null);
        this.tvSortText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback20 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. Because the mask 0xd includes it, a full refresh
                // also re-reads the filter text.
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
        this.mColorConfig2 = ColorConfig2;
    }

    @Override
    public void setMapHelper(@Nullable renredex.com.booj.activity.MapHelper MapHelper) {
        this.mMapHelper = MapHelper;
        synchronized(this) {
            // Example: flags become 0x4, and 0x4 & 0xd = 4 is nonzero, so the filter text is
            // re-read. 0x4 & 0x8 = 0, so colors and listeners are not reapplied.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable 89 changed, before the rebind runs.
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeMapHelperFILTERTEXT((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMapHelperFILTERTEXT(android.databinding.ObservableField<java.lang.String> MapHelperFILTERTEXT, int fieldId) {
        // Only a change reported with field id 0 marks the text dirty. Other field ids return
        // false, leaving the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorConfig2GetToolbarBG = 0;
        java.lang.String mapHelperFILTERTEXTGet = null;
        renredex.com.booj.activity.MapHelper mapHelper = mMapHelper;
        int colorConfig2GetToolbarContents = 0;
        int colorConfig2GreySearchIcon = 0;
        int colorConfig2BlackText = 0;
        android.databinding.ObservableField<java.lang.String> mapHelperFILTERTEXT = null;

        // 0xd = 0x1 | 0x4 | 0x8, so a changed text, a new helper or a full refresh all refresh the
        // filter text.
        if ((dirtyFlags & 0xdL) != 0) {

            // With a null helper, the field stays null. The registration below then drops any old
            // listener, and the text is set to null.
            if (mapHelper != null) {
                // read mapHelper.FILTER_TEXT
                mapHelperFILTERTEXT = mapHelper.FILTER_TEXT;
            }
            // Registration must follow the current helper's field. Otherwise a replaced helper's
            // old field would keep marking 0x1, and the new one would go unobserved.
            updateRegistration(0, mapHelperFILTERTEXT);


            if (mapHelperFILTERTEXT != null) {
                // read mapHelper.FILTER_TEXT.get()
                mapHelperFILTERTEXTGet = mapHelperFILTERTEXT.get();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            colorConfig2GetToolbarBG = renredex.com.booj.config.ColorConfigurator2.getToolbarBG();
            colorConfig2GetToolbarContents = renredex.com.booj.config.ColorConfigurator2.getToolbarContents();
            colorConfig2GreySearchIcon = renredex.com.booj.config.ColorConfigurator2.grey_search_icon;
            colorConfig2BlackText = renredex.com.booj.config.ColorConfigurator2.black_text;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // image tints need API 21
            if (getBuildSdkInt() >= 21) {
                this.removeSearchBtn.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(colorConfig2GetToolbarBG));
                this.searchIcon.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(colorConfig2GreySearchIcon));
            }
            this.searchTv.setTextColor(colorConfig2BlackText);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, android.databinding.adapters.Converters.convertColorToDrawable(colorConfig2GetToolbarBG));
            renredex.com.booj.config.ColorConfigurator2.colorizeToolbar(this.toolbar, colorConfig2GetToolbarContents);
            renredex.com.booj.view.BindingHelper.toolbarFonts(this.toolbar, this.toolbar.getResources().getBoolean(R.bool.custom_fonts));
            // Listeners are attached only on a full refresh. Since the flags start at 0x8, the
            // first pass installs them.
            this.tvFilterText.setOnClickListener(mCallback20);
            this.tvFilterText.setTextColor(colorConfig2GetToolbarContents);
            this.tvSaveSearch.setTextColor(colorConfig2GetToolbarContents);
            this.tvSortText.setOnClickListener(mCallback21);
            // The sort text takes the filter-bar color, while the filter and save-search texts
            // take the toolbar contents color.
            this.tvSortText.setTextColor(renredex.com.booj.config.ColorConfigurator2.getFilterBarText());
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs whenever 0xd matches, including after a helper swap that leaves all colors
            // untouched.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFilterText, mapHelperFILTERTEXTGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Both ids call mapButtonClick with the clicked view. The helper is read into a local
        // once, so the null check and the call see the same object; with no helper the click does
        // nothing.
        switch (sourceId) {
            case 1: {
                // filter text clicked
                renredex.com.booj.activity.MapHelper mapHelper = mMapHelper;
                if (mapHelper != null) {
                    mapHelper.mapButtonClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // sort text clicked
                renredex.com.booj.activity.MapHelper mapHelper = mMapHelper;
                if (mapHelper != null) {
                    mapHelper.mapButtonClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mapHelper.FILTER_TEXT
        flag 2 (0x4L): mapHelper
        flag 3 (0x8L): null
    flag mapping end*/
}
