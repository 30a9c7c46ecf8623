/*
 * Lists a listing's open house dates as rows of date and time, and opens the device calendar at an
 * open house's start when its row is tapped. The compact view shows at most the first two dates;
 * the full view shows all of them. Binding reads from the listing's openHouseDates array by
 * position. A tap goes through addOpenHouseDate, which builds a calendar time URI and starts an
 * activity to view it.
 */
package renredex.com.booj.adapters.propertyDetails;

import renredex.com.booj.LogUtils;
import renredex.com.booj.databinding.RowOpenhouseBinding;
import renredex.com.booj.listings.ClientListing;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import listings.OpenHouseDate;

public class OpenHousesRVAdapter extends RecyclerView.Adapter<OpenHousesRVAdapter.OpenHousesViewHolder> {

    Context mContext;
    ClientListing clientListing;
    boolean isFullView;

    public OpenHousesRVAdapter(Context context, ClientListing listing, boolean isFullView) {
        mContext = context;
        clientListing = listing;
        this.isFullView = isFullView;
    }

    @Override
    public OpenHousesViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        RowOpenhouseBinding binding = RowOpenhouseBinding.inflate(
                LayoutInflater.from(mContext), parent, false);

        OpenHousesViewHolder openHousesViewHolder = new OpenHousesViewHolder(binding);
        return openHousesViewHolder;
    }

    @Override
    public void onBindViewHolder(OpenHousesViewHolder openHousesViewHolder, int i) {
        // Declared final so the click listener below captures this row's date; a recycled holder
        // gets a new listener on its next bind.
        final OpenHouseDate openHouseDate = clientListing.openHouseDates[i];
        openHousesViewHolder.binding.openHouseDateTv.setText(openHouseDate.date);
        openHousesViewHolder.binding.openHouseTimeTv.setText(openHouseDate.time);

        // This check uses the visible count, so in compact view with five dates, row 1 counts as
        // last and hides its divider.
        if (i == getItemCount() - 1) {
            openHousesViewHolder.binding.divider.setVisibility(View.GONE);
        } else {
            openHousesViewHolder.binding.divider.setVisibility(View.VISIBLE);
        }

        openHousesViewHolder.binding.openHouseContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addOpenHouseDate(openHouseDate);
            }
        });
    }

    @Override
    public int getItemCount() {
        int count = clientListing.openHouseDates.length;
        // Examples: full view with five dates gives 5; compact with five gives 2; compact with one
        // gives 1.
        if (!isFullView && count > 2) {
            count = 2;
        }
        return count;
    }

    private void addOpenHouseDate(OpenHouseDate openHouse) {
        try {
            // The URI is the calendar provider content URI followed by /time/<millis>, which
            // ACTION_VIEW opens at that moment. A start of 1,500,000,000 seconds appends
            // 1,500,000,000,000; the long literal makes the multiplication long so it cannot
            // overflow int.
            Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
            builder.appendPath("time");
            // startDatetime is in seconds; the calendar expects milliseconds
            ContentUris.appendId(builder, openHouse.startDatetime * 1000L);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setData(builder.build());
            mContext.startActivity(intent);
        } catch (Exception e) {
            LogUtils.debug("Booj", "Error creating open house event:" + e.getMessage());
        }
    }

    class OpenHousesViewHolder extends RecyclerView.ViewHolder {

        RowOpenhouseBinding binding;

        public OpenHousesViewHolder(RowOpenhouseBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
