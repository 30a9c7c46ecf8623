/*
 * Binds the det_propertydescription layout to its four views and colors three of its text views
 * from static ColorConfigurator2 values. Every inflate and bind overload ends in the constructor,
 * which maps the views, marks the binding dirty and asks for a rebind. When the data binding
 * framework later runs executeBindings, that method takes and clears mDirtyFlags under the object
 * lock. If bit 2 is set, it applies the description, header and view-all text colors. The
 * synchronized blocks guard only mDirtyFlags, the one piece of state that invalidation and binding
 * share.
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

public class DetPropertydescriptionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView descriptionTv;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final TextView viewAll;
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 at once,
     * and executeBindings tests only bit 2.
     */
    private long mDirtyFlags = -1L;

    public DetPropertydescriptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills four slots by tag index: 0 is the root LinearLayout, 1 the header text, 2 the
        // description and 3 the view-all text. A smaller count would make bindings[3] fail.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.descriptionTv = (TextView) bindings[2];
        // The tags were needed only to find the views, so they are cleared; setRootTag below
        // leaves the root as the only tagged view.
        this.descriptionTv.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.viewAll = (TextView) bindings[3];
        this.viewAll.setTag(null);
        this.setRootTag(root);
        // Schedules the first binding pass, so the colors are applied even if no variable is ever
        // set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which works because 2 is the only flag this class tests.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending;
            // True from construction until executeBindings clears the flags, then false until the
            // next invalidateAll.
            if (this.mDirtyFlags != 0L) {
                pending = true;
            } else {
                pending = false;
            }

            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only id 28. Any other id returns false to tell the caller it was not handled,
        // and a value of another type fails the cast.
        if (28 == variableId) {
            this.setColorConfig2((ColorConfigurator2) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return this.mColorConfig2;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means an invalidateAll that arrives during the
            // view updates sets the flag again and causes another pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int colorConfig2BlackText = 0;
        // Worked trace: after construction dirtyFlags is 2, and 2 & 2 = 2, so the color is read.
        // With 0, both blocks are skipped and the views keep their current colors.
        if ((dirtyFlags & 2L) != 0L) {
            colorConfig2BlackText = ColorConfigurator2.black_text;
        }

        if ((dirtyFlags & 2L) != 0L) {
            this.descriptionTv.setTextColor(colorConfig2BlackText);
            // The header and action colors come from static getters, read again on each pass.
            this.mboundView1.setTextColor(ColorConfigurator2.getPropertyDetailsSectionHeader());
            this.viewAll.setTextColor(ColorConfigurator2.getPropertyDetailsSectionAction());
        }
    }

    @NonNull
    public static DetPropertydescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetPropertydescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and chooses the binding class for it. The cast holds
        // as long as this layout resource maps to this class.
        return (DetPropertydescriptionBinding) DataBindingUtil.inflate(inflater, R.layout.det_propertydescription, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static DetPropertydescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetPropertydescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params apply. bind
        // then checks the root tag.
        return bind(inflater.inflate(R.layout.det_propertydescription, null, false), bindingComponent);
    }

    @NonNull
    public static DetPropertydescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetPropertydescriptionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag names the layout the view came from. A view from another layout, or one
        // with no tag, throws here instead of being mapped wrongly.
        if (!"layout/det_propertydescription_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DetPropertydescriptionBinding(bindingComponent, view);
        }
    }
}
