/*
 * Shows a title-less loading dialog containing a message, with cancellation optionally reported to
 * a delegate. Both newInstance overloads store the text and a cancel flag in the arguments, and
 * onCreateDialog reads them back. The forWhite argument picks between the MaterialLoadingWhite
 * style with its own background and the fragment theme with a transparent window. The delegate
 * lives only in a field, so a recreated fragment has none until setDelegate is called again.
 */
package renredex.com.booj.dialogs;

import renredex.com.booj.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class LoadingDialog extends DialogFragment {

    private DidCancelListener delegate;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void setDelegate(final DidCancelListener delegate) {
        this.delegate = delegate;
    }

    /**
     * This overload never writes forWhite, so onCreateDialog falls back to its default of false.
     */
    public static LoadingDialog newInstance(String loadingText, boolean canCancel) {
        LoadingDialog d = new LoadingDialog();
        Bundle b = new Bundle();
        // A null or empty text is stored as an empty string. For example, newInstance(null, true)
        // produces a blank label on a dialog that can still be cancelled.
        b.putString("loadingText", TextUtils.isEmpty(loadingText) ? "" : loadingText);
        b.putBoolean("canCancel", canCancel);
        d.setArguments(b);
        return d;
    }

    public static LoadingDialog newInstance() {
        LoadingDialog d = new LoadingDialog();
        Bundle b = new Bundle();
        b.putString("loadingText", "");
        b.putBoolean("canCancel", false);
        b.putBoolean("forWhite", false);
        d.setArguments(b);
        return d;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Only cancellation reaches the delegate, through back or an outside touch. Calling
        // dismiss() directly does not trigger it.
        if (delegate != null) {
            delegate.didCancel();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Cancelability is applied to the fragment, so onCancel can run only when canCancel was
        // true.
        setCancelable(getArguments().getBoolean("canCancel", false));
        final boolean forWhite = getArguments().getBoolean("forWhite", false);
        View testLoadingView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialogview_loading, null, false);
        TextView textView = (TextView) testLoadingView.findViewById(R.id.tv_LoadingText);
        textView.setText(getArguments().getString("loadingText"));
        Dialog alertDialog = new Dialog(getActivity(), forWhite ? R.style.MaterialLoadingWhite : getTheme());
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(testLoadingView);
        // For the default look the window background is cleared so that only the inflated loading
        // view shows.
        if (!forWhite)
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return alertDialog;
    }

    public interface DidCancelListener {
        void didCancel();
        void didShow();
    }

}
