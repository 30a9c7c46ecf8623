/*
 * Drives four MortgageCalculatorWidget bars from one MortgageInformation value. setMortgageInfo,
 * or setVariable with id 91, stores the value, sets dirty bit 0x1 and schedules a pass;
 * invalidateAll sets 0x2 instead. executeBindings reads three percentages from the value. It
 * colours all four bars from ColorConfigurator2 only on a full invalidation. It then gives the
 * percentages to the principle, taxes and insurance bars and invalidates those three so they
 * redraw. otherBar is coloured but never given a percentage by this binding.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.models.MortgageInformation;
import renredex.com.booj.view.MortgageCalculatorWidget;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Binding for R.layout.det_mortgage_calculator_bar: four stacked bars in the chart colours. The
 * bottom one (other costs) is full width; the others take the cumulative fractions of the monthly
 * payment that mortgageInfo gives (principal and interest, plus taxes, plus insurance and PMI).
 */
public class DetMortgageCalculatorBarBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Null because every bound view here is found by its binding tag and none by id.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final MortgageCalculatorWidget otherBar;
    @NonNull
    private final MortgageCalculatorWidget insuranceBar;
    @NonNull
    private final MortgageCalculatorWidget taxesBar;
    @NonNull
    private final MortgageCalculatorWidget principleBar;
    // variables
    @Nullable
    private MortgageInformation mMortgageInfo;

    // dirty flags: 0x1 mortgageInfo, 0x2 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DetMortgageCalculatorBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the four bars at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each bar's binding tag is cleared after mapping. The bars are private, so only
        // executeBindings reaches them.
        this.otherBar = (MortgageCalculatorWidget) bindings[1];
        this.otherBar.setTag(null);
        this.insuranceBar = (MortgageCalculatorWidget) bindings[2];
        this.insuranceBar.setTag(null);
        this.taxesBar = (MortgageCalculatorWidget) bindings[3];
        this.taxesBar.setTag(null);
        this.principleBar = (MortgageCalculatorWidget) bindings[4];
        this.principleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The invalidate-all bit 0x2 passes both the colour test and the 0x3 percentage test,
            // so one full pass both recolours and resizes the bars.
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
        // 91 is also the id this class passes to notifyPropertyChanged for mortgageInfo. Other ids
        // return false with nothing stored.
        if (91 == variableId) {
            setMortgageInfo((MortgageInformation) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMortgageInfo(@Nullable MortgageInformation MortgageInfo) {
        // The field is set first and the flag second, so the scheduled pass sees the new value.
        // Calls made before that pass merge into one, using the last value.
        this.mMortgageInfo = MortgageInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and zeroed under the lock. A setMortgageInfo that arrives
            // mid-pass then sets a new bit and schedules another pass rather than being lost.
            mDirtyFlags = 0;
        }
        MortgageInformation mortgageInfo = mMortgageInfo;
        double mortgageInfoPricipleInterestPercent = 0.0;
        double mortgageInfoTaxesPercent = 0.0;
        double mortgageInfoInsurancePercent = 0.0;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null mortgageInfo leaves every fraction at 0, so only the full-width bar shows.
            if (mortgageInfo != null) {
                mortgageInfoPricipleInterestPercent = mortgageInfo.getPricipleInterestPercent();
                mortgageInfoTaxesPercent = mortgageInfo.getTaxesPercent();
                mortgageInfoInsurancePercent = mortgageInfo.getInsurancePercent();
            }
        }
        // Colours are applied only on the invalidate-all bit. Example: after setMortgageInfo alone
        // the flags are 0x1. Since 0x1 & 0x2 is 0, the colours are left as they were; since 0x1 &
        // 0x3 is 1, the percentages update. A changed ColorConfigurator2 colour therefore shows
        // only after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.principleBar.setColor(ColorConfigurator2.getChartColor1());
            this.taxesBar.setColor(ColorConfigurator2.getChartColor2());
            this.insuranceBar.setColor(ColorConfigurator2.getChartColor3());
            // otherBar receives a colour here but no setPercentage call anywhere in this binding,
            // so its extent is whatever the widget holds by itself.
            this.otherBar.setColor(ColorConfigurator2.getChartColor4());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The widget applies a fraction when it is sized; the binding component has no widget
            // instance, so the plain setter stands in for its "percentage" adapter.
            this.principleBar.setPercentage(mortgageInfoPricipleInterestPercent);
            this.taxesBar.setPercentage(mortgageInfoTaxesPercent);
            this.insuranceBar.setPercentage(mortgageInfoInsurancePercent);
            // The redraw requests come after all three setters, so each bar draws with its new
            // fraction. otherBar is not invalidated here.
            this.principleBar.invalidate();
            this.taxesBar.invalidate();
            this.insuranceBar.invalidate();
        }
    }

    @NonNull
    public static DetMortgageCalculatorBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetMortgageCalculatorBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DetMortgageCalculatorBarBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.det_mortgage_calculator_bar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DetMortgageCalculatorBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetMortgageCalculatorBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated detached, with no parent, and bind then validates the root's tag.
        return bind(inflater.inflate(R.layout.det_mortgage_calculator_bar, null, false), bindingComponent);
    }
    @NonNull
    public static DetMortgageCalculatorBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetMortgageCalculatorBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view inflated from det_mortgage_calculator_bar carries this tag; any other view throws.
        if (!"layout/det_mortgage_calculator_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetMortgageCalculatorBarBinding(bindingComponent, view);
    }
}
