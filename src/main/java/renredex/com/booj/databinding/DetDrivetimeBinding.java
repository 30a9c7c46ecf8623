/*
 * Colors the det_drivetime layout: the header, the edit button, three labels and the empty-state
 * text. The colors come from static members of ColorConfigurator2, not from the stored
 * mColorConfig2, and are applied only when bit 2 of mDirtyFlags is set. Only invalidateAll sets
 * that bit, and the constructor calls it. No observables are registered, so nothing else marks
 * this binding dirty.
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
import android.widget.TextView;

public class DetDrivetimeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Only bit 2 is used: invalidateAll sets it and executeBindings clears it.
     */
    private long mDirtyFlags;
    @NonNull
    public final LinearLayout driveTimeHeaderContainer;
    @NonNull
    public final RecyclerView driveTimeRv;
    @NonNull
    public final CustomFontTextView editPlacesBtn;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    public final TextView noPlacesSavedTv;
    @Nullable
    private ColorConfigurator2 mColorConfig2;

    static {
        sIncludes = null;
        // Only the RecyclerView is mapped by id, to slot 8; the other slots, 0 to 7, hold views
        // the layout binds directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drive_time_rv, 8);
    }

    public DetDrivetimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero listener slots, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Nine slots in all, 0 to 8, matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.driveTimeHeaderContainer = (LinearLayout)bindings[3];
        this.driveTimeHeaderContainer.setTag(null);
        this.driveTimeRv = (RecyclerView)bindings[8];
        this.editPlacesBtn = (CustomFontTextView)bindings[7];
        this.editPlacesBtn.setTag(null);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView)bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (TextView)bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView)bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView)bindings[6];
        this.mboundView6.setTag(null);
        this.noPlacesSavedTv = (TextView)bindings[2];
        this.noPlacesSavedTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                        // The only bit that executeBindings checks.
                        this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 28 is the only id accepted. Any other id returns false and stores nothing.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        // Stores the value only. It sets no bit and requests no rebind, and executeBindings reads
        // ColorConfigurator2's static members instead of this field.
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return this.mColorConfig2;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no listener slots, no field change can mark this binding dirty.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags under the lock, so an invalidateAll during this pass
            // triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int ColorConfig2BlackText = 0;
        if ((dirtyFlags & 2L) != 0L) {
            // Read once, so the same color is applied to all four body text views below.
            ColorConfig2BlackText = ColorConfigurator2.black_text;
        }

        if ((dirtyFlags & 2L) != 0L) {
            // The button takes the section action color and mboundView1 the section header color;
            // the remaining views use black_text.
            this.editPlacesBtn.setTextColor(ColorConfigurator2.getPropertyDetailsSectionAction());
            this.mboundView1.setTextColor(ColorConfigurator2.getPropertyDetailsSectionHeader());
            this.mboundView4.setTextColor(ColorConfig2BlackText);
            this.mboundView5.setTextColor(ColorConfig2BlackText);
            this.mboundView6.setTextColor(ColorConfig2BlackText);
            this.noPlacesSavedTv.setTextColor(ColorConfig2BlackText);
        }
    }

    @NonNull
    public static DetDrivetimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetDrivetimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DetDrivetimeBinding)DataBindingUtil.inflate(inflater, R.layout.det_drivetime, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DetDrivetimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetDrivetimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root's layout tag.
        return bind(inflater.inflate(R.layout.det_drivetime, null, false), bindingComponent);
    }

    @NonNull
    public static DetDrivetimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetDrivetimeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout fails here with a RuntimeException that shows its actual tag.
        if (!"layout/det_drivetime_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DetDrivetimeBinding(bindingComponent, view);
        }
    }
}
