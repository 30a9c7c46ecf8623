/*
 * Shows average seasonal temperatures from a JSON array, one row per season with its name and its
 * typical, low and high values marked with a degree sign. The holder keeps the row binding, and
 * onBindViewHolder reads the array entry at the row's position.
 */
package renredex.com.booj.adapters.propertyDetails;

import renredex.com.booj.databinding.RowSeasonalTempBinding;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class SeasonTempRVAdapter extends RecyclerView.Adapter<SeasonTempRVAdapter.SeasonTempViewHolder> {

    private Context mContext;
    private JsonArray avgSeasonalTempArray;

    public SeasonTempRVAdapter(Context context, JsonArray jaAvgSeasonalTemp) {
        mContext = context;
        avgSeasonalTempArray = jaAvgSeasonalTemp;
    }

    @Override
    public SeasonTempViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowSeasonalTempBinding binding = RowSeasonalTempBinding.inflate(
                LayoutInflater.from(mContext), parent, false);
        SeasonTempViewHolder holder = new SeasonTempViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(SeasonTempViewHolder holder, int position) {
        // Each entry must be a JSON object with name, average, high and low keys; if one is
        // missing, get returns null and the getAsString call throws.
        JsonObject joAverageSeasonalTemp = avgSeasonalTempArray.get(position).getAsJsonObject();

        String name = joAverageSeasonalTemp.get("name").getAsString();
        String average = joAverageSeasonalTemp.get("average").getAsString() + "\u00B0";
        String high = joAverageSeasonalTemp.get("high").getAsString() + "\u00B0";
        String low = joAverageSeasonalTemp.get("low").getAsString() + "\u00B0";

        holder.binding.season.setText(name);
        holder.binding.typicalTemp.setText(average);
        holder.binding.lowTemp.setText(low);
        holder.binding.highTemp.setText(high);

        // Only the last array entry hides its divider; with four entries, that is row 3.
        if (position == avgSeasonalTempArray.size() - 1) {
            holder.binding.divider.setVisibility(View.GONE);
        } else {
            holder.binding.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at four whatever the array size. Binding row 3 therefore needs at
        // least four entries, and entries after the fourth are never shown.
        return 4;
    }

    class SeasonTempViewHolder extends RecyclerView.ViewHolder {

        RowSeasonalTempBinding binding;

        public SeasonTempViewHolder(RowSeasonalTempBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
