/*
 * Binds the empty/loading layout, whose root ViewFlipper is driven by three inputs: a view mode, a
 * view state and an arbitrary object. Each setter stores its value, sets its own dirty bit (1, 2
 * or 4), notifies property listeners and requests a rebind. Bit 8 marks a full refresh. When any
 * of the four bits is set, executeBindings passes all three current values together to
 * BindingHelper.setLoadingView. The other views are exposed as final fields for callers, but
 * binding never writes to them.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.view.BindingHelper;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class EmptyLoadingMasterBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnActionButton;
    @NonNull
    public final CardView cardviewActionButton;
    @NonNull
    public final ImageView ivEmptyFooter;
    @NonNull
    public final ImageView ivStatusError;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final TextView tvEmptyLine1;
    @NonNull
    public final TextView tvEmptyLine2;
    @NonNull
    public final TextView tvLoadingError;
    @NonNull
    public final ViewFlipper viewFlipper;
    /**
     * Pending-work mask: 1 view mode, 2 random object, 4 view state, 8 full refresh.
     */
    private long mDirtyFlags;
    @Nullable
    private Object mRandomObject;
    @Nullable
    private int mViewMode;
    @Nullable
    private int mViewState;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_Loading, 1);
        sViewsWithIds.put(R.id.iv_StatusError, 2);
        sViewsWithIds.put(R.id.tv_LoadingError, 3);
        sViewsWithIds.put(R.id.iv_EmptyFooter, 4);
        sViewsWithIds.put(R.id.tv_EmptyLine1, 5);
        sViewsWithIds.put(R.id.tv_EmptyLine2, 6);
        sViewsWithIds.put(R.id.cardview_ActionButton, 7);
        sViewsWithIds.put(R.id.btn_ActionButton, 8);
    }

    public EmptyLoadingMasterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Nine slots: the root plus the eight id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnActionButton = (TextView) bindings[8];
        this.cardviewActionButton = (CardView) bindings[7];
        this.ivEmptyFooter = (ImageView) bindings[4];
        this.ivStatusError = (ImageView) bindings[2];
        this.pbLoading = (ProgressBar) bindings[1];
        this.tvEmptyLine1 = (TextView) bindings[5];
        this.tvEmptyLine2 = (TextView) bindings[6];
        this.tvLoadingError = (TextView) bindings[3];
        this.viewFlipper = (ViewFlipper) bindings[0];
        // Only the root carries a binding tag to clear; the id-mapped views are found without one.
        this.viewFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any value with bit 8 set passes the 15 mask in executeBindings, so a full refresh
            // always re-runs setLoadingView.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no child bindings, so only this mask decides.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 137 and 139 cast to Integer and unbox into an int, so a null there throws
        // NullPointerException and a non-Integer throws ClassCastException.
        if (137 == variableId) {
            setViewMode((Integer) variable);
            return true;
        } else if (113 == variableId) {
            setRandomObject(variable);
            return true;
        } else if (139 != variableId) {
            return false;
        } else {
            setViewState((Integer) variable);
            return true;
        }
    }

    public void setViewMode(int ViewMode) {
        this.mViewMode = ViewMode;
        // The value is written before the lock, and only the flag update is synchronized.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Listeners are notified before the rebind request, so they see the new value at once.
        notifyPropertyChanged(137);
        super.requestRebind();
    }

    public int getViewMode() {
        return this.mViewMode;
    }

    public void setRandomObject(@Nullable Object RandomObject) {
        this.mRandomObject = RandomObject;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Nullable
    public Object getRandomObject() {
        return this.mRandomObject;
    }

    public void setViewState(int ViewState) {
        this.mViewState = ViewState;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }

    public int getViewState() {
        return this.mViewState;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Take the pending mask and reset it in one locked step.
            this.mDirtyFlags = 0;
        }
        // Values are read after the reset, so a setter that runs during this pass sets a new bit
        // and is picked up next time.
        int viewMode = this.mViewMode;
        Object randomObject = this.mRandomObject;
        int viewState = this.mViewState;
        // 15 covers bits 1, 2, 4 and 8. Example: setViewState(2) sets bit 4, 4 & 15 = 4, so
        // setLoadingView gets the current mode, state 2 and the current object.
        if ((15 & dirtyFlags) != 0) {
            BindingHelper.setLoadingView(this.viewFlipper, viewMode, viewState, randomObject);
        }
    }

    @NonNull
    public static EmptyLoadingMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyLoadingMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (EmptyLoadingMasterBinding) DataBindingUtil.inflate(inflater, R.layout.empty_loading_master, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EmptyLoadingMasterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyLoadingMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.empty_loading_master, null, false), bindingComponent);
    }

    @NonNull
    public static EmptyLoadingMasterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyLoadingMasterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout throws a RuntimeException that names its tag.
        if ("layout/empty_loading_master_0".equals(view.getTag())) {
            return new EmptyLoadingMasterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
