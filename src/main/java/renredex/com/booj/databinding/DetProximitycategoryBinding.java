/*
 * Hosts three copies of the same proximity-circle layout, plus a RecyclerView for area scores and
 * a view-more button. It has no variable of its own. The three child bindings are exposed as
 * proxScore1 to proxScore3, and this class sets no values on them. It keeps them in step instead:
 * invalidateAll and hasPendingBindings extend to them, and executeBindings runs their passes.
 * Child changes set dirty bits 0x1 to 0x4, but executeBindings runs all three children whatever
 * the flags hold.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.BR;
import renredex.com.booj.R;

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

/**
 * Binding for R.layout.det_proximitycategory: three proximity circles (walk, transit, bike
 * scores), the area score rows and a button for the full area stats.
 */
public class DetProximitycategoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // setIncludes(1, ...) places the three includes inside the inner LinearLayout at slot 1,
        // so their bindings fill slots 2 to 4. The same layout name appears three times, once for
        // each circle.
        sIncludes.setIncludes(1,
            new String[] {"v_proximity_circle", "v_proximity_circle", "v_proximity_circle"},
            new int[] {2, 3, 4},
            new int[] {R.layout.v_proximity_circle, R.layout.v_proximity_circle, R.layout.v_proximity_circle});
        // The RecyclerView and the button are found by id and take slots 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.area_scores_rv, 5);
        sViewsWithIds.put(R.id.view_more, 6);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    public final VProximityCircleBinding proxScore1;
    @Nullable
    public final VProximityCircleBinding proxScore2;
    @Nullable
    public final VProximityCircleBinding proxScore3;
    @NonNull
    public final RecyclerView areaScoresRv;
    @NonNull
    public final TextView viewMore;
    // variables

    // dirty flags: 0x1 proxScore1, 0x2 proxScore2, 0x4 proxScore3, 0x8 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DetProximitycategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 local field slots match the three cases handled in onFieldChange.
        super(bindingComponent, root, 3);
        // Seven slots: the two LinearLayouts, the three child bindings and the two id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        // The inner LinearLayout is mapped because it holds the includes. Its tag is then cleared,
        // and nothing else in this class touches it.
        this.mboundView1.setTag(null);
        this.proxScore1 = (VProximityCircleBinding) bindings[2];
        setContainedBinding(this.proxScore1);
        this.proxScore2 = (VProximityCircleBinding) bindings[3];
        setContainedBinding(this.proxScore2);
        this.proxScore3 = (VProximityCircleBinding) bindings[4];
        setContainedBinding(this.proxScore3);
        this.areaScoresRv = (RecyclerView) bindings[5];
        this.viewMore = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the invalidate-all bit 0x8 is set here. The children are invalidated as well
            // because their own flags decide what they bind.
            mDirtyFlags = 0x8L;
        }
        proxScore1.invalidateAll();
        proxScore2.invalidateAll();
        proxScore3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work makes this binding pending, even when its own flags are
        // zero.
        if (proxScore1.hasPendingBindings()) {
            return true;
        }
        if (proxScore2.hasPendingBindings()) {
            return true;
        }
        if (proxScore3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable is declared on this layout, so every id is refused and nothing is stored.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProxScore1((VProximityCircleBinding) object, fieldId);
            case 1 :
                return onChangeProxScore2((VProximityCircleBinding) object, fieldId);
            case 2 :
                return onChangeProxScore3((VProximityCircleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProxScore1(VProximityCircleBinding ProxScore1, int fieldId) {
        // Only a whole-object change of the first circle (BR._all) sets 0x1; other field ids
        // return false. The second and third handlers do the same with 0x2 and 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProxScore2(VProximityCircleBinding ProxScore2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProxScore3(VProximityCircleBinding ProxScore3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are only cleared here. No branch depends on them, so every pass runs all
            // three circles' bindings.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings inside this pass, in the order
        // circle 1, 2, 3.
        executeBindingsOn(proxScore1);
        executeBindingsOn(proxScore2);
        executeBindingsOn(proxScore3);
    }

    @NonNull
    public static DetProximitycategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetProximitycategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DetProximitycategoryBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.det_proximitycategory, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DetProximitycategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetProximitycategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated detached, with no parent, and bind then checks the root's tag.
        return bind(inflater.inflate(R.layout.det_proximitycategory, null, false), bindingComponent);
    }
    @NonNull
    public static DetProximitycategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetProximitycategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view inflated from det_proximitycategory carries this tag; any other view throws.
        if (!"layout/det_proximitycategory_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetProximitycategoryBinding(bindingComponent, view);
    }
}
