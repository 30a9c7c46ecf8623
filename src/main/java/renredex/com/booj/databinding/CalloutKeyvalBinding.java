/*
 * Binds a key/value callout layout in which two text views inside a linear container show a cell
 * key and a cell value in a fixed text color. Setters store a value, set a bit in mDirtyFlags
 * under the object's lock and request a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose bits are set. The static inflate and bind methods create the
 * binding, and the constructor calls invalidateAll so the first pass writes every view.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.view.CustomFontTextView;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalloutKeyvalBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CustomFontTextView tvKeyText;
    @NonNull
    public final CustomFontTextView tvValueText;
    /**
     * Bit set of pending updates: 0x1 is the cell key, 0x8 the cell value and 0x10 a full refresh
     * from invalidateAll. It starts at -1, but the constructor replaces that with 0x10.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private String mCellKey;
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    @Nullable
    private boolean mPadEnd;
    @Nullable
    private String mCellValue;

    public CalloutKeyvalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the three tagged views of the root. Indexes 0, 2 and 1 are cast to the
        // container, key text and value text, so these positions must match the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        // Clearing each tag removes the binding marker from the view once it has been mapped.
        this.container.setTag((String) null);
        this.tvKeyText = (CustomFontTextView) bindings[2];
        this.tvKeyText.setTag((String) null);
        this.tvValueText = (CustomFontTextView) bindings[1];
        this.tvValueText.setTag((String) null);
        setRootTag(root);
        // invalidate flag to trigger bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops earlier bits, because 0x10 alone already covers
            // every view in executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id to its typed setter and returns false for ids this layout does
     * not use. A null value for the pad-end id fails when the Boolean is unboxed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setCellKey((String) variable);
        } else if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        } else if (97 == variableId) {
            setPadEnd((Boolean) variable);
        } else if (22 == variableId) {
            setCellValue((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCellKey(@Nullable String CellKey) {
        this.mCellKey = CellKey;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public String getCellKey() {
        return mCellKey;
    }

    /**
     * Only stores the reference; no dirty bit is set and no rebind is requested.
     */
    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }

    /**
     * Like setColorConfig2, this stores the value without marking any binding dirty.
     */
    public void setPadEnd(boolean PadEnd) {
        this.mPadEnd = PadEnd;
    }

    public boolean getPadEnd() {
        return mPadEnd;
    }

    public void setCellValue(@Nullable String CellValue) {
        this.mCellValue = CellValue;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public String getCellValue() {
        return mCellValue;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter called during this pass
        // marks a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cellKey = mCellKey;
        int colorConfig2BlackText = 0;
        java.lang.String cellValue = mCellValue;

        if ((dirtyFlags & 0x10L) != 0) {
            // The text color comes from the static black_text constant, so it is applied only on a
            // full refresh, never on a key or value change.
            colorConfig2BlackText = ColorConfigurator2.black_text;
        }
        // Example: after setCellKey alone the flags are 0x1. Because 0x1 & 0x11 is nonzero, the
        // key text updates, while 0x1 & 0x10 and 0x1 & 0x18 are zero, so the colors and the value
        // text stay untouched.
        if ((dirtyFlags & 0x11L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvKeyText, cellKey);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.tvKeyText.setTextColor(colorConfig2BlackText);
            this.tvValueText.setTextColor(colorConfig2BlackText);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValueText, cellValue);
        }
    }

    @NonNull
    public static CalloutKeyvalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CalloutKeyvalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return ((CalloutKeyvalBinding) (DataBindingUtil.inflate(inflater, R.layout.callout_keyval,
                root, attachToRoot, bindingComponent)));
    }
    @NonNull
    public static CalloutKeyvalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CalloutKeyvalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the tag through bind.
        return bind(inflater.inflate(R.layout.callout_keyval, null, false), bindingComponent);
    }
    @NonNull
    public static CalloutKeyvalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CalloutKeyvalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from callout_keyval by throwing a RuntimeException that
        // carries the actual tag.
        if (!"layout/callout_keyval_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CalloutKeyvalBinding(bindingComponent, view);
    }
}
