/*
 * Shows the saved note for one listing and lets the user add or edit it. onCreateView reads the
 * listing from the arguments and calls configureView, which starts an asynchronous notes request
 * and wires the button. The response, and later any UPDATE_NOTES broadcast, fill the shared notes
 * list, whose first entry is the only note shown and the one handed to the editor. The receiver is
 * registered only between onResume and onPause, so broadcasts sent while paused are not seen.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.activity.HelperActivity;
import renredex.com.booj.databinding.DetPropertynotesBinding;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.models.Note;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.retrofits.GeneralWebInterface;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cfg.EntHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetNotesFragment extends Fragment
{
	DetPropertynotesBinding binding;
	
	private ClientListing clientListing;
	ArrayList<Note> notes;
	/**
	 * Held per instance: set by newInstance, and in onAttach to the callout this block sits in.
	 */
	private BottomFragmentCallout bottomCallout;

	public DetNotesFragment()
	{
	}
	
	/**
	 * The listing goes into the arguments Bundle, which the framework restores when it recreates
	 * the fragment; the callback is only a field, which is why onAttach looks for one among the
	 * parent fragments.
	 */
	public static DetNotesFragment newInstance(ClientListing listing, BottomFragmentCallout callback)
	{
		DetNotesFragment fragment = new DetNotesFragment();
		fragment.bottomCallout = callback;
		
		Bundle args = new Bundle();
		args.putParcelable("CLIENT_LISTING", listing);
		fragment.setArguments(args);
		
		return fragment;
	}
	
	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// The callout this block sits in wins over newInstance's, which a fragment that the system
		// made again lacks or holds from the screen before.
		for (Fragment f = getParentFragment(); f != null; f = f.getParentFragment())
			if (f instanceof BottomFragmentCallout) bottomCallout = (BottomFragmentCallout) f;
	}
	
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = DetPropertynotesBinding.inflate(inflater, container, false);
		
		clientListing = getArguments().getParcelable("CLIENT_LISTING");
		
		configureView();
		
		return binding.getRoot();
	}
	
	private void configureView()
	{
        GeneralWebInterface gwInterface = Gen.getRetrofit().create(GeneralWebInterface.class);
        int userId = ActiveAccountManager.getInstance().getAccountIntId();
        // The request is keyed by the client's REST key, the signed-in account's integer id and
        // the listing's companyPropertyId.
        Call<JsonObject> call = gwInterface.getPropertyNotes(EntHelper.CLIENT.restKey, userId, clientListing.companyPropertyId);

        // The list is reset before the call is queued, so the click handler never sees notes from
        // an earlier setup; the callback appends into this same list.
        notes = new ArrayList<>();

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // A null body or a body without a "notes" member leaves the layout's default text
                // and button label in place.
                if (response.body() != null && response.body().get("notes") != null) {
                    JsonArray notesJson = response.body().get("notes").getAsJsonArray();

                    for(int i = 0; i < notesJson.size(); i++) {
                        Note note = new Note(notesJson.get(i).getAsJsonObject());
                        notes.add(note);
                    }

                    // Only the first note is displayed, and the button switches to its edit label.
                    if (!notes.isEmpty()) {
                        binding.notesContent.setText(notes.get(0).getNotes());
                        binding.addNoteBtn.setText(R.string.edit_note_tv);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // String.valueOf turns a null message into the text "null" instead of throwing;
                // nothing is shown to the user.
                Log.d("Property Details: ", String.valueOf(t.getMessage()));
            }
        });
		
		// The branches are checked in order: a signed-out user is sent to sign in, a listing not
		// yet in favorites gets a dialog, and only a signed-in user with a favorited listing
		// reaches the editor.
		binding.addNoteBtn.setOnClickListener(v -> {
            if(!ActiveAccountManager.getInstance().isLoggedIn()) {
                HelperActivity.forceSignIn(getFragmentManager(), null, null);
            } else if(!clientListing.isListingFavorite.get()) {
                AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                dialog.setTitle("Add Note");
                dialog.setMessage("To add a note to this listing, first save it to your account's Favorites Property section");
                dialog.setButton( AlertDialog.BUTTON_NEGATIVE,"Cancel", (dialog1, which) -> {
                    dialog1.dismiss();
                });
                dialog.setButton(AlertDialog.BUTTON_POSITIVE,"OK", (dialog2, which) -> {
                    dialog2.dismiss();
                    // OK hands off to the view model of bottomCallout, the callout chosen in
                    // onAttach or newInstance.
                    bottomCallout.getViewModel().launchVisibleCategoryDialog();
                });
                dialog.show();
            } else {
                AddNoteFragment addNoteFrag;

                // When a note exists, the editor opens with it; null means a new note.
                if(notes != null && notes.size() > 0) {
                    addNoteFrag = AddNoteFragment.newInstance(clientListing.companyPropertyId, notes.get(0));
                } else {
                    addNoteFrag = AddNoteFragment.newInstance(clientListing.companyPropertyId, null);
                }

                addNoteFrag.show(getFragmentManager(), "prop_details");
            }
		});
	}
	
	@Override
	public void onResume()
	{
        // The action is prefixed with the package name, so the sender must build the same string;
        // this registration is paired with the unregister in onPause.
        IntentFilter intentFilter = new IntentFilter(getContext().getPackageName() + ".UPDATE_NOTES");
        getActivity().registerReceiver(notesReceiver, intentFilter);
        super.onResume();
    }
    
    @Override
	public void onPause()
	{
        super.onPause();
        getActivity().unregisterReceiver(notesReceiver);
    }
    
    private BroadcastReceiver notesReceiver = new BroadcastReceiver()
	{
        @Override
        public void onReceive(Context context, Intent intent)
		{
            // A broadcast without a NOTE extra is treated as no note: the empty-state text and the
            // add label come back.
            Note note = intent.getParcelableExtra("NOTE");

            // The list is replaced rather than appended to, so it holds at most the one note just
            // received.
            notes = new ArrayList<>();

            if(note != null) {
                notes.add(note);
                binding.notesContent.setText(note.getNotes());
                binding.addNoteBtn.setText(R.string.edit_note_tv);
            } else {
                binding.notesContent.setText(R.string.no_notes_message);
                binding.addNoteBtn.setText(R.string.add_note_tv);
            }
        }
    };
}
