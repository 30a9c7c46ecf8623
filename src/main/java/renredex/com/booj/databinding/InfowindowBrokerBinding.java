/*
 * Shows a broker's name and two address lines in an infowindow_broker layout. setBroker, or
 * setVariable with id 15, stores the Broker, sets a dirty bit and requests a rebind.
 * executeBindings later copies the bits, clears them under the lock, and writes text and
 * visibility to the three TextViews. The constructor maps five views, clears their tags and calls
 * invalidateAll, so the first pass always binds. The dirty-flag field is shared between the setter
 * and the binding pass and is read or written only inside synchronized(this).
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.brokers.Broker;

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

import com.facebook.drawee.view.SimpleDraweeView;

public class InfowindowBrokerBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the agent image is found by id, at slot 4; slots 0 to 3 hold the root and the three
    // bound text views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_AgentImageSmall, 4);
  }
  // views
  @NonNull
  public final SimpleDraweeView ivAgentImageSmall;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final TextView tvAgentName;
  @NonNull
  public final TextView tvAgentOffice;
  @NonNull
  public final TextView tvAgentPhone;

  // variables
  @Nullable
  private Broker mBroker;

  // dirty flags
  private long mDirtyFlags = -1L;

  public InfowindowBrokerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Builds an array of five views from the root; each bound view has its tag cleared once it is
    // held in a field.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.ivAgentImageSmall = (SimpleDraweeView) bindings[4];
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvAgentName = (TextView) bindings[1];
    this.tvAgentName.setTag(null);
    this.tvAgentOffice = (TextView) bindings[2];
    this.tvAgentOffice.setTag(null);
    this.tvAgentPhone = (TextView) bindings[3];
    this.tvAgentPhone.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so earlier bits are replaced by 0x2, which the 0x3 mask in
        // executeBindings still matches.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Only id 15 is accepted; any other id returns false and changes nothing, and a value that is
   * not a Broker throws ClassCastException at the cast.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (15 == variableId) {
        setBroker((Broker) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setBroker(@Nullable Broker broker) {
    this.mBroker = broker;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // The property change is announced outside the lock, before the rebind is requested.
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  @Nullable
  public Broker getBroker() {
    return mBroker;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings()  {
    // Copying and zeroing the flags together under the lock means a setter running during this
    // pass sets fresh bits and gets its own later rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String brokerAddressLineOne = null;
    java.lang.String brokerName = null;
    java.lang.String brokerAddressLineTwo = null;
    boolean brokerAddressLineTwoNotNull = false;
    boolean brokerAddressLineOneNotNull = false;
    int brokerAddressLineOneVisibility = 0;
    int brokerAddressLineTwoVisibility = 0;
    Broker broker = mBroker;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null broker leaves all three strings null, so the name text is cleared and both
        // address views become GONE.
        if (broker != null) {
            // read broker.address_line_one
            brokerAddressLineOne = broker.address_line_one;
            // read broker.name
            brokerName = broker.name;
            // read broker.address_line_two
            brokerAddressLineTwo = broker.address_line_two;
        }


        // read broker.address_line_one != null
        brokerAddressLineOneNotNull = (brokerAddressLineOne) != (null);
        // read broker.address_line_two != null
        brokerAddressLineTwoNotNull = (brokerAddressLineTwo) != (null);
        if((dirtyFlags & 0x3L) != 0) {
            if(brokerAddressLineOneNotNull) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(brokerAddressLineTwoNotNull) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // read broker.address_line_one != null ? View.VISIBLE : View.GONE
        brokerAddressLineOneVisibility = (brokerAddressLineOneNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        // read broker.address_line_two != null ? View.VISIBLE : View.GONE
        brokerAddressLineTwoVisibility = (brokerAddressLineTwoNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
    }
    // Example: a broker with name and address_line_one set but address_line_two null shows the
    // name and the office line, and hides the phone view with GONE so it takes no space.
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.tvAgentName, brokerName);
        TextViewBindingAdapter.setText(this.tvAgentOffice, brokerAddressLineOne);
        this.tvAgentOffice.setVisibility(brokerAddressLineOneVisibility);
        TextViewBindingAdapter.setText(this.tvAgentPhone, brokerAddressLineTwo);
        this.tvAgentPhone.setVisibility(brokerAddressLineTwoVisibility);
    }
  }
  @NonNull
  public static InfowindowBrokerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static InfowindowBrokerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (InfowindowBrokerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.infowindow_broker, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static InfowindowBrokerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static InfowindowBrokerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, then goes through bind so the layout tag check still applies.
    return bind(inflater.inflate(R.layout.infowindow_broker, null, false), bindingComponent);
  }
  @NonNull
  public static InfowindowBrokerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static InfowindowBrokerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view not inflated from infowindow_broker lacks this tag, so binding it fails here with the
    // offending tag in the message.
    if (!"layout/infowindow_broker_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new InfowindowBrokerBinding(bindingComponent, view);
  }
}
