package renredex.com.booj.config;

/**
 * Process-wide state shared by the activities and fragments while the app runs. Nothing here is
 * persisted: each value is set again at start-up or when the thing it records happens.
 */
public class C {
    /**
     * True while location permission is granted and location updates are being received.
     */
    public static boolean GPS_ON = false;

    /**
     * True once the user has answered a location permission prompt in this run.
     */
    public static boolean PROMPTED_FOR_LOCATION_ONCE = false;

    /**
     * Whether the map searches again when the user moves it; read from the "search_upon_move"
     * preference at start-up.
     */
    public static boolean SEARCH_UPON_MOVE = false;

    /**
     * The email that the outgoing version of the app left for this one to sign in with, or null.
     * Set by SplashActivity, which clears the stored copy.
     */
    public static String OUTGOING_VERSION_EMAIL = null;

    /**
     * Milliseconds of the last current-location fix; 0 means none yet.
     */
    public static long CURRENT_LOCATION_DATETIME = 0;
}
