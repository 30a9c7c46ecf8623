/*
 * Binds the wide-screen layout of the broker bio screen, which places the agent list frame beside
 * the agent bio frame inside a root LinearLayout. It maps three slots and passes both frames to
 * the shared ActivityBrokerbioBinding fields. It keeps the root only so that it can clear the
 * root's tag. With no variables or observed fields, its one dirty bit is set by invalidateAll and
 * cleared by executeBindings without touching any view.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Wide-screen variant of activity_brokerbio: the agent list beside the agent bio pane (agent_bio);
 * clayout is null.
 */
public class ActivityBrokerbioBindingSw600dpImpl extends ActivityBrokerbioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The list frame takes slot 1 and the bio frame takes slot 2, while the root LinearLayout
        // takes slot 0 from its tag.
        sViewsWithIds.put(R.id.frame_AgentList, 1);
        sViewsWithIds.put(R.id.frame_AgentBio, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityBrokerbioBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots here, against two in the phone layout, because this layout also has the bio
        // frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityBrokerbioBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first view argument is the coordinator, which this layout lacks, so it is null. Slot
        // 2 fills the bio position and slot 1 fills the list position.
        super(bindingComponent, root, 0
            , null
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[1]);
        // The root is a LinearLayout here, so it is kept in its own field instead of clayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the invalidate-all bit set, so hasPendingBindings is true until the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any bits with 0x1 under the lock that executeBindings also takes.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means work is still pending. No child bindings exist to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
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
            // Takes and zeroes the bits atomically. A bit set during a pass is kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
