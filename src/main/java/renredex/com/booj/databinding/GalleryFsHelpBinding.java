/*
 * Gives typed access to the two views of the gallery_fs_help layout and declares the variables
 * isStart and listingImage that bound data flows through. Every static inflate and bind factory
 * ends in a DataBindingUtil or ViewDataBinding call with R.layout.gallery_fs_help, substituting
 * the default binding component when the caller passes none, and casts the result to this abstract
 * type.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The setters for both variables are abstract, while the getters read the protected fields
 * directly, so a getter returns only what a subclass has stored in mIsStart or mListingImage.
 */
public abstract class GalleryFsHelpBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout frameGalleryChild;
  @NonNull
  public final SimpleDraweeView ivGalleryChild;
  protected boolean mIsStart;
  protected String mListingImage;

  /**
   * localFieldCount is handed to ViewDataBinding unchanged, and the two view references are kept
   * exactly as passed in.
   */
  protected GalleryFsHelpBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount,
      RelativeLayout frameGalleryChild, SimpleDraweeView ivGalleryChild) {
    super(bindingComponent, root, localFieldCount);
    this.frameGalleryChild = frameGalleryChild;
    this.ivGalleryChild = ivGalleryChild;
  }

  public abstract void setIsStart(boolean isStart);

  public boolean getIsStart() {
    return mIsStart;
  }

  public abstract void setListingImage(@Nullable String listingImage);

  @Nullable
  public String getListingImage() {
    return mListingImage;
  }

  @NonNull
  public static GalleryFsHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static GalleryFsHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static GalleryFsHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static GalleryFsHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes DataBindingUtil returns a binding built for gallery_fs_help; with a
    // non-null root and attachToRoot true, the inflated view is also added to that parent.
    return (GalleryFsHelpBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.gallery_fs_help, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static GalleryFsHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (GalleryFsHelpBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.gallery_fs_help, null, false, bindingComponent);
  }
  @NonNull
  public static GalleryFsHelpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated view by looking it up against this layout id, through the static
    // bind of ViewDataBinding.
    return (GalleryFsHelpBinding)bind(bindingComponent, view, R.layout.gallery_fs_help);
  }
}
