/*
 * Binds the rooms-information layout: a root LinearLayout holding two included layouts, the
 * standard toolbar and a room-category section. The constructor maps three slots, registers both
 * children as contained bindings and calls invalidateAll, which sets bit 4 and invalidates both
 * children. Change callbacks from the children set bit 1 for the category and bit 2 for the
 * toolbar. executeBindings clears the flags and then runs the toolbar and category bindings, so
 * this class only coordinates the two children.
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

public class FragmentRoomsinformationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final DetRoomscategoryBinding roomsCategory;
    @NonNull
    public final LinearLayout roomsInfoLayout;
    @Nullable
    public final ToolbarStandardBinding toolbarView;
    /**
     * Bit 1 means the category changed, bit 2 the toolbar, and bit 4 a full rebind.
     */
    private long mDirtyFlags;

    public FragmentRoomsinformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields: 0 for the category and 1 for the toolbar, matching
        // onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root, slot 1 the toolbar include and slot 2 the category include; no view
        // is looked up by id alone.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.roomsCategory = (DetRoomscategoryBinding) bindings[2];
        this.setContainedBinding(this.roomsCategory);
        this.roomsInfoLayout = (LinearLayout) bindings[0];
        this.roomsInfoLayout.setTag(null);
        this.toolbarView = (ToolbarStandardBinding) bindings[1];
        this.setContainedBinding(this.toolbarView);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both children are invalidated as well, so a full rebind of this layout also
            // refreshes them.
            this.mDirtyFlags = 4L;
        }

        this.toolbarView.invalidateAll();
        this.roomsCategory.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean result;
        synchronized (this) {
            // Even when this binding has no flags set, pending work in either child still makes
            // the result true.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (!this.toolbarView.hasPendingBindings() && !this.roomsCategory.hasPendingBindings()) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // Id 0 is the category and id 1 the toolbar, the reverse of the order in which their slots
        // are numbered.
        switch (localFieldId) {
            case 0:
                changed = this.onChangeRoomsCategory((DetRoomscategoryBinding) object, fieldId);
                break;
            case 1:
                changed = this.onChangeToolbarView((ToolbarStandardBinding) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    private boolean onChangeRoomsCategory(DetRoomscategoryBinding roomsCategory, int fieldId) {
        boolean result;
        // Only fieldId 0 sets bit 1; other category field ids return false and leave the flags
        // unchanged.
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

    private boolean onChangeToolbarView(ToolbarStandardBinding toolbarView, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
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
        // The flags are cleared but never tested, because this layout binds no values of its own;
        // the children run on every pass.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The toolbar runs before the category on every pass.
        executeBindingsOn(this.toolbarView);
        executeBindingsOn(this.roomsCategory);
    }

    @NonNull
    public static FragmentRoomsinformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRoomsinformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRoomsinformationBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_roomsinformation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRoomsinformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRoomsinformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.fragment_roomsinformation, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRoomsinformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRoomsinformationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is missing or names another layout is rejected before any slot is read.
        if (!"layout/fragment_roomsinformation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new FragmentRoomsinformationBinding(bindingComponent, view);
        }
    }

    static {
        // The three slots match the count passed to mapBindings; both includes sit under view 0
        // and fill slots 1 and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"toolbar_standard", "det_roomscategory"}, new int[] {1, 2}, new int[] {R.layout.toolbar_standard, R.layout.det_roomscategory});
        // Null because every view here is reached through a binding tag or an include.
        sViewsWithIds = null;
    }
}
