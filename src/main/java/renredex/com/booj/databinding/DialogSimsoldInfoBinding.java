/*
 * Binds the dialog_simsold_info layout, a LinearLayout root holding seven text views that all
 * share one text color. The constructor captures all eight views by binding tag and calls
 * invalidateAll, which sets dirty bit 2 and requests a rebind. executeBindings clears the flags
 * under the lock and, when bit 2 was set, gives all seven text views ColorConfigurator2's static
 * black_text value. Every inflate and bind factory ends in the constructor, which bind reaches
 * only for a root tagged with this layout.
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

public class DialogSimsoldInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is found by id; all eight slots come from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    /**
     * Only the bit with value 2 is read by executeBindings; hasPendingBindings treats any nonzero
     * value as pending.
     */
    private long mDirtyFlags;

    public DialogSimsoldInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Eight slots: 0 is the LinearLayout root and 1 to 7 are the text views, matching the
        // casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each captured view has its binding tag cleared once stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 2 and schedules the first rebind, so all seven colors are
        // applied once bound.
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
        // Only id 28 is accepted; any other id returns false and changes nothing.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        // Stores the reference without setting a dirty bit or requesting a rebind, so the text
        // colors are not refreshed by this call.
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
        synchronized (this) {
            // Taking and zeroing the flags together under the lock keeps bits set concurrently for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // With flags 2, 2 & 2 = 2 and black_text is read through the static field; with flags 0
        // nothing below runs.
        if ((dirtyFlags & 2) != 0) {
            colorConfig2BlackText = ColorConfigurator2.black_text;
        }
        if ((dirtyFlags & 2) != 0) {
            // All seven text views get the same value, so changing black_text and calling
            // invalidateAll recolors them together.
            this.mboundView1.setTextColor(colorConfig2BlackText);
            this.mboundView2.setTextColor(colorConfig2BlackText);
            this.mboundView3.setTextColor(colorConfig2BlackText);
            this.mboundView4.setTextColor(colorConfig2BlackText);
            this.mboundView5.setTextColor(colorConfig2BlackText);
            this.mboundView6.setTextColor(colorConfig2BlackText);
            this.mboundView7.setTextColor(colorConfig2BlackText);
        }
    }

    @NonNull
    public static DialogSimsoldInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSimsoldInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and attaches only when attachToRoot is
        // true.
        return (DialogSimsoldInfoBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_simsold_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogSimsoldInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSimsoldInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the root tag in bind.
        return bind(inflater.inflate(R.layout.dialog_simsold_info, null, false), bindingComponent);
    }

    @NonNull
    public static DialogSimsoldInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSimsoldInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tagged for any other layout throws instead of being cast to this layout's eight
        // views.
        if ("layout/dialog_simsold_info_0".equals(view.getTag())) {
            return new DialogSimsoldInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
