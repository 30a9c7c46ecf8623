/*
 * Drives a layout rooted at a ViewFlipper from four variables: whether the block is shown, a
 * loading text, an error text, and whether the error text is clickable. Each setter, or
 * setVariable by id, stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock and updates only the views whose bit,
 * or the invalidate bit 0x10, is set. The constructor maps the views and calls invalidateAll, so
 * every view is written on the first pass.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class LoadingErrorViewBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The progress bar and error image are found by id at slots 3 and 4; no bound value is ever
    // written to them.
    sViewsWithIds.put(R.id.progressBar, 3);
    sViewsWithIds.put(R.id.iv_Error, 4);
  }
  // views
  @NonNull
  public final ImageView ivError;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView tvErrorText;
  @NonNull
  public final ViewFlipper viewFlipper;

  // variables
  @Nullable
  private boolean mCanRetry;
  @Nullable
  private java.lang.String mErrorText;
  @Nullable
  private boolean mLoadingOrError;
  @Nullable
  private java.lang.String mLoadingText;

  // dirty flags
  private long mDirtyFlags = -1L;

  public LoadingErrorViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.ivError = (ImageView) bindings[4];
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.progressBar = (ProgressBar) bindings[3];
    this.tvErrorText = (TextView) bindings[2];
    this.tvErrorText.setTag(null);
    this.viewFlipper = (ViewFlipper) bindings[0];
    this.viewFlipper.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all bits with 0x10; every block mask in executeBindings includes 0x10, so every
        // bound view is rewritten.
        mDirtyFlags = 0x10L;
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
   * Ids 86 and 18 are unboxed from Boolean, so a null value for either throws
   * NullPointerException; ids 87 and 48 take Strings, and any other id returns false.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (86 == variableId) {
        setLoadingOrError((Boolean) variable);
      }
      else if (87 == variableId) {
        setLoadingText((String) variable);
      }
      else if (48 == variableId) {
        setErrorText((String) variable);
      }
      else if (18 == variableId) {
        setCanRetry((Boolean) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setLoadingOrError(boolean LoadingOrError) {
    this.mLoadingOrError = LoadingOrError;
    synchronized(this) {
      // Each setter owns one bit: 0x1 for flipper visibility, 0x2 for the loading text, 0x4 for
      // the error text and 0x8 for clickability.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(86);
    super.requestRebind();
  }
  public boolean getLoadingOrError() {
    return mLoadingOrError;
  }

  public void setLoadingText(@Nullable java.lang.String loadingText) {
    this.mLoadingText = loadingText;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(87);
    super.requestRebind();
  }
  @Nullable
  public java.lang.String getLoadingText() {
    return mLoadingText;
  }

  public void setErrorText(@Nullable java.lang.String errorText) {
    this.mErrorText = errorText;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(48);
    super.requestRebind();
  }
  @Nullable
  public java.lang.String getErrorText() {
    return mErrorText;
  }

  public void setCanRetry(boolean canRetry) {
    this.mCanRetry = canRetry;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  public boolean getCanRetry() {
    return mCanRetry;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings()  {
    // Taking and clearing the flags in one locked step keeps a setter call made during the pass
    // from being lost, since it sets new bits and requests another rebind.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int loadingOrErrorVisibility = 0;
    int errorTextVisibility = 0;
    int loadingTextVisibility = 0;
    boolean loadingTextNull = false;
    boolean loadingOrError = mLoadingOrError;
    java.lang.String loadingText = mLoadingText;
    java.lang.String errorText = mErrorText;
    boolean canRetry = mCanRetry;

    // A false LoadingOrError maps to GONE, so the whole flipper is removed from layout rather than
    // just hidden.
    if ((dirtyFlags & 0x11L) != 0) {
        if((dirtyFlags & 0x11L) != 0) {
            if(loadingOrError) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // read LoadingOrError ? View.VISIBLE : View.GONE
        loadingOrErrorVisibility = ((loadingOrError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // A null loading text maps to INVISIBLE, which hides the text but keeps its space, unlike the
    // GONE used for the flipper.
    if ((dirtyFlags & 0x12L) != 0) {


        // read LoadingText == null
        loadingTextNull = (loadingText) == (null);
        if((dirtyFlags & 0x12L) != 0) {
            if(loadingTextNull) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        // read LoadingText == null ? View.INVISIBLE : View.VISIBLE
        loadingTextVisibility = (loadingTextNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
    }
    // Example: after setErrorText("Network error") alone, dirtyFlags is 0x4, so only this block
    // and the one at 515 run; tvErrorText gets the text and becomes VISIBLE, and the loading text,
    // clickability and flipper visibility are left unchanged.
    if ((dirtyFlags & 0x14L) != 0) {


        // read ErrorText == null
        boolean errorTextNull = (errorText) == (null);
        if((dirtyFlags & 0x14L) != 0) {
            if(errorTextNull) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        // read ErrorText == null ? View.INVISIBLE : View.VISIBLE
        errorTextVisibility = ((errorTextNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x12L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView1, loadingText);
        this.mboundView1.setVisibility(loadingTextVisibility);
    }
    // Only clickability follows canRetry; no click listener is attached here.
    if ((dirtyFlags & 0x18L) != 0) {

        this.tvErrorText.setClickable(canRetry);
    }
    if ((dirtyFlags & 0x14L) != 0) {

        TextViewBindingAdapter.setText(this.tvErrorText, errorText);
        this.tvErrorText.setVisibility(errorTextVisibility);
    }
    if ((dirtyFlags & 0x11L) != 0) {

        this.viewFlipper.setVisibility(loadingOrErrorVisibility);
    }
  }
  @NonNull
  public static LoadingErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LoadingErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (LoadingErrorViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.loading_error_view, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LoadingErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LoadingErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, then goes through bind so the layout tag check applies.
    return bind(inflater.inflate(R.layout.loading_error_view, null, false), bindingComponent);
  }
  @NonNull
  public static LoadingErrorViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LoadingErrorViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view not inflated from loading_error_view lacks this tag, so binding it fails here with
    // the offending tag in the message.
    if (!"layout/loading_error_view_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LoadingErrorViewBinding(bindingComponent, view);
  }
}
