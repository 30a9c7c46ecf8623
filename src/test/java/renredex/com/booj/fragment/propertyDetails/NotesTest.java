package renredex.com.booj.fragment.propertyDetails;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cfg.EntHelper;
import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccount;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.activity.FavoriteListingsActivity;
import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.map.MapMarkerItem;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.retrofits.GeneralWebInterface;
import renredex.com.booj.search.SearchHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppHost.stopServer();
    }

    @Test
    public void noteIsAddedEditedAndDeletedFromTheNotesBlock() throws Exception {
        ActiveAccount account = signIn();
        ClientListing listing = firstListing(account);
        Gen.getRetrofit().create(AccountWebInterface.class)
                .makeFavoriteListing(EntHelper.CLIENT.restKey, listing.companyPropertyId, account.id, "Notes").execute();

        FavoriteListingsActivity favorites = openFavouriteDetails();
        DetNotesFragment notes = findFragment(favorites.getSupportFragmentManager(), DetNotesFragment.class);
        TextView content = notes.getView().findViewById(R.id.notesContent);
        TextView button = notes.getView().findViewById(R.id.addNoteBtn);

        saveNote(favorites, button, "Ask about the roof", R.id.action_check);
        AppHost.idleUntil("the note shown", () -> content.getText().toString().equals("Ask about the roof"));
        assertEquals(favorites.getString(R.string.edit_note_tv), button.getText().toString());
        assertEquals("[Ask about the roof]", notesOnServer(account, listing));

        saveNote(favorites, button, "Roof redone in 2019", R.id.action_check);
        AppHost.idleUntil("the edited note shown", () -> content.getText().toString().equals("Roof redone in 2019"));
        assertEquals("[Roof redone in 2019]", notesOnServer(account, listing));

        saveNote(favorites, button, "Roof redone in 2019", R.id.action_delete);
        AppHost.idleUntil("the note gone", () -> content.getText().toString().equals(favorites.getString(R.string.no_notes_message)));
        assertEquals(favorites.getString(R.string.add_note_tv), button.getText().toString());
        assertEquals("[]", notesOnServer(account, listing));
    }

    @Test
    public void savedNoteIsShownWhenTheDetailsOpen() throws Exception {
        ActiveAccount account = signIn();
        ClientListing listing = firstListing(account);
        Gen.getRetrofit().create(AccountWebInterface.class)
                .makeFavoriteListing(EntHelper.CLIENT.restKey, listing.companyPropertyId, account.id, "Notes").execute();
        Map<String, String> note = new HashMap<>();
        note.put("user_id", String.valueOf(account.id));
        note.put("app_key", EntHelper.CLIENT.restKey);
        note.put("property_id", String.valueOf(listing.companyPropertyId));
        note.put("notes", "Seen on Sunday");
        Gen.getRetrofit().create(GeneralWebInterface.class).addPropertyNotes(note).execute();

        FavoriteListingsActivity favorites = openFavouriteDetails();
        View block = findFragment(favorites.getSupportFragmentManager(), DetNotesFragment.class).getView();
        AppHost.idleUntil("the saved note", () -> ((TextView) block.findViewById(R.id.notesContent)).getText().toString().equals("Seen on Sunday"));
        assertEquals(favorites.getString(R.string.edit_note_tv), ((TextView) block.findViewById(R.id.addNoteBtn)).getText().toString());
    }

    @Test
    public void noteOnAListingNotYetFavouredAsksToFavourItFirst() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idleUntil("the search results", () -> SearchHandler.getInstance().getListingsMap().size() > 1);
        ClientListing listing = new ArrayList<>(SearchHandler.getInstance().getListingsMap().values()).get(1);
        main.clusterItemClick(new MapMarkerItem(listing));
        AppHost.idleUntil("the callout", () -> main.getSupportFragmentManager().findFragmentByTag("df_callout") != null);
        BottomFragmentCallout callout = (BottomFragmentCallout) main.getSupportFragmentManager().findFragmentByTag("df_callout");
        AppHost.idleUntil("the callout card", () -> callout.getDialog().findViewById(R.id.cardview) != null);
        callout.getDialog().findViewById(R.id.cardview).performClick();
        AppHost.idleUntil("the details", () -> findFragment(main.getSupportFragmentManager(), DetNotesFragment.class) != null);

        findFragment(main.getSupportFragmentManager(), DetNotesFragment.class).getView().findViewById(R.id.addNoteBtn).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("To add a note to this listing, first save it to your account's Favorites Property section", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idleUntil("the category picker", () -> callout.getChildFragmentManager().findFragmentByTag("d_pickcategory") != null);
        assertNull(findFragment(main.getSupportFragmentManager(), AddNoteFragment.class));
    }

    /** The favourites screen, with the details of its (one) listing opened by a tap on its card. */
    private static FavoriteListingsActivity openFavouriteDetails() {
        FavoriteListingsActivity favorites = Robolectric.buildActivity(FavoriteListingsActivity.class).setup().get();
        AppHost.idleUntil("the favourite card", () -> favorites.findViewById(R.id.recyclerView).findViewById(R.id.cardview) != null);
        favorites.findViewById(R.id.recyclerView).findViewById(R.id.cardview).performClick();
        AppHost.idleUntil("the details", () -> findFragment(favorites.getSupportFragmentManager(), DetNotesFragment.class) != null);
        return favorites;
    }

    private static void saveNote(FavoriteListingsActivity activity, TextView button, String text, int action) {
        button.performClick();
        AppHost.idleUntil("the note editor", () -> findFragment(activity.getSupportFragmentManager(), AddNoteFragment.class) != null);
        AddNoteFragment editor = findFragment(activity.getSupportFragmentManager(), AddNoteFragment.class);
        AppHost.idleUntil("the note editor's view", () -> editor.getDialog() != null && editor.getDialog().findViewById(R.id.add_note_et) != null);
        ((EditText) editor.getDialog().findViewById(R.id.add_note_et)).setText(text);
        ((Toolbar) editor.getDialog().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(action, 0);
        AppHost.idleUntil("the note editor closing", () -> !editor.isAdded());
    }

    /** The texts of the account's notes on the listing, as the server holds them. */
    private static String notesOnServer(ActiveAccount account, ClientListing listing) throws IOException {
        List<String> texts = new ArrayList<>();
        for (JsonElement note : Gen.getRetrofit().create(GeneralWebInterface.class)
                .getPropertyNotes(EntHelper.CLIENT.restKey, account.id, listing.companyPropertyId).execute().body().getAsJsonArray("notes"))
            texts.add(note.getAsJsonObject().get("notes").getAsString());
        return texts.toString();
    }

    private static <T extends Fragment> T findFragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            if (f.isAdded()) {
                T child = findFragment(f.getChildFragmentManager(), type);
                if (child != null) return child;
            }
        }
        return null;
    }

    private static ClientListing firstListing(ActiveAccount account) throws IOException {
        return Gen.getRetrofit().create(GeneralWebInterface.class)
                .getSearchResults(EntHelper.CLIENT.restKey, account.id, new HashMap<>()).execute().body().listings.values().iterator().next();
    }

    private static ActiveAccount signIn() throws IOException {
        String email = "t3-" + UUID.randomUUID() + "@example.com";
        Map<String, String> form = new HashMap<>();
        form.put("email_confirm", email);
        form.put("password", "secret1");
        form.put("password2", "secret1");
        form.put("first_name", "Tess");
        form.put("last_name", "Three");
        AccountWebInterface api = Gen.getRetrofit().create(AccountWebInterface.class);
        api.register(EntHelper.CLIENT.restKey, form).execute();
        Map<String, String> login = new HashMap<>();
        login.put("email", email);
        login.put("password", "secret1");
        ActiveAccount account = api.login(EntHelper.CLIENT.restKey, login).execute().body();
        ActiveAccountManager.getInstance().setActiveAccount(RuntimeEnvironment.application, account);
        return account;
    }
}
