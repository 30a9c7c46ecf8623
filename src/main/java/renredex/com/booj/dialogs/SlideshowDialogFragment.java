/*
 * Shows a set of photo URLs full-screen as a swipeable pager, with a page label and a loading flag
 * held in a data binding. The static factories put the photos, and sometimes is_loading, into the
 * arguments. onCreate reads them back and builds a gesture detector, onCreateView inflates the
 * binding, and onViewCreated builds the gallery adapter and wires the page and touch listeners.
 * setData, changeListing and setCurrentItem use both the binding and the adapter, so they only
 * work after onViewCreated has run. A single tap opens FSGalleryActivity at the adapter's current
 * photo.
 */
package renredex.com.booj.dialogs;

import renredex.com.booj.activity.FSGalleryActivity;
import renredex.com.booj.adapters.propertyDetails.ViewPagerGalleryAdapter;
import renredex.com.booj.databinding.FragmentGalleryBinding;
import renredex.com.booj.listings.ClientListing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SlideshowDialogFragment extends DialogFragment implements View.OnTouchListener {
    private String TAG = SlideshowDialogFragment.class.getSimpleName();
    private FragmentGalleryBinding binding;
    private ViewPagerGalleryAdapter adapter;
    /**
     * Photo URLs currently in the pager. setData and changeListing replace the whole array, and a
     * tap passes it on to FSGalleryActivity.
     */
    public String[] images;
    /**
     * Read from the is_loading argument in onCreate, or true when the fragment has no arguments,
     * then pushed into the binding once the view is inflated.
     */
    public boolean isLoading;



    public int getCurrentViewPagerPosition() {
        return this.binding.viewpager.getCurrentItem();
    }

    /**
     * Swaps in a new photo set and jumps to selectedPhotoIndex, or to 0 when it is null. The
     * loading flag stays on while only one photo is known: with one image it is true, with three
     * it is false.
     */
    public void setData(Integer selectedPhotoIndex, String... imagesArray) {
        this.images = imagesArray;
        this.binding.setTotal(imagesArray.length);
        this.binding.viewpager.setAdapter(this.adapter);
        this.adapter.updatePhotos(this.images);
        setCurrentItem(selectedPhotoIndex == null ? 0 : selectedPhotoIndex);
        this.binding.setIsLoading(imagesArray.length <= 1);
    }


    /**
     * Stores the listing's photos under the photos key, or an empty array when the listing has
     * none, and overwrites entry 0 with getFirstPhoto().
     */
    public static SlideshowDialogFragment newInstance(ClientListing listing) {
        Bundle b = new Bundle();
        String[] photos = listing.photos == null ? new String[0] : listing.photos;
        if (listing.photos != null && listing.photos.length > 0) {
            photos[0] = listing.getFirstPhoto();
        }
        b.putStringArray("photos", photos);
        SlideshowDialogFragment f = new SlideshowDialogFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 316, any result code other than RESULT_OK is taken as the page index to
        // show.
        if (requestCode == 316 && resultCode != Activity.RESULT_OK) {
            this.binding.viewpager.setCurrentItem(resultCode);
        }
    }

    /**
     * A non-empty URL gives a one-photo array with the loading flag set; a null or empty URL gives
     * an empty array and no flag.
     */
    public static SlideshowDialogFragment newInstance(String nullableSinglePhoto) {
        Bundle b = new Bundle();
        String[] photos = null;
        if (!TextUtils.isEmpty(nullableSinglePhoto)) {
            photos = new String[]{nullableSinglePhoto};
            b.putBoolean("is_loading", true);
        } else {
            photos = new String[0];
        }
        b.putStringArray("photos", photos);
        SlideshowDialogFragment f = new SlideshowDialogFragment();
        f.setArguments(b);
        return f;
    }

    /**
     * Resets the pager to a one-photo array holding nullableFirstPhoto, shown at page 0, with a
     * total of 1. The loading flag is raised during the swap and cleared at the end.
     */
    public void changeListing(String nullableFirstPhoto) {
        this.binding.setIsLoading(true);
        this.images = new String[]{nullableFirstPhoto};
        this.adapter.updatePhotos(this.images);
        this.binding.viewpager.setAdapter(this.adapter);
        this.binding.setTotal(this.images.length);
        setCurrentItem(0);
        this.binding.setIsLoading(false);
    }

    GestureDetectorCompat mDetector;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentGalleryBinding.inflate(inflater, container, false);
        this.binding.setIsLoading(this.isLoading);
        return this.binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is first built here from the images read in onCreate, so its count sets the
        // initial total.
        this.adapter = new ViewPagerGalleryAdapter(getActivity(), this.images, this.binding.viewpager, 1);
        this.binding.setTotal(this.adapter.getCount());
        this.binding.viewpager.setAdapter(this.adapter);
        this.binding.viewpager.addOnPageChangeListener(this.viewPagerPageChangeListener);
        this.binding.viewpager.setOnTouchListener(this);
        if (getArguments() != null) {
            // Neither factory here stores default_position, so without it the pager starts at 0
            // and the label is set for that page.
            setCurrentItem(getArguments().getInt("default_position", 0));
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Feeds the detector so it can see single taps, but returns false so the ViewPager still
        // gets the event and can swipe.
        this.mDetector.onTouchEvent(motionEvent);
        return false; //return true to consume event
    }

    /**
     * Jumps without animation, then sets the label directly, which also covers the case where the
     * page is already current.
     */
    public void setCurrentItem(int position) {
        this.binding.viewpager.setCurrentItem(position, false);
        this.binding.setPosition(adapter.displayMetaInfo(position));
    }

    @Override
    public void onDetach() {
        // The detector is created in onCreate and dropped here.
        this.mDetector = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen, with no title bar.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        if (getArguments() != null) {
            this.isLoading = getArguments().getBoolean("is_loading", false);
            this.images = getArguments().getStringArray("photos");
        } else {
            this.isLoading = true;
        }
        mDetector = new GestureDetectorCompat(getActivity(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }



            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Opens FSGalleryActivity with every image and the adapter's photoPosition;
                // returning false leaves the tap unconsumed.
                FSGalleryActivity.navigate(SlideshowDialogFragment.this, SlideshowDialogFragment.this.images, SlideshowDialogFragment.this.adapter.photoPosition);
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
    }


    //  page change listener
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Keeps the label in step with swipes by asking the adapter how to describe the new
            // page.
            SlideshowDialogFragment.this.binding.setPosition(adapter.displayMetaInfo(position));
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };


}
