/*
 * Robolectric tests of the notes block in a listing's details, checking both what the screen shows
 * and what the stub server stores. Most tests register and sign in an account, favour the server's
 * first listing through the account API, open the favourites screen and tap the listing's card to
 * bring up DetNotesFragment. The block's button opens AddNoteFragment, where typeNoteAndTap enters
 * text and taps a toolbar item; saveNote then waits for the editor to close. Server state is read
 * and changed directly through AppHost's general API, so results can be compared with the app's
 * own requests, or set up without the app knowing.
 */
package renredex.com.booj.fragment.propertyDetails;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import cfg.EntHelper;
import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccount;
import renredex.com.booj.activity.FavoriteListingsActivity;
import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.search.SearchHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * One stub server serves the whole class. Each test registers its own account and every note
     * request is keyed by that account's id, so tests do not read each other's notes.
     */
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Test
    public void noteIsAddedEditedAndDeletedFromTheNotesBlock() throws Exception {
        ActiveAccount account = AppHost.registerLogInAndSignIn();
        // The listing is favoured on the server before the favourites screen is built, so that
        // screen's list holds it when it loads.
        ClientListing listing = favouredListing(account);

        FavoriteListingsActivity favorites = openFavouriteDetails();
        DetNotesFragment notes = AppHost.findAddedFragment(favorites.getSupportFragmentManager(), DetNotesFragment.class);
        TextView content = notes.getView().findViewById(R.id.notesContent);
        TextView button = notes.getView().findViewById(R.id.addNoteBtn);

        // The check item saves the note. Afterwards the button shows the edit label and the server
        // holds exactly this one text.
        saveNote(favorites, button, "Ask about the roof", R.id.action_check);
        AppHost.idleUntil("the note shown", () -> content.getText().toString().equals("Ask about the roof"));
        assertEquals(favorites.getString(R.string.edit_note_tv), button.getText().toString());
        assertEquals("[Ask about the roof]", notesOnServer(account, listing));

        // Saving again through the button, now labelled edit, replaces the note rather than adding
        // a second one, so the server list still has a single entry.
        saveNote(favorites, button, "Roof redone in 2019", R.id.action_check);
        AppHost.idleUntil("the edited note shown", () -> content.getText().toString().equals("Roof redone in 2019"));
        assertEquals("[Roof redone in 2019]", notesOnServer(account, listing));

        // The delete item removes the note whatever text is typed. The block falls back to the
        // no-notes message and the button to the add label.
        saveNote(favorites, button, "Roof redone in 2019", R.id.action_delete);
        AppHost.idleUntil("the note gone", () -> content.getText().toString().equals(favorites.getString(R.string.no_notes_message)));
        assertEquals(favorites.getString(R.string.add_note_tv), button.getText().toString());
        assertEquals("[]", notesOnServer(account, listing));
    }

    @Test
    public void savedNoteIsShownWhenTheDetailsOpen() throws Exception {
        ActiveAccount account = AppHost.registerLogInAndSignIn();
        ClientListing listing = favouredListing(account);
        // The note exists on the server before the details open, so what the block shows must come
        // from its own load.
        addNoteOnServer(account, listing, "Seen on Sunday");

        FavoriteListingsActivity favorites = openFavouriteDetails();
        View block = AppHost.findAddedFragment(favorites.getSupportFragmentManager(), DetNotesFragment.class).getView();
        AppHost.idleUntil("the saved note", () -> ((TextView) block.findViewById(R.id.notesContent)).getText().toString().equals("Seen on Sunday"));
        assertEquals(favorites.getString(R.string.edit_note_tv), ((TextView) block.findViewById(R.id.addNoteBtn)).getText().toString());
    }

    @Test
    public void noteSavedWhileItsEditorIsClosedStillShowsInTheNotesBlock() throws Exception {
        ActiveAccount account = AppHost.registerLogInAndSignIn();
        ClientListing listing = favouredListing(account);
        FavoriteListingsActivity favorites = openFavouriteDetails();
        View block = AppHost.findAddedFragment(favorites.getSupportFragmentManager(), DetNotesFragment.class).getView();

        // The check item is tapped and the editor is closed straight after, while the save request
        // may still be in flight.
        AddNoteFragment editor = typeNoteAndTap(favorites, block.findViewById(R.id.addNoteBtn), "Ask about the roof", R.id.action_check);
        FragmentManager editorsManager = editor.getFragmentManager();
        Toolbar toolbar = editor.getDialog().findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is clicked; the isAdded check below confirms this
        // closes the editor.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        // Runs the removal now, so the editor is detached before the server's answer arrives.
        editorsManager.executePendingTransactions();
        assertFalse(editor.isAdded());
        idleUntilTheServerAnswered();
        assertEquals("[Ask about the roof]", notesOnServer(account, listing));
        // The block still updates from the answer even though the editor that sent the request is
        // gone.
        assertEquals("Ask about the roof", ((TextView) block.findViewById(R.id.notesContent)).getText().toString());
    }

    @Test
    public void editOfANoteDeletedElsewhereKeepsTheEditorOpen() throws Exception {
        ActiveAccount account = AppHost.registerLogInAndSignIn();
        ClientListing listing = favouredListing(account);
        // The id is kept so this exact note can be deleted without the app knowing.
        int noteId = addNoteOnServer(account, listing, "Seen on Sunday");
        FavoriteListingsActivity favorites = openFavouriteDetails();
        View block = AppHost.findAddedFragment(favorites.getSupportFragmentManager(), DetNotesFragment.class).getView();
        AppHost.idleUntil("the saved note", () -> ((TextView) block.findViewById(R.id.notesContent)).getText().toString().equals("Seen on Sunday"));
        // The note is deleted straight through the API, keyed by user, app key and note id, so the
        // app still shows it as present.
        Map<String, String> delete = new HashMap<>();
        delete.put("user_id", String.valueOf(account.id));
        delete.put("app_key", EntHelper.CLIENT.restKey);
        delete.put("property_notes_id", String.valueOf(noteId));
        AppHost.generalApi().deletePropertyNote(delete).execute();

        AddNoteFragment editor = typeNoteAndTap(favorites, block.findViewById(R.id.addNoteBtn), "Seen again on Monday", R.id.action_check);
        idleUntilTheServerAnswered();
        // The failed edit leaves the editor open with the typed text unchanged.
        assertTrue(editor.isAdded());
        assertEquals("Seen again on Monday", ((EditText) editor.getDialog().findViewById(R.id.add_note_et)).getText().toString());
    }

    @Test
    public void noteOnAListingNotYetFavouredAsksToFavourItFirst() throws Exception {
        AppHost.registerLogInAndSignIn();
        // No favourite is made here; the main screen is built directly and its first search is
        // awaited.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // More than one result is needed because the listing at index 1 is used.
        AppHost.idleUntil("the search results", () -> SearchHandler.getInstance().getListingsMap().size() > 1);
        ClientListing listing = new ArrayList<>(SearchHandler.getInstance().getListingsMap().values()).get(1);
        BottomFragmentCallout callout = AppHost.tapListingMarker(main, listing);
        AppHost.idleUntil("the callout card", () -> callout.getDialog().findViewById(R.id.cardview) != null);
        callout.getDialog().findViewById(R.id.cardview).performClick();
        AppHost.idleUntil("the details", () -> AppHost.findAddedFragment(main.getSupportFragmentManager(), DetNotesFragment.class) != null);

        // On a listing that is not a favourite, the add button shows an alert instead of opening
        // the editor.
        AppHost.findAddedFragment(main.getSupportFragmentManager(), DetNotesFragment.class).getView().findViewById(R.id.addNoteBtn).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("To add a note to this listing, first save it to your account's Favorites Property section", shadowOf(ask).getMessage().toString());
        // Accepting opens the category picker, tagged d_pickcategory, in the callout's child
        // manager, and still no note editor is added.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idleUntil("the category picker", () -> callout.getChildFragmentManager().findFragmentByTag("d_pickcategory") != null);
        assertNull(AppHost.findAddedFragment(main.getSupportFragmentManager(), AddNoteFragment.class));
    }

    /** The favourites screen, with the details of its (one) listing opened by a tap on its card. */
    private static FavoriteListingsActivity openFavouriteDetails() {
        FavoriteListingsActivity favorites = Robolectric.buildActivity(FavoriteListingsActivity.class).setup().get();
        // findViewById returns the first card in the list, which is the account's one favoured
        // listing.
        AppHost.idleUntil("the favourite card", () -> favorites.findViewById(R.id.recyclerView).findViewById(R.id.cardview) != null);
        favorites.findViewById(R.id.recyclerView).findViewById(R.id.cardview).performClick();
        AppHost.idleUntil("the details", () -> AppHost.findAddedFragment(favorites.getSupportFragmentManager(), DetNotesFragment.class) != null);
        return favorites;
    }

    private static void saveNote(FavoriteListingsActivity activity, TextView button, String text, int action) {
        AddNoteFragment editor = typeNoteAndTap(activity, button, text, action);
        // Returns only once the editor is no longer added.
        AppHost.idleUntil("the note editor closing", () -> !editor.isAdded());
    }

    /** Opens the note editor from the notes block's button, types the text and taps the toolbar item; returns the editor. */
    private static AddNoteFragment typeNoteAndTap(FavoriteListingsActivity activity, TextView button, String text, int action) {
        button.performClick();
        AppHost.idleUntil("the note editor", () -> AppHost.findAddedFragment(activity.getSupportFragmentManager(), AddNoteFragment.class) != null);
        AddNoteFragment editor = AppHost.findAddedFragment(activity.getSupportFragmentManager(), AddNoteFragment.class);
        // The dialog and its text field exist only after the fragment's dialog is created, which
        // happens later than the fragment being added.
        AppHost.idleUntil("the note editor's view", () -> editor.getDialog() != null && editor.getDialog().findViewById(R.id.add_note_et) != null);
        ((EditText) editor.getDialog().findViewById(R.id.add_note_et)).setText(text);
        AppHost.tapToolbarItemOfDialog(editor, action);
        return editor;
    }

    /** Runs the main looper until no request to the server is left running and its callback has run. */
    private static void idleUntilTheServerAnswered() {
        // The cast holds because Retrofit's call factory here is an OkHttpClient. Its dispatcher's
        // running count includes synchronous and asynchronous calls in progress.
        Dispatcher requests = ((OkHttpClient) Gen.getRetrofit().callFactory()).dispatcher();
        AppHost.idleUntil("the server's answer", () -> requests.runningCallsCount() == 0);
        // The callback may still be queued on the main looper when the count reaches zero, so a
        // final idle runs it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a note to the listing for the account through the server's API; returns the note's id. */
    private static int addNoteOnServer(ActiveAccount account, ClientListing listing, String text) throws IOException {
        Map<String, String> note = new HashMap<>();
        note.put("user_id", String.valueOf(account.id));
        note.put("app_key", EntHelper.CLIENT.restKey);
        note.put("property_id", String.valueOf(listing.companyPropertyId));
        note.put("notes", text);
        // The id is read from the notes object of the JSON response; a null body, as Retrofit
        // gives for an error response, would throw here.
        return AppHost.generalApi().addPropertyNotes(note).execute().body().getAsJsonObject("notes").get("property_notes_id").getAsInt();
    }

    /** The texts of the account's notes on the listing, as the server holds them. */
    private static String notesOnServer(ActiveAccount account, ClientListing listing) throws IOException {
        List<String> texts = new ArrayList<>();
        // Notes are read in the order the server sends them. List.toString then gives forms such
        // as [] or [Ask about the roof] for the assertions.
        for (JsonElement note : AppHost.generalApi()
                .getPropertyNotes(EntHelper.CLIENT.restKey, account.id, listing.companyPropertyId).execute().body().getAsJsonArray("notes"))
            texts.add(note.getAsJsonObject().get("notes").getAsString());
        return texts.toString();
    }

    /** The server's first listing, put in the account's favourites under "Notes". */
    private static ClientListing favouredListing(ActiveAccount account) throws IOException {
        // The first value of the returned listings map is used; an empty result would throw
        // NoSuchElementException from next().
        ClientListing listing = AppHost.generalApi()
                .getSearchResults(EntHelper.CLIENT.restKey, account.id, new HashMap<>()).execute().body().listings.values().iterator().next();
        // The listing is favoured under the category named Notes.
        AppHost.accountApi()
                .makeFavoriteListing(EntHelper.CLIENT.restKey, listing.companyPropertyId, account.id, "Notes").execute();
        return listing;
    }
}
