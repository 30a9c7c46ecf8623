/*
 * Binds the det_propertynotes layout and colors its add-note button, section header and notes text
 * from static ColorConfigurator2 values. Every inflate and bind overload reaches the constructor,
 * which maps four tagged views, sets dirty bit 2 and requests a rebind. executeBindings later
 * takes and clears mDirtyFlags under the object lock and applies the three colors when bit 2 was
 * set. The synchronized blocks guard only mDirtyFlags, the state shared by invalidation and
 * binding.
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
import android.widget.TextView;

public class DetPropertynotesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, each of the four views is located only through its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final CustomFontTextView addNoteBtn;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final TextView notesContent;
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    /**
     * All bits set at first, but the constructor's invalidateAll replaces this with 2, the only
     * bit tested.
     */
    private long mDirtyFlags = -1L;

    public DetPropertynotesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots by tag index: 0 is the root, 1 the header, 2 the notes text and 3 the
        // add-note button. A smaller count would make bindings[3] fail.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The slot is cast to CustomFontTextView, so the layout must declare that view type at
        // index 3.
        this.addNoteBtn = (CustomFontTextView) bindings[3];
        // Tags served only to locate views; after clearing them, setRootTag leaves the root as the
        // only tagged view.
        this.addNoteBtn.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.notesContent = (TextView) bindings[2];
        this.notesContent.setTag(null);
        this.setRootTag(root);
        // Schedules the first pass so the colors appear without any variable being set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which works because 2 is the only flag in use.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending;
            // Reports true from construction until executeBindings resets the flags to 0.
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
        // Only id 28 is handled. Other ids return false, and a value of another type fails the
        // cast.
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
        // No observable fields are registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Zeroing the flags under the lock before updating keeps an invalidateAll made during
            // the updates from being lost; it sets the flag again for another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int colorConfig2BlackText = 0;
        // Worked trace: after construction dirtyFlags is 2, and 2 & 2 = 2, so black_text is read.
        // With 0, both blocks are skipped and the views keep their colors.
        if ((dirtyFlags & 2L) != 0L) {
            colorConfig2BlackText = ColorConfigurator2.black_text;
        }

        if ((dirtyFlags & 2L) != 0L) {
            // The add-note button uses the action color and the header uses the header color, both
            // read from static getters on each pass.
            this.addNoteBtn.setTextColor(ColorConfigurator2.getPropertyDetailsSectionAction());
            this.mboundView1.setTextColor(ColorConfigurator2.getPropertyDetailsSectionHeader());
            this.notesContent.setTextColor(colorConfig2BlackText);
        }
    }

    @NonNull
    public static DetPropertynotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetPropertynotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil choosing this class for the det_propertynotes layout.
        return (DetPropertynotesBinding) DataBindingUtil.inflate(inflater, R.layout.det_propertynotes, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DetPropertynotesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetPropertynotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still runs.
        return bind(inflater.inflate(R.layout.det_propertynotes, null, false), bindingComponent);
    }

    @NonNull
    public static DetPropertynotesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetPropertynotesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or with no tag, throws instead of being bound to the wrong
        // views.
        if (!"layout/det_propertynotes_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DetPropertynotesBinding(bindingComponent, view);
        }
    }
}
