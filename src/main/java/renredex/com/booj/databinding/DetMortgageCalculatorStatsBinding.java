/*
 * Binds the mortgage cost breakdown, a LinearLayout holding four included row layouts:
 * principleRow, taxesRow, insuranceRow and otherRow. Each row has its own VMortgageRowBinding,
 * which this binding holds as a contained binding, observes as local fields 0 to 3 and drives
 * through its setColor, setRowName, setPrice and setIsLastRow setters. Setting the
 * MortgageInformation variable marks bit 0x20, and the next pass then updates only the four
 * prices. The rebind-all bit 0x40, set by invalidateAll, also applies chart colours, row names and
 * the last-row mark. executeBindings ends by running each row's bindings, so the parent and its
 * rows settle in the same pass.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.models.MortgageInformation;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class DetMortgageCalculatorStatsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 includes four v_mortgage_row layouts whose bindings land in slots 1 to 4,
        // read by the constructor as principleRow, taxesRow, insuranceRow and otherRow.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"v_mortgage_row", "v_mortgage_row", "v_mortgage_row", "v_mortgage_row"},
            new int[] {1, 2, 3, 4},
            new int[] {renredex.com.booj.R.layout.v_mortgage_row, renredex.com.booj.R.layout.v_mortgage_row,
                            renredex.com.booj.R.layout.v_mortgage_row, renredex.com.booj.R.layout.v_mortgage_row});
        // No view is looked up by id; each of the five slots is either the root or an include.
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final VMortgageRowBinding insuranceRow;
    @NonNull
    public final LinearLayout mortgageStats;
    @Nullable
    public final VMortgageRowBinding otherRow;
    @Nullable
    public final VMortgageRowBinding principleRow;
    @Nullable
    public final VMortgageRowBinding taxesRow;
    // variables
    @Nullable
    private MortgageInformation mMortgageInfo;
    @Nullable
    private ColorConfigurator2 mColorConfig2;

    public DetMortgageCalculatorStatsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 reserves four observable local fields for the row bindings, which onFieldChange
        // tells apart by index 0 to 3.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.insuranceRow = (VMortgageRowBinding) bindings[3];
        // Makes this binding the row's container, so a rebind request from the row is passed up to
        // this binding.
        setContainedBinding(this.insuranceRow);
        this.mortgageStats = (LinearLayout) bindings[0];
        this.mortgageStats.setTag(null);
        this.otherRow = (VMortgageRowBinding) bindings[4];
        setContainedBinding(this.otherRow);
        this.principleRow = (VMortgageRowBinding) bindings[1];
        setContainedBinding(this.principleRow);
        this.taxesRow = (VMortgageRowBinding) bindings[2];
        setContainedBinding(this.taxesRow);
        setRootTag(root);
        invalidateAll();
    }

    // General Binding Methods
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 falls inside every mask executeBindings tests; the rows are invalidated
                // too, so their own views are redrawn and not just handed new values.
                mDirtyFlags = 0x40L;
        }
        this.principleRow.invalidateAll();
        this.taxesRow.invalidateAll();
        this.insuranceRow.invalidateAll();
        this.otherRow.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A row with pending work makes the whole binding pending, even when this binding's own
        // flags are clear.
        if (principleRow.hasPendingBindings()) {
            return true;
        }
        if (taxesRow.hasPendingBindings()) {
            return true;
        }
        if (insuranceRow.hasPendingBindings()) {
            return true;
        }
        if (otherRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 28 is the id of colorConfig2, 91 the id of mortgageInfo
            if (28 == variableId) {
                setColorConfig2((ColorConfigurator2) variable);
            }
            else if (91 == variableId) {
                setMortgageInfo((MortgageInformation) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        // Only stores the reference; the chart colours are read from static ColorConfigurator2
        // getters, so recolouring needs invalidateAll.
        this.mColorConfig2 = ColorConfig2;
    }
    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }
    public void setMortgageInfo(@Nullable MortgageInformation MortgageInfo) {
        this.mMortgageInfo = MortgageInfo;
        synchronized(this) {
            // Bit 0x20 refreshes only the four prices; colours, names and the last-row mark need
            // 0x40.
            mDirtyFlags |= 0x20L;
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
        // Local ids map to rows in this order, not in slot order: 0 is otherRow, 1 principleRow, 2
        // insuranceRow and 3 taxesRow.
        switch (localFieldId) {
            case 0 :
                return onChangeOtherRow((VMortgageRowBinding) object, fieldId);
            case 1 :
                return onChangePrincipleRow((VMortgageRowBinding) object, fieldId);
            case 2 :
                return onChangeInsuranceRow((VMortgageRowBinding) object, fieldId);
            case 3 :
                return onChangeTaxesRow((VMortgageRowBinding) object, fieldId);
        }
        // Any other local id is not tracked and reports no change.
        return false;
    }
    // field id 0 means every property of the included binding changed
    private boolean onChangeOtherRow(VMortgageRowBinding OtherRow, int fieldId) {
        // Any field id other than 0 returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bits 0x1 to 0x8 are in none of the masks that executeBindings tests, so they
                    // only keep the binding pending until the next pass clears them.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrincipleRow(VMortgageRowBinding PrincipleRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInsuranceRow(VMortgageRowBinding InsuranceRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTaxesRow(VMortgageRowBinding TaxesRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // Copying and zeroing the flags inside the lock keeps any bits a setter sets during
            // this pass for the next pass.
            mDirtyFlags = 0;
        }
        int colorConfig2GetChartColor3 = 0;
        int colorConfig2GetChartColor4 = 0;
        int colorConfig2GetChartColor1 = 0;
        java.lang.String mortgageInfoGetTaxesCost = null;
        java.lang.String mortgageInfoGetOtherPrice = null;
        java.lang.String mortgageInfoGetPrincipleInterestCost = null;
        renredex.com.booj.models.MortgageInformation mortgageInfo = mMortgageInfo;
        int colorConfig2GetChartColor2 = 0;
        java.lang.String mortgageInfoGetInsurancePMICost = null;

        if ((dirtyFlags & 0x40L) != 0) {
                // read ColorConfig2.ChartColor3
                colorConfig2GetChartColor3 = ColorConfigurator2.getChartColor3();
                // read ColorConfig2.ChartColor4
                colorConfig2GetChartColor4 = ColorConfigurator2.getChartColor4();
                // read ColorConfig2.ChartColor1
                colorConfig2GetChartColor1 = ColorConfigurator2.getChartColor1();
                // read ColorConfig2.ChartColor2
                colorConfig2GetChartColor2 = ColorConfigurator2.getChartColor2();
        }
        // Mask 0x60 is mortgageInfo (0x20) or rebind-all (0x40). Example: a full bind has flags
        // 0x40, so 0x40 & 0x60 is non-zero and the prices are read, and 0x40 & 0x40 is non-zero so
        // colours and names are applied too; after only setMortgageInfo the flags are 0x20 and
        // only the prices change.
        if (((dirtyFlags & 0x60L) != 0)) {


                // With no MortgageInformation set, all four price strings stay null and each row
                // is given a null price.
                if (mortgageInfo != null) {
                    // read mortgageInfo.taxesCost
                    mortgageInfoGetTaxesCost = mortgageInfo.getTaxesCost();
                    // read mortgageInfo.otherPrice
                    mortgageInfoGetOtherPrice = mortgageInfo.getOtherPrice();
                    // read mortgageInfo.principleInterestCost
                    mortgageInfoGetPrincipleInterestCost = mortgageInfo.getPrincipleInterestCost();
                    // read mortgageInfo.insurancePMICost
                    mortgageInfoGetInsurancePMICost = mortgageInfo.getInsurancePMICost();
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Chart colours are paired with rows by number: 1 goes to principleRow, 2 to taxesRow,
            // 3 to insuranceRow and 4 to otherRow.
            this.insuranceRow.setColor(colorConfig2GetChartColor3);
            // Row names are read as string resources through the root view's Resources, so they
            // follow the current configuration's locale.
            this.insuranceRow.setRowName(getRoot().getResources().getString(R.string.insurance_pmi));
            this.otherRow.setColor(colorConfig2GetChartColor4);
            this.otherRow.setRowName(getRoot().getResources().getString(R.string.other));
            // Only otherRow is marked as the last row; the other three rows never receive
            // setIsLastRow here.
            this.otherRow.setIsLastRow(true);
            this.principleRow.setColor(colorConfig2GetChartColor1);
            this.principleRow.setRowName(getRoot().getResources().getString(R.string.principle_interest));
            this.taxesRow.setColor(colorConfig2GetChartColor2);
            this.taxesRow.setRowName(getRoot().getResources().getString(R.string.taxes));
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.insuranceRow.setPrice(mortgageInfoGetInsurancePMICost);
            this.otherRow.setPrice(mortgageInfoGetOtherPrice);
            this.principleRow.setPrice(mortgageInfoGetPrincipleInterestCost);
            this.taxesRow.setPrice(mortgageInfoGetTaxesCost);
        }
        // Runs each row's pending bindings now, so the colours, names and prices just passed to it
        // appear in this same pass instead of waiting for the row's own rebind.
        executeBindingsOn(principleRow);
        executeBindingsOn(taxesRow);
        executeBindingsOn(insuranceRow);
        executeBindingsOn(otherRow);
    }

    @NonNull
    public static DetMortgageCalculatorStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetMortgageCalculatorStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DetMortgageCalculatorStatsBinding>inflate(inflater, R.layout.det_mortgage_calculator_stats, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DetMortgageCalculatorStatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetMortgageCalculatorStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the result, so the caller must
        // add the root view itself.
        return bind(inflater.inflate(R.layout.det_mortgage_calculator_stats, null, false), bindingComponent);
    }
    @NonNull
    public static DetMortgageCalculatorStatsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetMortgageCalculatorStatsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout with a RuntimeException, because it lacks
        // the expected tag.
        if (!"layout/det_mortgage_calculator_stats_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetMortgageCalculatorStatsBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: otherRow
        0x2L: principleRow
        0x4L: insuranceRow
        0x8L: taxesRow
        0x20L: mortgageInfo
        0x40L: rebind all
    flag mapping end*/
}
