/*
 * Wraps the a_111_loading layout, a root frame holding a progress bar, a status image, a message
 * text and an included empty-list layout, and keeps those views in step with four bound values.
 * Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings later
 * takes and clears the bits under the object's lock and updates only the views whose masks match
 * those bits. The loading text takes priority: while it is non-null the progress bar shows and the
 * text view shows it, and when it is null the display text and image decide what appears. The
 * static inflate and bind methods are the entry points that build an instance.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class A111LoadingBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		// The layout has five binding slots, and the root at slot 0 includes fragment_list_empty,
		// whose binding lands in slot 4.
		sIncludes = new ViewDataBinding.IncludedLayouts(5);
		sIncludes.setIncludes(0, new String[] {"fragment_list_empty"}, new int[] {4}, new int[] {R.layout.fragment_list_empty});
		// Null, because none of this layout's views are mapped by id alone.
		sViewsWithIds = null;
	}
	// views
	@NonNull
	public final ImageView ivStatusError;
	/**
	 * Filled from slot 4 of the mapped bindings. Its own dirty state feeds hasPendingBindings,
	 * invalidateAll and executeBindingsOn.
	 */
	@Nullable
	public final FragmentListEmptyBinding layoutNoProperties;
	@NonNull
	private final FrameLayout mboundView0;
	@NonNull
	public final ProgressBar pbLoading;
	@NonNull
	public final TextView tvLoadingError;
    // variables
    @Nullable
    private String mLoadingText;
    @Nullable
    private String mDisplayText;
    @Nullable
    private boolean mEmptyPropertyList;
    @Nullable
    private Drawable mDisplayImage;
    /**
     * Only stored by setViewMode. It has no dirty bit, and executeBindings never reads it.
     */
    @Nullable
    private int mViewMode;
    @Nullable
    private int mViewState;

    public A111LoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field is reserved, and onFieldChange maps field 0 to the included
        // empty-list binding.
        super(bindingComponent, root, 1);
        // The slots come back as 0 root frame, 1 progress bar, 2 status image, 3 message text and
        // 4 included binding, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivStatusError = (ImageView) bindings[2];
        this.ivStatusError.setTag(null);
        this.layoutNoProperties = (FragmentListEmptyBinding) bindings[4];
        // Registers the included binding as a child so that it is rebound along with this one.
        setContainedBinding(this.layoutNoProperties);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbLoading = (ProgressBar) bindings[1];
        this.pbLoading.setTag(null);
        this.tvLoadingError = (TextView) bindings[3];
        this.tvLoadingError.setTag(null);
        setRootTag(root);
        // Forces a first full bind, replacing the all-ones initial flags with the single 0x80 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested in executeBindings, so the next pass
                // recomputes every view.
                mDirtyFlags = 0x80L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        layoutNoProperties.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is still pending if the included binding has dirty bits, even when this one has
        // none.
        if (layoutNoProperties.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the variable id. An id not listed leaves variableSet false, so the caller
        // can tell the variable was not handled.
        if (46 == variableId) {
            setEmptyPropertyList((Boolean) variable);
        }
        else if (34 == variableId) {
            setDisplayText((String) variable);
        }
        else if (33 == variableId) {
            setDisplayImage((Drawable) variable);
        }
        else if (137 == variableId) {
            setViewMode((Integer) variable);
        }
        else if (87 == variableId) {
            setLoadingText((String) variable);
        }
        else if (139 == variableId) {
            setViewState((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which only the 0x82 mask in executeBindings reads, so a change re-pushes the
     * flag to the included layout and touches no other view.
     */
    public void setEmptyPropertyList(boolean EmptyPropertyList) {
        this.mEmptyPropertyList = EmptyPropertyList;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        // requestRebind schedules executeBindings rather than running it now, so several setters
        // called in a row share one pass.
        super.requestRebind();
    }

    public boolean getEmptyPropertyList() {
        return this.mEmptyPropertyList;
    }

    /**
     * Bit 0x4 reaches the message text view through masks 0xac and 0xa4.
     */
    public void setDisplayText(@Nullable String DisplayText) {
        this.mDisplayText = DisplayText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Nullable
    public String getDisplayText() {
        return this.mDisplayText;
    }

    /**
     * Bit 0x8 reaches the status image through masks 0xac and 0xa8.
     */
    public void setDisplayImage(@Nullable Drawable DisplayImage) {
        this.mDisplayImage = DisplayImage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Nullable
    public Drawable getDisplayImage() {
        return this.mDisplayImage;
    }

    /**
     * Stores the value only. It sets no dirty bit and schedules no rebind.
     */
    public void setViewMode(int ViewMode) {
        this.mViewMode = ViewMode;
    }

    public int getViewMode() {
        return this.mViewMode;
    }

    /**
     * Bit 0x20 is in masks 0xac, 0xa8, 0xa4 and 0xa0, so a loading-text change recomputes the
     * progress bar, the status image and the message text.
     */
    public void setLoadingText(@Nullable String LoadingText) {
        this.mLoadingText = LoadingText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Nullable
    public String getLoadingText() {
        return this.mLoadingText;
    }

    /**
     * Like setViewMode, this stores the value without marking anything dirty.
     */
    public void setViewState(int ViewState) {
        this.mViewState = ViewState;
    }

    public int getViewState() {
        return this.mViewState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed, and any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutNoProperties((FragmentListEmptyBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change with field id 0 marks bit 0x1 and returns true so that a rebind follows. Other
     * field ids are ignored.
     */
    private boolean onChangeLayoutNoProperties(FragmentListEmptyBinding LayoutNoProperties, int fieldId) {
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
            // Flags are copied and cleared under the lock, so a setter called during this pass
            // marks bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loadingTextJavaLangObjectNull = false;
        boolean loadingTextJavaLangObjectNotNull = false;
        boolean displayTextJavaLangObjectNull = false;
        boolean displayImageJavaLangObjectNotNull = false;
        int displayImageJavaLangObjectNullBooleanFalseViewVISIBLEViewGONE = 0;
        int pbLoadingViewGONEViewVISIBLE = 0;
        int tvLoadingErrorViewGONETextViewDisplayTextVANDViewVISIBLE = 0;
        String loadingTextDisplayText = null;
        // The fields are read once into locals, so every computation below sees the same values.
        boolean emptyPropertyList = mEmptyPropertyList;
        String displayText = mDisplayText;
        Drawable displayImage = mDisplayImage;
        String loadingText = mLoadingText;

        // 0xac covers loading text, display text, display image and a full invalidate. The null
        // test on loadingText is shared by all three views it feeds.
        if ((dirtyFlags & 0xacL) != 0) {
            loadingTextJavaLangObjectNull = loadingText == null;
            if ((dirtyFlags & 0xa8L) != 0) {
                // Bit 0x200 records that loadingText is null, the only case in which displayImage
                // is tested below.
                dirtyFlags |= loadingTextJavaLangObjectNull ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                // Bit 0x8000 marks the null-loading-text branch, the only branch where displayText
                // needs its own null check.
                dirtyFlags |= loadingTextJavaLangObjectNull ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                loadingTextJavaLangObjectNotNull = loadingText != null;
                dirtyFlags |= loadingTextJavaLangObjectNotNull ? 0x20000L : 0x10000L;
                if ((dirtyFlags & 0xa0L) != 0) {
                    dirtyFlags |= loadingTextJavaLangObjectNotNull ? 0x80000L : 0x40000L;
                    // the progress bar is shown while a loading text is set
                    pbLoadingViewGONEViewVISIBLE = loadingTextJavaLangObjectNotNull ? View.VISIBLE : View.GONE;
                }
            }
        }
        // displayText is tested for null only when loadingText is null, since otherwise the text
        // view shows loadingText anyway.
        if ((dirtyFlags & 0x18000L) != 0 && (dirtyFlags & 0x8000L) != 0) {
            displayTextJavaLangObjectNull = displayText == null;
        }
        if ((dirtyFlags & 0x200L) != 0) {
            displayImageJavaLangObjectNotNull = displayImage != null;
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            // The image is visible only when loadingText is null and displayImage is set. For
            // example, loadingText null with an image gives VISIBLE, while loadingText "Loading"
            // gives GONE whatever the image.
            boolean showStatusError = loadingTextJavaLangObjectNull ? displayImageJavaLangObjectNotNull : false;
            dirtyFlags |= showStatusError ? 0x800L : 0x400L;
            displayImageJavaLangObjectNullBooleanFalseViewVISIBLEViewGONE = showStatusError ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            // The text view is hidden only when both strings are null, and otherwise shows
            // loadingText if set, else displayText. For example, loadingText null with displayText
            // "No results" shows "No results" and stays VISIBLE.
            boolean hideLoadingError = loadingTextJavaLangObjectNull ? displayTextJavaLangObjectNull : false;
            loadingTextDisplayText = loadingTextJavaLangObjectNotNull ? loadingText : displayText;
            dirtyFlags |= hideLoadingError ? 0x2000L : 0x1000L;
            tvLoadingErrorViewGONETextViewDisplayTextVANDViewVISIBLE = hideLoadingError ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0xa8L) != 0) {
            this.ivStatusError.setVisibility(displayImageJavaLangObjectNullBooleanFalseViewVISIBLEViewGONE);
        }
        // Under mask 0x82, only an emptyPropertyList change or a full invalidate pushes the flag
        // into the included layout.
        if ((dirtyFlags & 0x82L) != 0) {
            this.layoutNoProperties.setEmptyPropertyList(emptyPropertyList);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.pbLoading.setVisibility(pbLoadingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            TextViewBindingAdapter.setText(this.tvLoadingError, loadingTextDisplayText);
            this.tvLoadingError.setVisibility(tvLoadingErrorViewGONETextViewDisplayTextVANDViewVISIBLE);
        }
        // Runs the included binding's own pending updates after this one's, including the flag
        // pushed just above.
        executeBindingsOn(layoutNoProperties);
    }
    @NonNull
    public static A111LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static A111LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When a parent is given, DataBindingUtil inflates the layout and builds the binding.
        return DataBindingUtil.<A111LoadingBinding>inflate(inflater, R.layout.a_111_loading, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static A111LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static A111LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout detached from any parent, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.a_111_loading, null, false), bindingComponent);
    }
    @NonNull
    public static A111LoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static A111LoadingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not name this layout, so a view inflated from another
        // layout cannot be bound here.
        if (!"layout/a_111_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new A111LoadingBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
