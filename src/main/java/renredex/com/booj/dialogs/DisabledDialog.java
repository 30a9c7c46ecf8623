/*
 * Shows a plain dialog with no title bar whose content is the dialog_disabled_alpha layout, styled
 * by the fragment's theme. It takes no arguments and keeps no callbacks or state, so newInstance
 * only calls the constructor.
 */
package renredex.com.booj.dialogs;

import renredex.com.booj.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class DisabledDialog extends DialogFragment {
    public DisabledDialog() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public static DisabledDialog newInstance() {
        DisabledDialog disabledLoadingDialog = new DisabledDialog();
        return disabledLoadingDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View testLoadingView = inflater.inflate(R.layout.dialog_disabled_alpha, null, false);
        // Built from getActivity(), so it can only be created while the fragment is attached.
        // getTheme returns any style set through setStyle.
        Dialog alertDialog = new Dialog(getActivity(), getTheme());
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(testLoadingView);
        return alertDialog;
    }

}
