/*
 * Shows a bottom sheet of sort options with the current one checked, and applies a new choice to
 * the active search. onAttach builds parallel label and URL lists from PropertyConfigurator, based
 * on the last known location. It then finds the index of the current search's pretty sort label
 * among those labels. The list reuses the category-picker layout without its loading state.
 * Clicking a different row passes that row's label and URL to SearchHandler, and every click
 * closes the sheet.
 */
package renredex.com.booj.dialogs;

import renredex.com.booj.R;
import renredex.com.booj.config.PropertyConfigurator;
import renredex.com.booj.databinding.DialogPickcategoryBinding;
import renredex.com.booj.search.SearchHandler;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cfg.BoojGlobal;
import cfg.EntHelper;

import java.util.ArrayList;

public class PickSortingMethodDialog extends BottomSheetDialogFragment {

    private static String TAG = "PickSortingMethod";
    private DialogPickcategoryBinding binding;
    private ArrayList<String> sortMethodLabels, sortMethodUrls;
    /**
     * Stays -1 when the current sort label matches none of the options, in which case no row is
     * checked and the list is not scrolled.
     */
    private int currentSortMethodIndex = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The same location drives both lists so that labels and URLs line up by index.
        boolean hasLatLng = BoojGlobal.currentLatLng != null;
        sortMethodLabels = PropertyConfigurator.getSortLabels(hasLatLng);
        sortMethodUrls = PropertyConfigurator.getSortUrls(BoojGlobal.currentLatLng);
        String currentSortMethod = SearchHandler.getInstance().getCurrentSearchObject(context).getOrderByPretty();

        //Find current sorting method index
        for (int i = 0; i < sortMethodLabels.size(); i++) {
            // Uses an exact string match, and the first matching label wins.
            if (sortMethodLabels.get(i).equals(currentSortMethod)) {
                currentSortMethodIndex = i;
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The options are local, so the loading layout is hidden and the list is shown at once.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_pickcategory, container, false);
        binding.setTitleText(getString(R.string.title_sort));
        binding.loadingLayout.setVisibility(View.GONE);
        binding.lvMaster.setVisibility(View.VISIBLE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.lvMaster.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.lvMaster.setAdapter(new SortingMethodAdapter());
        // Scrolls so the checked option is visible when it lies below the fold.
        if (currentSortMethodIndex != -1) {
            binding.lvMaster.scrollToPosition(currentSortMethodIndex);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        // Both branches call the superclass. Only non-phones add a show listener that sizes the
        // window to wrap its width and fill the height.
        if (EntHelper.isPhone) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = super.onCreateDialog(savedInstanceState);
            Dialog finalDialog = dialog;
            dialog.setOnShowListener(dialogINterface ->
                    finalDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        return dialog;
    }

    class SortingMethodAdapter extends RecyclerView.Adapter<SortingMethodAdapter.SortNameViewHolder> {

        @Override
        public SortNameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_radiocheck, parent, false);
            return new SortNameViewHolder(v);
        }

        /**
         * Checks only the row at currentSortMethodIndex, so with -1 every row shows unchecked.
         */
        @Override
        public void onBindViewHolder(SortNameViewHolder holder, int position) {
            ((CheckBox)holder.itemView).setText(sortMethodLabels.get(position));
            ((CheckBox)holder.itemView).setChecked(currentSortMethodIndex == position);
        }

        @Override
        public int getItemCount() {
            return sortMethodLabels.size();
        }

        class SortNameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public SortNameViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                int adapterPosition = getAdapterPosition();
                // Tapping the current option just closes the sheet without touching the search.
                if (adapterPosition != currentSortMethodIndex) {
                    // The label and URL come from the same index in the two parallel lists.
                    SearchHandler.getInstance().setNewSortMethod(sortMethodLabels.get(adapterPosition), sortMethodUrls.get(adapterPosition));
                }
                dismiss();
            }
        }

    }

}
