/*
 * Shows a title-less loading dialog with optional text and reports its visibility to a host
 * activity that implements LoadingDialogInterface. didShow fires when the window appears. didHide
 * fires once when it goes away, with true if the user cancelled it. The cancelled flag links
 * onCancel and onDismiss so the right value is reported.
 */
package renredex.com.booj.dialogs;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class InterfaceLoadingDialog extends DialogFragment {
    private String TAG = "DialogInterfaceLoading";
    private LoadingDialogInterface delegate;
    private boolean cancelled;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            // A host that does not implement the interface leaves delegate null, and no events are
            // sent.
            delegate = (LoadingDialogInterface)context;
        }catch (Exception e){
            LogUtils.debug(TAG, "Context does not implement LoadingDialogInterface");
        }
    }
    public interface LoadingDialogInterface {
        void didShow();
        void didHide(boolean cancelled);
    }

    public static InterfaceLoadingDialog newInstance(String loadingText, boolean canCancel) {
        InterfaceLoadingDialog interfaceLoadingDialog = new InterfaceLoadingDialog();
        Bundle extras = new Bundle();
        // Null or empty text is stored as "", so the TextView always receives a string.
        extras.putString("loadingText", !TextUtils.isEmpty(loadingText) ? loadingText : "");
        extras.putBoolean("canCancel", canCancel);
        interfaceLoadingDialog.setArguments(extras);

        return interfaceLoadingDialog;
    }

    /**
     * Both factories leave forWhite false, so onCreateDialog uses getTheme with a transparent
     * window background.
     */
    public static InterfaceLoadingDialog newInstance() {
        InterfaceLoadingDialog interfaceLoadingDialog = new InterfaceLoadingDialog();
        Bundle extras = new Bundle();
        extras.putString("loadingText", "");
        extras.putBoolean("canCancel", false);
        extras.putBoolean("forWhite", false);
        interfaceLoadingDialog.setArguments(extras);
        return interfaceLoadingDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel is followed by a dismiss, so this flag makes onDismiss skip a second didHide.
        cancelled = true;
        if (delegate != null)
            delegate.didHide(true);
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (delegate != null && !cancelled)
            delegate.didHide(false);
        // Reset so that a later plain dismiss reports false.
        cancelled = false;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancelability is reapplied from canCancel each time the dialog is built.
        setCancelable(getArguments().getBoolean("canCancel", false));
        boolean forWhite = getArguments().getBoolean("forWhite", false);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View testLoadingView = inflater.inflate(R.layout.dialogview_loading, null, false);
        ((TextView) testLoadingView.findViewById(R.id.tv_LoadingText)).setText(getArguments().getString("loadingText"));
        // forWhite selects MaterialLoadingWhite and keeps that style's window background;
        // otherwise the fragment theme is used with a transparent background.
        Dialog alertDialog = new Dialog(getActivity(), forWhite ? R.style.MaterialLoadingWhite : getTheme());
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(testLoadingView);
        if (!forWhite)
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener(){
            @Override
            public void onShow(DialogInterface i){
                if (delegate != null)
                    delegate.didShow();
            }
        });
        return alertDialog;
    }
}
