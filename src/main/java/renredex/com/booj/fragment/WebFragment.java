/*
 * Shows a web page or an HTML string under a toolbar, either as a full-screen dialog or embedded
 * in a container. The mode, title, content and request code travel as arguments that the nested
 * Builder writes and onCreate reads. Both view paths end in configureView, which picks the toolbar
 * menu, padding and navigation icon from the request code and starts loading. Toolbar actions
 * either run the page's submitForm script or report straight to the hosting activity's
 * SearchFormCallback. The page answers through onData, which closes the screen after an account
 * form or passes the search URL and label to the callback.
 */
package renredex.com.booj.fragment;

import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.FragmentWebBinding;
import renredex.com.booj.dialogs.SignInDialog;
import renredex.com.booj.search.SearchHandler;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cfg.EntHelper;
import cfg.Utilities;

import com.facebook.login.LoginManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import search.SearchFormCallback;
import search.SearchObject;

@SuppressLint("SetJavaScriptEnabled")
public class WebFragment extends DialogFragment implements Toolbar.OnMenuItemClickListener {
    /**
     * Request codes that choose the toolbar setup in configureView and the reaction in
     * onMenuItemClick and onData. Any other value, including the default -1, gets the plain layout
     * with padding and a clear icon.
     */
    public static final int SEARCH_FORM   = 911;
    public static final int ACCOUNT_FORM  = 912;
    public static final int REMARKS       = 913;

    private final String TAG = "FragmentWeb";
    
    private String title=null;

    private int    request_code =-1;
    private String body=null;
    private String url=null;

    private FragmentWebBinding binding;

    /**
     * Bound into the layout in both view paths. It is set true when a URL starts loading and false
     * on each finished page.
     */
    private final ObservableBoolean isLoading = new ObservableBoolean(false);

    /**
     * Taken from the hosting activity in onAttach when it implements the interface, and otherwise
     * null; while it is null, search results and search completion are dropped.
     */
    private SearchFormCallback mSearchFormCallback;

