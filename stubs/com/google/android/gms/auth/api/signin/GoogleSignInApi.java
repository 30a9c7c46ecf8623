// Stand-in for Google Play services' GoogleSignInApi: the sign-in screen's intent and the reading
// of its result. There is no Google account service here: the result intent names the account
// (its ID token as EXTRA_ID_TOKEN), so no account is signed in unless whoever answers the
// sign-in screen (a test) puts one there.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GoogleSignInApi {

    String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    String EXTRA_ID_TOKEN = "com.google.android.gms.auth.api.signin.ID_TOKEN";
    int SIGN_IN_CANCELLED = 12501;

    Intent getSignInIntent(GoogleApiClient client);

    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
