/*
 * Binds the det_propertylocation layout: it colors the section header, two button labels and two
 * button icons, gives two buttons white backgrounds and tints a pin image. It also exposes a map
 * container and a MapView for callers. The constructor maps twelve views and requests a rebind
 * with dirty bit 2 set. executeBindings clears the flags under the lock and, when bit 2 was set,
 * reads the static ColorConfigurator2 colors once and applies them. Image tints are set only on
 * API 21 and above, while backgrounds and text colors are set on every version. mDirtyFlags is the
 * only state guarded by the synchronized blocks.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;

public class DetPropertylocationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the three untagged views found by resource id: the mini map layout, the map container
     * and the MapView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout btnDirections;
    @NonNull
    public final LinearLayout btnPoi;
    @NonNull
    public final FrameLayout contentMap;
    @NonNull
    public final ImageView ivFakePropertyPin;
    @NonNull
    public final MapView mapView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    public final RelativeLayout rlMiniMap;
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 2, the only
     * bit executeBindings tests.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 9 to 11 follow the tagged slots 0 to 8, so the array must hold twelve entries.
        sViewsWithIds.put(R.id.rl_mini_map, 9);
        sViewsWithIds.put(R.id.content_map, 10);
        sViewsWithIds.put(R.id.mapView, 11);
    }

    public DetPropertylocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 8 are found by binding tag and 9 to 11 by id. A count below 12 would make
        // bindings[11] fail.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Slot 6 is the directions button and slot 3 the points-of-interest button. Their icon and
        // label sit in slots 7–8 and 4–5, as the tinting in executeBindings shows.
        this.btnDirections = (LinearLayout) bindings[6];
        this.btnDirections.setTag(null);
        this.btnPoi = (LinearLayout) bindings[3];
        this.btnPoi.setTag(null);
        // contentMap, mapView and rlMiniMap came from the id table and had no binding tag, so no
        // setTag(null) follows them.
        this.contentMap = (FrameLayout) bindings[10];
        this.ivFakePropertyPin = (ImageView) bindings[2];
        this.ivFakePropertyPin.setTag(null);
        this.mapView = (MapView) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.rlMiniMap = (RelativeLayout) bindings[9];
        this.setRootTag(root);
        // Forces a first binding pass so the colors and backgrounds are applied without any
        // variable being set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which suffices because only bit 2 is used.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending;
            // True from construction until executeBindings zeroes the flags.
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
        // Only id 28 is accepted. Other ids return false, and a value of the wrong type fails the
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
        // No observable fields are watched, so nothing here ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means an invalidation made during the
            // updates below sets the flag again and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once into locals because the action color is used for two text colors and two icon
        // tints, and white for two backgrounds. Both stay 0 when bit 2 is clear, but they are used
        // only inside the same guard.
        int colorConfig2PropertyDetailsSectionAction = 0;
        int colorConfig2White = 0;
        if ((dirtyFlags & 2L) != 0L) {
            colorConfig2PropertyDetailsSectionAction = ColorConfigurator2.getPropertyDetailsSectionAction();
            colorConfig2White = ColorConfigurator2.white;
        }

        // Example: dirtyFlags 2 gives 2 & 2 = 2, so every view below is updated. With 0, nothing
        // is touched.
        if ((dirtyFlags & 2L) != 0L) {
            // convertColorToDrawable wraps the int color in a ColorDrawable, so each button gets a
            // solid white background.
            ViewBindingAdapter.setBackground(this.btnDirections, Converters.convertColorToDrawable(colorConfig2White));
            ViewBindingAdapter.setBackground(this.btnPoi, Converters.convertColorToDrawable(colorConfig2White));
            this.mboundView1.setTextColor(ColorConfigurator2.getPropertyDetailsSectionHeader());
            this.mboundView5.setTextColor(colorConfig2PropertyDetailsSectionAction);
            this.mboundView8.setTextColor(colorConfig2PropertyDetailsSectionAction);
            // setImageTintList exists only from API 21. Below that the pin and both icons keep
            // their own colors, while text and backgrounds are still set.
            if (this.getBuildSdkInt() >= 21) {
                // The pin uses the primary color, while the two button icons share the action
                // color of their labels.
                this.ivFakePropertyPin.setImageTintList(Converters.convertColorToColorStateList(ColorConfigurator2.getPrimary()));
                this.mboundView4.setImageTintList(Converters.convertColorToColorStateList(colorConfig2PropertyDetailsSectionAction));
                this.mboundView7.setImageTintList(Converters.convertColorToColorStateList(colorConfig2PropertyDetailsSectionAction));
            }
        }
    }

    @NonNull
    public static DetPropertylocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetPropertylocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil choosing this class for the det_propertylocation
        // layout.
        return (DetPropertylocationBinding) DataBindingUtil.inflate(inflater, R.layout.det_propertylocation, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static DetPropertylocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetPropertylocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params apply, then
        // checks the tag in bind.
        return bind(inflater.inflate(R.layout.det_propertylocation, null, false), bindingComponent);
    }

    @NonNull
    public static DetPropertylocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetPropertylocationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tag from another layout, or a missing tag, throws here instead of producing a
        // binding with wrong views.
        if (!"layout/det_propertylocation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DetPropertylocationBinding(bindingComponent, view);
        }
    }
}
