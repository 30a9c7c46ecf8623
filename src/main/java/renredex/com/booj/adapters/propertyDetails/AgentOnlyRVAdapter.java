/*
 * Shows a listing's agent-only name/value pairs as RecyclerView rows, one row per pair in list
 * order. The constructor takes the pair list from the AgentOnly object once. onCreateViewHolder
 * inflates the shared property-details row layout, and the holder caches its name, value and
 * divider views. onBindViewHolder fills those views and shows the divider under every row but the
 * last.
 */
package renredex.com.booj.adapters.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.databinding.RowPropertydetailsBinding;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import listings.AgentOnly;
import listings.NameValuePair;

public class AgentOnlyRVAdapter extends RecyclerView.Adapter<AgentOnlyRVAdapter.AgentOnlyViewHolder> {

    /**
     * Held as getAgentOnly() returned it; its size drives getItemCount, so it must not be null.
     */
    private List<NameValuePair> listings;
    private RowPropertydetailsBinding binding;
    private Context mContext;

    public AgentOnlyRVAdapter(Context context, AgentOnly agentOnly) {
        mContext = context;
        listings = agentOnly.getAgentOnly();
    }

    @Override
    public AgentOnlyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.row_propertydetails, viewGroup, false);
        AgentOnlyViewHolder agentOnlyViewHolder = new AgentOnlyViewHolder(binding.getRoot());
        return agentOnlyViewHolder;
    }

    @Override
    public void onBindViewHolder(AgentOnlyViewHolder agentOnlyViewHolder, int i) {
        NameValuePair nameValuePair = listings.get(i);
        agentOnlyViewHolder.name.setText(nameValuePair.getName());
        agentOnlyViewHolder.value.setText(nameValuePair.getValue());
        // Example: with three pairs, rows 0 and 1 get a divider and row 2 does not, so no line
        // trails the last item.
        if (i < listings.size() - 1) {
            agentOnlyViewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            agentOnlyViewHolder.divider.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return listings.size();
    }

    class AgentOnlyViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView value;
        private View divider;

        /**
         * Views are looked up by id on the row root rather than through the binding, so
         * row_propertydetails must contain the ids name, value and divider.
         */
        public AgentOnlyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            value = (TextView) itemView.findViewById(R.id.value);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
