/*
 * Binds a notification row made of a LinearLayout root and three TextViews: a title and two
 * subtexts shown as HTML. Each setter stores its value, sets one bit in mDirtyFlags under the
 * object's lock, and requests a rebind. executeBindings later takes the flags, clears them, and
 * writes only the changed values into the views. Bit 16 is the full-refresh bit that invalidateAll
 * sets in the constructor, and only that bit applies the text colour. Every static inflate and
 * bind helper ends in the constructor, which accepts only a root view carrying this layout's tag.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.view.BindingHelper;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds final references to the root and its three TextViews, so each pass writes straight into
 * them with no view lookups.
 */
public class RowNotificationBinding extends ViewDataBinding {

    /**
     * Both are null, so mapBindings finds the four bound views through their binding tags alone,
     * with no included layouts or id lookups.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Nullable
    private ColorConfigurator2 mColorConfig2;
    @Nullable
    private String mTitle;
    /**
     * Bits: 2 is the title, 4 is subtext, 8 is subtext2 and 16 is a full refresh. Bits 32 to 256
     * are set only on the local copy inside executeBindings. The field starts at -1 (all bits)
     * until the constructor's invalidateAll sets it to 16.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private String mSubtext;
    @Nullable
    private String mSubtext2;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public RowNotificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Expects exactly four tagged views: index 0 is the root LinearLayout and indexes 1 to 3
        // are the title, subtext and subtext2 TextViews.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces the first pass to set the colours, the title and both subtexts, even when no
        // setter has been called.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so only bit 16 is left. Every mask tested in executeBindings (16,
     * 18, 20, 24) contains 16, so all views are still refreshed.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction or any setter call until executeBindings next clears
            // the flags.
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Routes a value to its setter by numeric id and returns false for an id not listed here. A
     * value of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        } else if (131 == variableId) {
            setTitle((String) variable);
        } else if (125 == variableId) {
            setSubtext((String) variable);
        } else if (126 == variableId) {
            setSubtext2((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit, sends no notification and requests no rebind.
     * executeBindings takes the colour from the static ColorConfigurator2.black_text.
     */
    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return this.mColorConfig2;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Notifies observers with the same id that setVariable maps to setTitle, then schedules a
        // rebind that applies bit 2 through the mask 18.
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return this.mTitle;
    }

    public void setSubtext(@Nullable String Subtext) {
        this.mSubtext = Subtext;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Nullable
    public String getSubtext() {
        return this.mSubtext;
    }

    public void setSubtext2(@Nullable String Subtext2) {
        this.mSubtext2 = Subtext2;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Nullable
    public String getSubtext2() {
        return this.mSubtext2;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: after setSubtext("x") alone, the flags are 4. Then 4 & 20 is nonzero, so
     * mboundView2 is made visible and given the HTML text. Meanwhile 4 & 16, 4 & 18 and 4 & 24 are
     * zero, so the colours, title and subtext2 are left untouched.
     */
    protected void executeBindings() {
        long dirtyFlags;
        int colorConfig2Black_text = 0;
        int subtext2Visibility = 0;
        int subtextVisibility = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the flags under the lock means a setter that runs after this point leaves a
            // fresh bit for the next pass rather than being lost.
            this.mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared. A value set in between is applied in
        // this pass, and its bit also stays set for the following pass.
        String Title = this.mTitle;
        String Subtext = this.mSubtext;
        String Subtext2 = this.mSubtext2;
        if ((dirtyFlags & 16L) != 0) {
            colorConfig2Black_text = ColorConfigurator2.black_text;
        }
        // A missing subtext hides its view (GONE), otherwise it is VISIBLE
        if ((dirtyFlags & 20L) != 0) {
            boolean subtextIsNull = Subtext == null;
            if ((dirtyFlags & 20L) != 0) {
                if (subtextIsNull) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
            if (subtextIsNull) {
                subtextVisibility = 8;
            } else {
                subtextVisibility = 0;
            }
        }
        if ((dirtyFlags & 24L) != 0) {
            boolean subtext2IsNull = Subtext2 == null;
            if ((dirtyFlags & 24L) != 0) {
                if (subtext2IsNull) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            if (subtext2IsNull) {
                subtext2Visibility = 8;
            } else {
                subtext2Visibility = 0;
            }
        }
        // Only the title and the first subtext are recoloured; mboundView3 keeps whatever colour
        // it already has.
        if ((dirtyFlags & 16L) != 0) {
            this.mboundView1.setTextColor(colorConfig2Black_text);
            this.mboundView2.setTextColor(colorConfig2Black_text);
        }
        if ((dirtyFlags & 18L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, Title);
        }
        if ((dirtyFlags & 20L) != 0) {
            this.mboundView2.setVisibility(subtextVisibility);
            // Visibility is set first. A null subtext is still passed to bindHtmlText for the now
            // hidden view.
            BindingHelper.bindHtmlText(this.mboundView2, Subtext);
        }
        if ((dirtyFlags & 24L) != 0) {
            this.mboundView3.setVisibility(subtext2Visibility);
            BindingHelper.bindHtmlText(this.mboundView3, Subtext2);
        }
    }

    @NonNull
    public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; DataBindingUtil.inflate returns the binding
        // for this layout, which is cast here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowNotificationBinding) DataBindingUtil.inflate(inflater, R.layout.row_notification, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so that the root's tag
        // is checked before the binding is built.
        return bind(inflater.inflate(R.layout.row_notification, null, false), bindingComponent);
    }

    @NonNull
    public static RowNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowNotificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's marker string is accepted. Any other tag,
        // including null, throws RuntimeException rather than mapping the wrong views.
        if ("layout/row_notification_0".equals(view.getTag())) {
            return new RowNotificationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
