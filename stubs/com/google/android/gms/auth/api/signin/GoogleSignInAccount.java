// Stand-in for Google Play services' GoogleSignInAccount: the signed-in Google account, with the
// ID token the app sends to its server.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {

    private final String idToken;

    public GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
