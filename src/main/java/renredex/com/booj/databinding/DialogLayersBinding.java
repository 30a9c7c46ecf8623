/*
 * Binds the dialog_layers layout and colors its three text views. The constructor captures five
 * views through mapBindings, then invalidateAll sets dirty bit 2 and requests a rebind.
 * executeBindings later takes and clears the flags under the object lock. It gives the cancel and
 * OK texts ColorConfigurator2's static primary color and the remaining text view its black_text
 * value. Every inflate and bind factory ends in the constructor, and bind rejects a view whose tag
 * does not name this layout.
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
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class DialogLayersBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView layerRV;
    @NonNull
    public final CustomFontTextView layersCancel;
    @NonNull
    public final CustomFontTextView layersOk;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CustomFontTextView mboundView1;
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    /**
     * Pending-work mask: executeBindings reads only the bit with value 2, and hasPendingBindings
     * treats any nonzero value as pending.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layerRV, 4);
    }

    public DialogLayersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Five slots are used: 0 to 3 hold the tagged root and text views, and 4 holds the
        // id-mapped RecyclerView, matching the indexes cast below.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.layerRV = (RecyclerView) bindings[4];
        this.layersCancel = (CustomFontTextView) bindings[2];
        // Clears the binding tag once the view is captured; layerRV is found by id, so its tag is
        // left alone.
        this.layersCancel.setTag(null);
        this.layersOk = (CustomFontTextView) bindings[3];
        this.layersOk.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 2 and schedules a rebind, so the first executeBindings
        // pass applies every color.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 28 is accepted; any other id returns false so the caller knows this binding does
        // not own that variable.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        // Stores the reference without setting a dirty bit or requesting a rebind, so this call
        // alone does not recolor any view.
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return this.mColorConfig2;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        int colorConfig2BlackText = 0;
        // Reading and zeroing the flags under the lock means an invalidateAll arriving during this
        // pass sets bits for the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 2, and 2 & 2 = 2, so colors are read; with flags 0 the
        // views keep their current colors.
        if ((dirtyFlags & 2) != 0) {
            colorConfig2BlackText = ColorConfigurator2.black_text;
        }
        if ((dirtyFlags & 2) != 0) {
            // Colors come from static members of ColorConfigurator2, so they reflect its values at
            // rebind time and not the stored mColorConfig2 instance.
            this.layersCancel.setTextColor(ColorConfigurator2.getPrimary());
            this.layersOk.setTextColor(ColorConfigurator2.getPrimary());
            this.mboundView1.setTextColor(colorConfig2BlackText);
        }
    }

    @NonNull
    public static DialogLayersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLayersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogLayersBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_layers, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogLayersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLayersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.dialog_layers, null, false), bindingComponent);
    }

    @NonNull
    public static DialogLayersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLayersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The inflated root carries this layout tag; a root from any other layout throws here
        // instead of being cast to the wrong views.
        if ("layout/dialog_layers_0".equals(view.getTag())) {
            return new DialogLayersBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
