/*
 * Shows a bottom-sheet prompt. Its title, body, button labels, prompt type and optional list of
 * integer ids travel in the fragment arguments, set by one of two factory methods. onCreateDialog
 * reads these back into fields, binds the texts to the layout and wires both buttons to onClick. A
 * click reports the button, the ids, the prompt type and the checkbox state to a callback. That
 * callback comes from setCallback, or, if none was set by attach time, from the host activity or
 * parent fragment. Each time the sheet is shown it is forced to the expanded state.
 */
package renredex.com.booj.dialogs;

import renredex.com.booj.R;
import renredex.com.booj.databinding.DialogBottompromptBinding;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cfg.EntHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BottomPromptDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private DialogBottompromptBinding binding;
    /**
     * Receives button clicks. It stays null if neither setCallback nor onAttach finds one, and
     * then clicks do nothing.
     */
    private PromptButtonClickCallback mCallback;
    /**
     * -1 means no prompt type. onCreateDialog overwrites it from the arguments.
     */
    private int typeOfPrompt = -1;
    /**
     * Stays null unless the factory was given ids.
     */
    private ArrayList<Integer> objectIdentifier;

    public void setCallback(PromptButtonClickCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A callback passed to setCallback before attach takes precedence over the context and the
        // parent fragment.
        if (mCallback != null)
            return;
        if (context instanceof PromptButtonClickCallback) {
            mCallback = (PromptButtonClickCallback) context;
        }else if (getParentFragment() != null && getParentFragment() instanceof PromptButtonClickCallback) {
            mCallback = (PromptButtonClickCallback) getParentFragment();
        }
    }

    /**
     * Builds the same arguments as newInstance but takes Long ids and narrows each to int, so a
     * value outside int range keeps only its low 32 bits. With dim true it applies
     * AppBottomSheetDialogTheme with no title and makes the sheet non-cancelable, which also stops
     * onClick from dismissing it.
     */
    public static BottomPromptDialog newDeleteSearchInstance(String titleText, @Nullable String body,
                                                   @Nullable String cancelBtnText, String okButtonText, @Nullable Collection<Long> objectIdentifier, Integer typeOfPrompt, boolean dim) {
        BottomPromptDialog dialogBottomPrompt = new BottomPromptDialog();
        if (dim) {
            dialogBottomPrompt.setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme);
            dialogBottomPrompt.setCancelable(false);
        }
        Bundle args = new Bundle();
        args.putString("title", titleText);
        // A null type is stored as -1, the same default onCreateDialog falls back to.
        args.putInt("type_of_prompt", typeOfPrompt == null ? -1 : typeOfPrompt);
        if (body != null)
            args.putString("body", body);
        if (cancelBtnText != null)
            args.putString("cancel_text", cancelBtnText);
        if (objectIdentifier != null) {
            ArrayList<Integer> intArray = new ArrayList<>();
            for (Long objID : objectIdentifier) {
                intArray.add((int) (long) objID);
            }
            args.putIntegerArrayList("object_identifier", intArray);
        }
        args.putString("ok_text", okButtonText);
        dialogBottomPrompt.setArguments(args);
        return dialogBottomPrompt;
    }

    /**
     * Puts the given list into the arguments directly; ObservableArrayList is an ArrayList, so no
     * conversion is needed. Every other argument and the dim handling match
     * newDeleteSearchInstance.
     */
    public static BottomPromptDialog newInstance(String titleText, @Nullable String body,
                                        @Nullable String cancelBtnText, String okButtonText, @Nullable ObservableArrayList<Integer> objectIdentifier, Integer typeOfPrompt, boolean dim) {
        BottomPromptDialog dialogBottomPrompt = new BottomPromptDialog();
        if (dim) {
            dialogBottomPrompt.setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme);
            dialogBottomPrompt.setCancelable(false);
        }
        Bundle args = new Bundle();
        args.putString("title", titleText);
        args.putInt("type_of_prompt", typeOfPrompt == null ? -1 : typeOfPrompt);
        if (body != null)
            args.putString("body", body);
        if (cancelBtnText != null)
            args.putString("cancel_text", cancelBtnText);
        if (objectIdentifier != null)
            args.putIntegerArrayList("object_identifier", objectIdentifier);
        args.putString("ok_text", okButtonText);
        dialogBottomPrompt.setArguments(args);
        return dialogBottomPrompt;
    }

    @Override
    public void onClick(View view) {
        if (mCallback == null) return;
        // The cancel button maps to BUTTON_NEGATIVE, and any other clicked view, here the OK
        // button, maps to BUTTON_POSITIVE. The checkbox state is sent for every prompt type,
        // including those where no checkbox text was bound.
        mCallback.promptButtonClicked(view.getId() == R.id.btn_Cancel ? Dialog.BUTTON_NEGATIVE : Dialog.BUTTON_POSITIVE,
                objectIdentifier, typeOfPrompt, binding.checkboxPrompt.isChecked());
        // Prompts created with dim true are not cancelable and stay open, so the callback has to
        // close them.
        if (isCancelable())
            dismiss();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The binding is inflated before super.onCreateDialog so it can become the dialog's
        // content. getArguments must be non-null, so instances have to come from a factory method.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_bottomprompt, null, false);
        Bundle args = getArguments();
        if (args.containsKey("object_identifier")) {
            objectIdentifier = args.getIntegerArrayList("object_identifier");
        }
        typeOfPrompt = args.getInt("type_of_prompt", -1);
        // prompt type 1 shows the "don't ask again" checkbox
        if (typeOfPrompt == 1)
            binding.setCheckboxText(getString(R.string.prompt_dontaskagain));
        binding.setTitle(args.getString("title"));
        // A missing body or cancel text binds as null.
        binding.setDescription(args.getString("body", null));
        binding.setCancelText(args.getString("cancel_text", null));
        binding.setOkText(args.getString("ok_text"));
        binding.btnCancel.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
        // The superclass builds the BottomSheetDialog with any style set in the factory.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setContentView(binding.getRoot());

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface tempDialog) {
                BottomSheetDialog d = (BottomSheetDialog) tempDialog;
                // Phones get MATCH_PARENT width and height; other devices wrap content in both
                // directions.
                d.getWindow().setLayout(EntHelper.isPhone ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, !EntHelper.isPhone ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // Opens the sheet fully rather than at its peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    public interface PromptButtonClickCallback {
        /**
         * which is Dialog.BUTTON_NEGATIVE or Dialog.BUTTON_POSITIVE. objectIdentifer may be null,
         * and typeOfDialog is -1 when no type was given.
         */
        void promptButtonClicked(int which, List<Integer> objectIdentifer, int typeOfDialog, boolean isChecked);
    }
}
