/*
 * Declares the shared shape of the binding for the activity_brand layout: final references to the
 * layout's views, five bindable variables with getters, and static factories that inflate or bind
 * the layout. Every factory ends in a DataBindingUtil call with R.layout.activity_brand and casts
 * the result, so the concrete subclass that comes back decides how variables reach the views.
 * Subclasses supply the resolved views through the constructor and implement the abstract setters.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.config.PropertyConfigurator;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ActivityBrandBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnJumpToMap;
    @NonNull
    public final TextView btnLoginRegister;
    @NonNull
    public final FrameLayout frameBrandingAgentPhoto;
    @NonNull
    public final SimpleDraweeView ivBrandingAgentPhoto;
    @NonNull
    public final ImageView ivCompanyLogo;
    @NonNull
    public final LinearLayout layoutAlreadyHaveAccount;
    @NonNull
    public final CoordinatorLayout layoutBrandingBase;
    @NonNull
    public final ProgressBar pbLoading;
    /**
     * Nullable because a layout variant may lack this view; ActivityBrandBindingLandImpl passes
     * null here, so callers must check before use.
     */
    @Nullable
    public final TextView tvAgentName;
    @NonNull
    public final TextView tvBrandingMessage;
    /**
     * Same rule as tvAgentName: ActivityBrandBindingLandImpl passes null for this field.
     */
    @Nullable
    public final View viewColor;
    /**
     * Backing fields for the bindable variables; each stays null until its setter runs, and the
     * getters below return it unchanged.
     */
    protected ColorConfigurator2 mColorConfig2;
    protected ObservableBoolean mIsLoading;
    protected ObservableBoolean mIsLoggedIn;
    protected Broker mBroker;
    protected PropertyConfigurator mPropConfig;

    /**
     * localFieldCount is the number of observable slots the subclass registers (both subclasses
     * pass 2, one for each ObservableBoolean variable); the views arrive already resolved and are
     * stored as given, with null allowed only for the two nullable fields.
     */
    protected ActivityBrandBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount
            , TextView btnJumpToMap, TextView btnLoginRegister, FrameLayout frameBrandingAgentPhoto
            , SimpleDraweeView ivBrandingAgentPhoto, ImageView ivCompanyLogo
            , LinearLayout layoutAlreadyHaveAccount, CoordinatorLayout layoutBrandingBase
            , ProgressBar pbLoading, TextView tvAgentName, TextView tvBrandingMessage
            , View viewColor) {
        super(bindingComponent, root, localFieldCount);
        this.btnJumpToMap = btnJumpToMap;
        this.btnLoginRegister = btnLoginRegister;
        this.frameBrandingAgentPhoto = frameBrandingAgentPhoto;
        this.ivBrandingAgentPhoto = ivBrandingAgentPhoto;
        this.ivCompanyLogo = ivCompanyLogo;
        this.layoutAlreadyHaveAccount = layoutAlreadyHaveAccount;
        this.layoutBrandingBase = layoutBrandingBase;
        this.pbLoading = pbLoading;
        this.tvAgentName = tvAgentName;
        this.tvBrandingMessage = tvBrandingMessage;
        this.viewColor = viewColor;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }

    @Nullable
    public ObservableBoolean getIsLoading() {
        return mIsLoading;
    }

    @Nullable
    public ObservableBoolean getIsLoggedIn() {
        return mIsLoggedIn;
    }

    @Nullable
    public Broker getBroker() {
        return mBroker;
    }

    @Nullable
    public PropertyConfigurator getPropConfig() {
        return mPropConfig;
    }

    /**
     * Abstract so each subclass decides whether storing a variable also schedules a rebind; in the
     * shown subclasses only isLoading, isLoggedIn and broker do.
     */
    public abstract void setColorConfig2(@Nullable ColorConfigurator2 colorConfig2);

    public abstract void setIsLoading(@Nullable ObservableBoolean isLoading);

    public abstract void setIsLoggedIn(@Nullable ObservableBoolean isLoggedIn);

    public abstract void setBroker(@Nullable Broker broker);

    public abstract void setPropConfig(@Nullable PropertyConfigurator propConfig);

    /**
     * Convenience overloads fill in DataBindingUtil's default component and delegate to the four-
     * or two-argument forms below.
     */
    @NonNull
    public static ActivityBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBrandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent
    ) {
        return (ActivityBrandBinding) DataBindingUtil.inflate(inflater, R.layout.activity_brand, root, attachToRoot, bindingComponent);
    }

    /**
     * Passes a null parent and attachToRoot false, so the returned root is detached and the caller
     * must add it to a view hierarchy itself.
     */
    @NonNull
    public static ActivityBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBrandBinding) DataBindingUtil.inflate(inflater, R.layout.activity_brand, null, false, bindingComponent);
    }

    /**
     * Binds a view tree already inflated from activity_brand instead of inflating a new one; the
     * cast assumes the library returns a binding for that layout.
     */
    @NonNull
    public static ActivityBrandBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBrandBinding) bind(bindingComponent, view, R.layout.activity_brand);
    }
}
