/*
 * Shows a contact form as a full-screen dialog that sends its fields to a web service. newInstance
 * packs the form type, the property id and the broker details into arguments, and onCreate turns
 * them into a ContactViewModel. The view is built in onCreateDialog and then configured by
 * configureView; onCreateView has a separate path for the non-dialog case. Submitting first
 * validates the form's text fields, then queues an asynchronous Retrofit request with the view
 * model's field map, dismisses right away and reports the result in a toast.
 */
package renredex.com.booj.fragment;

import renredex.com.booj.R;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.FragmentContactnewBinding;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.retrofits.GeneralWebInterface;
import renredex.com.booj.view.ContactViewModel;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import broker.BrokerLite;

import cfg.EntHelper;
import cfg.Utilities;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactNewFragment extends DialogFragment {


    private FragmentContactnewBinding binding;
    private ContactViewModel contactViewModel;


    /**
     * A broker that is not an office adds brokerId, plus a title for form types 0 and 2; an office
     * adds only officeTitle; a null broker adds neither. A null companyPropertyId is stored as -1.
     */
    public static <T extends BrokerLite> ContactNewFragment newInstance(Context context, int formType, T broker, Integer companyPropertyId, boolean showAsDialog) {
        ContactNewFragment fragment = new ContactNewFragment();

        Bundle args = new Bundle();
        args.putInt("formType", formType);
        args.putInt("propertyId", companyPropertyId == null ? -1 : companyPropertyId);

        if (broker != null && !broker.isOffice) {
            args.putInt("brokerId", broker.id);

            if (formType == 0 || formType == 2) {
                // A company gets the client_name string as its title; any other broker gets
                // "Contact " followed by their first name.
                args.putString("viewTitle", broker.getIsCompany() ? context.getResources().getString(R.string.client_name) : String.format("Contact %s", broker.first_name));
            }
        } else if (broker != null) {
            args.putString("officeTitle", broker.name);
        }
        args.putBoolean("show_as_dialog", showAsDialog);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreate so that it is in place when the dialog is
        // created.
        if (EntHelper.isPhone) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogTablet);
        }

        super.onCreate(savedInstanceState);

        // Forces dialog mode, so onCreateView takes its dialog branch and configureView sets up
        // the toolbar.
        setShowsDialog(true);
        Bundle args = getArguments();

        // Missing arguments fall back to -1 for the broker and property, 0 for the form type and
        // null for the office name.
        contactViewModel = new ContactViewModel.Builder()
                .setBroker(args.getInt("brokerId", -1))
                .setListing(args.getInt("propertyId", -1))
                .setFormType(args.getInt("formType", 0))
                .setOfficeName(args.getString("officeTitle", null))
                .build(getActivity());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the root becomes the dialog's content view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_contactnew, null, false);
        binding.setViewModel(contactViewModel);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(configureView(binding.getRoot()));
        return dialog;
    }

    public View configureView(View view) {
        if (getShowsDialog()) {
            binding.toolbarView.toolbar.inflateMenu(R.menu.menu_checkonly);
            String viewTitle = getArguments() == null ? null : getArguments().getString("viewTitle");
            binding.toolbarView.toolbar.setTitle(viewTitle != null ? viewTitle : getString(R.string.title_contact));
            binding.toolbarView.toolbar.setNavigationIcon(Utility.tintAndReturnDrawable(getActivity(), R.drawable.ic_arrow_back));
            Utility.tintMenuItems(getActivity(), binding.toolbarView.toolbar.getMenu());


            binding.toolbarView.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Checks each TextInputLayout child of the content layout; the showing-date
                    // field is checked only when the view model is for a showing. The first field
                    // with an error gets focus, and the form is not sent.
                    for (int i = 0; i < binding.layoutContent.getChildCount(); ++i) {
                        View v = binding.layoutContent.getChildAt(i);

                        if (v instanceof TextInputLayout && (contactViewModel.forShowing || (v.getId() != R.id.til_ShowingDate))) {
                            TextInputLayout til = ((TextInputLayout) v);
                            til.setError(ContactViewModel.getFieldError(til));
                            if (til.getError() != null) {
                                til.requestFocusFromTouch();
                                return true;
                            }
                        }

                    }

                    // Disabling the item stops a second submission while the dialog closes.
                    item.setEnabled(false);
                    GeneralWebInterface gwInterface = Gen.getRetrofit().create(GeneralWebInterface.class);
                    Call<ResponseBody> call = gwInterface.sendContactForm(contactViewModel.contactFieldMap);
                    // The application context outlives this fragment, which is dismissed before
                    // the response arrives.
                    final Context appContext = getActivity().getApplicationContext();
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            Toast.makeText(appContext, response.isSuccessful() ? "Message sent" : "Message not sent", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Toast.makeText(appContext, "Message not sent", Toast.LENGTH_SHORT).show();
                        }
                    });
                    dismiss();
                    return true;
                }
            });

            binding.toolbarView.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A dialog is dismissed; otherwise the fragment is removed and the back stack
                    // is popped, after the keyboard is closed.
                    if (getShowsDialog()) {
                        dismiss();
                    } else {
                        Utilities.closeAndroidKeyboard(getActivity());

                        getActivity().getSupportFragmentManager().beginTransaction().remove(ContactNewFragment.this)
                                .commit();
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
            });
            binding.textSwitcher.setText("Email");


        }

        // The view model handles clicks on the showing date field.
        binding.etShowingDT.setOnClickListener(contactViewModel);
        return view;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        if (getShowsDialog()) {
            // getDialog is already available here because DialogFragment creates the dialog before
            // it builds the view; the content comes from onCreateDialog, not from this view.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            view = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            if (!EntHelper.isPhone) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contactnew, container, false);
            binding.setViewModel(contactViewModel);
            view = configureView(binding.getRoot());
        }

        return view;
    }


}
