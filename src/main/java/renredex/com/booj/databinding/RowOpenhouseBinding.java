/*
 * Binds an open-house row: a calendar icon and date and time texts inside a LinearLayout root,
 * plus a divider and a container found by id. Its single pass applies colors from static values of
 * ColorConfigurator2, tinting the icon and coloring both texts. That pass runs only when bit 0x2
 * is set, and only invalidateAll sets it. The constructor calls invalidateAll, so the colors are
 * applied on the first bind and again after any later invalidateAll.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RowOpenhouseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The divider and container carry ids but no bindings, so they are listed here to take
        // slots 4 and 5 after the root and the three bound views at 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.open_house_container, 5);
    }
    // views
    @NonNull
    public final ImageView calendarImg;
    @Nullable
    public final View divider;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout openHouseContainer;
    @NonNull
    public final TextView openHouseDateTv;
    @NonNull
    public final TextView openHouseTimeTv;
    // variables
    @Nullable
    private ColorConfigurator2 mColorConfig2;

    public RowOpenhouseBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observer slots, since nothing observable is bound.
        super(bindingComponent, root, 0);
        // Six slots: root, icon, date text, time text, divider, container.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.calendarImg = (ImageView) bindings[1];
        this.calendarImg.setTag(null);
        this.divider = (View) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openHouseContainer = (RelativeLayout) bindings[5];
        this.openHouseDateTv = (TextView) bindings[2];
        this.openHouseDateTv.setTag(null);
        this.openHouseTimeTv = (TextView) bindings[3];
        this.openHouseTimeTv.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones starting value of
        // mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the only bit that executeBindings checks.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than this one returns false, so the caller knows the variable is not used
        // here.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        // Only stores the value: no dirty bit is set and no rebind is requested, and
        // executeBindings reads static values rather than this field.
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps the bit from a concurrent
            // invalidateAll for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorConfig2OpenHouseCalendar = 0;
        int textColorRColorBlackTextColor = 0;

        if ((dirtyFlags & 0x2L) != 0) {
                // colors are read from the static configurator
                colorConfig2OpenHouseCalendar = ColorConfigurator2.getOpenHouseCalendar();
                textColorRColorBlackTextColor = ColorConfigurator2.black_text;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 21
            if (getBuildSdkInt() >= 21) {
                // Below API 21 the icon tint is skipped, while both text colors are still applied.
                this.calendarImg.setImageTintList(Converters.convertColorToColorStateList(colorConfig2OpenHouseCalendar));
            }
            this.openHouseDateTv.setTextColor(textColorRColorBlackTextColor);
            this.openHouseTimeTv.setTextColor(textColorRColorBlackTextColor);
        }
    }

    @NonNull
    public static RowOpenhouseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowOpenhouseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowOpenhouseBinding) DataBindingUtil.inflate(inflater, R.layout.row_openhouse, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowOpenhouseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowOpenhouseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.row_openhouse, null, false), bindingComponent);
    }

    @NonNull
    public static RowOpenhouseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowOpenhouseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as the root of row_openhouse can be bound; any other tag, including
        // null, throws.
        if (!"layout/row_openhouse_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowOpenhouseBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
