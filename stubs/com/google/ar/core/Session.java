// Stand-in for ARCore's Session: holds the configuration it is given and, while resumed, hands
// out a new Frame on each update. There is no camera behind it.
package com.google.ar.core;

import android.content.Context;

public class Session {

    private Config config;
    private boolean resumed;

    public Session(Context context) {
    }

    public void configure(Config config) {
        this.config = config;
    }

    public void resume() {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    /** The frame for this moment, or null while the session is paused. */
    public Frame update() {
        return resumed ? new Frame() : null;
    }
}
