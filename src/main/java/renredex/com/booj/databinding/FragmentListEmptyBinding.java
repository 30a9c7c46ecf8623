/*
 * Binds the empty-results layout fragment_list_empty to four variables: a flag that shows or hides
 * the whole root layout, two optional lines of text, and an optional action-button label. Each
 * setter stores its value, ORs its own bit into mDirtyFlags, notifies listeners and requests a
 * rebind. executeBindings later takes and clears those bits under the object lock and updates only
 * the views whose bits are set. Each text view is shown when its string is non-null and set to
 * GONE when it is null. Instances come from the static inflate and bind factories, which reject a
 * root view without this layout's expected tag.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FragmentListEmptyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The footer image has an id but no binding expression, so it is looked up by id and placed in
     * slot 5 of the array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_EmptyFooter, 5);
    }

    @NonNull
    public final TextView btnRefineSearch;
    @NonNull
    public final ImageView ivEmptyFooter;
    @Nullable
    private boolean mEmptyPropertyList;
    @Nullable
    private String mLine1text;
    @Nullable
    private String mLine2text;
    @Nullable
    private String mActionButtonText;
    /**
     * Bits of pending work: 0x1 empty flag, 0x2 first line, 0x4 second line, 0x8 action text, 0x10
     * full refresh. The -1 start value is replaced by 0x10 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final CardView mboundView3;
    @NonNull
    public final TextView tvCurrentFilterChoices;

    public FragmentListEmptyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills six slots, one per bound or id-mapped view, at the indexes the casts below read.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnRefineSearch = (TextView) bindings[4];
        // The tag was only needed to locate this view, so it is cleared once the view is captured.
        this.btnRefineSearch.setTag(null);
        this.ivEmptyFooter = (ImageView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvCurrentFilterChoices = (TextView) bindings[2];
        this.tvCurrentFilterChoices.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 rather than OR-ing it is enough, because 0x10 is included in every
            // mask that executeBindings tests, so this single bit refreshes all views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (46 == variableId) {
            setEmptyPropertyList((Boolean) variable);
        }
        else if (82 == variableId) {
            setLine1text((String) variable);
        }
        else if (84 == variableId) {
            setLine2text((String) variable);
        }
        else if (2 == variableId) {
            setActionButtonText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All four setters follow the same order: store the value, set the variable's bit inside the
     * lock, notify listeners of its id, then request a rebind instead of writing to views
     * directly.
     */
    public void setEmptyPropertyList(boolean EmptyPropertyList) {
        this.mEmptyPropertyList = EmptyPropertyList;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public boolean getEmptyPropertyList() {
        return mEmptyPropertyList;
    }
    public void setLine1text(@Nullable String Line1text) {
        this.mLine1text = Line1text;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Nullable
    public String getLine1text() {
        return mLine1text;
    }
    public void setLine2text(@Nullable String Line2text) {
        this.mLine2text = Line2text;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    @Nullable
    public String getLine2text() {
        return mLine2text;
    }
    public void setActionButtonText(@Nullable String ActionButtonText) {
        this.mActionButtonText = ActionButtonText;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public String getActionButtonText() {
        return mActionButtonText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit and gets its own later pass, rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int emptyPropertyListViewVISIBLEViewGONE = 0;
        boolean emptyPropertyList = mEmptyPropertyList;
        String line1text = mLine1text;
        int line1textJavaLangObjectNullViewVISIBLEViewGONE = 0;
        int line2textJavaLangObjectNullViewVISIBLEViewGONE = 0;
        String line2text = mLine2text;
        String actionButtonText = mActionButtonText;
        int actionButtonTextJavaLangObjectNullViewVISIBLEViewGONE = 0;

        // Mask 0x11 matches either the empty flag's own bit or a full refresh. true makes the root
        // VISIBLE and false makes it GONE.
        if ((dirtyFlags & 0x11L) != 0) {

                if ((dirtyFlags & 0x11L) != 0) {
                    if(emptyPropertyList) {
                            dirtyFlags |= 0x100L;
                    } else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read emptyPropertyList ? View.VISIBLE : View.GONE
                emptyPropertyListViewVISIBLEViewGONE = ((emptyPropertyList) ? (View.VISIBLE) : (View.GONE));
            }

        // Example: setLine1text("No homes") sets 0x2, so this block runs, the text is non-null and
        // mboundView1 becomes VISIBLE with that text. setLine1text(null) makes the view GONE and
        // passes null to setText.
        if ((dirtyFlags & 0x12L) != 0) {


                // read line1text != null
                boolean line1textJavaLangObjectNull = false;

                line1textJavaLangObjectNull = (line1text) != (null);
                if ((dirtyFlags & 0x12L) != 0) {
                    if(line1textJavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                    } else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read line1text != null ? View.VISIBLE : View.GONE
                    line1textJavaLangObjectNullViewVISIBLEViewGONE = ((line1textJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
            }

        // Same rule for the second line, which drives tvCurrentFilterChoices under bit 0x4.
        if ((dirtyFlags & 0x14L) != 0) {


                // read line2text != null
                boolean line2textJavaLangObjectNull = false;

                line2textJavaLangObjectNull = (line2text) != (null);
                if ((dirtyFlags & 0x14L) != 0) {
                    if(line2textJavaLangObjectNull) {
                            dirtyFlags |= 0x1000L;
                    } else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read line2text != null ? View.VISIBLE : View.GONE
                    line2textJavaLangObjectNullViewVISIBLEViewGONE = ((line2textJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
            }

        // The action text drives two views: it labels btnRefineSearch and decides whether the
        // CardView mboundView3 is VISIBLE or GONE.
        if ((dirtyFlags & 0x18L) != 0) {


                // read actionButtonText != null
                boolean actionButtonTextJavaLangObjectNull = false;

                actionButtonTextJavaLangObjectNull = (actionButtonText) != (null);
                if ((dirtyFlags & 0x18L) != 0) {
                    if(actionButtonTextJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                    } else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read actionButtonText != null ? View.VISIBLE : View.GONE
                    actionButtonTextJavaLangObjectNullViewVISIBLEViewGONE = ((actionButtonTextJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
            }
        // Views are written only after every value is computed. Each write is guarded by the same
        // mask as the value it uses, so views whose variables did not change are left alone.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.btnRefineSearch, actionButtonText);
            this.mboundView3.setVisibility(actionButtonTextJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView0.setVisibility(emptyPropertyListViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView1.setVisibility(line1textJavaLangObjectNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView1, line1text);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.tvCurrentFilterChoices.setVisibility(line2textJavaLangObjectNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvCurrentFilterChoices, line2text);
        }
    }
    @NonNull
    public static FragmentListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_list_empty, optionally attaching it to root, and
        // returns the binding it creates for that layout.
        return (FragmentListEmptyBinding)DataBindingUtil.<FragmentListEmptyBinding>inflate(inflater, R.layout.fragment_list_empty, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the tag
        // check still applies.
        return bind(inflater.inflate(R.layout.fragment_list_empty, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentListEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentListEmptyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly the tag layout/fragment_list_empty_0. Any other view raises
        // a RuntimeException whose message shows the tag that was found.
        if (!"layout/fragment_list_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentListEmptyBinding(bindingComponent, view);
    }

}
