/*
 * Shows an array of listing photo URLs as ViewPager pages. Each page is inflated from one of two
 * binding layouts, and the view mode picks which one. Photos come from a plain array or from a
 * callout view model's listing. Only the view-model constructor turns on taps, which are forwarded
 * to the view model with the pager. Both updatePhotos overloads replace the array and call
 * notifyDataSetChanged, and getItemPosition forces every page to be rebuilt. An inner page
 * transformer cancels the pager's normal slide and instead fades and offsets the pages in place,
 * with a slower fade in filmstrip mode.
 */
package renredex.com.booj.adapters.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.databinding.GalleryFsBinding;
import renredex.com.booj.databinding.GalleryFsHelpBinding;
import renredex.com.booj.webdata.CalloutViewModel;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cfg.Utilities;

/**
 * Pager adapter showing listing photos; calling notifyDataSetChanged updates the view pager
 */
public class ViewPagerGalleryAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private String[] images;
    /**
     * Last position passed to displayMetaInfo. Nothing in this class reads it.
     */
    public int photoPosition = 0;
    private CalloutViewModel calloutViewModel;
    private boolean handleClicks = false;
    private int spacingMedium;
    /**
     * Id of the listing whose photos are currently in images. It stays null until a listing is
     * bound, which makes the next updatePhotos(CalloutViewModel) call rebind.
     */
    private Integer boundListingId = null;
    private ViewPager viewPager;
    /**
     * One of the four mode constants below. It picks the layout in instantiateItem, the cast in
     * isViewFromObject and destroyItem, and the transformer branch. It must not change while pages
     * exist, or those casts stop matching.
     */
    private int VIEW_MODE = 0;

    public static final int CALLOUT = 0;
    public static final int DETAILS = 1;
    public static final int HELP = 2;
    public static final int FILMSTRIP = 3;

    public ViewPagerGalleryAdapter(Context context, String[] photos, ViewPager viewPager, int FORWHAT) {
        mContext = context;
        images = photos;
        layoutInflater = LayoutInflater.from(context);
        spacingMedium = context.getResources().getDimensionPixelSize(R.dimen.spacing_medium);
        // In CALLOUT mode the limit is 0, which ViewPager raises to its minimum of 1. Other modes
        // keep two pages on each side.
        viewPager.setOffscreenPageLimit(FORWHAT == CALLOUT ? 0 : 2);
        viewPager.setPageTransformer(false, new CustomPageTransformer());
        this.viewPager = viewPager;
        VIEW_MODE = FORWHAT;
    }

    public ViewPagerGalleryAdapter(Context context, CalloutViewModel cViewModel, ViewPager viewPager, int FORWHAT) {
        mContext = context;
        // Without a listing, images and boundListingId stay null, so the pager shows no pages
        // until updatePhotos supplies some.
        images = cViewModel.hasListing ? cViewModel.getClientListing().photos : null;
        boundListingId = cViewModel.hasListing ? Integer.valueOf(cViewModel.getClientListing().getId()) : null;
        layoutInflater = LayoutInflater.from(context);
        calloutViewModel = cViewModel;
        spacingMedium = context.getResources().getDimensionPixelSize(R.dimen.spacing_medium);
        viewPager.setOffscreenPageLimit(FORWHAT == CALLOUT ? 0 : 4);
        viewPager.setPageTransformer(false, new CustomPageTransformer());
        this.viewPager = viewPager;
        // Only this constructor sets handleClicks, so the plain-array adapter never attaches tap
        // listeners.
        handleClicks = true;
        VIEW_MODE = FORWHAT;
    }

    /**
     * Remembers the currently shown photo position
     *
     * @param position Position of the photo being shown
     * @return the one-based photo number
     */
    public int displayMetaInfo(int position) {
        this.photoPosition = position;
        // For example, position 2 is stored and 3 is returned for display.
        return position + 1;
    }

    /**
     * Replaces the images with the photos of the view model's listing if the listing or its photo count changed
     */
    public boolean updatePhotos(CalloutViewModel calloutViewModel) {
        boolean updated = false;
        if(calloutViewModel != null && calloutViewModel.hasClientListing()) {
            // Rebinds when nothing is bound yet, when the listing id differs, or when the photo
            // count differs from the current page count. For example, the same listing showing 5
            // pages that now has 6 photos is refreshed.
            if (boundListingId == null ||
                    boundListingId != calloutViewModel.getClientListing().getId() ||
                    getCount() != calloutViewModel.getClientListing().photos.length) {
                boundListingId = calloutViewModel.getClientListing().getId();
                images = calloutViewModel.getClientListing().photos;
                notifyDataSetChanged();
                updated = true;
            }
        }
        // True only when the photos were replaced, so callers can tell whether the pager was
        // rebuilt.
        return updated;
    }

    public void updatePhotos(String[] photos) {
        // Unlike the view-model overload, this replaces the photos without checking whether
        // anything changed.
        images = photos;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object binding;
        if(VIEW_MODE == HELP) {
            GalleryFsHelpBinding binder = GalleryFsHelpBinding.inflate(layoutInflater, container, false);
            // The first page appears without a fade, and later pages fade in over 500
            // milliseconds.
            binder.ivGalleryChild.getHierarchy().setFadeDuration(position == 0 ? 0 : 500);
            // A null array gives an empty image string. Otherwise position indexes images directly
            // and must be below its length.
            binder.setListingImage(images == null ? "" : Utilities.getImageWithMaxWidth(mContext, images[position]));
            container.addView(binder.getRoot());
            if(handleClicks) {
                binder.frameGalleryChild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guarded because the plain-array constructor leaves calloutViewModel
                        // null.
                        if(calloutViewModel != null) {
                            calloutViewModel.onClick(viewPager);
                        }
                    }
                });
            }
            binding = binder;
        } else {
            GalleryFsBinding binder = GalleryFsBinding.inflate(layoutInflater, container, false);
            binder.ivGalleryChild.getHierarchy().setFadeDuration(position == 0 ? 0 : 500);
            binder.setListingImage(images == null ? "" : Utilities.getImageWithMaxWidth(mContext, images[position]));
            container.addView(binder.getRoot());
            if(handleClicks) {
                binder.frameGalleryChild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(calloutViewModel != null) {
                            calloutViewModel.onClick(viewPager);
                        }
                    }
                });
            }
            binding = binder;
        }

        return binding;
    }

    @Override
    public int getCount() {
        // A null or empty array both give zero pages.
        return images != null && images.length >= 1 ? images.length : 0;
    }

    @Override
    public int getItemPosition(Object binding) {
        // Pages are rebuilt on every notifyDataSetChanged so swapped photos are shown.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object binding) {
        // Starts true and is cleared when the view is not the root of the binding type that the
        // mode inflates.
        boolean isViewFromObject = true;
        if(VIEW_MODE == HELP) {
            if(view != ((GalleryFsHelpBinding) binding).getRoot()) {
                isViewFromObject = false;
            }
        } else {
            if(view != ((GalleryFsBinding) binding).getRoot()) {
                isViewFromObject = false;
            }
        }
        return isViewFromObject;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object binding) {
        // The cast must match the layout that instantiateItem chose for the same VIEW_MODE.
        container.removeView(VIEW_MODE == HELP? ((GalleryFsHelpBinding) binding).getRoot() : ((GalleryFsBinding) binding).getRoot());
    }

    private class CustomPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            int pageWidth = page.getWidth();

            if(VIEW_MODE == HELP) {
                // Null when the page was not inflated through data binding, which is why each
                // branch checks before touching child views.
                GalleryFsHelpBinding binding = DataBindingUtil.getBinding(page);

                if (position <= 0.0F) {
                    // [-Infinity,0] - Page is selected, or the one that was just selected
                    page.setTranslationX(pageWidth * -position);
                    if(binding != null) {
                        binding.frameGalleryChild.setTranslationX(spacingMedium * position);
                        // The outgoing image fades linearly, so at position -0.25 its alpha is
                        // 0.75.
                        binding.ivGalleryChild.setAlpha(1.0F + position);
                    }
                } else if (position <= 1.0F) {
                    // (0,1] - Page on the right
                    page.setTranslationX(pageWidth * -position);
                    if(binding != null) {
                        binding.frameGalleryChild.setTranslationX(spacingMedium * position);
                        // The incoming page on the right gains opacity as its position falls
                        // toward 0.
                        binding.ivGalleryChild.setAlpha(1.0F - position);
                    }
                }
            } else if(VIEW_MODE == FILMSTRIP) {

                GalleryFsBinding binding = DataBindingUtil.getBinding(page);

                if (position <= 0.0F) {
                    // [-Infinity,0] - Page is selected, or the one that was just selected
                    page.setTranslationX(pageWidth * -position);
                    if(binding != null) {
                        binding.frameGalleryChild.setTranslationX(spacingMedium * position);
                        // Dividing by 2.5 slows the fade, so a page one slot away keeps alpha 0.6
                        // instead of 0.
                        binding.ivGalleryChild.setAlpha(1.0F + position / 2.5F);
                    }
                } else if (position > 0.0F) {
                    // (0,Infinity] - Pages on the right
                    page.setTranslationX(pageWidth * -position);
                    if(binding != null) {
                        binding.frameGalleryChild.setTranslationX(spacingMedium * position);
                        binding.ivGalleryChild.setAlpha(1.0F - position / 2.5F);
                    }
                }

            } else {

                GalleryFsBinding binding = DataBindingUtil.getBinding(page);

                // Same fade and offset as HELP mode, applied to the GalleryFsBinding layout.
                if (position <= 0.0F) {
                    // [-Infinity,0] - Page is selected, or the one that was just selected
                    page.setTranslationX(pageWidth * -position);
                    if(binding != null) {
                        binding.frameGalleryChild.setTranslationX(spacingMedium * position);
                        binding.ivGalleryChild.setAlpha(1.0F + position);
                    }
                } else if (position <= 1.0F) {
                    // (0,1] - Page on the right
                    page.setTranslationX(pageWidth * -position);
                    if(binding != null) {
                        binding.frameGalleryChild.setTranslationX(spacingMedium * position);
                        binding.ivGalleryChild.setAlpha(1.0F - position);
                    }
                }
            }
        }
    }
}
