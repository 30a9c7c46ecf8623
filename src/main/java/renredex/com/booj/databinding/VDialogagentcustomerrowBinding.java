/*
 * Binds one customer row in a dialog: a container, a name text and a radio button. The only bound
 * value is the name's text colour, which comes from a static field of ColorConfigurator2. The
 * constructor maps the views and marks the row dirty. executeBindings then applies the colour once
 * per full invalidation, and the static inflate and bind methods end in a tag-checked constructor
 * call.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class VDialogagentcustomerrowBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // The radio button is found by its id and goes in slot 2; unlike the other two views, its
        // tag is not cleared below.
        viewsWithIds.put(R.id.customer_sort_rb, 2);
    }
    // views
    @NonNull
    public final RelativeLayout customerSortContainer;
    @NonNull
    public final TextView customerSortName;
    @NonNull
    public final AppCompatRadioButton customerSortRb;
    // variables
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    /**
     * Only bit 0x2, a full rebind, is used. The initial -1 is narrowed to 0x2 by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public VDialogagentcustomerrowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots, 0 to 2: container, name and radio button.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.customerSortContainer = (RelativeLayout) bindings[0];
        this.customerSortContainer.setTag(null);
        this.customerSortName = (TextView) bindings[1];
        this.customerSortName.setTag(null);
        this.customerSortRb = (AppCompatRadioButton) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x2, which is the single bit executeBindings tests.
            mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only this one id is accepted; any other id returns false without changing anything.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value without setting a dirty bit or requesting a rebind, so it has no effect on
     * the views until something else triggers a pass.
     */
    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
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
        // Clears the flags under the lock, so a rebind requested during this pass is kept for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorConfig2BlackText = 0;

        // The colour is read from a static field, so it changes on screen only when invalidateAll
        // runs again.
        if ((dirtyFlags & 0x2L) != 0) {

                // read ColorConfigurator2.black_text
                colorConfig2BlackText = ColorConfigurator2.black_text;
        }
        if ((dirtyFlags & 0x2L) != 0) {

                // read ColorConfigurator2.black_text
                this.customerSortName.setTextColor(colorConfig2BlackText);
        }
    }
    @NonNull
    public static VDialogagentcustomerrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VDialogagentcustomerrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under the given parent; DataBindingUtil picks the binding class from the layout
        // id.
        return DataBindingUtil.<VDialogagentcustomerrowBinding>inflate(inflater, R.layout.v_dialogagentcustomerrow, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VDialogagentcustomerrowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VDialogagentcustomerrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the root to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.v_dialogagentcustomerrow, null, false), bindingComponent);
    }
    @NonNull
    public static VDialogagentcustomerrowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VDialogagentcustomerrowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view that lacks this layout's root tag, including one with a null tag, by
        // throwing a RuntimeException.
        if (!"layout/v_dialogagentcustomerrow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VDialogagentcustomerrowBinding(bindingComponent, view);
    }
}
