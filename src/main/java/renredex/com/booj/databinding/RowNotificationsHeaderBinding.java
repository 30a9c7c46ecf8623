/*
 * Binds a notification-settings header row made of a title text and two icons. The caller supplies
 * the title and each icon's visibility, and the icon tint and text color come from static
 * ColorConfigurator2 values. Each setter stores its value, sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose bits are set. invalidateAll sets a separate bit that forces every view, colors
 * included, to be written, and the constructor calls it so the first pass is complete.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RowNotificationsHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView emailImage;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final ImageView pushImage;
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    @Nullable
    private String mTitle;
    @Nullable
    private int mPushVisibility;
    @Nullable
    private int mEmailVisibility;
    /**
     * Bits are 0x2 for the title, 0x4 for push visibility, 0x8 for email visibility and 0x10 for a
     * full refresh. The constructor replaces this all-ones start value with 0x10 through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public RowNotificationsHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four views are mapped: index 0 is the root layout, 1 the title text, 2 the push icon and
        // 3 the email icon. Each view's tag is cleared after the view is taken.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emailImage = (ImageView) bindings[3];
        this.emailImage.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.pushImage = (ImageView) bindings[2];
        this.pushImage.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending single-field bits are replaced by the
            // full-refresh bit, which every check in executeBindings includes.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Dispatches a binding variable id to the matching setter and returns false for any other id;
     * the ids match those each setter passes to notifyPropertyChanged. A null visibility is cast
     * to Integer and then unboxed, so it throws.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        } else if (131 == variableId) {
            setTitle((String) variable);
        } else if (112 == variableId) {
            setPushVisibility((Integer) variable);
        } else if (45 == variableId) {
            setEmailVisibility((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference, with no dirty bit, notification or rebind. executeBindings reads
     * its colors from static ColorConfigurator2 members, not from this field.
     */
    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public void setPushVisibility(int PushVisibility) {
        this.mPushVisibility = PushVisibility;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    public int getPushVisibility() {
        return mPushVisibility;
    }

    public void setEmailVisibility(int EmailVisibility) {
        this.mEmailVisibility = EmailVisibility;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    public int getEmailVisibility() {
        return mEmailVisibility;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorConfig2Secondary = 0;
        String title = mTitle;
        int colorConfig2GreySearchIcon = 0;
        int pushVisibility = mPushVisibility;
        int emailVisibility = mEmailVisibility;
        // Colors are read only on a full refresh, so a later change to those static values shows
        // only after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            colorConfig2Secondary = ColorConfigurator2.getSecondary();
            colorConfig2GreySearchIcon = ColorConfigurator2.grey_search_icon;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // setImageTintList exists from API 21 on. On older devices the icons keep their
            // untinted drawables, while the text color is still applied.
            if (getBuildSdkInt() >= 21) {
                this.emailImage.setImageTintList(Converters.convertColorToColorStateList(colorConfig2GreySearchIcon));
                this.pushImage.setImageTintList(Converters.convertColorToColorStateList(colorConfig2GreySearchIcon));
            }
            this.mboundView1.setTextColor(colorConfig2Secondary);
        }
        // Each mask pairs one field bit with the full-refresh bit. For example, after only
        // setTitle the flags are 0x2: 0x12 matches and only the text is set, while 0x18 and 0x14
        // give zero.
        if ((dirtyFlags & 0x18L) != 0) {
            this.emailImage.setVisibility(emailVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.pushImage.setVisibility(pushVisibility);
        }
    }

    @NonNull
    public static RowNotificationsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowNotificationsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowNotificationsHeaderBinding>inflate(inflater, R.layout.row_notifications_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowNotificationsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowNotificationsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_notifications_header, null, false), bindingComponent);
    }

    @NonNull
    public static RowNotificationsHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowNotificationsHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view that was not inflated from this layout and puts the tag it found in the
        // message.
        if (!"layout/row_notifications_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowNotificationsHeaderBinding(bindingComponent, view);
    }
}
