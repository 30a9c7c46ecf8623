/*
 * Lets the user pick a search target and hands the choice back to the caller by setting a result
 * Intent and finishing. Callers start it through navigate with request code 17, optionally passing
 * a search name. List taps arrive in autocompleteObjectClicked, which branches on the row type:
 * most types finish at once, while a new place opens an edit dialog. The edited place comes back
 * through placeEdited. If the user is signed out, the place is parked in temporaryPlace and
 * sign-in is forced, and loginResult reopens the editor. A place with a description is saved
 * remotely, and isCreatingNewPlace blocks leaving the screen until the reply arrives.
 */
package renredex.com.booj.activity;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.dialogs.EditPlaceDialog;
import renredex.com.booj.dialogs.SignInDialog;
import renredex.com.booj.fragment.AutocompleteFragment;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.search.SearchHandler;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import cfg.EntHelper;
import cfg.Utilities;

import java.util.Collection;
import java.util.List;

import places.MyPlace;
import places.MyPlaceCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import search.AutoCompleteSection;
import search.AutocompleteClickCallback;
import search.SearchObject;

public class AutocompleteActivity extends AppCompatActivity implements AutocompleteClickCallback, MyPlaceCallback, SignInDialog.LoginInterface {
    public static final String TAG = "Autocomplete";
    public static final int ACSECTION_TODETAILS = 0,
            ACSECTION_SEARCHONLY = 1,
            ACSECTION_SEARCHANDBOUNDARY = 2;
    /**
     * Row-type codes received as the type argument of autocompleteObjectClicked, which switches on
     * them. Each value selects exactly one case.
     */
    public static final int ROW_TYPE_SEARCHQUERYCHILD = 0,
            ROW_TYPE_SEARCHOBJECT = 1,
            ROW_TYPE_PLACE = 2,
            ROW_TYPE_NEWPLACE = 3,
            ROW_TYPE_CURRENTLOCATION = 4;
    /**
     * Set to true when a new place starts saving and never reset in this class. From then on, back
     * presses and blocker taps are ignored, and the screen closes only through
     * sendNewPlaceToCaller.
     */
    private boolean isCreatingNewPlace = false;
    /**
     * Holds a place edited while signed out, so loginResult can reopen the editor with it after
     * sign-in.
     */
    private MyPlace temporaryPlace;

    public static void navigate(Activity activity) {
        Intent i = new Intent(activity, AutocompleteActivity.class);
        activity.startActivityForResult(i, 17);
    }

    public static void navigate(Activity activity, String search_name) {
        Intent i = new Intent(activity, AutocompleteActivity.class);
        i.putExtra("SEARCH_NAME", search_name);
        activity.startActivityForResult(i, 17);
    }

