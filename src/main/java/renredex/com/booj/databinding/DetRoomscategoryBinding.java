/*
 * Wraps the det_roomscategory layout and exposes its root, room list, button container and
 * view-all text as typed public fields. The inflate overloads and the two-argument bind all reach
 * the constructor, which sorts the views into a four-slot array by id and then marks the binding
 * dirty. No variables or observable fields exist, so the dirty flags only track whether a binding
 * pass is still owed. A pass clears them without touching any view.
 */
package renredex.com.booj.databinding;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding for R.layout.det_roomscategory: the room rows and a view-all button.
 * RoomInformationFragment includes it and hides the button.
 */
public class DetRoomscategoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps rooms_rv to slot 1, viewAllContainer to slot 2 and view_all to slot 3, which leaves
     * slot 0 for the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rooms_rv, 1);
        sViewsWithIds.put(R.id.viewAllContainer, 2);
        sViewsWithIds.put(R.id.view_all, 3);
    }

    // views
    @NonNull
    public final LinearLayout detRoomsLayout;
    @NonNull
    public final RecyclerView roomsRv;
    @NonNull
    public final RelativeLayout viewAllContainer;
    @NonNull
    public final TextView viewAll;
    // variables

    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DetRoomscategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 4 covers the root and the three id-mapped views, and each cast below depends
        // on the slot order set in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.detRoomsLayout = (LinearLayout) bindings[0];
        // The root is public here as detRoomsLayout, unlike the private root fields of the sibling
        // bindings. Its layout tag is still cleared, so bind cannot be called twice on the same
        // view.
        this.detRoomsLayout.setTag(null);
        this.roomsRv = (RecyclerView) bindings[1];
        this.viewAllContainer = (RelativeLayout) bindings[2];
        this.viewAll = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Right after construction the flags hold 0x1, so this returns true until executeBindings
        // zeroes them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always yields false because no variable id is handled, whatever object is passed.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch means no local field is observed, so a field change never asks for a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DetRoomscategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetRoomscategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil returns a binding of this class for det_roomscategory.
        // If attachToRoot is true, the inflated tree is added to root.
        return (DetRoomscategoryBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.det_roomscategory, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DetRoomscategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetRoomscategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.det_roomscategory, null, false), bindingComponent);
    }
    @NonNull
    public static DetRoomscategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetRoomscategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view inflated from det_roomscategory carries this tag; any other view throws.
        if (!"layout/det_roomscategory_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetRoomscategoryBinding(bindingComponent, view);
    }
}
