/*
 * Lists saved places with their departure time and the drive time to each one. Rows first show
 * "..." as the time. When durations arrive, setDurations shortens their wording, stores them
 * aligned by index with the places and triggers a full rebind. An empty duration list instead
 * clears the places, so no rows are shown.
 */
package renredex.com.booj.adapters.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.databinding.RowDriveTimeBinding;
import renredex.com.booj.listings.ClientListing;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import places.MyPlace;

public class DriveTimeRVAdapter extends RecyclerView.Adapter<DriveTimeRVAdapter.DriveTimeViewHolder> {

    ArrayList<MyPlace> myPlaces;
    Context mContext;
    ClientListing clientListing;
    /**
     * Null until setDurations runs; index i holds the duration for myPlaces entry i, or null for a
     * place with no route.
     */
    private List<String> durationLines = null;

    public DriveTimeRVAdapter(Context context, ArrayList<MyPlace> places, ClientListing listing) {
        mContext = context;
        myPlaces = places;
        clientListing = listing;
    }

    @Override
    public DriveTimeViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        RowDriveTimeBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext), R.layout.row_drive_time, parent, false);
        DriveTimeViewHolder holder = new DriveTimeViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(DriveTimeViewHolder driveTimeViewHolder, int i) {
        MyPlace place = myPlaces.get(i);

        driveTimeViewHolder.binding.dtPlace.setText(place.description);
        driveTimeViewHolder.binding.dtDeparture.setText(place.getStartTime());

        // Before durations arrive, and for a place without a route, the row shows "..." as a
        // placeholder. Once durations are set, this list must have at least as many entries as
        // there are places, or get(i) throws.
        if (durationLines == null || durationLines.get(i) == null) {
            driveTimeViewHolder.binding.dtTime.setText("...");
        } else {
            // A second shortening pass finishes plural hours: "2 hours 5 mins" leaves
            // reformatDurations as "2hs 5m" and is shown as "2h 5m".
            String duration = durationLines.get(i).replace(" mins", "m").replace("hs", "h");
            driveTimeViewHolder.binding.dtTime.setText(duration);
        }

        if (i == myPlaces.size() - 1) {
            driveTimeViewHolder.binding.divider.setVisibility(View.GONE);
        } else {
            driveTimeViewHolder.binding.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return myPlaces.size();
    }

    /**
     * durLines must not be null, because reformatDurations calls size on it. That method never
     * returns null, so only an empty input clears the places.
     */
    public void setDurations(List<String> durLines) {
        durationLines = reformatDurations(durLines);
        if (durationLines == null || durationLines.isEmpty()) {
            myPlaces = new ArrayList<>();
        }
        // The whole list rebinds because every row's time text may change, and after a clear the
        // row count changes too.
        this.notifyDataSetChanged();
    }

    private List<String> reformatDurations(List<String> durations) {
        List<String> durList = new ArrayList<>();
        for (int i = 0; i < durations.size(); i++) {
            // Order matters for mixed values: "1 hour 5 mins" becomes "1 hour 5m", then "1h 5m".
            // "12 mins" becomes "12m".
            // A place with no route keeps its null, so the rows stay aligned with the places.
            String duration = durations.get(i) == null ? null : durations.get(i).replace(" mins", "m").replace(" hour", "h");
            durList.add(duration);
        }
        return durList;
    }

    class DriveTimeViewHolder extends RecyclerView.ViewHolder {

        RowDriveTimeBinding binding;

        public DriveTimeViewHolder(RowDriveTimeBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
