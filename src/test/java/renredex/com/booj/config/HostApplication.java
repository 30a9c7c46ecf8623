package renredex.com.booj.config;

import java.io.File;

/**
 * The app's ActiveApplication as Robolectric hosts it. A device gives every app a native library
 * folder, which Fresco's SoLoader opens at start; Robolectric leaves it null, so the host points
 * it at an empty folder of the app's own before the app starts.
 */
public class HostApplication extends ActiveApplication {
    @Override
    public void onCreate() {
        File lib = new File(getApplicationInfo().dataDir, "lib");
        lib.mkdirs();
        getApplicationInfo().nativeLibraryDir = lib.getPath();
        super.onCreate();
    }
}
