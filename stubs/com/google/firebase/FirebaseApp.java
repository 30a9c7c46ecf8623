// Stand-in for Firebase's FirebaseApp: hands the other Firebase stand-ins the Application context.
// The app never initialises Firebase itself, so the context is the process's Application, which
// the framework sets before any ContentProvider or Application.onCreate runs.
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            instance = new FirebaseApp(ActivityThread.currentApplication());
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
