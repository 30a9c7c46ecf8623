/*
 * Lists points of interest near one listing, each row showing a name, an address and a distance
 * from the listing's position. The isSchools flag, fixed at construction, picks the source: either
 * the listing's school list or the candidate list passed in. getItemCount and onBindViewHolder
 * both reread the chosen source on each call rather than keeping their own copy.
 */
package renredex.com.booj.adapters;

import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.RowPoiCandidateBinding;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.models.POICandidate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import listings.School;

public class POICandidatesRVAdapter extends RecyclerView.Adapter<POICandidatesRVAdapter.POICandidateViewHolder> {
    Context mContext;
    ArrayList<POICandidate> poiCandidates;
    ClientListing clientListing;
    /**
     * When true, poiCandidates is ignored and rows come from clientListing.schools.
     */
    boolean isSchools;

    public POICandidatesRVAdapter(Context context, ArrayList<POICandidate> candidates,
                                  ClientListing listing, boolean isSchools){
        mContext = context;
        this.poiCandidates=candidates;
        clientListing=listing;
        this.isSchools = isSchools;
    }

    @Override
    @NonNull
    public POICandidateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        RowPoiCandidateBinding b = RowPoiCandidateBinding.inflate(LayoutInflater.from(mContext),parent,false);
        return new POICandidateViewHolder(b);
    }

    @Override
    public void onBindViewHolder(@NonNull POICandidateViewHolder holder, int position) {
        if (isSchools==true) {
            List<School> schools = clientListing.schools.getSchoolsDict();
            School s = schools.get(position);
            holder.binding.poiTitle.setText(s.getName());
            holder.binding.poiAddress.setText(s.getAddress());
            // The double from Utility.calculateDistance is printed unrounded by Double.toString,
            // so 1.25 becomes "1.25 miles away"; the unit comes only from the format string.
            String distance = Double.toString(Utility.calculateDistance(s.getLatLng(), clientListing.getPosition()));
            holder.binding.poiDistance.setText(String.format("%s miles away", distance));
        }
        else {
            POICandidate p = poiCandidates.get(position);
            holder.binding.poiTitle.setText(p.getName());
            holder.binding.poiAddress.setText(p.getAddress());
            String distance = Double.toString(Utility.calculateDistance(p.getLatLng(),clientListing.getPosition()));
            holder.binding.poiDistance.setText(String.format("%s miles away",distance));
        }
    }

    @Override
    public int getItemCount() {
        // Rereads the school list on each call, so the count follows whatever the listing holds
        // now.
        if (isSchools==true) {
            List<School> schools = clientListing.schools.getSchoolsDict();
            return schools.size();
        }
        else {
            return poiCandidates.size();
        }
    }

    class POICandidateViewHolder extends RecyclerView.ViewHolder {
        RowPoiCandidateBinding binding;

        public POICandidateViewHolder(RowPoiCandidateBinding b){
            super(b.getRoot());
            binding=b;
        }
    }
}
