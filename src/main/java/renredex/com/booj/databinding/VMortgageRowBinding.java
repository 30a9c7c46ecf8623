/*
 * Binds one mortgage row layout (a colored circle, a name text, a price text and a divider) to
 * values pushed in through the typed setters or the generic setVariable. Each of the price,
 * last-row, color and name setters stores its value, sets its own bit in mDirtyFlags and asks for
 * a rebind. executeBindings later takes and clears those bits under the object's lock and updates
 * only the views whose inputs changed. Construction maps the inflated views and then calls
 * invalidateAll, so the first pass writes every view; the static inflate and bind methods create
 * instances.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.view.CircleView;
import renredex.com.booj.view.CustomFontTextView;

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
import android.widget.LinearLayout;

public class VMortgageRowBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CircleView circleView;
    @Nullable
    public final View divider;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final CustomFontTextView mortgageRowName;
    @NonNull
    public final CustomFontTextView mortgageRowPrice;
    @Nullable
    private int mColor;
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    private long mDirtyFlags;
    @Nullable
    private boolean mIsLastRow;
    @Nullable
    private String mPrice;
    @Nullable
    private String mRowName;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the divider is located by id into slot 4; the other views are located through their
        // binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.divider, 4);
    }

    public VMortgageRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Five slots: 0 root layout, 1 circle, 2 name, 3 price, 4 divider; the casts below depend
        // on this order.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.circleView = (CircleView) bindings[1];
        this.circleView.setTag(null);
        this.divider = (View) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mortgageRowName = (CustomFontTextView) bindings[2];
        this.mortgageRowName.setTag(null);
        this.mortgageRowPrice = (CustomFontTextView) bindings[3];
        this.mortgageRowPrice.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value with the full-refresh bit 32, so the first executeBindings
        // pass updates every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 marks a full refresh and is part of every mask checked in executeBindings, so
            // all views are rewritten; overwriting earlier pending bits loses nothing because 32
            // covers them.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Routes a variable id to its typed setter and returns false for ids this row does not use;
     * the casts require the matching type, and a null for id 27 or 71 fails when unboxed to int or
     * boolean.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 27:
                setColor((Integer) variable);
                return true;
            case 28:
                setColorConfig2((ColorConfigurator2) variable);
                return true;
            case 71:
                setIsLastRow((Boolean) variable);
                return true;
            case 106:
                setPrice((String) variable);
                return true;
            case 115:
                setRowName((String) variable);
                return true;
            default:
                return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested, and
     * executeBindings reads colors from static ColorConfigurator2 fields, not from this instance.
     */
    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return this.mColorConfig2;
    }

    public void setPrice(@Nullable String Price) {
        this.mPrice = Price;
        synchronized (this) {
            // Bit 2 marks the price as changed; each setter owns one bit (2 price, 4 last row, 8
            // color, 16 name).
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Nullable
    public String getPrice() {
        return this.mPrice;
    }

    public void setIsLastRow(boolean IsLastRow) {
        this.mIsLastRow = IsLastRow;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public boolean getIsLastRow() {
        return this.mIsLastRow;
    }

    public void setColor(int Color) {
        this.mColor = Color;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public int getColor() {
        return this.mColor;
    }

    public void setRowName(@Nullable String RowName) {
        this.mRowName = RowName;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Nullable
    public String getRowName() {
        return this.mRowName;
    }

    protected void executeBindings() {
        long dirtyFlags;
        int colorConfig2BlackText;
        int colorConfig2GreyText;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter running during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String price = this.mPrice;
        boolean isLastRow = this.mIsLastRow;
        int color = this.mColor;
        String rowName = this.mRowName;
        int viewGONEViewVISIBLE = 0;
        colorConfig2BlackText = 0;
        // Mask 36 is the last-row bit 4 or the full-refresh bit 32. Example: setIsLastRow(true)
        // leaves flags 4, so the divider becomes GONE (8); false makes it VISIBLE (0).
        if ((dirtyFlags & 36) != 0) {
            if ((dirtyFlags & 36) != 0) {
                if (isLastRow) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if (isLastRow) {
                viewGONEViewVISIBLE = 8;
            } else {
                viewGONEViewVISIBLE = 0;
            }
        }
        // Text colors come from static configuration and are applied only on a full refresh; no
        // setter alone reapplies them.
        if ((dirtyFlags & 32) != 0) {
            colorConfig2GreyText = ColorConfigurator2.grey_text;
            colorConfig2BlackText = ColorConfigurator2.black_text;
        } else {
            colorConfig2GreyText = 0;
        }
        // Each mask pairs one setter bit with 32: 40 color, 48 name, 34 price. Example: after only
        // setPrice the flags are 2, so only the price text below is written.
        if ((dirtyFlags & 40) != 0) {
            this.circleView.setColor(color);
        }
        if ((dirtyFlags & 36) != 0) {
            this.divider.setVisibility(viewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 48) != 0) {
            TextViewBindingAdapter.setText(this.mortgageRowName, rowName);
        }
        if ((dirtyFlags & 32) != 0) {
            this.mortgageRowName.setTextColor(colorConfig2BlackText);
            this.mortgageRowPrice.setTextColor(colorConfig2GreyText);
        }
        if ((dirtyFlags & 34) != 0) {
            TextViewBindingAdapter.setText(this.mortgageRowPrice, price);
        }
    }

    @NonNull
    public static VMortgageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VMortgageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (VMortgageRowBinding) DataBindingUtil.inflate(inflater, R.layout.v_mortgage_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VMortgageRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VMortgageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks and wraps the result through bind.
        return bind(inflater.inflate(R.layout.v_mortgage_row, null, false), bindingComponent);
    }

    @NonNull
    public static VMortgageRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VMortgageRowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must match this layout's marker tag; any other view, including one
        // with no tag, makes bind throw.
        if ("layout/v_mortgage_row_0".equals(view.getTag())) {
            return new VMortgageRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
