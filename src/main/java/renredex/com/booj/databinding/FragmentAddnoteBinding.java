/*
 * Binds the add-note screen's layout, exposing its root LinearLayout, an EditText and the binding
 * of an included toolbar, and holds a colour configuration object that can be set by variable id.
 * The constructor finds all views once through mapBindings, using the static include and id
 * tables, then attaches the toolbar as a contained binding and starts fully invalid. A change
 * reported by the toolbar sets a dirty bit, and invalidateAll resets the bits and passes the
 * invalidation down to the toolbar. executeBindings clears the bits under the lock and then runs
 * the toolbar's pending bindings. Instances come from the static inflate and bind methods, which
 * check the root view's layout tag.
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
import android.widget.EditText;
import android.widget.LinearLayout;

public class FragmentAddnoteBinding extends ViewDataBinding {

    /**
     * Slot 0 (the root) includes the toolbar_standard layout, and that layout's binding lands at
     * index 1 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their index in the bindings array; add_note_et goes to index 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_standard"},
            new int[] {1},
            new int[] {R.layout.toolbar_standard});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_note_et, 2);
    }
    // views
    @NonNull
    public final android.widget.EditText addNoteEt;
    @NonNull
    public final android.widget.LinearLayout addNoteLayout;
    @Nullable
    public final renredex.com.booj.databinding.ToolbarStandardBinding toolbarView;
    // variables
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    /**
     * Every bit starts set, so the binding reports pending work before invalidateAll runs; after
     * construction each access is made under synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAddnoteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observed local fields; its one slot is the toolbar
        // binding, which onFieldChange matches as localFieldId 0.
        super(bindingComponent, root, 1);
        // Fills a 3-entry array from the static tables: index 0 the root layout, 1 the included
        // toolbar binding, 2 the EditText.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.addNoteEt = (android.widget.EditText) bindings[2];
        this.addNoteLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, before setRootTag marks the root with this
        // binding.
        this.addNoteLayout.setTag(null);
        this.toolbarView = (renredex.com.booj.databinding.ToolbarStandardBinding) bindings[1];
        setContainedBinding(this.toolbarView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the bits rather than ORing them, so earlier flags are dropped; 0x4 is
                // nonzero, so hasPendingBindings reports true until executeBindings clears it.
                mDirtyFlags = 0x4L;
        }
        // The included toolbar is invalidated as well, so its bindings rerun in the same pass.
        toolbarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here even when this binding's own flags
        // are zero.
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 28 is accepted; any other id returns false so the caller knows it was
        // not handled, and a non-null value of another type throws ClassCastException.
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
                return onChangeToolbarView((renredex.com.booj.databinding.ToolbarStandardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarView(renredex.com.booj.databinding.ToolbarStandardBinding ToolbarView, int fieldId) {
        // Only field id 0 of the toolbar marks this binding dirty and returns true; other field
        // ids are ignored.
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
            // Reading and clearing happen together under the lock, so a flag set by another thread
            // just afterward is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(toolbarView);
    }

    @NonNull
    public static FragmentAddnoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAddnoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentAddnoteBinding)DataBindingUtil.<FragmentAddnoteBinding>inflate(inflater, renredex.com.booj.R.layout.fragment_addnote, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAddnoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAddnoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the view to bind, which rejects it if its tag is
        // wrong.
        return bind(inflater.inflate(renredex.com.booj.R.layout.fragment_addnote, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAddnoteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAddnoteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, fails this check and throws instead
        // of being wrapped.
        if (!"layout/fragment_addnote_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddnoteBinding(bindingComponent, view);
    }
}
