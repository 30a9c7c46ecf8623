/*
 * Asks the user whether to sort an agent's customers by first or last name, using a dialog with
 * two radio rows. newInstance keeps the callback in a static field shared by every instance and
 * passes the current sort code in the arguments. onCreateDialog inflates the binding, checks the
 * row for that code and wires both rows. Tapping a row checks only that row, tells the callback
 * which sort was chosen and closes the dialog.
 */
package renredex.com.booj.dialogs;

import renredex.com.booj.R;
import renredex.com.booj.callbacks.AgentCustomerCallback;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.DialogSortagentcustomersBinding;

import android.app.AlertDialog;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

public class SortAgentCustomersDialog extends DialogFragment {
    private DialogSortagentcustomersBinding binding;
    /**
     * Held statically rather than in the arguments, so each newInstance call replaces it for every
     * instance.
     */
    static AgentCustomerCallback mCallback;

    public static SortAgentCustomersDialog newInstance(AgentCustomerCallback callBack, int currentSort) {
        mCallback = callBack;
        SortAgentCustomersDialog frag = new SortAgentCustomersDialog();
        Bundle b = new Bundle();
        b.putInt("SELECTED_SORT", currentSort);
        frag.setArguments(b);
        return frag;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.dialog_sortagentcustomers, null, false);

        //Select the current selected Sort
        int selectedSort = getArguments().getInt("SELECTED_SORT");
        // A code of 0 checks first name and 1 checks last name; any other code leaves both rows
        // unchecked.
        if (selectedSort == 0)
            binding.sortFirstName.customerSortRb.setChecked(true);
        else if (selectedSort == 1)
            binding.sortLastName.customerSortRb.setChecked(true);

        initViews();
        AlertDialog dialog = builder.setView(binding.getRoot()).create();
        return dialog;
    }

    private void initViews(){
        binding.sortFirstName.customerSortName.setText("First Name");
        binding.sortLastName.customerSortName.setText("Last Name");

        // Both radio buttons take their tint from the same selector state list.
        Utility.setRadioButtonTintList(binding.sortFirstName.customerSortRb, ColorConfigurator2.getRadioSelectorStateList());
        Utility.setRadioButtonTintList(binding.sortLastName.customerSortRb, ColorConfigurator2.getRadioSelectorStateList());
        binding.sortFirstName.customerSortContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both buttons first so only the tapped row ends up checked. With a null
                // callback the row is still checked and the dialog still closes.
                uncheckAllRadioButtons();
                binding.sortFirstName.customerSortRb.setChecked(true);
                if (mCallback != null)
                    mCallback.sortFirstName();
                dismiss();
            }
        });

        binding.sortLastName.customerSortContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uncheckAllRadioButtons();
                binding.sortLastName.customerSortRb.setChecked(true);
                if (mCallback != null)
                    mCallback.sortLastName();
                dismiss();
            }
        });
    }
    private void uncheckAllRadioButtons(){

        binding.sortFirstName.customerSortRb.setChecked(false);
        binding.sortLastName.customerSortRb.setChecked(false);
    }
}
