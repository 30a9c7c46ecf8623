/*
 * Shows either a remote page or an inline HTML string in a WebView under a toolbar, and for the
 * search form returns the page's chosen result to the caller. navigate packs the title, content,
 * request code and optional saved search id into the intent. onCreate reads them back to pick what
 * to load, and onCreateOptionsMenu picks the menu from the same request code. For remote pages,
 * script calls onData through the bridge registered as "android", which turns its JSON into an
 * activity result and finishes. The two inner clients keep the shared isLoading flag, which the
 * layout binds.
 */
package renredex.com.booj.activity;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.ActivityWebviewBinding;
import renredex.com.booj.search.SearchHandler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cfg.EntHelper;
import cfg.Utilities;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends AppCompatActivity {

    public final String TAG = "ActWebView";
    int request_code = -1;
    private ActivityWebviewBinding binding;
    private final ObservableBoolean isLoading = new ObservableBoolean(false);
    private Long savedSearchId = -1L;

    /**
     * html wins over url: only one of "body" or "url" goes into the bundle, and if both are empty
     * neither is set, so onCreate loads nothing. Only 911 is started for a result, which matches
     * onData acting only for that code.
     */
    public static void navigate(Activity activity, String title, String html, String url, int request_code, @Nullable Long savedSearchID) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle b = new Bundle();
        b.putString("title", title);
        if (!TextUtils.isEmpty(html)) b.putString("body", html);
        else if (!TextUtils.isEmpty(url)) b.putString("url", url);
        if (savedSearchID != null) b.putLong("saved_search_id", savedSearchID);
        b.putInt("request_code", request_code);
        intent.putExtras(b);
        if (request_code == 911) {
            activity.startActivityForResult(intent, request_code);
        } else {
            activity.startActivity(intent);
        }
    }


    /**
     * request_code is read in onCreate, which runs before the menu is built. 1 gives the
     * agree-only menu, 911 the search-form menu, and any other code returns false so no menu is
     * shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        switch (request_code) {
            case 1:
                getMenuInflater().inflate(R.menu.menu_agreeonly, menu);
                break;
            case 911:
                getMenuInflater().inflate(R.menu.menu_searchform, menu);
                break;
            default:
                return false;
        }
        Utility.tintMenuItems(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_apply:
                // Runs the page's submitForm() function with no result callback, so any answer has
                // to come from the page calling onData. evaluateJavascript exists from KitKat;
                // older devices go through a javascript: URL instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    binding.webView.evaluateJavascript(String.format("%s();", "submitForm"), null);
                } else {
                    binding.webView.loadUrl(String.format("javascript:%s();", "submitForm"));
                }
                break;
            case R.id.action_reset:
                // Reset reloads the form from a freshly built URL rather than clearing fields in
                // place.
                binding.webView.loadUrl(SearchHandler.getInstance().getSearchFormURL(this, true, null));
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and the content view, or it would not
        // apply to the inflated views.
        if (EntHelper.isPhone) {
            setTheme(R.style.ImplementedTheme);
        }

        super.onCreate(savedInstanceState);
        request_code = getIntent().getIntExtra("request_code", -1);
        // -1 means no saved search; onData checks for this value.
        savedSearchId = getIntent().getLongExtra("saved_search_id", -1);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        binding.setIsLoading(isLoading);
        setSupportActionBar(binding.toolbarView.toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The search form (911) is laid out without padding; every other code gets it.
        binding.setDoPadding(request_code != 911);

        // JavaScript, both clients and the "android" bridge are set up only for remote URLs.
        // Inline HTML loads with none of them, so its page cannot call onData and isLoading stays
        // false.
        if (getIntent().hasExtra("url")) {
            isLoading.set(true);
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.setWebViewClient(new MyWebViewClient());
            binding.webView.setWebChromeClient(new MyWebChromeClient());
            binding.webView.addJavascriptInterface(this, "android");
            binding.webView.loadUrl(getIntent().getStringExtra("url"), null);
        } else if (getIntent().hasExtra("body")) {
            binding.webView.loadDataWithBaseURL(
                null,
                getIntent().getStringExtra("body"),
                "text/html",
                "utf-8",
                null
            );
        }
    }

    /**
     * Called from page script through the "android" bridge with a JSON object string, and only
     * acts for request code 911 when the object has a "url" key. For example, {"url":""} with
     * savedSearchId 42 shows the snackbar and stays open. With savedSearchId -1 it returns the
     * empty url and finishes. A malformed or non-object string makes the Gson calls throw.
     */
    @JavascriptInterface
    public void onData(String data) {

        if (request_code == 911) {
            JsonParser parser = new JsonParser();
            JsonObject root = parser.parse(data).getAsJsonObject();
            if (root.has("url")) {
                String outputURL = root.get("url").getAsString();
                if ((TextUtils.isEmpty(outputURL)) && savedSearchId != -1) {
                    Utilities.makeSnackBar(binding.clayout, null, "Saved searches must have criteria", false).show();
                } else {
                    Intent i = new Intent();
                    i.putExtra("url", outputURL);
                    i.putExtra("saved_search_id", savedSearchId);
                    if (root.has("prettyname")) i.putExtra("prettyname", root.get("prettyname").getAsString());
                    setResult(Activity.RESULT_OK, i);
                    finish();
                }
            }
        }
    }

    /**
     * Alerts are logged and confirmed at once; returning true means no dialog is shown and the
     * script carries on.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtils.debug(TAG, "JS Alert, msg:" + message);
            result.confirm();
            return true;
        }
    }

    /**
     * Loading is set on every page start and cleared on every finish, so redirects and later
     * navigations also toggle the indicator.
     */
    private class MyWebViewClient extends WebViewClient {

        private Boolean hasLoadedInitially = false;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isLoading.set(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            isLoading.set(false);
            if (!hasLoadedInitially) {
                hasLoadedInitially = true;
            }
        }
    }
}
