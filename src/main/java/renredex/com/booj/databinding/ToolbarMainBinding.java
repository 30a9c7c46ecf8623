/*
 * Declares the abstract binding for the main toolbar layout. It holds the toolbar, the search
 * views, the filter, sort and save texts, a spacer and a bar, plus a color config and a map helper
 * whose getters return the protected fields. The static helpers pass the toolbar_main layout id to
 * DataBindingUtil or to the base class bind, which supply the concrete binding that is returned.
 * setColorConfig2 and setMapHelper are left abstract for that concrete binding to implement.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.activity.MapHelper;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.view.CustomFontTextView;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

public abstract class ToolbarMainBinding extends ViewDataBinding {
    /**
     * Annotated nullable, as are spacer and the three custom-font text views, so callers must
     * null-check these before use.
     */
    @Nullable
    public final LinearLayout filterOrderByBar;
    @NonNull
    public final ImageView removeSearchBtn;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final TextView searchTv;
    @Nullable
    public final Space spacer;
    @NonNull
    public final Toolbar toolbar;
    @Nullable
    public final CustomFontTextView tvFilterText;
    @Nullable
    public final CustomFontTextView tvSaveSearch;
    @Nullable
    public final CustomFontTextView tvSortText;
    @NonNull
    public final View view;
    /**
     * Protected so a subclass can write it; getColorConfig2 returns it as it stands.
     */
    protected ColorConfigurator2 mColorConfig2;
    protected MapHelper mMapHelper;

    /**
     * Subclasses pass in views they have already located, and localFieldCount goes straight to the
     * base class as its number of observed fields.
     */
    protected ToolbarMainBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount, LinearLayout filterOrderByBar, ImageView removeSearchBtn, ImageView searchIcon, TextView searchTv, Space spacer, Toolbar toolbar, CustomFontTextView tvFilterText, CustomFontTextView tvSaveSearch, CustomFontTextView tvSortText, View view) {
        super(bindingComponent, root, localFieldCount);
        this.filterOrderByBar = filterOrderByBar;
        this.removeSearchBtn = removeSearchBtn;
        this.searchIcon = searchIcon;
        this.searchTv = searchTv;
        this.spacer = spacer;
        this.toolbar = toolbar;
        this.tvFilterText = tvFilterText;
        this.tvSaveSearch = tvSaveSearch;
        this.tvSortText = tvSortText;
        this.view = view;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return this.mColorConfig2;
    }

    /**
     * Abstract: the concrete binding decides how the value is stored and bound.
     */
    public abstract void setColorConfig2(@Nullable ColorConfigurator2 colorConfigurator2);

    @Nullable
    public MapHelper getMapHelper() {
        return this.mMapHelper;
    }

    public abstract void setMapHelper(@Nullable MapHelper mapHelper);

    @NonNull
    public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ToolbarMainBinding) DataBindingUtil.inflate(inflater, R.layout.toolbar_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Unlike the three-argument form, this one inflates with no parent and never attaches.
        return (ToolbarMainBinding) DataBindingUtil.inflate(inflater, R.layout.toolbar_main, null, false, bindingComponent);
    }

    @NonNull
    public static ToolbarMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Hands the view and the toolbar_main layout id to the base class bind, and casts the
        // result to this type.
        return (ToolbarMainBinding) bind(bindingComponent, view, R.layout.toolbar_main);
    }
}
