/*
 * Binds the web view screen: it maps six slots, keeps the included toolbar as a child binding, and
 * drives two views from two variables. isLoading is an ObservableBoolean that is also observed as
 * local field 1, so a later set on it still marks the binding dirty. doPadding is a plain boolean
 * that takes effect only through its setter. Every setter or field change ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes the bits, updates only the views
 * whose masks they hit, and runs the toolbar's bindings last.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.BR;
import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Binding for R.layout.activity_webview. The progress bar follows isLoading, and doPadding puts a
 * medium margin around the page frame.
 */
public class ActivityWebviewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 is the coordinator, 1 the LinearLayout, 2 the page frame, 3 the progress
        // bar and 5 the WebView. The toolbar include sits inside slot 1 and lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
            new String[] {"toolbar_standard"},
            new int[] {4},
            new int[] {R.layout.toolbar_standard});
        sViewsWithIds = new SparseIntArray();
        // Only the WebView is found by id. The frame and progress bar have bound expressions and
        // are found by their binding tags instead.
        sViewsWithIds.put(R.id.webView, 5);
    }

    // views
    @NonNull
    public final CoordinatorLayout clayout;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    public final ToolbarStandardBinding toolbarView;
    @NonNull
    private final FrameLayout frameWebContent;
    @NonNull
    public final WebView webView;
    @NonNull
    private final ProgressBar pbLoading;
    // variables
    @Nullable
    private ObservableBoolean mIsLoading;
    private boolean mDoPadding;

    // dirty flags: 0x1 toolbarView, 0x2 isLoading, 0x4 doPadding, 0x8 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityWebviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Local field count 2: field 0 is the toolbar binding and field 1 is the isLoading
        // observable.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.clayout = (CoordinatorLayout) bindings[0];
        this.clayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbarView = (ToolbarStandardBinding) bindings[4];
        setContainedBinding(this.toolbarView);
        this.frameWebContent = (FrameLayout) bindings[2];
        // Clears the tag on each view that was found through its binding marker, now that the
        // lookup is done.
        this.frameWebContent.setTag(null);
        this.webView = (WebView) bindings[5];
        this.pbLoading = (ProgressBar) bindings[3];
        this.pbLoading.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first pass hides the progress bar and removes
        // padding until the variables are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies inside both masks 0xa and 0xc, so a full invalidation recomputes both the
            // visibility and the padding.
            mDirtyFlags = 0x8L;
        }
        toolbarView.invalidateAll();
        // The toolbar is invalidated too, so its own pending work is redone.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included toolbar's pending work also counts for the whole screen.
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 72 goes to setIsLoading and id 36 to setDoPadding. Any other id returns false. A
        // non-ObservableBoolean for 72 throws ClassCastException, and a null for 36 throws
        // NullPointerException on unboxing.
        if (72 == variableId) {
            setIsLoading((ObservableBoolean) variable);
        }
        else if (36 == variableId) {
            setDoPadding((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIsLoading(@Nullable ObservableBoolean IsLoading) {
        // Moves the change listener from the old observable to the new one at field 1. A null
        // argument only drops the old listener.
        updateRegistration(1, IsLoading);
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells anyone observing this binding that the isLoading variable changed.
        notifyPropertyChanged(72);
        // Schedules a pass. Bit 0x2 makes that pass recompute the progress bar's visibility.
        super.requestRebind();
    }

    @Nullable
    public ObservableBoolean getIsLoading() {
        return mIsLoading;
    }

    public void setDoPadding(boolean DoPadding) {
        // Nothing is registered for a plain boolean, so the padding updates only when this setter
        // is called.
        this.mDoPadding = DoPadding;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        // With only bit 0x4 set, the next pass redoes the padding and leaves the progress bar
        // alone.
        super.requestRebind();
    }

    public boolean getDoPadding() {
        return mDoPadding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarView((ToolbarStandardBinding) object, fieldId);
            case 1 :
                // Field 1 is the isLoading observable registered in setIsLoading.
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarView(ToolbarStandardBinding ToolbarView, int fieldId) {
        // Only a full change (BR._all) in the toolbar sets 0x1 and requests a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsLoading(ObservableBoolean IsLoading, int fieldId) {
        // ObservableBoolean.set notifies with BR._all, so setting a new value on the observable
        // sets 0x2 and schedules a pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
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
        boolean isLoadingGet = false;
        // The fields are copied to locals, so this pass works on one snapshot even if a setter
        // runs during it.
        ObservableBoolean isLoading = mIsLoading;
        int isLoadingViewVISIBLEViewGONE = 0;
        boolean doPadding = mDoPadding;
        float doPaddingSpacingMedium = 0.0f;
        // 0xa is the isLoading bit 0x2 or the invalidate-all bit 0x8. For example, flags of 0x4
        // give 0x4 & 0xa = 0, so the visibility is left as it was.
        if ((dirtyFlags & 0xaL) != 0) {
            // A null isLoading counts as false, which hides the progress bar.
            if (isLoading != null) {
                isLoadingGet = isLoading.get();
            }
            // true shows the bar. false and a null observable both give GONE, so the bar takes up
            // no space.
            isLoadingViewVISIBLEViewGONE = ((isLoadingGet) ? (View.VISIBLE) : (View.GONE));
        }
        // 0xc is the doPadding bit 0x4 or 0x8. Flags of 0x2 give 0x2 & 0xc = 0, so the padding is
        // not recomputed.
        if ((dirtyFlags & 0xcL) != 0) {
            // getDimension returns the spacing in pixels for this device. false yields 0, which
            // clears any padding set earlier.
            doPaddingSpacingMedium = ((doPadding) ? (frameWebContent.getResources().getDimension(R.dimen.spacing_medium)) : (0.0f));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Applies the one value to all four sides of the page frame.
            ViewBindingAdapter.setPadding(this.frameWebContent, doPaddingSpacingMedium);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Applied only when the isLoading bit or the invalidate-all bit is set in this pass.
            this.pbLoading.setVisibility(isLoadingViewVISIBLEViewGONE);
        }
        // The toolbar's pending bindings run last, after this screen's own views are updated.
        executeBindingsOn(toolbarView);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWebviewBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_webview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params apply, and then binds the root
        // after the tag check.
        return bind(inflater.inflate(R.layout.activity_webview, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view inflated from activity_webview carries this tag; any other view throws.
        if (!"layout/activity_webview_0".equals(view.getTag())) {
            // Thrown for any view whose tag is missing or is not this layout's root tag.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewBinding(bindingComponent, view);
    }
}
