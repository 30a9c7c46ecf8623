/*
 * Static helpers that open shared UI from any screen. forceSignIn shows a sign-in dialog, or a
 * disabled notice for one configured client, and can route the result to a target fragment.
 * showWebView opens a WebFragment either as a dialog or added into a container with a back-stack
 * entry.
 */
package renredex.com.booj.activity;

import renredex.com.booj.R;
import renredex.com.booj.config.Utility;
import renredex.com.booj.dialogs.DisabledDialog;
import renredex.com.booj.dialogs.SignInDialog;
import renredex.com.booj.fragment.WebFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cfg.EntHelper;

public class HelperActivity
{
	public static void forceSignIn(FragmentManager fragmentManager, @Nullable Fragment targetFragment, @Nullable Integer loginReason)
	{
		if (EntHelper.CLIENT.client_name.equals("remax"))
			DisabledDialog.newInstance().show(fragmentManager, "d_login");
		else
		{
			SignInDialog dialogSignIn = new SignInDialog(); //use target fragment to return
			Bundle b = new Bundle();
			// The login reason is only put into the arguments when given.
			if (loginReason != null)
				b.putInt("login_reason", loginReason);
			dialogSignIn.setArguments(b);
			// With a target fragment, the sign-in result goes to it under SIGN_IN_REQUESTCODE.
			if (targetFragment != null)
				dialogSignIn.setTargetFragment(targetFragment, SignInDialog.SIGN_IN_REQUESTCODE);
			dialogSignIn.show(fragmentManager, "d_login");
		}
	}

	// if null layout id, show as dialog - a null request code is passed on as -1
	public static void showWebView(FragmentManager fragmentManager, @Nullable Integer layoutId, @Nullable String titleText, @Nullable String body, @Nullable String url, String tag, @Nullable Integer requestCode)
	{
		WebFragment fragmentWeb = new WebFragment();
		Bundle b = new Bundle();
		b.putString("title", titleText);
		// Body takes precedence: when a body is given, the url is not stored.
		if (body != null)
			b.putString("body", body);
		else
			b.putString("url", url);
		b.putInt("request_code", requestCode == null ? -1 : requestCode);
		b.putBoolean("show_as_dialog", layoutId == null);
		fragmentWeb.setArguments(b);
		// In dialog mode the fragment is shown under tag. Otherwise it is added into layoutId and
		// pushed onto the back stack under the same tag, so Back removes it.
		if (layoutId == null)
		{
			fragmentWeb.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MaterialHeightFixDialogPrompt);
			fragmentWeb.show(fragmentManager, tag);
		}
		else
			Utility.animateFragment(fragmentManager, 2).add(layoutId, fragmentWeb, tag).addToBackStack(tag).commit();
	}
}
