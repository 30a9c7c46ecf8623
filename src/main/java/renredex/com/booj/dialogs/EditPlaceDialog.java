/*
 * Lets the user create or edit a saved place in a bottom sheet: its name, an address from the
 * place picker, days of week, start time and drive-time duration. newInstance packs a copy of the
 * place, the names already in use and two mode flags into the arguments. onCreate unpacks them
 * into fields, and onCreateDialog binds the place to the layout and installs the listeners that
 * change it. Saving validates the name and address, then hands the place to the MyPlaceCallback
 * taken from the host activity and dismisses. In address-only mode the name field stays disabled
 * until a logged-in user turns on the save-to-places switch.
 */
package renredex.com.booj.dialogs;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.DialogEditplaceBinding;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import cfg.EntHelper;
import cfg.Utilities;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import places.MyPlace;
import places.MyPlaceCallback;

public class EditPlaceDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = "DialogEditPlace";
    /**
     * Request code that onActivityResult matches to recognise the place picker result.
     */
    private final int PLACE_PICKER_REQUEST = 1;
    private MyPlaceCallback mCallback;
    /**
     * The place being edited. Every listener changes this one instance, and it is what the
     * callback receives.
     */
    private MyPlace myPlace;
    /**
     * In address-only mode a name is required only while the save-to-places switch is on.
     */
    private boolean drivetimeAddressOnly;
    private DialogEditplaceBinding binding;
    /**
     * Names rejected as duplicates. The input is lowercased with Locale.US before the lookup, so
     * only lowercase entries can match.
     */
    private List<String> alreadyUsedTitles;
    /**
     * Attached to the name field only while a name is needed. It revalidates on every edit, and a
     * valid name is copied into myPlace as it is typed.
     */
    public TextWatcher placeNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            //Left blank on purpose
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            //Left blank on purpose
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // With the switch off in address-only mode the name is optional, so any earlier error
            // is cleared instead of validating.
            if (drivetimeAddressOnly && !binding.switchSavetoplaces.isChecked())
                binding.tilPlaceName.setErrorEnabled(false);
            else
                isNameValid(editable.toString().trim());
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host is not a MyPlaceCallback the field stays null, and the save action then
        // leaves the sheet open.
        if (context instanceof MyPlaceCallback) {
            mCallback = (MyPlaceCallback) context;
        }
    }

    /**
     * overvewModeUsed is stored as save_to_places and switches the save-to-places switch on once
     * the dialog is built. An empty titles list is not stored, and onCreate then falls back to a
     * new empty list.
     */
    public static EditPlaceDialog newInstance(MyPlace myPlace, @Nullable ArrayList<String> alreadyUsedTitles, boolean drivetimeAddressOnly, boolean overvewModeUsed) {
        EditPlaceDialog editPlaceDialog = new EditPlaceDialog();
        Bundle args = new Bundle();
        if (alreadyUsedTitles != null && !alreadyUsedTitles.isEmpty())
            args.putStringArrayList("titles", alreadyUsedTitles);
        args.putBoolean("drivetime_address_only", drivetimeAddressOnly);
        args.putBoolean("save_to_places", overvewModeUsed);
        if (myPlace != null) {
            // pass a deep copy of myPlace, made through a Gson round trip
            Gson gson = new Gson();
            MyPlace copyMyPlace = gson.fromJson(gson.toJson(myPlace), MyPlace.class);
            // Edits made in the dialog go to this copy, so the caller's instance is unchanged
            // until placeEdited hands the copy back.
            args.putParcelable("my_place", copyMyPlace);
        }
        editPlaceDialog.setArguments(args);
        return editPlaceDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before onCreateDialog builds the sheet.
        setStyle(STYLE_NORMAL, R.style.CalloutBottomSheetDialogTheme);
        // getArguments must be non-null, so the dialog has to be created through newInstance.
        drivetimeAddressOnly = getArguments().getBoolean("drivetime_address_only", false);
        if (getArguments().containsKey("titles"))
            alreadyUsedTitles = getArguments().getStringArrayList("titles");
        else
            alreadyUsedTitles = new ArrayList<>();
        if (getArguments().containsKey("my_place")) {
            myPlace = getArguments().getParcelable("my_place");
        } else {
            // Without a supplied place, a blank MyPlace is edited.
            myPlace = new MyPlace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked place clears the address error and fills myPlace from the picker result.
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == Activity.RESULT_OK) {
            binding.tilPlaceAddress.setErrorEnabled(false);
            Place place = PlacePicker.getPlace(getActivity(), data);
            myPlace.setupWithPlace(place);
        } else if (requestCode == SignInDialog.SIGN_IN_REQUESTCODE && (resultCode == Activity.RESULT_FIRST_USER || resultCode == Activity.RESULT_CANCELED)) {
            binding.switchSavetoplaces.setChecked(true);
        }
    }

    /**
     * Returns false and sets an error for an empty name or one found in alreadyUsedTitles.
     * Otherwise it stores the name as the description, rebinds and clears the error. It always
     * returns true in address-only mode while the switch is off. Example: typing "Home" is looked
     * up as "home".
     */
    private boolean isNameValid(String name) {
        boolean valid = true;
        if (drivetimeAddressOnly && !binding.switchSavetoplaces.isChecked())
            return true;
        if (TextUtils.isEmpty(name)) {
            binding.tilPlaceName.setError("Name is required");
            valid = false;
        }else if (alreadyUsedTitles.contains(name.toLowerCase(Locale.US))) {
            binding.tilPlaceName.setError("Name already in use");
            valid = false;
        }else{
            // Only a valid name reaches myPlace, so a rejected name leaves the previous
            // description in place.
            myPlace.description = name;
            binding.setPlace(myPlace);
            binding.tilPlaceName.setErrorEnabled(false);
        }
        return valid;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ADJUST_RESIZE lets the sheet shrink when the keyboard opens. getDialog is usable here
        // because onCreateDialog runs before onCreateView.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_editplace, null, false);
        binding.setAddressOnly(drivetimeAddressOnly);
        // The drive-time switch is wired only in full mode; address-only mode forces drive time on
        // instead.
        if (!drivetimeAddressOnly) {
            binding.switchDrivetimeEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The view is rebound only when setDrivetimeEnabled returns true.
                    if (myPlace.setDrivetimeEnabled(isChecked)) {
                        binding.setPlace(myPlace);
                    }
                }
            });
        } else
            myPlace.dtEnabled = true;
        // Bound after the mode-dependent changes above so the layout shows the final state of
        // myPlace.
        binding.setPlace(myPlace);
        binding.tsDaysOfWeek.setCurrentText(myPlace.getDays());
        binding.tsDriveTime.setCurrentText(myPlace.getDuration());
        binding.etPlaceAddress.setOnClickListener(this);
        binding.btnDaysOfWeek.setOnClickListener(this);
        binding.btnStartTime.setOnClickListener(this);
        binding.btnDuration.setOnClickListener(this);
        // Full mode validates the name on every change. Address-only mode starts with the field
        // disabled and leaves it to the switch to enable it.
        if (!drivetimeAddressOnly)
            binding.etPlaceName.addTextChangedListener(placeNameTextWatcher);
        else {
            binding.etPlaceName.setEnabled(false);
            binding.switchSavetoplaces.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Turning the switch off clears the name and detaches its validator, so the
                    // place is saved without a description.
                    if (!isChecked) {
                        myPlace.description = null;
                        binding.etPlaceName.setText(null);
                        binding.etPlaceName.removeTextChangedListener(placeNameTextWatcher);
                        binding.etPlaceName.setEnabled(false);
                    } else {
                        // For a logged-out user the switch is reset, the place goes back through
                        // the callback as it stands, and the sheet closes.
                        if (!ActiveAccountManager.getInstance().isLoggedIn()) {
                            compoundButton.setChecked(false);
                            mCallback.placeEdited(myPlace);
                            dismiss();
                        } else {
                            binding.etPlaceName.addTextChangedListener(placeNameTextWatcher);
                            binding.etPlaceName.setEnabled(true);
                            binding.etPlaceName.requestFocusFromTouch();
                        }
                    }
                }
            });
        }
        // Address-only mode shows menu_plusonly and full mode shows menu_saveonly; action_create
        // and action_save share the same branch below.
        binding.toolbarView.toolbar.inflateMenu(drivetimeAddressOnly ? R.menu.menu_plusonly : R.menu.menu_saveonly);
        Utility.tintMenuItems(getContext(), binding.toolbarView.toolbar.getMenu());
        MenuItem menuItemSave = binding.toolbarView.toolbar.getMenu().findItem(R.id.action_save);
        // Only in full mode is the save item's title replaced with the coloured version of
        // tb_button_save.
        if (!drivetimeAddressOnly) {
            String saveText = getActivity().getResources().getString(R.string.tb_button_save);
            menuItemSave.setTitle(Utility.getColoredMenuItemTitle(saveText));
        }

        binding.toolbarView.toolbar.setNavigationIcon(Utility.tintAndReturnDrawable(getContext(), R.drawable.ic_clear));
        binding.toolbarView.toolbar.setNavigationOnClickListener(view -> dismiss());
        binding.toolbarView.toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case android.R.id.home:
                    dismiss();
                    break;
                case R.id.action_create:
                case R.id.action_save:
                    // The name is checked first, and the address check runs only once the name
                    // passes.
                    if (isNameValid(binding.etPlaceName.getText().toString())) {
                        if (TextUtils.isEmpty(binding.etPlaceAddress.getText())) {
                            binding.tilPlaceAddress.setError("Address is required");
                        } else {
                            // Without a callback the tap is ignored and the sheet stays open.
                            if (mCallback != null) {
                                mCallback.placeEdited(myPlace);
                                dismiss();
                            }
                        }
                    }
                    break;
            }
            return true;
        });
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setContentView(binding.getRoot());
        // Phones get MATCH_PARENT in both directions and other devices WRAP_CONTENT, and the sheet
        // is fully expanded. Any exception here, such as a missing bottom-sheet view, is logged
        // and the default layout is kept.
        dialog.setOnShowListener(tempDialog -> {
            try {
                BottomSheetDialog d = (BottomSheetDialog) tempDialog;
                d.getWindow().setLayout(EntHelper.isPhone ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, !EntHelper.isPhone ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } catch (Exception e) {
                LogUtils.debug(TAG, "Could not tweak sign in dialog window due to null pointer exception");
            }
        });
        // Runs after the switch listener is installed, so in address-only mode turning the switch
        // on here goes through the same login check as a tap.
        boolean saveToPlaces = getArguments().getBoolean("save_to_places", false);
        if (saveToPlaces)
            binding.switchSavetoplaces.setChecked(true);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the address field opens the place picker; if building or starting it throws,
            // the failure is only logged.
            case R.id.et_PlaceAddress:
                try {
                    PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                    startActivityForResult(builder.build(getActivity()), PLACE_PICKER_REQUEST);
                } catch (Exception e) {
                    LogUtils.debug(TAG, "Place picker cannot launch, likely play services error");
                }
                break;
            case R.id.btn_DaysOfWeek:
                // Each tap calls setDays and shows the result.
                myPlace.setDays();
                binding.tsDaysOfWeek.setText(myPlace.getDays());
                break;
            case R.id.btn_StartTime:
                // The picker starts at myPlace.timeOfDay, read as a 24-hour time, with the client
                // time zone applied.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(Utilities.getDateFrom24Hour(myPlace.timeOfDay));
                calendar.setTimeZone(EntHelper.CLIENT.timeZone);
                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), R.style.PickerTheme, (pickerView, hourOfDay, minute) -> {
                    // The time is stored as 24-hour HH:mm:00, so 9:05 PM becomes "21:05:00". The
                    // constructor's final false gives a 12-hour picker display.
                    myPlace.setStartTime(String.format(Locale.US, "%02d:%02d:00", hourOfDay, minute));
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
                timePickerDialog.show();
                break;
            case R.id.btn_Duration:
                // Each tap advances the duration and shows the new value.
                myPlace.incrementDuration();
                binding.tsDriveTime.setText(myPlace.getDuration());
                break;
        }
    }

}
