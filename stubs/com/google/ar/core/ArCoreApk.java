// Stand-in for ARCore's ArCoreApk: the device's AR services are taken as present, so ARCore is
// always supported and installed.
package com.google.ar.core;

import android.app.Activity;
import android.content.Context;

public class ArCoreApk {

    private static final ArCoreApk INSTANCE = new ArCoreApk();

    private ArCoreApk() {
    }

    public static ArCoreApk getInstance() {
        return INSTANCE;
    }

    public Availability checkAvailability(Context context) {
        return Availability.SUPPORTED_INSTALLED;
    }

    public InstallStatus requestInstall(Activity activity, boolean userRequestedInstall) {
        return InstallStatus.INSTALLED;
    }

    public enum Availability {
        SUPPORTED_INSTALLED(false, true);

        private final boolean isTransient;
        private final boolean isSupported;

        Availability(boolean isTransient, boolean isSupported) {
            this.isTransient = isTransient;
            this.isSupported = isSupported;
        }

        public boolean isTransient() {
            return isTransient;
        }

        public boolean isSupported() {
            return isSupported;
        }
    }

    public enum InstallStatus {
        INSTALLED,
        INSTALL_REQUESTED
    }
}
