/*
 * Binds the open houses section: a header text view, a view-all text view inside its own
 * container, and a RecyclerView. The binding's only work is to colour the two text views with
 * section header and section action colours read from static ColorConfigurator2 getters. That
 * happens when invalidateAll sets the rebind-all bit 0x2, and the constructor makes that call. The
 * RecyclerView and the container are only exposed as fields; nothing here sets their content or
 * listeners.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DetOpenhousesBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // openHousesRv and viewAllContainer are found by id into slots 3 and 4; slots 0 to 2 are
        // the tagged root, header and view-all views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.open_houses_rv, 3);
        sViewsWithIds.put(R.id.viewAllContainer, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final RecyclerView openHousesRv;
    @NonNull
    public final TextView viewAll;
    @NonNull
    public final RelativeLayout viewAllContainer;
    // variables
    @Nullable
    private ColorConfigurator2 mColorConfig2;

    public DetOpenhousesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 declares no observable fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // The binding tags of the tagged views are cleared; the id-found views in slots 3 and 4
        // are left as they are.
        this.mboundView1.setTag(null);
        this.openHousesRv = (RecyclerView) bindings[3];
        this.viewAll = (TextView) bindings[2];
        this.viewAll.setTag(null);
        this.viewAllContainer = (RelativeLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    // General Binding Methods
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that executeBindings tests.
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
            // 28 is the id of colorConfig2
            if (28 == variableId) {
                setColorConfig2((ColorConfigurator2) variable);
            }
            else {
                // Any other id returns false, because this layout has no other variable.
                variableSet = false;
            }
            return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        // Only stores the reference; the colours come from static getters, so recolouring the text
        // needs invalidateAll.
        this.mColorConfig2 = ColorConfig2;
    }
    @Nullable
    public ColorConfigurator2 getColorConfig2() {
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
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the flags inside the lock keeps any bits set during this pass
            // for the next pass.
            mDirtyFlags = 0;
        }
        // A pass without this bit changes nothing, so only invalidateAll, including the
        // constructor's call, recolours the text.
        if ((dirtyFlags & 0x2L) != 0) {

            // mboundView1 takes the section header colour and viewAll takes the section action
            // colour.
            this.mboundView1.setTextColor(ColorConfigurator2.getPropertyDetailsSectionHeader());
            this.viewAll.setTextColor(ColorConfigurator2.getPropertyDetailsSectionAction());
        }
    }

    @NonNull
    public static DetOpenhousesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetOpenhousesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DetOpenhousesBinding>inflate(inflater, R.layout.det_openhouses, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DetOpenhousesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetOpenhousesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the result, so the caller must
        // add the root view itself.
        return bind(inflater.inflate(R.layout.det_openhouses, null, false), bindingComponent);
    }
    @NonNull
    public static DetOpenhousesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetOpenhousesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout with a RuntimeException, because it lacks
        // the expected tag.
        if (!"layout/det_openhouses_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetOpenhousesBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x2L: rebind all
    flag mapping end*/
}
