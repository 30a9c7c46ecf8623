/*
 * Binds the v_agentbioheadertext layout to data. It keeps final references to four of the layout's
 * views and six protected variable fields, each with a getter. The setters are abstract, so a
 * subclass decides how a new value updates the views. The static factories fill in
 * DataBindingUtil's default component when none is given, inflate or bind
 * R.layout.v_agentbioheadertext, and cast the result to this type.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.config.ColorConfigurator2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import broker.BrokerSocialCallback;

import java.util.List;

public abstract class VAgentbioheadertextBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView layoutSocialRows;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView tvAgentNameFull;

  @NonNull
  public final TextView tvAgentOffice;

  /**
   * These variable fields are protected so subclass setters can assign them. Each stays null until
   * assigned, so every getter below can return null.
   */
  protected ColorConfigurator2 mColorConfig2;

  protected BrokerSocialCallback mCallback;

  protected Broker mBroker;

  protected String mLetterHint;

  protected String[] mListingImage;

  protected List<String> mSocial;

  /**
   * Only the first three arguments go to ViewDataBinding. The four view arguments are stored as
   * given, so the caller must supply the matching views from root.
   */
  protected VAgentbioheadertextBinding(@Nullable DataBindingComponent bindingComponent,
      @Nullable View root, int localFieldCount, HorizontalScrollView layoutSocialRows,
      LinearLayout layoutTop, TextView tvAgentNameFull, TextView tvAgentOffice) {
    super(bindingComponent, root, localFieldCount);
    this.layoutSocialRows = layoutSocialRows;
    this.layoutTop = layoutTop;
    this.tvAgentNameFull = tvAgentNameFull;
    this.tvAgentOffice = tvAgentOffice;
  }

  public abstract void setColorConfig2(@Nullable ColorConfigurator2 colorConfig2);

  @Nullable
  public ColorConfigurator2 getColorConfig2() {
    return mColorConfig2;
  }

  public abstract void setCallback(@Nullable BrokerSocialCallback callback);

  @Nullable
  public BrokerSocialCallback getCallback() {
    return mCallback;
  }

  public abstract void setBroker(@Nullable Broker broker);

  @Nullable
  public Broker getBroker() {
    return mBroker;
  }

  public abstract void setLetterHint(@Nullable String letterHint);

  @Nullable
  public String getLetterHint() {
    return mLetterHint;
  }

  public abstract void setListingImage(@Nullable String[] listingImage);

  @Nullable
  public String[] getListingImage() {
    return mListingImage;
  }

  public abstract void setSocial(@Nullable List<String> social);

  @Nullable
  public List<String> getSocial() {
    return mSocial;
  }

  @NonNull
  public static VAgentbioheadertextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so inflating with and without a component behaves
    // the same when the default is in use.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VAgentbioheadertextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VAgentbioheadertextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VAgentbioheadertextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast succeeds only if the binding that DataBindingUtil creates for this layout is a
    // subclass of this type; any other binding raises ClassCastException here.
    return (VAgentbioheadertextBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.v_agentbioheadertext, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static VAgentbioheadertextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing a null parent with attachToRoot false leaves the inflated view detached, so the
    // caller must add getRoot() to a container itself.
    return (VAgentbioheadertextBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.v_agentbioheadertext, null, false, bindingComponent);
  }

  @NonNull
  public static VAgentbioheadertextBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Calls ViewDataBinding's static bind, which wraps a view that is already inflated instead of
    // inflating a new one. The view must come from this layout for the cast to hold.
    return (VAgentbioheadertextBinding)bind(bindingComponent, view, R.layout.v_agentbioheadertext);
  }
}
