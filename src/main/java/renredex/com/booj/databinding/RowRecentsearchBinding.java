/*
 * Binds a recent-search row. Two strings fill a title and a filters line. Whether the second line
 * is null decides the row height, the title colour and whether the filters view is shown. A
 * row-type number decides whether the row can be clicked. Each setter stores its value, sets its
 * own dirty bit under the instance lock and requests a rebind. `executeBindings` then reads every
 * field once and updates only the views whose inputs are flagged. Clicks on the root pass through
 * one listener, which reads the current bound object and row type at click time, so changing those
 * two values needs no view update.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.view.BindingHelper;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import search.AutocompleteClickCallback;

public class RowRecentsearchBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvRecentSearchFilters;
    @NonNull
    public final android.widget.TextView tvRecentSearchTitle;
    // variables
    @Nullable
    private AutocompleteClickCallback mCallback;
    @Nullable
    private Object mBoundObject;
    @Nullable
    private String mLine1;
    @Nullable
    private String mLine2;
    @Nullable
    private int mRowType;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback32;

    public RowRecentsearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots are filled from binding tags: 0 is the root, 1 the title and 2 the filters
        // line. There are no id-only views, because `sViewsWithIds` is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRecentSearchFilters = (android.widget.TextView) bindings[2];
        this.tvRecentSearchFilters.setTag(null);
        this.tvRecentSearchTitle = (android.widget.TextView) bindings[1];
        this.tvRecentSearchTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new OnClickListener(this, 1);
        invalidateAll();
    }
    /**
     * Bits: 0x1 callback, 0x2 bound object, 0x4 line1, 0x8 line2, 0x10 row type, 0x20 full
     * invalidation.
     */
    private long mDirtyFlags = -1L;
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in `executeBindings`, so a full invalidation
                // rebinds every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setCallback((AutocompleteClickCallback) variable);
        }
        else if (14 == variableId) {
            setBoundObject((Object) variable);
        }
        else if (81 == variableId) {
            setLine1((String) variable);
        }
        else if (83 == variableId) {
            setLine2((String) variable);
        }
        else if (116 == variableId) {
            // The cast unboxes into `setRowType`'s int parameter, so the value for id 116 must be
            // a non-null Integer.
            setRowType((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable AutocompleteClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // The callback and bound-object bits appear in no mask in `executeBindings`. They only
            // mark a binding as pending, because the click handler reads these fields directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public AutocompleteClickCallback getCallback() {
        return mCallback;
    }
    public void setBoundObject(@Nullable Object BoundObject) {
        this.mBoundObject = BoundObject;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public Object getBoundObject() {
        return mBoundObject;
    }
    public void setLine1(@Nullable String Line1) {
        this.mLine1 = Line1;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Nullable
    public String getLine1() {
        return mLine1;
    }
    public void setLine2(@Nullable String Line2) {
        this.mLine2 = Line2;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Nullable
    public String getLine2() {
        return mLine2;
    }
    public void setRowType(int RowType) {
        this.mRowType = RowType;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    public int getRowType() {
        return mRowType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field element values
        AutocompleteClickCallback callback = mCallback;
        float rowHeight = 0f;
        int titleTextColor = 0;
        Object boundObject = mBoundObject;
        String line1 = mLine1;
        String line2 = mLine2;
        int rowType = mRowType;
        int filtersVisibility = 0;
        boolean rowTypeGeRowType0 = false;

        // 0x28 means line2 changed or everything was invalidated. The three values driven by line2
        // are computed together because they share the same null test.
        if ((dirtyFlags & 0x28L) != 0) {
            boolean line2NonNull = (line2) != (null);
            boolean line2Null = (line2) == (null);
            if ((dirtyFlags & 0x28L) != 0) {
                if (line2NonNull) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x28L) != 0) {
                if (line2Null) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                }
            }
            // Example: line2 "2 beds" gives `material_gray_eightyseven`, `double_row_height` and
            // VISIBLE. A null line2 gives `material_gray_fiftyfour`, `standard_row_height` and
            // GONE, so a one-line row drops the filters view from the layout.
            titleTextColor = ((line2NonNull) ? getColorFromResource(tvRecentSearchTitle, R.color.material_gray_eightyseven) : getColorFromResource(tvRecentSearchTitle, R.color.material_gray_fiftyfour));
            rowHeight = ((line2Null) ? this.mboundView0.getResources().getDimension(R.dimen.standard_row_height) : this.mboundView0.getResources().getDimension(R.dimen.double_row_height));
            filtersVisibility = ((line2Null) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Example: a rowType of 0 or 3 makes the row clickable. A rowType of -1 still attaches
            // the listener but leaves the root not clickable.
            rowTypeGeRowType0 = (rowType) >= (0);
        }

        // batch executeBindings
        if ((dirtyFlags & 0x28L) != 0) {
            BindingHelper.setLayoutHeight(this.mboundView0, rowHeight);
            // A null line2 clears any earlier filter text as well as hiding the view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecentSearchFilters, line2);
            this.tvRecentSearchFilters.setVisibility(filtersVisibility);
            this.tvRecentSearchTitle.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, mCallback32, rowTypeGeRowType0);
        }
        // 0x24 means line1 changed or everything was invalidated. The title text does not depend
        // on line2.
        if ((dirtyFlags & 0x24L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecentSearchTitle, line1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // These fields are read when the click happens, not copied at bind time. The latest bound
        // object and row type are therefore reported even if no rebind has run since they were
        // set.
        Object boundObject = mBoundObject;
        int rowType = mRowType;
        AutocompleteClickCallback callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;

        // If no callback is set, a click does nothing.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            callback.autocompleteObjectClicked(boundObject, rowType);
        }
    }
    @NonNull
    public static RowRecentsearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowRecentsearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowRecentsearchBinding)DataBindingUtil.<RowRecentsearchBinding>inflate(inflater, R.layout.row_recentsearch, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowRecentsearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowRecentsearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_recentsearch, null, false), bindingComponent);
    }
    @NonNull
    public static RowRecentsearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowRecentsearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than the `row_recentsearch` layout tag, null included, throws before a
        // binding is built.
        if (!"layout/row_recentsearch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowRecentsearchBinding(bindingComponent, view);
    }
}
