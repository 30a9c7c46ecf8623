/*
 * Presents a bottom sheet in one of two modes, chosen by the for_favorite_view argument. In pick
 * mode (no arguments) it fetches the account's favorite categories over Retrofit and lists them
 * sorted, and it also shows an edit field for typing a new name. Tapping a row or pressing done
 * sends the name through handleResult to CategoryPickCallback and closes the sheet. In favorite
 * mode, which newInstance always selects, it shows the passed categories as checkboxes and changes
 * selectedCategories in place as rows are clicked; closing the sheet then calls
 * CategoryToggledCallback. The binding is inflated in onCreateDialog and returned from
 * onCreateView, so the dialog must be created before the view.
 */
package renredex.com.booj.dialogs;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.databinding.DialogPickcategoryBinding;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.retrofits.GeneralWebInterface;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cfg.EntHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PickCategoryDialog extends BottomSheetDialogFragment {

    private static String TAG = "PickCategory";

    private DialogPickcategoryBinding binding;
    private CategoryPickCallback mCallback;
    private CategoryToggledCallback tCallback;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Stays false when there are no arguments, which selects pick mode. The adapter and several
     * lifecycle methods branch on this flag.
     */
    private boolean forFavoriteView = false;
    /**
     * Both lists are used only in favorite mode. Row clicks add to and remove from
     * selectedCategories directly.
     */
    public ArrayList<String> passedCategories = null;
    public Collection<String> selectedCategories = null;

    /**
     * Both setters return this so they can be chained. A callback set here wins over onAttach,
     * because onAttach only fills callbacks that are still null.
     */
    public PickCategoryDialog setCategoryToggledCallback(CategoryToggledCallback tCallback) {
        this.tCallback = tCallback;
        return this;
    }

    public PickCategoryDialog setCategoryPickCallback(CategoryPickCallback mCallback) {
        this.mCallback = mCallback;
        return this;
    }

    /**
     * Always turns on favorite mode. The two lists are read back in onCreate.
     */
    public static PickCategoryDialog newInstance(ArrayList<String> categories, ArrayList<String> selectedCategories) {
        PickCategoryDialog pickCategoryDialog = new PickCategoryDialog();
        Bundle b = new Bundle();
        b.putBoolean("for_favorite_view", true);
        b.putStringArrayList("categories", categories);
        b.putStringArrayList("selected_categories", selectedCategories);
        pickCategoryDialog.setArguments(b);
        return pickCategoryDialog;
    }

    private void handleResult(String result) {
        // A blank entry becomes "Mobile", while null is passed on unchanged. For example, typing "
        // " and pressing done trims to "", which is delivered as "Mobile".
        if (result != null && result.isEmpty()) {
            result = "Mobile";
        }
        if (mCallback != null) {
            mCallback.categoryPicked(result);
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only favorite mode notifies on dismiss, always with true, whether or not any checkbox
        // changed.
        if (forFavoriteView && tCallback != null) {
            tCallback.configureVisibleCategories(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The toggle callback can come only from the context. The pick callback can also come from
        // the parent fragment.
        if (tCallback == null && context instanceof CategoryToggledCallback) {
            tCallback = (CategoryToggledCallback) context;
        }
        //If the context doesn't implement the callback, use the parent fragment instead
        if (mCallback == null) {
            if (context instanceof CategoryPickCallback) {
                mCallback = (CategoryPickCallback) context;
            } else if (getParentFragment() != null && getParentFragment() instanceof CategoryPickCallback) {
                mCallback = (CategoryPickCallback) getParentFragment();
            } else {
                LogUtils.debug(TAG, "PickCategoryDialog's context does not implement categorypicked callback");
            }
        }
    }

    private void processResults(ArrayList<String> categoryList) {
        // The network reply can arrive after the fragment is detached, in which case the views are
        // left untouched.
        if (isAdded()) {
            binding.pbLoading.setVisibility(View.GONE);
            // Null means the request failed and an error message is shown. An empty list instead
            // shows an empty list.
            if (categoryList == null) {
                binding.tvStatus.setText(getString(R.string.snackbar_generalerror));
            } else {
                //Do this to allow for nested scrolling
                binding.lvMaster.setVisibility(View.VISIBLE);
                binding.loadingLayout.setVisibility(View.GONE);
                binding.lvMaster.setNestedScrollingEnabled(true);
                binding.lvMaster.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false));
                binding.lvMaster.setAdapter(new CategoryNameAdapter(categoryList));
            }
        }
    }

    private void fetchCategories() {
        GeneralWebInterface gwInterface = Gen.getRetrofit().create(GeneralWebInterface.class);
        // The request is made for the currently active account and uses the client REST key string
        // resource.
        Call<JsonObject> call = gwInterface.getFavoriteCategories(ActiveAccountManager.getInstance().getAccountIntId(), getString(R.string.client_rest_key));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isAdded()) {
                    if (response.isSuccessful()) {
                        ArrayList<String> categories;
                        // A successful reply without a "data" key is treated as having no
                        // categories, not as an error.
                        if (response.body().has("data")) {
                            // Gson converts the JSON array into a String[], which is copied into
                            // an ArrayList and sorted in natural String order. That order is
                            // case-sensitive: "Zillow" sorts before "apartment".
                            categories = new ArrayList<>(Arrays.asList(new Gson().fromJson(response.body().getAsJsonArray("data"), String[].class)));
                            Collections.sort(categories);
                        } else {
                            categories = new ArrayList<>();
                        }
                        processResults(categories);
                    } else {
                        processResults(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (isAdded()) {
                    processResults(null);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            // Missing arguments leave favorite mode off and both lists null, which is the state
            // pick mode expects.
            forFavoriteView = b.getBoolean("for_favorite_view", false);
            // if not for favorite view, then there are no categories yet
            passedCategories = b.getStringArrayList("categories");
            selectedCategories = b.getStringArrayList("selected_categories");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The superclass builds the BottomSheetDialog. The content is supplied through
        // onCreateView, using the binding inflated here.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_pickcategory, null, false);
        // Favorite mode uses a literal title and also overwrites the prompt text below it.
        if (forFavoriteView) {
            binding.setTitleText("Set visible categories");
        } else {
            binding.setTitleText(getString(R.string.title_categories));
        }
        if (forFavoriteView) {
            binding.tvSelectCategory.setText("Set visible categories");
        }
        // Sizing is applied in the show callback. Phones fill the screen in both directions, and
        // other devices wrap their content.
        dialog.setOnShowListener(dialogInterface -> {
            //dialogInterface is the dialog
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            d.getWindow().setLayout(EntHelper.isPhone ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                    EntHelper.isPhone ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only pick mode stretches the sheet to full height.
            if (!forFavoriteView) {
                // Stretch the bottom sheet to full height and open it expanded
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                // With skipCollapsed set, dragging down hides the sheet instead of stopping at the
                // peek height. Reaching the hidden state then dismisses the fragment.
                bottomSheetBehavior.setSkipCollapsed(true);
                bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });
                // The expand is posted through the list's handler, so it runs after this show
                // callback has returned.
                binding.lvMaster.getHandler().post(() -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the view inflated in onCreateDialog. The inflater and container supplied here
        // are not used.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!forFavoriteView) {
            binding.etEditText.setVisibility(View.VISIBLE);
            // Only the done action submits the typed text. Returning false leaves the event to the
            // default editor handling.
            binding.etEditText.setOnEditorActionListener((textView, i, keyEvent) -> {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    handleResult(textView.getText().toString().trim());
                }
                return false;
            });
            // The list is filled later by processResults, once the request completes.
            fetchCategories();
        } else {
            //Do this to allow for nested scrolling
            binding.lvMaster.setVisibility(View.VISIBLE);
            binding.loadingLayout.setVisibility(View.GONE);
            binding.lvMaster.setNestedScrollingEnabled(true);
            binding.lvMaster.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false));
            // Null is passed because in favorite mode the adapter ignores its argument and copies
            // passedCategories instead.
            binding.lvMaster.setAdapter(new CategoryNameAdapter(null));
        }
    }

    /**
     * Serves both modes by checking the outer fragment's forFavoriteView, both when building rows
     * and when handling clicks.
     */
    class CategoryNameAdapter extends RecyclerView.Adapter<CategoryNameAdapter.CategoryNameViewHolder> {

        ArrayList<String> planetList;

        public CategoryNameAdapter(ArrayList<String> planetList) {
            if (!forFavoriteView) {
                this.planetList = planetList;
            } else {
                // if for favorite view, just instantiate with passed categories
                this.planetList = new ArrayList<>();
                // In favorite mode passedCategories must be non-null, because it is copied here.
                this.planetList.addAll(passedCategories);
            }
        }

        @Override
        public CategoryNameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // change layout depending on the view
            return forFavoriteView
                    ? new CategoryNameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_categorycheck, parent, false))
                    : new CategoryNameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_text_row, parent, false));
        }

        @Override
        public void onBindViewHolder(CategoryNameViewHolder holder, int position) {
            if (!forFavoriteView) {
                ((TextView) holder.itemView).setText(planetList.get(position));
            } else {
                CheckBox checkBox = (CheckBox) holder.itemView;
                // The list is a copy of passedCategories, so the same position names the same
                // category in both. selectedCategories must be non-null.
                checkBox.setChecked(selectedCategories.contains(passedCategories.get(position)));
                checkBox.setText(planetList.get(position));
                // if there's only one category in the list then disable checking for it
                checkBox.setEnabled(planetList.size() > 1);
            }
        }

        @Override
        public int getItemCount() {
            return planetList.size();
        }

        class CategoryNameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public CategoryNameViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The category name is read back from the row's own text. This works for plain
                // text rows and checkbox rows alike, since CheckBox extends TextView.
                String categoryAtPosition = ((TextView) view).getText().toString().trim();
                if (!forFavoriteView) {
                    // if not favorite view, then simple click event calls handle result method
                    handleResult(categoryAtPosition);
                } else {
                    // for favorite view, we allow for multiple selecting with behavior depending on whether
                    // a category is currently selected or not
                    if (!selectedCategories.contains(categoryAtPosition)) {
                        // if category is not selected, then add it to list
                        selectedCategories.add(categoryAtPosition);
                    } else if (selectedCategories.size() == 1) {
                        // if category is currently selected and it is the only one, then close the dialog
                        dismiss();
                    } else {
                        // if category is currently selected and it is not the only one, then remove it from the list
                        selectedCategories.remove(categoryAtPosition);
                    }
                }
            }
        }
    }

    /**
     * Receives the tapped or typed category name, with a blank entry already replaced by "Mobile".
     */
    public interface CategoryPickCallback {
        void categoryPicked(String category);
    }

    /**
     * Called from onDismiss in favorite mode, always with true.
     */
    public interface CategoryToggledCallback {
        void configureVisibleCategories(boolean inChange);
    }

}
