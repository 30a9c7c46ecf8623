/*
 * Holds the five views of a room row (name, dimensions, level, details text and divider) so
 * calling code can fill them directly; it binds no data. mapBindings finds the root by tag and the
 * five children by id. The constructor stores each view in a public field, then invalidateAll
 * starts an update pass that only clears the dirty flag. Factories that inflate without
 * DataBindingUtil pass the new view to bind, which checks the root tag before building.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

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

/**
 * Binding for R.layout.row_room_details: name, level, dimensions and (when given) features of one
 * room, with a divider below.
 */
public class RowRoomDetailsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index order: 1 name, 2 dimensions, 3 level, 4 details, 5 divider; the constructor reads
        // the slots with the same numbers.
        sViewsWithIds.put(R.id.tv_RoomName, 1);
        sViewsWithIds.put(R.id.tv_Dimensions, 2);
        sViewsWithIds.put(R.id.tv_Level, 3);
        sViewsWithIds.put(R.id.tv_RoomDetails, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvRoomName;
    @NonNull
    public final TextView tvDimensions;
    @NonNull
    public final TextView tvLevel;
    @NonNull
    public final TextView tvRoomDetails;
    @NonNull
    public final View divider;
    // variables

    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowRoomDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the root at 0 plus the five id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is reset; the five children were located by id, not by tag.
        this.mboundView0.setTag(null);
        this.tvRoomName = (TextView) bindings[1];
        this.tvDimensions = (TextView) bindings[2];
        this.tvLevel = (TextView) bindings[3];
        this.tvRoomDetails = (TextView) bindings[4];
        this.divider = (View) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single flag bit is enough, as there are no variables to track separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The row takes no variables, so every id is refused and the object is left untouched.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields were registered (field count 0), so any change report is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After this, hasPendingBindings returns false until invalidateAll sets 0x1 again.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RowRoomDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowRoomDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the row joins root at once; the cast needs DataBindingUtil to
        // return this class for row_room_details.
        return (RowRoomDetailsBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.row_room_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowRoomDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowRoomDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the caller must attach the view and no parent layout
        // params are applied.
        return bind(inflater.inflate(R.layout.row_room_details, null, false), bindingComponent);
    }
    @NonNull
    public static RowRoomDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowRoomDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view inflated from row_room_details carries this tag; any other view throws.
        if (!"layout/row_room_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Construction maps the views and queues the first pass before the binding is returned.
        return new RowRoomDetailsBinding(bindingComponent, view);
    }
}
