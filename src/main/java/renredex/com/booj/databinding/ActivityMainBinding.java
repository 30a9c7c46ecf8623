/*
 * Declares the base binding type for the activity_main layout. It exposes the layout's views and
 * included bindings as public final fields, and it holds five bindable variables in protected
 * fields with getters. The setters are abstract, to be supplied by layout-specific subclasses. The
 * static inflate and bind methods all resolve the activity_main layout through DataBindingUtil and
 * cast the result to this type. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.activity.MapHelper;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.view.CustomDrawerLayout;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @Nullable
  public final BottomNavigationView bottomNavBar;

  @Nullable
  public final CardView cardListingsFragHolder;

  @NonNull
  public final CoordinatorLayout clayoutBoss;

  @NonNull
  public final View contentBoss;

  @NonNull
  public final CustomDrawerLayout drawerLayout;

  @Nullable
  public final MapFilterorderbybarBinding filterOrderByBar;

  @Nullable
  public final FrameLayout frameMapFooter;

  @Nullable
  public final MapFooterButtonsBinding mapFooterButtons;

  @NonNull
  public final FrameLayout mapOverlay;

  @NonNull
  public final NavigationView navView;

  @Nullable
  public final TextView resultText;

  @NonNull
  public final RelativeLayout rlSearchProgress;

  @Nullable
  public final ToolbarMainBinding toolbarMain;

  /**
   * These fields store the current variable values. The subclass setters assign them, and the
   * getters only return them without reading the views.
   */
  protected ObservableInt mLocationLockState;

  protected MapHelper mMapHelper;

  protected ObservableInt mPolygonDrawState;

  protected ObservableInt mSearchingState;

  protected ColorConfigurator2 mColorConfig2;

  protected ActivityMainBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View _root,
      int localFieldCount, BottomNavigationView bottomNavBar, CardView cardListingsFragHolder,
      CoordinatorLayout clayoutBoss, View contentBoss, CustomDrawerLayout drawerLayout,
      MapFilterorderbybarBinding filterOrderByBar, FrameLayout frameMapFooter,
      MapFooterButtonsBinding mapFooterButtons, FrameLayout mapOverlay, NavigationView navView,
      TextView resultText, RelativeLayout rlSearchProgress, ToolbarMainBinding toolbarMain) {
    // localFieldCount tells the superclass how many observable fields the concrete binding
    // registers.
    super(bindingComponent, _root, localFieldCount);
    this.bottomNavBar = bottomNavBar;
    this.cardListingsFragHolder = cardListingsFragHolder;
    this.clayoutBoss = clayoutBoss;
    this.contentBoss = contentBoss;
    this.drawerLayout = drawerLayout;
    this.filterOrderByBar = filterOrderByBar;
    // Each included binding is registered as a child of this binding, for example
    // filterOrderByBar. This is done for all three included bindings.
    setContainedBinding(this.filterOrderByBar);
    this.frameMapFooter = frameMapFooter;
    this.mapFooterButtons = mapFooterButtons;
    setContainedBinding(this.mapFooterButtons);
    this.mapOverlay = mapOverlay;
    this.navView = navView;
    this.resultText = resultText;
    this.rlSearchProgress = rlSearchProgress;
    this.toolbarMain = toolbarMain;
    setContainedBinding(this.toolbarMain);
  }

  @Nullable
  public ColorConfigurator2 getColorConfig2() {
    return mColorConfig2;
  }

  @Nullable
  public ObservableInt getPolygonDrawState() {
    return mPolygonDrawState;
  }

  @Nullable
  public ObservableInt getLocationLockState() {
    return mLocationLockState;
  }

  @Nullable
  public MapHelper getMapHelper() {
    return mMapHelper;
  }

  @Nullable
  public ObservableInt getSearchingState() {
    return mSearchingState;
  }

  /**
   * Implemented per layout variant, and each implementation decides which view updates a new value
   * schedules.
   */
  public abstract void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2);

  public abstract void setLocationLockState(@Nullable ObservableInt LocationLockState);

  public abstract void setMapHelper(@Nullable MapHelper MapHelper);

  public abstract void setPolygonDrawState(@Nullable ObservableInt PolygonDrawState);

  public abstract void setSearchingState(@Nullable ObservableInt SearchingState);

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The four-argument overload below does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil chooses the concrete subclass for activity_main. The cast assumes the
    // layout's binding extends this class.
    return (ActivityMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent and without attaching, so the caller adds the root view itself.
    return (ActivityMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_main, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated view using the activity_main layout id.
    return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
  }
}
