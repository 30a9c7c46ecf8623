/*
 * Wraps the det_weathercategory layout, which holds three copies of the days-of-sunshine layout
 * inside an inner container, plus a seasonal temperature list. The constructor maps six slots,
 * stores the three included bindings as child bindings of this one and marks everything dirty.
 * invalidateAll, hasPendingBindings and executeBindings each reach into the three children, so a
 * call on this binding covers them too. Changes reported for a child set its own bit in the dirty
 * flags, while this binding's pass only runs the children's pending bindings.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.BR;
import renredex.com.booj.R;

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

/**
 * Binding for R.layout.det_weathercategory: three days-of-sunshine figures and the seasonal
 * temperature rows.
 */
public class DetWeathercategoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps seasonal_temp_rv to slot 5; the included layouts take slots 2 to 4 and are described by
     * sIncludes, not by this map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 6 must match the slot count passed to mapBindings. setIncludes places the three
        // includes under slot 1, mboundView1, at slots 2, 3 and 4, each from
        // R.layout.v_days_of_sunshine.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
            new String[] {"v_days_of_sunshine", "v_days_of_sunshine", "v_days_of_sunshine"},
            new int[] {2, 3, 4},
            new int[] {R.layout.v_days_of_sunshine, R.layout.v_days_of_sunshine, R.layout.v_days_of_sunshine});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seasonal_temp_rv, 5);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    public final VDaysOfSunshineBinding dos1;
    @Nullable
    public final VDaysOfSunshineBinding dos2;
    @Nullable
    public final VDaysOfSunshineBinding dos3;
    @NonNull
    public final RecyclerView seasonalTempRv;
    // variables

    // dirty flags: 0x1 dos1, 0x2 dos2, 0x4 dos3, 0x8 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DetWeathercategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 reserves three local observable fields, one for each child binding, matching the
        // local ids 0, 1 and 2 handled in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.dos1 = (VDaysOfSunshineBinding) bindings[2];
        // setContainedBinding makes each child report to this binding, so refreshing this one also
        // covers the included rows.
        setContainedBinding(this.dos1);
        this.dos2 = (VDaysOfSunshineBinding) bindings[3];
        setContainedBinding(this.dos2);
        this.dos3 = (VDaysOfSunshineBinding) bindings[4];
        setContainedBinding(this.dos3);
        this.seasonalTempRv = (RecyclerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x8 replaces any pending child bits with the invalidate-all bit rather
            // than adding to them.
            mDirtyFlags = 0x8L;
        }
        // The children are invalidated before this binding requests its rebind, so each child has
        // work pending when executeBindingsOn reaches it.
        dos1.invalidateAll();
        dos2.invalidateAll();
        dos3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in order only after this binding's flags are zero; the first child
        // with pending work returns true.
        if (dos1.hasPendingBindings()) {
            return true;
        }
        if (dos2.hasPendingBindings()) {
            return true;
        }
        if (dos3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 go to dos1, dos2 and dos3; any other id falls through and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeDos1((VDaysOfSunshineBinding) object, fieldId);
            case 1 :
                return onChangeDos2((VDaysOfSunshineBinding) object, fieldId);
            case 2 :
                return onChangeDos3((VDaysOfSunshineBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDos1(VDaysOfSunshineBinding Dos1, int fieldId) {
        // Only a whole-object change on the child, BR._all, marks it dirty; for example local id 1
        // with BR._all ORs in 0x2 and returns true, while any other fieldId leaves the flags as
        // they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDos2(VDaysOfSunshineBinding Dos2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDos3(VDaysOfSunshineBinding Dos3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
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
        // Each child's pending bindings run inside this pass without any check of dirtyFlags, so a
        // child with nothing pending is still passed to executeBindingsOn.
        executeBindingsOn(dos1);
        executeBindingsOn(dos2);
        executeBindingsOn(dos3);
    }

    @NonNull
    public static DetWeathercategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetWeathercategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DetWeathercategoryBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.det_weathercategory, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DetWeathercategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetWeathercategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent; the included layouts are created along with the rest of the
        // tree and mapped by the constructor.
        return bind(inflater.inflate(R.layout.det_weathercategory, null, false), bindingComponent);
    }
    @NonNull
    public static DetWeathercategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetWeathercategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view inflated from det_weathercategory carries this tag; any other view throws.
        if (!"layout/det_weathercategory_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetWeathercategoryBinding(bindingComponent, view);
    }
}
