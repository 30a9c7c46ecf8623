// Stand-in for ARCore's ArCoreApk: the device's AR services are taken as present, so ARCore is
// supported and installed unless a run's own call (setAvailability) makes the device unsupported.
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

    private Availability availability = Availability.SUPPORTED_INSTALLED;

    public Availability checkAvailability(Context context) {
        return availability;
    }

    /** Not ARCore's: what checkAvailability answers from now on, set by a run's own call. */
    public void setAvailability(Availability availability) {
        this.availability = availability;
    }

    public InstallStatus requestInstall(Activity activity, boolean userRequestedInstall) {
        return InstallStatus.INSTALLED;
    }

    public enum Availability {
        SUPPORTED_INSTALLED(false, true),
        UNSUPPORTED_DEVICE_NOT_CAPABLE(false, false);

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
