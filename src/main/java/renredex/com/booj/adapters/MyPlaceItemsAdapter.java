/*
 * Shows the account's places in a RecyclerView under a fixed header row at position 0, so each
 * adapter position is one more than its index in placeIds. Place data lives in the
 * ActiveAccountManager singleton: updateData reads it, and addPlace and removePlaceIds write to it
 * before updating the local copy. The observable edit mode, selection list and callback are handed
 * to every row binding, so the bindings follow their changes without a rebind.
 */
package renredex.com.booj.adapters;

import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.databinding.RowMyplaceBinding;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import places.MyPlace;
import places.MyPlaceCallback;

public class MyPlaceItemsAdapter extends RecyclerView.Adapter<MyPlaceItemsAdapter.MyPlaceViewHolder>
{
    private LayoutInflater mInflater;
    /**
     * Places keyed by id, in the map's insertion order; null until updateData or addPlace fills
     * it.
     */
    private LinkedHashMap<Integer, MyPlace> myPlacesList;
    /**
     * Ids in display order: index i is shown at adapter position i + 1.
     */
    private ArrayList<Integer> placeIds;
    public ObservableArrayList<Integer> selectedIds;
    private ObservableInt editDeleteMode;
    private MyPlaceCallback mCallback;

    public MyPlaceItemsAdapter(Context context, MyPlaceCallback callback, ObservableInt editDeleteMode, ObservableArrayList<Integer> selectedIds)
    {
        mInflater = LayoutInflater.from(context);
        mCallback = callback;
        this.editDeleteMode = editDeleteMode;
        this.selectedIds = selectedIds;
    }

    /**
     * Rebuilds the id order from the account manager's current places map, not from the argument.
     * If that map is null, placeIds keeps its old contents, but the list is still redrawn.
     */
    public void updateData(LinkedHashMap<Integer, MyPlace> places)
    {
        myPlacesList = ActiveAccountManager.getInstance().getAccountPlaces();

        if (myPlacesList != null)
        {
            placeIds = new ArrayList<>(myPlacesList.size());
            placeIds.addAll(myPlacesList.keySet());
        }

        notifyDataSetChanged();
    }

    public boolean isPlacesNull()
    {
        return myPlacesList == null;
    }

    /**
     * Saves the place to the account first, then mirrors it locally, starting an empty map when
     * the account has none. A new id is appended as the last row; a known id refreshes its row.
     */
    public void addPlace(MyPlace place)
    {
        ActiveAccountManager.getInstance().addMyPlace(place);

        if (myPlacesList == null)
        {
            myPlacesList = ActiveAccountManager.getInstance().getAccountPlaces();
        }

        if (myPlacesList == null)
        {
            myPlacesList = new LinkedHashMap<>();
        }

        myPlacesList.put(place.id, place);

        if (placeIds == null)
        {
            placeIds = new ArrayList<>();
        }

        if (!this.placeIds.contains(place.id))
        {
            placeIds.add(place.id);
            // After the append, getItemCount() is placeIds.size() + 1, so with two old places the
            // new row is at position 3.
            notifyItemInserted(getItemCount() - 1);
        }
        else
        {
            // The +1 skips the header: the id at index 0 sits at position 1.
            notifyItemChanged(placeIds.indexOf(place.id) + 1);
        }
    }

    /**
     * Local ids and selections are pruned only when deletePlaces reports a positive count;
     * otherwise nothing is redrawn.
     */
    public void removePlaceIds(Collection<Integer> placeIds)
    {
        if (ActiveAccountManager.getInstance().deletePlaces(placeIds) > 0)
        {
            this.placeIds.removeAll(placeIds);
            selectedIds.removeAll(placeIds);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public MyPlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new MyPlaceViewHolder(DataBindingUtil.inflate(mInflater, R.layout.row_myplace, parent, false));
    }

    // Position 0 is the header row without a place
    @Override
    public void onBindViewHolder(MyPlaceViewHolder holder, int position) {
        holder.binding.setPlace(position == 0 ? null : myPlacesList.get(placeIds.get(position - 1)));
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and 1 a place row; both inflate the same layout in
        // onCreateViewHolder.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The header is always counted, so an unloaded list still shows one row.
        return placeIds == null ? 1 : placeIds.size() + 1;
    }

    class MyPlaceViewHolder extends RecyclerView.ViewHolder {
        RowMyplaceBinding binding;
        /**
         * The shared state is bound once per holder; onBindViewHolder only swaps the place.
         */
        MyPlaceViewHolder(RowMyplaceBinding bindingView)
        {
            super(bindingView.getRoot());
            binding = bindingView;
            binding.setEditDeleteMode(editDeleteMode);
            binding.setSelections(selectedIds);
            binding.setCallback(mCallback);

        }

    }

}
