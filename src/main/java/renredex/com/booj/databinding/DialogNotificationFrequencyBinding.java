/*
 * Binds the dialog_notification_frequency layout, whose root is a RadioGroup, and colors its
 * single text view. The constructor captures both views and calls invalidateAll, which sets dirty
 * bit 2 and requests a rebind. executeBindings then clears the flags under the lock and, when bit
 * 2 was set, applies ColorConfigurator2's static black_text value to the text view. Every inflate
 * and bind factory ends in the constructor, which bind reaches only for a root tagged with this
 * layout.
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
import android.widget.RadioGroup;
import android.widget.TextView;

public class DialogNotificationFrequencyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is found by id; both slots of the bindings array come from binding
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RadioGroup notificationFrequencyLayout;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    /**
     * Only the bit with value 2 is read by executeBindings; any nonzero value makes
     * hasPendingBindings return true.
     */
    private long mDirtyFlags;

    public DialogNotificationFrequencyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Two slots: 0 is the RadioGroup root and 1 is the text view, matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.notificationFrequencyLayout = (RadioGroup) bindings[0];
        // The root is also the public RadioGroup, so its binding tag is cleared like the text
        // view's.
        this.notificationFrequencyLayout.setTag(null);
        setRootTag(root);
        // Overwrites the -1 set above with 2 and schedules the first rebind, so the text color is
        // applied once the view is bound.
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
        // Any id other than 28 leaves the binding unchanged and returns false.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        // Only stores the reference; no dirty bit or rebind follows, so the text color is not
        // refreshed by this call.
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
        // The flags are taken and zeroed together under the lock, so bits set concurrently are
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // With flags 2, 2 & 2 = 2 and black_text is read; with flags 0 neither block runs and the
        // zero default is never applied.
        if ((dirtyFlags & 2) != 0) {
            colorConfig2BlackText = ColorConfigurator2.black_text;
        }
        if ((dirtyFlags & 2) != 0) {
            // The color is read through the static field, not through mColorConfig2.
            this.mboundView1.setTextColor(colorConfig2BlackText);
        }
    }

    @NonNull
    public static DialogNotificationFrequencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNotificationFrequencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and attaches only when attachToRoot is
        // true.
        return (DialogNotificationFrequencyBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_notification_frequency, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogNotificationFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNotificationFrequencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the root tag in bind.
        return bind(inflater.inflate(R.layout.dialog_notification_frequency, null, false), bindingComponent);
    }

    @NonNull
    public static DialogNotificationFrequencyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNotificationFrequencyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout tag throws rather than being cast to the wrong view types.
        if ("layout/dialog_notification_frequency_0".equals(view.getTag())) {
            return new DialogNotificationFrequencyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
