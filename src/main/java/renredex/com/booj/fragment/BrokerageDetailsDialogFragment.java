/*
 * Shows a Broker's brokerage details in a full-screen dialog by embedding a
 * BrokerageDetailsFragment in the dialog's content. The Broker travels as a parcelable argument
 * set by newInstance and read in onCreate. onCreateDialog inflates the container layout and adds
 * the child fragment into it.
 */
package renredex.com.booj.fragment;

import renredex.com.booj.R;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.FragmentBrokeragedetailsBinding;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BrokerageDetailsDialogFragment extends DialogFragment {
    private static final String KEY_BROKERAGE_OFFICE = "BROKERAGE_OFFICE";
    private Broker office;
    FragmentBrokeragedetailsBinding binding;

    public static BrokerageDetailsDialogFragment newInstance(Broker brokerOffice){
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_BROKERAGE_OFFICE, brokerOffice);
        BrokerageDetailsDialogFragment frag = new BrokerageDetailsDialogFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on construction through newInstance, since the office comes only from the
        // fragment arguments.
        office = getArguments().getParcelable(KEY_BROKERAGE_OFFICE);

        setStyle(STYLE_NORMAL, R.style.FullScreenDialog);
        setShowsDialog(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_brokeragedetails, null, false);
        binding.brokerageDetailsContainer.setFitsSystemWindows(true);
        return binding.getRoot();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_brokeragedetails, null, false);
        Dialog newDialog = super.onCreateDialog(savedInstanceState);

        // On recreation the child fragment manager restores the embedded fragment itself, so
        // adding it only on a fresh start avoids a duplicate.
        if (savedInstanceState == null) {
            BrokerageDetailsFragment fragment = BrokerageDetailsFragment.newInstance(office, null);

            FragmentTransaction ft = Utility.animateFragment(getChildFragmentManager(), 0);
            ft.add(binding.brokerageDetailsContainer.getId(), fragment, "f_brokeragedetails_dialog");
            ft.commit();
        }

        // The dialog's content is the root inflated in this method, which replaces the binding
        // assigned in onCreateView.
        newDialog.setContentView(binding.getRoot());
        return newDialog;
    }
}
