/*
 * Collects one line of text in an alert dialog. It accepts the text only when its trimmed length
 * reaches a minimum and it does not match, ignoring case, any entry on a prohibited list. The
 * factories store the title, hint, optional default text, minimum length, error message and list
 * in the arguments, and onCreateDialog reads them into fields before any check runs. isProhibited
 * serves two checks: afterTextChanged shows or clears the error on each edit, and the OK handler
 * set up in onStart blocks or delivers the text. Accepted text goes, trimmed, to the delegate,
 * which is set directly or taken from a host that implements the interface.
 */
package renredex.com.booj.dialogs;

import renredex.com.booj.R;
import renredex.com.booj.databinding.DialogTextentryBinding;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

public class TextEntryDialog extends DialogFragment implements TextWatcher {
    private DialogTextentryBinding binding;
    /**
     * Not kept in the arguments. If none was set before attach, onAttach uses the host context
     * when it implements the interface.
     */
    private DialogTextEntryInterface delegate;
    /**
     * Read from the arguments in onCreateDialog; defaults to one non-blank character.
     */
    private int minimumLength = 1;
    /**
     * Null until onCreateDialog reads it. The factories always store a list, which is empty when
     * none is given.
     */
    private ArrayList<String> prohibitedEntries;
    private String prohibitedMessage;

    public TextEntryDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Same as setDelegate but returns this, so it can be chained after newInstance.
     */
    public TextEntryDialog setTextEntryDelegate(DialogTextEntryInterface d) {
        this.delegate = d;
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.delegate == null && context instanceof DialogTextEntryInterface) {
            this.delegate = (DialogTextEntryInterface) context;
        }
    }

    public void setDelegate(DialogTextEntryInterface delegate) {
        this.delegate = delegate;
    }

    public static TextEntryDialog newInstance(String title, String hintText, int lengthNeeded, String prohibitedMessage, @Nullable ArrayList<String> nullableBlacklist) {
        TextEntryDialog d = new TextEntryDialog();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("hint", hintText);
        b.putInt("minimumLength", lengthNeeded);
        b.putString("prohibitedMessage", prohibitedMessage);
        // A null list is stored as an empty one, so isProhibited can loop over it without a null
        // check.
        b.putStringArrayList("prohibitedEntries", nullableBlacklist == null ? new ArrayList<String>() : nullableBlacklist);
        d.setArguments(b);
        return d;
    }

    /**
     * Same as the factory above, but also stores defaultText for onCreateDialog to prefill.
     */
    public static TextEntryDialog newInstance(String title, String defaultText, String hintText, int lengthNeeded, String prohibitedMessage, @Nullable ArrayList<String> nullableBlacklist) {
        TextEntryDialog d = new TextEntryDialog();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("defaultText", defaultText);
        b.putString("hint", hintText);
        b.putInt("minimumLength", lengthNeeded);
        b.putString("prohibitedMessage", prohibitedMessage);
        b.putStringArrayList("prohibitedEntries", nullableBlacklist == null ? new ArrayList<String>() : nullableBlacklist);
        d.setArguments(b);
        return d;
    }


    /**
     * @return 0 - available 1 - collision  2 - length error
     */
    public int isProhibited(String entry) {
        // When there is no list, only the trimmed length decides. Length is checked before the
        // list, so a prohibited word that is also too short returns 2.
        if (this.prohibitedEntries.isEmpty() && entry.trim().length() >= this.minimumLength)
            return 0;

        if (entry.trim().length() < this.minimumLength)
            return 2;

        String s = entry.trim();
        for (String e : this.prohibitedEntries) {
            // Entries are trimmed and compared ignoring case. For example, with minimum 3 and list
            // [Home], the entry " home " trims to "home", passes the length check with 4
            // characters, matches Home and returns 1.
            if (e.trim().equalsIgnoreCase(s)) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.binding = (DialogTextentryBinding) DataBindingUtil.inflate(
                (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.dialog_textentry, null, false);
        this.binding.setTitleText(getArguments().getString("title"));
        this.minimumLength = getArguments().getInt("minimumLength", 1);
        this.binding.setHintText(getArguments().getString("hint"));
        this.prohibitedMessage = getArguments().getString("prohibitedMessage");
        this.prohibitedEntries = getArguments().getStringArrayList("prohibitedEntries");
        // The default text is selected so typing replaces it. It is set before the listener is
        // added, so afterTextChanged does not run for it.
        if (getArguments().containsKey("defaultText")) {
            this.binding.etTextEntry.setText(getArguments().getString("defaultText"));
            this.binding.etTextEntry.selectAll();
        }
        this.binding.etTextEntry.addTextChangedListener(this);
        return new AlertDialog.Builder(getActivity(), R.style.MaterialHeightFixDialogPrompt)
                .setView(this.binding.getRoot())
                .setPositiveButton("OK", null) //set null confirms nothing will happen on confirm, so use onStart
                .setNegativeButton("Cancel", null).create();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onStart() {
        super.onStart();

        AlertDialog d = (AlertDialog) getDialog();
        if (d != null) {
            // getButton only returns the button once the dialog is shown, which is why this runs
            // in onStart. A listener set straight on the button replaces the dialog's
            // dismiss-on-click behaviour.
            Button positiveButton = d.getButton(Dialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While an error is showing, OK does nothing. Too-short or prohibited text that
                    // has not been edited yet gets its error here instead.
                    int code = isProhibited(binding.etTextEntry.getText().toString());
                    if (!binding.tilTextEntry.isErrorEnabled() && code != 0) {
                        binding.tilTextEntry.setErrorEnabled(true);
                        binding.tilTextEntry.setError(code == 1 ? prohibitedMessage : "Length requirements not met");
                    } else if (!binding.tilTextEntry.isErrorEnabled() && delegate != null) {
                        delegate.textEntryDone(binding.etTextEntry.getText().toString().trim());
                        dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit: code 0 clears and disables the error, 1 shows prohibitedMessage, and
        // 2 shows the length message.
        int code = isProhibited(s.toString());
        if (code == 0) {
            this.binding.tilTextEntry.setError(null);
            this.binding.tilTextEntry.setErrorEnabled(false);
        } else {
            binding.tilTextEntry.setErrorEnabled(true);
            binding.tilTextEntry.setError(code == 1 ? this.prohibitedMessage : "Length requirements not met");
        }
    }

    /**
     * Receives the accepted text already trimmed.
     */
    public interface DialogTextEntryInterface {
        void textEntryDone(String entry);
    }
}
