/*
 * Shows a keyed map of sold listings as card pages in a ViewPager. Each page is a data-binding
 * card whose listing is found by taking the map key at the page's position, so the map's iteration
 * order decides the page order. setClientListings swaps the map and notifies the pager, and
 * because getItemPosition always answers POSITION_NONE, every page is then rebuilt. Tapping a card
 * passes that page's listing to the bottom callout.
 */
package renredex.com.booj.adapters.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.databinding.CardSimilarSoldBinding;
import renredex.com.booj.fragment.propertyDetails.BottomFragmentCallout;
import renredex.com.booj.listings.ClientListing;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cfg.Utilities;

import java.util.LinkedHashMap;

public class SimilarSoldAdapter extends PagerAdapter {

    private static final String TAG = "SimilarSoldAdapter";
    private Context mContext;
    private LayoutInflater layoutInflater;
    LinkedHashMap<Integer, ClientListing> clientListings;
    BottomFragmentCallout bottomCallout;
    private int spacingMedium;

    public SimilarSoldAdapter(Context context, BottomFragmentCallout callout, LinkedHashMap<Integer, ClientListing> listing, ViewPager viewPager) {
        mContext = context;
        bottomCallout = callout;
        layoutInflater = LayoutInflater.from(context);
        clientListings = listing;
        // Keeps up to six pages alive on each side of the current one, and separates pages by the
        // medium spacing dimension.
        viewPager.setOffscreenPageLimit(6);
        spacingMedium = context.getResources().getDimensionPixelSize(R.dimen.spacing_medium);
        viewPager.setPageMargin(spacingMedium);
    }

    public void setClientListings(LinkedHashMap<Integer, ClientListing> clientListings) {
        this.clientListings = clientListings;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public Object instantiateItem(ViewGroup container, int position) {
        CardSimilarSoldBinding binding = CardSimilarSoldBinding.inflate(layoutInflater, container, false);
        // The page label is one-based and a string, so position 0 shows "1".
        binding.setPagePosition(""+(position +1));
        binding.setElevate(true);
        // When the map holds a null value at that key, the card is added without a listing or
        // image.
        final ClientListing listing = clientListings.get(getKey(position));
        if(listing != null) {
            binding.setClientListing(listing);
            binding.setListingImage(Utilities.getImageWithMaxWidth(mContext, listing.photos[0]));
        }
        container.addView(binding.getRoot());
        // The listener captures the listing looked up above for this position.
        binding.cardview.setOnClickListener((v) -> {
            bottomCallout.replacePropertyFragment(listing);
        });
        return binding;
    }

    private Object getKey(int position) {
        // Builds a fresh key array on each call, so each lookup costs time in proportion to the
        // map size. The position must be below getCount.
        return clientListings.keySet().toArray()[position];
    }

    @Override
    public int getCount() {
        return clientListings != null ? clientListings.size() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged,
        // so a replaced map is shown in full.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the binding rather than the view, so a page is matched through
        // the binding's root.
        return view == ((CardSimilarSoldBinding) object).getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((CardSimilarSoldBinding) object).getRoot());
    }
}
