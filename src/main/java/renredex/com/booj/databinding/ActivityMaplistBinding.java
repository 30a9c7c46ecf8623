/*
 * Declares the typed binding for the activity_maplist layout. It holds public final view
 * references that are set once through the constructor, and three bound variables with abstract
 * setters and plain getters. Static factories inflate or bind that layout. The factories without a
 * DataBindingComponent fall back to DataBindingUtil.getDefaultComponent(); the others pass their
 * component on to DataBindingUtil or ViewDataBinding.bind.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.view.CustomFontTextView;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

public abstract class ActivityMaplistBinding extends ViewDataBinding {
    /**
     * May be null: ActivityMaplistBindingImpl passes null for this view and for headerSpacer.
     */
    @Nullable
    public final CardView cardListingsFragHolder;
    @NonNull
    public final android.widget.FrameLayout frameMapContent;
    @NonNull
    public final android.view.View frameMapListMain;
    @Nullable
    public final android.view.View headerSpacer;
    @Nullable
    public final android.widget.FrameLayout mapContentOverlay;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppBarLayout toolbarView;
    @NonNull
    public final CustomFontTextView tvFilterText;
    /**
     * Backing fields for the three variables. Subclasses write them in their setters, and the
     * getters return them unchanged.
     */
    protected ColorConfigurator2 mColorConfig2;
    protected Drawable[] mHeaderIcons;
    protected String[] mHeaderText;

    protected ActivityMaplistBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount
        , CardView cardListingsFragHolder
        , android.widget.FrameLayout frameMapContent
        , android.view.View frameMapListMain
        , android.view.View headerSpacer
        , android.widget.FrameLayout mapContentOverlay
        , Toolbar toolbar
        , AppBarLayout toolbarView
        , CustomFontTextView tvFilterText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardListingsFragHolder = cardListingsFragHolder;
        this.frameMapContent = frameMapContent;
        this.frameMapListMain = frameMapListMain;
        this.headerSpacer = headerSpacer;
        this.mapContentOverlay = mapContentOverlay;
        this.toolbar = toolbar;
        this.toolbarView = toolbarView;
        this.tvFilterText = tvFilterText;
    }
    /**
     * Each setter is abstract, so the implementation decides which changes set dirty bits and
     * request a rebind.
     */
    public abstract void setColorConfig2(@Nullable ColorConfigurator2 colorConfig2);
    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }

    public abstract void setHeaderIcons(@Nullable Drawable[] HeaderIcons);
    @Nullable
    public Drawable[] getHeaderIcons() {
        return mHeaderIcons;
    }

    public abstract void setHeaderText(@Nullable String[] HeaderText);
    @Nullable
    public String[] getHeaderText() {
        return mHeaderText;
    }
    /**
     * Inflates activity_maplist with the default component. root and attachToRoot keep their
     * LayoutInflater meaning.
     */
    @NonNull
    public static ActivityMaplistBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMaplistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMaplistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMaplistBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityMaplistBinding>inflate(inflater, R.layout.activity_maplist, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static ActivityMaplistBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityMaplistBinding>inflate(inflater, R.layout.activity_maplist, null, false, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated. The cast only holds if that view really came from
     * activity_maplist, the layout id passed here.
     */
    @NonNull
    public static ActivityMaplistBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMaplistBinding)bind(bindingComponent, view, R.layout.activity_maplist);
    }
}
