/*
 * Binds the dialog_pickcategory layout: a coordinator layout holding a category bottom sheet with
 * an edit text, a list, and a loading area with a progress bar and status text. setVariable
 * accepts five string variables, but only the title reaches a view. setTitleText sets dirty bit 2,
 * notifies listeners and requests a rebind. executeBindings then writes the title into
 * tvSelectCategory whenever bit 2 or the invalidate bit 32 is set. The other four setters only
 * store their strings for their getters.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.view.CustomFontEditText;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DialogPickcategoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Public view handles for callers: the root and title come from binding tags, the rest from
     * the id map below.
     */
    @NonNull
    public final CustomFontEditText etEditText;
    @NonNull
    public final FrameLayout frameCategoryListAndLoading;
    @NonNull
    public final LinearLayout layoutCategoryBottomSheet;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final RecyclerView lvMaster;
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final ProgressBar pbLoading;
    @Nullable
    private String mBodyText;
    @Nullable
    private String mCheckBoxText;
    /**
     * Bit 2 marks a changed title and bit 32 a full invalidation; executeBindings tests both at
     * once with mask 34.
     */
    private long mDirtyFlags;
    @Nullable
    private String mNegativeButton;
    @Nullable
    private String mPositiveButton;
    @Nullable
    private String mTitleText;
    @NonNull
    public final TextView tvSelectCategory;
    @NonNull
    public final TextView tvStatus;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 2 to 8; slots 0 and 1 are left for the tagged root and
        // title view.
        sViewsWithIds.put(R.id.layout_CategoryBottomSheet, 2);
        sViewsWithIds.put(R.id.et_EditText, 3);
        sViewsWithIds.put(R.id.frame_categoryListAndLoading, 4);
        sViewsWithIds.put(R.id.lv_master, 5);
        sViewsWithIds.put(R.id.loading_Layout, 6);
        sViewsWithIds.put(R.id.pb_Loading, 7);
        sViewsWithIds.put(R.id.tv_Status, 8);
    }

    public DialogPickcategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Nine slots: 0 is the root, 1 the title text view, and 2 to 8 the id-mapped views listed
        // in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.etEditText = (CustomFontEditText) bindings[3];
        this.frameCategoryListAndLoading = (FrameLayout) bindings[4];
        this.layoutCategoryBottomSheet = (LinearLayout) bindings[2];
        this.loadingLayout = (LinearLayout) bindings[6];
        this.lvMaster = (RecyclerView) bindings[5];
        this.mainContent = (CoordinatorLayout) bindings[0];
        // Only the two tagged views, the root and the title, have their binding tags cleared; the
        // id-mapped views keep theirs.
        this.mainContent.setTag(null);
        this.pbLoading = (ProgressBar) bindings[7];
        this.tvSelectCategory = (TextView) bindings[1];
        this.tvSelectCategory.setTag(null);
        this.tvStatus = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Uses 32 rather than 2 so a full invalidation is told apart from a title change; both
            // fall inside mask 34.
            this.mDirtyFlags = 32;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each matched id casts to String, so a non-null value of another type throws
        // ClassCastException; unmatched ids return false.
        if (23 == variableId) {
            setCheckBoxText((String) variable);
        } else if (132 == variableId) {
            setTitleText((String) variable);
        } else if (103 == variableId) {
            setPositiveButton((String) variable);
        } else if (13 == variableId) {
            setBodyText((String) variable);
        } else if (92 == variableId) {
            setNegativeButton((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCheckBoxText(@Nullable String CheckBoxText) {
        this.mCheckBoxText = CheckBoxText;
    }

    @Nullable
    public String getCheckBoxText() {
        return this.mCheckBoxText;
    }

    public void setTitleText(@Nullable String TitleText) {
        this.mTitleText = TitleText;
        // OR keeps any earlier pending bit, such as 32 from invalidateAll, so both survive until
        // the next pass.
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Listeners get property id 132, the same id setVariable routes to this setter.
        notifyPropertyChanged(132);
        // Schedules executeBindings so the new title reaches tvSelectCategory.
        super.requestRebind();
    }

    @Nullable
    public String getTitleText() {
        return this.mTitleText;
    }

    public void setPositiveButton(@Nullable String PositiveButton) {
        // Only stores the value; no dirty bit, notification or rebind follows, and executeBindings
        // does not read it.
        this.mPositiveButton = PositiveButton;
    }

    @Nullable
    public String getPositiveButton() {
        return this.mPositiveButton;
    }

    public void setBodyText(@Nullable String BodyText) {
        this.mBodyText = BodyText;
    }

    @Nullable
    public String getBodyText() {
        return this.mBodyText;
    }

    public void setNegativeButton(@Nullable String NegativeButton) {
        this.mNegativeButton = NegativeButton;
    }

    @Nullable
    public String getNegativeButton() {
        return this.mNegativeButton;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock keeps a title set during this pass
            // pending for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The title is read after the flags are cleared; a later setTitleText sets bit 2 again, so
        // its value is applied on the next pass.
        String titleText = this.mTitleText;
        // After invalidateAll, 32 & 34 = 32; after setTitleText alone, 2 & 34 = 2; with both
        // pending, 34 & 34 = 34; flags 0 skip the write.
        if ((dirtyFlags & 34) != 0) {
            TextViewBindingAdapter.setText(this.tvSelectCategory, titleText);
        }
    }

    @NonNull
    public static DialogPickcategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPickcategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogPickcategoryBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_pickcategory, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogPickcategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPickcategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.dialog_pickcategory, null, false), bindingComponent);
    }

    @NonNull
    public static DialogPickcategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPickcategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tagged for any other layout throws instead of being cast to this layout's views.
        if ("layout/dialog_pickcategory_0".equals(view.getTag())) {
            return new DialogPickcategoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
