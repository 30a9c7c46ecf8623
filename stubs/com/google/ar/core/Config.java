// Stand-in for ARCore's Config: the settings a Session is configured with.
package com.google.ar.core;

public class Config {

    private UpdateMode updateMode;

    public Config(Session session) {
    }

    public void setUpdateMode(UpdateMode updateMode) {
        this.updateMode = updateMode;
    }

    public enum UpdateMode {
        LATEST_CAMERA_IMAGE
    }
}
