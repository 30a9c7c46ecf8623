/*
 * Binds the default gallery_fs_help page: a RelativeLayout frame and a SimpleDraweeView, held as
 * fields of the GalleryFsHelpBinding superclass. setListingImage stores the string, sets bit 0x1
 * and asks for a rebind. executeBindings then passes the current string and the image view to
 * BindingHelper.doBindGalleryListingImage. setVariable lets callers that bind by id reach both
 * setters.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.view.BindingHelper;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Default variant of gallery_fs_help: one gallery page whose image follows listingImage.
 */
public class GalleryFsHelpBindingImpl extends GalleryFsHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }



    // dirty flags: 0x1 listingImage, 0x2 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public GalleryFsHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // super() must be the first statement, so the views are mapped inside the this(...)
        // argument, and the private constructor hands the array entries to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private GalleryFsHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (SimpleDraweeView) bindings[1]);
        // Clears the binding tags mapBindings used to locate both views.
        this.frameGalleryChild.setTag(null);
        this.ivGalleryChild.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is invalidate-all and is part of mask 0x3. The first pass therefore binds the
            // image even when setListingImage was never called, passing null.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 76 goes to setIsStart and 85 to setListingImage. Unboxing a null variable for id 76
        // throws NullPointerException.
        if (76 == variableId) {
            setIsStart((boolean) variable);
        }
        else if (85 == variableId) {
            setListingImage((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsStart(boolean IsStart) {
        // Stored only: no view reads it.
        this.mIsStart = IsStart;
    }

    @Override
    public void setListingImage(@Nullable String ListingImage) {
        this.mListingImage = ListingImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under id 85, the same id setVariable routes to this setter.
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String listingImage = mListingImage;
        // Example: after only setListingImage the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // image is rebound. With flags at 0, the helper is not called.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingHelper.doBindGalleryListingImage(this.ivGalleryChild, listingImage);
        }
    }
}
