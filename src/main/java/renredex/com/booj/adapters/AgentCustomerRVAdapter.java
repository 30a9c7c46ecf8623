/*
 * Displays customers in a RecyclerView. Each row shows the name and its index letter, in
 * first-last or last-first order as set by setIsFirstNameSort. A row's letter is visible only when
 * it differs from the previous row's letter, so a list ordered by that letter shows it once per
 * group.
 */
package renredex.com.booj.adapters;

import renredex.com.booj.databinding.RowCustomeragentBinding;
import renredex.com.booj.models.AgentCustomer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class AgentCustomerRVAdapter extends RecyclerView.Adapter<AgentCustomerRVAdapter.AgentCustomerViewHolder> {

  private ArrayList<AgentCustomer> customerList;
  private Context mContext;
  private boolean isFirstNameSort = false;

  public AgentCustomerRVAdapter(Context context, ArrayList<AgentCustomer> customers) {
    mContext = context;
    customerList = customers;
  }

  @Override
  public AgentCustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RowCustomeragentBinding bindingView =
        RowCustomeragentBinding.inflate(LayoutInflater.from(mContext), parent, false);
    return new AgentCustomerViewHolder(bindingView);
  }

  /**
   * Visibility is set on every path because holders are recycled; a holder left INVISIBLE would
   * otherwise keep hiding the letter. For Adams, Allen, Baker in last-name mode, the letters show
   * as A, hidden, B.
   */
  @Override
  public void onBindViewHolder(AgentCustomerViewHolder holder, int position) {
    AgentCustomer currentCustomer = customerList.get(position);
    boolean setAlphaVisible = true;

    if (isFirstNameSort) {
      holder.binding.customerAgentName.setText(currentCustomer.getFirstLastName());
      holder.binding.rvLetter.setText(currentCustomer.getFirstNameLetter());
    } else {
      holder.binding.customerAgentName.setText(currentCustomer.getLastFirstName());
      holder.binding.rvLetter.setText(currentCustomer.getLastNameLetter());
    }
    if (position > 0) {
      AgentCustomer prevCustomer = customerList.get(position - 1);

      if (isFirstNameSort) {
        if (currentCustomer.getFirstNameLetter().equals(prevCustomer.getFirstNameLetter()))
          setAlphaVisible = false;
      }
      else {
        if (currentCustomer.getLastNameLetter().equals(prevCustomer.getLastNameLetter()))
          setAlphaVisible = false;
      }

      if (!setAlphaVisible)
        holder.binding.rvLetter.setVisibility(View.INVISIBLE);
      else
        holder.binding.rvLetter.setVisibility(View.VISIBLE);
    }
    else
      holder.binding.rvLetter.setVisibility(View.VISIBLE);
  }

  @Override
  public int getItemCount() {
    return customerList.size();
  }

  /**
   * Only changes the flag. Rows already bound keep their old text and letters until the caller
   * notifies the adapter.
   */
  public void setIsFirstNameSort(boolean isFirstNmSort) {
    isFirstNameSort = isFirstNmSort;
  }


  class AgentCustomerViewHolder extends RecyclerView.ViewHolder {

    RowCustomeragentBinding binding;

    public AgentCustomerViewHolder(RowCustomeragentBinding b) {
      super(b.getRoot());
      binding = b;
    }
  }

}
