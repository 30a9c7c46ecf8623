/*
 * Binds the web fragment layout: a footer button whose text, visibility and background come from
 * variables and a primary color, a frame whose top padding depends on doPadding, a frame shown
 * only while an ObservableBoolean is true, and an included toolbar with its own nested binding.
 * Each setter stores its value, ORs a dirty bit and requests a rebind. executeBindings snapshots
 * and clears the bits, derives new values only for groups whose bits are set, applies them, and
 * then runs the toolbar's bindings. The bits are 0x1 isLoading, 0x2 toolbar changed, 0x8 footer
 * text, 0x10 doPadding and 0x20 full invalidation. invalidateAll and hasPendingBindings both also
 * consult the toolbar binding.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.view.FUWebView;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FragmentWebBinding extends ViewDataBinding {

    /**
     * Sized to the 7 binding slots of this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The view at slot 1, mboundView1, includes toolbar_standard, whose binding goes into slot
        // 5.
        sIncludes.setIncludes(1,
                new String[]{"toolbar_standard"},
                new int[]{5},
                new int[]{R.layout.toolbar_standard});
        // The web view is located by id into slot 6.
        sViewsWithIds.put(R.id.webView, 6);
    }

    @NonNull
    public final TextView buttonBottomWeb;
    @NonNull
    public final CoordinatorLayout clayout;
    /**
     * Registered as a contained binding, so a change in it arrives at onFieldChange as local field
     * 1.
     */
    @Nullable
    public final ToolbarStandardBinding toolbarView;
    @NonNull
    public final FUWebView webView;
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    @Nullable
    private String mFooterButtonText;
    @Nullable
    private ObservableBoolean mIsLoading;
    /**
     * Chooses between two dimension resources for the top padding of mboundView3.
     */
    @Nullable
    private boolean mDoPadding;

    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final FrameLayout mboundView3;
    @NonNull
    private final FrameLayout mboundView4;

    private long mDirtyFlags = -1;

    public FragmentWebBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields: slot 0 is isLoading and slot 1 is toolbarView.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.buttonBottomWeb = (TextView) bindings[2];
        this.buttonBottomWeb.setTag(null);
        this.clayout = (CoordinatorLayout) bindings[0];
        this.clayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.toolbarView = (ToolbarStandardBinding) bindings[5];
        setContainedBinding(this.toolbarView);
        this.webView = (FUWebView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every group in executeBindings tests a mask that includes 0x20, so this refreshes
            // all bound views.
            mDirtyFlags = 0x20L;
        }
        // The toolbar's views are bound by its own binding, so it has to be invalidated
        // separately.
        toolbarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work from the toolbar even when this binding's own flags are clear.
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids are 28 for colorConfig2, 50 for footerButtonText, 72 for isLoading and 36 for
        // doPadding.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        } else if (50 == variableId) {
            setFooterButtonText((String) variable);
        } else if (72 == variableId) {
            setIsLoading((ObservableBoolean) variable);
        } else if (36 == variableId) {
            // The cast unboxes the value, so passing null for id 36 throws a NullPointerException.
            setDoPadding((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }

    public void setFooterButtonText(@Nullable String footerButtonText) {
        this.mFooterButtonText = footerButtonText;
        synchronized (this) {
            // 0x8 marks the footer text group, which also decides the button's visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Nullable
    public String getFooterButtonText() {
        return mFooterButtonText;
    }

    public void setIsLoading(@Nullable ObservableBoolean isLoading) {
        // Moves the change listener in local slot 0 from the previous observable to this one, so a
        // later set() on it reaches onChangeIsLoading.
        updateRegistration(0, isLoading);
        this.mIsLoading = isLoading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Nullable
    public ObservableBoolean getIsLoading() {
        return mIsLoading;
    }

    public void setDoPadding(boolean doPadding) {
        this.mDoPadding = doPadding;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public boolean getDoPadding() {
        return mDoPadding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 for isLoading and 1 for the toolbar binding.
        switch (localFieldId) {
            case 0:
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeToolbarView((ToolbarStandardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsLoading(ObservableBoolean IsLoading, int fieldId) {
        // fieldId 0 means the whole object changed. Returning true tells the caller that a rebind
        // is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarView(ToolbarStandardBinding ToolbarView, int fieldId) {
        // 0x2 appears in no mask in executeBindings; the toolbar is rebound by executeBindingsOn
        // at the end of every pass.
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
        String footerButtonText = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared, so this pass sees the latest setter
        // values.
        footerButtonText = mFooterButtonText;
        ObservableBoolean IsLoading = mIsLoading;
        boolean IsLoadingGet = false;
        int PrimaryInt = 0;
        boolean doPadding = mDoPadding;
        boolean footerButtonTextJavaLangObjectNull = false;
        int vISIBLEViewGONE = 0;
        float fragmentWebPadPadding = 0;
        int vISIBLEViewGONEIsLoadingGetd = 0;

        // 0x28 is the footer-text bit 0x8 or the full bit 0x20. For example, null text gives GONE,
        // and the text "Done" gives VISIBLE with that text.
        if ((dirtyFlags & 0x28L) != 0) {
            footerButtonTextJavaLangObjectNull = (footerButtonText) == (null);
            if ((dirtyFlags & 0x28L) != 0) {
                if (footerButtonTextJavaLangObjectNull) {
                    // 0x800 and 0x400 only record which branch was taken; nothing later in this
                    // method reads them.
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            // the footer button is hidden when there is no text for it
            vISIBLEViewGONE = ((footerButtonTextJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // A null observable counts as false, so mboundView4 is hidden.
            IsLoadingGet = IsLoading != null ? IsLoading.get() : false;
            if ((dirtyFlags & 0x21L) != 0) {
                if (IsLoadingGet) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            vISIBLEViewGONEIsLoadingGetd = ((IsLoadingGet) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The primary color is read only on a full invalidation; later changes to it show up
            // only after invalidateAll.
            PrimaryInt = ColorConfigurator2.getPrimary();
        }
        // 0x30 is the doPadding bit 0x10 or the full bit 0x20.
        if ((dirtyFlags & 0x30L) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                if (doPadding) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // getDimension returns pixels as a float. For example, true picks
            // activity_vertical_margin and false picks spacing_zero.
            fragmentWebPadPadding = ((doPadding) ? (mboundView3.getResources().getDimension(R.dimen.activity_vertical_margin)) : (mboundView3.getResources().getDimension(R.dimen.spacing_zero)));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.buttonBottomWeb.setVisibility(vISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.buttonBottomWeb, footerButtonText);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The background is applied only on a full invalidation, not when only the text
            // changes.
            ViewBindingAdapter.setBackground(this.buttonBottomWeb, Converters.convertColorToDrawable(PrimaryInt));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindingAdapter.setPaddingTop(this.mboundView3, fragmentWebPadPadding);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.mboundView4.setVisibility(vISIBLEViewGONEIsLoadingGetd);
        }
        // Runs any pending bindings of the included toolbar after this binding's views are set.
        executeBindingsOn(toolbarView);
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates fragment_web through DataBindingUtil with the given parent and attach flag.
        return (FragmentWebBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_web, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_web, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWebBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag, or one from another layout, throws with the tag it found.
        if (!"layout/fragment_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWebBinding(bindingComponent, view);
    }
}
