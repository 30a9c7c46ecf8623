/*
 * Boots the app process: it loads client and backend settings from Firebase Remote Config, starts
 * image loading, analytics and search helpers, and loads colour and property settings from a JSON
 * config before the Google Analytics tracker is built. The single instance is kept in a static
 * field so other code can reach the application context and analytics helpers statically.
 * Configuration JSON comes either from the bundled raw resource or from a file that a network
 * fetch can write and initConfigurations reads back, and both paths end in setConfigurations.
 */
package renredex.com.booj.config;

import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.retrofits.GeneralWebInterface;
import renredex.com.booj.search.SearchHandler;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;

import cfg.Client;
import cfg.ClientBackend;
import cfg.EntHelper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ActiveApplication extends MultiDexApplication
{
    /**
     * Set in onCreate; getContext and getInstance return null until then.
     */
    private static ActiveApplication INSTANCE;
    private static final String TAG = "ActiveApplication";

    public static Tracker tracker;
    public static GoogleAnalytics mGoogleAnalytics;

    public static FirebaseAnalytics mFirebaseAnalytics;

    public static Context getContext()
    {
        return INSTANCE;
    }

    public static ActiveApplication getInstance()
    {
        return INSTANCE;
    }

    public void setAnalyticsUser(Integer id){
        if(mFirebaseAnalytics != null) {
            // Only positive ids are sent, as text; for 42 the user id becomes "42", while null, 0
            // or a negative id clears it.
            if (id != null && id >= 1) {
                mFirebaseAnalytics.setUserId(String.valueOf(id));
            } else {
                mFirebaseAnalytics.setUserId(null);
            }
        }
    }

    public void setAnalyticsAction(String listingId, String type, String action){
        if(mFirebaseAnalytics != null) {
            Bundle b = new Bundle();
            b.putString(FirebaseAnalytics.Param.ITEM_ID, listingId);
            b.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);

            // Goes through the shared instance rather than this; both refer to the running
            // application once onCreate has run.
            ActiveApplication.getInstance().setAnalyticsEvent(action, b);

        }
    }

    public void setAnalyticsEvent(String category, Bundle bundle){
        if(mFirebaseAnalytics != null) {
            mFirebaseAnalytics.logEvent(category, bundle);
        }
    }

    public void setAnalyticsScreen(Activity activity, String new_screen, String err){
        if(mFirebaseAnalytics != null) {
            mFirebaseAnalytics.setCurrentScreen(activity, new_screen, err);
        }
    }

    @Override public void onCreate()
    {
        super.onCreate();

        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Defaults are set before the getString calls below so keys with no active remote value
        // fall back to the bundled XML values.
        firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        // set vector drawable support for lower api
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Assigned before the helpers below are initialized so that any of them calling getContext
        // or getInstance get this application instead of null.
        INSTANCE = this;

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("boojData", 0);

        boolean searchOnPan = preferences.getBoolean("search_upon_move", false);
        C.SEARCH_UPON_MOVE = searchOnPan;

        String clientJSON = firebaseRemoteConfig.getString("client_config");

        Gson gson = new Gson();
        Client client = gson.fromJson(clientJSON, Client.class);

        String backendJSON = firebaseRemoteConfig.getString("backend");
        Gson backendGson = new Gson();
        ClientBackend backend = backendGson.fromJson(backendJSON, ClientBackend.class);

        // The REST key from string resources is combined with the backend settings; EntHelper then
        // receives the resulting client together with the stored agent-list modified value, which
        // is null when that preference has never been written.
        Client newClient = client.initWithWebSettings(backend, getString(R.string.client_rest_key));

        String lastModified = preferences.getString("agentListLastModified", null);
        EntHelper.init(this, newClient, lastModified);

        Fresco.initialize(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        SearchHandler searchHandler = SearchHandler.getInstance();

        searchHandler.init(getApplicationContext());

        // Runs before the tracker and search-batch lines, which read PropertyConfigurator after
        // setConfigurations has passed it the bundled JSON.
        initDefaultConfigurations();
        ActiveAccountManager.getInstance().init();

        mGoogleAnalytics = GoogleAnalytics.getInstance(this);
        tracker = mGoogleAnalytics.newTracker(PropertyConfigurator.getGaId());
        tracker.enableExceptionReporting(true);
        tracker.enableAutoActivityTracking(true);

        EntHelper.setMaxSearchBatch(PropertyConfigurator.getSearchResultsCount());
    }

    private void getRemoteConfig(){
        // Setup Retrofit
        GeneralWebInterface webInterface;
        Retrofit retrofit = Gen.getRetrofit();

        // Create a call object
        webInterface = retrofit.create(GeneralWebInterface.class);
        Call<JsonObject> mCall = webInterface.getClientStyleSheet(
                getString(R.string.client_rest_key));
        mCall.enqueue(new Callback<JsonObject>()
        {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
            {
                // The body is stored as text in app-private storage and then read back through
                // initConfigurations, so the file and the live settings match; if the write fails,
                // initConfigurations still runs and uses any earlier file or the bundled defaults.
                String data = response.body().toString();
                String filename = "app_config.json";
                try
                {
                    FileOutputStream outputStream =
                            openFileOutput(filename, Context.MODE_PRIVATE);
                    outputStream.write(data.getBytes());
                    outputStream.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                initConfigurations();
            }

            @Override public void onFailure(Call<JsonObject> call, Throwable t)
            {
                t.printStackTrace();
            }
        });
    }

    private void initConfigurations(){
        try {
            FileInputStream fis = getContext().openFileInput("app_config.json");
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            // Lines are joined without line breaks; JSON treats newlines only as whitespace
            // between tokens, so parsing is unaffected.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            JSONObject appConfigJSON = new JSONObject(sb.toString());
            setConfigurations(appConfigJSON);
            bufferedReader.close();
            isr.close();
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            initDefaultConfigurations();
        } catch (IOException e) {
            e.printStackTrace();
            initDefaultConfigurations();
        }
        catch (JSONException e) {
            e.printStackTrace();
            initDefaultConfigurations();
        }
    }

    private void initDefaultConfigurations(){
        try {
            InputStream is = getResources().openRawResource(R.raw.app_config);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader bufferedReader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            JSONObject defaultConfigJSON = new JSONObject(sb.toString());
            setConfigurations(defaultConfigJSON);
            bufferedReader.close();
            isr.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setConfigurations(JSONObject configJSON){
        // Colour settings are initialized before property settings, both from the same JSON
        // object.
        ColorConfigurator2.getInstance().init(this, configJSON);
        PropertyConfigurator.getInstance().init(this, configJSON);
    }
}
