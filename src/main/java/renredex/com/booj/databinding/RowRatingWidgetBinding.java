/*
 * Binds a rating row: it looks up the root layout, two text views, a divider and a rating widget,
 * then colours both text views with the static `ColorConfigurator2.black_text`. Every static
 * `inflate` and `bind` entry point ends in the constructor, which maps the views and calls
 * `invalidateAll`. `executeBindings` later takes the dirty flags under the instance lock and
 * applies the colour. The two variables accepted by `setVariable` are only stored. They set no
 * dirty bit and are never read when binding, so changing them neither triggers a rebind nor
 * changes its result.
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
import android.view.animation.AnimationUtils;

public class RowRatingWidgetBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and put into these slots
        // of the bindings array. Slots 0 to 2 are filled from their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.rating_widget, 4);
    }
    @Nullable
    public final android.view.View divider;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView ratingName;
    @NonNull
    public final android.widget.TextView ratingScore;
    @NonNull
    public final renredex.com.booj.view.RatingWidget ratingWidget;
    // variables
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    @Nullable
    private AnimationUtils mAnimUtil;

    public RowRatingWidgetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are five slots: 0 is the root, 1 and 2 are the name and score text views, 3 is the
        // divider and 4 is the rating widget. The casts below depend on these indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.divider = (android.view.View) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view has its tag cleared once it has been found, so the tag no longer holds
        // the marker used during mapping.
        this.mboundView0.setTag(null);
        this.ratingName = (android.widget.TextView) bindings[1];
        this.ratingName.setTag(null);
        this.ratingScore = (android.widget.TextView) bindings[2];
        this.ratingScore.setTag(null);
        this.ratingWidget = (renredex.com.booj.view.RatingWidget) bindings[4];
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1L;
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this class ever sets or tests, so only a full invalidation
                // recolours the text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from `invalidateAll` until `executeBindings` copies the flags and sets
            // them to zero.
            return mDirtyFlags != 0;
        }
    }
    /**
     * Ids 28 and 8 go to the matching setter and return true. Any other id returns false, which
     * tells the caller this layout has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else if (8 == variableId) {
            setAnimUtil((AnimationUtils) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set, no rebind is requested, and `executeBindings`
     * never reads it.
     */
    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }
    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }
    public void setAnimUtil(@Nullable AnimationUtils AnimUtil) {
        this.mAnimUtil = AnimUtil;
    }
    @Nullable
    public AnimationUtils getAnimUtil() {
        return mAnimUtil;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset in one locked step. A change flagged while the views
            // are being updated therefore waits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field element values
        int colorConfig2BlackText = 0;
        if ((dirtyFlags & 0x4L) != 0) {
            // This is a static field, so every row gets the same colour. A later change to the
            // field shows only after `invalidateAll`.
            colorConfig2BlackText = ColorConfigurator2.black_text;
        }

        // batch executeBindings
        if ((dirtyFlags & 0x4L) != 0) {
            this.ratingName.setTextColor(colorConfig2BlackText);
            this.ratingScore.setTextColor(colorConfig2BlackText);
        }
    }
    @NonNull
    public static RowRatingWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowRatingWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowRatingWidgetBinding)DataBindingUtil.<RowRatingWidgetBinding>inflate(inflater, R.layout.row_rating_widget, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowRatingWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowRatingWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_rating_widget, null, false), bindingComponent);
    }
    @NonNull
    public static RowRatingWidgetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowRatingWidgetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view inflated from another layout: any tag other than the expected one, null
        // included, throws a `RuntimeException`.
        if (!"layout/row_rating_widget_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowRatingWidgetBinding(bindingComponent, view);
    }
}
