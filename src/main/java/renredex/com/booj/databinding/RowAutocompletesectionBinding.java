/*
 * Binds the autocomplete section row layout: one text line, a section icon tinted with the app's
 * primary color, and a view-more label whose wording and visibility follow two boolean flags.
 * Setters store a value, set its bit in mDirtyFlags and request a rebind; executeBindings later
 * snapshots and clears the bits and updates only the views whose bits were set. The static inflate
 * and bind methods are the entry points, and each ends in the constructor, which maps the four
 * tagged views and schedules a first full bind.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RowAutocompletesectionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Kept private, so its text changes only through setAutoDisplayText and the next
     * executeBindings pass.
     */
    @NonNull
    private final TextView autoDisplayView;
    @NonNull
    public final ImageView sectionIcon;
    @NonNull
    public final TextView tvViewMore;
    // variables
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    @Nullable
    private String mAutoDisplayText;
    @Nullable
    private boolean mAutoDisplayIsExpanded;
    @Nullable
    private boolean mAutoDisplayViewMore;
    // StateFields
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowAutocompletesectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root layout, 1 the icon, 2 the text view, 3 the view-more label, which is
        // why mapBindings is asked for 4 entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing each view's tag once it has been mapped removes the layout marker from the
        // view.
        this.rootLayout.setTag(null);
        this.autoDisplayView = (TextView) bindings[2];
        this.autoDisplayView.setTag(null);
        this.sectionIcon = (ImageView) bindings[1];
        this.sectionIcon.setTag(null);
        this.tvViewMore = (TextView) bindings[3];
        this.tvViewMore.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so every view is filled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, which every mask in executeBindings includes, so
                // all four views are rewritten on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; executeBindings resets the flags to 0, which makes this
            // false again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps binding variable ids to setters: 28 color config, 10 text, 9 expanded, 11
        // view-more. An unknown id returns false and changes nothing. A null for id 9 or 11 throws
        // NullPointerException when the Boolean is unboxed.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else if (10 == variableId) {
            setAutoDisplayText((String) variable);
        }
        else if (9 == variableId) {
            setAutoDisplayIsExpanded((Boolean) variable);
        }
        else if (11 == variableId) {
            setAutoDisplayViewMore((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets no dirty bit and requests no rebind, so a new value alone triggers no view update.
     */
    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }
    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }

    public void setAutoDisplayText(@Nullable String AutoDisplayText) {
        this.mAutoDisplayText = AutoDisplayText;
        synchronized(this) {
            // The lock pairs with the snapshot in executeBindings, so a bit set from another
            // thread is either included in the current pass or left set for the next one.
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change listeners that variable id 10 changed; requestRebind then
        // schedules the view update.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public String getAutoDisplayText() {
        return mAutoDisplayText;
    }

    public void setAutoDisplayIsExpanded(boolean AutoDisplayIsExpanded) {
        this.mAutoDisplayIsExpanded = AutoDisplayIsExpanded;
        synchronized(this) {
            // Bit 0x4 makes the view-more label text be recomputed on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public boolean getAutoDisplayIsExpanded() {
        return mAutoDisplayIsExpanded;
    }

    public void setAutoDisplayViewMore(boolean AutoDisplayViewMore) {
        this.mAutoDisplayViewMore = AutoDisplayViewMore;
        synchronized(this) {
            // Bit 0x8 makes the view-more label visibility be recomputed on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public boolean getAutoDisplayViewMore() {
        return mAutoDisplayViewMore;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so bits set by setters after this point
            // trigger a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String autoDisplayText = mAutoDisplayText;
        int colorConfig2Primary = 0;
        java.lang.String tvViewMoreAndroidIsExpandedViewLessViewViewMore = null;
        int tvViewMoreViewAutoDisplayViewMoreViewGONEViewVISIBLE = 0;
        boolean autoDisplayIsExpanded = mAutoDisplayIsExpanded;
        boolean autoDisplayViewMore = mAutoDisplayViewMore;

        if ((dirtyFlags & 0x10L) != 0) {
            // Read only on a full refresh; text or flag changes alone never re-tint the icon.
            colorConfig2Primary = ColorConfigurator2.getPrimary();
        }
        // Mask 0x14 is expanded-flag or full refresh. Example: after
        // setAutoDisplayIsExpanded(true) the flags are 0x4, this block runs and the label gets the
        // autocomplete_viewless string.
        if ((dirtyFlags & 0x14L) != 0) {
                if ((dirtyFlags & 0x14L) != 0) {
                        if(autoDisplayIsExpanded) {
                                // These higher bits record on the local copy which branch was
                                // taken; mDirtyFlags is not affected.
                                dirtyFlags |= 0x40L;
                        } else {
                                dirtyFlags |= 0x20L;
                        }
                }
                    // read autoDisplayIsExpanded ? R.string.autocomplete_viewless : R.string.autocomplete_viewmore
                    tvViewMoreAndroidIsExpandedViewLessViewViewMore = autoDisplayIsExpanded ? tvViewMore.getResources().getString(R.string.autocomplete_viewless) : tvViewMore.getResources().getString(R.string.autocomplete_viewmore);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                if ((dirtyFlags & 0x18L) != 0) {
                        if(autoDisplayViewMore) {
                                dirtyFlags |= 0x100L;
                        } else {
                                dirtyFlags |= 0x80L;
                        }
                }
                    // read autoDisplayViewMore ? View.VISIBLE : View.GONE
                    tvViewMoreViewAutoDisplayViewMoreViewGONEViewVISIBLE = autoDisplayViewMore ? View.VISIBLE : View.GONE;
        }
        // Mask 0x12 is text or full refresh. Example: after only setAutoDisplayText("abc") the
        // flags are 0x2, so this block sets the text and the icon, visibility and label blocks are
        // all skipped.
        if ((dirtyFlags & 0x12L) != 0) {

            TextViewBindingAdapter.setText(this.autoDisplayView, autoDisplayText);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // setImageTintList exists only from API 21, so on older devices the icon keeps its
            // layout tint.
            if (getBuildSdkInt() >= 21) {

                this.sectionIcon.setImageTintList(Converters.convertColorToColorStateList(colorConfig2Primary));
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.tvViewMore.setVisibility(tvViewMoreViewAutoDisplayViewMoreViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.tvViewMore, tvViewMoreAndroidIsExpandedViewLessViewViewMore);
        }
    }
    @NonNull
    public static RowAutocompletesectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowAutocompletesectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowAutocompletesectionBinding)DataBindingUtil.<RowAutocompletesectionBinding>inflate(inflater, R.layout.row_autocompletesection, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowAutocompletesectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowAutocompletesectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not applied until a caller adds
        // the view to a parent.
        return bind(inflater.inflate(R.layout.row_autocompletesection, null, false), bindingComponent);
    }
    @NonNull
    public static RowAutocompletesectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowAutocompletesectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; any other view is rejected with a
        // RuntimeException instead of having its children cast to the wrong types.
        if (!"layout/row_autocompletesection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowAutocompletesectionBinding(bindingComponent, view);
    }
}
