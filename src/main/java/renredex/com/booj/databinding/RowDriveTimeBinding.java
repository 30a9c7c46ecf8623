/*
 * Binds the drive-time row layout: three text views for place, departure and time all get the
 * shared black_text color, and a divider view is exposed without binding. The constructor maps
 * five views and calls invalidateAll, which sets the refresh bit and requests a rebind.
 * executeBindings then copies and clears the bits under a lock and applies the color to the three
 * texts in one step. The static inflate and bind methods are the ways to obtain an instance, and
 * all end in the constructor.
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

public class RowDriveTimeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The divider has no binding expression, so it is looked up by id and placed in slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 4);
    }

    // views
    @Nullable
    public final View divider;
    @NonNull
    public final TextView dtDeparture;
    @NonNull
    public final TextView dtPlace;
    @NonNull
    public final TextView dtTime;
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    // StateFields
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowDriveTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots: 0 root layout, 1 place, 2 departure, 3 time, 4 divider, hence five entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // No setTag call here, since the divider was found by id rather than by a binding tag.
        this.divider = (View) bindings[4];
        this.dtDeparture = (TextView) bindings[2];
        this.dtDeparture.setTag(null);
        this.dtPlace = (TextView) bindings[1];
        this.dtPlace.setTag(null);
        this.dtTime = (TextView) bindings[3];
        this.dtTime.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests; it drives the color update of all
                // three texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 28 is handled; any other id returns false so the caller knows the variable was
        // ignored.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stored; no bit is set and no rebind is requested, and the texts take their color from
     * the static field.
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
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen together under the lock, so a refresh requested
            // meanwhile is kept for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorConfig2Black_text = 0;

        if ((dirtyFlags & 0x2L) != 0) {
            colorConfig2Black_text = ColorConfigurator2.black_text;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // All three texts get the same value read once above, so they always share one color
            // after a pass.
            this.dtDeparture.setTextColor(colorConfig2Black_text);
            this.dtPlace.setTextColor(colorConfig2Black_text);
            this.dtTime.setTextColor(colorConfig2Black_text);
        }
    }
    @NonNull
    public static RowDriveTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowDriveTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which creates this binding for the layout, then casts
        // it.
        return (RowDriveTimeBinding)DataBindingUtil.<RowDriveTimeBinding>inflate(inflater, R.layout.row_drive_time, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowDriveTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowDriveTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so root layout params wait until a caller attaches the view.
        return bind(inflater.inflate(R.layout.row_drive_time, null, false), bindingComponent);
    }
    @NonNull
    public static RowDriveTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowDriveTimeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that is not this layout's root, throwing before any child cast can
        // fail.
        if (!"layout/row_drive_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowDriveTimeBinding(bindingComponent, view);
    }
}
