/*
 * Declares the binding for the client details layout as an abstract class. It holds references to
 * the layout's views and to three included child bindings, plus protected variables for colors,
 * elevation, footer hiding, photo position and a details view model. Getters read those fields,
 * but the setters are abstract, so a concrete subclass decides how values reach the views. The
 * static inflate and bind helpers go through DataBindingUtil and the layout's resource id to
 * produce an instance.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.webdata.DetailsViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class CardClientdetailsBinding extends ViewDataBinding {
    /**
     * Views and bindings marked Nullable may be null in a given inflation, so code using them must
     * check first; the NonNull ones are declared present.
     */
    @Nullable
    public final CardClientlistingBinding card;
    @NonNull
    public final CoordinatorLayout coordinator;
    @Nullable
    public final DetContentviewBinding detail;
    @Nullable
    public final FrameLayout detailsFrame;
    @Nullable
    public final ViewPager filmstrip;
    @NonNull
    public final FrameLayout frameCalloutDetailsMaster;
    @Nullable
    public final PercentRelativeLayout frameFilmstrip;
    @Nullable
    public final PercentRelativeLayout frameMapListMain;
    @NonNull
    public final RelativeLayout frameNub;
    @Nullable
    public final FrameLayout frameParent;
    @NonNull
    public final ImageView ivNub;
    @Nullable
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final TextView textNub;
    @Nullable
    public final ToolbarCustomBinding toolbarView;
    /**
     * These fields are protected so a subclass's setter implementations can store values that the
     * getters below return.
     */
    protected ColorConfigurator2 mColorConfig2;
    protected boolean mElevate;
    protected boolean mHideFooter;
    protected int mPhotoPosition;
    protected DetailsViewModel mViewModel;

    /**
     * Receives views and included bindings that have already been resolved, and passes the local
     * field count to the superclass for observable-field tracking.
     */
    protected CardClientdetailsBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount, CardClientlistingBinding card, CoordinatorLayout coordinator, DetContentviewBinding detail, FrameLayout detailsFrame, ViewPager filmstrip, FrameLayout frameCalloutDetailsMaster, PercentRelativeLayout frameFilmstrip, PercentRelativeLayout frameMapListMain, RelativeLayout frameNub, FrameLayout frameParent, ImageView ivNub, NestedScrollView nestedScrollView, TextView textNub, ToolbarCustomBinding toolbarView) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        // setContainedBinding links each included binding to this one so its pending bindings are
        // run along with the parent's. It is called only for card, detail and toolbarView, not for
        // the plain views.
        setContainedBinding(this.card);
        this.coordinator = coordinator;
        this.detail = detail;
        setContainedBinding(this.detail);
        this.detailsFrame = detailsFrame;
        this.filmstrip = filmstrip;
        this.frameCalloutDetailsMaster = frameCalloutDetailsMaster;
        this.frameFilmstrip = frameFilmstrip;
        this.frameMapListMain = frameMapListMain;
        this.frameNub = frameNub;
        this.frameParent = frameParent;
        this.ivNub = ivNub;
        this.nestedScrollView = nestedScrollView;
        this.textNub = textNub;
        this.toolbarView = toolbarView;
        setContainedBinding(this.toolbarView);
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }

    /**
     * Abstract, like the other setters; the matching getter only returns whatever a subclass
     * stored in mColorConfig2.
     */
    public abstract void setColorConfig2(@Nullable ColorConfigurator2 colorConfig2);

    public int getPhotoPosition() {
        return mPhotoPosition;
    }

    public abstract void setPhotoPosition(int PhotoPosition);

    public boolean getElevate() {
        return mElevate;
    }

    public abstract void setElevate(boolean Elevate);

    public boolean getHideFooter() {
        return mHideFooter;
    }

    public abstract void setHideFooter(boolean HideFooter);

    @Nullable
    public DetailsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable DetailsViewModel viewModel);

    @NonNull
    public static CardClientdetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardClientdetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate card_clientdetails under root and build its binding. The
        // cast relies on that layout id producing this class.
        return ((CardClientdetailsBinding) (DataBindingUtil.inflate(inflater, R.layout.card_clientdetails, root, attachToRoot, bindingComponent)));
    }

    @NonNull
    public static CardClientdetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardClientdetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Unlike the overload that takes a root, this passes no parent and never attaches, so the
        // inflated root gets no layout parameters from a parent.
        return ((CardClientdetailsBinding) (DataBindingUtil.inflate(inflater, R.layout.card_clientdetails, null, false, bindingComponent)));
    }

    @NonNull
    public static CardClientdetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardClientdetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to the inherited static bind with this layout's id and casts the result to
        // this class.
        return (CardClientdetailsBinding) bind(bindingComponent, view, R.layout.card_clientdetails);
    }
}
