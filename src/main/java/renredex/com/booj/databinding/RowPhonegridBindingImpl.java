/*
 * Keeps the key and value strings of one phone-grid row and copies them into two TextViews in a
 * deferred pass. setKey and setVal store the string, set a dirty bit under the object lock and
 * request a rebind. executeBindings later snapshots and clears those bits and writes only the
 * TextViews whose bit, or the invalidate-all bit 0x4, is set.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Default variant of row_phonegrid: key over value.
 */
public class RowPhonegridBindingImpl extends RowPhonegridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView tvKeyText;

    // dirty flags: 0x1 key, 0x2 val, 0x4 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowPhonegridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 tagged views into an array: index 0 the root layout, 1 the key
        // text, 2 the value text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RowPhonegridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]);
        this.tvValueText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvKeyText = (TextView) bindings[1];
        this.tvKeyText.setTag(null);
        setRootTag(root);
        // Starts with both fields marked for writing, so the first pass fills both TextViews even
        // if setKey or setVal is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Ids 79 and 135 are the ones this class routes to setKey and setVal; any other id returns
        // false, and a non-String value fails at the cast.
        if (79 == variableId) {
            setKey((String) variable);
        }
        else if (135 == variableId) {
            setVal((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setKey(@Nullable String Key) {
        this.mKey = Key;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        // Schedules executeBindings instead of writing the TextView now, so a setKey and setVal in
        // a row fold into one pass with flags 0x3.
        super.requestRebind();
    }

    @Override
    public void setVal(@Nullable String Val) {
        this.mVal = Val;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setter running after this point
            // sets its bit again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String key = mKey;
        String val = mVal;
        // 0x5 is the key bit plus invalidate-all; after only setKey the flags are 0x1, so 0x1 &
        // 0x5 writes the key while 0x1 & 0x6 is 0 and the value text is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvKeyText, key);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvValueText, val);
        }
    }
}
