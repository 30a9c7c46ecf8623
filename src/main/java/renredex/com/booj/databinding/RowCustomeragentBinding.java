/*
 * Binds the customer-agent row layout by coloring the agent-name text with the shared black_text
 * color. The constructor maps the three views and calls invalidateAll, which sets the single
 * refresh bit and requests a rebind. executeBindings then copies and clears that bit under a lock
 * and applies the color. The static inflate and bind methods all end in that constructor. The
 * ColorConfigurator2 setter only stores the reference and plays no part in the color that gets
 * applied.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;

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
import android.widget.TextView;

public class RowCustomeragentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // rv_letter has no binding expression, so it is located by id and placed in slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_letter, 2);
    }

    // views
    @NonNull
    public final LinearLayout customerAgentContainer;
    @NonNull
    public final TextView customerAgentName;
    @NonNull
    public final TextView rvLetter;
    // variables
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    // StateFields
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowCustomeragentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the container, 1 the name text and 2 the letter view from the id table, so
        // three slots are needed.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.customerAgentContainer = (LinearLayout) bindings[0];
        this.customerAgentContainer.setTag(null);
        this.customerAgentName = (TextView) bindings[1];
        this.customerAgentName.setTag(null);
        // Its tag is left alone because it was found by id, not through a binding tag.
        this.rvLetter = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so this is what makes the name color
                // get written.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 28 is known; any other id returns false. A non-ColorConfigurator2 value for 28
        // fails the cast with ClassCastException.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets no dirty bit and requests no rebind; the applied color is read from the static field
     * instead.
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
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a refresh requested during this pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorConfig2Black_text = 0;

        if ((dirtyFlags & 0x2L) != 0) {
            // Static field read only on a refresh, so a later change to it shows only after
            // invalidateAll.
            colorConfig2Black_text = ColorConfigurator2.black_text;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.customerAgentName.setTextColor(colorConfig2Black_text);
        }
    }
    @NonNull
    public static RowCustomeragentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowCustomeragentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout through DataBindingUtil and casts the binding it creates.
        return (RowCustomeragentBinding)DataBindingUtil.<RowCustomeragentBinding>inflate(inflater, R.layout.row_customeragent, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowCustomeragentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowCustomeragentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so root layout params are not applied until the view is added
        // somewhere.
        return bind(inflater.inflate(R.layout.row_customeragent, null, false), bindingComponent);
    }
    @NonNull
    public static RowCustomeragentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowCustomeragentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view throws before the
        // constructor casts its children.
        if (!"layout/row_customeragent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowCustomeragentBinding(bindingComponent, view);
    }
}
