/*
 * Renders a JSON array of area ratings as rows, each with a name, the rating as text and a rating
 * widget. The holder keeps the data-binding object made in onCreateViewHolder. onBindViewHolder
 * reads the object at the row's position and writes straight into that binding.
 */
package renredex.com.booj.adapters.propertyDetails;

import renredex.com.booj.databinding.RowRatingWidgetBinding;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class AreaScoresRVAdapter extends RecyclerView.Adapter<AreaScoresRVAdapter.RatingsViewHolder> {

    private Context mContext;
    private JsonArray mRatings;

    public AreaScoresRVAdapter(Context context, JsonArray jaRatings) {
        mContext = context;
        mRatings = jaRatings;
    }

    @Override
    public RatingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowRatingWidgetBinding binding = RowRatingWidgetBinding.inflate(LayoutInflater.from(mContext), parent, false);
        RatingsViewHolder holder = new RatingsViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RatingsViewHolder holder, int position) {
        // Each array entry must be a JSON object with "name" and "rating" keys; if a key is
        // missing, get returns null and the following getAs call throws.
        JsonObject joRating = mRatings.get(position).getAsJsonObject();

        String ratingName = joRating.get("name").getAsString();
        holder.binding.ratingName.setText(ratingName);

        String ratingScore = joRating.get("rating").getAsString();
        holder.binding.ratingScore.setText(ratingScore);

        // The same "rating" value is read twice, as text for the label and as a double for the
        // widget, so it must parse as a number; "4.5" gives the label 4.5 and a widget value of
        // 4.5.
        holder.binding.ratingWidget.setRating(joRating.get("rating").getAsDouble());

        // Only the last row drops its divider; with a single rating, row 0 is both first and last
        // and shows none.
        if (position == mRatings.size() - 1) {
            holder.binding.divider.setVisibility(View.GONE);
        } else {
            holder.binding.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mRatings.size();
    }

    class RatingsViewHolder extends RecyclerView.ViewHolder {
        RowRatingWidgetBinding binding;

        public RatingsViewHolder(RowRatingWidgetBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
