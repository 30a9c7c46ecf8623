package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.webdata.FavoritesContract;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binds one row that shows a category title and an expand icon, and sends clicks on the icon
 * through the OnClickListener callback into _internalCallbackOnClick.
 */
public class RowListingcategoryBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final ImageView ivFavoriteCategoryExpand;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView categoryTitleView;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    @Nullable
    private String mCategoryTitle;
    @Nullable
    private FavoritesContract.View mViewContract;
    /**
     * Bit mask of pending changes: 0x2 marks a new title, 0x4 a new view contract and 0x8 a full
     * rebind. It starts at -1, so every bit is set until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1;
    public RowListingcategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root view tree into an array of 3 entries. Indexes 0, 1 and 2 are
        // cast below to the root layout, the expand icon and the title view, so the layout must
        // keep that order.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivFavoriteCategoryExpand = (ImageView) bindings[1];
        this.ivFavoriteCategoryExpand.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.categoryTitleView = (TextView) bindings[2];
        this.categoryTitleView.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new OnClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings pass attaches the click listener
        // and the background.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the -1 start value with 0x8 alone.
                // executeBindings still refreshes the title on this bit, because its text check
                // tests 0xa.
                mDirtyFlags = 0x8L;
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
        // Returns false for an id it does not handle, so a caller can tell an unknown variable
        // from one that was set. Id 28 goes to the colour config, 20 to the title and 136 to the
        // view contract.
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else if (20 == variableId) {
            setCategoryTitle((String) variable);
        }
        else if (136 == variableId) {
            setViewContract((FavoritesContract.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit and requests no rebind, and executeBindings does
     * not read this field.
     */
    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }
    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }
    public void setCategoryTitle(@Nullable String CategoryTitle) {
        this.mCategoryTitle = CategoryTitle;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so the update cannot fall between that read and the reset.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public String getCategoryTitle() {
        return mCategoryTitle;
    }
    public void setViewContract(@Nullable FavoritesContract.View ViewContract) {
        this.mViewContract = ViewContract;
        synchronized(this) {
            // Bit 0x4 is recorded, but no branch of executeBindings tests it. The click handler
            // reads mViewContract when the click happens, so a new contract takes effect without a
            // rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }
    @Nullable
    public FavoritesContract.View getViewContract() {
        return mViewContract;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor is told there are 0 observed fields, so no field-change notice
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and resets them under the lock. A change that arrives
            // after this point sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String categoryTitle = mCategoryTitle;
        renredex.com.booj.webdata.FavoritesContract.View viewContract = mViewContract;

        // Only invalidateAll sets 0x8. The listener and the outline background are therefore
        // applied on the first pass and after each full invalidation, not after a title change.
        if ((dirtyFlags & 0x8L) != 0) {
        this.ivFavoriteCategoryExpand.setOnClickListener(clickCallback);
        ViewBindingAdapter.setBackground(this.rootLayout, ColorConfigurator2.getOutlineBox());
        }
        // 0xa is 0x8 | 0x2. After setCategoryTitle the flags are 0x2, and 0x2 & 0xa is nonzero, so
        // the text is refreshed. After only setViewContract they are 0x4, and 0x4 & 0xa is 0, so
        // the text is left alone.
        if ((dirtyFlags & 0xaL) != 0) {
        TextViewBindingAdapter.setText(this.categoryTitleView, categoryTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewContract
        renredex.com.booj.webdata.FavoritesContract.View viewContract = mViewContract;
        // categoryTitle
        java.lang.String categoryTitle = mCategoryTitle;
        // viewContract != null
        boolean viewContractJavaLangObjectNull = (viewContract) != (null);

        // With no contract attached, a click does nothing. The title passed on is whatever
        // mCategoryTitle holds at click time, which may be null.
        if(viewContractJavaLangObjectNull) {

            viewContract.categoryHeaderClick(categoryTitle);
        }
    }
    @NonNull
    public static RowListingcategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowListingcategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowListingcategoryBinding)DataBindingUtil.<RowListingcategoryBinding>inflate(inflater, R.layout.row_listingcategory, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowListingcategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowListingcategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root tag before building the binding.
        return bind(inflater.inflate(R.layout.row_listingcategory, null, false), bindingComponent);
    }
    @NonNull
    public static RowListingcategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowListingcategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not name this layout, so the constructor's fixed
        // index casts are never applied to another layout's views.
        if (!"layout/row_listingcategory_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowListingcategoryBinding(bindingComponent, view);
    }
}
