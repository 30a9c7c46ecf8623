/*
 * Binds the property-location fragment layout to typed view fields and restyles its
 * point-of-interest panel with ColorConfigurator2 colors. The constructor maps the inflated tree
 * into 14 slots, takes the views and the two included child bindings from fixed slots, and then
 * calls invalidateAll. The shared state is mDirtyFlags. invalidateAll sets bit 8, change callbacks
 * from the toolbar and footer children set bits 1 and 2, and executeBindings takes and clears the
 * flags under the object's lock before applying colors and running both children. The static
 * inflate and bind methods create instances.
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
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;

public class FragmentPropertylocationBinding extends ViewDataBinding {
    /**
     * Filled in the static block: slots 8 and 9 receive the toolbar_standard and
     * map_footer_buttons includes, so those two fields hold child bindings rather than views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views with no binding tag to slots 10 to 13; executeBindings never styles these
     * views, they are only looked up.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout contentBoss;
    @NonNull
    public final MapView map;
    @Nullable
    public final MapFooterButtonsBinding mapFooterButtons;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView poiClear;
    @NonNull
    public final RelativeLayout poiContainer;
    @NonNull
    public final TextView poiDistance;
    @NonNull
    public final ImageView poiExpand;
    @NonNull
    public final FrameLayout poiOverlay;
    @NonNull
    public final TextView poiPlacesFound;
    @NonNull
    public final TextView poiTitle;
    @NonNull
    public final CoordinatorLayout propertyLocationLayout;
    @NonNull
    public final RelativeLayout rlSearchProgress;
    @Nullable
    public final ToolbarStandardBinding toolbarView;
    /**
     * Bit set of pending work: 1 means the toolbar child changed, 2 the footer child, 8 a full
     * rebind; zero means nothing is pending.
     */
    private long mDirtyFlags;
    @Nullable
    private ColorConfigurator2 mColorConfig2;

    public FragmentPropertylocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of local field ids this binding observes, matching cases 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2);
        // All bits set until invalidateAll at the end of the constructor replaces them with 8.
        this.mDirtyFlags = -1L;
        // Tagged views fill slots 0 to 7, the included layouts fill slots 8 and 9, and the id-only
        // views from sViewsWithIds fill slots 10 to 13.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.contentBoss = (FrameLayout) bindings[10];
        this.map = (MapView) bindings[11];
        this.mapFooterButtons = (MapFooterButtonsBinding) bindings[9];
        this.setContainedBinding(this.mapFooterButtons);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Views that carry a binding tag have it cleared once captured; views reached only through
        // sViewsWithIds, such as poiContainer, are left as they are.
        this.mboundView0.setTag(null);
        this.poiClear = (ImageView) bindings[7];
        this.poiClear.setTag(null);
        this.poiContainer = (RelativeLayout) bindings[12];
        this.poiDistance = (TextView) bindings[5];
        this.poiDistance.setTag(null);
        this.poiExpand = (ImageView) bindings[6];
        this.poiExpand.setTag(null);
        this.poiOverlay = (FrameLayout) bindings[13];
        this.poiPlacesFound = (TextView) bindings[4];
        this.poiPlacesFound.setTag(null);
        this.poiTitle = (TextView) bindings[3];
        this.poiTitle.setTag(null);
        this.propertyLocationLayout = (CoordinatorLayout) bindings[1];
        this.propertyLocationLayout.setTag(null);
        this.rlSearchProgress = (RelativeLayout) bindings[2];
        this.rlSearchProgress.setTag(null);
        this.toolbarView = (ToolbarStandardBinding) bindings[8];
        this.setContainedBinding(this.toolbarView);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        this.setRootTag(root);
        // Queues the first color pass so the panel is styled before it is first drawn.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: any pending bit 1 or 2 is dropped, because bit 8 already
            // forces the color pass and both children are invalidated just below.
            this.mDirtyFlags = 8L;
        }

        this.toolbarView.invalidateAll();
        this.mapFooterButtons.invalidateAll();
        // Schedules executeBindings instead of running it, so several invalidations before the
        // next frame collapse into one pass.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean result;
        synchronized (this) {
            // Own flags are checked under the lock first; the children are asked only when this
            // binding has nothing pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (!this.toolbarView.hasPendingBindings() && !this.mapFooterButtons.hasPendingBindings()) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 28 is handled, by routing it to setColorConfig2; any other id returns false.
        if (28 == variableId) {
            this.setColorConfig2((ColorConfigurator2) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 colorConfig2) {
        this.mColorConfig2 = colorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return this.mColorConfig2;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // localFieldId 0 is the toolbar and 1 is the footer; any other id reports no change.
        switch (localFieldId) {
            case 0:
                changed = this.onChangeToolbarView((ToolbarStandardBinding) object, fieldId);
                break;
            case 1:
                changed = this.onChangeMapFooterButtons((MapFooterButtonsBinding) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    private boolean onChangeToolbarView(ToolbarStandardBinding toolbarView, int fieldId) {
        boolean result;
        // Only fieldId 0 sets bit 1; other toolbar field ids return false and leave the flags as
        // they were.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    private boolean onChangeMapFooterButtons(MapFooterButtonsBinding mapFooterButtons, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 marks a footer change but does not trigger the color block, which tests
                // only bit 8.
                this.mDirtyFlags |= 2L;
            }

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing inside the lock means a change that arrives during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int colorConfig2GreyText = 0;
        int colorConfig2GetMapButtonPrimary = 0;
        int colorConfig2BlackText = 0;
        // Example: right after invalidateAll the flags are 8, and 8 & 8 is nonzero, so the colors
        // are read. If only the footer changed, the flags are 2, 2 & 8 is 0, and the locals stay 0
        // and are never applied.
        if ((dirtyFlags & 8L) != 0L) {
            colorConfig2GreyText = ColorConfigurator2.grey_text;
            colorConfig2GetMapButtonPrimary = ColorConfigurator2.getMapButtonPrimary();
            colorConfig2BlackText = ColorConfigurator2.black_text;
        }

        if ((dirtyFlags & 8L) != 0L) {
            // setImageTintList exists only from API 21, so on older devices the two icons keep
            // their layout tint while the text colors below still apply.
            if (this.getBuildSdkInt() >= 21) {
                this.poiClear.setImageTintList(Converters.convertColorToColorStateList(colorConfig2GetMapButtonPrimary));
                this.poiExpand.setImageTintList(Converters.convertColorToColorStateList(colorConfig2GetMapButtonPrimary));
            }

            this.poiDistance.setTextColor(colorConfig2GreyText);
            this.poiPlacesFound.setTextColor(colorConfig2GreyText);
            this.poiTitle.setTextColor(colorConfig2BlackText);
            ViewBindingAdapter.setBackground(this.rlSearchProgress, ColorConfigurator2.getOutlineBox());
        }

        // The children run after the colors on every pass, whatever the flags hold, so their
        // pending work is flushed together with the parent's.
        executeBindingsOn(this.toolbarView);
        executeBindingsOn(this.mapFooterButtons);
    }

    @NonNull
    public static FragmentPropertylocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPropertylocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPropertylocationBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_propertylocation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPropertylocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPropertylocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.fragment_propertylocation, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPropertylocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPropertylocationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check calls equals on the literal, so a null or different tag fails it and throws
        // instead of casting the wrong views into the slots.
        if (!"layout/fragment_propertylocation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new FragmentPropertylocationBinding(bindingComponent, view);
        }
    }

    static {
        // Sized 14 to match the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The arguments are the index of the view holding the include, the layout name, the slot
        // it fills and its layout resource: the footer sits under view 1 and fills slot 9, and the
        // toolbar sits under view 0 and fills slot 8.
        sIncludes.setIncludes(1, new String[] {"map_footer_buttons"}, new int[] {9}, new int[] {R.layout.map_footer_buttons});
        sIncludes.setIncludes(0, new String[] {"toolbar_standard"}, new int[] {8}, new int[] {R.layout.toolbar_standard});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_boss, 10);
        sViewsWithIds.put(R.id.map, 11);
        sViewsWithIds.put(R.id.poi_container, 12);
        sViewsWithIds.put(R.id.poi_overlay, 13);
    }
}