    public WebFragment() {}
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SearchFormCallback) {
            mSearchFormCallback = (SearchFormCallback) context;
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            this.request_code   = b.getInt("request_code", -1);
            this.title          = b.getString("title");
            this.body           = b.getString("body");
            this.url            = b.getString("url");
        }
        
        // On tablets a remarks page gets the full-screen style and every other request gets the
        // tablet style; phones always get the full-screen style.
        if(!EntHelper.isPhone) { // tablet
            setStyle(DialogFragment.STYLE_NORMAL, (request_code!=REMARKS || EntHelper.isPhone)?R.style.FullScreenDialogTablet:R.style.FullScreenDialog);
        }else
            setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
        
        // The builder's showAsDialog(false) embeds the page in the container it is added to.
        setShowsDialog(b == null || b.getBoolean("show_as_dialog", true));
    }

    @Override @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog path inflates here with no parent and installs the root as the dialog's
        // content, so onCreateView must not inflate a second copy in this mode.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_web, null, false);
        binding.setIsLoading(isLoading);
        
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(configureView(binding.getRoot()));
        // Resizing the window for the soft keyboard keeps the page's form fields reachable while
        // typing.
        dialog.setOnShowListener(dialogInterface -> ((Dialog) dialogInterface).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));
        return dialog;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=null;
        // In dialog mode this defers to the inherited method, since the content was already set on
        // the dialog; only embedded mode inflates into the container here.
        if(getShowsDialog())
            v = super.onCreateView(inflater, container, savedInstanceState);
        else{
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web, container, false);
            binding.setIsLoading(isLoading);
            v=configureView(binding.getRoot());
        }

        return v;
    }

    /**
     * Shared by both modes: binding must already hold the inflated layout, and v is its root,
     * which is returned unchanged after setup.
     */
    private View configureView(View v){
        binding.webView.setFocusable(true);
        binding.webView.setFocusableInTouchMode(true);

        binding.toolbarView.toolbar.setTitle(title);

        // inflatedMenu starts true, so account and remarks requests keep the back arrow and tinted
        // menu even though remarks inflates no menu; only the default case turns it off.
        boolean inflatedMenu = true;
        boolean doPadding = false;
        
        switch (request_code){
            case SEARCH_FORM:  inflatedMenu=true; binding.toolbarView.toolbar.inflateMenu(R.menu.menu_searchform); break;

            // Request code 1 shows only the agree menu and no padding.
            case 1:
                                                     inflatedMenu=true; binding.toolbarView.toolbar.inflateMenu(R.menu.menu_agreeonly);
                                                     doPadding = false;
                                                     break;
            case ACCOUNT_FORM: 
            case REMARKS: 
                if(request_code==ACCOUNT_FORM) {
                    binding.setFooterButtonText(getString(R.string.navSt_Logout));
                    // Logout clears the stored account and the Facebook session, reports result 2
                    // to the activity, resets the preferred broker and refreshes MainActivity's
                    // navigation header. It then closes this screen the same way the navigation
                    // button does.
                    binding.buttonBottomWeb.setOnClickListener((view) ->{
                        if (getActivity() instanceof SignInDialog.LoginInterface) {
                            ActiveAccountManager.getInstance().clearAccount(getActivity());
                            LoginManager.getInstance().logOut();
                            ((SignInDialog.LoginInterface) getActivity()).loginResult(2, null);
                            ActiveAccountManager.getInstance().setPreferredBrokerObservable(null);

                            if (getContext() instanceof MainActivity) {
                                ((MainActivity) getContext()).setNavBindingBroker();}
                        }
                        
                        if(getShowsDialog()) dismiss();
                        else { // is fragment 
                            Utilities.closeAndroidKeyboard(getActivity());
                            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                    });
                    binding.toolbarView.toolbar.inflateMenu(R.menu.menu_checkonly);
                }
                break;
            default:           doPadding=true; inflatedMenu=false;
        }

        binding.setDoPadding(doPadding);
        if(inflatedMenu) {
            binding.toolbarView.toolbar.setOnMenuItemClickListener(this);
            binding.toolbarView.toolbar.setNavigationIcon(Utility.tintAndReturnDrawable(v.getContext(), R.drawable.ic_arrow_back));
            Utility.tintMenuItems(v.getContext(), binding.toolbarView.toolbar.getMenu());
        }else{
            binding.toolbarView.toolbar.setNavigationIcon(Utility.tintAndReturnDrawable(v.getContext(), R.drawable.ic_clear));
        }
        
        // Closing differs by mode: a dialog is dismissed, while an embedded page hides the
        // keyboard, removes itself and pops the back stack.
        binding.toolbarView.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getShowsDialog()) dismiss();
                else { // is a fragment

                    Utilities.closeAndroidKeyboard(getActivity());
                    getActivity().getSupportFragmentManager().beginTransaction().remove(WebFragment.this).commit();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });

        // A URL wins over a body. Only URL pages get JavaScript, the clients that clear the
        // spinner and the "android" bridge that onData needs; an HTML body loads without them and
        // never turns the spinner on.
        if(!TextUtils.isEmpty(url)){
            isLoading.set(true);

            binding.webView.getSettings().setJavaScriptEnabled(true);

            binding.webView.setWebViewClient(new MyWebViewClient());
            binding.webView.setWebChromeClient(new MyWebChromeClient());
            binding.webView.addJavascriptInterface(this, "android");
            binding.webView.loadUrl(url, null);
        }else if(!TextUtils.isEmpty(body)) {
            binding.webView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
        }
        binding.webView.requestFocusFromTouch();

        return v;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns false for every item, so the event is never reported as consumed.
        switch (item.getItemId()){
            case R.id.action_check:
                // For account forms the check submits the page's form and waits for onData. For
                // any other request it reports done to the callback with a null URL and name,
                // without submitting.
                if(request_code==ACCOUNT_FORM) {
                    // evaluateJavascript exists from KitKat on; older versions run the same call
                    // through a javascript: URL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        binding.webView.evaluateJavascript(String.format("%s();", "submitForm"), null);
                        else
                            binding.webView.loadUrl(String.format("javascript:%s();", "submitForm"));
                }else{
                    // SEARCH DONE
                    if(mSearchFormCallback!=null)
                        mSearchFormCallback.filteringDone(null, null);
                }
                break;
            case R.id.action_reset:
                url = SearchHandler.getInstance().getSearchFormURL(getActivity(), true, null);
                binding.webView.loadUrl(url);
                break;
            case R.id.action_apply:
                // Apply submits the search form, and any reply arrives through onData.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    binding.webView.evaluateJavascript(String.format("%s();", "submitForm"), null);
                else
                    binding.webView.loadUrl(String.format("javascript:%s();", "submitForm"));
                break;
        }
        return false;
    }

    /**
     * Called by page script through the "android" bridge on a WebView background thread, so UI
     * work, including dismiss, is posted to the WebView's thread.
     */
    @JavascriptInterface
    public void onData(String value) {
        if(request_code == ACCOUNT_FORM){
            binding.webView.post(this::dismiss);
        }else if(request_code == SEARCH_FORM){
            // Search replies are JSON with "url" and "prettyname". Example:
            // {"url":"a[]=1","prettyname":" Homes "} yields filteringDone("a=1", "Homes"). A reply
            // without "url" is ignored, and the screen stays open.
            JsonObject jo = new JsonParser().parse(value).getAsJsonObject();
            if(mSearchFormCallback!=null && jo!=null && jo.has("url")) {

                binding.webView.post(()->{
                    mSearchFormCallback.filteringDone(jo.get("url").getAsString().replace("[]",""),
                            jo.get("prettyname").getAsString().trim());
                    dismiss();
                });
            }
            
        }
    }

    /**
     * Clears the loading flag whenever a page finishes; hasLoadedInitially turns true on the first
     * finish and stays true.
     */
    private class MyWebViewClient extends WebViewClient {
        private Boolean hasLoadedInitially = false;
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            isLoading.set(false);

            if(!hasLoadedInitially) {
                hasLoadedInitially=true;
            }
        }
    }

    
    
    /**
     * Answers every alert at once, so no alert dialog appears and the page script carries on.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }


    /**
     * Collects the arguments for a new WebFragment. The defaults are request code -1 and
     * showAsDialog false, so a built fragment is embedded unless showAsDialog(true) is called.
     */
    public static class Builder {
        private String      titleText;
        private String      body;
        private String      url;
        private int         requestCode;
        private SearchObject optionalSavedSearchObject;
        private boolean showAsDialog;

        public Builder() {
            this.requestCode=-1;
        }

        public Builder titleText(String title) {
            this.titleText = title;
            return this;
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder showAsDialog(boolean showAsDialog) {
            this.showAsDialog = showAsDialog; return this;
        }
        public Builder setWithSearchObject(SearchObject savedSearchObject){
            this.optionalSavedSearchObject = savedSearchObject; return this;
        }

        public WebFragment build() {

            WebFragment fragmentWeb = new WebFragment();

            Bundle b = new Bundle();
            b.putString("title", this.titleText);
            // A non-null body is stored in place of the URL and the URL is dropped, so only one of
            // the two reaches the fragment.
            if (body != null)   b.putString("body", this.body);
            else                b.putString("url", this.url);
            if (optionalSavedSearchObject != null)  b.putSerializable("search_object", this.optionalSavedSearchObject);

            b.putInt("request_code", this.requestCode);
            b.putBoolean("show_as_dialog", this.showAsDialog);

            fragmentWeb.setArguments(b);

            return fragmentWeb;
        }

    }
}
