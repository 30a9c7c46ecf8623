package renredex.com.booj.dialogs;

import renredex.com.booj.R;
import renredex.com.booj.config.PropertyConfigurator;
import renredex.com.booj.databinding.DialogPickcategoryBinding;
import renredex.com.booj.search.SearchHandler;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;

import cfg.BoojGlobal;
import cfg.EntHelper;

import java.util.ArrayList;

public class PickSortingMethodDialogFragment extends DialogFragment
{
  private static String TAG = "PickSortingMethod";

  private DialogPickcategoryBinding binding;

  private ArrayList<String> sortMethodLabels;
  private ArrayList<String> sortMethodUrls;
  /**
   * Stays -1 when no label equals the current sort. Then no row is checked and no scroll happens.
   */
  private int currentSortMethodIndex = -1;

  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);

    //parse out the labels and the urls
    boolean hasLL = (BoojGlobal.currentLatLng != null);
    sortMethodLabels = PropertyConfigurator.getSortLabels(hasLL);
    sortMethodUrls = PropertyConfigurator.getSortUrls(BoojGlobal.currentLatLng);
    //get the current sort method
    String currentSort = SearchHandler.getInstance().getCurrentSearchObject(context).getOrderByPretty();

    for (int i = 0; i < sortMethodLabels.size(); i++)
    {
      String ss = sortMethodLabels.get(i);
      // The match is exact string equality against the search's pretty sort name, so a label
      // spelled differently leaves nothing selected.
      if (ss.equals(currentSort))
      {
        currentSortMethodIndex = i;
        break;
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_pickcategory, container, false);
    binding.setTitleText(getString(R.string.title_sort));

    //quickly loaded - don't need the loading spinner
    binding.loadingLayout.setVisibility(View.GONE);
    binding.lvMaster.setVisibility(View.VISIBLE);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    //Create these in onViewCreated() instead of onCreateView(), as they stem from the view.
    binding.lvMaster.setLayoutManager(new LinearLayoutManager(getActivity()));
    // The adapter reads the lists filled in onAttach, which runs before the view exists.
    binding.lvMaster.setAdapter(new SortingMethodAdapter());

    //if we have a previous selection, scroll so it is visible
    if (currentSortMethodIndex != -1)
    {
      binding.lvMaster.scrollToPosition(currentSortMethodIndex);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    Dialog ret;
    if (EntHelper.isPhone)
    {
      //If we're on the phone, we're just going to show up like normal.
      ret = super.onCreateDialog(savedInstanceState);
    }
    else
    {
      //otherwise, once shown, wrap the width and take up all the vertical space.
      ret = super.onCreateDialog(savedInstanceState);
      final Dialog finalRet = ret;
      // The size is applied on show, after the dialog has its default layout, so the full-height
      // wrap-width size is not replaced.
      ret.setOnShowListener(dialogINterface ->
      {
        finalRet.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
      });
    }

    return ret;
  }

  class SortingMethodAdapter extends RecyclerView.Adapter<SortingMethodAdapter.SortNameViewHolder>
  {
    @Override
    public SortNameViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
      View v = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.row_radiocheck, parent, false);
      return new SortNameViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SortNameViewHolder holder, int position)
    {
      ((CheckBox) holder.itemView).setText(sortMethodLabels.get(position));
      ((CheckBox) holder.itemView).setChecked(currentSortMethodIndex == position);
    }

    @Override
    public int getItemCount()
    {
      return sortMethodLabels.size();
    }

    class SortNameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
      public SortNameViewHolder(View itemView)
      {
        super(itemView);
        itemView.setOnClickListener(this);
      }

      @Override
      public void onClick(View view)
      {
        int p = getAdapterPosition();

        //only bother to do the sort if we're looking to sort differently.
        if(p != currentSortMethodIndex)
        {
          //pass back to the search handler the sort method they want to do.
          SearchHandler.getInstance().setNewSortMethod(sortMethodLabels.get(p), sortMethodUrls.get(p));
        }
        //go away now
        dismiss();
      }
    }
  }
}
