/*
 * Parent binding for the mortgage section. It owns three included child bindings (header, bar and
 * stats) and forwards one MortgageInformation to all of them. setMortgageInfo sets bit 0x8 and
 * schedules a pass. executeBindings then pushes the value into each child and runs the children's
 * own passes in header, bar, stats order. invalidateAll, hasPendingBindings and the field-change
 * callbacks each extend over the three children, so a pending child makes the section pending. The
 * customize button and the advertisement views get no bindings here and are exposed as public
 * fields.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.BR;
import renredex.com.booj.R;
import renredex.com.booj.models.MortgageInformation;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for R.layout.det_mortgage_calculator, the mortgage block of a listing's details: the
 * shared header, bar and stats layouts, all fed from mortgageInfo, a button to open the full
 * calculator and an optional advertisement.
 */
public class DetMortgageCalculatorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots in all. setIncludes(0, ...) places the three included layouts directly under
        // the root at index 0, and their bindings, not their views, fill slots 1 to 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"det_mortgage_calculator_header", "det_mortgage_calculator_bar", "det_mortgage_calculator_stats"},
            new int[] {1, 2, 3},
            new int[] {R.layout.det_mortgage_calculator_header, R.layout.det_mortgage_calculator_bar, R.layout.det_mortgage_calculator_stats});
        // The id-only views take slots 4 to 7, after the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customize, 4);
        sViewsWithIds.put(R.id.mortgage_ad_container, 5);
        sViewsWithIds.put(R.id.mortgage_ad_iv, 6);
        sViewsWithIds.put(R.id.mortgage_ad_btn_tv, 7);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final DetMortgageCalculatorHeaderBinding mortgageCalculatorHeader;
    @Nullable
    public final DetMortgageCalculatorBarBinding mortgageCalculatorBar;
    @Nullable
    public final DetMortgageCalculatorStatsBinding mortgageCalculatorStats;
    @NonNull
    public final TextView customize;
    @NonNull
    public final LinearLayout mortgageAdContainer;
    @NonNull
    public final ImageView mortgageAdIv;
    @NonNull
    public final TextView mortgageAdBtnTv;
    // variables
    @Nullable
    private MortgageInformation mMortgageInfo;

    // dirty flags: 0x1 mortgageCalculatorHeader, 0x2 mortgageCalculatorBar, 0x4 mortgageCalculatorStats, 0x8 mortgageInfo, 0x10 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DetMortgageCalculatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 local field slots match the three cases handled in onFieldChange, one for each
        // child binding.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mortgageCalculatorHeader = (DetMortgageCalculatorHeaderBinding) bindings[1];
        // setContainedBinding ties each child to this binding, so the child's rebinds run inside
        // this binding's pass rather than on their own.
        setContainedBinding(this.mortgageCalculatorHeader);
        this.mortgageCalculatorBar = (DetMortgageCalculatorBarBinding) bindings[2];
        setContainedBinding(this.mortgageCalculatorBar);
        this.mortgageCalculatorStats = (DetMortgageCalculatorStatsBinding) bindings[3];
        setContainedBinding(this.mortgageCalculatorStats);
        this.customize = (TextView) bindings[4];
        this.mortgageAdContainer = (LinearLayout) bindings[5];
        this.mortgageAdIv = (ImageView) bindings[6];
        this.mortgageAdBtnTv = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        // The children keep their own flags, so a full refresh must reach them directly. For the
        // bar, only its own invalidate-all reapplies the chart colours; pushing mortgageInfo alone
        // would not.
        mortgageCalculatorHeader.invalidateAll();
        mortgageCalculatorBar.invalidateAll();
        mortgageCalculatorStats.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This is checked after the parent's own flags. A child with pending work makes the whole
        // section pending even when this binding's flags are zero.
        if (mortgageCalculatorHeader.hasPendingBindings()) {
            return true;
        }
        if (mortgageCalculatorBar.hasPendingBindings()) {
            return true;
        }
        if (mortgageCalculatorStats.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This is the same id, 91, that the children use for their own mortgageInfo. Other ids
        // return false.
        if (91 == variableId) {
            setMortgageInfo((MortgageInformation) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMortgageInfo(@Nullable MortgageInformation MortgageInfo) {
        // Only bit 0x8 is set here. The value reaches the children at the next pass, not in this
        // call.
        this.mMortgageInfo = MortgageInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Nullable
    public MortgageInformation getMortgageInfo() {
        return mMortgageInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMortgageCalculatorHeader((DetMortgageCalculatorHeaderBinding) object, fieldId);
            case 1 :
                return onChangeMortgageCalculatorBar((DetMortgageCalculatorBarBinding) object, fieldId);
            case 2 :
                return onChangeMortgageCalculatorStats((DetMortgageCalculatorStatsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMortgageCalculatorHeader(DetMortgageCalculatorHeaderBinding MortgageCalculatorHeader, int fieldId) {
        // Only a whole-object change of a child (BR._all) marks it dirty; any other field id
        // returns false. Bits 0x1, 0x2 and 0x4 gate nothing in executeBindings, which runs every
        // child on each pass anyway.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMortgageCalculatorBar(DetMortgageCalculatorBarBinding MortgageCalculatorBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMortgageCalculatorStats(DetMortgageCalculatorStatsBinding MortgageCalculatorStats, int fieldId) {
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
        MortgageInformation mortgageInfo = mMortgageInfo;
        // 0x18 combines the mortgageInfo bit 0x8 and the invalidate-all bit 0x10. Example: after
        // setMortgageInfo the flags are 0x8, and 0x8 & 0x18 is nonzero, so all three children
        // receive the value. A child-only change such as 0x2 fails the test, and the value is not
        // pushed again.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mortgageCalculatorHeader.setMortgageInfo(mortgageInfo);
            this.mortgageCalculatorBar.setMortgageInfo(mortgageInfo);
            this.mortgageCalculatorStats.setMortgageInfo(mortgageInfo);
        }
        // These calls run after the pushes above, so each child binds the new value in this same
        // pass rather than a frame later.
        executeBindingsOn(mortgageCalculatorHeader);
        executeBindingsOn(mortgageCalculatorBar);
        executeBindingsOn(mortgageCalculatorStats);
    }

    @NonNull
    public static DetMortgageCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetMortgageCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DetMortgageCalculatorBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.det_mortgage_calculator, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DetMortgageCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetMortgageCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated detached, with no parent, and bind then checks the root's tag.
        return bind(inflater.inflate(R.layout.det_mortgage_calculator, null, false), bindingComponent);
    }
    @NonNull
    public static DetMortgageCalculatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetMortgageCalculatorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view inflated from det_mortgage_calculator carries this tag; any other view throws.
        if (!"layout/det_mortgage_calculator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetMortgageCalculatorBinding(bindingComponent, view);
    }
}
