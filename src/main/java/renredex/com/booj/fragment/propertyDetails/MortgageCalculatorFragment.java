/*
 * Mortgage calculator shown as a dialog, full screen on phones, seeded from the listing's
 * mortgage_info. A MortgageInformation object holds the figures; updateFields pushes it into the
 * data binding and the term spinner. Text watchers on the price and percent fields normalize each
 * edit ($ prefix, % suffix, single decimal point, leading zero) and write the parsed value back
 * into that object. Reset rebuilds the object from the listing, and Update re-pushes the current
 * one. onCreate reads the listing from the arguments, so it must be placed there through
 * newInstance.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.FragmentMortgageCalculatorBinding;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.models.MortgageInformation;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import cfg.EntHelper;

public class MortgageCalculatorFragment extends DialogFragment implements View.OnClickListener {

    FragmentMortgageCalculatorBinding binding;
    private ClientListing clientListing;
    /**
     * Current calculator state; replaced by Reset, written by the watchers and the spinner
     * listener, and read by updateFields.
     */
    private MortgageInformation mortgageInfo;

    /**
     * The listing goes into the arguments under "CLIENT_LISTING" for onCreate to read.
     */
    public static MortgageCalculatorFragment newInstance(ClientListing listing) {
        MortgageCalculatorFragment fragment = new MortgageCalculatorFragment();
        Bundle args = new Bundle();
        args.putParcelable("CLIENT_LISTING", listing);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clientListing = getArguments().getParcelable("CLIENT_LISTING");

        // Phones get a full-screen style; setStyle takes effect only if it is called before the
        // dialog is created, which is why it sits here.
        if (EntHelper.isPhone) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
        }
        setShowsDialog(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_mortgage_calculator, null, false);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(configureView(binding.getRoot()));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateDialog and onCreateView each inflate a fresh binding and overwrite the field, so
        // listeners and bindings work on whichever inflation ran last.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_mortgage_calculator, null, false);
        binding.mortgageCalculatorContainer.setFitsSystemWindows(true);
        return configureView(binding.getRoot());
    }

    private View configureView(View root) {
        binding.toolbarView.toolbar.setTitle("Mortgage Calculator");
        binding.toolbarView.toolbar.setNavigationIcon(Utility.tintAndReturnDrawable(getContext(), R.drawable.ic_clear));
        binding.toolbarView.toolbar.setNavigationOnClickListener(view -> dismiss());

        // The scroll listener is set only above API level M; otherwise the header divider simply
        // stays visible.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            binding.mortgageCalculatorFields.setOnScrollChangeListener((scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // At scroll position 0 a visible divider is hidden; any other scroll event shows
                // it.
                if (scrollY == 0 && binding.headerDivider.getVisibility() == View.VISIBLE) binding.headerDivider.setVisibility(View.INVISIBLE);
                else binding.headerDivider.setVisibility(View.VISIBLE);
            });
        } else {
            binding.headerDivider.setVisibility(View.VISIBLE);
        }

        binding.buttonReset.setOnClickListener(this);
        binding.buttonUpdate.setOnClickListener(this);

        // Seeds the state from the listing and pushes it to the fields before the watchers below
        // are attached.
        setMortgageInfo(new MortgageInformation(clientListing.mortgage_info));

        binding.listValue.addTextChangedListener(getPriceWatcher(binding.listValue));
        binding.downValue.addTextChangedListener(getPriceWatcher(binding.downValue));
        binding.taxesValue.addTextChangedListener(getPriceWatcher(binding.taxesValue));
        binding.insuranceValue.addTextChangedListener(getPriceWatcher(binding.insuranceValue));
        binding.pmiValue.addTextChangedListener(getPriceWatcher(binding.pmiValue));
        binding.extraValue.addTextChangedListener(getPriceWatcher(binding.extraValue));

        binding.interestPercent.addTextChangedListener(getPercentWatcher(binding.interestPercent));
        binding.downPercent.addTextChangedListener(getPercentWatcher(binding.downPercent));

        // Selecting a term stores the selected item's text as the term and pushes the whole state
        // back to the fields.
        binding.termValue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mortgageInfo.setTermYears(parent.getSelectedItem().toString());
                updateFields();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return root;
    }

    @Override
    public void onClick(View view) {
        // Reset rebuilds the state from the listing's mortgage_info and discards all edits; Update
        // only re-pushes the current state.
        if (view == binding.buttonReset) {
            setMortgageInfo(new MortgageInformation(clientListing.mortgage_info));
        } else if (view == binding.buttonUpdate) {
            updateFields();
        }
    }

    public void setMortgageInfo(MortgageInformation mortgageInfo) {
        this.mortgageInfo = mortgageInfo;
        updateFields();
    }

    public void updateFields() {
        binding.setMortgageInfo(mortgageInfo);
        // Selects the spinner item whose text contains the stored term string.
        binding.termValue.setSelection(getPosition(mortgageInfo.getTermYearsString()));
    }

    /**
     * Linear scan that returns the first item whose text contains the term, or 0 when none
     * matches, including an empty spinner.
     */
    private int getPosition(String term) {
        for (int i = 0; i < binding.termValue.getCount(); i++) {
            if (binding.termValue.getItemAtPosition(i).toString().contains(term)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Shared watcher for both kinds of field. Changes made to the Editable inside afterTextChanged
     * run this watcher again on the new text, so each normalizing step must leave text that the
     * next pass accepts unchanged.
     */
    private TextWatcher getTextWatcher(final EditText editText, boolean isPrice) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // With a plain cursor, a decimal point just typed is undone if the text already
                // had one. For "$1.5" with "." typed at the end, first is 2 and last is 4, so the
                // new point is deleted and the cursor moves back one place.
                if (editText.getSelectionStart() == editText.getSelectionEnd()) {
                    int index = editText.getSelectionStart();
                    String text = editable.toString();
                    if (index > 0 && text.charAt(index - 1) == '.') {
                        int first = text.indexOf(".");
                        int last = text.lastIndexOf(".");
                        if (first != last) {
                            editable.delete(index - 1, index);
                            editText.setSelection(index - 1);
                        }
                    }
                }

                if (isPrice) {
                    Editable e = checkPrice(editable);

                    // After checkPrice, a cursor at 0 would sit before the "$", so it is moved to
                    // 1.
                    if (editText.length() > 1 && editText.getSelectionStart() == editText.getSelectionEnd() && editText.getSelectionStart() == 0) {
                        editText.setSelection(1);
                    }

                    if (editText == binding.listValue) {
                            mortgageInfo.setListingPrice(priceToDouble(e));
                    } else if (editText == binding.downValue) {
                        // The down payment is stored as a fraction of the listing price, so
                        // $40,000 on $200,000 gives 0.2. A zero price leaves the earlier fraction
                        // in place.
                        if (mortgageInfo.getListingPrice() != 0) {
                            mortgageInfo.setDownPaymentPercent(priceToDouble(e) / mortgageInfo.getListingPrice());
                        }
                    } else if (editText == binding.taxesValue) {

                    } else if (editText == binding.insuranceValue) {

                    } else if (editText == binding.pmiValue) {

                    } else if (editText == binding.extraValue) {
                        mortgageInfo.setOther(priceToDouble(e));
                    }
                } else {
                    Editable e = checkPercent(editable);

                    // A cursor after the trailing "%" is moved just before it, so typed digits
                    // land in the number.
                    if (editText.length() > 1 && editText.getSelectionStart() == editText.getSelectionEnd() && editText.getSelectionStart() == editText.length()) {
                        editText.setSelection(editText.length() - 1);
                    }

                    if (editText == binding.downPercent) {
                        mortgageInfo.setDownPaymentPercent(percentToDouble(e));
                    } else if (editText == binding.interestPercent) {
                        mortgageInfo.setInterestRate(percentToDouble(e));
                    }
                }
            }
        };
    }

    private TextWatcher getPriceWatcher(EditText editText) {
        return getTextWatcher(editText, true);
    }

    private TextWatcher getPercentWatcher(EditText editText) {
        return getTextWatcher(editText, false);
    }

    /**
     * Forces a leading "$", plus a leading zero only before a decimal point. A "$" not at the
     * start is removed first, so "1$20" becomes "120" and then "$120". "$" becomes "$0", "$.5"
     * becomes "$0.5" and "$05" becomes "$5", while "$0.5" keeps its zero.
     */
    private Editable checkPrice(Editable editable) {
        String text = editable.toString();

        if (text.contains("$")) {
            if (!text.startsWith("$")) {
                int index = text.indexOf("$");
                editable.delete(index, index + 1);
            }
        }

        if (!editable.toString().contains("$")) {
            editable.insert(0, "$");
        }

        text = editable.toString();

        if (stringIsEmpty(text, "$") || text.startsWith("$.")) {
            editable.insert(1, "0");
        } else if (text.length() > 2 && !text.startsWith("$0.")){
            if (text.startsWith("$0")) {
                editable.delete(1, 2);
            }
        }

        return editable;
    }

    /**
     * Forces a trailing "%" and a leading zero only before a decimal point. Examples: "" becomes
     * "0%", ".5" becomes "0.5%", "5" becomes "5%", and "05%" becomes "5%". The contains check uses
     * the text read after the zero was inserted.
     */
    private Editable checkPercent(Editable editable) {
        String text = editable.toString();

        if (stringIsEmpty(text, "%") || text.startsWith(".")) {
            editable.insert(0, "0");
            text = editable.toString();
        }

        if (text.contains("%")) {
            // When the "%" is not last, as in "5%3", it is removed here. The append below still
            // checks the old text, so the resulting "53" gets its "%" back on the pass that this
            // delete triggers.
            if (!text.endsWith("%")) {
                int index = text.indexOf("%");
                editable.delete(index, index + 1);
            }
        }

        if (!text.contains("%")) {
            editable.append("%");
        }

        text = editable.toString();

        if (text.length() > 2 && !text.startsWith("0.")){
            if (text.startsWith("0")) {
                editable.delete(0, 1);
            }
        }

        return editable;
    }

    /**
     * True when the string holds nothing but the filter, e.g. "", "$" or "%".
     */
    private boolean stringIsEmpty(String string, String filter) {
        return string.replace(filter, "").isEmpty();
    }

    private double priceToDouble(Editable editable) {
        return priceToDouble(editable.toString());
    }

    private double priceToDouble(String string) {
        // Commas are stripped before parsing, so "$200,000" reads as 200000.0.
        return Double.parseDouble(string.replace("$", "").replace(",", ""));
    }

    private double percentToDouble(Editable editable) {
        return percentToDouble(editable.toString());
    }

    private double percentToDouble(String string) {
        // Divides by 100, so "6.5%" gives 0.065, the form stored in MortgageInformation.
        return Double.parseDouble(string.replace("%", "")) / 100;
    }
}
