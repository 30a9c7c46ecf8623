/*
 * Gives typed access to the views of the activity_favoritelistings layout. Its two included
 * layouts are held as nested bindings instead of plain views. It also declares two bound
 * variables, a ColorConfigurator2 and a FavoritesViewModel. The setters are abstract, and a
 * subclass must store into the protected fields that the getters read. The static factories
 * inflate the layout or bind an existing view, filling in DataBindingUtil's default component when
 * none is given.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.webdata.FavoritesViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.percent.PercentFrameLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

public abstract class ActivityFavoritelistingsBinding extends ViewDataBinding {

    @NonNull
    public final ViewFlipper baseViewFlipper;
    @NonNull
    public final View bottomSheet;
    /**
     * Nullable fields such as this one, frameMapAndList, frameMaplist and tvSelectedCategories may
     * be absent, so callers check them before use.
     */
    @Nullable
    public final CardView cardListingsFragHolder;
    @NonNull
    public final CoordinatorLayout clayout;
    @NonNull
    public final FrameLayout frameMap;
    @Nullable
    public final FrameLayout frameMapAndList;
    @Nullable
    public final PercentFrameLayout frameMaplist;
    @NonNull
    public final RecyclerView list;
    /**
     * A nested binding for an included layout rather than a view; its own fields lead to the
     * included views.
     */
    @Nullable
    public final EmptyLoadingMasterBinding loadingView;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    public final ToolbarStandardBinding toolbarView;
    /**
     * Typed only as View, so callers that need text methods must cast it themselves.
     */
    @NonNull
    public final View tvResultStatus;
    @Nullable
    public final TextView tvSelectedCategories;

    /**
     * Takes every view and nested binding already located by the subclass; localFieldCount is
     * handed to ViewDataBinding unchanged.
     */
    protected ActivityFavoritelistingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ViewFlipper baseViewFlipper, View bottomSheet, CardView cardListingsFragHolder,
            CoordinatorLayout clayout, FrameLayout frameMap, FrameLayout frameMapAndList,
            PercentFrameLayout frameMaplist, RecyclerView list, EmptyLoadingMasterBinding loadingView,
            RecyclerView recyclerView, ToolbarStandardBinding toolbarView, View tvResultStatus,
            TextView tvSelectedCategories) {
        super(bindingComponent, root, localFieldCount);
        this.baseViewFlipper = baseViewFlipper;
        this.bottomSheet = bottomSheet;
        this.cardListingsFragHolder = cardListingsFragHolder;
        this.clayout = clayout;
        this.frameMap = frameMap;
        this.frameMapAndList = frameMapAndList;
        this.frameMaplist = frameMaplist;
        this.list = list;
        this.loadingView = loadingView;
        // Registers loadingView as contained in this binding, so a rebind it requests goes through
        // this binding rather than running on its own.
        setContainedBinding(this.loadingView);
        this.recyclerView = recyclerView;
        this.toolbarView = toolbarView;
        // toolbarView gets the same containment, right after its field is assigned.
        setContainedBinding(this.toolbarView);
        this.tvResultStatus = tvResultStatus;
        this.tvSelectedCategories = tvSelectedCategories;
    }

    /**
     * The subclass decides whether storing a value also schedules a rebind; the getter below only
     * returns what was last stored.
     */
    public abstract void setColorConfig2(@Nullable ColorConfigurator2 colorConfig2);
    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }

    /**
     * Written only by the subclass's setColorConfig2; null until that is called.
     */
    protected ColorConfigurator2 mColorConfig2;
    /**
     * The subclass setter must write mViewModel, or getViewModel keeps returning the old value.
     */
    public abstract void setViewModel(@Nullable FavoritesViewModel viewModel);
    @Nullable
    public FavoritesViewModel getViewModel() {
        return mViewModel;
    }

    protected FavoritesViewModel mViewModel;
    @NonNull
    public static ActivityFavoritelistingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFavoritelistingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFavoritelistingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the view is added to root; with false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ActivityFavoritelistingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFavoritelistingsBinding)DataBindingUtil.<ActivityFavoritelistingsBinding>inflate(inflater, R.layout.activity_favoritelistings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFavoritelistingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root view comes back detached.
        return (ActivityFavoritelistingsBinding)DataBindingUtil.<ActivityFavoritelistingsBinding>inflate(inflater, R.layout.activity_favoritelistings, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityFavoritelistingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an activity_favoritelistings hierarchy, because the lookup is
        // keyed by that layout id.
        return (ActivityFavoritelistingsBinding)bind(bindingComponent, view, R.layout.activity_favoritelistings);
    }
}
