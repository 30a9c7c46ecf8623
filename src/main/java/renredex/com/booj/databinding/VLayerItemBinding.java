/*
 * Binds a layer list item: a container, a name in a custom-font text view and a radio button. The
 * text colour of the name, taken from a static field of ColorConfigurator2, is the only value
 * written. Construction maps the views and marks everything dirty. executeBindings applies the
 * colour whenever the full-invalidation bit is set, and each static inflate or bind method reaches
 * the constructor through a tag check.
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
import android.support.v7.widget.AppCompatRadioButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class VLayerItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slot 2 is filled by looking up this id; the radio button is the one view whose tag stays
        // untouched.
        viewsWithIds.put(R.id.layer_item_cb, 2);
    }
    // views
    @NonNull
    public final AppCompatRadioButton layerItemCb;
    @NonNull
    public final LinearLayout layerItemContainer;
    @NonNull
    public final CustomFontTextView layerItemName;
    // variables
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    /**
     * Uses a single bit, 0x2, for a full rebind; it starts at -1 until invalidateAll in the
     * constructor sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public VLayerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 for the container, 1 for the name and 2 for the radio button; the casts
        // rely on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.layerItemCb = (AppCompatRadioButton) bindings[2];
        this.layerItemContainer = (LinearLayout) bindings[0];
        this.layerItemContainer.setTag(null);
        this.layerItemName = (CustomFontTextView) bindings[1];
        this.layerItemName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, leaving exactly the bit executeBindings checks.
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
        // Returns true only for id 28; other ids are reported as not handled.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Holds the reference only. No dirty bit is set, so the views are not redrawn because of this
     * call.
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
        // Takes a snapshot of the flags and resets them under the lock, so bits set by a
        // concurrent setter go to a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorConfig2BlackText = 0;

        // Both blocks depend on the same bit, so the colour is read and applied together, once per
        // full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

                // read ColorConfigurator2.black_text
                colorConfig2BlackText = ColorConfigurator2.black_text;
        }
        if ((dirtyFlags & 0x2L) != 0) {

                // read ColorConfigurator2.black_text
                this.layerItemName.setTextColor(colorConfig2BlackText);
        }
    }
    @NonNull
    public static VLayerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VLayerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with the given parent, attached or not according to attachToRoot.
        return DataBindingUtil.<VLayerItemBinding>inflate(inflater, R.layout.v_layer_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VLayerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VLayerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then binds through the tag-checked path.
        return bind(inflater.inflate(R.layout.v_layer_item, null, false), bindingComponent);
    }
    @NonNull
    public static VLayerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VLayerItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a mismatch or a null tag throws, with the tag
        // found in the message.
        if (!"layout/v_layer_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VLayerItemBinding(bindingComponent, view);
    }
}
