/*
 * Shows the user's saved places in a list, lets them check rows in an edit mode, and deletes the
 * checked places through a web call after a confirmation prompt. The mode lives in editDeleteMode,
 * which the adapter also receives: -1 while browsing, 0 while selecting rows, and 1 while a delete
 * or an add is in progress, when the floating button becomes a spinning progress icon. The host
 * pushes places in through setData, and setFlipState then decides whether the view flipper shows
 * the loading view or the list. onAttach must run before setData or setIsAddingNewPlace, because
 * it creates the adapter they use.
 */
package renredex.com.booj.fragment;

import renredex.com.booj.R;
import renredex.com.booj.adapters.MyPlaceItemsAdapter;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.FragmentMyplacesBinding;
import renredex.com.booj.dialogs.BottomPromptDialog;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.Gen;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import cfg.BoojGlobal;
import cfg.Utilities;

import java.util.LinkedHashMap;
import java.util.List;

import places.MyPlace;
import places.MyPlaceCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.RecyclerViewDivider;

public class MyPlacesFragment extends Fragment implements View.OnClickListener,
        BottomPromptDialog.PromptButtonClickCallback {


    /**
     * Passed to the adapter and watched by onPropertyChangedCallback; ObservableInt notifies only
     * when set changes the value, so setting the current mode again does not restart the spinner.
     */
    public ObservableInt editDeleteMode = new ObservableInt(-1);
    public MyPlaceItemsAdapter adapter;
    private FragmentMyplacesBinding binding;
    private MyPlaceCallback mCallback;
    private MenuItem mnEdit;
    /**
     * Ids of the rows checked in edit mode; the same list is handed to the adapter and to the
     * delete prompt.
     */
    private ObservableArrayList<Integer> selectedIds = new ObservableArrayList<>();

    public MyPlacesFragment() {
        // Required empty public constructor
    }

    public static MyPlacesFragment newInstance() {
        return new MyPlacesFragment();
    }

    /**
     * With true, mode 1 starts the spinner and makes onOptionsItemSelected ignore the edit item;
     * if the adapter holds only one item, the list counts as empty (as in setFlipState), so the
     * loading view is reset and child 0 shown. With false, it returns to browsing, retitles the
     * menu item and re-evaluates the list without delay.
     */
    public void setIsAddingNewPlace(boolean addingNewPlace) {
        if (addingNewPlace) {
            editDeleteMode.set(1);
            if (adapter.getItemCount() == 1) {
                this.binding.loadingView.setViewState(0);
                if (binding.baseViewFlipper.getDisplayedChild() != 0) binding.baseViewFlipper.setDisplayedChild(0);
            }
        } else {
            editDeleteMode.set(-1);
            if (mnEdit != null) {
                this.mnEdit.setTitle(getMenuItemName());
            }
            evaluateListContents(false, -1);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mCallback stays null when the host does not implement MyPlaceCallback, so each later use
        // in this class is guarded.
        if (context instanceof MyPlaceCallback) {
            mCallback = (MyPlaceCallback) context;
        }
        // The adapter is built here rather than in onCreateView so it exists before the host calls
        // setData, and it shares editDeleteMode and selectedIds with this fragment.
        adapter = new MyPlaceItemsAdapter(context, mCallback, editDeleteMode, selectedIds);
    }

    /**
     * A timeStarted of -1 flips at once; any other value delays the flip, e.g. setData(map, start)
     * posts setFlipState after BoojGlobal.waitThisManyMS(start, 3000) milliseconds.
     */
    public void setData(LinkedHashMap<Integer, MyPlace> placeMap, long timeStarted) {
        adapter.updateData(placeMap);
        evaluateListContents((timeStarted != -1), timeStarted);
    }

    public void toggleCheckedRow(int placeId) {
        // The cast makes this remove(Object) rather than remove(int index); it returns false when
        // the id was not checked, so the id is added and the delete button shown, while removing
        // the last checked id hides the button.
        if (!selectedIds.remove((Integer) placeId)) {
            selectedIds.add(placeId);
            binding.fab.show();
        } else {
            if (selectedIds.isEmpty()) {
                binding.fab.hide();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_myplaces, container, false);
        // Sets the loading view's mode and routes its action button to onClick.
        binding.loadingView.setViewMode(2);
        binding.loadingView.btnActionButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // The loading view's action button asks the host to open a place with id -1; the delete
        // button opens a prompt only while at least one row is checked.
        if (v.getId() == R.id.btn_ActionButton && mCallback != null) {
            mCallback.existingPlaceClicked(v, -1);
        } else if (v.getId() == R.id.fab && !selectedIds.isEmpty()) {
            int sizeOfSelections = selectedIds.size();
            // The message follows the count: 1 gives Remove 1 place? and 3 gives Remove 3 places?.
            BottomPromptDialog dialogBottomPrompt = BottomPromptDialog.newInstance(
                    "Confirm",
                    String.format("Remove %1$s place%2$s", sizeOfSelections, (sizeOfSelections > 1) ? "s?" : "?"),
                    "Cancel",
                    "Remove",
                    selectedIds, null, false);
            dialogBottomPrompt.show(getChildFragmentManager(), "df_prompt");
        }
    }

    @Override
    public void promptButtonClicked(int button, List<Integer> selectedItem, int typeOfPrompt, boolean isChecked) {
        // Only the positive Remove button with a non-empty selection starts a delete; Cancel or an
        // empty list does nothing.
        if (button == Dialog.BUTTON_POSITIVE && selectedItem != null && !selectedItem.isEmpty()) {
            // Mode 1 shows the spinner on the delete button and makes the menu ignore the edit
            // item until the request ends.
            editDeleteMode.set(1);
            AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
            // Ids go as one comma-joined string, so a selection of 4 and 7 becomes 4,7, sent with
            // the client REST key string resource.
            Call<List<Integer>> call = gwInterface.deletePlaceIds(getString(R.string.client_rest_key), TextUtils.join(",", selectedItem));
            call.enqueue(new Callback<List<Integer>>() {
                @Override
                public void onResponse(Call<List<Integer>> call, Response<List<Integer>> response) {
                    if (response.isSuccessful()) {
                        // The adapter removes the ids in the response body, the ones the server
                        // returned rather than the submitted selection.
                        adapter.removePlaceIds(response.body());
                        if (mCallback != null) mCallback.placesDeleted(response.body());
                        // Button visibility follows selectedIds as it stands after the adapter
                        // update.
                        if (selectedIds.isEmpty()) {
                            binding.fab.hide();
                        } else {
                            binding.fab.show();
                        }
                        // If fewer than two items remain, setFlipState drops the mode to -1 here,
                        // before the check below runs.
                        evaluateListContents(false, -1);
                    } else {
                        Utilities.makeSnackBar(binding.clayout, binding.fab, "Error removing places", false).show();
                    }
                    // Runs after either outcome, so the spinner always stops and the screen
                    // returns to edit mode, unless setFlipState has already switched to browsing.
                    if (editDeleteMode.get() == 1) editDeleteMode.set(0);
                }

                @Override
                public void onFailure(Call<List<Integer>> call, Throwable t) {
                    // A network failure keeps the selection and returns to selecting mode, so the
                    // delete button can be tapped again.
                    editDeleteMode.set(0);
                    Utilities.makeSnackBar(binding.clayout, binding.fab, "Error removing places", false).show();
                }
            });
        }
    }

    /**
     * Fewer than two adapter items counts as nothing to list: child 0 is shown with the loading
     * view in state 1 when the adapter reports places as non-null and state 2 otherwise, the edit
     * item is hidden and the mode drops to browsing. Two or more items show the list on child 1
     * and reveal the edit item. A child is set only when it differs from the one shown.
     */
    private void setFlipState() {
        if (adapter.getItemCount() < 2) {
            binding.loadingView.setViewState((!adapter.isPlacesNull()) ? 1 : 2);
            if (binding.baseViewFlipper.getDisplayedChild() != 0) binding.baseViewFlipper.setDisplayedChild(0);
            if (mnEdit != null) {
                this.mnEdit.setTitle(getMenuItemName());
                mnEdit.setVisible(false);
            }
            editDeleteMode.set(-1);
        } else {
            if (mnEdit != null) mnEdit.setVisible(true);
            if (binding.baseViewFlipper.getDisplayedChild() != 1) binding.baseViewFlipper.setDisplayedChild(1);
        }
    }

    /**
     * With showLoading the flip is posted on a Handler bound to the calling thread's looper,
     * delayed by what BoojGlobal.waitThisManyMS returns for timeStarted and 3000; otherwise it
     * runs at once.
     */
    public void evaluateListContents(boolean showLoading, long timeStarted) {
        if (showLoading) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setFlipState();
                }
            }, BoojGlobal.waitThisManyMS(timeStarted, 3000));
        } else {
            setFlipState();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_edit, menu);
        // mnEdit is null until the menu is created, which is why every other use checks it.
        mnEdit = menu.findItem(R.id.action_edit);
        mnEdit.setTitle(getMenuItemName());
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The edit item shows only with two or more items, the same threshold setFlipState uses.
        if (mnEdit != null) mnEdit.setVisible(adapter.getItemCount() >= 2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While a request is in progress (mode 1), every menu selection is swallowed.
        if (editDeleteMode.get() == 1) return true;
        switch (item.getItemId()) {
            case R.id.action_edit:
                // Toggles between browsing (-1) and selecting (0) and clears checked ids, so each
                // switch starts with nothing checked.
                editDeleteMode.set((editDeleteMode.get() == -1) ? 0 : -1);
                if (mnEdit != null) mnEdit.setTitle(getMenuItemName());
                selectedIds.clear();
                return true;
        }
        // Other items are also reported as handled.
        return true;
    }


    private SpannableString getMenuItemName() {
        // Done while selecting rows, Edit in any other mode.
        return Utility.getColoredMenuItemTitle((editDeleteMode.get() == 0) ? "Done" : "Edit");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the options menu callbacks in this class are not invoked.
        setHasOptionsMenu(true);

    }

    /**
     * Runs on each change of editDeleteMode: mode 1 swaps the delete icon for a progress icon spun
     * half a turn per second about its centre, repeating forever at linear speed; any other mode
     * stops the spin and restores the delete icon.
     */
    private Observable.OnPropertyChangedCallback onPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            if (editDeleteMode.get() == 1) {
                binding.fab.setImageResource(R.drawable.ic_progress_fixed);
                RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(1000);
                rotate.setRepeatMode(Animation.INFINITE);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setInterpolator(new LinearInterpolator());
                binding.fab.startAnimation(rotate);
            } else {
                binding.fab.clearAnimation();
                binding.fab.setImageResource(R.drawable.ic_delete);
            }
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        // Starts on the loading view at child 0 until setFlipState decides what to show.
        binding.loadingView.setViewState(0);
        binding.baseViewFlipper.setDisplayedChild(0);
        // Registered only now, once binding exists, because the listener touches binding.fab.
        editDeleteMode.addOnPropertyChangedCallback(onPropertyChangedCallback);
        binding.fab.setOnClickListener(this);
        // The host is told through placesLoaded only after the adapter is attached and the
        // listeners are set.
        if (mCallback != null) mCallback.placesLoaded(null, true);
    }


}
