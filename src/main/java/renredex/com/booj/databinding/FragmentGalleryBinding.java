/*
 * Binds the gallery fragment layout: a root LinearLayout holding a position TextView, an included
 * toolbar binding and a ViewPager. setTotal and setPosition store their value, set a bit in
 * mDirtyFlags and ask for a rebind. executeBindings later takes a snapshot of those bits and
 * clears them, builds the position text and its visibility, applies both to the TextView and then
 * runs the toolbar's own bindings. A change reported by the toolbar binding reaches onFieldChange
 * as local field 0 and also marks this binding dirty. The static inflate and bind factories all
 * end in the constructor.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FragmentGalleryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots. Slot 0, the root, includes the toolbar_standard layout,
        // and that layout's binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_standard"},
            new int[] {2},
            new int[] {R.layout.toolbar_standard});
        // The ViewPager has an id but no binding expression, so it is found by id and stored in
        // slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 3);
    }
    // views
    @NonNull
    public final LinearLayout clayoutGallery;
    @Nullable
    public final ToolbarStandardBinding toolbarView;
    @NonNull
    public final TextView tvGalleryPosition;
    @NonNull
    public final ViewPager viewpager;
    // variables
    @Nullable
    private boolean mIsLoading;
    @Nullable
    private int mPosition;
    @Nullable
    private int mTotal;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Maps the inflated tree into four slots and takes each view from its slot. The 1 passed to
     * super is the number of observed local fields, here only the toolbar binding.
     */
    public FragmentGalleryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.clayoutGallery = (LinearLayout) bindings[0];
        // Clears the tag the mapping step used to find this view.
        this.clayoutGallery.setTag(null);
        this.toolbarView = (ToolbarStandardBinding) bindings[2];
        setContainedBinding(this.toolbarView);
        this.tvGalleryPosition = (TextView) bindings[1];
        this.tvGalleryPosition.setTag(null);
        this.viewpager = (ViewPager) bindings[3];
        setRootTag(root);
        // Marks everything dirty so the first pass applies all expressions even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x10 is the full-refresh bit and lies inside the
                // 0x1c mask that executeBindings tests.
                mDirtyFlags = 0x10L;
        }
        // The toolbar is invalidated too, because executeBindings only forwards to it through
        // executeBindingsOn.
        toolbarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due; otherwise the answer comes from the included
            // toolbar binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 134 and 102 are the same ids that setTotal and setPosition pass to
        // notifyPropertyChanged. An unknown id returns false, and a null value fails when it is
        // unboxed into the primitive parameter.
        if (72 == variableId) {
            setIsLoading((Boolean) variable);
        }
        else if (134 == variableId) {
            setTotal((Integer) variable);
        }
        else if (102 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value; it raises no dirty bit or rebind, and executeBindings does not read
     * it.
     */
    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
    }
    public boolean getIsLoading() {
        return this.mIsLoading;
    }

    public void setTotal(int Total) {
        this.mTotal = Total;
        synchronized(this) {
            // Bit 0x4 marks total as changed and falls within the 0x1c mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        // Schedules a pass rather than running one, so several setter calls in a row are applied
        // together.
        super.requestRebind();
    }
    public int getTotal() {
        return this.mTotal;
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x8 marks position as changed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    public int getPosition() {
        return this.mPosition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed field, the toolbar binding.
                return onChangeToolbarView((ToolbarStandardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarView(ToolbarStandardBinding toolbarView, int fieldId) {
        // Only field id 0 sets bit 0x1. That bit is outside the 0x1c mask, so it triggers a pass
        // without recomputing the text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a setter running during the pass sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int total = 0;
        int position = 0;
        boolean stateTotalGtOne = false;
        java.lang.String stateTotalPositionTotalAndroidStringFmtGalleryPhotoPosition = null;
        boolean statePositionGtZero = false;
        int viewHiddenVisibleGone = 0;

        total = mTotal;
        position = mPosition;

        // 0x1c covers total (0x4), position (0x8) and full refresh (0x10), so a toolbar-only
        // change skips this block.
        if ((dirtyFlags & 0x1cL) != 0) {
            if((total) > (1)) {
                stateTotalGtOne = true;
            }
            else {
                stateTotalGtOne = false;
            }
            // "position of total" text
            stateTotalPositionTotalAndroidStringFmtGalleryPhotoPosition = tvGalleryPosition.getResources().getString(R.string.fmt_GalleryPhotoPosition, position, total);
            // 0x100 and 0x80 only record which branch of total > 1 was taken in this pass and are
            // never stored back.
            if((dirtyFlags & 0x1cL) != 0) {
                if(stateTotalGtOne) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            }

            // position > 0 is evaluated only when total > 1 has set 0x100; otherwise
            // statePositionGtZero stays false.
            if ((dirtyFlags & 0x100L) != 0) {

                    // read position > 0
                statePositionGtZero = (position) > (0);
            }

            // With total 3 and position 2 the result is VISIBLE, and with total 3 and position 0
            // it is GONE. With total 1 it is GONE whatever the position.
            if ((dirtyFlags & 0x1cL) != 0) {

                // read total > 1 ? position > 0 : false
                statePositionGtZero = ((stateTotalGtOne) ? (statePositionGtZero) : (false));
                if((dirtyFlags & 0x1cL) != 0) {
                    if(statePositionGtZero) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            // shown only when there are several photos and position > 0
            viewHiddenVisibleGone = ((statePositionGtZero) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Visibility and text are both set on every matching pass, even when the view ends up
            // GONE.
            this.tvGalleryPosition.setVisibility(viewHiddenVisibleGone);
            TextViewBindingAdapter.setText(this.tvGalleryPosition, stateTotalPositionTotalAndroidStringFmtGalleryPhotoPosition);
        }
        // Runs the toolbar's pending bindings after this binding's own.
        executeBindingsOn(toolbarView);
    }
    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentGalleryBinding)DataBindingUtil.<FragmentGalleryBinding>inflate(inflater, R.layout.fragment_gallery, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Without a parent, the view is inflated detached and passed to bind, so the tag check there
     * applies.
     */
    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_gallery, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentGalleryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGalleryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal this exact string; otherwise a RuntimeException reports the tag
        // that was found.
        if (!"layout/fragment_gallery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGalleryBinding(bindingComponent, view);
    }
}
