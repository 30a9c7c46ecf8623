// Stand-in for Firebase Authentication's FirebaseUser: a signed-in user, known by its id.
package com.google.firebase.auth;

public abstract class FirebaseUser {

    public abstract String getUid();
}
