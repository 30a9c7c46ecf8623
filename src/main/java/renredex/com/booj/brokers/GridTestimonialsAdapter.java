/*
 * Feeds an array of broker testimonials into a RecyclerView, binding each position to one card
 * inflated with the inflater built from the constructor's context. A null array is replaced by an
 * empty one, so item count and binding start from a non-null array.
 */
package renredex.com.booj.brokers;

import renredex.com.booj.databinding.CardBrokertestimonialBinding;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import broker.BrokerTestimonial;

public class GridTestimonialsAdapter
        extends RecyclerView.Adapter<GridTestimonialsAdapter.ListingRowHolder>
{
    private final LayoutInflater mInflater;
    /**
     * Public and read directly by getItemCount and onBindViewHolder, so replacing it from outside
     * changes what is shown once the adapter is rebound.
     */
    public BrokerTestimonial[] testimonialArray;

    public GridTestimonialsAdapter(Context context, BrokerTestimonial[] results)
    {
        mInflater = LayoutInflater.from(context);

        if(results != null){
            testimonialArray = results;
        }else{
            testimonialArray = new BrokerTestimonial[0];
        }
    }

    @Override
    public int getItemCount()
    {
        return testimonialArray.length;
    }

    @Override
    public ListingRowHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ListingRowHolder(CardBrokertestimonialBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(ListingRowHolder holder, int position)
    {
        holder.cBinding.setTestimonial(testimonialArray[position]);
    }

    class ListingRowHolder extends RecyclerView.ViewHolder
    {
        private CardBrokertestimonialBinding cBinding;

        ListingRowHolder(CardBrokertestimonialBinding bindingView)
        {
            super(bindingView.getRoot());
            // Elevation is set once when the holder is created, not on each bind, since every card
            // gets the same value.
            bindingView.setElevate(true);
            cBinding = bindingView;
        }
    }
}
