/*
 * Binds the mortgage calculator fragment layout to a MortgageInformation model. The model's string
 * getters fill the price, down payment, interest, tax, insurance, PMI and extra EditTexts, and the
 * same model is passed to three included child bindings. Text colors come from static
 * ColorConfigurator2 members. Pending work is a bitmask in mDirtyFlags: setters and child-change
 * callbacks OR bits into it under a lock, and requestRebind schedules a pass. executeBindings then
 * snapshots and clears the mask, applies only the groups whose bits are set and runs each child
 * binding. invalidateAll must run before the first pass, as the constructor does, so that colors
 * get applied.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.models.MortgageInformation;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

public class FragmentMortgageCalculatorBinding extends ViewDataBinding {

    /**
     * Tells mapBindings which included layouts sit under which view slot: slot 0 holds the toolbar
     * at 29, slot 2 holds the header and bar at 30 and 31, and slot 3 holds the stats at 32.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        int[] statsIndexes = new int[]{32};
        int[] statsLayouts = new int[]{R.layout.det_mortgage_calculator_stats};
        // The table covers 35 slots, the same count passed to mapBindings, so every slot index
        // used below, up to 34, must stay under it.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        // Each call gives the parent slot first, then the included layout names, the slots their
        // bindings fill and their layout resources.
        sIncludes.setIncludes(3, new String[]{"det_mortgage_calculator_stats"}, statsIndexes, statsLayouts);
        sIncludes.setIncludes(2, new String[]{"det_mortgage_calculator_header", "det_mortgage_calculator_bar"}, new int[]{30, 31}, new int[]{R.layout.det_mortgage_calculator_header, R.layout.det_mortgage_calculator_bar});
        sIncludes.setIncludes(0, new String[]{"toolbar_standard"}, new int[]{29}, new int[]{R.layout.toolbar_standard});
        // Views that have an id but no binding expression are found by id and placed in slots 28,
        // 33 and 34. The constructor never clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_divider, 28);
        sViewsWithIds.put(R.id.mortgage_calculator_fields, 33);
        sViewsWithIds.put(R.id.term_value, 34);
    }

    @NonNull
    public final TextView buttonReset;
    @NonNull
    public final TextView buttonUpdate;
    @NonNull
    public final TextView disclaimerText;
    @NonNull
    public final EditText downPercent;
    @NonNull
    public final EditText downValue;
    @NonNull
    public final EditText extraValue;
    @NonNull
    public final RelativeLayout footerView;
    @Nullable
    public final View headerDivider;
    @NonNull
    public final EditText insuranceValue;
    @NonNull
    public final EditText interestPercent;
    @NonNull
    public final EditText listValue;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView20;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @Nullable
    public final DetMortgageCalculatorBarBinding mortgageCalculatorBar;
    @NonNull
    public final RelativeLayout mortgageCalculatorContainer;
    @NonNull
    public final ScrollView mortgageCalculatorFields;
    @Nullable
    public final DetMortgageCalculatorHeaderBinding mortgageCalculatorHeader;
    @Nullable
    public final DetMortgageCalculatorStatsBinding mortgageCalculatorStats;
    @NonNull
    public final EditText pmiValue;
    /**
     * Read only by getColorConfig2; executeBindings takes its colors from static
     * ColorConfigurator2 members.
     */
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    /**
     * Bitmask of pending work: 1 toolbar changed, 2 bar changed, 4 header changed, 8 stats
     * changed, 32 mortgage info set, 64 full refresh from invalidateAll. It starts at -1 (all bits
     * set) until the constructor's invalidateAll replaces it with 64.
     */
    private long mDirtyFlags = -1L;
    /**
     * Model whose string getters feed the EditTexts; when it is null the fields get null text and
     * the children get null.
     */
    @Nullable
    private MortgageInformation mMortgageInfo;
    @NonNull
    public final EditText taxesValue;
    @NonNull
    public final Spinner termValue;
    @Nullable
    public final ToolbarStandardBinding toolbarView;

    public FragmentMortgageCalculatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the count of observed local fields: the toolbar, bar, header and stats
        // bindings, whose changes arrive in onFieldChange as ids 0 to 3.
        super(bindingComponent, root, 4);
        // Walks the view tree from root into a 35-slot array using the include and id tables.
        // Slots 29 to 32 receive child binding objects rather than views.
        Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.buttonReset = (TextView) bindings[26];
        // Clearing the tag after lookup frees it for other use. Every view found by binding tag
        // gets the same treatment, but headerDivider, mortgageCalculatorFields and termValue do
        // not, because they were found by id.
        this.buttonReset.setTag((Object) null);
        this.buttonUpdate = (TextView) bindings[27];
        this.buttonUpdate.setTag((Object) null);
        this.disclaimerText = (TextView) bindings[24];
        this.disclaimerText.setTag((Object) null);
        this.downPercent = (EditText) bindings[15];
        this.downPercent.setTag((Object) null);
        this.downValue = (EditText) bindings[12];
        this.downValue.setTag((Object) null);
        this.extraValue = (EditText) bindings[23];
        this.extraValue.setTag((Object) null);
        this.footerView = (RelativeLayout) bindings[25];
        this.footerView.setTag((Object) null);
        this.headerDivider = (View) bindings[28];
        this.insuranceValue = (EditText) bindings[19];
        this.insuranceValue.setTag((Object) null);
        this.interestPercent = (EditText) bindings[9];
        this.interestPercent.setTag((Object) null);
        this.listValue = (EditText) bindings[6];
        this.listValue.setTag((Object) null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag((Object) null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag((Object) null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag((Object) null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag((Object) null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag((Object) null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag((Object) null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag((Object) null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag((Object) null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag((Object) null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag((Object) null);
        this.mortgageCalculatorBar = (DetMortgageCalculatorBarBinding) bindings[31];
        // Registering the child makes this binding track it as contained; the header, stats and
        // toolbar get the same call.
        this.setContainedBinding(this.mortgageCalculatorBar);
        this.mortgageCalculatorContainer = (RelativeLayout) bindings[0];
        this.mortgageCalculatorContainer.setTag((Object) null);
        this.mortgageCalculatorFields = (ScrollView) bindings[33];
        this.mortgageCalculatorHeader = (DetMortgageCalculatorHeaderBinding) bindings[30];
        this.setContainedBinding(this.mortgageCalculatorHeader);
        this.mortgageCalculatorStats = (DetMortgageCalculatorStatsBinding) bindings[32];
        this.setContainedBinding(this.mortgageCalculatorStats);
        this.pmiValue = (EditText) bindings[21];
        this.pmiValue.setTag((Object) null);
        this.taxesValue = (EditText) bindings[17];
        this.taxesValue.setTag((Object) null);
        this.termValue = (Spinner) bindings[34];
        this.toolbarView = (ToolbarStandardBinding) bindings[29];
        this.setContainedBinding(this.toolbarView);
        // Stores this binding on the root view.
        this.setRootTag(root);
        // Sets the full-refresh bit and invalidates the children as well, so the first pass
        // applies both colors and text.
        this.invalidateAll();
    }

    @NonNull
    public static FragmentMortgageCalculatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMortgageCalculatorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag written for this layout. A view from any other layout, or
        // one with no tag, fails here with a RuntimeException.
        if (!"layout/fragment_mortgage_calculator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new FragmentMortgageCalculatorBinding(bindingComponent, view);
        }
    }

    @NonNull
    public static FragmentMortgageCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMortgageCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller decides where the root
        // goes; bind then checks its tag.
        return bind(inflater.inflate(R.layout.fragment_mortgage_calculator, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMortgageCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMortgageCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class for the layout resource, and the cast relies
        // on that resource mapping to this class.
        return (FragmentMortgageCalculatorBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mortgage_calculator, root, attachToRoot, bindingComponent);
    }

    /**
     * Only field id 0 sets bit 2 and reports a change; any other id sets nothing and returns
     * false.
     */
    private boolean onChangeMortgageCalculatorBar(DetMortgageCalculatorBarBinding mortgageCalculatorBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule as the bar handler, but sets bit 4.
     */
    private boolean onChangeMortgageCalculatorHeader(DetMortgageCalculatorHeaderBinding mortgageCalculatorHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule, sets bit 8.
     */
    private boolean onChangeMortgageCalculatorStats(DetMortgageCalculatorStatsBinding mortgageCalculatorStats, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule, sets bit 1.
     */
    private boolean onChangeToolbarView(ToolbarStandardBinding toolbarView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return this.mColorConfig2;
    }

    @Nullable
    public MortgageInformation getMortgageInfo() {
        return this.mMortgageInfo;
    }

    /**
     * Returns true when any dirty bit is set here. Otherwise it asks the toolbar, header, bar and
     * stats children in turn and returns false only when none of them has work pending.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (!this.toolbarView.hasPendingBindings()) {
            if (!this.mortgageCalculatorHeader.hasPendingBindings()) {
                if (!this.mortgageCalculatorBar.hasPendingBindings()) {
                    if (!this.mortgageCalculatorStats.hasPendingBindings()) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Snapshots and clears the mask under the lock, so a setter that runs during the pass sets
     * fresh bits for the next pass instead of being lost.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String downPaymentPercentString = null;
        int greyText = 0;
        String downPaymentString = null;
        String pmiString = null;
        String interestPercentString = null;
        String taxesCost = null;
        String otherPrice = null;
        int blackText = 0;
        String listingPriceString = null;
        // Read once, so the whole pass works on a single model even if setMortgageInfo runs
        // meanwhile.
        MortgageInformation mortgageInfo = this.mMortgageInfo;
        String insuranceCost = null;
        // Only invalidateAll sets bit 64, so colors are applied on the first pass and on each full
        // refresh, never on a plain model change.
        if ((dirtyFlags & 64L) != 0L) {
            greyText = ColorConfigurator2.grey_text;
            blackText = ColorConfigurator2.black_text;
        }

        // Mask 96 covers bits 32 and 64, meaning a new model or a full refresh. After
        // setMortgageInfo the mask is 32: 32 & 96 is nonzero, so text is refreshed, while 32 & 64
        // is zero, so colors are skipped.
        if ((96L & dirtyFlags) != 0L) {
            // With a null model every string stays null, so the setters below clear the fields.
            if (mortgageInfo != null) {
                downPaymentPercentString = mortgageInfo.getDownPaymentPercentString();
                downPaymentString = mortgageInfo.getDownPaymentString();
                pmiString = mortgageInfo.getPmiString();
                interestPercentString = mortgageInfo.getInterestPercentString();
                taxesCost = mortgageInfo.getTaxesCost();
                otherPrice = mortgageInfo.getOtherPrice();
                listingPriceString = mortgageInfo.getListingPriceString();
                insuranceCost = mortgageInfo.getInsuranceCost();
            }
        }

        if ((dirtyFlags & 64L) != 0L) {
            // The reset and update buttons share one action color; the input fields and disclaimer
            // use black, and the label TextViews use grey.
            this.buttonReset.setTextColor(ColorConfigurator2.getPropertyDetailsSectionAction());
            this.buttonUpdate.setTextColor(ColorConfigurator2.getPropertyDetailsSectionAction());
            this.disclaimerText.setTextColor(blackText);
            this.downPercent.setTextColor(blackText);
            this.downValue.setTextColor(blackText);
            this.extraValue.setTextColor(blackText);
            this.insuranceValue.setTextColor(blackText);
            this.interestPercent.setTextColor(blackText);
            this.listValue.setTextColor(blackText);
            this.mboundView11.setTextColor(greyText);
            this.mboundView14.setTextColor(greyText);
            this.mboundView16.setTextColor(greyText);
            this.mboundView18.setTextColor(greyText);
            this.mboundView20.setTextColor(greyText);
            this.mboundView22.setTextColor(greyText);
            this.mboundView5.setTextColor(greyText);
            this.mboundView7.setTextColor(greyText);
            this.mboundView8.setTextColor(greyText);
            this.pmiValue.setTextColor(blackText);
            this.taxesValue.setTextColor(blackText);
        }

        if ((dirtyFlags & 96L) != 0L) {
            TextViewBindingAdapter.setText(this.downPercent, downPaymentPercentString);
            TextViewBindingAdapter.setText(this.downValue, downPaymentString);
            TextViewBindingAdapter.setText(this.extraValue, otherPrice);
            TextViewBindingAdapter.setText(this.insuranceValue, insuranceCost);
            TextViewBindingAdapter.setText(this.interestPercent, interestPercentString);
            TextViewBindingAdapter.setText(this.listValue, listingPriceString);
            // The children receive the model here and are executed after it, so they render it in
            // this same pass.
            this.mortgageCalculatorBar.setMortgageInfo(mortgageInfo);
            this.mortgageCalculatorHeader.setMortgageInfo(mortgageInfo);
            this.mortgageCalculatorStats.setMortgageInfo(mortgageInfo);
            TextViewBindingAdapter.setText(this.pmiValue, pmiString);
            TextViewBindingAdapter.setText(this.taxesValue, taxesCost);
        }

        // The children run on every pass whatever the mask holds; each one decides from its own
        // flags whether it has work.
        this.executeBindingsOn(this.toolbarView);
        this.executeBindingsOn(this.mortgageCalculatorHeader);
        this.executeBindingsOn(this.mortgageCalculatorBar);
        this.executeBindingsOn(this.mortgageCalculatorStats);
    }

    /**
     * Assigns bit 64 rather than ORing it, which drops other pending bits. Nothing is lost,
     * because 64 lies inside the 96 mask and so triggers both the color and the text groups.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }

        // Children are invalidated too, so a full refresh reaches every included layout.
        this.toolbarView.invalidateAll();
        this.mortgageCalculatorHeader.invalidateAll();
        this.mortgageCalculatorBar.invalidateAll();
        this.mortgageCalculatorStats.invalidateAll();
        this.requestRebind();
    }

    /**
     * Routes a change on observed field 0 to 3 to the matching child handler; any other local id
     * returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                changed = onChangeToolbarView((ToolbarStandardBinding) object, fieldId);
                break;
            case 1:
                changed = this.onChangeMortgageCalculatorBar((DetMortgageCalculatorBarBinding) object, fieldId);
                break;
            case 2:
                changed = this.onChangeMortgageCalculatorHeader((DetMortgageCalculatorHeaderBinding) object, fieldId);
                break;
            case 3:
                changed = this.onChangeMortgageCalculatorStats((DetMortgageCalculatorStatsBinding) object, fieldId);
        }

        return changed;
    }

    /**
     * Only stores the value: it sets no dirty bit and requests no rebind, so the views do not
     * change on this call.
     */
    public void setColorConfig2(@Nullable ColorConfigurator2 colorConfig2) {
        this.mColorConfig2 = colorConfig2;
    }

    /**
     * Stores the model, sets bit 32, notifies listeners of property 91 and schedules a rebind. The
     * text changes on the next pass, not during this call.
     */
    public void setMortgageInfo(@Nullable MortgageInformation mortgageInfo) {
        this.mMortgageInfo = mortgageInfo;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(91);
        super.requestRebind();
    }

    /**
     * Id 28 goes to setColorConfig2 and id 91 to setMortgageInfo; any other id returns false. A
     * value of the wrong type for a known id throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            this.setColorConfig2((ColorConfigurator2) variable);
        } else if (91 == variableId) {
            this.setMortgageInfo((MortgageInformation) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
