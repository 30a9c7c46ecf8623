/*
 * Binds a layout that holds a header text view and a RecyclerView, and sets only the header's text
 * color. No variable or observed object marks this binding dirty: only invalidateAll sets its
 * single bit 0x2. executeBindings then reads the color from a static ColorConfigurator2 getter.
 * The constructor calls invalidateAll, so the color is applied on the first pass and again only
 * after a later invalidateAll.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.config.ColorConfigurator2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DetAgentonlyBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView has an id but no expressions, so it is mapped to slot 2 only to fill
        // its public field; slots 0 and 1 hold the root and the header.
        sViewsWithIds.put(renredex.com.booj.R.id.agentonly_rv, 2);
    }
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView agentonlyRv;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    @Nullable
    private renredex.com.booj.config.ColorConfigurator2 mColorConfig2;

    // runtime flag data
    private long mDirtyFlags = -1;

    public DetAgentonlyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.agentonlyRv = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 is the only bit; this also replaces the
                // initial -1 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only id 28; any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((renredex.com.booj.config.ColorConfigurator2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no bit is set and the header color comes from a static getter, so
     * calling this changes nothing on screen.
     */
    public void setColorConfig2(@Nullable renredex.com.booj.config.ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }
    @Nullable
    public renredex.com.booj.config.ColorConfigurator2 getColorConfig2() {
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
            // Takes and clears the mask under the lock, so an invalidateAll during this pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorConfig2PropertyDetailsSectionHeader = 0;

        // For example, after the constructor the mask is 0x2, so the header gets the
        // section-header color; a later pass with a mask of 0 leaves the color unchanged.
        if ((dirtyFlags & 0x2L) != 0) {

                // Read colorConfig2.propertyDetailsSectionHeader
                colorConfig2PropertyDetailsSectionHeader = ColorConfigurator2.getPropertyDetailsSectionHeader();
            this.mboundView1.setTextColor(colorConfig2PropertyDetailsSectionHeader);
        }
    }

    @NonNull
    public static DetAgentonlyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetAgentonlyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DetAgentonlyBinding>inflate(inflater, renredex.com.booj.R.layout.det_agentonly, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DetAgentonlyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetAgentonlyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then verifies the root tag through bind.
        return bind(inflater.inflate(renredex.com.booj.R.layout.det_agentonly, null, false), bindingComponent);
    }




    @NonNull
    public static DetAgentonlyBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetAgentonlyBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the root tag does not match this layout.
        if (!"layout/det_agentonly_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetAgentonlyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
