/*
 * Binds the gallery_fs layout: a RelativeLayout root and a SimpleDraweeView whose image is set by
 * BindingHelper.doBindGalleryListingImage from the listingImage string. setListingImage stores the
 * string, ORs 0x2 and requests a rebind, while invalidateAll sets 0x4. executeBindings calls the
 * helper when either bit is set. isStart is taken through setVariable id 76 and stored, but
 * executeBindings does not read it.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.view.BindingHelper;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class GalleryFsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Both views are located through their binding tags, so there is no id table and no include
     * table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final RelativeLayout frameGalleryChild;
    @NonNull
    public final SimpleDraweeView ivGalleryChild;
    @Nullable
    private boolean mIsStart;
    @Nullable
    private String mListingImage;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1;

    public GalleryFsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields are registered, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root layout and 1 is the image view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.frameGalleryChild = (RelativeLayout) bindings[0];
        this.frameGalleryChild.setTag(null);
        this.ivGalleryChild = (SimpleDraweeView) bindings[1];
        this.ivGalleryChild.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidation bit and is included in executeBindings' mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 76 is isStart and 85 is listingImage. Passing null for 76 throws a NullPointerException
        // when the value is unboxed.
        if (76 == variableId) {
            setIsStart((boolean) variable);
        } else if (85 == variableId) {
            setListingImage((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIsStart(boolean isStart) {
        this.mIsStart = isStart;
    }

    public boolean getIsStart() {
        return mIsStart;
    }

    public void setListingImage(@Nullable String listingImage) {
        this.mListingImage = listingImage;
        synchronized (this) {
            // 0x2 is the image bit tested in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners that id 85 changed before the rebind is scheduled.
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Nullable
    public String getListingImage() {
        return mListingImage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String listingImage = null;
        // The flags are copied and cleared under the lock, so a setter call during this pass sets
        // a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after clearing the flags, so the latest string set is used.
        listingImage = mListingImage;

        // 0x6 is 0x2 or 0x4. For example, after setListingImage only 0x2 is set and the helper
        // runs. The string, including null, is passed to the helper as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingHelper.doBindGalleryListingImage(this.ivGalleryChild, listingImage);
        }
    }

    @NonNull
    public static GalleryFsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GalleryFsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates gallery_fs through DataBindingUtil with the given parent and attach flag.
        return (GalleryFsBinding) DataBindingUtil.inflate(inflater, R.layout.gallery_fs, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GalleryFsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GalleryFsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.gallery_fs, null, false), bindingComponent);
    }

    @NonNull
    public static GalleryFsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GalleryFsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag, or one from another layout, throws with the tag it found.
        if (!"layout/gallery_fs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GalleryFsBinding(bindingComponent, view);
    }
}
