/*
 * Binds the proximity circle layout, made of a root LinearLayout, a RelativeLayout, a ProximityTV,
 * a ProximityCircleWidget and a TextView. Three variables, an AnimationUtils, a ColorConfigurator2
 * and a DayOfSunshine, can be set through setVariable or their setters, but these only store the
 * references and executeBindings reads none of them. The only dirty bit in use is 8, set by
 * invalidateAll from the constructor. The pass it triggers colors both texts and the
 * RelativeLayout background from static ColorConfigurator2 fields. Instances come from the static
 * inflate and bind methods.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.models.DayOfSunshine;
import renredex.com.booj.view.ProximityCircleWidget;
import renredex.com.booj.view.ProximityTV;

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
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class VProximityCircleBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ProximityTV circleTv;
    @NonNull
    public final ProximityCircleWidget circleView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    public final TextView proximityTv;
    @Nullable
    private AnimationUtils mAnimUtil;
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    private long mDirtyFlags;
    @Nullable
    private DayOfSunshine mDosObject;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The circle widget is found by id into slot 4 and keeps its tag; the other four views are
        // found by binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.circle_view, 4);
    }

    public VProximityCircleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Five slots: 0 root, 1 RelativeLayout, 2 ProximityTV, 3 TextView, 4 circle widget; the
        // casts below depend on this order.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.circleTv = (ProximityTV) bindings[2];
        this.circleTv.setTag(null);
        this.circleView = (ProximityCircleWidget) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.proximityTv = (TextView) bindings[3];
        this.proximityTv.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value with bit 8 so the first pass applies the colors.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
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

    /**
     * Ids 8, 28 and 38 go to their setters, whose casts require the matching type; any other id
     * returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 8:
                setAnimUtil((AnimationUtils) variable);
                return true;
            case 28:
                setColorConfig2((ColorConfigurator2) variable);
                return true;
            case 38:
                setDosObject((DayOfSunshine) variable);
                return true;
            default:
                return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return this.mColorConfig2;
    }

    /**
     * Stores the reference only; no dirty bit is set and no rebind follows.
     */
    public void setDosObject(@Nullable DayOfSunshine DosObject) {
        this.mDosObject = DosObject;
    }

    @Nullable
    public DayOfSunshine getDosObject() {
        return this.mDosObject;
    }

    /**
     * Like the other setters, keeps the reference for getAnimUtil without scheduling a rebind.
     */
    public void setAnimUtil(@Nullable AnimationUtils AnimUtil) {
        this.mAnimUtil = AnimUtil;
    }

    @Nullable
    public AnimationUtils getAnimUtil() {
        return this.mAnimUtil;
    }

    protected void executeBindings() {
        long dirtyFlags;
        int colorConfig2BlackText;
        int colorConfig2GreyBackground;
        synchronized (this) {
            // Copying and clearing under the lock means an invalidateAll during this pass leaves
            // bit 8 set for a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        colorConfig2BlackText = 0;
        colorConfig2GreyBackground = 0;
        // Both colors are read from static fields only on a full refresh; otherwise they stay 0
        // and the block below is skipped, so 0 is never applied.
        if ((dirtyFlags & 8) != 0) {
            colorConfig2GreyBackground = ColorConfigurator2.grey_background;
            colorConfig2BlackText = ColorConfigurator2.black_text;
        }
        if ((dirtyFlags & 8) != 0) {
            this.circleTv.setTextColor(colorConfig2BlackText);
            // The background color is turned into a ColorDrawable before being set on the
            // RelativeLayout.
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(colorConfig2GreyBackground));
            this.proximityTv.setTextColor(colorConfig2BlackText);
        }
    }

    @NonNull
    public static VProximityCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VProximityCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (VProximityCircleBinding) DataBindingUtil.inflate(inflater, R.layout.v_proximity_circle, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VProximityCircleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VProximityCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent the view is inflated detached and then validated through bind.
        return bind(inflater.inflate(R.layout.v_proximity_circle, null, false), bindingComponent);
    }

    @NonNull
    public static VProximityCircleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VProximityCircleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binding requires the root view's tag to equal this layout's marker; otherwise a
        // RuntimeException reports the tag found.
        if ("layout/v_proximity_circle_0".equals(view.getTag())) {
            return new VProximityCircleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
