/*
 * Robolectric tests of favouriting listings against a stub server shared by the class. Signed-in
 * tests register an account, open the map with listings, open a listing's callout from its marker
 * and tap the star to get the category picker. Naming or choosing a category saves the favourite,
 * which is checked through ClientListing.getIsFavorite. The favourites screen is then built on its
 * own and its list read back through the AppHost text helpers, with server state checked through
 * the account API. The signed-out case expects the sign-in dialog instead of the picker.
 */
package renredex.com.booj.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cfg.EntHelper;
import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccount;
import renredex.com.booj.dialogs.PickCategoryDialog;
import renredex.com.booj.fragment.propertyDetails.BottomFragmentCallout;
import renredex.com.booj.listings.ClientListing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoriteListingsTest {
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Test
    public void favouriteGoesIntoItsCategoryAndUnfavouriteRemovesIt() throws Exception {
        ActiveAccount account = AppHost.registerLogInAndSignIn();
        MainActivity main = AppHost.startMainWithListingsOnTheMap();
        ClientListing listing = AppHost.currentListingAt(0);
        BottomFragmentCallout callout = openCallout(main, listing);
        PickCategoryDialog picker = tapStar(callout);
        // The picker's text field takes a new category name.
        EditText name = picker.getDialog().findViewById(R.id.et_EditText);
        name.setText("Dream homes");
        // The Done action submits the name, creating the category and saving the listing in it.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Saving is asynchronous; the listing's flag is polled until it turns true.
        AppHost.idleUntil("the listing saved as a favourite", listing::getIsFavorite);

        // Built without an intent, so it loads the signed-in account's favourites on its own.
        FavoriteListingsActivity favorites = Robolectric.buildActivity(FavoriteListingsActivity.class).setup().get();
        RecyclerView list = favorites.findViewById(R.id.recyclerView);
        AppHost.idleUntil("the favourites list", () -> AppHost.shownTexts(list).contains("Dream homes"));
        assertTrue(AppHost.shownTexts(list).contains(listing.addressLineOne));
        // One category gives the singular wording.
        assertEquals("Viewing 1 category", ((TextView) favorites.findViewById(R.id.tvResultStatus)).getText().toString());

        // unfavourite from the favourites screen's card
        list.findViewById(R.id.previewIvFavoriteStar).performClick();
        AppHost.idleUntil("the listing leaving the list", () -> !AppHost.shownTexts(list).contains(listing.addressLineOne));
        assertEquals(favorites.getString(R.string.title_noresults), ((TextView) favorites.findViewById(R.id.tvResultStatus)).getText().toString());
        // The server holds no favourites either, counted across all categories.
        assertEquals(0, AppHost.accountApi()
                .getFavoritesWithCategoriesNew(EntHelper.CLIENT.restKey, account.id).execute().body().countOfAllChildren);
    }

    @Test
    public void pickerOffersTheAccountsCategories() throws Exception {
        ActiveAccount account = AppHost.registerLogInAndSignIn();
        MainActivity main = AppHost.startMainWithListingsOnTheMap();
        ClientListing first = AppHost.currentListingAt(4), second = AppHost.currentListingAt(5);
        // Made through the API, not the UI, so the account already owns the "Lake view" category
        // when the picker opens.
        AppHost.accountApi()
                .makeFavoriteListing(EntHelper.CLIENT.restKey, first.companyPropertyId, account.id, "Lake view").execute();

        PickCategoryDialog picker = tapStar(openCallout(main, second));
        RecyclerView categories = picker.getDialog().findViewById(R.id.lv_master);
        // The adapter holds just the existing category.
        assertEquals(1, categories.getAdapter().getItemCount());
        View row = categories.getChildAt(0);
        assertEquals("Lake view", ((TextView) row).getText().toString());
        row.performClick();
        AppHost.idleUntil("the listing saved as a favourite", second::getIsFavorite);

        FavoriteListingsActivity favorites = Robolectric.buildActivity(FavoriteListingsActivity.class).setup().get();
        AppHost.idleUntil("the favourites list", () -> listed(favorites.findViewById(R.id.recyclerView)).contains(second.addressLineOne));
        assertEquals("Viewing 1 category", ((TextView) favorites.findViewById(R.id.tvResultStatus)).getText().toString());
        // The first text read from the list is the category header.
        assertEquals("[Lake view]", listed(favorites.findViewById(R.id.recyclerView)).subList(0, 1).toString());
    }

    @Test
    public void accountWithoutFavouritesSeesThatItHasNone() throws Exception {
        AppHost.registerLogInAndSignIn();
        FavoriteListingsActivity favorites = Robolectric.buildActivity(FavoriteListingsActivity.class).setup().get();
        // The search covers the whole flipper, so the message is found in whichever child shows
        // it.
        AppHost.idleUntil("the empty favourites", () -> AppHost.shownTexts(favorites.findViewById(R.id.baseViewFlipper)).contains("You have no favorite properties"));
    }

    @Test
    public void signedOutStarAsksToSignIn() {
        AppHost.signOut();
        AppHost.installFacebookInitProvider();
        MainActivity main = AppHost.startMainWithListingsOnTheMap();
        ClientListing listing = AppHost.currentListingAt(6);
        BottomFragmentCallout callout = openCallout(main, listing);
        callout.getDialog().findViewById(R.id.previewIvFavoriteStar).performClick();
        // The sign-in dialog sits on the activity's fragment manager, while the picker would sit
        // on the callout's child manager.
        AppHost.idleUntil("the sign-in dialog", () -> main.getSupportFragmentManager().findFragmentByTag("d_login") != null);
        assertNull(callout.getChildFragmentManager().findFragmentByTag("d_pickcategory"));
        assertFalse(listing.getIsFavorite());
    }

    /** A tap on the callout's star, which asks for the category; returns the picker once it has the categories. */
    private static PickCategoryDialog tapStar(BottomFragmentCallout callout) {
        callout.getDialog().findViewById(R.id.previewIvFavoriteStar).performClick();
        // Two waits: first the picker fragment being added, then its category list becoming
        // visible.
        AppHost.idleUntil("the category picker", () -> callout.getChildFragmentManager().findFragmentByTag("d_pickcategory") != null);
        PickCategoryDialog picker = (PickCategoryDialog) callout.getChildFragmentManager().findFragmentByTag("d_pickcategory");
        // Visibility rather than item count is checked, so an account with no categories passes
        // too, as in the first test.
        AppHost.idleUntil("the categories", () -> picker.getDialog().findViewById(R.id.lv_master).getVisibility() == View.VISIBLE);
        return picker;
    }

    /** What a tap on the listing's map marker does. */
    private static BottomFragmentCallout openCallout(MainActivity main, ClientListing listing) {
        BottomFragmentCallout callout = AppHost.tapListingMarker(main, listing);
        AppHost.idleUntil("the callout card", () -> callout.getDialog().findViewById(R.id.previewIvFavoriteStar) != null);
        return callout;
    }

    /** The texts of every row of the list, scrolled through. */
    private static List<String> listed(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // The adapter is re-read on each pass; a null adapter gives an empty result.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Only laid-out rows show up in shownTexts, so each position is scrolled to and the
            // main looper idled to lay it out.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            // Duplicates are dropped and first-seen order kept.
            for (String text : AppHost.shownTexts(list)) if (!out.contains(text)) out.add(text);
        }
        return out;
    }
}
