/*
 * Binds the saved-search alerts layout directly, with no abstract base. The constructor maps seven
 * slots and keeps the root, a ViewFlipper, a LinearLayout, the push and email layouts, and two
 * included bindings: a toolbar and an empty/loading view. Both children are registered as
 * contained bindings, and invalidateAll, hasPendingBindings and executeBindings visit them in the
 * same order, toolbar first. A change reported by either child sets that child's own bit in
 * mDirtyFlags. Most static factories end in bind, which checks the root view's tag before
 * constructing; the four-argument inflate goes through DataBindingUtil instead.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;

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
import android.widget.ViewFlipper;

@SuppressWarnings("unchecked")
public class ActivitySavedsearchAlertsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // empty_loading_master is included inside slot 1, the ViewFlipper, and its binding lands
        // in slot 4.
        sIncludes.setIncludes(1,
            new String[] {"empty_loading_master"},
            new int[] {4},
            new int[] {R.layout.empty_loading_master});
        // toolbar_standard is included inside the root at slot 0, and its binding lands in slot 3.
        sIncludes.setIncludes(0,
            new String[] {"toolbar_standard"},
            new int[] {3},
            new int[] {R.layout.toolbar_standard});
        sViewsWithIds = new SparseIntArray();
        // The push and email layouts fill slots 5 and 6 and are found by their ids.
        sViewsWithIds.put(R.id.push_layout, 5);
        sViewsWithIds.put(R.id.email_layout, 6);
    }
    // views
    @NonNull
    public final ViewFlipper baseViewFlipper;
    @NonNull
    public final LinearLayout emailLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @Nullable
    public final EmptyLoadingMasterBinding loadingView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout pushLayout;
    @Nullable
    public final ToolbarStandardBinding toolbarView;
    // variables
    @Nullable
    private ColorConfigurator2 mColorConfig2;

    /**
     * Bit 0x1 marks a toolbar change, 0x2 a loading view change and 0x8 a full invalidate. The
     * initial -1 is replaced by 0x8 once the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivitySavedsearchAlertsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A local field count of 2 reserves field 0 for toolbarView and field 1 for loadingView,
        // the two cases that onFieldChange dispatches.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.baseViewFlipper = (ViewFlipper) bindings[1];
        // The tags that mapBindings used to find the views in slots 0 to 2 are cleared once those
        // views are held in fields.
        this.baseViewFlipper.setTag(null);
        this.emailLayout = (LinearLayout) bindings[6];
        this.linearLayout = (LinearLayout) bindings[2];
        this.linearLayout.setTag(null);
        this.loadingView = (EmptyLoadingMasterBinding) bindings[4];
        setContainedBinding(this.loadingView);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pushLayout = (LinearLayout) bindings[5];
        this.toolbarView = (ToolbarStandardBinding) bindings[3];
        setContainedBinding(this.toolbarView);
        setRootTag(root);
        // Runs after every field is assigned, because invalidateAll dereferences both child
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Both children are marked dirty too, so the executeBindingsOn calls in the next pass
        // rebind them fully.
        toolbarView.invalidateAll();
        loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here; the check stops at the first child
        // that has some.
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 28 is accepted; any other id returns false.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeToolbarView((ToolbarStandardBinding) object, fieldId);
        case 1 :
            return onChangeLoadingView((EmptyLoadingMasterBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole toolbar binding changed. That sets bit 0x1, and any other id is
     * ignored.
     */
    private boolean onChangeToolbarView(ToolbarStandardBinding ToolbarView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the loading view, which records its whole-object changes in bit 0x2.
     */
    private boolean onChangeLoadingView(EmptyLoadingMasterBinding LoadingView, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags were taken and cleared above but no view here reads them. The pass only runs
        // the children, toolbar first and then the loading view.
        executeBindingsOn(toolbarView);
        executeBindingsOn(loadingView);
    }
    @NonNull
    public static ActivitySavedsearchAlertsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySavedsearchAlertsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySavedsearchAlertsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_savedsearch_alerts, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySavedsearchAlertsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySavedsearchAlertsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result, so the root passes through the same tag
        // check as any other bound view.
        return bind(inflater.inflate(R.layout.activity_savedsearch_alerts, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySavedsearchAlertsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySavedsearchAlertsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or a view with no tag, fails here. The RuntimeException
        // includes the tag that was found.
        if (!"layout/activity_savedsearch_alerts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Constructing the binding maps the views and calls invalidateAll, so the returned binding
        // starts with a rebind pending.
        return new ActivitySavedsearchAlertsBinding(bindingComponent, view);
    }
}
