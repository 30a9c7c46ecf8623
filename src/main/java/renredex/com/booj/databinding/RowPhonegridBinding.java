/*
 * Declares the shared shape of the phone-grid row binding: the value TextView, the key and val
 * strings, and the static factories, while each concrete subclass owns the dirty flags and writes
 * the text. Callers get a binding from inflate or bind, which hand back whichever subclass the
 * inflated layout selects, then call setKey and setVal. getKey and getVal return only what was
 * last stored in mKey and mVal.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Binding for R.layout.row_phonegrid, one contact cell of an agent's bio (key such as "Office",
 * value the number). RowPhonegridBindingImpl stacks key over value; RowPhonegridBindingSw600dpImpl
 * puts them side by side.
 */
public abstract class RowPhonegridBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvValueText;
    // variables
    protected String mKey;
    protected String mVal;

    /**
     * Subclasses pass the TextView found at binding index 2 and a local field count of 0, since
     * neither key nor val is an observed field.
     */
    protected RowPhonegridBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount
            , TextView tvValueText) {
        super(bindingComponent, root, localFieldCount);
        this.tvValueText = tvValueText;
    }

    /**
     * Abstract so each layout variant records its own dirty bit and schedules its own rebind;
     * getKey below only reads the stored field.
     */
    public abstract void setKey(@Nullable String Key);

    @Nullable
    public String getKey() {
        return mKey;
    }

    public abstract void setVal(@Nullable String Val);

    @Nullable
    public String getVal() {
        return mVal;
    }

    @NonNull
    public static RowPhonegridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowPhonegridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only if row_phonegrid yields a binding of this hierarchy; attachToRoot
        // true adds the row to root immediately.
        return (RowPhonegridBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.row_phonegrid, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowPhonegridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowPhonegridBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (RowPhonegridBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.row_phonegrid, null, false, bindingComponent);
    }
    @NonNull
    public static RowPhonegridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowPhonegridBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag picks the variant class in DataBinderMapper.
        return (RowPhonegridBinding) bind(bindingComponent, view, R.layout.row_phonegrid);
    }
}
