/*
 * Lists a listing's rooms from JSON objects, each row showing level, name, dimensions and optional
 * features text. Binding reads the listing's rooms list at the row's position and uses empty text
 * for missing fields. It hides the features view when a room has no features. The compact view
 * shows at most two rooms.
 */
package renredex.com.booj.adapters.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.databinding.RowRoomDetailsBinding;
import renredex.com.booj.listings.ClientListing;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import java.util.ArrayList;

public class RoomsRVAdapter extends RecyclerView.Adapter<RoomsRVAdapter.RoomsViewHolder> {

    ClientListing clientListing;
    Context mContext;
    boolean isFullView;

    public RoomsRVAdapter(Context context, ClientListing listing, boolean isFullView) {
        clientListing = listing;
        this.isFullView = isFullView;
        mContext = context;
    }

    @Override
    public RoomsViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        RowRoomDetailsBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext), R.layout.row_room_details, parent, false);
        RoomsViewHolder holder = new RoomsViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RoomsViewHolder roomsViewHolder, int i) {
        ArrayList<JsonObject> rooms = clientListing.rooms;
        // The empty-text defaults mean a missing field clears whatever a recycled row showed
        // before.
        String roomName = "", roomLevel = "", roomDims = "", roomDetails = "";

        // Only the name is guarded against an explicit JSON null as well as a missing key; level,
        // dimensions and features are checked only for a missing key.
        if (rooms.get(i).get("name") != null && !rooms.get(i).get("name").isJsonNull()) {
            roomName = rooms.get(i).get("name").getAsString();
        }
        if (rooms.get(i).get("level") != null) {
            roomLevel = rooms.get(i).get("level").getAsString();
        }
        if (rooms.get(i).get("dimensions") != null) {
            roomDims = rooms.get(i).get("dimensions").getAsString();
        }
        // Features control the visibility of the details view: present shows it, absent sets it
        // GONE, which also removes its space from the row.
        if (rooms.get(i).get("features") != null) {
            roomDetails = rooms.get(i).get("features").getAsString();
            roomsViewHolder.binding.tvRoomDetails.setVisibility(View.VISIBLE);
        } else {
            roomsViewHolder.binding.tvRoomDetails.setVisibility(View.GONE);
        }

        roomsViewHolder.binding.tvLevel.setText(roomLevel);
        roomsViewHolder.binding.tvRoomName.setText(roomName);
        roomsViewHolder.binding.tvDimensions.setText(roomDims);
        roomsViewHolder.binding.tvRoomDetails.setText(roomDetails);

        // This check uses the visible count, so in compact view the second room hides its divider
        // even when more rooms exist.
        if (i == getItemCount() - 1) {
            roomsViewHolder.binding.divider.setVisibility(View.GONE);
        } else {
            roomsViewHolder.binding.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Examples: full view with 5 rooms gives 5; compact with 5 gives 2; compact with 1 gives
        // 1, and with 0 gives 0.
        int count = isFullView || clientListing.rooms.size() < 2
                ? clientListing.rooms.size()
                : 2;
        return count;
    }

    class RoomsViewHolder extends RecyclerView.ViewHolder {

        RowRoomDetailsBinding binding;

        public RoomsViewHolder(RowRoomDetailsBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
