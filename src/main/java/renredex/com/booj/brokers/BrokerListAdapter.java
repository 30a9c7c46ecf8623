/*
 * Shows a list of brokers in a RecyclerView, one data-bound row per BrokerLite, and reports row
 * taps to a callback. The broker list and the BrokerSparseArray are swapped together through
 * updateResults and read at the same adapter position, so onBindViewHolder expects the sparse
 * array to be keyed by the same positions as the list. A tap looks up the holder's current adapter
 * position and passes the matching broker to the callback.
 */
package renredex.com.booj.brokers;

import renredex.com.booj.databinding.RowRefinedbrokerBinding;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import broker.BrokerInteractionCallback;
import broker.BrokerLite;
import broker.BrokerSparseArray;

import java.util.ArrayList;

public class BrokerListAdapter extends RecyclerView.Adapter<BrokerListAdapter.RowHolder>
{
    private Context mContext;
    private BrokerInteractionCallback mCallback;
    private ArrayList<BrokerLite> brokers;

    private BrokerSparseArray brokerSparseArray;

    public BrokerListAdapter(Context context, ArrayList<BrokerLite> brokers, BrokerSparseArray brokerSparseArray, BrokerInteractionCallback callback)
    {
        this.mContext = context;
        this.mCallback = callback;
        // Passes false so construction only stores the data without raising a change notification.
        this.updateResults(brokers, brokerSparseArray, false);
    }

    public void updateResults(ArrayList<BrokerLite> brokers, BrokerSparseArray brokerSparseArray, boolean doUpdate){
        this.brokers = brokers;

        this.brokerSparseArray = brokerSparseArray;

        // Callers pass true once the adapter is attached so every row is rebound; without it the
        // view keeps showing rows from the old list.
        if(doUpdate){
            this.notifyDataSetChanged();
        }
    }


    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new RowHolder(RowRefinedbrokerBinding.inflate(inflater, parent, false));
    }

    @Override
    public int getItemViewType(int position)
    {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position)
    {
        holder.mBinding.setBroker(brokers.get(position));
        holder.mBinding.setLetterHint(brokerSparseArray.get(position));
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return brokers == null ? 0 : brokers.size();
    }

    class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
    {
        private RowRefinedbrokerBinding mBinding;

        public RowHolder(final RowRefinedbrokerBinding binding)
        {
            super(binding.getRoot());
            itemView.setOnClickListener(this);
            this.mBinding = binding;
        }

        @Override
        public boolean onLongClick(View v)
        {
            return false;
        }

        @Override
        public void onClick(View v)
        {
            int position = getAdapterPosition();
            // NO_POSITION comes back while a row is being removed or before a layout pass places
            // it, so this check keeps brokers.get from receiving -1.
            if (mCallback != null && position != RecyclerView.NO_POSITION)
                mCallback.brokerRowClicked(v, brokers.get(position));
        }
    }
}