    @Override
    public void loginResult(int loginResponseCode, @Nullable Integer requestPurpose) {
        // Login codes 0 and 1 both reopen the editor with the parked place. Any other code
        // discards it.
        if ((loginResponseCode == 1) || (loginResponseCode == 0)) {
            EditPlaceDialog.newInstance(temporaryPlace, null, true, true)
                    .show(getSupportFragmentManager(), "d_editplace");
        } else {
            temporaryPlace = null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Orientation is fixed before super.onCreate: portrait on phones, landscape otherwise.
        setRequestedOrientation((EntHelper.isPhone ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autocomplete);

        View blocker = findViewById(R.id.viewBlocker);
        if (blocker != null) {
            // A tap on the blocker finishes without setting a result, so the caller sees a cancel.
            // This is skipped while a new place is saving.
            blocker.setOnClickListener(view -> {
                if (!isCreatingNewPlace)
                    finish();
            });
        }
    }

    @Override
    public void autocompleteObjectClicked(Object o, int type) {
        Intent i;
        switch (type) {
            case ROW_TYPE_SEARCHOBJECT:
                SearchObject so = ((SearchObject) o);
                // The chosen search is stored in the shared SearchHandler singleton. The result
                // Intent itself only carries the recent_or_saved flag and, optionally, the name.
                SearchHandler.getInstance().setCurrentSearchObject(so);
                i = new Intent();
                i.putExtra("recent_or_saved", true);
                // Strips the recent-search prefix. For example, "Recent Search - Downtown" becomes
                // "Downtown". An empty remainder adds no SEARCH_NAME extra.
                String search_name = so.getSearchName().replace("Recent Search - ", "");
                if ((search_name != null) && (search_name.length() > 0))
                    i.putExtra("SEARCH_NAME", search_name);
                setResult(RESULT_OK, i);
                finish();
                break;
            case ROW_TYPE_SEARCHQUERYCHILD:
                AutoCompleteSection section = ((AutoCompleteSection) o);
                // SearchHandler builds the result Intent from the section. A display name is added
                // only for filter keys that isValidSearchFilter accepts.
                i = SearchHandler.getInstance().setSearchQueryChild(this, section);
                if (isValidSearchFilter(section.filter_key))
                    i.putExtra("SEARCH_NAME", section.name);
                setResult(RESULT_OK, i);
                finish();
                break;
            case ROW_TYPE_PLACE:
                i = new Intent();
                i.putExtra("my_place", ((MyPlace) o));
                setResult(RESULT_OK, i);
                finish();
                break;
            case ROW_TYPE_NEWPLACE:
                // The keyboard is closed first, and the new-place dialog is posted 250 ms later.
                // The dialog therefore opens after the keyboard has begun closing. It starts with
                // no place and differs from the sign-in reopen in its last flag.
                Utilities.closeAndroidKeyboard(this);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EditPlaceDialog.newInstance(null, null, true, false)
                                .show(getSupportFragmentManager(), "d_editplace");
                    }
                }, 250);
                break;
            case ROW_TYPE_CURRENTLOCATION:
                // The current-location result carries only a boolean flag; the location itself is
                // not part of the result.
                Intent currentLocationRequest = new Intent();
                currentLocationRequest.putExtra("current_location", true);
                setResult(RESULT_OK, currentLocationRequest);
                finish();
                break;
            default:
                // Unknown types are only logged. The screen stays open and no result is set.
                LogUtils.debug(TAG, "Autocomplete item clicked of unknown type");
                break;
        }
    }

    /**
     * Uses exact, case-sensitive matching against seven keys. For example, "City" passes but
     * "city" returns false.
     */
    private boolean isValidSearchFilter(String filter_key) {
        boolean result = false;
        if (filter_key.equals("community") || filter_key.equals("zip_code") ||
                filter_key.equals("City") || filter_key.equals("Street_Name") ||
                filter_key.equals("Subdivision") || filter_key.equals("MaponicsSchool") ||
                filter_key.equals("MaponicsDistrict"))
            result = true;
        return result;
    }

    /**
     * These MyPlaceCallback events have empty bodies, so this screen does nothing when they
     * arrive.
     */
    @Override
    public void existingPlaceClicked(View v, int type) {
    }

    @Override
    public void placesLoaded(List<MyPlace> places, boolean rerunMaponics) {
    }

    @Override
    public void placesDeleted(Collection<Integer> placesDeletedById) {
    }

    /**
     * Shared exit for placeEdited: returns the place under the my_place extra with RESULT_OK and
     * closes the screen.
     */
    private void sendNewPlaceToCaller(MyPlace myPlace) {
        Intent i = new Intent();
        i.putExtra("my_place", myPlace);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while a new place is saving, so the screen stays until the save
        // callback returns a place.
        if (!isCreatingNewPlace)
            super.onBackPressed();
    }

    @Override
    public void placeEdited(MyPlace myPlace) {
        // There are three outcomes. A signed-out user has the place parked and is sent to sign in.
        // A place with a description is saved on the server. A place without a description is
        // returned unsaved.
        if (!ActiveAccountManager.getInstance().isLoggedIn()) {
            temporaryPlace = myPlace;
            HelperActivity.forceSignIn(getSupportFragmentManager(), null, 2);
        } else if (!TextUtils.isEmpty(myPlace.description)) {
            // block further input while the new place is being saved
            isCreatingNewPlace = true;
            // Tells the fragment to show its saving state. The null check covers a layout without
            // that fragment.
            AutocompleteFragment frag = ((AutocompleteFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.frag_autocomplete));
            if (frag != null) {
                frag.setIsCreatingNewPlace();
            }

            AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
            // The save request sends the client key, the account id and the place's fields as a
            // map.
            Call<MyPlace> call = gwInterface.createEditPlace(getString(R.string.client_rest_key),
                    ActiveAccountManager.getInstance().getAccountIntId(), myPlace.getValuesAsMap());
            call.enqueue(new Callback<MyPlace>() {
                @Override
                public void onResponse(Call<MyPlace> call, Response<MyPlace> response) {
                    // The server copy counts as saved only if the response is successful and the
                    // body has a positive id. That copy is added to the account's places.
                    // Otherwise, for example a body with id 0, the locally edited place is
                    // returned, so the caller gets a place either way.
                    if (response.isSuccessful()) {
                        MyPlace returnedMyPlace = response.body();
                        if (returnedMyPlace != null && returnedMyPlace.id > 0) {
                            ActiveAccountManager.getInstance().addMyPlace(returnedMyPlace);
                            sendNewPlaceToCaller(returnedMyPlace);
                            return;
                        }
                    }
                    sendNewPlaceToCaller(myPlace);
                }

                @Override
                public void onFailure(Call<MyPlace> call, Throwable t) {
                    // A network failure also returns the local, unsaved place rather than
                    // reporting an error.
                    sendNewPlaceToCaller(myPlace);
                }
            });
        } else {
            sendNewPlaceToCaller(myPlace);
        }
    }

}
