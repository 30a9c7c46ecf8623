/*
 * Binds one saved-search row layout to four variables: a row callback, an observable edit/delete
 * mode integer, a search object and an observable list of selected ids. Each setter, and each
 * change reported by the two observables, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, then updates only the views whose inputs
 * changed: visibility, alpha, check-box drawable, text and click enablement. Three click listeners
 * share one dispatch method that reports the view and the search object's id to the callback. The
 * static inflate and bind helpers build the binding from the row_editablesearch layout.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import search.SearchObject;
import search.SearchRowCallback;

/**
 * Implements OnClickListener.Listener so the three listener objects built in the constructor call
 * back into _internalCallbackOnClick with their source id.
 */
public class RowEditablesearchBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivEmailAlert;
    @NonNull
    public final ImageView ivPhoneAlert;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView tvEditFilters;
    @Nullable
    private SearchRowCallback mCallback;
    @Nullable
    private ObservableField<Integer> mEditDeleteMode;
    @Nullable
    private SearchObject mSearchObject;
    @Nullable
    private ObservableList<Long> mSelections;
    /**
     * The low bits follow the flag mapping at the end of the class: 0x1 mode, 0x2 selections, 0x4
     * callback, 0x8 search object, 0x10 everything; the constructor's invalidateAll replaces the
     * starting value with 0x10.
     */
    private long mDirtyFlags = -1;
    /**
     * Each listener carries a source id (38 is 1, 39 is 2, 40 is 3), which selects the case in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback39;
    @Nullable
    private final View.OnClickListener mCallback40;
    @Nullable
    private final View.OnClickListener mCallback38;

    static {
        // With no included layouts and no extra id map, mapBindings returns only the nine views of
        // this row.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public RowEditablesearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // Index 0 is the root LinearLayout; indices 1 to 8 are the other bound views, cast below
        // to their widget types.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivCheck = ((ImageView) bindings[3]);
        // Each bound view's tag is cleared after mapping, so the layout tags do not stay on the
        // views.
        this.ivCheck.setTag(null);
        this.ivEmailAlert = ((ImageView) bindings[1]);
        this.ivEmailAlert.setTag(null);
        this.ivPhoneAlert = ((ImageView) bindings[2]);
        this.ivPhoneAlert.setTag(null);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView4 = ((LinearLayout) bindings[4]);
        this.mboundView4.setTag(null);
        this.mboundView6 = ((TextView) bindings[6]);
        this.mboundView6.setTag(null);
        this.mboundView7 = ((ImageView) bindings[7]);
        this.mboundView7.setTag(null);
        this.textView = ((TextView) bindings[5]);
        this.textView.setTag(null);
        this.tvEditFilters = ((TextView) bindings[8]);
        this.tvEditFilters.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 2);
        mCallback40 = new OnClickListener(this, 3);
        mCallback38 = new OnClickListener(this, 1);
        // Marks everything dirty so that the first executeBindings pass fills every view, even if
        // no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x10 is part of every mask tested in executeBindings, so
            // every block runs.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the callback bit that triggers no view update, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes a variable id to its typed setter; the casts throw ClassCastException if the
        // value has the wrong type.
        if (17 == variableId) {
            setCallback((SearchRowCallback) variable);
        } else if (40 == variableId) {
            setEditDeleteMode((ObservableField<Integer>) variable);
        } else if (117 == variableId) {
            setSearchObject((SearchObject) variable);
        } else if (121 == variableId) {
            setSelections((ObservableList<Long>) variable);
        } else {
            // An unknown id leaves all state untouched and reports false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setCallback(@Nullable SearchRowCallback callback) {
        this.mCallback = callback;
        synchronized (this) {
            // Bit 0x4 appears in none of the masks in executeBindings, so a new callback changes
            // no view; the click handlers read mCallback when a click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public SearchRowCallback getCallback() {
        return mCallback;
    }

    public void setEditDeleteMode(@Nullable ObservableField<Integer> editDeleteMode) {
        // Slot 0 moves the change listener from the previous field to this one, so later set()
        // calls arrive in onFieldChange case 0.
        updateRegistration(0, editDeleteMode);
        this.mEditDeleteMode = editDeleteMode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Nullable
    public ObservableField<Integer> getEditDeleteMode() {
        return mEditDeleteMode;
    }

    public void setSearchObject(@Nullable SearchObject searchObject) {
        this.mSearchObject = searchObject;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }

    @Nullable
    public SearchObject getSearchObject() {
        return mSearchObject;
    }

    public void setSelections(@Nullable ObservableList<Long> selections) {
        // Slot 1 does the same for the list, so list changes arrive in onFieldChange case 1.
        updateRegistration(1, selections);
        this.mSelections = selections;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Nullable
    public ObservableList<Long> getSelections() {
        return mSelections;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot passed to updateRegistration; any other slot is
        // ignored.
        switch (localFieldId) {
            case 0:
                return onChangeEditDeleteMode((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeSelections((ObservableList<Long>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEditDeleteMode(ObservableField<Integer> EditDeleteMode, int fieldId) {
        // Only fieldId 0 marks the mode dirty; returning true tells the base class to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelections(ObservableList<Long> Selections, int fieldId) {
        // Only fieldId 0 marks the selections dirty; returning true tells the base class to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the flags and clears them under the lock, so a change made during this pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean editDeleteModeNotNegative = false;
        float rowAlpha = 0.0F;
        String filterCriteriaString = null;
        SearchRowCallback callback = mCallback;
        boolean isEmailAlert = false;
        ObservableField<Integer> editDeleteMode = mEditDeleteMode;
        SearchObject searchObject = mSearchObject;
        boolean editDeleteModeNotOne = false;
        int editFiltersVisibility = 0;
        boolean selectionsContainsId = false;
        Drawable checkDrawable = null;
        String searchName = null;
        boolean notSelected = false;
        int mboundView7Visibility = 0;
        boolean isPhoneAlert = false;
        long searchObjectId = 0L;
        float phoneAlertAlpha = 0.0F;
        ObservableList<Long> selections = mSelections;
        float emailAlertAlpha = 0.0F;
        Integer editDeleteModeValue = null;
        boolean editDeleteModeMinusOne = false;
        int ivCheckVisibility = 0;

        // Mask 0x1b covers mode, selections, search object and full invalidation, because the
        // edit-filters visibility depends on all three inputs.
        if ((dirtyFlags & 0x1bL) != 0) {
            // read editDeleteMode.get()
            if (editDeleteMode != null) {
                editDeleteModeValue = editDeleteMode.get();
            }
            // A null field or a null value unboxes to 0, which counts as non-negative and not -1.
            int editDeleteModeInt = DynamicUtil.safeUnbox(editDeleteModeValue);
            editDeleteModeNotNegative = editDeleteModeInt >= 0;
            if ((dirtyFlags & 0x1bL) != 0) {
                if (editDeleteModeNotNegative) {
                    // Bit 0x100 records a non-negative mode for this pass only; it gates the
                    // selection re-check further down.
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Mask 0x11 limits the mode-only outputs (row alpha, check visibility, trailing image
            // visibility, click enablement) to mode changes or full invalidation.
            if ((dirtyFlags & 0x11L) != 0) {
                editDeleteModeNotOne = editDeleteModeInt != 1;
                boolean editDeleteModeOne = editDeleteModeInt == 1;
                boolean editDeleteModeNegative = editDeleteModeInt < 0;
                editDeleteModeMinusOne = editDeleteModeInt == -1;
                if ((dirtyFlags & 0x11L) != 0) {
                    if (editDeleteModeOne) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (editDeleteModeNegative) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (editDeleteModeMinusOne) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // Example: mode 1 gives row alpha 0.3, a visible check box and a hidden trailing
                // image; mode -1 gives alpha 1.0, a hidden check box and a visible trailing image.
                rowAlpha = editDeleteModeOne ? 0.3F : 1.0F;
                ivCheckVisibility = editDeleteModeNegative ? View.GONE : View.VISIBLE;
                mboundView7Visibility = editDeleteModeMinusOne ? View.VISIBLE : View.GONE;
            }
        }
        // Mask 0x1a runs the check-box drawable choice when the selections, the search object or
        // everything changed.
        if ((dirtyFlags & 0x1aL) != 0) {
            // Mask 0x18 reads the text and alert fields only when the search object itself
            // changed.
            if ((dirtyFlags & 0x18L) != 0) {
                if (searchObject != null) {
                    filterCriteriaString = searchObject.getFilterCriteriaString();
                    isEmailAlert = searchObject.getIsEmailAlert();
                    searchName = searchObject.getSearchName();
                    // With a null search object both alerts stay false, so both icons get alpha
                    // 0.3 and both texts are set to null.
                    isPhoneAlert = searchObject.isPhoneAlert;
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (isEmailAlert) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (isPhoneAlert) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                emailAlertAlpha = isEmailAlert ? 1.0F : 0.3F;
                phoneAlertAlpha = isPhoneAlert ? 1.0F : 0.3F;
            }
            // read selections.contains(searchObject.getId())
            if (searchObject != null) {
                // Without a search object the id stays 0L, so the lookup checks whether 0 is in
                // the selections.
                searchObjectId = searchObject.getId();
            }
            if (selections != null) {
                selectionsContainsId = selections.contains(searchObjectId);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (selectionsContainsId) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            if (selectionsContainsId) {
                // A selected id shows the filled check box; otherwise the blank outline is shown.
                checkDrawable = getDrawableFromResource(ivCheck, R.drawable.ic_check_box);
            }
            else {
                checkDrawable = getDrawableFromResource(ivCheck, R.drawable.ic_check_box_outline_blank);
            }
        }
        // only needed when editDeleteMode >= 0
        if ((dirtyFlags & 0x100L) != 0) {
            if (searchObject != null) {
                searchObjectId = searchObject.getId();
            }
            if (selections != null) {
                selectionsContainsId = selections.contains(searchObjectId);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (selectionsContainsId) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            notSelected = !selectionsContainsId;
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // read (editDeleteMode.get()) >= (0) ? !selections.contains(searchObject.getId()) : false
            boolean showEditFilters = editDeleteModeNotNegative ? notSelected : false;
            if ((dirtyFlags & 0x1bL) != 0) {
                if (showEditFilters) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            editFiltersVisibility = showEditFilters ? View.VISIBLE : View.GONE;
        }

        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {
            this.ivCheck.setVisibility(ivCheckVisibility);
            // Each setOnClick both attaches its listener and sets clickability, so in mode 1 the
            // check box and edit-filters stop taking clicks, and the middle layout takes clicks
            // only in mode -1.
            ViewBindingAdapter.setOnClick(this.ivCheck, mCallback38, editDeleteModeNotOne);
            ViewBindingAdapter.setOnClick(this.mboundView4, mCallback39, editDeleteModeMinusOne);
            this.mboundView7.setVisibility(mboundView7Visibility);
            ViewBindingAdapter.setOnClick(this.tvEditFilters, mCallback40, editDeleteModeNotOne);
            // Alpha is applied only when the build SDK is 11 or higher.
            if (getBuildSdkInt() >= 11) {
                // api target 11
                this.mboundView0.setAlpha(rowAlpha);
            }
        }
        // The drawable is applied only under the same 0x1a mask that chose it.
        if ((dirtyFlags & 0x1aL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivCheck, checkDrawable);
        }
        // Alert alphas and both texts are applied only when the search object or everything
        // changed.
        if ((dirtyFlags & 0x18L) != 0) {
            if (getBuildSdkInt() >= 11) {
                // api target 11
                this.ivEmailAlert.setAlpha(emailAlertAlpha);
                this.ivPhoneAlert.setAlpha(phoneAlertAlpha);
            }
            TextViewBindingAdapter.setText(this.mboundView6, filterCriteriaString);
            TextViewBindingAdapter.setText(this.textView, searchName);
        }
        // Edit-filters visibility uses the broad 0x1b mask because a change in mode, selections or
        // search object can change it.
        if ((dirtyFlags & 0x1bL) != 0) {
            this.tvEditFilters.setVisibility(editFiltersVisibility);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source ids 1, 2 and 3 come from the check box, the middle layout and edit-filters; all
        // three report the same call.
        switch(sourceId) {
            case 1: {
                SearchObject searchObject = mSearchObject;
                SearchRowCallback callback = mCallback;
                // Current values are read at click time; if the callback or the search object is
                // null, the click is dropped.
                if (callback != null) {
                    if (searchObject != null) {
                        callback.objectViewClicked(callbackArg_0, searchObject.getId());
                    }
                }
                break;
            }
            case 2: {
                SearchObject searchObject = mSearchObject;
                SearchRowCallback callback = mCallback;
                if (callback != null) {
                    if (searchObject != null) {
                        callback.objectViewClicked(callbackArg_0, searchObject.getId());
                    }
                }
                break;
            }
            case 3: {
                SearchObject searchObject = mSearchObject;
                SearchRowCallback callback = mCallback;
                if (callback != null) {
                    if (searchObject != null) {
                        callback.objectViewClicked(callbackArg_0, searchObject.getId());
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @NonNull
    public static RowEditablesearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowEditablesearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowEditablesearchBinding)DataBindingUtil.<RowEditablesearchBinding>inflate(inflater, renredex.com.booj.R.layout.row_editablesearch, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowEditablesearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowEditablesearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates and wraps the view through bind.
        return bind(inflater.inflate(renredex.com.booj.R.layout.row_editablesearch, null, false), bindingComponent);
    }
    @NonNull
    public static RowEditablesearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowEditablesearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, or one with no tag, throws
        // RuntimeException before a binding is built.
        if (!"layout/row_editablesearch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowEditablesearchBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): editDeleteMode
        flag 1 (0x2L): selections
        flag 2 (0x4L): callback
        flag 3 (0x8L): searchObject
        flag 4 (0x10L): null
    flag mapping end*/
}
