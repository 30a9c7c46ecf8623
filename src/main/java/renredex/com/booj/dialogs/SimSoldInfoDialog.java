/*
 * Shows the dialog_simsold_info layout inside a plain AlertDialog with no buttons or title;
 * newInstance takes no arguments.
 */
package renredex.com.booj.dialogs;

import renredex.com.booj.R;
import renredex.com.booj.databinding.DialogSimsoldInfoBinding;

import android.app.AlertDialog;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class SimSoldInfoDialog extends DialogFragment {

    DialogSimsoldInfoBinding binding;

	public static SimSoldInfoDialog newInstance() {
		SimSoldInfoDialog frag = new SimSoldInfoDialog();
		return frag;
	}

    @Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.dialog_simsold_info, null, false);
		// The inflated binding stays in a field, so its root is the whole dialog content.
		AlertDialog dialog = builder.setView(binding.getRoot()).create();
		return dialog;
	}
}
