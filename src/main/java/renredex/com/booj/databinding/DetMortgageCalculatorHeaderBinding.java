/*
 * Binds the mortgage calculator header layout by mapping its views to fields, holding a
 * MortgageInformation variable and writing that object's loan-interest and monthly-cost strings
 * into two text views. Setters record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits under the object lock, then updates only the
 * views tied to the set bits. The static inflate and bind methods are the entry points. The
 * constructor's own invalidateAll call schedules the first full bind, which also applies a black
 * text colour read from a static member of ColorConfigurator2.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class DetMortgageCalculatorHeaderBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two views found by resource id rather than by binding tag to slots 3 and 4 of the
     * array that mapBindings returns; slots 0 to 2 hold the tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.info_img, 3);
        sViewsWithIds.put(R.id.mortgage_cost_container, 4);
    }
    // views
    @NonNull
    public final renredex.com.booj.view.CustomFontTextView costPerMonthTv;
    @NonNull
    public final ImageView infoImg;
    @NonNull
    public final renredex.com.booj.view.CustomFontTextView loanInterestTv;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final LinearLayout mortgageCostContainer;
    // variables
    @Nullable
    private MortgageInformation mMortgageInfo;
    @Nullable
    private ColorConfigurator2 mColorConfig2;

    /**
     * Expects a root whose tags come from the header layout; bind checks this before calling.
     */
    public DetMortgageCalculatorHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 declares no observable fields, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0);
        // Fills five slots: 0 is the root, 1 and 2 are the two text views, and 3 and 4 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.costPerMonthTv = (renredex.com.booj.view.CustomFontTextView) bindings[1];
        // Clearing the binding tag frees the view's tag for other uses; the views at slots 3 and 4
        // are not cleared.
        this.costPerMonthTv.setTag(null);
        this.infoImg = (ImageView) bindings[3];
        this.loanInterestTv = (renredex.com.booj.view.CustomFontTextView) bindings[2];
        this.loanInterestTv.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mortgageCostContainer = (LinearLayout) bindings[4];
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Schedules the first bind with the rebind-all bit set.
        invalidateAll();
    }

    // General Binding Methods
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the rebind-all bit 0x4 falls inside both masks
                // that executeBindings tests (0x4 and 0x6).
                mDirtyFlags = 0x4L;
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
            // 28 is the id of colorConfig2, 91 the id of mortgageInfo
            if (28 == variableId) {
                setColorConfig2((ColorConfigurator2) variable);
            }
            else if (91 == variableId) {
                setMortgageInfo((MortgageInformation) variable);
            }
            else {
                // Returns false for an unknown id so the caller knows this layout has no such
                // variable.
                variableSet = false;
            }
            return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, and
        // executeBindings reads the colour from a static member of ColorConfigurator2, not from
        // this field.
        this.mColorConfig2 = ColorConfig2;
    }
    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }
    public void setMortgageInfo(@Nullable MortgageInformation MortgageInfo) {
        this.mMortgageInfo = MortgageInfo;
        synchronized(this) {
            // Bit 0x2 limits the next pass to the two text views; the colour step needs bit 0x4.
            mDirtyFlags |= 0x2L;
        }
        // Tells any listeners on this binding that variable 91 changed.
        notifyPropertyChanged(91);
        // The views change only when executeBindings runs later, not within this call.
        super.requestRebind();
    }
    @Nullable
    public MortgageInformation getMortgageInfo() {
        return mMortgageInfo;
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
            // Because the flags are copied and zeroed inside the lock, bits that a setter sets
            // during this pass are kept for the next pass rather than lost.
            mDirtyFlags = 0;
        }
        int colorConfig2BlackText = 0;
        java.lang.String mortgageInfoGetLoanInterestString = null;
        renredex.com.booj.models.MortgageInformation mortgageInfo = mMortgageInfo;
        java.lang.String mortgageInfoGetTotalMonthlyCostString = null;

        if ((dirtyFlags & 0x4L) != 0) {
                // read ColorConfig2.black_text
                colorConfig2BlackText = ColorConfigurator2.black_text;
        }
        // Mask 0x6 is mortgageInfo (0x2) or rebind-all (0x4). Example: after only setMortgageInfo
        // the flags are 0x2, so 0x2 & 0x6 = 0x2 and both strings are read, while 0x2 & 0x4 = 0
        // skips the colour step.
        if (((dirtyFlags & 0x6L) != 0)) {


                // With no MortgageInformation set, both strings stay null and both text views are
                // given null below.
                if (mortgageInfo != null) {
                    // read mortgageInfo.loanInterestString
                    mortgageInfoGetLoanInterestString = mortgageInfo.getLoanInterestString();
                    // read mortgageInfo.totalMonthlyCostString
                    mortgageInfoGetTotalMonthlyCostString = mortgageInfo.getTotalMonthlyCostString();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.costPerMonthTv, mortgageInfoGetTotalMonthlyCostString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.loanInterestTv, mortgageInfoGetLoanInterestString);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the monthly-cost view is coloured; loanInterestTv's colour is not set here.
            this.costPerMonthTv.setTextColor(colorConfig2BlackText);
        }
    }

    @NonNull
    public static DetMortgageCalculatorHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetMortgageCalculatorHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DetMortgageCalculatorHeaderBinding>inflate(inflater, R.layout.det_mortgage_calculator_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DetMortgageCalculatorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetMortgageCalculatorHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the result, so the caller must
        // add the root view itself.
        return bind(inflater.inflate(R.layout.det_mortgage_calculator_header, null, false), bindingComponent);
    }
    @NonNull
    public static DetMortgageCalculatorHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetMortgageCalculatorHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout with a RuntimeException, because it lacks
        // the expected tag.
        if (!"layout/det_mortgage_calculator_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetMortgageCalculatorHeaderBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x2L: mortgageInfo
        0x4L: rebind all
    flag mapping end*/
}
