/*
 * Lets the user add, edit or delete one note on a property in a dialog whose title and text come
 * from the optional Note passed to newInstance. The toolbar's check and delete actions use the
 * note and the typed text to decide which request to send. addNote and deleteNote post it through
 * the Retrofit GeneralWebInterface and, on a response, broadcast the saved note or null and close
 * the dialog. Failures are only logged, which leaves the dialog open.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.FragmentAddnoteBinding;
import renredex.com.booj.models.Note;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.retrofits.GeneralWebInterface;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cfg.EntHelper;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNoteFragment extends DialogFragment {

    private final String LOG_TAG = AddNoteFragment.class.getSimpleName();

    FragmentAddnoteBinding binding;
    int propertyId;
    /**
     * Null when adding a note. When set, the dialog edits this note and its id is sent with edits
     * and deletes.
     */
    Note note = null;

    public AddNoteFragment() {
    }

    public static AddNoteFragment newInstance(int propId, @Nullable Note note) {

        AddNoteFragment fragment = new AddNoteFragment();

        Bundle b = new Bundle();
        b.putParcelable("NOTE", note);
        b.putInt("PROPERTY_ID", propId);

        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only phones get the full-screen style; tablets keep the default dialog style.
        if (EntHelper.isPhone)
            setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);

        if (getArguments() != null) {
            note = getArguments().getParcelable("NOTE");
            propertyId = getArguments().getInt("PROPERTY_ID");
        }

        // Always shown as a dialog, so onCreateDialog builds the content.
        setShowsDialog(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_addnote, null, false);

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(configureView(binding.getRoot()));

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates a second binding and reassigns the field. Whichever inflation ran last is the
        // one that addNote, deleteNote and the broadcast read their text and context from.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_addnote, null, false);
        binding.addNoteLayout.setFitsSystemWindows(true);
        return configureView(binding.getRoot());
    }

    private View configureView(View v) {

        binding.toolbarView.toolbar.inflateMenu(R.menu.menu_notes);
        binding.toolbarView.toolbar.setTitle(note != null ? "Edit note" : "Add note");
        binding.toolbarView.toolbar.setNavigationIcon(Utility.tintAndReturnDrawable(v.getContext(), R.drawable.ic_clear));
        Utility.tintMenuItems(getActivity(), binding.toolbarView.toolbar.getMenu());

        binding.toolbarView.toolbar.setNavigationOnClickListener((view) -> dismiss());
        binding.toolbarView.toolbar.setOnMenuItemClickListener(item -> {

            // A fresh map for each click, filled by addNote or deleteNote.
            Map<String, String> noteMap = new HashMap<>();

            if (item.getItemId() == R.id.action_check) {

                // Empty text on a new note just closes the dialog, and empty text on an existing
                // note deletes that note. Any other text, even spaces only, is saved. Example:
                // editing a note, clearing the field and tapping check sends a delete.
                if (note == null && binding.addNoteEt.getText().toString().length() == 0) {

                    dismiss();
                }

                else if (note != null && binding.addNoteEt.getText().toString().length()==0){

                    deleteNote(noteMap);
                }

                else
                    addNote(noteMap);

            } else if (item.getItemId() == R.id.action_delete) {

                // Delete with no note only closes the dialog.
                if (note == null)
                    dismiss();

                else
                    deleteNote(noteMap);

            }

            // Every item click is consumed.
            return true;
        });

        // If note is present then fill in details
        if(note!=null) {
            binding.addNoteEt.setText(note.getNotes());
            // Places the cursor after the existing text.
            binding.addNoteEt.setSelection(binding.addNoteEt.getText().length());
        }

        return v;
    }

    /**
     * Every request carries the account id, the client's REST key and the text. A new note adds
     * the property id and calls the add endpoint, while an existing note adds its own id and calls
     * edit.
     */
    private void addNote(Map<String, String> noteMap) {

        GeneralWebInterface gwInterface = Gen.getRetrofit().create(GeneralWebInterface.class);
        String addNoteET = binding.addNoteEt.getText().toString();

        noteMap.put("user_id", Integer.toString(ActiveAccountManager.getInstance().getAccountIntId()));
        noteMap.put("app_key", EntHelper.CLIENT.restKey);
        noteMap.put("notes", addNoteET);

        Call<JsonObject> call;

        if(note == null) {

            noteMap.put("property_id", Integer.toString(propertyId));

            call = gwInterface.addPropertyNotes(noteMap);
        }

        else {

            noteMap.put("property_notes_id", Integer.toString(note.getId()));

            call = gwInterface.editPropertyNotes(noteMap);
        }

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The saved note comes back under "notes" and is broadcast in place of the local
                // copy. An error status or a reply without it keeps the dialog open, as a failure
                // does.
                if (response.body() == null || !response.body().has("notes")) return;
                Note note = new Note(response.body().getAsJsonObject("notes"));

                updateNoteBroadcast(note);

                // A dialog closed while the request ran is not dismissed again.
                if (isAdded()) dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                // The failure is only logged; the dialog stays open with the text kept.
                Log.d(LOG_TAG, throwable.getMessage());
            }
        });
    }

    /**
     * Callers reach this only with a non-null note, whose id names the note to remove.
     */
    private void deleteNote(Map<String, String> noteMap) {

        int userId = ActiveAccountManager.getInstance().getAccountIntId();


        noteMap.put("property_notes_id", Integer.toString(note.getId()));
        noteMap.put("user_id", Integer.toString(userId));
        noteMap.put("app_key", EntHelper.CLIENT.restKey);

        GeneralWebInterface gwInterface = Gen.getRetrofit().create(GeneralWebInterface.class);

        Call<JsonObject> call = gwInterface.deletePropertyNote(noteMap);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Any HTTP response, whatever its status or body, counts as a completed delete:
                // null is broadcast, and the dialog closes if it is still added.
                updateNoteBroadcast(null);

                if (isAdded()) dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                Log.d(LOG_TAG, "Delete Note Failed: " + throwable.getMessage());
            }
        });
    }

    /**
     * Updates list of notes
     * @param note new note
     * Passing null deletes note.
     */
    private void updateNoteBroadcast(@Nullable Note note) {

        Intent intent = new Intent();
        // Receivers must register for the package name plus ".UPDATE_NOTES". A null "NOTE" extra
        // means the note was deleted. The view's context still sends it once the dialog is closed.
        intent.setAction(binding.getRoot().getContext().getPackageName() + ".UPDATE_NOTES");

        intent.putExtra("NOTE", note);

        binding.getRoot().getContext().sendBroadcast(intent);
    }
}
